/*
 * Scrolls horizontally through pages and settles on whole pages. Each page Table is added as a
 * cell in one row of a content table, and the overridden setWidth and setHeight size every cell to
 * the pane itself. act watches for panning, dragging and flinging, and calls snapToPage on the
 * frame after all three have stopped. snapToPage moves pageIndex one step in the scroll direction
 * when the pane has moved at least 2 units since the last snap, scrolls to pageIndex * 800 clamped
 * to the scroll range, and reports the page to the PageListener.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class PagedScroller extends ScrollPane {

    /**
     * Receives the page index after every snap, including snaps at either end of the range.
     */
    public interface PageListener {
        void onPageChanged(int page);
    }

    private Table contentGroup;
    private boolean dragging = false;
    private PageListener pageListener;
    /**
     * Scroll x recorded at the last snap; comparing it with the current x gives the direction and
     * distance of the next gesture.
     */
    float lastPos = 0;
    int pageIndex = 0;

    public PagedScroller(PageListener listener) {
        // Content is attached through super.setWidget because this class's own setWidget(Actor)
        // ignores its argument.
        super(null);
        pageListener = listener;
        initContent();
    }

    private void initContent() {
        contentGroup = new Table();
        super.setWidget(contentGroup);
    }

    public void addPage(Table group) {
         // Each page is inset by 130 at the top and 160 at the bottom, and its left pad is
         // negative 50.
         group.padTop(130).padBottom(160).padLeft(-50);
        // No row() call is made, so every page lands in the same row and the pages sit side by
        // side.
        contentGroup.add(group).fillY().fillX().expand();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // 拖动结束后对齐到整页
        if (dragging && !isPanning() && !isDragging() && !isFlinging()) {
            // Clearing the flag makes snapToPage run only once for each gesture.
            dragging = false;
            snapToPage();
        }
        else if (isPanning() || isDragging() || isFlinging()) {
            dragging = true;
        }
    }

    @Override
    public void setWidget(Actor actor) {
        
    }

    @Override
    public void setWidth(float width) {
        // Before initContent runs, contentGroup is still null and only the pane's own width is
        // set.
        if (contentGroup != null) {
            for(Cell cell : contentGroup.getCells())
                cell.width(width);
            contentGroup.invalidate();
        }

        super.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
         if (contentGroup != null) {
            for(Cell cell : contentGroup.getCells())
                cell.height(height);
            contentGroup.invalidate();
        }
    }

    private void snapToPage() {
        getHeight();
        float scrollX = getScrollX();
        final float maxX = getMaxX();

        // At or beyond either end nothing snaps, and pageIndex becomes the first or last page.
        if (scrollX >= maxX || scrollX <= 0 ) {
            // For example, with 3 pages a scroll x at or past maxX gives page 2.
            pageIndex = scrollX <= 0 ? 0 : contentGroup.getCells().size-1;
            lastPos = scrollX;
            if (pageListener != null)
                pageListener.onPageChanged(pageIndex);
            return;
        }

        Array<Actor> pages = contentGroup.getChildren();
        if (pages.size > 0) {
            for (int i = pages.size - 1; i >= 0; --i) {
                Actor page = pages.get(i);
                if(scrollX<page.getX()+page.getHeight()*0.2)
                    break;
            }

            // Moving less than 2 units leaves pageIndex unchanged, so the pane snaps back to the
            // page it was on.
            if(Math.abs(scrollX-lastPos)>=2){//判断是否拖动足够的距离，避免误操作
                if(scrollX>lastPos)//滚动方向判断
                    ++pageIndex;
                else
                    --pageIndex;
            }

            // Only the upper end is limited here; for example with 3 pages an index of 3 is cut
            // back to 2.
            if(pageIndex >= contentGroup.getCells().size)
                pageIndex = contentGroup.getCells().size-1;
            lastPos = scrollX;
            // 每页宽800
            setScrollX(MathUtils.clamp(pageIndex*800,0,maxX));
            // lastPos is read back after setScrollX so it holds the clamped value; for example
            // pageIndex 2 with maxX 1500 gives 1500, not 1600.
            lastPos = getScrollX();
            if (pageListener != null)
                pageListener.onPageChanged(pageIndex);
        }
    }
}
