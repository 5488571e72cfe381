// Stand-in for the Google Mobile Ads SDK (not served): the one banner size its callers name.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
