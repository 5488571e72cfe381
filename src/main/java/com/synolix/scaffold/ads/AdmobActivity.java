package com.synolix.scaffold.ads;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.scaffold.R;

/**
 * Banner ad demo (TestActivity's admob_btn): loads one banner into the AdView bound from R.id.adView.
 */
public class AdmobActivity extends OXBaseActivity {

    AdView mAdView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_admob;
    }

    @Override
    public void initView(View root) {
        mAdView = root.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
