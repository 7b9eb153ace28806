/*
 * A shop entry drawn as a frame with an icon, a button, up to five progress marks and two lines of
 * text. setXY lays out every part relative to the frame's corner and stores it in x and y, which
 * render uses for marks and text. font and font2 are static and shared by all entries, so they
 * must be set before any entry renders.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.my.ui.core.tool.PageCameraItem;

public class ZFQShopSprite extends PageCameraItem {

    public Sprite frame;
    public Sprite icon;
    public Sprite progress;
    public Sprite button;
    public String title;
    public String detail;
    private int stars = 0;
    public static BitmapFont font, font2;

    public ZFQShopSprite(int id) {
        super();
        setId(id);
    }

    @Override
    public void setXY(float x, float y) {
        frame.setPosition(x, y);
        // Puts the button 12 units in from the frame's far corner. A 400x100 frame at (0, 0) with
        // a 40x40 button gives (348, 48).
        float bx = frame.getWidth() + x - button.getWidth() - 12;
        float by = frame.getHeight() + y - button.getHeight() - 12;
        button.setPosition(bx, by);
        // Centres the icon in an 88x88 square at the frame's corner, so a 60-wide icon starts 14
        // units in.
        icon.setPosition(x + (88 - icon.getWidth()) / 2, y + (88 - icon.getHeight()) / 2);
        this.x = x;
        this.y = y;
    }

    @Override
    public void render(SpriteBatch batch) {
        frame.draw(batch);
        icon.draw(batch);
        button.draw(batch);
        // Draws min(data, 5) marks from one sprite, 55 units apart, starting 89 units from the
        // frame's left edge.
        for (int i = 0; i < data && i < 5; i++) {
            progress.setPosition(x + 89 + i * 55, y + 22);
            progress.draw(batch);
        }
        font.draw(batch, title, x + 77, y + 80);
        font2.draw(batch, detail, x + 77, y + 56);
    }


    @Override
    public boolean shouldShow(float centerPos, float width) {
        // left is the left edge of the visible window; the item shows if its left edge is
        // inside it or its right edge reaches into it.
        float left = centerPos - width / 2;
        // With centerPos 400 and width 800, left is 0, and a frame at x 500 shows.
        if (frame.getX() >= left && frame.getX() <= left + width) {
            return true;
        }
        if ((frame.getX() + frame.getWidth()) >= left && frame.getX() <= left + width) {
            return true;
        }
        return false;
    }

    @Override
    public Rectangle getRectangle() {
        // The whole frame is the item's area, while only the button counts as its hit area.
        return frame.getBoundingRectangle();
    }

    @Override
    public Rectangle getHitItemRectangle() {
        return button.getBoundingRectangle();
    }

}
