/*
 * Keeps one shared list of level items and tracks which level is current, which is waiting to be
 * unlocked and which was last opened. initLevel must run first: it builds the items from the
 * stars, scores and last open id that GameData stores, and reads the last played level from
 * Settings. The pass, unlock and play calls then update GameData and the matching items, and the
 * getters read the results back. Most getters index into levels directly, so they need a non-empty
 * list.
 */
package com.my.ui.core.level;

import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.Settings;

public class IconLevelManager {
    /**
     * Created lazily on the first inst() call and reused after that.
     */
    private static IconLevelManager inst;

    private Array<IconLevelItem> levels = new Array<IconLevelItem>();
    private int curLevel = 0;
    /**
     * Stays at -1 whenever no unlock is pending; getUnlcok treats any value outside the list as
     * none.
     */
    private int unlockLevel = -1;
    private int lastLevel = 0;

    boolean inited = false;


    private IconLevelManager() {
    }

    public static IconLevelManager inst() {
        if (inst == null) {
            inst = new IconLevelManager();
        }
        return inst;
    }

    public IconLevelItem getCurLevel() {
        // Clamps a stale or unset index to 0, so -1 from Settings or an index past a shorter list
        // both give the first level.
        if(curLevel>=levels.size) curLevel=0;
        if(curLevel<0) curLevel=0;
        return levels.get(curLevel);
    }
    public IconLevelItem passLevel(int level, int star,int score) {
        GameData.updateBest(level, score);
        GameData.setScore(level, score);
        // Uses the star count that GameData returns instead of the one passed in, so the item
        // matches what was stored.
        star = GameData.setStar(level, star);
        levels.get(level).setStars(star);
        levels.get(level).setOpen(true);
        levels.get(level).setScore(score);
        lastLevel  = GameData.getLastOpenId();
        return levels.get(level);
    }
    public void onPassNext(int level){
        lastLevel  = GameData.getLastOpenId();
        // Acts only when the passed level is the furthest one opened, so replaying an earlier
        // level leaves the next one alone.
        if(lastLevel == level){
            if(lastLevel+1<levels.size){
                IconLevelItem item =getLevels().get(lastLevel+1);
                if(!item.isOpen()){
                    // Only flags the next level here; onPassMenu opens it directly instead.
                    item.setNeedUnlock(true);
                }
            }
        }
    }

    public void onPassMenu(int level) {
        lastLevel = GameData.getLastOpenId();
        if(lastLevel == level){
            if(lastLevel+1<levels.size){
                IconLevelItem item =getLevels().get(lastLevel+1);
                if(!item.isOpen()){
                    item.setOpen(true);
                }
            }
        }
    }

    public void play(int level) {
        setCurLevel(level);
        Settings.inst().setIntValue("select_level_last", curLevel);
    }
    public void unlock(int level){
        unlockLevel = level;
        // Setting lastLevel one below makes getLastLevel return the level being unlocked.
        lastLevel =level-1;
    }
    public IconLevelItem clearUnlock(){
        // Returns the item before the pending one, so unlock must have been called with a level of
        // at least 1 first.
        int levelId = unlockLevel-1;
        unlockLevel = -1; //设置为原本的值
        return levels.get(levelId);
    }
    public IconLevelItem getUnlcok(){
        if(unlockLevel>=0&&unlockLevel<levels.size){
            return levels.get(unlockLevel);
        }
        return null;
    }

    public void levelIsOk(int levelId){
        if(levelId>=0){
            int size = levels.size;
        }
    }

    public boolean levelCanPlay(int id){
        if(id>=levels.size) return false;
        if(id<0) return false;
        return levels.get(id).isOpen();

    }
    // 最后一个播放的
    public IconLevelItem getLastLevel() {
        // Returns the level after lastLevel, clamped to the final item: with 10 levels and
        // lastLevel 9, it returns item 9.
        if(lastLevel+1>=levels.size){
            return levels.get(levels.size-1);
        }else{
            return levels.get(lastLevel+1);
        }
    }

    private void setCurLevel(int level) {
        curLevel = level;
    }

    public Array<IconLevelItem> getLevels() {
        return levels;
    }

    public void setLevels(Array<IconLevelItem> levels) {
        this.levels = levels;
    }

    public void initLevel(String storeKey ,int total){
        // Runs only once, so later calls with another key or total are ignored.
        if(inited) return;
        inited=true;
        GameData.initData(storeKey, total+1);
        lastLevel = GameData.getLastOpenId();
        // Opens one level past the last open id: a stored id of 2 gives lastLevel 3, so levels 0
        // to 3 start open.
        lastLevel+=1;
        int[] stars = GameData.getStars();
        int[] scores = GameData.getScore();
        IconLevelItem levelItem;
        for (int i = 0; i < total; i++) {
            levelItem = new IconLevelItem();
            levelItem.setOpen(i<=lastLevel);
            levelItem.setStars(stars[i]);
            levelItem.setScore(scores[i]);
            levelItem.setId(i);
            levels.add(levelItem);
        }
        // Reads the key that play writes, so the last played level survives a restart.
        curLevel = Settings.inst().getIntValue("select_level_last", -1);
    }

    //是否三颗星无缺数据
    public boolean isStarOk(){
        return false;
    }

    public void updateLast() {
        lastLevel = GameData.getLastOpenId();
    }

    public boolean isOpen(int id) {
        if(id<levels.size){
            return levels.get(id).isOpen();
        }
        return false;
    }
}
