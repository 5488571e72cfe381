/*
 * Private-constructor holder of an Intent with request code, result code and flags defaulting to
 * -1.
 */
package com.synolix.ox.router;

import android.content.Intent;

public class Router {

    private Router() {

    }

    private int requestCode = -1;
    private int resultCode = -1;
    private int flags = -1;
    private Intent intent = new Intent();

}
