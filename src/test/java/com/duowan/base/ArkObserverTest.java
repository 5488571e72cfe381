/*
 * Feeds JceStruct responses into an ArkObserver and records which callback each one reaches. The
 * first test expects codes 200 to 203 to reach onSuccess, and every other code, or a response with
 * no base result, to reach handleFailure with its message. The second expects an expired-token
 * code to also show a toast, and a stream error to fail with a fixed code and message.
 */
package com.duowan.base;

import static org.junit.Assert.assertEquals;

import com.duowan.lico.BaseRsp;
import com.duowan.lico.MaterialRsp;
import com.duowan.taf.jce.JceStruct;
import com.synolix.ox.TestApp;
import com.dallevex.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ArkObserverTest {

    /**
     * Each callback appends one line here, so the order of entries mirrors the order of the
     * emitted items.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final ArkObserver<JceStruct> observer = new ArkObserver<JceStruct>() {
        @Override
        public void onSuccess(JceStruct response) {
            outcomes.add("ok " + ArkResult.create(response).getCode());
        }

        @Override
        public void handleFailure(int code, String msg) {
            outcomes.add("fail " + code + " " + msg);
        }
    };

    @Test
    public void codes200To203SucceedOthersFailWithTheirMessage() {
        // MaterialRsp carries its code in a nested BaseRsp, so both bare and wrapped forms are
        // fed; the empty MaterialRsp has no base result and is expected to fail with code 1000 and
        // an empty message.
        Observable.just(new BaseRsp(1, 200, ""), new BaseRsp(1, 203, ""),
                new MaterialRsp(new BaseRsp(1, 201, ""), null),
                new BaseRsp(1, 204, "no content"), new MaterialRsp(new BaseRsp(1, 500, "server busy"), null),
                new MaterialRsp())
                .subscribe(observer);

        assertEquals(List.of("ok 200", "ok 203", "ok 201", "fail 204 no content", "fail 500 server busy",
                "fail 1000 "), outcomes);
    }

    @Test
    public void expiredTokenIsToldToTheUserAndStreamErrorsFail() {
        // Calling onNext directly skips subscription; code 305 is expected both to fail like any
        // other code and to show the token-expired string as a toast.
        observer.onNext(new BaseRsp(1, 305, "expired"));
        assertEquals(TestApp.getInstance().getString(R.string.ark_tokenexpire), ShadowToast.getTextOfLatestToast());

        // An error signal has no response code, so the failure is expected to carry
        // Integer.MIN_VALUE and the ox_error string.
        Observable.<JceStruct>error(new RuntimeException("offline")).subscribe(observer);
        assertEquals(List.of("fail 305 expired", "fail " + Integer.MIN_VALUE + " "
                + TestApp.getInstance().getString(R.string.ox_error)), outcomes);
    }
}
