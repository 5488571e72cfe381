/*
 * Holds one eagerly created instance of itself in a static field.
 */
package com.synolix.ox.net.upload;

public class UploadHelper {
    private static UploadHelper instance = new UploadHelper();

}
