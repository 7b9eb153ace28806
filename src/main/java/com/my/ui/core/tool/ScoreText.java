/*
 * A Label that, on every act, passes the stored number to a DigAnimation and shows that
 * animation's score buffer as its text.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ScoreText extends Label {
	protected DigAnimation digAnimation = new DigAnimation("");
	private int number=0;
	public ScoreText(CharSequence text, LabelStyle style) {
		super(text, style);
	}
	public void update(int number) {
		this.number=number;
		digAnimation.update(this.number);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		update();
	}
	public void update() {
		digAnimation.update(number);
		setText(digAnimation.getScoreBuffer());
    }
	public void setNumber(int number,boolean flag) {
		this.number=number;
		digAnimation.setAnimation(flag);
		// With animation off the value is set at once instead of being reached over later frames.
		if(!flag){
			digAnimation.driectUpdate(number);
		}
	}

	public boolean isFinish() {
		// True once the animation's previous score has reached the stored number.
		return digAnimation.getPreScore()>=number;
	}

	public int getNumber() {

		return this.number;
	}
}
