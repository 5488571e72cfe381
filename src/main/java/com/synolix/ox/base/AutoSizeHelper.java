/*
 * Process-wide density scaler. init records the system density and scaled density and derives a
 * target density from the screen size against a 375 by 667 design. applyDensity then overwrites
 * DisplayMetrics with that target, and the application calls it from getResources.
 */
package com.synolix.ox.base;

import android.app.Application;
import android.util.DisplayMetrics;

import com.synolix.ox.OXConstant;
import com.synolix.ox.utils.Kits;

public class AutoSizeHelper {
    private static AutoSizeHelper instance;
    private boolean initialized = false;
    /**
     * The ratio scaledDensity/density taken at init preserves the user's font scale when density
     * is rewritten.
     */
    private float density;
    private float scaledDensity;
    private float sizeScale;
    private AutoSizeHelper() {
    }

    public synchronized static AutoSizeHelper getInstance() {
        if (instance == null) {
            instance = new AutoSizeHelper();
        }
        return instance;
    }

    public void init(Application context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;

        if (OXConstant.appMode == OXConstant.AppMode.PORTRAIT) {
            // Portrait scales by width only. For example, a screen width of 1080 gives 1080 / 375
            // = 2.88.
            sizeScale = Kits.Dimens.getScreenWidth() * 1.0f / 375;
        } else {
            // Averages the width-based and height-based factors, so neither dimension alone
            // decides the scale.
            sizeScale = Kits.Dimens.getScreenHeight() * 0.5f / 667 + Kits.Dimens.getScreenWidth() * 0.5f / 375;
        }

        // Set last so getResources does not apply density before sizeScale is computed.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * attach to this={@link Application#getResources()}
     *
     * @param displayMetrics call this from this=#getResources()
     */
    public void applyDensity(DisplayMetrics displayMetrics) {
        // Skips work when the metrics already carry the target density.
        if (displayMetrics == null || displayMetrics.density == sizeScale) {
            return;
        }
        // Worked example: a sizeScale of 2.88 gives 2.88 × 160 = 460.8, truncated to a densityDpi
        // of 460. With system density 3.0 and scaledDensity 3.3, the scaled density becomes 2.88 ×
        // 1.1 = 3.168.
        final int targetDensityDpi = (int) (sizeScale * DisplayMetrics.DENSITY_DEFAULT);
        final float targetDensity = sizeScale;
        final float targetScaledDensity = targetDensity * (scaledDensity / density);
        // Mutates the passed metrics in place; no copy is made.
        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetScaledDensity;
        displayMetrics.densityDpi = targetDensityDpi;
    }
}
