package com.synolix.scaffold.feedback;

import android.view.View;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.scaffold.R;

/**
 * The feedback screen of the side menu: hosts FeedbackFragment, which has its own back button.
 */
public class FeedBackActivity extends OXBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(View root) {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, FeedbackFragment.newInstance(FeedbackFragment.class))
                    .commitAllowingStateLoss();
        }
    }
}
