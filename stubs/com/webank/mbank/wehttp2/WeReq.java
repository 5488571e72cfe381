// Stand-in for the vendor HTTP library's request types (outside code, not served): the callback and error kinds.
package com.webank.mbank.wehttp2;

import java.io.IOException;

public interface WeReq {
    enum ErrType {
        NETWORK
    }

    interface Callback<T> {
        void onStart(WeReq req);

        void onSuccess(WeReq req, T result);

        void onFailed(WeReq req, ErrType type, int code, String msg, IOException e);

        void onFinish();
    }
}
