package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.g.a.a.a_2;
import com.badlogic.gdx.g.a.c.d;
import com.badlogic.gdx.g.a.f;

// 按下时循环旋转，松开时停止
public class ButtonSpinListener extends d {
    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        // Press starts from h(0.0f) and loops a(0) then -3600 with 10.2; release calls g(1.0f),
        // not h.
        event.d().h(0.0f);
        event.d().a(a_2.a(-1,
                a_2.a(a_2.a(0.0f),a_2.a(-3600.0f, 10.2f))));
        return super.a(event, x, y, pointer, button);
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        event.d().b();
        event.d().g(1.0f);
        super.b(event, x, y, pointer, button);
    }
}
