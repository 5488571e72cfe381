package com.duowan.kiwi.barrage.view;

/**
 * A barrage view controller.
 */
public interface IBarrageViewController extends IBarrageView {

    /**
     * Adds isReady, getCurrentTime and prepare on top of IBarrageView's operations.
     */
    boolean isReady();

    long getCurrentTime();

    void prepare();

}
