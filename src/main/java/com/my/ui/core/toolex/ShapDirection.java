/*
 * Ten values a circle-rectangle collision can report: four sides, four corners and two further
 * cases.
 */
package com.my.ui.core.toolex;

/**
 * 圆与方形碰撞的方向, GameIntersector 返回
 */
public enum ShapDirection {
	LEFT, RIGTT, TOP, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, CORNER, SURROND
}
