/*
 * Deprecated HttpTask subclass that takes its content type, body and form parameters from its own
 * fields, each falling back to Volley's Request default when unset.
 */
package com.duowan.ark.http;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;

import java.util.Map;

@Deprecated
public class PutTask extends HttpTask {



    private Map<String, String> params;
    private String bodyContentType;

    private byte[] body;

    @Override
    public String getBodyContentType() {
        return TextUtils.isEmpty(bodyContentType) ? super.getBodyContentType() : bodyContentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With body null, Volley's default getBody encodes getParams, so params become the form
        // body.
        return body == null ? super.getBody() : body;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
