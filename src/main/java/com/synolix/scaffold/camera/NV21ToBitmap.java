/*
 * Declares a public class in the camera package that has no fields or methods.
 */
package com.synolix.scaffold.camera;

public class NV21ToBitmap {
}
