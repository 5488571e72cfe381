// Stand-in for the face SDK's request parameters (outside code, not served): the values its requests carry; those
// that nothing reads back are not kept.
package com.webank.facelight.Request;

public final class Param {
    private static String appId;
    private static String version;
    private static String userId;
    private static String name;
    private static String idNo;
    private static String deviceInfo;

    private Param() {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static void setCompareMode(String value) {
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
    }

    public static String getName() {
        return name;
    }

    public static void setName(String value) {
        name = value;
    }

    public static void setIdType(String value) {
    }

    public static String getIdNo() {
        return idNo;
    }

    public static void setIdNo(String value) {
        idNo = value;
    }

    public static void setFaceId(String value) {
    }

    public static void setEncryptedAESKey(String value) {
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(String value) {
        deviceInfo = value;
    }

    public static void setCsrfToken(String value) {
    }
}
