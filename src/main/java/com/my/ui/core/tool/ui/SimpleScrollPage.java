/*
 * Table that holds pages side by side, one viewport width apart, and pages through them by swipe.
 * Its listener moves the whole table with the finger while dragging; on release it compares the
 * release x with the press x to step one page forward or back, then animates the table to that
 * page's offset over 0.1 s.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public class SimpleScrollPage extends Table {

    private Array<Table> pages = new Array<Table>();

    private int currentPage = 0;

    /**
     * first holds the previous drag point and down the press point, both in stage coordinates.
     */
    private Vector3 first = new Vector3();
    private Vector3 down = new Vector3();
    private Camera camera;

    public SimpleScrollPage(Camera c) {
        this.camera = c;
        addListener(new ClickListener() {
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Follows the finger by the change since the previous drag event, then makes this
                // point the new reference. Stage coordinates, since local ones move with the table.
                moveTable(event.getStageX() - first.x);
                first.x = event.getStageX();
                first.y = event.getStageY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release left of the press shows the next page and right of it the previous; a
                // release at exactly the press x turns no page and leaves the table where the drag
                // put it.
                if (event.getStageX() < down.x) {
                    pageDown();
                }
                if (event.getStageX() > down.x) {
                    pageUp();
                }
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                first.x = event.getStageX();
                first.y = event.getStageY();
                down.x = event.getStageX();
                down.y = event.getStageY();
                handx = getX();
                // Later drag and release events reach this listener only if this returns true.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        setTouchable(Touchable.enabled);

    }

    public void addPage(Table table) {
        // Example: with viewportWidth 480 the third page sits at x 960 and the table grows to 1440
        // wide.
        table.setPosition(pages.size * camera.viewportWidth, 0);
        pages.add(table);
        addActor(table);
        setBounds(0, 0, pages.size * camera.viewportWidth, camera.viewportHeight);
    }

    private float handx;

    public void moveTable(float delta) {
        setX(getX() + delta);
        System.err.println(getX());
    }

    public void pageDown() {
        currentPage++;
        // Clamped, so swiping past the last page animates back to it.
        if (currentPage >= pages.size) {
            currentPage = pages.size - 1;
        }
        // Snaps one viewport width per page, the spacing addPage uses.
        this.addAction(Actions.moveTo(-currentPage * camera.viewportWidth, 0, 0.1f));
    }

    public void pageUp() {
        currentPage--;
        if (currentPage < 0) {
            currentPage = 0;
        }
        this.addAction(Actions.moveTo(-currentPage * camera.viewportWidth, 0, 0.1f));
    }


}
