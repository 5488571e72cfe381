/*
 * Starts a face verification session and reports whether the device and caller input may go on to
 * the capture screens. init or initSdk reads flags from the caller's Bundle and then runs these
 * steps in a fixed order: crash reporting, the logger and the HTTP client, an emulator check, a
 * counter reset, and input validation. Validation starts a remote threshold config fetch and,
 * after a device fingerprint token arrives or one second passes, a login request. The emulator
 * check, config fetch and login each set their own flag and call startVerifyIfReady, and only the
 * call that finds all three flags set judges the emulator score and tells the login listener.
 * After success, startWbFaceVeirifySdk opens a screen, and the screens read options, thresholds
 * and paths back through this singleton's getters and setters.
 */
package com.webank.facelight.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.bugly.webank.crashreport.CrashReport;
import com.tencent.ytcommon.util.YTCommonInterface;
import com.webank.facelight.Request.GetReflcetLightScore;
import com.webank.facelight.Request.LoginRequest;
import com.webank.facelight.Request.Param;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceGuideActivity;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.wbanalytics.WBAnalyticsConfig;
import com.webank.facelight.wbanalytics.WBAnalyticsService;
import com.webank.mbank.sdfp.WbSdfpResultCallback;
import com.webank.mbank.sdfp.WbSecureDeviceFingerPrintSdk;
import com.webank.mbank.securecheck.CheckCallback;
import com.webank.mbank.securecheck.CheckSysEmuInfo;
import com.webank.mbank.securecheck.EmulatorCheck;
import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 人脸识别SDK总控制类
 */
public class WbCloudFaceVerifySdk {
    /**
     * Lazily created by getInstance. All fields below live on this one object, so values survive
     * from one verification to the next unless init, resetConfig or a callback overwrites them.
     */
    private static WbCloudFaceVerifySdk instance;
    /**
     * Set true only by the light-mode config fetch, when the device model appears in the control
     * list. Nothing shown sets it back to false, so it stays true for the rest of the process.
     */
    private boolean inGreyList;
    /**
     * Starts true. Either config fetch sets it false when the device model appears in the record
     * list. checkParams reads it to force videoUpload off, but it reads it before this run's fetch
     * is started, so the value comes from a fetch that finished earlier.
     */
    private boolean deviceCanRecord = true;
    /**
     * Taken from the Bundle key enableSimpleEmulatorCheck. When true, runEmulatorCheck skips the
     * x86 check and scores the device from system properties synchronously, on the caller's
     * thread.
     */
    private boolean simpleEmulatorCheck;
    /**
     * Taken from the Bundle key isEnableLog. It switches WLogger and the local log file on or off,
     * sets HTTP body logging and analytics debug, and is passed to the device fingerprint check.
     */
    private boolean enableLog;

    private boolean sitEnv;
    /**
     * Taken from the Bundle key isIpv6 and used to choose the IPv6 host in createWeOkHttp. A
     * failed login clears it and retries once on the plain host, so at most one fallback happens
     * until a later init reads the key again.
     */
    private boolean ipv6;
    /**
     * 单位，次
     */
    private int controlCount;
    /**
     * 单位，次
     */
    private int retryCount;
    /**
     * Created in initSdkConfig before any login request is made. LoginRequest and callers of
     * getWeOkHttp share this same client, and its base URL may be switched from the IPv6 host to
     * the plain host after a network failure.
     */
    private WeOkHttp weOkHttp;


    private boolean playVoice;
    private boolean finishedVerify;
    /**
     * Liveness thresholds are kept as strings and handed out through the getLight* getters. These
     * defaults apply until a config fetch replaces them with non-empty values, and resetConfig
     * restores only lightDiffScore, so the other values can carry over from an earlier fetch.
     */
    private String lightDiffScore = "150";
    private String faceAreaMin = "0.2";
    private String faceAreaMax = "0.5";
    private String faceYawMin = "-15";
    private String faceYawMax = "15";
    private String facePitchMin = "-15";
    private String facePitchMax = "15";
    private String faceRollMin = "-10";
    private String faceRollMax = "10";
    private String pointsPercent = "0.5";
    private String pointsVis = "0.5";
    /**
     * Emulator threshold, read by isEmulator with Integer.parseInt. A suspect score strictly above
     * it fails the device. For example, with the default "3" a score of 3 passes and a score of 4
     * fails.
     */
    private String emulatorScore = "3";
    /**
     * Assigned from the login result only in ACT mode. It can also be replaced through
     * setActivityTypes.
     */
    private String activeType;
    /**
     * Assigned from the login result. In startVerifyIfReady the value "1" enables the analytics
     * service, and any other value, including this default "0", disables it.
     */
    private String needLogReport = "0";
    /**
     * Assigned from the login result. The value "1" makes startWbFaceVeirifySdk open
     * FaceGuideActivity instead of FaceVerifyActivity.
     */
    private String needAuth = "0";
    private String protocolName = "";
    private String protocolCorpName = "";
    /**
     * resetConfig sets this to "black", and checkParams then overwrites it from the Bundle, also
     * with "black" as the default.
     */
    private String colorMode;
    private boolean reset;
    /**
     * Forced to false in checkParams whenever videoUpload ends up false, so a video check never
     * runs without a video upload.
     */
    private boolean videoCheck;
    private boolean videoUpload;
    //    疑似模拟器评分
    private int suspectScore;
    //    emulator log
    private String emulatorLog;
    /**
     * Set true once requestLogin gets past the token gate, even if building the login URL then
     * fails. Nothing shown resets it.
     */
    private boolean initialized;
    private boolean everFace;
    private boolean lightSensor;
    private boolean enableCloseEyes;
    /**
     * One of the three flags startVerifyIfReady waits for. Either config callback sets it, on
     * success or on failure, and a successful start clears it again.
     */
    private boolean configReady;
    /**
     * Second of the three flags. runEmulatorCheck clears it at its start and sets it once a score
     * is known, in every branch.
     */
    private boolean simpleEmulatorCheckDone;
    /**
     * Login gate. collectDeviceInfo clears it, and the first of the fingerprint success, the
     * fingerprint failure or the one-second timer sets it and calls requestLogin. Later callbacks
     * see it set and do nothing more.
     */
    private boolean tokenReady;
    /**
     * The fingerprint token and its error code end up in the device info as tk and ec. When the
     * timer fires first, they stay "" and "0".
     */
    private String token = "";
    private String tokenErrorCode = "0";
    private boolean loginOk;
    private String ytModelLoc = "";
    /**
     * Taken from the Bundle with a default of 1. It is reported in analytics only in ACT mode.
     */
    private int blinkSafety = 1;
    private boolean cameraSwitch;
    private int uiType;
    private String customerTipsLive;
    private String customerTipsUpload;
    private boolean showSuccessPage;
    private boolean showFailPage;
    private String compareType;
    /**
     * 默认使用活体反光检测模式
     */
    private FaceVerifyStatus.Mode compareMode = FaceVerifyStatus.Mode.REFLECTION;
    /**
     * Read from the Bundle key "inputData" by checkParams. Until then it is null, and getOrderNo
     * requires it to be set.
     */
    private InputData inputData; // 传入的参数
    /**
     * init sets this to false and initSdk sets it to true. When true, checkParams requires a
     * faceId and skips the name and ID-number checks.
     */
    private boolean desensitization;

    private String picPath = "";
    private String videoPath = "";
    private WbCloudFaceVeirfyLoginListner loginListener;
    private WbCloudFaceVeirfyResultListener resultListener;

    /**
     * Filled only for compareType "sourceImage", from the Bundle keys sourcePhotoType and
     * sourcePhotoStr.
     */
    private String srcPhotoType = "";
    /**
     * 比对源base64图片
     */
    private String srcPhotoString = "";
    /**
     * True only in sourceImage mode when the caller supplied a name, an ID type and an ID number.
     * It is passed to LoginRequest.
     */
    private boolean isHasUserInfo;

    static {
        // These three native libraries load when the class is first initialized. If any of them is
        // missing, an UnsatisfiedLinkError is thrown before any method here can run.
        System.loadLibrary("YTCommon");
        System.loadLibrary("YTNextCV");
        System.loadLibrary("YTFaceReflect");
    }

    public WbCloudFaceVerifySdk() {
    }

    /**
     * 初始化SDK相关
     */
    private void initSdkConfig() {
        /**初始化log打印**/
        initLogger();
        /**
         * 初始化weOkHttp
         */
        createWeOkHttp();
    }

    /**
     * 检测模拟器，x86检测失败时改用简单检测。
     */
    private void runEmulatorCheck(final Context context) {
        // Clears the previous run's result, so the es field and the gate can't reuse an old score.
        suspectScore = 0;
        emulatorLog = "";
        simpleEmulatorCheckDone = false;
        final long startTime = System.currentTimeMillis();
        // The simple path finishes synchronously, so the score is already set when checkParams
        // later builds the device info. Its startVerifyIfReady call proceeds only if the other two
        // flags are also set.
        if (simpleEmulatorCheck) {
            WLogger.d("WbCloudFaceVerifySdk", "getEmulatorCheckScore simple");
            CheckSysEmuInfo checkSysEmuInfo = EmulatorCheck.readSysProperty(context);
            int score = checkSysEmuInfo.getScore();
            String info = checkSysEmuInfo.getScoreInfo();
            WLogger.d("WbCloudFaceVerifySdk", "simple check score=" + score + "\n" + "info：" + info +
                    "\n耗时：" + (System.currentTimeMillis() - startTime) + "\n");
            suspectScore = score;
            emulatorLog = "simpleCheckScore=" + score + "," + "info：" + info;
            simpleEmulatorCheckDone = true;

            startVerifyIfReady(context);
        } else {
            WLogger.d("WbCloudFaceVerifySdk", "getEmulatorCheckScore");
            // Maps the x86 result onto a score. A result of -1 (check failed) or 0 (check not
            // possible) falls back to reading system properties. A result of 10 means not x86 and
            // gives a score of 0. Any other value gives 10, which fails against the default
            // threshold of 3.
            EmulatorCheck.isX86(context, new CheckCallback() {
                @Override
                public void callback(int checkScore, String info) {
                    WLogger.d("WbCloudFaceVerifySdk", "checkScore=" + checkScore + "\n" + "info：" + info
                            + "\n耗时：" + (System.currentTimeMillis() - startTime) + "\n");
                    int score;
                    String checkInfo;
                    if (checkScore == -1) {
                        WLogger.d("WbCloudFaceVerifySdk", "x86 check exception!need simple check!");
                        // This local startTime shadows the outer one, so the log below times only
                        // the fallback property read.
                        long startTime = System.currentTimeMillis();
                        CheckSysEmuInfo checkSysEmuInfo = EmulatorCheck
                                .readSysProperty(context.getApplicationContext());
                        score = checkSysEmuInfo.getScore();
                        checkInfo = checkSysEmuInfo.getScoreInfo();
                        WLogger.d("WbCloudFaceVerifySdk", "simple check score=" + score + "\n" + "info："
                                + checkInfo + "\n耗时：" + (System.currentTimeMillis() - startTime) + "\n");
                        suspectScore = score;
                        emulatorLog = "X86CheckException!simpleCheckScore=" + score + "," + "info："
                                + checkInfo;
                    } else if (checkScore == 0) {
                        WLogger.d("WbCloudFaceVerifySdk", "can't x86 check!need simple check!");
                        long startTime = System.currentTimeMillis();
                        CheckSysEmuInfo checkSysEmuInfo = EmulatorCheck
                                .readSysProperty(context.getApplicationContext());
                        score = checkSysEmuInfo.getScore();
                        checkInfo = checkSysEmuInfo.getScoreInfo();
                        WLogger.d("WbCloudFaceVerifySdk", "simple check score=" + score + "\n" + "info："
                                + checkInfo + "\n耗时：" + (System.currentTimeMillis() - startTime) + "\n");
                        suspectScore = score;
                        emulatorLog = "can'tX86Check!simpleCheckScore=" + score + "," + "info："
                                + checkInfo;
                    } else if (checkScore == 10) {
                        // The device is not x86, so the score is 0 and always passes, since
                        // emulatorScore is compared with a strict greater-than.
                        suspectScore = 0;
                        emulatorLog = "NOT x86!";
                        WLogger.d("WbCloudFaceVerifySdk", emulatorLog);
                    } else {
                        suspectScore = 10;
                        emulatorLog = "x86 check true!";
                        WLogger.d("WbCloudFaceVerifySdk", emulatorLog);
                    }
                    // Set after every branch, so the gate opens whichever way the check ended.
                    simpleEmulatorCheckDone = true;
                    startVerifyIfReady(context);
                }
            });
        }
    }

