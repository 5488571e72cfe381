/*
 * Lets an owner veto resume; it counts as visible unless overridden.
 */
package com.synolix.ox.ui;

public interface OXLifecycleOwner {

    default boolean isUserVisible() {
        return true;
    }
}
