/*
 * Bean pairing a barrage style, expected to be one of the STYLE_ constants, with a color string;
 * it has no setters, and the constructor does not check the style value.
 */
package com.dallevex.hyvideo.video;

import com.synolix.ox.base.BaseBean;

/**
 * 添加弹幕对象
 */
public class BarrageAddInfo implements BaseBean {
    public static final int STYLE_TOP = 1;
    public static final int STYLE_BOTTOM = 2;
    public static final int STYLE_WALK = 3;
    private int style;
    private String color;

    public BarrageAddInfo(int style, String color) {
        this.style = style;
        this.color = color;
    }

    public int getStyle() {

        return style;
    }


    public String getColor() {
        return color;
    }
}
