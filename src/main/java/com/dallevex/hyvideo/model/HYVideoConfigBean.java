/*
 * Holds one set of player and barrage settings. Each setter stores one field and returns the same
 * bean, so several settings can be chained in one expression before the bean is sent. Being
 * Serializable, the whole bean can be passed as one value.
 */
package com.dallevex.hyvideo.model;

import java.io.Serializable;

/**
 * Player and barrage settings that the config views send with their commands. The enums are also
 * sent by ordinal (values()[ordinal]).
 */
public class HYVideoConfigBean implements Serializable {

    public enum ScaleMode {AspectFit, FillParent, ClipToBounds}

    /**
     * These enums are also sent by ordinal, so adding or reordering constants changes which value
     * a receiver decodes; for example, SPEED_125 is ordinal 2.
     */
    public enum Speed {SPEED_50, SPEED_100, SPEED_125, SPEED_150, SPEED_200}

    public enum Stop {STOP_0, STOP_1, STOP_2, STOP_3}

    public enum Region {REGION_0, REGION_1, REGION_2, REGION_3}

    private float transparent;
    private float fontSize;
    private Region region;
    private Speed speed;
    private Stop stop;

    public HYVideoConfigBean setTransparent(float transparent) {
        this.transparent = transparent;
        return this;
    }

    public HYVideoConfigBean setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public HYVideoConfigBean setRegion(Region region) {
        this.region = region;
        return this;
    }

    public HYVideoConfigBean setSpeed(Speed speed) {
        this.speed = speed;
        return this;
    }

    public HYVideoConfigBean setStop(Stop stop) {
        this.stop = stop;
        return this;
    }
}
