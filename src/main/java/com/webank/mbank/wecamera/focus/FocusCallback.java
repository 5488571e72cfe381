/*
 * Declares an empty abstract class in the focus package with no members.
 */
package com.webank.mbank.wecamera.focus;

public abstract class FocusCallback {
}
