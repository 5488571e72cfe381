/*
 * Runs the login screen: a DefaultLoginFragment for phone and SMS-code entry, three third-party
 * buttons, and agreement and privacy links. A LoginHandler built in onCreate2 receives login,
 * timeout and SMS results from LoginProxy. It is registered in onResume and removed in onPause and
 * finish, so it only gets results while the screen is in front. SMS results drive the fragment
 * through showCodeInput and startCountdown. A failure with code 2001 sets needBindPhone and
 * switches the panel to a bind-phone state, which refreshLoginPanel then keeps. A successful login
 * calls fastLogin and finishes, and finish posts LOGIN_ABORTED whenever LoginUtil reports no
 * login.
 */
package com.dallevex.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synolix.ox.OXConstant;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.exception.ApiException;
import com.synolix.ox.moduleservice.IUmengService;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.MaterialLoadingDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.UIUtil;
import com.dallevex.EventConstant;
import com.huyaudbunify.bean.ResBindAuth;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.LoginEvent;
import com.huyaudbunify.handler.HYHandler;
import com.huyaudbunify.inter.HuyaAuthCallBack;
import com.hysdkproxy.LoginProxy;

import timber.log.Timber;

import tv.master.udb.udb.UdbMarsApi;

public class DefaultLoginActivity extends OXBaseActivity {

    private LinearLayout thirdLoginLayout;
    private Button facebookButton;
    private Button twitterButton;
    private Button googleButton;
    private TextView protocolText;
    private LinearLayout protocolLayout;
    private ImageView closeButton;
    private ImageView backButton;
    private TextView loginText;
    private DefaultLoginFragment loginFragment;
    private MaterialLoadingDialog loadingDialog;

    /**
     * Created in onCreate2 and added to or removed from LoginProxy by the lifecycle methods below.
     */
    private HYHandler loginHandler;

    /**
     * Starts at 5 and is overwritten only by handleThirdLoginResult. loginSuccess uses it to
     * choose the phone source and whether a bind-phone call is needed.
     */
    private int loginType = 5;

    /**
     * 是否需要绑定手机号
     */
    private boolean needBindPhone;

    /**
     * 第三方登陆的返回结果
     */
    private IUmengService.ThirdLoginResult thirdLoginResult;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_default_login;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_lg_close;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // The handler is bound to the main looper, and its callbacks update this activity's views
        // and the fragment.
        loginHandler = new LoginHandler(this, Looper.getMainLooper()) {
            @Override
            @HYHandler.MessageHandler(message = 110004)
            public void onAuthMessageRes(LoginEvent.LoginResNGEvent event) {
                // Only delegates to the superclass; the annotation ties this override to message
                // 110004.
                super.onAuthMessageRes(event);
            }

            @Override
            public void loginSuccess(AuthEvent.LoginEvent event) {
                String mobileMask = event.mobileMask;
                mobileMask = loginFragment.getFullPhone();
                // With loginType 5 and a stored phone p in the fragment, the fragment's "086" + p
                // is used. In every other case the event's mobileMask is used.
                if (5 != loginType || !Kits.NonEmpty.check(mobileMask)) {
                    // 非短信登录或没有手机号时，使用返回的手机号
                    mobileMask = event.mobileMask;
                }
                // Both values default to "" and take the third-party info only when it is present
                // and non-empty.
                String nickName = "";
                String avatarUrl = "";
                if (null != event.thirdPartyInfo) {
                    if (!TextUtils.isEmpty(event.thirdPartyInfo.nickname)) {
                        nickName = event.thirdPartyInfo.nickname;
                    }
                    if (!TextUtils.isEmpty(event.thirdPartyInfo.imageUrl)) {
                        avatarUrl = event.thirdPartyInfo.imageUrl;
                    }
                }
                // A bind call is made only for types 1 to 3 while needBindPhone is set. It reads
                // thirdLoginResult directly, so handleThirdLoginResult must have run first.
                // fastLogin and finish below run as soon as the call returns, not from its
                // callback.
                if ((1 == loginType
                        || 2 == loginType
                        || 3 == loginType)
                        && needBindPhone) {
                    UdbMarsApi.bindAuth2(1, "", thirdLoginResult.token,
                            thirdLoginResult.userId, getThirdPartyType(loginType),
                            new HuyaAuthCallBack(ResBindAuth.class) {
                                @Override
                                public void hyCallBack(Object response) {
                                    handleAuthResult((ResBindAuth) response);
                                }

                                public void handleAuthResult(ResBindAuth resBindAuth) {
                                    String loginToken = thirdLoginResult == null ? ""
                                            : thirdLoginResult.userName;
                                    String avatarUrl = thirdLoginResult == null ? ""
                                            : thirdLoginResult.avatarUrl;
                                    // ret 0 clears needBindPhone. Any other ret closes the loading
                                    // dialog and shows the header's description.
                                    if (resBindAuth.getHeader().getRet() == 0) {
                                        needBindPhone = false;
                                    } else {
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                        Kits.ToastUtil.show(resBindAuth.getHeader().getDescription());
                                    }
                                }
                            });
                }
                // fastLogin gets the chosen phone, nickname and avatar, and the screen then
                // closes.
                new FastLoginUtil().fastLogin(mobileMask, nickName, avatarUrl);
                finish();
            }

            @Override
            public void loginFailed(AuthEvent.LoginEvent event) {
                // 2001 keeps the screen open in bind-phone mode. It shows the close button and the
                // bind_phone title, hides the third-party row and back button, and shows the
                // fragment's send-code button.
                if (event.errCode == 2001) {
                    // 绑定手机号
                    needBindPhone = true;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loginText.setText(Kits.Res.getString(R.string.bind_phone));
                    closeButton.setVisibility(View.VISIBLE);
                    thirdLoginLayout.setVisibility(View.GONE);
                    loginText.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    loginFragment.setSendCodeVisibility(View.VISIBLE);
                } else {
                    // Any other error code shows a toast and posts LOGIN_ABORTED. It then resets
                    // the hal service, clears the user session and closes the dialog, leaving the
                    // screen open.
                    Kits.ToastUtil.show(getResources().getText(R.string.user_login_fail) + event.description,
                            Toast.LENGTH_SHORT);
                    BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.LOGIN_ABORTED, null));
                    RouteServiceManager.getHalService().reset();
                    RouteServiceManager.getUserService().clearSession(DefaultLoginActivity.this);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void timeout(AuthEvent.TimeoutEvent event) {
                // Unlike loginFailed, a timeout only closes the dialog and shows a toast; the
                // session and the event bus are left untouched.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Kits.ToastUtil.show(getResources().getText(R.string.user_login_fail) + event.description,
                        Toast.LENGTH_SHORT);
            }

