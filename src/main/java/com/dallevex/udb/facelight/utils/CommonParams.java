package com.dallevex.udb.facelight.utils;

/**
 * Settings of the real-name verification: the default verifier app id and the server that gives the certificate
 * parameters. The server is the system property {@link #SERVER}, by default this machine.
 */
public class CommonParams {
    public static final String SERVER = "verify.server";
    public static final String CERTIFICATE_PATH = "/realIdVerify/getCertificateParams";

    private static final CommonParams INSTANCE = new CommonParams();

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    public String getDEFAULT_ZM_VERIFY_APPID() {
        return "YOUR_ZM_VERIFY_APPID";
    }

    public String getREAL_ID_VERIFY_URL() {
        return System.getProperty(SERVER, "http://127.0.0.1:8780") + CERTIFICATE_PATH;
    }
}
