package com.synolix.scaffold.launch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;
import com.synolix.scaffold.util.LinkUtil;
import com.synolix.scaffold.util.MemoryKV;

public class ThirdPartyActivity extends OXBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken out of OXActivityManager at once, since this screen finishes below on every path.
        OXActivityManager.getInstance().removeActivity(this);
        Uri uri = null;
        Intent intent = getIntent();
        long pushId = 0;
        if (intent != null) {
            uri = intent.getData();
            // pushId stays 0 when the extra is absent.
            pushId = intent.getLongExtra("pushId", 0);
        }
        // Once the launcher has run, the link opens directly. Otherwise the URL is parked in
        // MemoryKV as the launch URL, which the home screen opens, and the launcher is started.
        if (uri != null) {
            MemoryKV.setPushId(pushId);
            if (LauncherActivity.launched) {
                LinkUtil.openLink(this, uri.toString());
                Kits.ClipboardUtil.clear();
            } else {
                MemoryKV.setLaunchUrl(uri.toString());
                Intent launchIntent = new Intent(this, LauncherActivity.class);
                startActivity(launchIntent);
            }
        }
        // Runs even when there is no intent or no data.
        finish();
    }
}
