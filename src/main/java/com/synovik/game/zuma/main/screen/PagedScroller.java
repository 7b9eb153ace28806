package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * This is a scroll pane whose drags settle on whole pages 800 wide, reporting the page index to an
 * optional listener.
 */
public class PagedScroller extends ScrollPane {

    public interface PageListener {
        void onPageChanged(int page);
    }

    private Table contentGroup;
    private boolean dragging = false;
    private PageListener pageListener;
    float lastPos = 0;
    int pageIndex = 0;

    public PagedScroller(PageListener listener) {
        // Content is attached through super.d because this class's own d(Actor) ignores its
        // argument.
        super(null);
        pageListener = listener;
        initContent();
    }

    private void initContent() {
        contentGroup = new Table();
        super.d(contentGroup);
    }

    public void addPage(Table group) {
         group.i(130).k(160).j(-50);
        contentGroup.d(group).c().b().f();
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        // 拖动结束后对齐到整页
        if (dragging && !X() && !W() && !Y()) {
            dragging = false;
            snapToPage();
        }
        else if (X() || W() || Y()) {
            dragging = true;
        }
    }

    @Override
    public void d(Actor actor) {
        
    }

    @Override
    public void d(float alpha) {
        if (contentGroup != null) {
            for(Cell a : contentGroup.T())
                a.a(alpha);
            contentGroup.g_();
        }

        super.d(alpha);
    }

    @Override
    public void e(float delta) {
        super.e(delta);
         if (contentGroup != null) {
            for(Cell a : contentGroup.T())
                a.b(delta);
            contentGroup.g_();
        }
    }

    private void snapToPage() {
        l();
        float scrollX = Q();
        final float maxX = V();

        // At or beyond either end nothing snaps, and pageIndex becomes the first or last page.
        if (scrollX >= maxX || scrollX <= 0 ) {
            pageIndex = scrollX <= 0 ? 0 : contentGroup.T().b-1;
            lastPos = scrollX;
            if (pageListener != null)
                pageListener.onPageChanged(pageIndex);
            return;
        }

        Array<Actor> e = contentGroup.C();
        if (e.b > 0) {
            for (int i = e.b - 1; i >= 0; --i) {
                Actor c = e.a(i);
                if(scrollX<c.i()+c.l()*0.2)
                    break;
            }

            // A drag moves pageIndex by at most one page, whatever its length.
            if(Math.abs(scrollX-lastPos)>=2){//判断是否拖动足够的距离，避免误操作
                if(scrollX>lastPos)//滚动方向判断
                    ++pageIndex;
                else
                    --pageIndex;
            }

            if(pageIndex >= contentGroup.T().b)
                pageIndex = contentGroup.T().b-1;
            lastPos = scrollX;
            // 每页宽800
            m(com.badlogic.gdx.math.g.a(pageIndex*800,0,maxX));
            // This is re-read after the move, so the next drag is measured from where the pane
            // ended up.
            lastPos = Q();
            if (pageListener != null)
                pageListener.onPageChanged(pageIndex);
        }
    }
}
