/*
 * Activity that only inflates activity_admob3 and has its button bound. initView adds no
 * behaviour.
 */
package com.synolix.scaffold.ads;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.scaffold.R;

public class AdmobActivity3 extends OXBaseActivity {

    @BindView(R.id.btn)
    Button mBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_admob3;
    }

    @Override
    public void initView(View root) {

    }
}
