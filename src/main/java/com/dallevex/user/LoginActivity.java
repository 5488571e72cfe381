/*
 * Transient entry screen that decides which login screen to show. initView configures the
 * AuthnHelper, builds one TokenListener and asks for phone info, first requesting READ_PHONE_STATE
 * on Android M and later; the permission callback resumes the same query. The listener then opens
 * QuickLoginActivity with the returned number or falls back to DefaultLoginActivity, and every
 * path through it finishes this activity.
 */
package com.dallevex.user;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.OXBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends OXBaseActivity {

    private TextView messageView;
    private AuthnHelper authnHelper;
    private TokenListener tokenListener;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_login;
    }


    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_lg_close;
    }

    @Override
    public void initView(View savedInstanceView) {
        messageView = findViewById(R.id.message);
        AuthnHelper.setDebugMode(OXBaseApplication.getApp().isDebugMode());
        authnHelper = AuthnHelper.getInstance(getApplicationContext());
        // Timeout for the SDK calls in milliseconds: 5 * 1000 gives 5 seconds.
        authnHelper.setOverTime(5 * 1000);
        tokenListener = new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                try {
                    int resultCode = jsonObject.getInt("resultCode");
                    // Only result code 103000 with a non-empty securityphone leads to quick login;
                    // any other code, or an empty number, opens the default login screen.
                    if(resultCode == 103000){
                        String sec = jsonObject.getString("securityphone");
                        if(!TextUtils.isEmpty(sec)){
                            startQuickLogin(sec);
                        }else{
                            openDefaultLogin();
                        }
                    }else{
                        openDefaultLogin();
                    }
                } catch (JSONException e) {
                    // A malformed response closes this screen without opening either login screen.
                    e.printStackTrace();
                    finish();
                }

            }
        };
        messageView.setText(R.string.user_preparing_login);
        requestPhoneInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(authnHelper != null){
            authnHelper.delScrip();
        }
    }

    private void requestPhoneInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is matched in onRequestPermissionsResult, which then runs the
                // phone-info query this branch skipped.
                requestPermissions(new String[]{permission.READ_PHONE_STATE}, 1);
            }else{
                authnHelper.getPhoneInfo("YOUR_APP_ID", "YOUR_APP_KEY", tokenListener);

            }
        } else {
            authnHelper.getPhoneInfo("YOUR_APP_ID", "YOUR_APP_KEY", tokenListener);

        }
    }

    private void startQuickLogin(String phone) {
        // The number travels as the activity's extra object, which QuickLoginActivity reads in
        // handleIntent and shows.
        QuickLoginActivity.startActivityWithExtra(this, QuickLoginActivity.class, phone);
        finish();
    }

    private void openDefaultLogin() {
        // finish only marks the activity for closing, so startActivity after it still launches the
        // default screen.
        finish();
        startActivity(new Intent(this, DefaultLoginActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //权限申请回调: 读取手机状态权限
        if(requestCode == 1){
            authnHelper.getPhoneInfo("YOUR_APP_ID", "YOUR_APP_KEY", tokenListener);

        }
    }

}
