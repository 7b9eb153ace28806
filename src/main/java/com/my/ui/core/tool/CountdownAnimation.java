package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * graphics effect for time over
 * 
 * 
 */
public class CountdownAnimation {
	/**
	 * state of this animation
	 * 
	 */
	public enum State {
		/**
		 * initial
		 */
		INIT,
		/**
		 * frames run quickly toward full or empty before counting starts
		 */
		ANIMATION,
		/**
		 * counting down once per step interval
		 */
		BEGIN,
		/**
		 * countdown reached zero and listener was notified
		 */
		END
	}
	/**
	 * background texture
	 */
	private Sprite background;
	/**
	 * main texture
	 */
	private Sprite mainTexture;
	/**
	 * optional texture
	 */
	private Sprite indicator;
	
	private AnimationListener listener;
	/**
	 * full width of main texture
	 */
	private float width;
	/**
	 * full height of main texture
	 */
	private float height;
	/**
	 * current state
	 */
	private State state;
	/**
	 * max/total number of frames
	 */
	private int frameCount = 100;
	/**
	 * current frame, range in [0,frameCount]
	 */
	private int frame = 0;
	/**
	 * decrement step per interval
	 */
	private int stepSize = 1;
	/**
	 * threshold to call listener when reaching this frame, set to negative to disable
	 * 
	 */
	private float callbackFrame = -1;
	
	private float delay = -1;
	/**
	 * step interval in seconds while in BEGIN state
	 * 
	 */
	private float stepInterval = 1f;
	
	/**
	 * Set only by setReversed and never cleared. When true, ANIMATION fills toward frameCount and
	 * BEGIN subtracts stepSize each interval. When false, ANIMATION empties toward 0 and BEGIN
	 * leaves frame to trySetFrame.
	 */
	private boolean reversed = false;
	/**
	 * accumulated elapsed time
	 */
	private float elapsed = 0;
	/**
	 * u coordinate step per frame
	 */
	private float uStep = 0;
	/**
	 * width step per frame
	 */
	private float widthStep = 0;
	private float uAt2;
	private float uAt1;
	
	private boolean showDigits = false;
	
	private DigitLabelBase minuteText, secondText;
	
	private boolean indicatorVisible = false;
	
	private boolean indicatorFollows = false;
	
	float offset = 0;
	
	/**
	 * ball becomes the background and indic the main texture. secondText must not be null, because
	 * prepare is called on it here.
	 */
	public CountdownAnimation(Sprite ball,
			Sprite indic, DigitLabelBase minuteText, DigitLabelBase secondText) {
		setTextures(ball, indic);
		this.minuteText = minuteText;
		this.secondText = secondText;
		this.secondText.prepare();
	}
	
	/**
	 * This constructor creates no digit labels, so setFrameCount, which turns digits on, must not
	 * be used with it.
	 */
	public CountdownAnimation(Sprite background,
			Sprite mainTexture) {
		setTextures(background, mainTexture);
	}
	
	public void setStepInterval(float stepInterval) {
		this.stepInterval = stepInterval;
	}
	
	private final void setTextures(Sprite background,
			Sprite mainTexture) {
		this.background = background;
		this.mainTexture = mainTexture;
		
		if ( this.background != null ) {
			this.background.setOrigin(this.background.getWidth()/2, this.background.getHeight()/2);
		}
		
		this.mainTexture.setOrigin(this.mainTexture.getWidth()/2, this.mainTexture.getHeight()/2 - 12);
		uAt2 = this.mainTexture.getU2();
		uAt1 = this.mainTexture.getU();
		width = this.mainTexture.getWidth();
		height = this.mainTexture.getHeight();
		// The steps use the current frameCount, which is 100 by default. A 200-pixel texture gives
		// a widthStep of 2.
		widthStep = width/(float)frameCount;
		uStep = (uAt2 - uAt1)/(float)frameCount;
	}
	
	/**
	 * hint number of steps needed to complete this animation
	 * 
	 * @param totalFrame
	 */
	public void setFrameCount(int totalFrame) {
		// Starts empty at frame 0 and enables digits. totalFrame must be non-zero, or the steps
		// become infinite or NaN.
		this.frameCount = totalFrame;
		frame = 0;
		showDigits = true;
		widthStep = width/(float)frameCount;
		uStep = (uAt2 - uAt1)/(float)frameCount;
	}
	
	/**
	 * rotates background and main texture
	 * 
	 * @param degrees
	 */
	public void rotate(float degrees) {
		if ( background != null ) {
			background.rotate(degrees);
		}
		mainTexture.rotate(degrees);
	}
	
