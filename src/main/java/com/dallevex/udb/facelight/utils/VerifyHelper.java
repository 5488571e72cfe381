/*
 * Sends a verification request to the REAL_ID_VERIFY_URL from CommonParams as a JSON POST. The
 * body is built from the uid, wupData and schema arguments, the fields of a GetCertificateParams
 * and, when present, a TokenParams. The HTTP outcome is only logged, so callers get no result
 * back.
 */
package com.dallevex.udb.facelight.utils;

import com.dallevex.mtp.utils.StringUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyHelper {

    public static final String TAG = "VerifyHelper";

    /**
     * 获取凭证参数
     */
    public static void getCertificateParams(long uid, String wupData, String schema, final GetCertificateParams params, final TokenParams tokenParams) {
        // Starts from the CommonParams default app id. A null or empty params.zmxyAppId keeps that
        // default, and any other value replaces it.
        String zmxyAppId = CommonParams.getInstance().getDEFAULT_ZM_VERIFY_APPID();
        if (!StringUtils.isNullOrEmpty(params.zmxyAppId)) {
            zmxyAppId = params.zmxyAppId;
        }

        JSONObject jsonBody = new JSONObject();
        // A JSONException is printed and swallowed, so any keys put before the failure stay in the
        // body and the request is still posted.
        try {
            jsonBody.put("uid", uid);
            jsonBody.put("type", params.type);
            jsonBody.put("wupData", wupData);
            // isPass is sent as the string "true" or "false", not as a JSON boolean.
            jsonBody.put("passed", String.valueOf(params.isPass));
            jsonBody.put("schema", schema);
            jsonBody.put("zmxyAppId", zmxyAppId);
            jsonBody.put("appId", params.appId);
            jsonBody.put("appOrderId", params.appOrderId);
            jsonBody.put("sourceType", params.sourceType);
            jsonBody.put("params", params.params);
            jsonBody.put("sign", params.sign);
            jsonBody.put("orderNo", params.orderNo);
            // token and ticketType are added only when tokenParams is given; otherwise both keys
            // are absent from the body.
            if (tokenParams != null) {
                jsonBody.put("token", tokenParams.getToken());
                jsonBody.put("ticketType", tokenParams.getTicketType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.RequestParams requestParams = new HttpClient.RequestParams();
        requestParams.putBody(jsonBody.toString().getBytes());
        requestParams.setBodyContentType("application/json;charset=utf-8");

        LogUtil.info(TAG, String.format("getCertificateParams, zmxyappId=%s, appId=%s, appOrderId=%s, sourceType=%s, params=%s，sign=%s",
                zmxyAppId, params.appId, params.appOrderId, params.sourceType, params.params, params.sign));

        HttpClient.post(CommonParams.getInstance().getREAL_ID_VERIFY_URL(),
                requestParams, new HttpClient.HttpHandler() {
                    @Override
                    public void onSuccess(int code, Map<String, List<String>> headers,
                                          byte[] body) {
                        // The response body is only written to the log, and nothing is handed back
                        // to the caller.
                        LogUtil.info(TAG, "getCertificateParams success %d, %s", code, new String(body));
                    }

                    @Override
                    public void onFailure(int code, Map<String, List<String>> headers,
                                          byte[] body, Exception e) {
                        // Only the status code is logged; the body and the exception are dropped.
                        LogUtil.info(TAG, "getCertificateParams onFailure %d", code);
                    }
                });
    }

}
