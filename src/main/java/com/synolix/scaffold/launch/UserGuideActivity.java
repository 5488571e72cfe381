/*
 * Shows a two-page onboarding pager, and each page is a FragmentUserGuide playing a bundled raw
 * video. When the first page's fragment fires its callback, the pager scrolls to the second page.
 * The second page's callback opens MainActivity and closes this screen. Back is disabled, so that
 * callback is the only way out of the guide shown here.
 */
package com.synolix.scaffold.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.scaffold.MainActivity;
import com.synolix.scaffold.R;

public class UserGuideActivity extends OXBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    /**
     * Assigned by UserGuideActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void onBackPressed() {
        // Back is disabled while the guide is shown
    }

    @Override
    public boolean shouldApplyImmersive() {
        return true;
    }

    @Override
    public void initView(View view) {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    // Builds an android.resource URI that addresses the raw resource guide_video1
                    // by name inside this app's package. isEnd is false here and true on the
                    // second page.
                    bundle.putString("videoUrl", "android.resource://" + getPackageName() + "/raw/" + "guide_video1");
                    bundle.putBoolean("isEnd", false);
                    FragmentUserGuide fragmentUserGuide = FragmentUserGuide.newInstance(FragmentUserGuide.class, bundle);
                    fragmentUserGuide.setCallback(() -> goToSecondPage());
                    return fragmentUserGuide;

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", "android.resource://" + getPackageName() + "/raw/" + "guide_video2");
                    bundle.putBoolean("isEnd", true);
                    FragmentUserGuide userGuide0 = FragmentUserGuide.newInstance(FragmentUserGuide.class, bundle);
                    userGuide0.setCallback(() -> finishGuide());
                    return userGuide0;
                }
            }

            private void goToSecondPage() {
                mViewPager.setCurrentItem(1, true);
            }

            private void finishGuide() {
                openHomeScreen();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    private void openHomeScreen() {
        Intent intent = new Intent(UserGuideActivity.this, MainActivity.class);
        startActivity(intent);
        UserGuideActivity.this.finish();
        // Both animation ids are the same no-animation resource, which replaces the default
        // transition as this activity closes.
        UserGuideActivity.this.overridePendingTransition(R.anim.ox_no_anim, R.anim.ox_no_anim);
    }
}
