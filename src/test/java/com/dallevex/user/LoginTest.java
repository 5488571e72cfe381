/*
 * Drives sign-in as a user would, starting at TestActivity and following each screen the previous
 * one started, and checks the stored login and every place it is copied to. Each test records
 * posted OXEvent ids through the bus, starts screens through start and next so they are torn down
 * afterwards, and clears the stored login at the end. Paths covered are SMS sign-in and logout
 * with no SIM, the empty-phone refusal, and one-tap sign-in when a SIM reports a number.
 */
package com.dallevex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.EventConstant;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.scaffold.TestActivity;
import com.synolix.scaffold.api.LicoOverseasApi;

import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Signing in from TestActivity's button through the login screens, the stand-in SDKs answering. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Ids of every OXEvent seen by onEvent while registered, used to tell LOGIN_SUCCESS from
     * LOGIN_ABORTED.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BusFactory.getBus().register(this);
    }

    @After
    public void tearDown() {
        BusFactory.getBus().unregister(this);
        for (ActivityController<?> screen : screens) {
            // Runs each started screen through pause, stop and destroy so none outlives the test.
            screen.pause().stop().destroy();
        }
        LoginUtil.clearLoginInfo(app);
    }

    @Subscribe
    public void onEvent(OXEvent event) {
        posted.add(event.getId());
    }

    @Test
    public void noSimSignsInBySmsFromTheTestScreenAndLogsOut() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        TestActivity home = start(TestActivity.class, null);
        TextView button = home.findViewById(com.synolix.scaffold.R.id.btn);
        button.performClick();
        LoginActivity login = next(home, LoginActivity.class);
        // LoginActivity only routes: with no SIM it finishes itself and starts the SMS screen.
        assertTrue(login.isFinishing());
        DefaultLoginActivity sms = next(login, DefaultLoginActivity.class);

        EditText phone = sms.findViewById(R.id.edit_phone);
        // A touch down is sent before typing; once a number is entered the send button must be
        // shown and enabled.
        phone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        phone.setText("13800138000");
        TextView send = sms.findViewById(R.id.btn_send_verification_code);
        assertTrue(send.isShown() && send.isEnabled());
        send.performClick();
        idle();
        assertEquals(app.getString(R.string.user_sended), ShadowToast.getTextOfLatestToast());
        // After sending, the button shows the get-again text with a count of seconds, matched by
        // the \d+ pattern, and stays disabled.
        assertTrue(send.getText().toString().matches(app.getString(R.string.user_get_again, "\\d+")));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the countdown ends: the number may send again
        // After the countdown, setting the number again must leave the button enabled.
        phone.setText("13800138000");
        assertTrue(send.isEnabled());

        ViewGroup code = sms.findViewById(R.id.verificationCodeInput);
        assertTrue(code.isShown());
        // Each box gets one digit by position, 1, 2, 3 and so on; no button is pressed, so idling
        // alone must finish the screen.
        for (int i = 0; i < code.getChildCount(); i++) {
            ((EditText) code.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        idle();
        assertTrue(sms.isFinishing());
        assertTrue(LoginUtil.isLoggedIn(app));
        // The stored id is the typed number 13800138000 with 86 in front, 8613800138000, and the
        // name is user followed by its last four digits, user8000.
        assertEquals(8613800138000L, (long) LoginUtil.getUdbId(app));
        assertEquals("user8000", LoginUtil.getUsername(app));
        assertTrue(posted.contains(EventConstant.LOGIN_SUCCESS));
        assertFalse(posted.contains(EventConstant.LOGIN_ABORTED));
        // The token and id reach both the HAL service and the base request built by
        // LicoOverseasApi.
        assertEquals(LoginUtil.getUdbToken(app), RouteServiceManager.getHalService().getSessionId());
        assertEquals("8613800138000", RouteServiceManager.getHalService().getUserId());
        assertEquals(LoginUtil.getUdbToken(app), LicoOverseasApi.buildBaseReq().getBizToken());
        assertEquals(8613800138000L, LicoOverseasApi.buildBaseReq().getUdbId());
        RouteServiceManager.getHalService().reset();
        RouteServiceManager.dispatch(LoginUtil.getUdbId(app), LoginUtil.getUdbToken(app));
        assertEquals(LoginUtil.getUdbToken(app), RouteServiceManager.getHalService().getSessionId());
        assertEquals("已登录:user8000, 登出?", button.getText().toString());

        // While logged in the same button logs out: the token becomes empty, the HAL session id
        // null, the base request's id 0, and the user row with id 8613800138000 is removed from
        // the database.
        button.performClick();
        assertFalse(LoginUtil.isLoggedIn(app));
        assertEquals("", LoginUtil.getUdbToken(app));
        assertNull(RouteServiceManager.getHalService().getSessionId());
        assertEquals("未登录", button.getText().toString());
        assertEquals(0L, LicoOverseasApi.buildBaseReq().getUdbId());
        assertNull(OXBaseApplication.getInstance().getDaoSession().getUserBeanDao().load(8613800138000L));
    }

    @Test
    public void anEmptyPhoneSendsNoCode() {
        DefaultLoginActivity sms = start(DefaultLoginActivity.class, null);
        sms.findViewById(R.id.btn_send_verification_code).performClick();
        idle();
        // With no number the empty-phone toast shows and the code boxes stay hidden.
        assertEquals(app.getString(R.string.user_login_phone_num_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sms.findViewById(R.id.verificationCodeInput).getVisibility());
    }

    @Test
    public void withASimTheOneTapScreenShowsTheNumberAndSignsIn() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number("13912345678");
        shadowOf(telephony).setSimOperator("46001");
        OXEvent[] answer = {null};
        Activity home = start(TestActivity.class, null);
        // The login callback stores the event it gets, so the test can check it was LOGIN_SUCCESS.
        RouteServiceManager.getUserService().login(home, event -> answer[0] = event);
        LoginActivity login = next(home, LoginActivity.class);
        QuickLoginActivity quick = next(login, QuickLoginActivity.class);
        // The number 13912345678 is shown masked as 139****5678, keeping its first three and last
        // four digits.
        assertEquals("139****5678", ((TextView) quick.findViewById(R.id.tv_phone_num)).getText().toString());
        assertEquals(app.getString(R.string.quick_login_operater, "中国联通"),
                ((TextView) quick.findViewById(R.id.tv_operater)).getText().toString());

        quick.findViewById(R.id.btn_login).performClick();
        idle();
        assertTrue(quick.isFinishing());
        assertNotNull(answer[0]);
        assertEquals(EventConstant.LOGIN_SUCCESS, answer[0].getId());
        assertTrue(LoginUtil.isLoggedIn(app));
        assertTrue(LoginUtil.getUdbId(app) > 0);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed; keeping the controller lets tearDown destroy it,
        // and the idle runs work its start posted.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** The screen `from` started, of the given type, started in turn. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Idling first lets the pending start be recorded; getNextStartedActivity then takes that
        // intent, whose class must match type, and the new screen is started with it so it gets
        // the same extras.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