	public void setListener(AnimationListener listener) {
		this.listener = listener;
	}
	
	/**
	 * sets frame count and moves current frame to it
	 * 
	 * @param frameCount
	 */
	public void setFrameCountAt(int frameCount) {
		// Starts full. Digits are left as they were.
		this.frameCount = frameCount;
		frame = frameCount;
		widthStep = width/(float)frameCount;
		uStep = (uAt2 - uAt1)/(float)frameCount;
	}
	
	/**
	 * setState abruptly
	 * 
	 * @param state
	 */
	public void setState(State state) {
		this.state = state;
	}
	
	/**
	 * sets current frame only when not reversed and state is BEGIN
	 * 
	 * @param frame
	 */
	public void trySetFrame(int frame) {
		if ( (!reversed) && state == State.BEGIN ) {
			this.frame = frame;
		}
	}
	
	/**
	 * set current frame without touching current state
	 * 
	 * @param frame
	 */
	public void setCurrentFrame(int frame) {
		this.frame = frame;
	}
	
	/**
	 * offset based texture origin
	 * 
	 * @param x
	 * @param y
	 */
	public void setPosition(float x, float y, 
			float offsetX1, float offsetY1, float offsetXDigit, float offsetYDigit) {
		if ( background != null ) {
			background.setPosition(x, y);
		}
		mainTexture.setPosition(x + offsetX1, y + offsetY1);
		if ( minuteText != null ) {
			// The seconds label sits two label heights below the minute label. secondText must be
			// set whenever minuteText is.
			float offset = minuteText.getHeight()*2;
			minuteText.setPosition(x + offsetXDigit, y + offsetYDigit);
			secondText.setPosition(x + offsetXDigit, y + offsetYDigit - offset);
		}
	}
	
	/**
	 * update using delta
	 * 
	 * @param delta
	 *            seconds
	 */
	public void update(float delta) {
		if ( state == State.ANIMATION ) {
			//animation at frameRate
			elapsed += delta;
			if ( elapsed > 0.016f ) {
				// Leftover time is dropped, so one update advances at most one frame however large
				// delta is.
				elapsed = 0;
				if ( reversed ) {
					frame++;
					if ( frame > frameCount ) {
						frame = frameCount;
						state = State.BEGIN;
					}
				} else {
					frame--;
					if ( frame < 0 ) {
						frame = 0;
						state = State.BEGIN;
					}
				}
			}
		}
		
		else if ( state == State.BEGIN ) { 
				//count down once per step interval
				elapsed += delta;		
				if ( elapsed > stepInterval ) {
					elapsed = 0;
					if ( reversed ) {
						frame = frame - stepSize;
					}
					// Clamps frame into [0, frameCount], even when it was set from outside.
					if ( frame >= frameCount ) {
						frame = frameCount;
					}
					if ( frame <= 0 ) {
						frame = 0;
					}
					// Without a listener the state stays BEGIN, and update keeps stepping at zero.
					if ( frame <= 0 && state == State.BEGIN 
							&& listener != null ) {
						listener.onFinished();
						state = State.END;
					}
					// Fires at most once, because callbackFrame becomes -1 afterwards. A value of
					// 0 or below never fires.
					if ( callbackFrame > 0 
							&& frame <= callbackFrame 
							&& listener != null ) {
						listener.onThresholdReached();
						callbackFrame = -1;
					}
				}
		}
		
		// frame is split as seconds: 125 shows 2 and 5.
		if ( showDigits ) {
			minuteText.setValue(frame/60, false);
			secondText.setValue(frame%60, false);
		}
		
		//resize main texture to current frame
		mainTexture.setU2(uAt1 + uStep*frame);
		// U2 and width both scale with frame. At frame 50 of 100, the left half of the texture
		// shows at half width.
		mainTexture.setSize(widthStep*frame, height);

		// Centers the indicator on the filled edge, measured from the background x.
		if ( indicatorVisible && indicatorFollows && background != null ) {
			indicator.setX(background.getX() - indicator.getWidth()/2 + widthStep*frame);
		}
	}
	
	public void draw(Batch batch) {
		if ( background != null ) {
			background.draw(batch);
		}
		mainTexture.draw(batch);
		if ( indicatorVisible ) {
			indicator.draw(batch);
		}
		if ( showDigits ) {
			minuteText.draw(batch);
			secondText.draw(batch);
		}
	}

	public void setReversed() {
		reversed = true;
	}
}
