/*
 * A base callback whose run does nothing. Subclasses override run and read execute, which
 * XmlExecute fills in just before calling, and obj, set with the chaining setObj.
 */
package com.my.ui.core.tool.miniui;

public class XmlRunnable implements Runnable {
	public XmlExecute execute;
	public Object obj;

	@Override
	public void run() {

	}

	public Object getObj() {
		return obj;
	}

	public XmlRunnable setObj(Object obj) {
		this.obj = obj;
		return this;
	}
}
