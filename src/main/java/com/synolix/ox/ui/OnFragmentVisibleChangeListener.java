package com.synolix.ox.ui;

/**
 * 可见状态监听
 */
public interface OnFragmentVisibleChangeListener {

    /**
     * 可见状态改变
     * @param isFragmentVisible 如果可见,则为true,否则为false
     */
    void onFragmentVisibleChange(boolean isFragmentVisible);
}
