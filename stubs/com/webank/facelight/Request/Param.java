// Stand-in for the face SDK's request parameters (outside code, not served): the values its requests carry.
package com.webank.facelight.Request;

public final class Param {
    private static String appId;
    private static String compareMode;
    private static String version;
    private static String userId;
    private static String orderNo;
    private static String name;
    private static String idType;
    private static String idNo;
    private static String faceId;
    private static String encryptedAESKey;
    private static String deviceInfo;
    private static String csrfToken;

    private Param() {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static void setCompareMode(String value) {
        compareMode = value;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static void setOrderNo(String value) {
        orderNo = value;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String value) {
        name = value;
    }

    public static void setIdType(String value) {
        idType = value;
    }

    public static String getIdNo() {
        return idNo;
    }

    public static void setIdNo(String value) {
        idNo = value;
    }

    public static void setFaceId(String value) {
        faceId = value;
    }

    public static void setEncryptedAESKey(String value) {
        encryptedAESKey = value;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(String value) {
        deviceInfo = value;
    }

    public static void setCsrfToken(String value) {
        csrfToken = value;
    }
}
