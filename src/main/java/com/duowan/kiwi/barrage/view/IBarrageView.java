/*
 * Adds running state, pausing and untyped barrage input to configuration queries.
 */
package com.duowan.kiwi.barrage.view;

/**
 * A barrage view.
 */
public interface IBarrageView extends IBarrageConfigView {

    boolean isRunning();

    void setPaused(boolean isPaused);

    void addBarrage(Object barrage);

}
