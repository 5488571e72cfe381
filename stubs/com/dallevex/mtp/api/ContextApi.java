// Stand-in for the MTP SDK's context hook (outside code, not served).
package com.dallevex.mtp.api;

import android.app.Application;
import android.content.Context;

public interface ContextApi {
    Context getApplicationContext();

    Application getApplication();
}
