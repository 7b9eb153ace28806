package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

/**
 * interactive paged list viewer
 * 
 * 
 */
public class PagedListView implements InputProcessor {
	/**
	 * camera
	 */
	public Camera camera;
	/**
	 * columns
	 */
	public int columns;
	/**
	 * rows
	 */
	public int rows;
	/**
	 * flag to draw cell labels
	 */
	public boolean showLabels;
	/**
	 * list of cells
	 */
	private ArrayList<Cell> cells = new ArrayList<Cell>();
	/**
	 * parameter: camera duration, in seconds
	 */
	private float scrollDuration;
	/**
	 * x where drag started
	 */
	private float dragStartX;
	/**
	 * camera target x
	 */
	private float targetX;
	/**
	 * remaining scroll time
	 */
	private float scrollRemaining;
	/**
	 * current page, starting from 1
	 */
	private int currentPage;
	/**
	 * page width
	 */
	private float pageWidth;
	/**
	 * last touch
	 */
	private float lastTouchX;
	/**
	 * page count
	 */
	private int pageCount;
	/**
	 * page dots
	 */
	private TextureRegion[] pageDots;
	/**
	 * current pageDot
	 */
	private TextureRegion selectedDot;
	/**
	 * background texture
	 */
	private Sprite background;
	/**
	 * button up
	 */
	private TextureRegion buttonUp;
	/**
	 * button down
	 */
	private TextureRegion buttonDown;
	/**
	 * button region
	 */
	private Rectangle bounds = new Rectangle();
	/**
	 * flag of button
	 */
	private boolean pressed;
	/**
	 * listener
	 */
	private ItemListener listener;
	/**
	 * label used to draw cell labels
	 */
	private DigitLabelBase label;
	/**
	 * touch point container
	 */
	Vector3 touchPoint = new Vector3();

	public void onChanged() {
		
	}

	public void draw(SpriteBatch batch) {
		camera.update();
		if ( background != null ) {
			background.setPosition(camera.position.x - pageWidth/2, 0);
			background.draw(batch);
		}
		for (Cell cell: cells) {
			if ( cell.overlapsRange(camera.position.x, pageWidth ) ) {
				cell.draw(batch);
				if (showLabels) {
					label.draw(batch, cell.label, cell.posX,
							cell.posY - 26);
				}
			}
		}
		// bounds is rebuilt on every draw, so touch tests use the button position from the last
		// draw.
		bounds.x = camera.position.x + pageWidth/2 - buttonUp.getRegionWidth() - 10;
		bounds.y = 10;
		bounds.width = buttonUp.getRegionWidth();
		bounds.height = buttonUp.getRegionHeight();
		if (pressed) {
			batch.draw(buttonDown,  bounds.x, bounds.y);
		} else {
			batch.draw(buttonUp,  bounds.x, bounds.y);
		}
		
		// Centers the dot row: pageWidth 480 with 5 dots 16 wide gives an offset of 200. pageDots
		// needs at least pageCount entries.
		float centerOffset = (pageWidth - pageCount*pageDots[0].getRegionWidth())/2;
		for(int i = 0; i < pageCount; i++) {
			batch.draw(pageDots[i], camera.position.x - pageWidth/2 + centerOffset + pageDots[0].getRegionWidth()*i, 10);
		}
		batch.draw(selectedDot, 
				(camera.position.x - pageWidth/2) + centerOffset + pageDots[0].getRegionWidth()*(currentPage - 1), 10);
	}
	
	public void act(float delta) {
		// Animate camera during scrolling.
		if (scrollRemaining > 0) {
			scrollRemaining -= delta;
			if(scrollRemaining < 0) {
				scrollRemaining = 0;
				camera.position.x = targetX;
			} else {
				// lerp rises toward 1 as time runs out, so each tick moves a growing share of the
				// remaining gap. With duration 0.5 and 0.4 left, it moves 20 percent. When time
				// runs out the value snaps to targetX.
				float lerp = (scrollDuration - scrollRemaining) / scrollDuration;
				float diff = targetX - camera.position.x;
				camera.position.x += diff*lerp;
			}
		}
		
		camera.update();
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
	public boolean mouseMoved(int x, int y) {
		return false;
	}
	
	public float toWorldX(float screenX) {
		// With Gdx.graphics.getWidth() at 960 and pageWidth 480, screen x 300 maps to 150.
		float delta =  Gdx.graphics.getWidth() / pageWidth;
		return screenX / delta;
	}
	
	public void scrollToPage(int page) {
		// Pages past pageCount clamp to the last page; pages below 1 do not. Page 3 with pageWidth
		// 480 gives 1360.
		if (page >= pageCount) {
			targetX = (pageCount - 1)*pageWidth + 400; 
		} else {
			targetX = (page - 1)*pageWidth + 400;
		}
	}
	
	public boolean isTouchInside(int x, int y, Rectangle bounds) {
		// Overwrites the shared touchPoint and truncates to int. Edges count as inside.
		touchPoint.x = x;
		touchPoint.y = y;
		this.camera.unproject(touchPoint);
		x = (int)touchPoint.x;
		y = (int)touchPoint.y;
		return x >= bounds.x && x <= bounds.x + bounds.width &&
				y >= bounds.y && y <= bounds.y + bounds.height;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		lastTouchX = toWorldX(x);
		dragStartX = lastTouchX;
		if (isTouchInside(x, y, bounds)) {
			pressed = true;
		}
		// Returning false lets other processors see the same touch.
		return false;
	}


	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}


	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		float delta = toWorldX(x) - lastTouchX;
		camera.position.x -= delta;
		lastTouchX = toWorldX(x);
		camera.update();
		return false;
	}


	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (pressed && isTouchInside(x, y, bounds)) {
			listener.onButtonClick();
			pressed = false;
		} else {
			pressed = false;
			int worldX = (int)toWorldX(x);
			// A drag of more than 30 units to the right goes back a page, and to the left goes
			// forward. The page is kept within 1..pageCount.
			if(worldX - dragStartX > 30) {
				if (currentPage <= 1) {
					currentPage = 1;
				} else {
					currentPage--;
				}
			} else if(worldX - dragStartX < -30) {
				if (currentPage >= pageCount) {
					currentPage = pageCount;		
				} else {
					currentPage++;
				}
			} else {
				int cellIndex = cellIndexAt(x, y);
				if ( cellIndex != -1 ) {
					// Cell clicked.
					listener.onItemSelected(cellIndex);
				}
			}
			// Always rescrolls, so a short drag springs back to the current page.
			scrollToPage(currentPage);
			scrollRemaining = scrollDuration;
		}
		return true;
	}
	
	/**
	 * see which cell on the current page has been touched
	 * 
	 * @param x
	 * @param y
	 * @return page value of touched cell, -1 if no cell was touched
	 */
	public int cellIndexAt(int x, int y) {
		// Only cells of the current page are scanned: page 2 with 3 columns and 4 rows checks
		// indices 12 to 23, so cells must fill every page. Returns the cell's page, not its index.
		for(int i = (currentPage - 1) * columns * rows; i < currentPage * columns * rows; i++) {
			Cell cell = cells.get(i);
			if (cell.enabled && isTouchInside(x, y, cell.getBounds())) {
				Gdx.app.log("page", "" + cell.getPage());
				return cell.getPage();
			}
		}
		return -1;
	}
	
	public ArrayList<Cell> getCells()
	{
		return this.cells;
	}
}
