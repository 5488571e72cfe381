// Plain stand-in for the face SDK's guide screen (outside code, not served; the liveness UI is not rebuilt).
package com.webank.facelight.ui;

import android.app.Activity;

public class FaceGuideActivity extends Activity {
}
