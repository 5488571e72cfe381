/*
 * Runs WbCloudFaceVerifySdk.initSdk under Robolectric with a listener that records each reported
 * failure and fails the test on any success. It checks the one error produced for two inputs: a
 * Bundle holding a fully filled InputData under "inputData", and no Bundle at all.
 */
package com.webank.facelight.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.synolix.ox.TestApp;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WbCloudFaceVerifySdkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<WbFaceError> errors = new ArrayList<>();
    private final WbCloudFaceVeirfyLoginListner listener = new WbCloudFaceVeirfyLoginListner() {
        @Override
        public void onLoginSuccess() {
            // Any successful login makes the test fail with this error.
            throw new AssertionError("login passed");
        }

        @Override
        public void onLoginFailed(WbFaceError error) {
            errors.add(error);
        }
    };

    @Test
    public void filledInputEndsInTheLicenceError() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData("face-1", "order-1", "app-1", "1.0.0",
                "nonce-1", "user-1", "sign-1", FaceVerifyStatus.Mode.REFLECTION, "licence"));
        WbCloudFaceVerifySdk.getInstance().initSdk(context, bundle, listener);

        // The list is checked right after initSdk returns, so the single failure must be reported
        // during the call. The test expects domain WBFaceErrorDomainParams with code 11001.
        assertEquals(1, errors.size());
        assertEquals("WBFaceErrorDomainParams", errors.get(0).getDomain());
        assertEquals("11001", errors.get(0).getCode());
    }

    @Test
    public void missingInputEndsInTheParameterError() {
        // A null Bundle instead gives code 11000 in the same domain.
        WbCloudFaceVerifySdk.getInstance().initSdk(context, null, listener);

        assertEquals(1, errors.size());
        assertEquals("WBFaceErrorDomainParams", errors.get(0).getDomain());
        assertEquals("11000", errors.get(0).getCode());
    }
}
