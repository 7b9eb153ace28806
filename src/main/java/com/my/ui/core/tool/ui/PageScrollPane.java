/*
 * Scroll pane that snaps to fixed-size pages. setup installs an internal Table as the only widget;
 * addPage puts each page in a cell pageSize wide, or pageSize tall on its own row when vertical.
 * After a pan, drag or fling ends, act calls the matching snap, which moves curPage one step
 * toward the drag, scrolls to curPage times pageSize and reports the page to the Page listener.
 * curPage and oldScrollY carry the position between snaps.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class PageScrollPane extends ScrollPane {
    public Table content;
    private boolean horizontal = false;
    /**
     * 滚动距离 每页
     */
    private float pageSize = 480f;

    private boolean scalePage = true;

    private Array<Table> pages = new Array<Table>();

    private Page pagelistenPage;

    /**
     * The widget given to super is replaced right away by setup's content table.
     */
    public PageScrollPane(Actor widget, Page pagelistenPage) {
        super(widget);
        setup();
        this.pagelistenPage = pagelistenPage;
    }

    public PageScrollPane(Page pagelistenPage) {
        super(null);
        this.pagelistenPage = pagelistenPage;
        setup();
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public float getPageSize() {
        return pageSize;
    }

    public void setPageSize(float pageSize) {
        this.pageSize = pageSize;
    }

    private boolean wasPanDragFling;

    private void setup() {
        content = new Table();
        super.setWidget(content);
        setFlingTime(0.1f);
    }

    /**
     * Left empty so outside calls cannot replace content; setup reaches the parent through
     * super.setWidget.
     */
    @Override
    public void setWidget(Actor widget) {

    }

    /**
     * These cells get no pageSize and are not tracked in pages; they are sized by expandY and
     * fillY only.
     */
    public void addPages(Actor... pages) {
        for (Actor actor : pages) {
            content.add(actor).expandY().fillY();
        }
    }

    public void addPage(Table actor) {
        // The horizontal flag is read on each call, so set it before adding pages.
        if (horizontal) {
            actor.padLeft(0).pad(0);
            content.add(actor).width(pageSize);
        } else {
            content.row();
            content.add(actor).height(pageSize);
        }

        pages.add(actor);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Snaps once, on the first frame after every pan, drag and fling has stopped; the flag is
        // raised on each frame one of them is active.
        if (wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
            wasPanDragFling = false;
            if (horizontal) {
                scrollToPage();
            } else {
                scrollToPageVec();
            }

        } else if (isPanning() || isDragging() || isFlinging()) {
            wasPanDragFling = true;

        }

    }


    public void setWidth(float width) {
        super.setWidth(width);
        if (content != null) {
            // Every existing cell takes the pane's width, overriding the pageSize width addPage
            // gave it.
            for (Cell cell : content.getCells()) {
                cell.width(width);
            }
            content.invalidate();
        }
    }

    public void setPageSpacing(float pageSpacing) {
        if (content != null) {
            content.defaults().space(pageSpacing);
            for (Cell c : content.getCells()) {
                c.space(pageSpacing);
            }
            content.invalidate();
        }
    }

    int curPage = 0;

    private void scrollToPage() {
        final float scrollX = getScrollX();
        final float maxX = getMaxX();
        // No snap when already at either end, but the page and position are taken from there, so
        // the next drag is measured from the end it left.
        if (scrollX >= maxX || scrollX <= 0) {
            curPage = MathUtils.round(scrollX / pageSize);
            oldScrollY = scrollX;
            return;
        }

        Array<Actor> actors = content.getChildren();
        if (actors.size <= 0) {
            return;
        }
        float pageX = 0, pageWidth = 0;
        for (int i = actors.size - 1; i >= 0; i--) {
            Actor actor = actors.get(i);
            pageX = actor.getX();
            pageWidth = actor.getWidth();
            if (scrollX < pageX + pageWidth * 0.2) break;
        }
        // Moves at most one page per gesture, and only after travelling at least 10 from the last
        // settled spot: with pageSize 480, curPage 1 and oldScrollY 480, a release at 530 makes
        // curPage 2 and targets 960 (clamped to maxX), while a release at 485 snaps back to 480.
        if (Math.abs(scrollX - oldScrollY) >= 10) {
            if (scrollX > oldScrollY)
                curPage++;
            else
                curPage--;
        }
        this.oldScrollY = scrollX;
        setScrollX(MathUtils.clamp(curPage * pageSize, 0, maxX));
        // Reading back after the clamp stores the position actually reached as the base for the
        // next gesture.
        this.oldScrollY = getScrollX();
        // Reported on each snap, even when curPage did not change.
        if (null != pagelistenPage) {
            pagelistenPage.pageChanged(curPage);
        }

    }

    /**
     * Last settled scroll offset, shared by the horizontal and vertical snaps.
     */
    float oldScrollY = 0;

    private void scrollToPageVec() {
        final float height = getHeight();
        final float scrollY = getScrollY();
        final float maxY = getMaxY();
        // Same end rule as the horizontal snap: curPage is rounded from the offset, e.g. 960 / 480
        // gives 2, with no snap and no listener call.
        if (scrollY >= maxY || scrollY <= 0) {
            curPage = MathUtils.round(scrollY / pageSize);
            oldScrollY = scrollY;
            return;
        }

        Array<Actor> actors = content.getChildren();
        if (actors.size <= 0) {
            return;
        }
        float pageY = 0, pageHeight = 0;
        for (int i = actors.size - 1; i >= 0; i--) {
            Actor actor = actors.get(i);
            pageY = actor.getY();
            pageHeight = actor.getHeight();
            if (scrollY < pageY + pageHeight * 0.2) break;
        }


        if (Math.abs(scrollY - oldScrollY) >= 10) {
            if (scrollY > oldScrollY)
                curPage++;
            else
                curPage--;
        }
        this.oldScrollY = scrollY;
        setScrollY(MathUtils.clamp(curPage * pageSize, 0, maxY));
        this.oldScrollY = getScrollY();
        if (null != pagelistenPage) {
            pagelistenPage.pageChanged(curPage);
        }

    }


}
