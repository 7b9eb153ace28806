package com.synovik.game.zuma.main.screen;

// 按钮点击：按下时循环旋转
public class ZFQAutoClick2 extends ButtonSpinListener {
}
