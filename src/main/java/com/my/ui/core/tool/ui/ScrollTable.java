package com.my.ui.core.tool.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * 滑动表格
 */
public class ScrollTable {

    /**
     * 移动表格
     *
     * @param table  当前列表
     * @param deltay move delta
     * @param height view height
     */
    public static void moveY(Table table, float deltay, float height) {
        // Moves opposite to the delta. The upper clamp runs before the lower one, so when the two
        // bounds conflict the table ends at height - getHeight().
        table.setY(table.getY() - deltay);
        if (table.getY() > 0) table.setY(0);
        if (table.getY() < height - table.getHeight())
            table.setY(height - table.getHeight());
    }


    /**
     * 移动表格
     *
     * @param table  当前列表
     * @param deltax move delta
     * @param width  view width
     */
    public static void moveX(Table table, float deltax, float width) {
        table.setX(table.getX() - deltax);
        if (table.getX() > 0) table.setX(0);
        if (table.getX() < width - table.getWidth())
            table.setX(width - table.getWidth());
    }

    /**
     * Centres y in the view, clamped to 0..tableHeight - viewHeight. For example, y 700, view 400
     * and table 1000 give moveY 500 and the table at -500. A table shorter than the view stays at
     * 0 because the zero check runs last.
     */
    public static void moveCenterY(Table table, float y, float viewHeight, float tableHeight) {
        float moveY = y - viewHeight / 2f;
        float maxMove = tableHeight - viewHeight;
        if (moveY > maxMove) moveY = maxMove;
        if (moveY < 0) moveY = 0;
        table.setPosition(0, -moveY);
    }

    /**
     * Horizontal version of moveCenterY, with the same clamping order.
     */
    public static void moveCenterX(Table table, float x, float viewWidth, float tableWidth) {
        float moveX = x - viewWidth / 2f;
        float maxMove = tableWidth - viewWidth;
        if (moveX > maxMove) moveX = maxMove;
        if (moveX < 0) moveX = 0;
        table.setPosition(-moveX, 0);
    }

}
