/*
 * About screen that takes its title from a string resource and has one button that opens a store
 * listing through AppUtil.
 */
package com.synolix.scaffold.setting;

import android.view.View;

import butterknife.OnClick;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.scaffold.R;
import com.synolix.scaffold.util.AppUtil;

public class AboutActivity extends OXBaseActivity {
    @Override
    protected String getMiddleTitle() {
        return getString(R.string.about);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(View rootView) {

    }

    @OnClick(R.id.btn_google)
    void onClickGooglePlay(View view) {
        // The package name is passed as it stands to AppUtil, which opens the store page for it.
        AppUtil.openPlayStore(this, "com.example.materialapp");
    }
}