    /**
     * 校验用户传入的参数
     *
     * @param bundle sdk配置参数
     */
    private void checkParams(Context context, Bundle bundle) {
        // Checks proceed in a fixed order and stop at the first failure. Each failure calls
        // notifyLoginFailed and returns, so no login request starts. A config fetch started
        // earlier keeps running, but its callback finds loginOk false and does nothing more.
        WLogger.d("WbCloudFaceVerifySdk", "checkParams");
        String msg = "";
        String desc = "";
        String reason;

        // A null Bundle ends the flow with code 11000 before any setting is read.
        if (bundle != null) {
            WLogger.d("WbCloudFaceVerifySdk", "start read setting");
            inputData = (InputData) bundle.getSerializable("inputData");
            // Display and capture options, with the defaults written next to each key. blinkSafety
            // defaults to 1 and uiType to 0.
            showSuccessPage = bundle.getBoolean("showSuccessPage", true);
            showFailPage = bundle.getBoolean("showFailPage", true);
            colorMode = (bundle.getString("colorMode", "black"));
            videoCheck = (bundle.getBoolean("videoCheck", false));
            videoUpload = (bundle.getBoolean("videoUpload", true));
            playVoice = (bundle.getBoolean("playVoice", true));
            enableCloseEyes = (bundle.getBoolean("enableCloseEyes", false));
            // Bundle.getString without a default returns null when the key is absent, so
            // ytModelLoc may be null.
            ytModelLoc = (bundle.getString("ytModelLoc"));
            cameraSwitch = (bundle.getBoolean("cameraSwitch", false));
            blinkSafety = (bundle.getInt("blinkSafety", 1));
            uiType = (bundle.getInt("uiType", 0));
            customerTipsLive = bundle.getString("customerTipsInLive");
            customerTipsUpload = bundle.getString("customerTipsInUpload");
            // Custom tips are cut to their first 17 characters. For example, a 20-character tip
            // keeps characters 0 to 16, and a tip of 17 characters or fewer is kept whole.
            if (!TextUtils.isEmpty(customerTipsLive)) {
                customerTipsLive = customerTipsLive.length() > 17 ? customerTipsLive.substring(0, 17)
                        : customerTipsLive;
            }
            if (!TextUtils.isEmpty(customerTipsUpload)) {
                customerTipsUpload = customerTipsUpload.length() > 17 ? customerTipsUpload
                        .substring(0, 17) : customerTipsUpload;
            }

            // Video upload is switched off for these device models, whatever the caller asked for.
            if (Build.MODEL.equalsIgnoreCase("vivo Y928") ||
                    Build.MODEL.equalsIgnoreCase("HUAWEI MT2-C00") ||
                    Build.MODEL.equalsIgnoreCase("Coolpad Y70-C") ||
                    Build.MODEL.equalsIgnoreCase("Philips I928") ||
                    Build.MODEL.equalsIgnoreCase("TCL S720T") ||
                    Build.MODEL.equalsIgnoreCase("HUAWEI G750-T01")) {
                WLogger.e("WbCloudFaceVerifySdk", "not support record video");
                videoUpload = false;
            }

            WLogger.d("WbCloudFaceVerifySdk", "checkParams check isDeviceCanRecord");
            // A device put on the config's record list also loses video upload.
            if (!deviceCanRecord) {
                videoUpload = false;
            }

            WLogger.d("WbCloudFaceVerifySdk", "checkParams check isUploadVideo");
            // Without an upload there is no video check, so videoCheck can be true only when
            // videoUpload is true.
            if (!videoUpload) {
                videoCheck = false;
            }
            // Preview frames are saved exactly when video upload stays on after the two overrides
            // above.
            FaceVerifyConfig.getInstance().setSavePreviewData(videoUpload);


            // The handled values are "none", "idCard" and "sourceImage". Any other value fails
            // with 11005, but only outside desensitization mode.
            compareType = (bundle.getString("compareType", "idCard"));
            WLogger.d("WbCloudFaceVerifySdk", "finish read setting");
        } else {
            WLogger.e("WbCloudFaceVerifySdk", "InputData is null!");
            msg = "11000";
            desc = "传入参数为空";
            reason = "传入InputData对象为空";
            notifyLoginFailed(msg, desc, reason);
            return;
        }
        // The Bundle was present but had no InputData under the key "inputData", so the same 11000
        // error is reported.
        if (inputData == null) {
            WLogger.e("WbCloudFaceVerifySdk", "InputData is null!");
            msg = "11000";
            desc = "传入参数为空";
            reason = "传入InputData对象为空";
            notifyLoginFailed(msg, desc, reason);
            return;
        }

        WLogger.d("WbCloudFaceVerifySdk", "start read param");
        if (TextUtils.isEmpty(inputData.openApiAppId)) {
            WLogger.e("WbCloudFaceVerifySdk", "openApiAppId is null!");
            msg = "11000";
            desc = "传入参数为空";
            reason = "传入openApiAppId为空";
            notifyLoginFailed(msg, desc, reason);
            return;
        }
        // The app id is stored before the mode switch starts a config fetch, because the fetch
        // callbacks compare special-app entries against Param.getAppId().
        Param.setAppId(inputData.openApiAppId);

        WLogger.d("WbCloudFaceVerifySdk", "Param.setAppId");

        if (inputData.verifyMode == null) {
            WLogger.e("WbCloudFaceVerifySdk", "mInputData.verifyMode is null!");
            msg = "11000";
            desc = "传入参数为空";
            reason = "传入verifyMode为空,需要指定光线/动作/数字模式";
            notifyLoginFailed(msg, desc, reason);
            return;
        } else {
            compareMode = inputData.verifyMode;
            WLogger.d("WbCloudFaceVerifySdk", "Param.setCompareMode");
            // REFLECTION fetches the light config and sends the compare mode "lightDiff". ACT
            // fetches the action config and sends "middle". Any other mode fails with 11005. The
            // fetch runs in parallel with the remaining checks.
            switch (compareMode) {
                case REFLECTION:
                    fetchLightScoreConfig(context);
                    Param.setCompareMode("lightDiff");
                    break;
                case ACT:
                    fetchActScoreConfig(context);
                    Param.setCompareMode("middle");
                    break;
                default:
                    msg = "11005";
                    desc = "传入参数有误";
                    reason = "传入verifyMode有误，请再次确认";
                    notifyLoginFailed(msg, desc, reason);
                    return;
            }
        }

        if (TextUtils.isEmpty(inputData.openApiAppVersion)) {
            WLogger.e("WbCloudFaceVerifySdk", "openApiAppVersion is null!");
            msg = "11000";
            desc = "传入参数为空";
            reason = "传入openApiAppVersion为空";
            notifyLoginFailed(msg, desc, reason);
            return;
        }
        Param.setVersion(inputData.openApiAppVersion);
        WLogger.d("WbCloudFaceVerifySdk", " Param.setVersion");

        // Unlike the surrounding checks, this one tests for null and zero length directly. The
        // result matches TextUtils.isEmpty.
        if (inputData.openApiUserId == null || inputData.openApiUserId.length() == 0) {
            WLogger.e("WbCloudFaceVerifySdk", "openApiUserId is null!");
            msg = "11000";
            desc = "传入参数为空";
            reason = "传入openApiUserId为空";
            notifyLoginFailed(msg, desc, reason);
            return;
        }
        Param.setUserId(inputData.openApiUserId);
        WLogger.e("WbCloudFaceVerifySdk", "Param.setUserId");


        // An empty order number is caught here with 11000, before the length rule below.
        if (TextUtils.isEmpty(inputData.agreementNo)) {
            WLogger.e("WbCloudFaceVerifySdk", "agreementNo is null!");
            msg = "11000";
            desc = "传入参数为空";
            reason = "传入agreementNo为空";
            notifyLoginFailed(msg, desc, reason);
            return;
        }

        String agreementNo = inputData.agreementNo;
        // Allowed lengths are 1 to 32. For example, a 33-character order number fails with 11006.
        // The zero-length part of the test cannot trigger after the empty check above.
        if (agreementNo.length() > 32 || agreementNo.length() == 0) {
            WLogger.e("WbCloudFaceVerifySdk", "OrderNo error");
            msg = "11006";
            desc = "订单号异常";
            reason = "订单号不能为0或者超过32位";
            notifyLoginFailed(msg, desc, reason);
            return;
        }
        Param.setOrderNo(inputData.agreementNo);
        WLogger.d("WbCloudFaceVerifySdk", " Param.setOrderNo");

        /**埋点初始化**/
        WBAnalyticsConfig.setDebugEnable(enableLog);
        // Analytics is turned on here so that the invalid_keylicence event below can be recorded.
        // startVerifyIfReady later switches it on or off according to needLogReport.
        WBAnalyticsConfig.setEnableWBAService(true);
        WBAnalyticsService.startStatService(context, "YOUR_ANALYTICS_APP_ID", "standard");
        cameraSwitch = bundle.getBoolean("cameraSwitch", false);
        blinkSafety = bundle.getInt("blinkSafety", 1);

        /**校验KeyLicence**/
        if (TextUtils.isEmpty(inputData.keyLicence)) {
            WLogger.e("WbCloudFaceVerifySdk", "keyLicence is null!");
            msg = "11000";
            desc = "传入参数为空";
            reason = "传入keyLicence为空";
            notifyLoginFailed(msg, desc, reason);
            return;
        }

        // Only a result of 0 lets validation continue. Any other number is tracked and reported as
        // 11001, with the number shown in the reason; for example, a result of 3 gives the reason
        // ending in "(3)".
        int keyValid = YTCommonInterface
                .a(context, inputData.keyLicence, 1);
        if (keyValid != 0) {
            WLogger.e("WbCloudFaceVerifySdk", "keyLicence is not valid!keyValid=" + keyValid);

            WBAnalyticsService.trackCustomKVEvent(context, "invalid_keylicence", "keyValid=" + keyValid, null);

            msg = "11001";
            desc = "传入keyLicence不可用";
            reason = "传入keyLicence不可用(" + keyValid + ")";

            notifyLoginFailed(msg, desc, reason);
            return;
        }
        WLogger.d("WbCloudFaceVerifySdk", " Param valid keyLicence");
        /**校验完毕**/

        /**不需要比对用户信息**/
        if (compareType.equals("none")) {
            WLogger.d("WbCloudFaceVerifySdk", "NONE");
            collectDeviceInfo(context);
            requestLogin(context);
            return;
        }

        if (!desensitization) {
            /**如果商户不使用脱敏处理模式**/
            WLogger.d("WbCloudFaceVerifySdk", "no Desensitization");
            // ID-card mode needs a name, an ID type and an ID number. Each is stored in Param as
            // soon as its own check passes.
            if (compareType.equals("idCard")) {
                WLogger.d("WbCloudFaceVerifySdk", "ID_CARD");
                if (TextUtils.isEmpty(inputData.userName)) {
                    WLogger.e("WbCloudFaceVerifySdk", "userName is null!");
                    msg = "11000";
                    desc = "传入参数为空";
                    reason = "传入userName为空";
                    notifyLoginFailed(msg, desc, reason);
                    return;
                }
                Param.setName(inputData.userName);
                WLogger.d("WbCloudFaceVerifySdk", "Param.setName");

                if (TextUtils.isEmpty(inputData.idType)) {
                    WLogger.e("WbCloudFaceVerifySdk", "idType is null!");
                    msg = "11000";
                    desc = "传入参数为空";
                    reason = "传入idType为空";
                    notifyLoginFailed(msg, desc, reason);
                    return;
                }
                Param.setIdType(inputData.idType);
                WLogger.d("WbCloudFaceVerifySdk", "Param.setIdType");

                if (TextUtils.isEmpty(inputData.idNo)) {
                    WLogger.e("WbCloudFaceVerifySdk", "idNo is null!");
                    msg = "11000";
                    desc = "传入参数为空";
                    reason = "传入idNo为空";

                    notifyLoginFailed(msg, desc, reason);
                    return;
                }

                // A lowercase x becomes uppercase before validation. For example, "…123x" is
                // checked as "…123X", and that uppercase form is what gets stored.
                String id = inputData.idNo;
                if (id.contains("x")) {
                    id = id.replace('x', 'X');
                }
                // The validator returns the ID unchanged when it accepts it. Any other returned
                // string is a description of the problem, which becomes the reason for error
                // 11002.
                reason = IdentifyCardValidate.validate_effective(id);
                if (reason.equals(id)) {
                    Param.setIdNo(id);
                    WLogger.d("WbCloudFaceVerifySdk", "Param.setIdNo");
                } else {
                    WLogger.e("WbCloudFaceVerifySdk", reason);
                    msg = "11002";
                    desc = "身份证格式不正确";
                    notifyLoginFailed(msg, desc, reason);
                    return;
                }
                // requestLogin returns at once here unless the fingerprint callback already fired.
                // The real login starts from the fingerprint callback or the one-second timer that
                // collectDeviceInfo sets up.
                collectDeviceInfo(context);
                requestLogin(context);
            } else if (compareType.equals("sourceImage")) {
                WLogger.d("WbCloudFaceVerifySdk", "SRC_IMG");
                /**
                 * 源图片模式校验
                 * （1）参数校验：不能没有源头像；不能没有源头像类型；不能是非base64；不能大于3M
                 * （2）姓名和身份证号可以都没有；有其一时需姓名、证件类型、身份证号都有。
                 */
                srcPhotoType = bundle.getString("sourcePhotoType");
                srcPhotoString = bundle.getString("sourcePhotoStr");
                WLogger.d("WbCloudFaceVerifySdk", "start check srcPhotoType");
                if (TextUtils.isEmpty(srcPhotoType)) {
                    WLogger.e("WbCloudFaceVerifySdk", "srcPhotoType is null");
                    msg = "11000";
                    desc = "传入参数为空";
                    reason = "传入srcPhotoType为空";
                    notifyLoginFailed(msg, desc, reason);
                    return;
                }
                WLogger.d("WbCloudFaceVerifySdk", "start check srcPhotoString");
                if (TextUtils.isEmpty(srcPhotoString)) {
                    WLogger.e("WbCloudFaceVerifySdk", "srcPhotoString is null");
                    msg = "11000";
                    desc = "传入参数为空";
                    reason = "未传入比对源图片，传入srcPhotoString为空";
                    notifyLoginFailed(msg, desc, reason);
                    return;
                }
                WLogger.d("WbCloudFaceVerifySdk", "start check srcPhotoString encode & length");
                // A string that fails the base64 test ends with 11003, before its size is checked.
                if (!FaceUtils.isBase64(srcPhotoString)) {
                    WLogger.e("WbCloudFaceVerifySdk", "srcPhotoString is not BASE64 encoded!");
                    msg = "11003";
                    desc = "使用自带对比源，传入参数错误(非base64)";
                    reason = "传入srcPhotoString不是base64 string";
                    notifyLoginFailed(msg, desc, reason);
                    return;
                }
                // The limit applies to the base64 text length. For example, 3,000,001 characters
                // fails with 11004, and exactly 3,000,000 passes.
                if (srcPhotoString.length() > 3000000) {
                    WLogger.e("WbCloudFaceVerifySdk", "srcPhotoString is tooLarge，the length is " + srcPhotoString.length());
                    msg = "11004";
                    desc = "使用自带对比源，传入参数错误(超过3M)";
                    reason = "传入srcPhotoString超过3M，太大！";
                    notifyLoginFailed(msg, desc, reason);
                    return;
                }
                WLogger.d("WbCloudFaceVerifySdk", "finish check srcPhotoType&srcPhotoString");

                // With neither a name nor an ID number, both are sent empty and no ID type is
                // needed. If only one of them is given, the missing one fails with 11000.
                if (TextUtils.isEmpty(inputData.userName) && TextUtils.isEmpty(inputData.idNo)) {
                    Param.setName("");
                    Param.setIdNo("");
                    WLogger.d("WbCloudFaceVerifySdk", "no sensitive info");
                    isHasUserInfo = false;
                } else {
                    WLogger.d("WbCloudFaceVerifySdk", "check img src info");
                    if (TextUtils.isEmpty(inputData.userName)) {
                        WLogger.e("WbCloudFaceVerifySdk", "userName is null!");
                        msg = "11000";
                        desc = "传入参数为空";
                        reason = "传入userName为空";
                        notifyLoginFailed(msg, desc, reason);
                        return;
                    }
                    Param.setName(inputData.userName);
                    WLogger.d("WbCloudFaceVerifySdk", "img src setName");

                    if (TextUtils.isEmpty(inputData.idType)) {
                        WLogger.e("WbCloudFaceVerifySdk", "idType is null!");
                        msg = "11000";
                        desc = "传入参数为空";
                        reason = "传入idType为空";
                        notifyLoginFailed(msg, desc, reason);
                        return;
                    }
                    Param.setIdType(inputData.idType);
                    WLogger.d("WbCloudFaceVerifySdk", "img src setIdType");

                    if (TextUtils.isEmpty(inputData.idNo)) {
                        WLogger.e("WbCloudFaceVerifySdk", "idNo is null!");
                        msg = "11000";
                        desc = "传入参数为空";
                        reason = "传入idNo为空";
                        notifyLoginFailed(msg, desc, reason);
                        return;
                    }

                    // In this mode the ID number is only upper-cased and is not run through the
                    // validator.
                    String id = inputData.idNo;
                    if (id.contains("x")) {
                        id = id.replace('x', 'X');
                    }
                    // This flag reaches LoginRequest and is reported by isHasUserInfo.
                    isHasUserInfo = true;
                    Param.setIdNo(id);
                    WLogger.d("WbCloudFaceVerifySdk", "img src setIdNo");
                }

                collectDeviceInfo(context);
                requestLogin(context);
            } else {
                WLogger.e("WbCloudFaceVerifySdk", "compareType error!");
                msg = "11005";
                desc = "传入参数有误";
                reason = "传入compareType有误，请再次确认";
                notifyLoginFailed(msg, desc, reason);
                return;
            }
        } else {
            //脱敏模式，使用faceId
            WLogger.d("WbCloudFaceVerifySdk", "isDesensitization");
            // Desensitization mode needs only a faceId. compareType still decides the "none"
            // shortcut above and is passed on to LoginRequest.
            if (TextUtils.isEmpty(inputData.faceId)) {
                WLogger.e("WbCloudFaceVerifySdk", "faceId is null!");
                msg = "11000";
                desc = "传入参数为空";
                reason = "传入faceId为空";
                notifyLoginFailed(msg, desc, reason);
                return;
            }
            Param.setFaceId(inputData.faceId);
            WLogger.d("WbCloudFaceVerifySdk", "Param.setFaceId");
            collectDeviceInfo(context);
            requestLogin(context);
        }
    }

