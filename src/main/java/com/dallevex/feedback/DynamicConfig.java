/*
 * Holds the remote parameter map delivered by DynamicConfigManager and answers typed lookups on
 * it. One shared instance registers as the manager's listener, and queryConfig then starts
 * polling. Each parameter result replaces the stored map and tells every ready listener. A request
 * error tells them onConfigError and leaves the last map in place. Getters read whatever map is
 * current at call time and fall back to a default when it is empty or lacks the key.
 */
package com.dallevex.feedback;

import com.google.gson.reflect.TypeToken;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.entity.ContactEntity;
import com.dallevex.mtp.dynamicconfig.DynamicConfigManager;
import com.dallevex.mtp.dynamicconfig.api.IDataConfigListener;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态配置回调
 */
public class DynamicConfig implements IDataConfigListener {

    /**
     * Keys into the remote parameter map, passed to getParam or read by the getters below.
     */
    public static String pushUploadTriggerCount = "push_upload_trigger_count";
    public static String showEncourage = "show_encourage";
    public static String exportGifDuration = "export_gif_duration";
    public static String exportMotoushaDuration = "export_motousha_duration";
    public static String autoPlayNext = "auto_play_next";
    public static String shareMinType = "share_min_type";

    public static String festiveConfig = "festive_config";
    public static String festiveCamera = "festive_camera";

    public static String mainTabText1 = "main_tab_text_1";
    public static String mainTabText2 = "main_tab_text_2";
    public static String mainTabText3 = "main_tab_text_3";
    public static String mainTabText4 = "main_tab_text_4";

    public static String mainTabIcon1 = "main_tab_icon_1";
    public static String mainTabIcon2 = "main_tab_icon_2";
    public static String mainTabIcon3 = "main_tab_icon_3";
    public static String mainTabIcon4 = "main_tab_icon_4";

    public static String mainTabIconSelected1 = "main_tab_icon_selected_1";
    public static String mainTabIconSelected2 = "main_tab_icon_selected_2";
    public static String mainTabIconSelected3 = "main_tab_icon_selected_3";
    public static String mainTabIconSelected4 = "main_tab_icon_selected_4";

    public static String mainContactList = "main_contact_list";
    public static String adShowPercent = "ad_show_percent";
    public static String bannerAdId = "banner_ad_id";
    public static String interstitialAdId = "interstitial_ad_id";

    public static String qqQun = "qq_qun";

    public static String openCommunity = "openCommunity";
    public static String openSerial = "openSerial";
    public static String openTopic = "openTopic";
    public static String openTie = "openTie";
    public static String useLock = "use_lock";
    public static String openRecommend = "openRecommend";
    public static String autoUnlock = "auto_unlock";
    public static String searchUnlockKey = "searchUnlockKey";

    public static String aiTipEntry = "aiTipEntry";
    public static String aiTipPublish = "aiTipPublish";
    public static String aiCountRule = "aiCountRule";
    public static String openSearch = "openSearch";

    public static String aiPollingTime = "aiPollingTime";
    public static String aiPollingTimeOut = "aiPollingTimeOut";
    public static String aiPollingStartTime = "aiPollingStartTime";

    public static String channelFirst = "channelFirst";
    public static String materialTip = "materialTip";
    public static String materialQqQun = "material_qq_qun";
    public static String creatorQqQun = "creator_qq_qun";
    public static String ugcGuidTip = "ugcGuidTip";

    public static String pushBarrageTip = "push_barrage_tip";
    public static String pushBarrageTriggerCount = "push_barrage_trigger_count";
    public static String pushCommentTip = "push_comment_tip";
    public static String pushCommentTriggerCount = "push_comment_trigger_count";
    public static String pushUploadTip = "push_upload_tip";

    /**
     * Created lazily by getInstance; every caller shares its map and listener list.
     */
    private static DynamicConfig instance;
    private final int timeout = 1100;
    private Map<String, String> paramsConfig = new HashMap<>();
    /**
     * Listeners are told in the order they were added; adding the same listener twice makes it
     * called twice, and removeReadyListener takes out only the first copy.
     */
    private final List<IDynamicConfigReadyListener> readyListeners = new ArrayList<>();

    private DynamicConfig() {

    }

    /**
     * Both the method and the inner block lock on the class object, so only one instance is ever
     * created, even when several threads make the first call.
     */
    public synchronized static DynamicConfig getInstance() {
        synchronized (DynamicConfig.class) {
            if (instance == null) {
                instance = new DynamicConfig();
            }
        }
        return instance;
    }

