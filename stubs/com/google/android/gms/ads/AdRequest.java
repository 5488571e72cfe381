// Stand-in for the Google Mobile Ads SDK (not served): a request carries nothing, since ads never load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    /** The code every load fails with: no ad to fill the slot. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Every load fails with no fill; the failure is posted, so a listener set right after loadAd still hears it. */
    static void failLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