    /**
     * Every parameter error goes through here with the domain WBFaceErrorDomainParams, and msg
     * becomes the error code. Without a listener the error is dropped, and callers must still
     * return on their own.
     */
    private void notifyLoginFailed(final String msg, final String desc, final String reason) {
        if (loginListener != null) {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainParams");
            error.setCode(msg);
            error.setDesc(desc);
            error.setReason(reason);
            loginListener.onLoginFailed(error);
        }
    }

    /**
     * 初始化log打印，开启时写入本地日志文件
     */
    private void initLogger() {
        // When logging is on, each init opens a new local log file whose name carries the current
        // time in milliseconds.
        WLogger.setEnable(enableLog, "cloud face");
        if (enableLog) {
            WLogger.localLogFileName("WeCloudFaceLog_" + System.currentTimeMillis());
        }
    }

    /**
     * Compares the score with the emulatorScore threshold and records the outcome as an
     * emulator_check_fail or emulator_check_pass event, with the score and log attached. A
     * threshold that isn't an integer makes Integer.parseInt throw NumberFormatException.
     */
    private boolean isEmulator(Context context) {
        WLogger.d("WbCloudFaceVerifySdk", "checkEmulator");
        int emulatorScoreThrshold = Integer.parseInt(getLightEmulatorScore());
        WLogger.d("WbCloudFaceVerifySdk", "checkEmulator score=" + emulatorScoreThrshold + ",suspectScore=" +
                suspectScore);
        Properties eventProps = new Properties();
        eventProps.setProperty("score", String.valueOf(suspectScore));
        eventProps.setProperty("log", emulatorLog);
        // The test is strictly greater-than. With the default threshold of 3, a positive x86
        // result (score 10) fails and a non-x86 result (score 0) passes.
        if (suspectScore > emulatorScoreThrshold) {
            WBAnalyticsService.trackCustomKVEvent(context, "emulator_check_fail", null, eventProps);
            return true;
        } else {
            WBAnalyticsService.trackCustomKVEvent(context, "emulator_check_pass", null, eventProps);
            return false;
        }
    }

