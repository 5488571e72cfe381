// Plain stand-in for the face SDK's verification screen (outside code, not served; the liveness UI and its camera
// are not rebuilt).
package com.webank.facelight.ui;

import android.app.Activity;

public class FaceVerifyActivity extends Activity {
}
