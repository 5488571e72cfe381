/*
 * One selectable entry: title shown, value passed to listener when chosen.
 */
package com.synolix.ox.ui;

public class DialogOption {
    public Object value;
    public String title;

    public OptionSelectListener listener;
}
