/*
 * Runs VerifyHelper.getCertificateParams against a local LicoServer and checks the data the server
 * answers with. Each test starts the server on a free port and publishes its address through the
 * CommonParams.SERVER system property, then stops the server and clears the property afterwards so
 * later tests see neither.
 */
package com.dallevex.udb.facelight.utils;

import static org.junit.Assert.assertEquals;

import com.duowan.lico.server.LicoServer;
import com.synolix.ox.TestApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VerifyHelperTest {
    private LicoServer server;

    @Before
    public void start() throws Exception {
        server = LicoServer.start(0);
        System.setProperty(CommonParams.SERVER, server.address());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(CommonParams.SERVER);
    }

    @Test
    public void postsTheRequestAndGetsTheServersAnswer() throws Exception {
        GetCertificateParams params = new GetCertificateParams();
        params.orderNo = "order-7";
        // The uid 42, the params' order number and the ticket type 3 from TokenParams must all
        // come back in the answer's data.
        VerifyHelper.getCertificateParams(42L, "wup", "lico://verified", params, new TokenParams("ticket", 3));

        String prefix = "getCertificateParams success 200, ";
        String answer = null;
        // The answer is only logged, so the test polls the VerifyHelper log up to 100 times at 50
        // ms, about 5 seconds, for a line with status 200.
        for (int i = 0; i < 100 && answer == null; i++) {
            Thread.sleep(50);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(VerifyHelper.TAG)) {
                if (item.msg.startsWith(prefix)) {
                    answer = item.msg.substring(prefix.length());
                }
            }
        }
        JSONObject data = new JSONObject(answer).getJSONObject("data");
        assertEquals(42L, data.getLong("uid"));
        assertEquals("order-7", data.getString("orderNo"));
        assertEquals(CommonParams.getInstance().getDEFAULT_ZM_VERIFY_APPID(), data.getString("zmxyAppId"));
        assertEquals(3, data.getInt("ticketType"));
    }
}
