package com.synovik.game.zuma.main.screen;

/**
 * 屏幕事件监听，由游戏主类实现
 */
public interface ZFQScreenListen extends ScreenNavigator {
}
