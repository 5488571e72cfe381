/*
 * Lazily created singleton that decides by chance whether to show an ad and passes ad unit ids
 * through from DynamicConfig. The holder class creates the instance on first getInstance.
 */
package com.synolix.scaffold.ads;

import com.dallevex.feedback.DynamicConfig;

import java.util.Random;

public class AdmobManager {

    private final Random random = new Random();
    /**
     * -1 marks the percentage as not yet read. It is fetched once and then cached.
     */
    private int adPercent = -1;

    private AdmobManager() {
    }

    private static class InstanceHolder {
        private static final AdmobManager INSTANCE = new AdmobManager();
    }

    public static AdmobManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public boolean shouldShowAd() {
        if (adPercent == -1) {
            adPercent = DynamicConfig.getInstance().getAdShowPercent();
        }

        // nextInt(100) yields 0–99. With a percent of 30, values 0–29 pass, so about 30% of calls
        // return true. 0 never shows, and 100 or more always shows.
        return random.nextInt(100) < adPercent;
    }

    public String getAdUnitId() {
        return DynamicConfig.getInstance().getInterstitialAdId();
    }

    public String getBannerAdId() {
        return DynamicConfig.getInstance().getBannerAdId();
    }
}
