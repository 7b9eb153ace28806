package com.synovik.game.zuma.main.screen;

// 按钮点击：按下时循环缩放
public class ZFQAutoClick extends PressScaleListener {
}
