package com.dallevex.udb.facelight.utils;

/**
 * What a real-name certificate request asks for; VerifyHelper sends it as JSON.
 */
public class GetCertificateParams {
    public int type;
    public boolean isPass;
    public String zmxyAppId;
    public String appId;
    public String appOrderId;
    public String sourceType;
    public String params;
    public String sign;
    public String orderNo;
}
