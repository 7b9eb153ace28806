/*
 * Static helpers that build scene2d actions for UI effects such as pops, bounces, pulses, slides,
 * fades and shakes. Methods that return an Action leave adding it to the caller, while the void
 * ones add it themselves, some after clearing running actions. Positions are read at call time, so
 * later moves of the actor are not followed.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.miniui.XmlActionsEx;

public class ActionTool {
	
	static final Pool<RemoveActorAction> RA = new Pool<RemoveActorAction>() {
		protected RemoveActorAction newObject () {
			return Actions.removeActor();
		}
	};
	
	public static Action showTable() {
		return Actions.sequence(Actions.parallel(Actions.alpha(1, 0.1f),Actions.scaleTo(1.1f, 1.1f,0.1f)), Actions.scaleTo(1, 1,0.1f));	
	}
	
	public static Action getJump(Actor actor) {
		// The start position is read now, so each loop jumps 30 units above that spot and falls
		// back over 1s.
		return Actions.forever(Actions.sequence(
				Actions.moveTo(actor.getX(), actor.getY()+30, 0.2f),
				Actions.moveTo(actor.getX(), actor.getY(), 1f, Interpolation.bounceOut)));
	}
	
	public static Action getJump(Actor actor,float x,float y) {
		return Actions.forever(Actions.sequence(
				Actions.moveTo(x, y+30, 0.2f),
				Actions.moveTo(x, y, 1f, Interpolation.bounceOut)));
	}
	
	public static Action getScale(Actor actor) {
		// Repeat count -1 loops without end, and one grow-and-shrink cycle takes 1.3s.
		return Actions.forever(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.7f),Actions.scaleTo(0.75f, 0.75f, 0.6f))));
	}
	/****心跳*****/
	public static Action getHeart(Actor actor) {
		// One beat takes 0.8 + 1.2 + 0.11 = 2.11s.
		return Actions.forever(Actions.repeat(-1,Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.8f),Actions.scaleTo(0.95f, 0.95f, 1.2f),
				Actions.delay(0.11f))));
	}
	/**小幅度心跳**/
	public static Action getHeartSmall(Actor actor) {
		return Actions.forever(Actions.repeat(-1,Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.8f),Actions.scaleTo(0.95f, 0.95f, 1.2f),
				Actions.delay(0.12f))));
	}
	
	public static void happenChange(Actor actor) {
		// The centered origin makes the 0.16s pop grow from the middle of the actor.
		actor.clearActions();
		actor.setOrigin(actor.getWidth()/2,actor.getHeight()/2);
		actor.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f),Actions.scaleTo(1f, 1f, 0.06f)));
	}
	
	public static Action getPrompt(float time,Actor actor){
		// This clears the actor's actions but does not add the returned sequence, so the caller
		// must add it.
		actor.clearActions();
		return Actions.sequence(Actions.delay(time), Actions.repeat(2,Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f, 0.1f),Actions.scaleTo(0.95f, 0.95f, 0.1f))));
	}
	
	public static void getIntoStateY(final Actor actor,final float x,final Runnable run) {
		// The actor must be a Table, and transform is turned on so its scale renders. For x = 100
		// it goes from 485 to 40, then to 100, and then calls run.
		actor.setX(485f);
		((Table)actor).setTransform(true);
		actor.addAction(Actions.sequence(Actions.delay(0.1f),
				Actions.parallel(Actions.fadeIn(0.20000002f), Actions.moveTo(x-60, actor.getY(), 0.3f)),
				Actions.moveTo(x,actor.getY(), 0.1f),
				Actions.run(run)));
	}
	public static void getIntoStateScale(final Actor actor,final float x,final float y,final Runnable run) {
		actor.setX(485f);
		((Table)actor).setTransform(true);
		// The setX above is overwritten by setPosition. Scale then grows from 0 to 1.2 and settles
		// at 1.
		actor.setScale(0f);
		actor.setPosition(x, y);
		actor.addAction(Actions.sequence(Actions.delay(0.1f),
				Actions.parallel(Actions.fadeIn(0.20000002f), Actions.scaleTo(1.2f, 1.2f, 0.3f)),
				Actions.scaleTo(1f, 1f, 0.05f),
				Actions.run(run)));
	}
	
	public static void getIntoOneByOneAction(Actor ...args){
		for (int i = 0; i < args.length; i++) {
			args[i].clearActions();
		}
	}
	public static void closeEffect(final Actor actor,final Runnable run){
		// After 0.2s the actor is transparent at 0.9 scale and run is called. The actor is not
		// removed.
		actor.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0.5f, 0.1f),Actions.scaleTo(1.1f, 1.1f,0.1f)), 
				Actions.parallel(Actions.alpha(0.0f, 0.1f),Actions.scaleTo(0.9f, 0.9f,0.1f)),
				Actions.run(run)));	
	}
	
	public static Action getBomb(float x,float y,float distance){
		// A moveTo without a duration finishes in one act, and a sequence runs one action per act.
		// So five repeats take 25 frames, and a distance of 4 gives corners at (x±4, y±4).
		MoveToAction left = Actions.moveTo(x-distance, y+distance);
		MoveToAction right = Actions.moveTo(x+distance, y+distance);
		
		return Actions.repeat(5, Actions.sequence(left,right, Actions.moveTo(x-distance, y-distance)
				, Actions.moveTo(x+distance, y-distance),Actions.moveTo(x, y)));
	}
	
	public static void shake(Actor actor){
		// Swings between +30 and -30 degrees, 0.2s per leg, without end. Other running actions are
		// kept.
		actor.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(30f, 0.2f)
				,Actions.rotateTo(-30f, 0.2f))));
	}
	
	/**慢的摇动*/
	public static void shakeSlow(Actor actor){
		actor.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(30f, 4.2f)
				,Actions.rotateTo(-30f, 4.2f))));
	}
	public static void spring(Actor actor) {
		// Both targets use the Y read at call time, first 8 units lower and then back, 0.06s each.
		actor.addAction(Actions.sequence(XmlActionsEx.moveY(actor.getY()-8, 0.06f),
				XmlActionsEx.moveY(actor.getY(), 0.06f)));
	}

	public static void spring(Actor actor,float left,float bottom) {
		actor.addAction(Actions.sequence(XmlActionsEx.moveTo(left, bottom, 0.06f),
				XmlActionsEx.moveTo(actor.getX(), actor.getY(), 0.06f)));
	}
}