    /**
     * 创建一个WeOKHttp实例，用于网络通信
     * 取决于环境配置,sit or pro
     */
    private WeOkHttp createWeOkHttp() {
        // Both operands in each test are the same literal, so the first URL is always chosen, and
        // ipv6 decides only which host that is.
        String URL = null;
        if (ipv6) {
            URL = "pro".equals("pro") ? "https://ipv6.api.example/"
                    :
                    "pro".equals("sit") ? "https://ipv6.api.test.example/"
                            :
                            null;
        } else {
            URL = "pro".equals("pro") ? "https://api.example/"
                    :
                    "pro".equals("sit") ? "https://api.test.example/"
                            :
                            null;
        }

        weOkHttp = new WeOkHttp();
        // The client is given three timeout values of 14. It logs full bodies only when enableLog
        // is true, keeps cookies in memory, and resolves relative paths such as the login path
        // against the chosen URL.
        weOkHttp.config().timeout(14L, 14L, 14L)
                .log(enableLog ? WeLog.Level.BODY : WeLog.Level.NONE, true, false, null, new WeLog.Logger() {
                    @Override
                    public void log(String message) {
                        WLogger.d("WeHttp", message);
                    }
                }).cookieMemory().baseUrl(URL);

        // The client is both stored in the field and returned, which lets getWeOkHttp use this
        // method for lazy creation.
        return weOkHttp;
    }

