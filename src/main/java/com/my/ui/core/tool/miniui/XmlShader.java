/*
 * A ShaderProgram built from a vertex file and a fragment file, with a name that callers set and
 * read. The name plays no part in compiling. As with any ShaderProgram, a failed compile is
 * reported through isCompiled and getLog, not by an exception.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class XmlShader extends ShaderProgram {
	private String name;

	/**
	 * @param vertexShader
	 * @param fragmentShader
	 */
	public XmlShader(FileHandle vertexShader, FileHandle fragmentShader) {
		super(vertexShader, fragmentShader);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
