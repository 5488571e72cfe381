// Plain stand-in for the account SDK's request API (outside code, not served; sign-in is not rebuilt, no account
// server). Each request is answered through LoginProxy's handlers: an SMS is "sent"; an SMS or carrier-token login
// signs in an account made from the phone or token it is given (uid, nickname, masked phone), whose ticket
// LoginProxy.getDefaultToken() gives from then on.
package tv.master.udb.udb;

import com.huyaudbunify.bean.ResBindAuth;
import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.inter.HuyaAuthCallBack;
import com.hysdkproxy.LoginProxy;

import org.json.JSONObject;

import java.util.UUID;

public final class UdbMarsApi {
    private UdbMarsApi() {
    }

    public static void sendLoginSms(String phone) {
        AuthEvent.SendSmsEvent event = new AuthEvent.SendSmsEvent();
        event.description = "sent";
        LoginProxy.getInstance().deliver(event);
    }

    /** phone: country prefix and number, as "086" + 11 digits. */
    public static void loginBySms(String phone, String code) {
        String number = phone.substring(Math.max(0, phone.length() - 11));
        String mask = number.length() == 11 ? number.substring(0, 3) + "****" + number.substring(7) : number;
        signIn(Long.parseLong(phone.replaceAll("\\D", "")), mask);
    }

    public static void loginMobileQuick2(int operatorType, String token) {
        signIn(token.hashCode() & 0x7fffffffL, null);
    }

    public static void reportCarrierStatus(int type, JSONObject status) {
    }

    public static void thirdLogin2(int type, String token, ThirdLoginOption option) {
        signIn(token.hashCode() & 0x7fffffffL, null);
    }

    public static void bindAuth2(int type, String phone, String token, String userId, int thirdType,
                                 HuyaAuthCallBack callBack) {
        callBack.hyCallBack(new ResBindAuth());
    }

    private static void signIn(long uid, String mobileMask) {
        ResGetTicket ticket = new ResGetTicket();
        ticket.token = UUID.randomUUID().toString();
        LoginProxy.getInstance().setDefaultToken(ticket);
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        event.uid = uid;
        event.mobileMask = mobileMask;
        event.thirdPartyInfo = new AuthEvent.ThirdPartyInfo();
        event.thirdPartyInfo.nickname = "user" + uid % 10000;
        LoginProxy.getInstance().deliver(event);
    }
}
