/*
 * Adds texture loading by asset file name and texture and surface readiness checks.
 */
package com.duowan.kiwi.barrage.view;

/**
 * GL barrage view
 */
public interface IGLBarrageView extends IBarrageView {

    void loadTexture(String assetFileName);

    boolean isTextureReady();

    boolean isSurfaceCreated();

}
