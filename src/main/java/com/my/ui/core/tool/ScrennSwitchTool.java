/*
 * Fades the stage over 0.3 seconds and runs the callback when the fade ends; aTob first clears the
 * input processor so no input arrives during the fade-out.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScrennSwitchTool {
	public static void  aTob(final Stage stage,Runnable r){
		Gdx.input.setInputProcessor(null);
		stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),Actions.run(r )));
	}
	public static void  bToa(final Stage stage,Runnable r){
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f),Actions.run(r )));
	}
}
