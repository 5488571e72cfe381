/*
 * Two read-only queries a barrage view answers: getQueueLine and isEnabled.
 */
package com.duowan.kiwi.barrage.view;

public interface IBarrageConfigView {

    int getQueueLine();

    boolean isEnabled();

}