            @Override
            public void smsSendSuccess(AuthEvent.SendSmsEvent event) {
                Kits.ToastUtil.show(getResources().getText(R.string.user_sended), Toast.LENGTH_SHORT);
                // The code input is shown and the fragment's 60-second resend countdown starts
                // only after the SMS is confirmed sent.
                loginFragment.showCodeInput();
                loginFragment.startCountdown();
            }

            @Override
            public void smsSendFailed(AuthEvent.SendSmsEvent event) {
                Kits.ToastUtil.show(event.description);
            }
        };
    }

    @Override
    public void initView(View rootView) {
        ImmersiveUtil.setStatusBarColor(this, 0xFF7B33FF, false);
        // Views are looked up first, because the setup helpers below attach listeners to them.
        thirdLoginLayout = findViewById(R.id.ll_third_login);
        facebookButton = findViewById(R.id.btn_fb);
        twitterButton = findViewById(R.id.btn_twitter);
        googleButton = findViewById(R.id.btn_google);
        protocolText = findViewById(R.id.protocol_tv);
        protocolLayout = findViewById(R.id.protocol_ll);
        closeButton = findViewById(R.id.close_btn);
        backButton = findViewById(R.id.login_back);
        loginText = findViewById(R.id.login_tv);
        // The fragment is added by a committed transaction. The loginFragment field is set at
        // once, but the fragment's own views exist only once that transaction has run.
        addLoginFragment();
        setupCloseAndBackButtons();
        setupProtocolText();

        // Loading框
        loadingDialog = new MaterialLoadingDialog(this);
        UIUtil.applyPressEffect(facebookButton, twitterButton, googleButton);
        setupThirdLoginButtons();
    }

    public void setupCloseAndBackButtons() {
        // Close simply finishes, which posts LOGIN_ABORTED if no login happened.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Back collapses the phone form into the sign-in panel and also hides the fragment's
        // send-code button and code input.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoginPanel(View.GONE);
                loginFragment.setSendCodeVisibility(View.GONE);
            }
        });
    }

    private void setupThirdLoginButtons() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any of the three buttons shows the same loading dialog, which cannot be
                // cancelled by the user.
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage(getString(R.string.user_login_progress));
                loadingDialog.show();
                if (v != facebookButton && v != twitterButton) {
                    Button button = googleButton;
                }
            }

            private void handleThirdLogin(int loginType, IUmengService.ThirdLoginResult result)
                    throws Exception {
                handleThirdLoginResult(result, loginType);
            }

            // Closes the dialog and shows a message only for an ApiException with code 1000002;
            // other errors are dropped silently.
            private void handleLoginError(Throwable throwable) throws Exception {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    if (apiException.getCode() == 1000002) {
                        Kits.ToastUtil.show(apiException.getMessage());
                    }
                }
            }
        };
        facebookButton.setOnClickListener(listener);
        twitterButton.setOnClickListener(listener);
        googleButton.setOnClickListener(listener);
    }

    private void addLoginFragment() {
        loginFragment = new DefaultLoginFragment();
        // The fragment is added under the tag "register" into frame_content.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_content, loginFragment, "register").commit();
    }

    /**
     * 更新登录页面的状态和UI
     */
    public void updateLoginPanel(final int visibility) {
        // The back button's visibility decides the layout. GONE restores the sign-in panel: close
        // button, third-party row, protocol and the ox_signin title. Any other value hides the
        // close button, third-party row and title, and leaves the protocol row as it was.
        backButton.setVisibility(visibility);
        if (backButton.getVisibility() == View.GONE) {
            closeButton.setVisibility(View.VISIBLE);
            thirdLoginLayout.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            loginText.setText(Kits.Res.getString(R.string.ox_signin));
        } else {
            closeButton.setVisibility(View.GONE);
            thirdLoginLayout.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
        }
    }

    public void refreshLoginPanel(final int visibility) {
        // While a phone bind is pending, the bind-phone layout is forced and the requested
        // visibility is ignored. This keeps fragment touches from restoring the third-party row.
        // Otherwise the method behaves like updateLoginPanel.
        if (needBindPhone) {
            closeButton.setVisibility(View.VISIBLE);
            thirdLoginLayout.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            return;
        }
        backButton.setVisibility(visibility);
        if (backButton.getVisibility() == View.GONE) {
            closeButton.setVisibility(View.VISIBLE);
            thirdLoginLayout.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            loginText.setText(Kits.Res.getString(R.string.ox_signin));
        } else {
            closeButton.setVisibility(View.GONE);
            thirdLoginLayout.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
        }
    }

    private void setupProtocolText() {
        // Appending "" turns each resource CharSequence into a plain String, so the span lengths
        // below are plain character counts.
        String agreement = getResources().getText(R.string.user_agreement) + "";
        String privacy = getResources().getText(R.string.user_privacy) + "";
        // The line is assembled in order: the lead-in text, then the clickable agreement, then the
        // "and" text, then the clickable privacy link.
        protocolText.setText(R.string.user_login_means_agree);
        SpannableString agreetv = new SpannableString(agreement);
        agreetv.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Each link is drawn white and underlined regardless of the TextView's own text
                // color.
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
                // Opens the siteUrl + "agreement.html" page inside OXWebActivity, titled with the
                // agreement string.
                String agreeMent = OXConstant.siteUrl + "agreement.html";
                OXWebActivity.start(DefaultLoginActivity.this, agreeMent,
                        Kits.Res.getString(R.string.user_agreement));
            }
        }, 0, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the tap background. LinkMovementMethod is what lets the
        // ClickableSpans receive clicks at all.
        protocolText.setHighlightColor(Color.TRANSPARENT);
        protocolText.append(agreetv);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setLongClickable(false);

        protocolText.append(getResources().getText(R.string.user_and));
        SpannableString privacyS = new SpannableString(privacy);
        privacyS.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
                String privacy = OXConstant.siteUrl + "privacy.html";
                OXWebActivity.start(DefaultLoginActivity.this, privacy,
                        Kits.Res.getString(R.string.user_privacy));
            }
        }, 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolText.setHighlightColor(Color.TRANSPARENT);
        protocolText.append(privacyS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume so login callbacks reach this screen only while it is in the
        // foreground.
        LoginProxy.getInstance().addHandler(loginHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed on pause. finish also removes it, so it is gone even before pause runs.
        LoginProxy.getInstance().removeHandler(loginHandler);
    }

    private void handleThirdLoginResult(IUmengService.ThirdLoginResult result,
            int thirdPartyType) {
        Timber.d(result.toString());
        // The type and result are stored before the login call, so loginSuccess can later decide
        // on binding and read the token and userId.
        loginType = thirdPartyType;
        thirdLoginResult = result;
        String token = result.token;
        ThirdLoginOption thirdLoginOption = new ThirdLoginOption();
        thirdLoginOption.oauthType = "1";
        // partnerUid is set only for types 1 and 2. For type 3 it keeps whatever ThirdLoginOption
        // defaults to.
        if (thirdPartyType == 1
                || thirdPartyType == 2) {
            thirdLoginOption.partnerUid = result.userId;
        }
        UdbMarsApi.thirdLogin2(getThirdPartyType(thirdPartyType), token, thirdLoginOption);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each ACTION_DOWN outside the focused EditText, the keyboard is hidden. The event is
        // still passed to super, so the touch also reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    protected boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Returns false when the focus is not an EditText, so touches never hide the keyboard
        // then. The bounds are strict: a touch exactly on an edge counts as outside. Example: a
        // field at left 40, top 200, size 300x50 contains points with 40<x<340 and 200<y<250, so
        // (100,260) returns true.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null window token means there is no window to close the keyboard from, so nothing is
        // done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The dialog is nulled after closing it, and the handler callbacks check for null before
        // dismissing.
        loadingDialog = null;
    }

    @Override
    public void finish() {
        super.finish();
        if (loginHandler != null) {
            LoginProxy.getInstance().removeHandler(loginHandler);
        }

        // Any exit without a login (close, back out, or a failure the user leaves) tells listeners
        // that the login was aborted.
        if (!LoginUtil.isLoggedIn(this)) {
            BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.LOGIN_ABORTED, null));
        }
    }

    public int getThirdPartyType(int target) {
        return -1;
    }
}
