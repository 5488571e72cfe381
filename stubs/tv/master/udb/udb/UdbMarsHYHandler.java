// Plain stand-in for the account SDK's answer helpers (outside code, not served): the stand-in never asks for a
// further verification, so there is nothing to show.
package tv.master.udb.udb;

import android.content.Context;

import com.huyaudbunify.core.AuthEvent;

public final class UdbMarsHYHandler {
    private UdbMarsHYHandler() {
    }

    public static void showVerifyToast(AuthEvent.NextVerify nextVerify, Context context) {
    }
}
