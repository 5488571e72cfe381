/*
 * One-tap operator login screen. It shows the number passed in by LoginActivity, the operator name
 * and an agreement line with links. The login button obtains READ_PHONE_STATE, gets an operator
 * token through AuthnHelper.loginAuth and submits it with UdbMarsApi.loginMobileQuick2. The answer
 * comes back through loginHandler, registered with LoginProxy for this activity's lifetime:
 * success completes the login through FastLoginUtil and closes the screen, while failure or
 * timeout dismisses the loading dialog and reports. The token, operatorType and loadingDialog
 * fields are shared by these steps.
 */
package com.dallevex.user;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.OXConstant;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.MaterialLoadingDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.LoginEvent;
import com.huyaudbunify.handler.HYHandler;
import com.hysdkproxy.LoginProxy;

import org.json.JSONException;
import org.json.JSONObject;

import tv.master.udb.udb.UdbMarsApi;

public class QuickLoginActivity extends OXBaseActivity implements View.OnClickListener {
    private AuthnHelper authnHelper;
    private TextView phoneNumView;
    private TextView operatorView;
    private TextView loginButton;

    private TextView defaultLoginView;
    private TextView policyView;
    private CheckBox policyCheckBox;
    /**
     * Shown from startLogin until loginHandler or the token callback reports back, and set to null
     * in onDestroy.
     */
    private MaterialLoadingDialog loadingDialog;
    /**
     * Operator token from loginAuth; submitLoginToken sends it and resets it to null.
     */
    private String token;

    /**
     * Set once in initView from getOperatorType, then used for the operator name, the policy link
     * and the token submission.
     */
    private int operatorType;
    private String phoneNumber;
    private HYHandler loginHandler;

    @Override
    public int getLayoutId() {
        return R.layout.user_quick_login_activity;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_close;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // initView shows this value, so it relies on handleIntent having run first.
        phoneNumber = intent.getStringExtra(extraObjectKey);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Registered with LoginProxy here and removed in onDestroy. The handler captures this
        // activity, so it must not outlive it. Success completes the login and closes this screen.
        loginHandler = new LoginHandler(QuickLoginActivity.this,Looper.getMainLooper()){
            @Override
            @HYHandler.MessageHandler(message = 110004)
            public void onAuthMessageRes(LoginEvent.LoginResNGEvent loginResNGEvent) {
                super.onAuthMessageRes(loginResNGEvent);
            }

            @Override
            public void loginFailed(AuthEvent.LoginEvent event) {
                // The screen stays open after a failure so the user can retry or switch to default
                // login.
                dismissLoadingDialog();
                Kits.ToastUtil.show(getResources().getText(R.string.user_login_fail) + event.description, 0);
                RouteServiceManager.getUserService().onLoginFailed();
                RouteServiceManager.getUserService().showLoginFailed(QuickLoginActivity.this);
                // Other screens learn of the failure through QUICK_LOGIN_FAILED, posted with a
                // null payload.
                BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.QUICK_LOGIN_FAILED, null));
            }

            @Override
            public void timeout(AuthEvent.TimeoutEvent event) {
                // Unlike loginFailed, a timeout neither notifies the user service nor posts a bus
                // event.
                dismissLoadingDialog();
                Kits.ToastUtil.show(getResources().getText(R.string.user_login_fail) + event.description, 0);
            }

