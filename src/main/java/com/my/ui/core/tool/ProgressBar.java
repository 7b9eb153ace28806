/*
 * Holds a float progress value that advances by a fixed step toward a total; addStep caps it at
 * sumProgress, while setCurProgress stores any value as given.
 */
package com.my.ui.core.tool;

public class ProgressBar {
	private float sumProgress=0;
	private float curProgress=0;
	private float step=0;
	public  void addStep() {
		// With total 10, step 4 and progress 8, the sum 12 is capped to 10.
		this.curProgress += step;
		if(this.curProgress>this.sumProgress){
			this.curProgress=this.sumProgress;
		}
	}

	public float getSumProgress() {
		return sumProgress;
	}

	public void setSumProgress(float sumProgress) {
		this.sumProgress = sumProgress;
	}

	public float getCurProgress() {
		return curProgress;
	}

	public void setCurProgress(float curProgress) {
		this.curProgress = curProgress;
	}

	public float getStep() {
		return step;
	}

	public void setStep(float step) {
		this.step = step;
	}


}
