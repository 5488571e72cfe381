/*
 * Screen backed by the ark_activity_main layout. It applies immersive styling to one view and
 * keeps a reference to a text view; onCreate2 and finish add no behavior of their own.
 */
package com.synolix.ark.runonly;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.ark.R;

public class ArkMainActivity extends OXBaseActivity {
    TextView arkTextView;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ark_activity_main;
    }

    @Override
    public void initView(View rootView) {
        // Looks views up through the activity rather than rootView, so the layout must already be
        // attached when initView runs.
        ImmersiveUtil.setupImmersiveView(this, findViewById(R.id.immersiveView));

        arkTextView = findViewById(R.id.arkTv);
    }
    @Override
    public void finish() {
        super.finish();
    }
}
