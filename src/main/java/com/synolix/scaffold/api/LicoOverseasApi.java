/*
 * Wraps the Lico overseas service calls as RxJava Observables. Each fetch, post or cancel method
 * creates its request object and attaches a fresh BaseReq from buildBaseReq, which carries the
 * current user's tokens, app version, GUID, region and locale. It then builds the call through the
 * interface from getLicoApi, passes it to the HAL service's request, and composes the result with
 * RxThreadUtil.applySchedulers. The methods keep no state between calls. The nested interfaces and
 * AssetType add no behaviour to these calls.
 */
package com.synolix.scaffold.api;

import com.duowan.lico.AIVideoMotionCustomInfo;
import com.duowan.lico.AdsReq;
import com.duowan.lico.AdsRsp;
import com.duowan.lico.AwsStsReq;
import com.duowan.lico.AwsStsRsp;
import com.duowan.lico.BaseReq;
import com.duowan.lico.CancelAIVideoMotionReq;
import com.duowan.lico.CancelAIVideoMotionRsp;
import com.duowan.lico.GetPlayVideoInfoReq;
import com.duowan.lico.GetPlayVideoInfoRsp;
import com.duowan.lico.MaterialReq;
import com.duowan.lico.MaterialRsp;
import com.duowan.lico.MaterialsByCategoryReq;
import com.duowan.lico.MaterialsByCategoryRsp;
import com.duowan.lico.MaterialsByPlayReq;
import com.duowan.lico.MaterialsByPlayRsp;
import com.duowan.lico.MaterialsByRecommendReq;
import com.duowan.lico.MaterialsByRecommendRsp;
import com.duowan.lico.PostAIVideoMotionReq;
import com.duowan.lico.PostAIVideoMotionRsp;
import com.duowan.lico.TopTabsRsp;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.scaffold.util.RegionHelper;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicoOverseasApi {

    public static Map<Observable, ConnectableObservable> observableCache = new HashMap<>();

    /**
     * Looks up the service interface through NS.get on every call. The request methods call this
     * each time instead of keeping the instance in a field, so they use whatever NS returns at
     * that moment.
     */
    public static com.duowan.lico.api.LicoOverseasUI getLicoApi() {
        return NS.get(com.duowan.lico.api.LicoOverseasUI.class);
    }

    /**
     * Builds a new BaseReq on every call from the user the user service returns right then, so a
     * token that changed between requests is picked up by the next one. getUser() must return a
     * non-null UserBean, or the first token setter throws NullPointerException. Country and
     * language both come from the RegionHelper singleton.
     */
    public static BaseReq buildBaseReq() {
        BaseReq req = new BaseReq();
        UserBean userBean = RouteServiceManager.getUserService().getUser();
        req.appVersion = Kits.Package.getVersionCode();
        req.deviceType = 1;
        // mid is filled from Warehouse's GUID rather than from the UserBean, unlike the token and
        // id fields set below.
        req.mid = Warehouse.INSTANCE.getGuid();
        req.setBizToken(userBean.getUdbCookieBiztoken());
        req.setIceToken(userBean.getServerIcetoken());
        req.setUdbId(userBean.getUdbId());
        req.setCountryCode(RegionHelper.getInstance().getRegionCode());
        req.setLang(RegionHelper.getInstance().getLocaleTag());
        return req;
    }

    /**
     * The request, including its BaseReq tokens, is built when this method runs, not when the
     * returned Observable is subscribed. An Observable that is kept and subscribed later still
     * carries the values captured here. Every other method in this class builds its request the
     * same way.
     */
    public static Observable<AdsRsp> fetchStartUpAds() {

        AdsReq adsReq = new AdsReq();
        adsReq.baseReq = buildBaseReq();
        adsReq.typeId = 1;

        // getLicoApi() turns the request into an Observable and the HAL service's request wraps
        // it. applySchedulers is composed last, so its thread setup applies to the wrapped stream.
        return RouteServiceManager.getHalService().request(getLicoApi().startUpPageAds(adsReq)).compose(RxThreadUtil.applySchedulers());
    }

    /**
     * pageIndex and pageSize are copied through without range checks, so the caller owns the
     * paging values.
     */
    public static Observable<MaterialsByRecommendRsp> fetchRecommendMaterials(int pageIndex, int pageSize) {

        MaterialsByRecommendReq recommendReq = new MaterialsByRecommendReq();
        recommendReq.baseReq = buildBaseReq();
        recommendReq.pageIndex = pageIndex;
        recommendReq.pageSize = pageSize;

        return RouteServiceManager.getHalService().request(getLicoApi().getMaterialsByRecommend(recommendReq)).compose(RxThreadUtil.applySchedulers());
    }

    public static Observable<MaterialRsp> fetchMaterial(long material) {

        MaterialReq materialReq = new MaterialReq();
        materialReq.baseReq = buildBaseReq();
        materialReq.material = material;

        return RouteServiceManager.getHalService().request(getLicoApi().getMaterial(materialReq)).compose(RxThreadUtil.applySchedulers());
    }

    public static Observable<TopTabsRsp> fetchTopTabs() {

        // Top tabs need no request wrapper, because the bare BaseReq is the whole request.
        return RouteServiceManager.getHalService().request(getLicoApi().getTopTabs(buildBaseReq())).compose(RxThreadUtil.applySchedulers());
    }

    /**
     * All five arguments are copied into the request unchecked, and playCode may be null.
     * fetchMaterialsByPlay below builds the same kind of request without categoryId.
     */
    public static Observable<MaterialsByCategoryRsp> fetchMaterialsByCategory(int pageIndex, int pageSize, int categoryId, String playCode, int sortType) {

        MaterialsByCategoryReq categoryReq = new MaterialsByCategoryReq();
        categoryReq.baseReq = buildBaseReq();
        categoryReq.pageIndex = pageIndex;
        categoryReq.pageSize = pageSize;
        categoryReq.categoryId = categoryId;
        categoryReq.playCode = playCode;
        categoryReq.sortType = sortType;

        return RouteServiceManager.getHalService().request(getLicoApi().getMaterialsByCategory(categoryReq)).compose(RxThreadUtil.applySchedulers());
    }

    public static Observable<MaterialsByPlayRsp> fetchMaterialsByPlay(int pageIndex, int pageSize, String playCode, int sortType) {

        MaterialsByPlayReq playReq = new MaterialsByPlayReq();
        playReq.baseReq = buildBaseReq();
        playReq.pageIndex = pageIndex;
        playReq.pageSize = pageSize;
        playReq.playCode = playCode;
        playReq.sortType = sortType;

        return RouteServiceManager.getHalService().request(getLicoApi().getMaterialsByPlay(playReq)).compose(RxThreadUtil.applySchedulers());
    }

    /**
     * type and fileName are sent exactly as given. The AwsStsRsp comes back changed only by the
     * scheduler composition.
     */
    public static Observable<AwsStsRsp> fetchAwsSts(int type, String fileName) {

        AwsStsReq stsReq = new AwsStsReq();
        stsReq.baseReq = buildBaseReq();
        stsReq.type = type;
        stsReq.fileName = fileName;

        return RouteServiceManager.getHalService().request(getLicoApi().awsSts(stsReq)).compose(RxThreadUtil.applySchedulers());
    }

    public static Observable<PostAIVideoMotionRsp> postAIVideoMotion2(String videoTitle, long materialId, String playCode, List<AIVideoMotionCustomInfo> aivideoMotionCustomInfoList, Map<String, String> extraInfo, boolean privateVideo) {

        PostAIVideoMotionReq videoMotionReq = new PostAIVideoMotionReq();
        videoMotionReq.baseReq = buildBaseReq();
        videoMotionReq.title = videoTitle;
        videoMotionReq.materialId = materialId;
        videoMotionReq.playCode = playCode;
        // Copies the custom-info list, so later changes to the caller's list do not alter this
        // request. A null list throws NullPointerException here. extraInfo, by contrast, is stored
        // by reference.
        videoMotionReq.customs = new ArrayList<>(aivideoMotionCustomInfoList);
        videoMotionReq.extraInfo = extraInfo;
        // The boolean is sent as an int flag: true becomes 1 and false becomes 0.
        videoMotionReq.isPrivate = privateVideo ? 1 : 0;

        return RouteServiceManager.getHalService().request(getLicoApi().postAIVideoMotion(videoMotionReq)).compose(RxThreadUtil.applySchedulers());
    }

    /**
     * Takes the same kind of long videoId that cancelAIVideoMotion2 takes.
     */
    public static Observable<GetPlayVideoInfoRsp> fetchPlayVideoInfo(long videoId) {
        GetPlayVideoInfoReq videoInfoReq = new GetPlayVideoInfoReq();
        videoInfoReq.baseReq = buildBaseReq();
        videoInfoReq.videoId = videoId;
        return RouteServiceManager.getHalService().request(getLicoApi().getPlayVideoInfo(videoInfoReq)).compose(RxThreadUtil.applySchedulers());
    }

    public static Observable<CancelAIVideoMotionRsp> cancelAIVideoMotion2(long videoId) {
        CancelAIVideoMotionReq aiVideoMotionReq = new CancelAIVideoMotionReq();
        aiVideoMotionReq.baseReq = buildBaseReq();
        aiVideoMotionReq.videoId = videoId;
        return RouteServiceManager.getHalService().request(getLicoApi().cancelAIVideoMotion(aiVideoMotionReq)).compose(RxThreadUtil.applySchedulers());
    }

    /**
     * defaultType is package-private and not final, so code in this package can change it for
     * every reader.
     */
    public static class AssetType {
        static int defaultType = 1;
    }

    public interface AIStatus {
    }

    public interface RecommendType {
    }

    public interface StyleType {
    }

    public interface PostVideoType {
    }

    public interface SearchDurationType {
    }

    public interface SearchOrderType {
    }

    public interface QualityRateType {
    }

    public interface SortType {
    }

    public interface MaterialSortType {
    }

    public interface CategoryInfoType {
    }

    public interface PlayCode {
    }

    public interface TranscodeStatus {
    }

    public interface VerifyStatus {
    }

    public interface RecomGroupType {
    }

    public interface RecomModuleType {
    }

    public interface FeedRecomModuleType {
    }

    public interface TiebaStatus {
    }

    public interface AdType {
    }

    public interface MaterialInfoType {
    }

    public interface AIFlagType {
    }

    public interface FeedInfoType {
    }

    public interface FeedType {
    }

    public interface SearchType {
    }

    public interface ObjectType {
    }

    public interface AWSFileType {
    }

}
