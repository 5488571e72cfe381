/*
 * Callback that receives the dialog and the option chosen in it.
 */
package com.synolix.ox.ui;

public interface OptionSelectListener<T> {

    void onOptionSelected(FragmentDialog fragmentDialog, T t);
}
