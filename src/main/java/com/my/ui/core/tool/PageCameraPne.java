/*
 * An InputProcessor that pages a grid of level items sideways with an 800x480 orthographic camera.
 * add places each item on its page, and render draws the background, visible items with their id
 * numbers, a back button and page indicators, all relative to the camera. update eases the camera
 * toward the target x chosen by flytopage. Drags move the camera directly, and touchUp chooses
 * between the back button, a page change after a swipe of more than 30 units, or an item tap
 * reported to PageListen. initPageSprite and initBackRegion must run before render, and
 * setPageFont too while showdig is true, because render uses their values without checks.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class PageCameraPne implements InputProcessor {
	public Camera camera;
	private TextureRegion[] pageSprites;
	private TextureRegion pageselectRegion;
	private TextureRegion backRegion;
	private TextureRegion backRegion2;
	private Sprite backgroundSprite;
	private ArrayList<PageCameraItem> levelsSprites = new ArrayList<PageCameraItem>();
	/**
	 * 整体走动的动画时间
	 */
	private float flySumTime = 0.8f;
	/**
	 * 点击按下的x坐标
	 */
	private float touchdow_x = 0;
	/**
	 * Camera target x, the centre of the target page in world units; 400 is the centre of page 1.
	 */
	private float amount_x = 400;
	/**
	 * 摄像机走位剩余时间
	 */
	private float flying_time = 0;
	/**
	 * 当前第几页
	 */
	private int cur_page = 1;
	//每一个页面大小
	private float pagew = 800;
	private float pageh = 480;

	public int sumRow = 0;
	public int sumCol = 0;
	/**
	 * 当前的点击方块在世界中的坐标
	 */
	private Vector3 newVector3 = new Vector3();
	/**
	 * 当前滑动的位置（根据摄像机的移动而移动）
	 */
	private float touch_x = 0;
	private int page_count = 0;
	private PageListen pageListen;
	private SpriteFont font;
	public void setPageFont(SpriteFont font){
		this.font=font;
	}
	/**
	 * Viewport is 800x480 and starts centred on page 1.
	 */
	public PageCameraPne(int pageCount, int sumRow, int sumCol,
			PageListen pageListen) {
		// Centring on (400,240) makes world x 0 to 800 the first page, so 1-based page n spans
		// (n-1)*800 to n*800.
		camera = new OrthographicCamera(pagew, pageh);
		camera.position.set(pagew / 2, pageh / 2, 0);
		camera.update();
		page_count = pageCount;
		this.sumCol = sumCol;
		this.sumRow = sumRow;
		this.pageListen = pageListen;
		pageSprites = new TextureRegion[page_count];
	}

	public void initPageSprite(TextureRegion select, TextureRegion backsprite) {
		for (int i = 0; i < page_count; i++) {
			// Each indicator gets its own region object built from the back region, and the select
			// region is drawn over the current one.
			pageSprites[i] = new TextureRegion(backsprite);
		}
		this.pageselectRegion = select;
	}

	public void render(SpriteBatch spriteBatch) {
		camera.update();
		if (backgroundSprite != null) {
			// Anchored to the camera's left edge so the background stays fixed on screen while
			// pages scroll.
			backgroundSprite.setPosition(camera.position.x - pagew / 2, 0);
			backgroundSprite.draw(spriteBatch);
		}
		for (PageCameraItem sprite : levelsSprites) {
			if (sprite.shouldShow(camera.position.x, pagew)) {
				sprite.render(spriteBatch);
				if(showdig){
					this.font.renderCenterNumber(spriteBatch, sprite.idString, sprite.x, sprite.y-26);
				}
			}
		}

		// Recomputed every frame in world units, 10 units in from the right and bottom of the
		// view; the touch handlers test against this rectangle, so before the first render it is
		// the empty default.
		backButtonRectangle.x = camera.position.x + pagew / 2
				- backRegion.getRegionWidth() - 10;
		backButtonRectangle.y = 10;
		backButtonRectangle.width = backRegion.getRegionWidth();
		backButtonRectangle.height = backRegion.getRegionHeight();
		if (backclick) {
			spriteBatch.draw(backRegion2, backButtonRectangle.x,
					backButtonRectangle.y);
		} else {
			spriteBatch.draw(backRegion, backButtonRectangle.x,
					backButtonRectangle.y);
		}

		// Centres the row of indicators using the first one's width; 4 pages of 40-wide regions
		// give (800-160)/2 = 320.
		float margin_left = (pagew - page_count
				* pageSprites[0].getRegionWidth()) / 2;
		for (int i = 0; i < page_count; i++) {
			spriteBatch.draw(pageSprites[i], camera.position.x - pagew / 2
					+ margin_left + pageSprites[0].getRegionWidth() * i, 10);
		}
		spriteBatch.draw(pageselectRegion, camera.position.x - pagew / 2
				+ margin_left + (cur_page - 1)
				* pageSprites[0].getRegionWidth(), 10);
	}

	public void update(float deltatime) {
		// Each frame the camera covers the share of the remaining gap equal to the elapsed share
		// of flySumTime; 0.2 seconds into 0.8 it moves 25% of the gap. When the time runs out it
		// snaps to amount_x.
		if (flying_time > 0) {
			flying_time -= deltatime;
			if (flying_time < 0) {
				flying_time = 0;
				camera.position.x = amount_x;
			} else {
				float amount = (flySumTime - flying_time) / flySumTime;
				float x_move = amount_x - camera.position.x;
				camera.position.x += amount * x_move;
			}

		}
		camera.update();
	}

	public float xt(float x) {
		// Scales screen x into the 800-wide page units; on a 1600-wide screen x 400 becomes 200.
		return x / (Gdx.graphics.getWidth() / pagew);
	}

	public float yt(float y) {
		return (pageh - y) / (Gdx.graphics.getHeight() / pageh);
	}

	public void flytopage(int page) {
		// A page at or past the count targets the last page; with 3 pages, page 5 targets
		// 2*800+400 = 2000.
		if (page >= page_count) {
			amount_x = (page_count - 1) * pagew + pagew / 2;
		} else {
			amount_x = (page - 1) * pagew + pagew / 2;
		}

	}

	private Rectangle backButtonRectangle = new Rectangle();
	private boolean backclick = false;
	public boolean showdig=true;
	Vector3 newtouch = new Vector3();

	/**
	 * Unprojects screen coordinates into world coordinates through the camera and truncates them
	 * before an inclusive bounds test; newtouch is reused across calls.
	 */
	public boolean regionTouch(int x, int y, Rectangle btn) {
		newtouch.x = x;
		newtouch.y = y;
		camera.unproject(newtouch);
		int x1 = (int) (newtouch.x);
		int y1 = (int) (newtouch.y);
		if (x1 >= btn.x && x1 <= btn.x + btn.width && y1 >= btn.y
				&& y1 <= btn.y + btn.height) {

			return true;
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// touchdow_x keeps the press point for measuring the swipe, while touch_x follows the
		// finger through touchDragged.
		touch_x = xt(x);
		touchdow_x = touch_x;
		// The press is remembered so the release counts as a back click only when it also lands
		// inside the button.
		if (regionTouch(x, y, backButtonRectangle)) {
			backclick = true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// A back click consumes the release and skips both paging and the camera fly.
		if (backclick) {
			if (regionTouch(x, y, backButtonRectangle)) {
				pageListen.clickBack();
				backclick = false;
				return true;
			}
		}
		backclick = false;
		// A move right of more than 30 units goes back a page and a move left goes forward, within
		// 1 to page_count; smaller moves count as taps. Down at 500 and up at 420 gives -80, the
		// next page.
		float nowx = (int) xt(x);
		if (nowx - touchdow_x > 30) {
			if (cur_page <= 1) {
				cur_page = 1;
			} else {
				cur_page--;
			}
		} else if (nowx - touchdow_x < -30) {
			if (cur_page >= page_count) {
				cur_page = page_count;
			} else {
				cur_page++;
			}
		} else {

			int level = clickWhereLevel(x, y);
			if (level != -1) {
				pageListen.clickItem(level);
			}
		}
		// The fly restarts on every release except a back click, so a short drag also eases the
		// camera back to the current page's centre.
		flytopage(cur_page);
		flying_time = flySumTime;
		return true;
	}

	/**
	 * Checks only the current page's slice of the list, assuming sumRow*sumCol items per page in
	 * the order they were added; a 3 by 4 grid on page 2 checks indices 12 to 23. Every page must
	 * be fully filled or get throws. Returns the id of the first valid item hit, or -1.
	 */
	public int clickWhereLevel(int x, int y) {
		int max = sumRow * sumCol;
		int start = (cur_page - 1) * max;
		for (int i = start; i < cur_page * max; i++) {
			PageCameraItem item = levelsSprites.get(i);
			if (item.valid) {
				if (regionTouch(x, y, item.getHitItemRectangle())) {
					Gdx.app.log("page", item.getId() + "");
					return item.getId();
				}

			}

		}

		return -1;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// The camera moves opposite to the finger so the content follows it; the fly started on
		// release brings it back to a page centre.
		camera.position.x -= (xt(x) - touch_x);
		touch_x = xt(x);
		camera.update();
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	public void add(PageCameraItem spirte, int page, int row, int line,
			float row_interval, float line_interval) {

		// 先计算开头x
		float x = (pagew - ((sumCol * spirte.getRectangle().width) + (sumCol - 1)
				* line_interval)) / 2;
		// 先计算开头y
		float y = (pageh - ((sumRow * spirte.getRectangle().height) + (sumRow - 1)
				* row_interval)) / 2;
		// The grid is centred using this item's size; page width 800 and 4 columns 100 wide with
		// spacing 20 start at (800-460)/2 = 170, so column 2 sits at 170+200+40 = 410. line is the
		// column index and line_interval the horizontal spacing.
		float drawx = x + (spirte.getRectangle().width * line)
				+ (line_interval * line);
		// y grows upward, so row 0 is placed in the top row of the grid.
		float drawy = y + (sumRow - row - 1)
				* (spirte.getRectangle().height + row_interval);
		// Here page is 0-based, while cur_page and flytopage count from 1.
		spirte.setXY(page * pagew + drawx, drawy);
		levelsSprites.add(spirte);
	}

	public void show() {

	}

	public void initBackRegion(Sprite backbutton, Sprite backbutton_down) {
		this.backRegion = backbutton;
		this.backRegion2 = backbutton_down;

	}

	public void initBackground(Sprite backgroundSprite) {
		this.backgroundSprite = backgroundSprite;
	}

	/**
	 * Returns the list itself, so changes made through it alter what is drawn and hit-tested.
	 */
	public ArrayList<PageCameraItem> getItems() {
		return levelsSprites;

	}
}
