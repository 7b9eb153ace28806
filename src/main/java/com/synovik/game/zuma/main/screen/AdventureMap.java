package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.g.a.a.a_2;
import com.badlogic.gdx.g.a.b_2;
import com.badlogic.gdx.g.a.h;

public class AdventureMap extends h {
    private b_2 mapGroup;
    /**
     * 214 holds only until scrollToTop or scrollToLevel overwrites it.
     */
    private float offsetY = 214.0f;
    private float targetY = 0.0f;

    public AdventureMap(float width, float height, boolean scrollable) {
        super(new com.badlogic.gdx.utils.c.b_2(width, height));
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public void setMapGroup(b_2 group) {
        this.mapGroup = group;
    }

    // 将地图移回初始偏移
    public void scrollToTop() {
        // With MAP_HEIGHT 2002 this gives offsetY 1202, the same value scrollToLevel(800) gives.
        offsetY = AdventureScreen.MAP_HEIGHT - 800;
        mapGroup.g(0.0f);
        ((b_2)e().a(0)).a(0.0f,offsetY);
        mapGroup.b();
    }

    /**
     * levelId is a distance subtracted from MAP_HEIGHT, not a level index: loadProgress passes
     * 1202 or 800, giving offsetY 800 or 1202.
     */
    public void scrollToLevel(int levelId) {
        offsetY = AdventureScreen.MAP_HEIGHT - levelId;
        mapGroup.g(0.0f);
        ((b_2)e().a(0)).a(0.0f,offsetY);
        placeMap(levelId);
    }

    public void placeMap(int levelId) {
        mapGroup.g(0.0f);
        mapGroup.b();
        mapGroup.h(0.0f);
        mapGroup.u().L = 0.0f;
        // 620 - (2002 - levelId): levelId 1202 gives -180 and 800 gives -582, matching the back
        // button y that loadProgress sets.
        mapGroup.a(0.0f, 620 - (AdventureScreen.MAP_HEIGHT - levelId));
        mapGroup.a(a_2.a(a_2.a(a_2.a(0.0f, 320 - (AdventureScreen.MAP_HEIGHT - levelId), 1.0f),
                a_2.b(1.0f, 1.0f, 1.0f),
                a_2.a(-720.0f, 1.0f),
                a_2.c(1.0f)),
                a_2.a(-1, a_2.a(
                        a_2.a(-765.0f, 1.0f),
                        a_2.a(-675.0f, 1.0f)
                ))));
    }


    // 地图偏移到达目标后重新摆放控件并播放动画
    @Override
    public void a(float delta) {
        super.a(delta);
        // offsetY is set to targetY in the same frame, so this block and the layout reset below
        // run once each time offsetY is left above targetY.
        if (offsetY > targetY) {
            offsetY-=20000.0f*delta;
            offsetY = targetY;
            if (offsetY < targetY) offsetY = targetY;
            ((b_2)e().a(0)).a(0.0f,offsetY);
            if (offsetY <= targetY) {
                mapGroup.g(0.0f);
                mapGroup.b();
                mapGroup.h(0.0f);
                mapGroup.u().L = 0.0f;
                // Uses a fixed y of 620 and 50/320 here, unlike the levelId-based values in
                // placeMap.
                mapGroup.a(0.0f, 620.0f);
                mapGroup.a(a_2.a(a_2.a(a_2.a(50.0f, 320.0f, 1.0f),
                        a_2.b(1.0f, 1.0f, 1.0f),
                        a_2.a(-720.0f, 1.0f),
                        a_2.c(1.0f)),
                        a_2.a(-1, a_2.a(
                                a_2.a(-765.0f, 1.0f),
                                a_2.a(-675.0f, 1.0f)
                        ))));
            }
        }
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        return super.a(screenX, screenY, pointer, button);
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        return super.a(screenX, screenY, pointer);
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        return super.b(screenX, screenY, pointer, button);
    }
}
