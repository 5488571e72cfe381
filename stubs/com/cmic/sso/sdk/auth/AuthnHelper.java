// Plain stand-in for the carrier one-tap login SDK (outside code, not served; the carrier's sign-in is not rebuilt).
// It answers from the device's telephony state, on the main thread: with a ready SIM that knows its number, the
// phone info is result 103000 with the masked number and loginAuth gives a token; otherwise both report 200048
// with its description. getNetworkType gives the operator type from the SIM's MCC+MNC (1 China Mobile, 2 China
// Unicom, 3 China Telecom, 0 unknown).
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.UUID;

public final class AuthnHelper {
    private static final int SUCCESS = 103000;
    private static final int NO_NUMBER = 200048;
    private final Context context;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debug) {
    }

    public static AuthnHelper getInstance(Context context) {
        return new AuthnHelper(context);
    }

    public void setOverTime(long millis) {
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        String number = number();
        answer(listener, number == null ? null : "securityphone",
                number == null ? null : number.substring(0, 3) + "****" + number.substring(number.length() - 4));
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answer(listener, "token", number() == null ? null : UUID.randomUUID().toString());
    }

    public JSONObject getNetworkType(Context context) {
        String operator = telephony().getSimOperator();
        String type = "0";
        if (Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(operator)) {
            type = "1";
        } else if (Arrays.asList("46001", "46006", "46009").contains(operator)) {
            type = "2";
        } else if (Arrays.asList("46003", "46005", "46011").contains(operator)) {
            type = "3";
        }
        try {
            return new JSONObject().put("operatortype", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void delScrip() {
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The SIM's number (at least 7 digits), or null with no ready SIM or no number. */
    @SuppressWarnings("MissingPermission")
    private String number() {
        TelephonyManager telephony = telephony();
        if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        String number = telephony.getLine1Number();
        return number == null || number.replaceAll("\\D", "").length() < 7 ? null : number.replaceAll("\\D", "");
    }

    /** Success with key = value when value is known, else the failure. */
    private static void answer(TokenListener listener, String key, String value) {
        JSONObject result = new JSONObject();
        try {
            if (value != null) {
                result.put("resultCode", SUCCESS).put("resultDesc", "success").put(key, value);
            } else {
                result.put("resultCode", NO_NUMBER).put("resultDesc", "no SIM card or no phone number");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(result));
    }
}
