/*
 * A scroll pane whose single child is a horizontal table of page tables, one cell per page. act
 * watches for a pan, drag or fling to end and then calls scrollToPage. scrollToPage moves curPage
 * one step in the direction of travel, snaps the scroll position to that page, and reports the
 * index to the Page listener. oldScrollX is the position of the last snap and the baseline for
 * judging direction. setWidth and setHeight size every cell to the pane, so each page fills the
 * viewport.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class ZFQPageScrollPane extends ScrollPane {
	private Table content;
	private float pageSpacing;
	private Page pagelistenPage;

	private boolean wasPanDragFling = false;
	float oldScrollX = 0;
	int curPage = 0;
	public ZFQPageScrollPane(Actor widget, Page page) {
		super(widget);
		setup();
		this.pagelistenPage = page;
	}

	public ZFQPageScrollPane(Page page) {
		super(null);
		this.pagelistenPage = page;
		setup();
	}

	/**
	 * ScrollPane's own setWidget is overridden below to do nothing, so the content table is
	 * installed through super.setWidget.
	 */
	private void setup() {
		content = new Table();
		super.setWidget(content);
	}

	public void addPage(Table actor) {
		actor.padTop(130).padBottom(160).padLeft(-50);
		// Each page becomes a new column of the same row, so pages sit side by side horizontally.
		content.add(actor).fillY().fillX().expand();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The snap runs on the first frame after all three gestures have stopped, not while the
		// finger or fling is still moving.
		if (wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
			wasPanDragFling = false;
			scrollToPage();
		} else if (isPanning() || isDragging() || isFlinging()) {
			wasPanDragFling = true;
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setWidth(float width) {
		if (content != null) {
			for (Cell c : content.getCells()) {
				c.width(width);
			}
			content.invalidate();
		}
		super.setWidth(width);
	}

	/** {@inheritDoc} */
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		if (content != null) {
			for (Cell c : content.getCells()) {
				c.height(height);
			}
			content.invalidate();
		}
	}

	@Override
	public void setWidget(Actor widget) {
		// do nothing to avoid bad use of this class.
	}

	/**
	 * defaults() covers cells added after this call, and the loop updates cells that already
	 * exist.
	 */
	public void setPageSpacing(float pageSpacing) {
		if (content != null) {
			content.defaults().space(pageSpacing);
			for (Cell c : content.getCells()) {
				c.space(pageSpacing);
			}
			content.invalidate();
		}
	}

	private void scrollToPage() {
		final float scrollX = getScrollX();
		final float maxX = getMaxX();
		// Positions at either end are left alone, and curPage becomes the first or last page.
		if (scrollX >= maxX || scrollX <= 0) {
			// Don't need to scroll to a cell.
			curPage = scrollX <= 0 ? 0 : content.getCells().size - 1;
			oldScrollX = scrollX;
			if(pagelistenPage!=null){
				pagelistenPage.pageChanged(curPage);
			}
			return;
		}

		final Array<Actor> cells = content.getChildren();
		if (cells.size > 0) {
			for (int i = cells.size - 1; i >= 0; i--) {
				Actor a = cells.get(i);
				if (scrollX < (a.getX() + a.getHeight() * 0.20D)) {
					break;
				}
			}
			// A move of less than 2 units keeps the current page. For example, with oldScrollX 800
			// and scrollX 950 on page 1, curPage becomes 2.
			if ((Math.abs(scrollX - oldScrollX)) >= 2) {
				if (scrollX > oldScrollX) {
					// move left
					curPage++;
				} else {
					// move right
					curPage--;
				}
			}

			if (curPage >= content.getCells().size) {
				curPage = content.getCells().size - 1;
			}
			oldScrollX = scrollX;
			// Pages are taken to be 800 units apart. In the example above, page 2 gives 1600,
			// clamped to maxX.
			setScrollX(MathUtils.clamp(curPage*800, 0, maxX));
			// Records the snapped position so the next gesture's direction is measured from the
			// page boundary.
			oldScrollX = getScrollX();
			if(pagelistenPage!=null){
				pagelistenPage.pageChanged(curPage);
			}
		}
	}

	/** Interface to notify listeners that the current page has changed. */
	public interface Page {
		void pageChanged(int currentPageIndex);
	}
}
