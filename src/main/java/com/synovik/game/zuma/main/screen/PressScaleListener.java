package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.g.a.a.a_2;
import com.badlogic.gdx.g.a.c.d;
import com.badlogic.gdx.g.a.f;

// 按下时循环缩放，松开时恢复原大小
public class PressScaleListener extends d {
    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        // Press sets 0.95, then loops toward 1.1 and 0.95 with 0.7 and 0.6; release calls b() and
        // restores 1.0.
        event.d().g(0.95f);
        event.d().a(a_2.a(-1,
                a_2.a(a_2.b(1.1f, 1.1f, 0.7f), a_2.b(0.95f, 0.95f, 0.6f))));
        return super.a(event, x, y, pointer, button);
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        event.d().b();
        event.d().g(1.0f);
        super.b(event, x, y, pointer, button);
    }
}
