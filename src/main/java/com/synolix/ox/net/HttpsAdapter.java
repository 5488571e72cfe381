/*
 * Declares a class whose only member is an empty nested SSLParams class.
 */
package com.synolix.ox.net;

public class HttpsAdapter {
    public static class SSLParams {
    }
}
