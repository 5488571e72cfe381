/*
 * Phone-number and SMS-code form shown inside DefaultLoginActivity. An 11-character number enables
 * the send button unless a countdown is running. Sending calls sendLoginSms with a "086" prefix,
 * and the activity's handler then calls showCodeInput and startCountdown once the SMS is sent. A
 * complete code from VerificationCodeInput is passed to loginBySms together with the stored phone.
 * The form is moved above the soft keyboard through KeyboardHeightProvider, and touches and edits
 * call refreshLoginPanel on the host activity.
 */
package com.dallevex.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.utils.KeyboardHeightObserver;
import com.synolix.ox.utils.KeyboardHeightProvider;
import com.synolix.ox.utils.Kits;

import tv.master.udb.udb.UdbMarsApi;

public class DefaultLoginFragment extends OXBaseFragment
        implements View.OnClickListener, KeyboardHeightObserver {

    private EditText phoneInput;
    private ImageView cleanButton;
    /**
     * Captured only when send is pressed. Later edits to the field do not change the number used
     * by submitVerifyCode and getFullPhone until the next send.
     */
    private String phone;
    private String verifyCode;
    private TextView sendCodeButton;
    /**
     * 0 means no countdown is running, and the send button may only be enabled then.
     */
    private long countdownSeconds = 0;
    private ConstraintLayout phoneAndCodeLayout;
    private VerificationCodeInput codeInput;
    private KeyboardHeightProvider keyboardProvider;

    /**
     * Runs 60 000 ms in total and ticks every 1000 ms. countdownSeconds keeps the value of the
     * last tick until onFinish sets it back to 0.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59 400 ms left shows as 59.
            long seconds = millisUntilFinished / 1000;
            String text = seconds + "";
            countdownSeconds = seconds;
            sendCodeButton.setText(String.format(getString(R.string.user_get_again), text));
            sendCodeButton.setEnabled(false);
        }

        public void onFinish() {
            countdownSeconds = 0;
            sendCodeButton.setText(R.string.user_get_again_n);
            sendCodeButton.setEnabled(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_login;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        sendCodeButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Height 0 means the keyboard is closed. Since setY works by changing the translation,
        // resetting the translation to 0 returns the form to its layout position.
        if (height == 0) {
            phoneAndCodeLayout.setTranslationY(0);
        } else {
            // Example: screen 2000, keyboard 800, form 400 gives spare 800, so the form is placed
            // at y 400, centred in the free space. A negative spare places its top above the
            // screen so its bottom stays above the keyboard.
            int spareHeight =
                    Kits.Dimens.getScreenHeight(getActivity()) - height - phoneAndCodeLayout.getHeight();
            if (spareHeight > 0) {
                phoneAndCodeLayout.setY(spareHeight * 0.5f);
            } else {
                phoneAndCodeLayout.setY(spareHeight);
            }
        }
    }

    @Override
    public void initView(View view) {
        phoneInput = view.findViewById(R.id.edit_phone);
        cleanButton = view.findViewById(R.id.clean_btn);
        phoneAndCodeLayout = view.findViewById(R.id.phone_and_code);
        sendCodeButton = view.findViewById(R.id.btn_send_verification_code);
        // Stays disabled until the field holds exactly 11 characters.
        sendCodeButton.setEnabled(false);
        codeInput = view.findViewById(R.id.verificationCodeInput);
        codeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onCodeComplete(String reviewCode) {
                // A completed code is submitted only while the code input shows, which means an
                // SMS was sent.
                if (codeInput.getVisibility() == View.VISIBLE) {
                    if (!Kits.Network.isAvailable(getContext())) {
                        Kits.ToastUtil.show(getResources().getText(R.string.user_not_net));
                        return;
                    }
                    submitVerifyCode(reviewCode);
                }
            }
        });
        phoneInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch shows the send button and collapses the activity's panel. It re-enables
                // sending for an 11-character number only when no countdown runs. Returning false
                // lets the EditText still take focus.
                sendCodeButton.setVisibility(View.VISIBLE);
                updateActivityPanel(View.VISIBLE);
                if (phoneInput.getText().length() == 11) {
                    sendCodeButton.setEnabled(countdownSeconds == 0);
                }
                return false;
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int phonelength = phoneInput.getText().length();
                // At exactly 11 characters the clean button is left as it was; typing up to 11
                // passes 10, where it is already shown.
                if (phonelength == 11) {
                    sendCodeButton.setEnabled(countdownSeconds == 0);
                } else {
                    if (phoneInput.getText().length() > 0) {
                        cleanButton.setVisibility(View.VISIBLE);
                    } else {
                        cleanButton.setVisibility(View.GONE);
                    }
                    sendCodeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The default editor action still runs, because the listener returns false.
                if (phoneInput.getText().length() != 11) {
                    sendCodeButton.setEnabled(false);
                    updateActivityPanel(View.VISIBLE);
                }
                return false;
            }
        });
        keyboardProvider = new KeyboardHeightProvider(getActivity());
        keyboardProvider.setKeyboardHeightObserver(this);
    }

    @Override
    protected void afterInitView() {
        // Started only after initView has created the provider; it is closed in onDestroy.
        keyboardProvider.start();
    }


    public void updateActivityPanel(int visibility) {
        // The cast assumes the host is DefaultLoginActivity; with no activity attached, the call
        // is skipped.
        if (getActivity() != null) {
            ((DefaultLoginActivity) getActivity()).refreshLoginPanel(visibility);
        }
    }

    public void setSendCodeVisibility(int visibility) {
        // Hiding the send button also hides the code input, so a pending code cannot be completed
        // from a collapsed form.
        sendCodeButton.setVisibility(visibility);
        if (codeInput.getVisibility() == View.VISIBLE) {
            codeInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send_verification_code) {
            requestVerificationCode();
        } else if (id == R.id.clean_btn) {
            // Clearing the text fires onTextChanged, which disables the send button as well.
            cleanButton.setVisibility(View.GONE);
            codeInput.setVisibility(View.GONE);
            phoneInput.setText("");
        }
    }

    private void requestVerificationCode() {
        // Only emptiness is checked here. The button itself is enabled only at 11 characters.
        phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Kits.ToastUtil.show(getResources().getText(R.string.user_login_phone_num_empty));
            return;
        }
        if (!Kits.Network.isAvailable(getContext())) {
            Kits.ToastUtil.show(getResources().getText(R.string.user_not_net));
            return;
        }
        UdbMarsApi.sendLoginSms("086" + phone);
    }

    /**
     * 校验验证码
     *
     * @param verifyCode 验证码
     */
    private void submitVerifyCode(String verifyCode) {
        // An empty code returns silently without submitting.
        if (TextUtils.isEmpty(verifyCode)) {
            return;
        }
        this.verifyCode = verifyCode;
        if (TextUtils.isEmpty(this.verifyCode)) {
            Kits.ToastUtil.show(getResources().getText(R.string.user_write));
            return;
        }
        // Uses the phone stored at the last send, not what the field holds now.
        UdbMarsApi.loginBySms("086" + phone, this.verifyCode);
    }

    public void showCodeInput() {
        codeInput.setVisibility(View.VISIBLE);
        // Cleared each time it is shown, so a code from an earlier SMS is not kept.
        codeInput.reset();
    }

    public String getFullPhone() {
        // Returns "" until a send has stored a number, and loginSuccess then falls back to the
        // event's phone.
        if (Kits.NonEmpty.check(phone)) {
            return "086" + phone;
        }
        return "";
    }

    public void startCountdown() {
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so onTick and onFinish no longer touch the destroyed views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        keyboardProvider.close();
    }
}
