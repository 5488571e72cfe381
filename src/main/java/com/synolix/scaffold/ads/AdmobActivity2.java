/*
 * Shows an interstitial ad each time its button is pressed. An ad is requested as soon as the view
 * is set up, and a new one is requested whenever an ad is closed, so later taps can show a fresh
 * ad. A tap that comes before an ad has loaded only shows a toast.
 */
package com.synolix.scaffold.ads;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;

public class AdmobActivity2 extends OXBaseActivity {

    private InterstitialAd interstitialAd;

    @BindView(R.id.btn)
    Button mBtn;

    @Override
    public void initView(View root) {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The reload on close is what keeps one ad ready for each tap. Without it, only the first
        // ad could ever be shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mBtn.setOnClickListener(this::showInterstitial);
    }

    private void showInterstitial(View view) {
        // isLoaded stays false until the pending request finishes, so quick taps land in the toast
        // branch.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Kits.ToastUtil.show("广告还在加载中。。。");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_admob2;
    }
}