    public void addReadyListener(IDynamicConfigReadyListener listener) {
        readyListeners.add(listener);
    }

    public void removeReadyListener(IDynamicConfigReadyListener listener) {
        readyListeners.remove(listener);
    }

    /**
     * Puts this object among the manager's listeners; call it before queryConfig so the first
     * result is delivered here.
     */
    public void register() {
        DynamicConfigManager.getInstance().registerListener(this);
    }

    public void queryConfig() {
        // Poll interval is 1000*60*2 = 120000; polling is switched on before the first query so
        // later results keep arriving with no further calls.
        DynamicConfigManager.getInstance().setPollInterval(1000*60*2);
        DynamicConfigManager.getInstance().setPollEnable(true);
        DynamicConfigManager.getInstance().queryDynamicConfig();
    }

    @Override
    public void onParamsConfigResult(Map<String, String> params, String extra) {
        Kits.TimerPrint.print(params);
        // The whole map is replaced, not merged: a key missing from a later result makes its
        // getter fall back to the default.
        this.paramsConfig = params;

        // Listeners are told on every result, including each poll, not just the first one.
        // A copy, as a listener may remove itself while it is told.
        for (IDynamicConfigReadyListener listener : new ArrayList<>(readyListeners)) {
            listener.onConfigReady();
        }
        KLog.debug("Dynamic", "onParamsConfigResult");
    }

    @Override
    public void onExperimentResult(Map<String, String> experiments, String extra) {
        Kits.TimerPrint.print(experiments);
        KLog.debug("Dynamic", "onExperimentResult");
    }

    @Override
    public void onDynamicConfigRequestError(String errorCode, String errorMessage) {
        // Listeners get onConfigError, but paramsConfig keeps the last successful map, so the
        // getters still answer from it.
        for (IDynamicConfigReadyListener listener : new ArrayList<>(readyListeners)) {
            listener.onConfigError();
        }
        KLog.debug("Dynamic", "onDynamicConfigRequestError");
    }

    /**
     * Returns "" before any result arrives or when the key is absent; a key present with a null
     * value returns null.
     */
    public String getParam(String key) {
        String ret = "";
        if (Kits.NonEmpty.check(paramsConfig) && paramsConfig.containsKey(key)) {
            ret = paramsConfig.get(key);
        }
        return ret;
    }

    /**
     * Parses the main_contact_list value as a JSON array of ContactEntity; an empty or absent
     * value yields a new empty list.
     */
    public List<ContactEntity> getContactList() {
        String ret = getParam(mainContactList);
        KLog.debug("Dynamic", "contact: " + ret);
        List<ContactEntity> list = new ArrayList<>();
        if (!Kits.Empty.check(ret)) {
            list = Kits.GsonUtil.fromJson(ret, new TypeToken<List<ContactEntity>>() {
            }.getType());
        }
        Kits.Empty.check(list);
        return list;
    }

    /**
     * Uses the configured banner_ad_id when present, otherwise the built-in id.
     */
    public String getBannerAdId() {
        String adId = "ca-app-pub-3940256099942544/6300978111";
        if (Kits.NonEmpty.check(paramsConfig) && paramsConfig.containsKey(bannerAdId)) {
            adId = paramsConfig.get(DynamicConfig.bannerAdId);
        }

        return adId;
    }

    public String getInterstitialAdId() {
        String adId = "ca-app-pub-3940256099942544/8691691433";
        if (Kits.NonEmpty.check(paramsConfig) && paramsConfig.containsKey(DynamicConfig.interstitialAdId)) {
            adId = paramsConfig.get(DynamicConfig.interstitialAdId);
        }

        return adId;
    }

    /**
     * Defaults to 100; a value of "30" gives 30, while a non-integer string makes Integer.parseInt
     * throw NumberFormatException to the caller.
     */
    public int getAdShowPercent() {
        int result = 100;
        if (Kits.NonEmpty.check(paramsConfig) && paramsConfig.containsKey(adShowPercent)) {
            String tmp = paramsConfig.get(DynamicConfig.adShowPercent);
            result = Integer.parseInt(tmp);
        }

        return result;
    }

    /**
     * onConfigReady fires on each parameter result and onConfigError on each failed request.
     */
    public interface IDynamicConfigReadyListener {
        void onConfigReady();

        void onConfigError();
    }
}