    /**
     * 拉取光线活体的相关配置
     */
    private void fetchLightScoreConfig(final Context context) {

        WLogger.d("WbCloudFaceVerifySdk", "getConfigLightScoreInfo");
        String URL;
        // Both operands are the same literal, so the first config URL is always used.
        if ("pro".equals("pro")) {
            URL = "https://cdn.example/kyc/LightScore.json";
        } else if ("pro".equals("sit")) {
            URL = "https://cdn.test.example/kyc/LightScore.json";
        } else {
            URL = null;
        }

        WLogger.d("WbCloudFaceVerifySdk", "start getConfigLightScoreInfo request");
        // Success and failure both set configReady and continue the start, so a fetch that fails
        // or comes back empty leaves the current thresholds in place.
        GetReflcetLightScore.requestExec(URL, new WeReq.Callback<GetReflcetLightScore.GetLightScoreResponse>() {
            @Override
            public void onStart(WeReq weReq) {

            }

            @Override
            public void onSuccess(WeReq weReq, GetReflcetLightScore.GetLightScoreResponse getLightScoreResponse) {
                WLogger.e("WbCloudFaceVerifySdk", "cdn拉取设置信息 onSuccess");
                // A null response changes nothing but still counts as a finished fetch.
                if (getLightScoreResponse != null) {
                    // Light mode reads the area fields ending in "New" and the plain points
                    // fields. Each field replaces the current value only when it is non-empty, so
                    // a partial config merges with the defaults or with values from earlier
                    // fetches.
                    String lightScoreString = getLightScoreResponse.androidLightScore;
                    String faceAreaMaxString = getLightScoreResponse.androidFaceAreaMaxNew;
                    String faceAreaMinString = getLightScoreResponse.androidFaceAreaMinNew;
                    String faceYawMaxString = getLightScoreResponse.androidFaceYawMax;
                    String faceYawMinString = getLightScoreResponse.androidFaceYawMin;
                    String facePitchMaxString = getLightScoreResponse.androidFacePitchMax;
                    String facePitchMinString = getLightScoreResponse.androidFacePitchMin;
                    String faceRollMaxString = getLightScoreResponse.androidFaceRollMax;
                    String faceRollMinString = getLightScoreResponse.androidFaceRollMin;
                    String facePointsVisString = getLightScoreResponse.androidFacePointsVis;
                    String facePointsPercentString = getLightScoreResponse.androidFacePointsPercent;
                    String faceLuxString = getLightScoreResponse.androidFaceLux;
                    String emulatoString = getLightScoreResponse.androidEmulatorScore;
                    if (TextUtils.isEmpty(lightScoreString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的lightScore为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的lightScore=" + lightScoreString);
                        lightDiffScore = lightScoreString;
                    }
                    if (TextUtils.isEmpty(faceAreaMaxString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMax为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMax=" + faceAreaMaxString);
                        faceAreaMax = faceAreaMaxString;
                    }

                    if (TextUtils.isEmpty(faceAreaMinString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMin为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMin=" + faceAreaMinString);
                        faceAreaMin = faceAreaMinString;
                    }

                    if (TextUtils.isEmpty(faceYawMaxString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceYawMax为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMax=" + faceYawMaxString);
                        faceYawMax = faceYawMaxString;
                    }

                    if (TextUtils.isEmpty(faceYawMinString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceYawMin为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMin=" + faceYawMinString);
                        faceYawMin = faceYawMinString;
                    }

                    if (TextUtils.isEmpty(facePitchMaxString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的facePitchMax为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMax=" + facePitchMaxString);
                        facePitchMax = facePitchMaxString;
                    }

                    if (TextUtils.isEmpty(facePitchMinString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的facePitchMin为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMin=" + facePitchMinString);
                        facePitchMin = facePitchMinString;
                    }

                    if (TextUtils.isEmpty(faceRollMaxString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceRollMax为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMax=" + faceRollMaxString);
                        faceRollMax = faceRollMaxString;
                    }

                    if (TextUtils.isEmpty(faceRollMinString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceRollMin为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMin=" + faceRollMinString);
                        faceRollMin = faceRollMinString;
                    }

                    if (TextUtils.isEmpty(facePointsVisString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的facePointsVis为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsVis=" + facePointsVisString);
                        pointsVis = facePointsVisString;
                    }

                    if (TextUtils.isEmpty(facePointsPercentString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的facePointsPercent为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsPercent=" + facePointsPercentString);
                        pointsPercent = facePointsPercentString;
                    }

                    if (TextUtils.isEmpty(emulatoString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceEmulatorScore为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceEmulatorScore=" + emulatoString);
                        emulatorScore = emulatoString;
                    }

                    // When the high-pixel flag is set, 720p is enabled on devices whose SDK level
                    // is at or below the threshold. Once enabled here, it is not switched off
                    // anywhere in the shown code.
                    if (Boolean.valueOf(getLightScoreResponse.androidUseHighPixel)) {
                        WLogger.d("WbCloudFaceVerifySdk", "需要判断是否使用720P");
                        int thresgold = getLightScoreResponse.highPixelAndroidVersionThresgold;
                        // A threshold below 14 is replaced by 21. For example, with a threshold of
                        // 23, a device at SDK level 22 or 23 uses 720p and one at level 24 does
                        // not.
                        if (thresgold < 14) {
                            WLogger.e("WbCloudFaceVerifySdk", "thresgold=" + thresgold + ",阈值异常;设置为默认值21");
                            thresgold = 21;
                        }
                        int version = Build.VERSION.SDK_INT;
                        WLogger.d("WbCloudFaceVerifySdk",
                                "本机androidVer =" + version + ";阈值thresgold =" + thresgold);
                        if (version < thresgold || version == thresgold) {
                            WLogger.d("WbCloudFaceVerifySdk", "this devise use 720p");
                            FaceVerifyConfig.getInstance().enableUse720P();
                        } else {
                            WLogger.d("WbCloudFaceVerifySdk", "this devise dont use 720p");
                        }
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "不需要使用720P");
                    }

                    // Both lists must be present, otherwise neither is checked. Each list is
                    // printed, stripped of spaces and every item is quoted, so ["A B", "C"]
                    // becomes ["AB","C"]. A model "A B" becomes "AB" with the quotes included,
                    // which is contained in that text, so only whole quoted items match.
                    if (getLightScoreResponse.androidLightControlList != null && getLightScoreResponse.androidLightRecordList != null) {
                        List<String> lightControlList = getLightScoreResponse.androidLightControlList;
                        List<String> androidLightRecordList = getLightScoreResponse.androidLightRecordList;
                        String androidLightControlList = lightControlList.toString().trim();
                        String androidLightRecordResult = androidLightRecordList.toString().trim();

                        String androidLightControlListNew = androidLightControlList.replace(" ", "").replace("[", "[\"").replace(",", "\",\"").replace("]", "\"]");
                        String androidLightRecordListNew = androidLightRecordResult.replace(" ", "").replace("[", "[\"").replace(",", "\",\"").replace("]", "\"]");
                        String model = Build.MODEL;
                        WLogger.d("WbCloudFaceVerifySdk", "model=" + model);
                        model = "\"" + model.replace(" ", "") + "\"";
                        WLogger.d("WbCloudFaceVerifySdk", "after model=" + model);
                        if (androidLightControlListNew.contains(model)) {
                            WbCloudFaceVerifySdk.this.inGreyList = true;
                            WLogger.d("WbCloudFaceVerifySdk", "isInGreyList =" + WbCloudFaceVerifySdk.this.inGreyList);
                        }

                        if (androidLightRecordListNew.contains(model)) {
                            WbCloudFaceVerifySdk.this.deviceCanRecord = false;
                            WLogger.d("WbCloudFaceVerifySdk", "isDeviceCanRecord = " + WbCloudFaceVerifySdk.this.deviceCanRecord);
                        }
                    } else {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn cant get greyList");
                    }

                    // Entries whose appId equals Param's app id override the general values field
                    // by field, and empty entry fields keep the general value. If several entries
                    // match, later ones win. These entries never change lightDiffScore or the
                    // points values.
                    if (getLightScoreResponse.specialAppIdSet != null && getLightScoreResponse.specialAppIdSet.length != 0) {
                        WLogger.d("WbCloudFaceVerifySdk", "need special appId set!");
                        GetReflcetLightScore.specialSet[] indexSpecialSet = getLightScoreResponse.specialAppIdSet;
                        for (int i = 0; i < indexSpecialSet.length; i++) {
                            String appId = indexSpecialSet[i].appId;
                            if (!TextUtils.isEmpty(appId) && appId.equals(Param.getAppId())) {
                                WLogger.d("WbCloudFaceVerifySdk", "appId matched!");
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceAreaMax)) {
                                    faceAreaMax = indexSpecialSet[i].androidFaceAreaMax;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceAreaMax：" + faceAreaMax);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceAreaMin)) {
                                    faceAreaMin = indexSpecialSet[i].androidFaceAreaMin;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceAreaMin：" + faceAreaMin);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceYawMax)) {
                                    faceYawMax = indexSpecialSet[i].androidFaceYawMax;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceYawMax：" + faceYawMax);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceYawMin)) {
                                    faceYawMin = indexSpecialSet[i].androidFaceYawMin;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceYawMin：" + faceYawMin);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFacePitchMax)) {
                                    facePitchMax = indexSpecialSet[i].androidFacePitchMax;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFacePitchMax：" + facePitchMax);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFacePitchMin)) {
                                    facePitchMin = indexSpecialSet[i].androidFacePitchMin;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFacePitchMin：" + facePitchMin);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceRollMax)) {
                                    faceRollMax = indexSpecialSet[i].androidFaceRollMax;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceRollMax:" + faceRollMax);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceRollMin)) {
                                    faceRollMin = indexSpecialSet[i].androidFaceRollMin;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceRollMin：" + faceRollMin);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidEmulatorScore)) {
                                    emulatorScore = indexSpecialSet[i].androidEmulatorScore;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidEmulatorScore：" + emulatorScore);
                                }
                            }
                        }
                    }
                }
                // Marks the config as done only after every override above has been applied, so
                // startVerifyIfReady never judges the emulator score against a half-applied
                // threshold.
                configReady = true;
                WLogger.d("WbCloudFaceVerifySdk", "isGetConfig true");
                startVerifyIfReady(context);
            }

            @Override
            public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String s, IOException e) {
                // A fetch failure is logged and ignored, so the start continues with the current
                // thresholds.
                WLogger.e("WbCloudFaceVerifySdk", "cdn拉取设置信息失败，code=" + i + "; msg=" + s);
                //配置拉取失败时忽略，让流程继续走
                configReady = true;
                startVerifyIfReady(context);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 将所有控制变量重置
     */
    private void resetConfig() {
        // Clears both counters and restores colorMode and lightDiffScore. This runs before
        // checkParams, so the Bundle's colorMode and the new fetch can still overwrite them.
        retryCount = 0;
        controlCount = 0;
        WLogger.d("WbCloudFaceVerifySdk", "initConfig retryCount=" + retryCount + "; controlCount=" + controlCount);
        colorMode = "black";
        lightDiffScore = "150";
    }

    /**
     * 拉取动作活体的相关配置
     */
    private void fetchActScoreConfig(final Context context) {

        WLogger.d("WbCloudFaceVerifySdk", "getConfigActScoreInfo");
        String URL;
        // Both operands are the same literal, so the first config URL is always used.
        if ("pro".equals("pro")) {
            URL = "https://cdn.example/kyc/FaceActConfig.json";
        } else if ("pro".equals("sit")) {
            URL = "https://cdn.test.example/kyc/FaceActConfig.json";
        } else {
            URL = null;
        }

        WLogger.d("WbCloudFaceVerifySdk", "start getConfigActScoreInfo request");
        // This is the same flow as fetchLightScoreConfig, with two differences: the area and
        // points values come from fields ending in "Act", and only the record list is read, so
        // inGreyList is never changed in ACT mode.
        GetReflcetLightScore.requestExec(URL, new WeReq.Callback<GetReflcetLightScore.GetLightScoreResponse>() {
            @Override
            public void onStart(WeReq weReq) {

            }

            @Override
            public void onSuccess(WeReq weReq, GetReflcetLightScore.GetLightScoreResponse getLightScoreResponse) {
                WLogger.e("WbCloudFaceVerifySdk", "cdn拉取设置信息 onSuccess");
                if (getLightScoreResponse != null) {
                    String lightScoreString = getLightScoreResponse.androidLightScore;
                    String faceAreaMaxString = getLightScoreResponse.androidFaceAreaMaxAct;
                    String faceAreaMinString = getLightScoreResponse.androidFaceAreaMinAct;
                    String faceYawMaxString = getLightScoreResponse.androidFaceYawMax;
                    String faceYawMinString = getLightScoreResponse.androidFaceYawMin;
                    String facePitchMaxString = getLightScoreResponse.androidFacePitchMax;
                    String facePitchMinString = getLightScoreResponse.androidFacePitchMin;
                    String faceRollMaxString = getLightScoreResponse.androidFaceRollMax;
                    String faceRollMinString = getLightScoreResponse.androidFaceRollMin;
                    String facePointsVisString = getLightScoreResponse.androidFacePointsVisAct;
                    String facePointsPercentString = getLightScoreResponse.androidFacePointsPercentAct;
                    String emulatorScoreString = getLightScoreResponse.androidEmulatorScore;
                    if (TextUtils.isEmpty(lightScoreString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的lightScore为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的lightScore=" + lightScoreString);
                        lightDiffScore = lightScoreString;
                    }
                    if (TextUtils.isEmpty(faceAreaMaxString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMax为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMax=" + faceAreaMaxString);
                        faceAreaMax = faceAreaMaxString;
                    }

                    if (TextUtils.isEmpty(faceAreaMinString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMin为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMin=" + faceAreaMinString);
                        faceAreaMin = faceAreaMinString;
                    }

                    if (TextUtils.isEmpty(faceYawMaxString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceYawMax为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMax=" + faceYawMaxString);
                        faceYawMax = faceYawMaxString;
                    }

                    if (TextUtils.isEmpty(faceYawMinString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceYawMin为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMin=" + faceYawMinString);
                        faceYawMin = faceYawMinString;
                    }

                    if (TextUtils.isEmpty(facePitchMaxString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的facePitchMax为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMax=" + facePitchMaxString);
                        facePitchMax = facePitchMaxString;
                    }

                    if (TextUtils.isEmpty(facePitchMinString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的facePitchMin为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMin=" + facePitchMinString);
                        facePitchMin = facePitchMinString;
                    }

                    if (TextUtils.isEmpty(faceRollMaxString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceRollMax为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMax=" + faceRollMaxString);
                        faceRollMax = faceRollMaxString;
                    }

                    if (TextUtils.isEmpty(faceRollMinString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceRollMin为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMin=" + faceRollMinString);
                        faceRollMin = faceRollMinString;
                    }

                    if (TextUtils.isEmpty(facePointsVisString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的facePointsVis为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsVis=" + facePointsVisString);
                        pointsVis = facePointsVisString;
                    }

                    if (TextUtils.isEmpty(facePointsPercentString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的facePointsPercent为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsPercent=" + facePointsPercentString);
                        pointsPercent = facePointsPercentString;
                    }

                    if (TextUtils.isEmpty(emulatorScoreString)) {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn拉取的faceEmulatorScore为空！");
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "cdn拉取到的faceEmulatorScore=" + emulatorScoreString);
                        emulatorScore = emulatorScoreString;
                    }

                    if (Boolean.valueOf(getLightScoreResponse.androidUseHighPixel)) {
                        WLogger.d("WbCloudFaceVerifySdk", "需要判断是否使用720P");
                        int thresgold = getLightScoreResponse.highPixelAndroidVersionThresgold;
                        if (thresgold < 14) {
                            WLogger.e("WbCloudFaceVerifySdk", "thresgold=" + thresgold + ",阈值异常;设置为默认值21");
                            thresgold = 21;
                        }
                        int version = Build.VERSION.SDK_INT;
                        WLogger.d("WbCloudFaceVerifySdk", "本机androidVer =" + version + ";阈值thresgold =" + thresgold);
                        if (version < thresgold || version == thresgold) {
                            WLogger.d("WbCloudFaceVerifySdk", "this devise use 720p");
                            FaceVerifyConfig.getInstance().enableUse720P();
                        } else {
                            WLogger.d("WbCloudFaceVerifySdk", "this devise dont use 720p");
                        }
                    } else {
                        WLogger.d("WbCloudFaceVerifySdk", "不需要使用720P");
                    }

                    // Only the record list is needed here. The quoting and model matching work as
                    // in the light fetch, so only a whole quoted model name matches.
                    if (getLightScoreResponse.androidLightRecordList != null) {
                        List<String> lightRecordList = getLightScoreResponse.androidLightRecordList;
                        String androidLightRecordResult = lightRecordList.toString().trim();
                        String androidLightRecordListNew = androidLightRecordResult.replace(" ", "").replace("[", "[\"").replace(",", "\",\"").replace("]", "\"]");
                        String model = Build.MODEL;
                        WLogger.d("WbCloudFaceVerifySdk", "model=" + model);

                        model = "\"" + model.replace(" ", "") + "\"";

                        if (androidLightRecordListNew.contains(model)) {
                            WbCloudFaceVerifySdk.this.deviceCanRecord = false;
                            WLogger.d("WbCloudFaceVerifySdk", "isDeviceCanRecord = " + WbCloudFaceVerifySdk.this.deviceCanRecord);
                        }
                    } else {
                        WLogger.e("WbCloudFaceVerifySdk", "cdn cant get greyList");
                    }

                    // As in the light fetch, entries matching the app id override the general
                    // values field by field, and later matching entries win.
                    if (getLightScoreResponse.specialAppIdSet != null && getLightScoreResponse.specialAppIdSet.length != 0) {
                        WLogger.d("WbCloudFaceVerifySdk", "need special appId set!");
                        GetReflcetLightScore.specialSet[] indexSpecialSet = getLightScoreResponse.specialAppIdSet;
                        for (int i = 0; i < indexSpecialSet.length; i++) {
                            String appId = indexSpecialSet[i].appId;
                            if (!TextUtils.isEmpty(appId) && appId.equals(Param.getAppId())) {
                                WLogger.d("WbCloudFaceVerifySdk", "appId matched!");
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceAreaMax)) {
                                    faceAreaMax = indexSpecialSet[i].androidFaceAreaMax;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceAreaMax：" + faceAreaMax);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceAreaMin)) {
                                    faceAreaMin = indexSpecialSet[i].androidFaceAreaMin;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceAreaMin：" + faceAreaMin);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceYawMax)) {
                                    faceYawMax = indexSpecialSet[i].androidFaceYawMax;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceYawMax：" + faceYawMax);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceYawMin)) {
                                    faceYawMin = indexSpecialSet[i].androidFaceYawMin;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceYawMin：" + faceYawMin);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFacePitchMax)) {
                                    facePitchMax = indexSpecialSet[i].androidFacePitchMax;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFacePitchMax：" + facePitchMax);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFacePitchMin)) {
                                    facePitchMin = indexSpecialSet[i].androidFacePitchMin;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFacePitchMin：" + facePitchMin);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceRollMax)) {
                                    faceRollMax = indexSpecialSet[i].androidFaceRollMax;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceRollMax:" + faceRollMax);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidFaceRollMin)) {
                                    faceRollMin = indexSpecialSet[i].androidFaceRollMin;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidFaceRollMin：" + faceRollMin);
                                }
                                if (!TextUtils.isEmpty(indexSpecialSet[i].androidEmulatorScore)) {
                                    emulatorScore = indexSpecialSet[i].androidEmulatorScore;
                                    WLogger.d("WbCloudFaceVerifySdk",
                                            "update androidEmulatorScore：" + emulatorScore);
                                }
                            }
                        }
                    }
                }
                // Both success and failure end by marking the config done and trying the start.
                configReady = true;
                WLogger.d("WbCloudFaceVerifySdk", "isGetConfig true");
                startVerifyIfReady(context);
            }

            @Override
            public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String s, IOException e) {
                WLogger.e("WbCloudFaceVerifySdk", "cdn拉取设置信息失败，code=" + i + "; msg=" + s);
                //配置拉取失败时忽略，让流程继续走
                configReady = true;
                startVerifyIfReady(context);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Builds the login path relative to the client's base URL, for example
     * "api/idap/v2/ssoLogin?app_id=A&version=V&nonce=N&user_id=U&sign=S". The values are joined as
     * given. A missing nonce or sign is reported as 11000 and null is returned.
     */
    private String buildLoginUrl() {
        WLogger.d("WbCloudFaceVerifySdk", "initLoginRequest");
        String userId = Param.getUserId();
        // The nonce and sign are checked only here, not in checkParams, so these two failures come
        // after device info has been collected.
        if (inputData.openApiNonce == null || inputData.openApiNonce.length() == 0) {
            WLogger.e("WbCloudFaceVerifySdk", "openApiNonce is null!");
            notifyLoginFailed("11000", "传入参数为空", "传入openApiNonce为空");
            return null;
        }
        String nonce = inputData.openApiNonce;
        WLogger.d("WbCloudFaceVerifySdk", "nonce ok");

        if (inputData.openApiSign == null || inputData.openApiSign.length() == 0) {
            WLogger.e("WbCloudFaceVerifySdk", "openApiSign is null!");
            notifyLoginFailed("11000", "传入参数为空", "传入openApiSign为空");
            return null;
        }
        String sign = inputData.openApiSign;
        WLogger.d("WbCloudFaceVerifySdk", "sign ok");

        WLogger.d("WbCloudFaceVerifySdk", "return url");
        return "api/idap/v2/ssoLogin"
                + "?"
                + "app_id"
                + "="
                + Param.getAppId()
                + "&"
                + "version"
                + "="
                + Param.getVersion()
                + "&"
                + "nonce"
                + "="
                + nonce
                + "&"
                + "user_id"
                + "="
                + userId
                + "&"
                + "sign"
                + "="
                + sign;
    }

    /**
     * 登录、配置拉取和模拟器检测都完毕了才能启动
     */
    private void startVerifyIfReady(Context context) {
        WLogger.d("WbCloudFaceVerifySdk", "canStartFaceVerify");
        // Each of the three asynchronous branches calls this when it finishes, and only the call
        // that finds all three flags set goes past here. For example, if the emulator check
        // finishes, then the config, then the login, only the call from the login proceeds.
        if (loginOk && configReady && simpleEmulatorCheckDone) {

            // The login result decides whether the analytics service stays on for the rest of the
            // session.
            if (needLogReport.equals("1")) {
                WLogger.i("WbCloudFaceVerifySdk", "enable startStatService");
                WBAnalyticsConfig.setEnableWBAService(true);
            } else {
                WLogger.i("WbCloudFaceVerifySdk", "disable startStatService");
                WBAnalyticsConfig.setEnableWBAService(false);
            }


            // An emulator verdict reports 11007 in the WBFaceErrorDomainDevices domain instead of
            // success.
            if (isEmulator(context)) {
                WLogger.e("WbCloudFaceVerifySdk", "check is emulor!");
                if (loginListener != null) {
                    if (loginListener != null) {
                        WbFaceError error = new WbFaceError();
                        error.setDomain("WBFaceErrorDomainDevices");
                        error.setCode("11007");
                        error.setDesc("不支持非手机环境中运行");
                        error.setReason("检测到运行环境为模拟器，需要在真机上进行识别！");
                        loginListener.onLoginFailed(error);
                    }
                }
            } else {
                WLogger.d("WbCloudFaceVerifySdk", "check emulator pass");
                // The event name follows the mode, so a mode that is neither ACT nor REFLECTION
                // records no event. The three flags are cleared only after onLoginSuccess and only
                // when a listener exists, so a later call can't report success twice.
                if (loginListener != null) {
                    if (compareMode.equals(FaceVerifyStatus.Mode.ACT)) {
                        WBAnalyticsService.trackCustomKVEvent(context, "active_loginsdk_success", null, buildAnalyticsProperties());
                    } else if (compareMode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
                        WBAnalyticsService.trackCustomKVEvent(context, "light_loginsdk_success", null, buildAnalyticsProperties());
                    }
                    loginListener.onLoginSuccess();
                    loginOk = false;
                    configReady = false;
                    simpleEmulatorCheckDone = false;
                }
            }
        }

    }

    /*
     * 加密userName和idCard
     */
    private void encryptUserInfo() {
        // Encryption is skipped unless both a name and an ID number are in Param. That is the case
        // for source-image mode without user info and for the faceId path.
        WLogger.d("WbCloudFaceVerifySdk", "encryptUserInfo");
        String userName = Param.getName();
        String idNo = Param.getIdNo();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(idNo)) {
            WLogger.d("WbCloudFaceVerifySdk", "name and id are null,no need encrypt.");
            return;
        }
        //参数准备
        String clientKey = AesUtils.generateKey();
        WLogger.d("WbCloudFaceVerifySdk", "get AESKey");
        String clientRandomKeyEncry = null;
        try {
            clientRandomKeyEncry = FaceUtils.encryptAesKey(clientKey.getBytes("utf8"));
            WLogger.d("WbCloudFaceVerifySdk", "get enAESKey");
            Param.setEncryptedAESKey(clientRandomKeyEncry);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e("WbCloudFaceVerifySdk", "encryptClientRandomKey failed:" + e.getLocalizedMessage());
        }
        // If encrypting the key failed, Param's name and ID number stay as checkParams set them.
        if (clientRandomKeyEncry != null) {
            WLogger.d("WbCloudFaceVerifySdk", "start encrypt");
            //加密原文
            try {
                // Each value is base64-encoded, then AES-encrypted with the client key, then
                // base64-encoded again before it replaces the Param value.
                String name = Base64.encodeToString(userName.getBytes("utf8"), Base64.DEFAULT);
                String id = Base64.encodeToString(idNo.getBytes("utf8"), Base64.DEFAULT);
                String nameEnBase64 = Base64.encodeToString(AesUtils.encrypt(name, "utf8", clientKey
                        .getBytes("utf8")), Base64.DEFAULT);
                String idNoEnBase64 = Base64.encodeToString(AesUtils.encrypt(id, "utf8", clientKey
                        .getBytes("utf8")), Base64.DEFAULT);
                WLogger.d("WbCloudFaceVerifySdk", "finish encrypt");
                Param.setName(nameEnBase64);
                Param.setIdNo(idNoEnBase64);
                WLogger.d("WbCloudFaceVerifySdk", "param set encry info");
            } catch (Exception e) {
                e.printStackTrace();
                WLogger.e("WbCloudFaceVerifySdk", "encrypt exception:" + e.getMessage());
            }
        }
    }

    /**
     * The crash reporter is always given the application context, so it does not hold on to the
     * caller's Activity.
     */
    private static void initCrashReport(Context context) {
        final Context appContext = context.getApplicationContext();

        // 设置SDK的附加数据
        CrashReport.setSdkExtraData(appContext, "YOUR_BUGLY_APP_ID", "v3.3.14");

        // 获取CrashReport的自定义处理策略
        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);

        // 设置CrashReport的回调处理
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            // Runs when a crash is handled. It attaches every application meta-data entry whose
            // key starts with "wb_version_" as extra data, and returns an empty map if the package
            // lookup fails.
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                Map<String, String> extras = new HashMap<>();

                try {
                    Bundle metaData = appContext.getPackageManager()
                            .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;

                    for (String key : metaData.keySet()) {
                        if (key != null && key.startsWith("wb_version_")) {
                            String value = metaData.getString(key);
                            extras.put(key, value);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                return extras;
            }
        });


        // The channel, package name and version are fixed on the strategy before initCrashReport,
        // which receives the strategy as its last argument.
        strategy.setAppChannel("pro");
        strategy.setAppPackageName(context.getApplicationContext().getPackageName());
        strategy.setAppVersion("v3.3.14");

        CrashReport.putUserData(appContext, "webank", "pro");

        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, strategy);

    }

    /**
     * Collects the current options as properties for the login analytics events. camSwitch and
     * blinkSafetyLevel are added only in ACT mode, since only that mode uses them.
     */
    private Properties buildAnalyticsProperties() {
        Properties props = new Properties();
        props.setProperty("isShowSuccessPage", String.valueOf(showSuccessPage));
        props.setProperty("isShowFailPage", String.valueOf(showFailPage));
        props.setProperty("colorMode", colorMode);
        props.setProperty("isCheckVideo", String.valueOf(videoCheck));
        props.setProperty("isUploadVideo", String.valueOf(videoUpload));
        props.setProperty("isPlayVoice", String.valueOf(playVoice));
        props.setProperty("isEnableCloseEyes", String.valueOf(enableCloseEyes));
        props.setProperty("isSimpleEmuCheck", String.valueOf(simpleEmulatorCheck));
        props.setProperty("isIpv6", String.valueOf(ipv6));

        if (compareMode.equals(FaceVerifyStatus.Mode.ACT)) {
            props.setProperty("camSwitch", String.valueOf(cameraSwitch));
            props.setProperty("blinkSafetyLevel", String.valueOf(blinkSafety));
        }
        return props;
    }

    /**
     * 收集设备相关参数，获取设备指纹token后发起登录（最多等待1秒）
     */
    private void collectDeviceInfo(final Context context) {
        // Collects device details into the device info string that goes with the login. It then
        // starts the fingerprint check and a one-second timer, and whichever finishes first sets
        // tokenReady and starts the login.
        String deviceId = FaceUtils.getDeviceId(context);
        //设备系统版本
        String deviceVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        //设备型号
        String deviceModel = android.os.Build.MODEL;
        WLogger.d("WbCloudFaceVerifySdk", "deviceModel=" + deviceModel);
        String installSource = FaceUtils.getInstallSource(context);
        boolean isStandardEm = FaceUtils.isRooted();

        String scisdkVersion = WbSecureDeviceFingerPrintSdk.getInstance().getSCISdkVersion();

        // The token state is cleared before the asynchronous check starts, so a token from an
        // earlier run is never sent.
        tokenReady = false;
        token = "";
        tokenErrorCode = "0";

        // The success and failure callbacks each start the login only if neither the other
        // callback nor the timer has done so first. A late failure still overwrites
        // tokenErrorCode.
        WbSecureDeviceFingerPrintSdk.getInstance().checkDeviceSecurity(context, enableLog, new WbSdfpResultCallback() {
            @Override
            public void onFail(int code) {
                WLogger.d("WbCloudFaceVerifySdk", "WbSecureDeviceFingerPrintSdk onFailed");
                tokenErrorCode = String.valueOf(code);
                if (!tokenReady) {
                    tokenReady = true;
                    requestLogin(context);
                }
            }

            @Override
            public void onSuccess(String resultToken) {
                WLogger.d("WbCloudFaceVerifySdk", "WbSecureDeviceFingerPrintSdk onSuccess");
                token = resultToken;
                if (!tokenReady) {
                    tokenReady = true;
                    requestLogin(context);
                }
            }
        });

        // The result looks like "di=…;dt=Android;dv=30;dm=…;st=…;wv=v3.3.14;es=0;ir=false;sv=…".
        // The es field holds suspectScore as it stands now, which is already final after the
        // synchronous simple check.
        String deviceInfo = "di=" + deviceId + ";" + "dt=Android;" + "dv=" + deviceVersion + ";" + "dm=" + deviceModel
                + ";"
                + "st=" + installSource + ";" + "wv=" + "v3.3.14" + ";" + "es=" + suspectScore
                + ";" + "ir=" + isStandardEm + ";" + "sv=" + scisdkVersion;
        Param.setDeviceInfo(deviceInfo);
        WLogger.d("WbCloudFaceVerifySdk", "deviceInfo:" + Param.getDeviceInfo());

        // Encryption runs here, before any login request can start, so Param holds the encrypted
        // name and ID number by the time the login runs.
        encryptUserInfo();

        //wait for token
        FaceCountDownTimer timer = new FaceCountDownTimer(1000L, 1000L) {
            @Override
            public void onFinish() {
                if (!tokenReady) {
                    WLogger.d("WbCloudFaceVerifySdk", "1500ms didnt get token,let go!");
                    tokenReady = true;
                    requestLogin(context);
                }
            }

            @Override
            public void onTick(long l) {
            }
        };
        timer.start();
    }

    /**
     * Double-checked creation under the class lock. Callers get the same instance every time.
     */
    public static WbCloudFaceVerifySdk getInstance() {
        if (instance == null) {
            synchronized (WbCloudFaceVerifySdk.class) {
                if (instance == null) {
                    instance = new WbCloudFaceVerifySdk();
                }
            }
        }
        return instance;
    }

    /**
     * Every caller goes through the token gate first. The early call from checkParams usually
     * stops here, and the real login is started by the fingerprint callback or the timer.
     */
    private void requestLogin(final Context context) {
        if (!tokenReady) {
            WLogger.d("WbCloudFaceVerifySdk", "wait for token");
            return;
        }
        WLogger.d("WbCloudFaceVerifySdk", "validateAppPermission");
        initialized = true;

        String loginUrl = buildLoginUrl();
        if (loginUrl == null) {
            return;
        }

        WLogger.d("WbCloudFaceVerifySdk", "start login request");
        String info = Param.getDeviceInfo();
        // The token suffix is added only if the device info doesn't already end with it. For
        // example, "…;sv=X" becomes "…;sv=X;tk=abc;ec=0", and the IPv6 retry, which calls this
        // method again, does not add it twice.
        String middleKit = ";" + "tk=" + token + ";" + "ec=" + tokenErrorCode;
        if (!info.endsWith(middleKit)) {
            info += middleKit;
        }
        WLogger.d("WbCloudFaceVerifySdk", "deviceInfo=" + info);
        Param.setDeviceInfo(info);

        // Sends the login through the shared client, along with the compare type, the mode flag
        // and the user-info flag.
        LoginRequest
                .requestExec(weOkHttp, loginUrl, compareType, desensitization, isHasUserInfo,
                        new WeReq.Callback<LoginRequest.LoginResponse>() {

                            @Override
                            public void onStart(WeReq weReq) {

                            }

                            @Override
                            public void onSuccess(WeReq weReq, LoginRequest.LoginResponse baseResponse) {
                                WLogger.d("WbCloudFaceVerifySdk", "login onSuccess");

                                // Chooses the name of the failure event in advance. It stays null
                                // in a mode that is neither ACT nor REFLECTION.
                                String pluginName = null;
                                if (compareMode.equals(FaceVerifyStatus.Mode.ACT)) {
                                    pluginName = "active_loginsdk_fail";
                                } else if (compareMode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
                                    pluginName = "light_loginsdk_fail";
                                }


                                if (baseResponse != null) {
                                    if (!TextUtils.isEmpty(baseResponse.code)) {
                                        // Only the code "0" counts as success. Any other non-empty
                                        // code is passed to the listener unchanged, together with
                                        // the server's message.
                                        if (baseResponse.code.equals("0")) {
                                            LoginRequest.Result result = baseResponse.result;
                                            if (result != null) {
                                                if (compareMode.equals(FaceVerifyStatus.Mode.ACT)) {
                                                    WLogger.i("WbCloudFaceVerifySdk", "loginRequest activeType ="
                                                            + result.activeType);
                                                    activeType = result.activeType;
                                                }
                                                // Result fields override the current values only
                                                // when non-null. Fields the server leaves out keep
                                                // the values from an earlier login, since nothing
                                                // here resets them.
                                                if (result.needLogReport != null) {
                                                    needLogReport = result.needLogReport;
                                                }
                                                if (result.needAuth != null) {
                                                    needAuth = result.needAuth;
                                                }
                                                if (result.protocolName != null) {
                                                    protocolName = result.protocolName;
                                                }
                                                if (result.protocolCorpName != null) {
                                                    protocolCorpName = result.protocolCorpName;
                                                }
                                            }
                                            // A csrfToken is required. With it, loginOk is set and
                                            // the start is attempted; without it, the login fails
                                            // with 21200 even though the code was "0".
                                            if (baseResponse.csrfToken != null) {
                                                Param.setCsrfToken(baseResponse.csrfToken);
                                                loginOk = true;
                                                WLogger.d("WbCloudFaceVerifySdk", "isLoginOk true");
                                                startVerifyIfReady(context);
                                            } else {
                                                WLogger.w("WbCloudFaceVerifySdk", "csrfToken is null!");
                                                String errMsg = "csrfToken is null!";

                                                WBAnalyticsService.trackCustomKVEvent(context, pluginName, errMsg,
                                                        buildAnalyticsProperties());

                                                // Without a listener, a failure is only recorded as
                                                // an analytics event.
                                                if (loginListener == null) {
                                                    return;
                                                }
                                                WbFaceError error = new WbFaceError();
                                                error.setDomain("WBFaceErrorDomainLoginServer");
                                                error.setCode("21200");
                                                error.setDesc("网络异常");
                                                error.setReason("网络异常-" + errMsg);
                                                loginListener.onLoginFailed(error);
                                            }
                                        } else {
                                            WLogger.w("WbCloudFaceVerifySdk", "baseResponse code:" + baseResponse.code
                                                    + "; Msg: " + baseResponse.msg);
                                            String errMsg = "baseResponse code:" + baseResponse.code + "; Msg: "
                                                    + baseResponse.msg;

                                            WBAnalyticsService.trackCustomKVEvent(context, pluginName, errMsg,
                                                    buildAnalyticsProperties());

                                            if (loginListener == null) {
                                                return;
                                            }
                                            WbFaceError error = new WbFaceError();
                                            error.setDomain("WBFaceErrorDomainLoginServer");
                                            error.setCode(baseResponse.code);
                                            error.setDesc(baseResponse.msg);
                                            error.setReason(baseResponse.msg);
                                            loginListener.onLoginFailed(error);
                                        }
                                    } else {
                                        WLogger.w("WbCloudFaceVerifySdk", "baseResponse.code is null!");
                                        String errMsg = "baseResponse.code is null!";

                                        WBAnalyticsService.trackCustomKVEvent(context, pluginName, errMsg,
                                                buildAnalyticsProperties());

                                        if (loginListener == null) {
                                            return;
                                        }
                                        WbFaceError error = new WbFaceError();
                                        error.setDomain("WBFaceErrorDomainLoginServer");
                                        error.setCode("21200");
                                        error.setDesc("网络异常");
                                        error.setReason("网络异常-" + errMsg);
                                        loginListener.onLoginFailed(error);
                                    }
                                } else {
                                    WLogger.w("WbCloudFaceVerifySdk", "baseResponse is null!");
                                    String errMsg = "baseResponse is null!";

                                    WBAnalyticsService.trackCustomKVEvent(context, pluginName, errMsg,
                                            buildAnalyticsProperties());

                                    if (loginListener == null) {
                                        return;
                                    }
                                    WbFaceError error = new WbFaceError();
                                    error.setDomain("WBFaceErrorDomainLoginServer");
                                    error.setCode("21200");
                                    error.setDesc("网络异常");
                                    error.setReason("网络异常-" + errMsg);
                                    loginListener.onLoginFailed(error);
                                }
                            }

                            @Override
                            public void onFailed(WeReq req, WeReq.ErrType type, int code, String msg, IOException e) {
                                WLogger.e("WbCloudFaceVerifySdk", "LoginRequest failed! type=" + type
                                        + ",code=" + code + ",msg=" + msg);

                                // The first network failure on IPv6 records an event, clears ipv6,
                                // points the shared client at the plain host and retries. The
                                // retry runs with ipv6 false, so a second failure goes to the
                                // 21100 branch.
                                if (ipv6) {
                                    String pluginName = null;
                                    if (compareMode.equals(FaceVerifyStatus.Mode.ACT)) {
                                        pluginName = "active_loginsdk_network_fail_ipv6";
                                    } else if (compareMode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
                                        pluginName = "light_loginsdk_network_fail_ipv6";
                                    }

                                    String errMsg = "code=" + code + "; msg=" + msg;
                                    /*
                                      网络错误，监控对应事件
                                     */
                                    WBAnalyticsService.trackCustomKVEvent(context, pluginName, errMsg,
                                            buildAnalyticsProperties());

                                    WLogger.w("WbCloudFaceVerifySdk", "try again using api.example");
                                    // Clearing this also changes isIpv6 and the analytics
                                    // properties until the next init reads the isIpv6 key again.
                                    ipv6 = false;
                                    String URL = "pro".equals("pro") ? "https://api.example/"
                                            : "pro".equals("sit") ? "https://api.test.example/"
                                            : null;
                                    weOkHttp.config().baseUrl(URL);
                                    // The token gate is already open, so this retry sends the
                                    // request immediately.
                                    requestLogin(context);

                                } else {
                                    String pluginName = null;

                                    if (compareMode.equals(FaceVerifyStatus.Mode.ACT)) {
                                        pluginName = "active_loginsdk_network_fail";
                                    } else if (compareMode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
                                        pluginName = "light_loginsdk_network_fail";
                                    }

                                    String errMsg = "code=" + code + "; msg=" + msg;
                                    /*
                                      网络错误，监控对应事件
                                     */
                                    WBAnalyticsService.trackCustomKVEvent(context, pluginName, errMsg,
                                            buildAnalyticsProperties());


                                    // Connection-level failures are reported in the
                                    // WBFaceErrorDomainLoginNetwork domain with code 21100, and
                                    // the reason carries the transport code and message.
                                    if (loginListener != null) {
                                        WbFaceError error = new WbFaceError();
                                        error.setDomain("WBFaceErrorDomainLoginNetwork");
                                        error.setCode("21100");
                                        error.setDesc("网络异常");
                                        error.setReason("登陆时网络异常，onFail! code=" + code + "; msg=" + msg);
                                        loginListener.onLoginFailed(error);
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        }
                );
    }


    /**
     * Callers increment this counter. resetConfig puts it back to 0 at each init.
     */
    public void addControlCount() {
        controlCount++;
    }

    /**
     * Returns the value from the ACT-mode login, or the last value set through setActivityTypes.
     */
    public String getActivityTypes() {
        return activeType;
    }

    public int getBlinkSafetyLevel() {
        return blinkSafety;
    }

    public boolean getCamSwitch() {
        return cameraSwitch;
    }

    public String getColorMode() {
        return colorMode;
    }

    public FaceVerifyStatus.Mode getCompareMode() {
        return compareMode;
    }

    public String getCompareType() {
        return compareType;
    }

    /**
     * Counts calls to addControlCount since the last init.
     */
    public int getControlCount() {
        return controlCount;
    }

    /**
     * @return 获取用户自定义的活体检测提示语
     */
    public String getCustomerTipsLive() {
        return customerTipsLive;
    }

    /**
     * @return 获取用户自定义的上传阶段提示语
     */
    public String getCustomerTipsUpload() {
        return customerTipsUpload;
    }

    /**
     * 光线活体检测分数的最大差值
     */
    public String getLightDiffScore() {
        // Returns the string from the config fetch, or "150" after resetConfig. It is not parsed
        // here.
        return lightDiffScore;
    }

    /**
     * 模拟器检测分数的阈值
     */
    public String getLightEmulatorScore() {
        // The same string that isEmulator parses as the threshold.
        return emulatorScore;
    }

    /**
     * 获取人脸和屏幕的最大面积比
     */
    public String getLightFaceAreaMax() {
        // May carry a special-app override when the app id matched an entry in the config fetch.
        return faceAreaMax;
    }

    /**
     * 获取人脸和屏幕的最小面积比
     */
    public String getLightFaceAreaMin() {
        return faceAreaMin;
    }

    /**
     * 获取人脸最大俯仰角度
     */
    public String getLightFacePitchMax() {
        return facePitchMax;
    }

    /**
     * 获取人脸最小俯仰角度
     */
    public String getLightFacePitchMin() {
        return facePitchMin;
    }

    /**
     * 获取人脸最大翻滚角度
     */
    public String getLightFaceRollMax() {
        return faceRollMax;
    }

    /**
     * 获取人脸最小翻滚角度
     */
    public String getLightFaceRollMin() {
        return faceRollMin;
    }

    /**
     * 获取人脸最大摇头角度
     */
    public String getLightFaceYawMax() {
        return faceYawMax;
    }

    /**
     * 获取人脸最小摇头角度
     */
    public String getLightFaceYawMin() {
        return faceYawMin;
    }

    /**
     * 关键点比例阈值
     */
    public String getLightPointsPercent() {
        // The light and action fetches fill this from different config fields.
        return pointsPercent;
    }

    /**
     * 关键点可见度阈值
     */
    public String getLightPointsVis() {
        return pointsVis;
    }

    /**
     * Reads InputData directly, so init must have read it from the Bundle first. Before that it is
     * null.
     */
    public String getOrderNo() {
        return inputData.agreementNo;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getProtocolCorpName() {
        return protocolCorpName;
    }

    public String getProtocolName() {
        return protocolName;
    }

    /**
     * Set through setRetryCount and put back to 0 by resetConfig.
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Empty unless compareType was "sourceImage".
     */
    public String getSrcPhotoString() {
        return srcPhotoString;
    }

    public String getSrcPhotoType() {
        return srcPhotoType;
    }

    public int getUiType() {
        return uiType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public WbCloudFaceVeirfyResultListener getWbFaceVerifyResultListener() {
        return resultListener;
    }

    /**
     * Returns the shared client, creating it on first use. A client created here uses the
     * enableLog and ipv6 values current at that moment.
     */
    public WeOkHttp getWeOkHttp() {
        if (weOkHttp != null) {
            return weOkHttp;
        } else {
            return createWeOkHttp();
        }
    }

    public String getYtModelLoc() {
        return ytModelLoc;
    }

    /**
     * Entry point for the name and ID-number flow. The Bundle flags are read before the setup
     * steps because initLogger and createWeOkHttp use enableLog and ipv6. With a null Bundle,
     * those flags keep their earlier values and checkParams reports 11000.
     */
    @Deprecated
    public void init(Context context, Bundle bundle,
                     WbCloudFaceVeirfyLoginListner loginListener) {
        desensitization = false;
        this.loginListener = loginListener;
        // Switches to the application context when one exists, so every later step and callback
        // holds that context instead of the caller's.
        if (context.getApplicationContext() != null)
            context = context.getApplicationContext();
        if (bundle != null) {
            enableLog = bundle.getBoolean("isEnableLog", false);
            simpleEmulatorCheck = bundle.getBoolean("enableSimpleEmulatorCheck", false);
            ipv6 = bundle.getBoolean("isIpv6", false);
        }
        // Order matters: the emulator check starts before validation so its score can reach the
        // device info. resetConfig runs before checkParams so that the fetched thresholds and the
        // Bundle's colorMode are not overwritten.
        initCrashReport(context);
        initSdkConfig();
        runEmulatorCheck(context);
        resetConfig();
        checkParams(context, bundle);
    }

    /**
     * Entry point for the faceId flow. It has the same steps and order as init, but it turns on
     * desensitization and passes the application context to each step.
     */
    public void initSdk(Context context, Bundle bundle,
                        WbCloudFaceVeirfyLoginListner loginListener) {
        WLogger.d("WbCloudFaceVerifySdk", "initSdk");
        desensitization = true;
        this.loginListener = loginListener;
        if (bundle != null) {
            enableLog = bundle.getBoolean("isEnableLog", false);
            simpleEmulatorCheck = bundle.getBoolean("enableSimpleEmulatorCheck", false);
            ipv6 = bundle.getBoolean("isIpv6", false);
        }

        initCrashReport(context.getApplicationContext());
        initSdkConfig();
        runEmulatorCheck(context.getApplicationContext());
        resetConfig();
        checkParams(context.getApplicationContext(), bundle);
    }

    public boolean isCheckVideo() {
        return videoCheck;
    }

    public boolean isDesensitizationMode() {
        return desensitization;
    }

    /**
     * 是否需要执行眨眼检测；如果是true，则执行眨眼检测，反之，不执行眨眼检测
     */
    public boolean isEnableCloseEyes() {
        return enableCloseEyes;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /**
     * Set only through setIsEverFace.
     */
    public boolean isEverFace() {
        return everFace;
    }

    /**
     * Set only through setIsFinishedVerify.
     */
    public boolean isFinishedVerify() {
        return finishedVerify;
    }

    /**
     * true：源图片模式下传入了姓名和身份证号
     */
    public boolean isHasUserInfo() {
        return isHasUserInfo;
    }

    /**
     * Stays true once a light-mode fetch matched this model.
     */
    public boolean isInGreyList() {
        return inGreyList;
    }

    /**
     * True once a login request got past the token gate, even if that login later failed.
     */
    public boolean isInit() {
        return initialized;
    }

    public boolean isIpv6() {
        return ipv6;
    }

    /**
     * Set only through setLightSensor.
     */
    public boolean isLightSensor() {
        return lightSensor;
    }

    public boolean isPlayVoice() {
        return playVoice;
    }

    /**
     * @return 获取是否需要重置
     */
    public boolean isReset() {
        // Set only through setReset.
        return reset;
    }

    public boolean isShowFailPage() {
        return showFailPage;
    }

    public boolean isShowSuccessPage() {
        return showSuccessPage;
    }

    public boolean isSitEnv() {
        return sitEnv;
    }

    public boolean isUploadVideo() {
        return videoUpload;
    }

    /**
     * Drops both listeners, so login callbacks that arrive later skip their notifications. All
     * other state, including the flags and thresholds, stays as it was.
     */
    public void release() {

        WLogger.d("WbCloudFaceVerifySdk", "release");
        if (loginListener != null) {
            loginListener = null;
        }
        if (resultListener != null) {
            resultListener = null;
        }
    }

    public void setActivityTypes(String activeType) {
        this.activeType = activeType;
    }

    public void setIsEverFace(boolean everFace) {
        this.everFace = everFace;
    }

    public void setIsFinishedVerify(boolean finishedVerify) {
        this.finishedVerify = finishedVerify;
    }

    public void setLightSensor(boolean lightSensor) {
        this.lightSensor = lightSensor;
    }

    /**
     * Stores the path as given. It is returned by getPicPath and not used elsewhere in this class.
     */
    public void setPicPath(String path) {
        picPath = path;
    }

    /**
     * 设置是否要重置
     */
    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Stores the path as given. It is returned by getVideoPath.
     */
    public void setVideoPath(String path) {
        videoPath = path;
    }

    /**
     * 跳转到刷脸的activity
     *
     * @param context           上下文
     * @param resultListener 回调
     */
    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener resultListener
    ) {
        // The result listener is kept so the opened screen can fetch it through
        // getWbFaceVerifyResultListener.
        this.resultListener = resultListener;
        Intent intent = new Intent();
        // The value "1" from the login opens the guide screen first. Any other value, including
        // the default "0", opens the verify screen directly.
        if (needAuth.equals("1")) {
            intent.setClass(context, FaceGuideActivity.class);
        } else {
            intent.setClass(context, FaceVerifyActivity.class);
        }
        // The context must be an Activity: it is cast after the screen is started, and any other
        // context throws ClassCastException.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Serializable so that it can be placed in the Bundle under "inputData" and read back with
     * getSerializable.
     */
    public static class InputData implements Serializable {
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final String agreementNo;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;
        /**
         * These identity fields are null unless a constructor or the caller sets them. The
         * deprecated constructor fills the name, ID type and ID number, and the other one fills
         * faceId.
         */
        public String userName = null;
        public String idType = null;
        public String idNo = null;
        public String faceId = null;

        /**
         * Used with init, where the name, ID type and ID number are checked according to
         * compareType.
         */
        @Deprecated
        public InputData(final String userName, final String idType, final String idNo,
                         final String agreementNo,
                         final String openApiAppId,
                         final String openApiAppVersion,
                         final String openApiNonce,
                         final String openApiUserId,
                         final String openApiSign, final FaceVerifyStatus.Mode verifyMode, final String keyLicence) {
            this.userName = userName;
            this.idType = idType;
            this.idNo = idNo;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /**
         * Used with initSdk, which needs only the faceId besides the common fields.
         */
        public InputData(String faceId, final String agreementNo,
                         final String openApiAppId,
                         final String openApiAppVersion,
                         final String openApiNonce,
                         final String openApiUserId,
                         final String openApiSign, final FaceVerifyStatus.Mode verifyMode, final String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        @Override
        public String toString() {
            // Prints every field, null ones included, in declaration-style order.
            return "InputData{" +
                    "userName='" + userName + '\'' +
                    ", idType='" + idType + '\'' +
                    ", idNo='" + idNo + '\'' +
                    ", faceId='" + faceId + '\'' +
                    ", agreementNo='" + agreementNo + '\'' +
                    ", openApiAppId='" + openApiAppId + '\'' +
                    ", openApiAppVersion='" + openApiAppVersion + '\'' +
                    ", openApiNonce='" + openApiNonce + '\'' +
                    ", openApiUserId='" + openApiUserId + '\'' +
                    ", openApiSign='" + openApiSign + '\'' +
                    ", verifyMode=" + verifyMode +
                    ", keyLicence='" + keyLicence + '\'' +
                    '}';
        }
    }
}