            @Override
            public void loginSuccess(AuthEvent.LoginEvent event) {
                dismissLoadingDialog();
                // A fresh FastLoginUtil is enough here because fastLogin reads none of its fields;
                // the image URL is always passed empty.
                new FastLoginUtil().fastLogin(event.mobileMask, event.thirdPartyInfo == null ? "" : event.thirdPartyInfo.nickname, "");
                // Closing the screen also runs onDestroy, which unregisters this handler.
                finish();
            }
        };
        LoginProxy.getInstance().addHandler(loginHandler);

    }

    @Override
    public void initView(View savedInstanceView) {
        authnHelper = AuthnHelper.getInstance(getApplicationContext());
        loadingDialog = new MaterialLoadingDialog(this);
        phoneNumView = findViewById(R.id.tv_phone_num);
        phoneNumView.setText(phoneNumber);
        operatorView = findViewById(R.id.tv_operater);
        // The type is read before the operator name and setupPolicyText need it.
        operatorType = getOperatorType();
        String operator = "";
        // Types 1 to 3 map to an operator name; any other value leaves the name empty in the
        // formatted text.
        if (operatorType == 1) {
            operator = "中国移动";
        } else if (operatorType == 2) {
            operator = "中国联通";
        } else if (operatorType == 3) {
            operator = "中国电信";
        }
        operatorView.setText(String.format(getString(R.string.quick_login_operater), operator));
        defaultLoginView = findViewById(R.id.default_login);
        defaultLoginView.setOnClickListener(this);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        setupPolicyText();
    }

    private void setupPolicyText() {
        policyView = findViewById(R.id.tv_login_policy);
        policyCheckBox = findViewById(R.id.checkbox_policy);
        // When isHuaweiChannel() is true the box starts unchecked and a toast asks the user to
        // tick it; otherwise it starts checked.
        policyCheckBox.setChecked(!isHuaweiChannel());
        if(isHuaweiChannel()){
            Kits.ToastUtil.show(R.string.user_select_user_login_protocol);
        }
        policyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        String policy = null;
        String policyName = "";
        // The operator's own terms link follows operatorType; for a type outside 1 to 3 the URL
        // stays null and the name empty, so that link becomes a zero-length span.
        if (operatorType == 1) {
            policy = "https://wap.cmpassport.com/resources/html/contract.html";
            policyName = "中国移动认证服务条款";
        } else if (operatorType == 2) {
            policy = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
            policyName = "中国联通认证服务协议";
        } else if (operatorType == 3) {
            policy = "https://e.189.cn/sdk/agreement/detail.do";
            policyName = "中国电信天翼账号服务条款";
        }
        // The text is assembled in this order: the agree prefix, the operator terms, the user
        // agreement, a separator, the privacy policy and the closing content.
        policyView.setText(getString(R.string.user_policy_agree));
        SpannableString span = new SpannableString(policyName);
        final String finalPolicy = policy;
        final String finalPolicyName = policyName;
        // Each span covers its whole appended string, is drawn white and underlined, and opens its
        // page in OXWebActivity.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OXWebActivity.start(QuickLoginActivity.this,finalPolicy,finalPolicyName);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(true);
            }
        }, 0, policyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyView.append(span);

        // The brackets add two characters to the title, so for a 4-character title the span runs
        // from 0 to 6.
        String agreement = "《" + getResources().getText(R.string.user_agreement) + "》";

        SpannableString spanAgreement = new SpannableString(agreement);
        spanAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = OXConstant.siteUrl + "agreement.html";
                OXWebActivity.start(QuickLoginActivity.this,url, Kits.Res.getString(R.string.user_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(true);
            }
        }, 0, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyView.append(spanAgreement);

        policyView.append("、");

        String privacy = "《" + getResources().getText(R.string.user_privacy) + "》";

        SpannableString spanPrivacy = new SpannableString(privacy);
        spanPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = OXConstant.siteUrl + "privacy.html";
                OXWebActivity.start(QuickLoginActivity.this,url, Kits.Res.getString(R.string.user_privacy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(true);
            }
        }, 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        policyView.append(spanPrivacy);
        policyView.append(getString(R.string.user_policy_content));
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight hides the tint a tapped link would otherwise get.
        policyView.setHighlightColor(Color.TRANSPARENT);
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        policyView.setLongClickable(false);
    }

    private void openDefaultLogin() {
        startActivity(new Intent(this, DefaultLoginActivity.class));
        finish();
    }

    private boolean isHuaweiChannel() {
        return ("huawei").equalsIgnoreCase(OXBaseApplication.getApp().getChannel());
    }

    private void requestPhoneStateAndLogin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is matched in onRequestPermissionsResult, which then calls
                // startLogin.
                requestPermissions(new String[]{permission.READ_PHONE_STATE}, 2);
            } else {
                startLogin();
            }
        } else {
            startLogin();
        }

    }

    private void startLogin() {
        // The dialog cannot be cancelled, so it stays until a callback dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.user_login_progress));
        loadingDialog.show();
        // A token from loginAuth that has not been submitted yet is used without asking the
        // operator again.
        if (!Kits.Empty.isEmpty(token)) {
            submitLoginToken();
            return;
        }
        authnHelper.loginAuth("YOUR_APP_ID", "YOUR_APP_KEY", new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject result) {
                // The raw operator response is reported before it is parsed, so failed attempts
                // are reported too.
                UdbMarsApi.reportCarrierStatus(1, result);
                try {
                    int resultCode = result.getInt("resultCode");
                    // The token is kept before the result code is checked; optString gives an
                    // empty string when it is absent.
                    token = result.optString("token");
                    // Only result code 103000 submits the token; any other code dismisses the
                    // dialog and shows resultDesc in a toast.
                    if (resultCode == 103000) {
                        submitLoginToken();
                    } else {
                        dismissLoadingDialog();
                        String errorMsg = result.getString("resultDesc");
                        Kits.ToastUtil.show(String.format(getString(R.string.user_one_key_login_fail_with_code), errorMsg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response only closes the dialog, and the screen stays for
                    // another try.
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void submitLoginToken() {
        // The dialog stays up after this call, and loginHandler dismisses it when the proxied
        // result arrives.
        UdbMarsApi.loginMobileQuick2(operatorType, token);
        // Clearing the token means each one is submitted at most once, and the next startLogin
        // asks the operator again.
        token = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //权限申请回调: 读取手机状态权限
        if (requestCode == 2) {
            // Resumes the login that requestPhoneStateAndLogin deferred while the permission
            // dialog was open.
            startLogin();
        }
    }

    private void dismissLoadingDialog() {
        // It does nothing when the dialog is null or already hidden, so every callback path and
        // onDestroy can call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.default_login) {
            openDefaultLogin();
        } else if (id == R.id.btn_login) {
            requestPhoneStateAndLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before dropping the reference avoids leaking the dialog's window when the
        // activity goes away.
        dismissLoadingDialog();
        loadingDialog = null;
        if (loginHandler != null) {
            LoginProxy.getInstance().removeHandler(loginHandler);
        }
    }

    /**
     * 获取运营商类型
     *
     * @return 1:中国移动  2:中国联通 3:中国电信，无法获取时返回1
     */
    private int getOperatorType() {
        JSONObject result = authnHelper.getNetworkType(this);
        if (null != result) {
            try {
                // operatortype arrives as a string, so "3" parses to 3, while "0" or a negative
                // value falls through to the default.
                int networkType = Integer.parseInt(result.getString("operatortype"));
                if (networkType > 0) {
                    return networkType;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }
}
