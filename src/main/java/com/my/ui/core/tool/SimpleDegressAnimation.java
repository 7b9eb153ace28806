/*
 * Plays a sprite animation rotated by a stored angle and centred on the actor position, with a
 * 20-radius collision circle and a position/velocity pair for moving it. isFinished runs the
 * update hook, moves the circle to the current x,y, then defers to the base class. shootToward
 * aims velocity at a target with speed capped at speedMax.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

public class SimpleDegressAnimation extends SimpleAnimation {
    public float speedMax = 350;
    public Circle circle = new Circle();
    public float degress = 10;

    public Vector2 position = new Vector2();
    public Vector2 velocity = new Vector2();

    public SimpleDegressAnimation(Animation animation) {
        super(animation);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        position.set(x, y);

        // Every setPosition also resets velocity to (12, 12), overwriting any earlier shootToward
        // result.
        velocity.set(12f, 12f);
    }

    public Circle getCircle() {
        return circle;
    }

    public void shootToward(float posX, float posY) {
        // Direction is normalised, then scaled by min(distance, speedMax). From (0,0) to (30,40):
        // distance 50, so velocity (30,40); to (600,800): distance 1000 is capped at 350, giving
        // (210,280). A target equal to position gives a zero vector.
        velocity.set(posX - position.x, posY - position.y).nor()
                .scl(Math.min(position.dst(posX, posY), speedMax));
    }

    public void setDegress(float degress) {
        this.degress = degress;
    }

    @Override
    public void render(Batch batch) {
        // Rotation is taken from degress, which setDegress writes.
        Sprite sprite = (Sprite) animation.getKeyFrame(updateTime, this.getLoop());
        sprite.setRotation(degress);

        Tool.center(sprite, getX(), getY());
        sprite.draw(batch);
    }

    @Override
    public boolean isFinished(float delta) {
        update(delta);

        circle.x = getX();
        circle.y = getY();
        circle.radius = 20;

        return super.isFinished(delta);
    }

    /**
     * Empty here; isFinished calls it once per check, before the circle is refreshed.
     */
    public void update(float delta) {

    }

}
