/*
 * Lists the layouts SpriteFont.render chooses between. parse accepts only CENTER and V_SHOW, and
 * maps any other text, null included, to LEFT.
 */
package com.my.ui.core.tool;

import org.apache.commons.lang3.StringUtils;

public enum SpriteFontShowType {
    LEFT, LEFT_RIGHT, CENTER, CENTER_SCALE, TOP_BOTTOM, V_SHOW, V_SHOW_CENTER, V_SHOW_LEFT, V_SHOW_LEFT_RIGHT;

	public static SpriteFontShowType parse(String type){
	    if(StringUtils.equals(type, "CENTER")){
	        return CENTER;
        }
        if(StringUtils.equals(type, "V_SHOW")){
	        return V_SHOW;
        }
        return LEFT;
    }

}
