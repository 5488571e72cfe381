// Stand-in for the Google Mobile Ads SDK (not served): a request carries nothing, since ads never load.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code every load fails with: no ad to fill the slot. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
