/*
 * Declares the remote calls of the servant "LicoLicoOverseasUI" over the WUP protocol, one method
 * per operation, with no state and no required call order. Each method takes one request object
 * bound under the key "tReq" and returns an NSCall typed to its reply, read from the key "tRsp" as
 * the class named in @WupRsp. The two ad methods share AdsReq and AdsRsp and differ only by method
 * name.
 */
package com.duowan.lico.api;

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
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

@NSApi(WupProtocol.class)
@WupServant(value = "LicoLicoOverseasUI")
public interface LicoOverseasUI {

    /**
     * 获取开屏页广告信息
     */
    @WupRsp(keys = "tRsp", classes = AdsRsp.class)
    NSCall<AdsRsp> startUpPageAds(@WupReq("tReq") AdsReq req);

    /**
     * 获取广告信息
     */
    @WupRsp(keys = "tRsp", classes = AdsRsp.class)
    NSCall<AdsRsp> getAdsList(@WupReq("tReq") AdsReq req);

    /**
     * The category, play and recommend material calls each use their own request and response pair
     * rather than sharing one.
     */
    @WupRsp(keys = "tRsp", classes = MaterialsByCategoryRsp.class)
    NSCall<MaterialsByCategoryRsp> getMaterialsByCategory(@WupReq("tReq") MaterialsByCategoryReq req);

    @WupRsp(keys = "tRsp", classes = MaterialsByPlayRsp.class)
    NSCall<MaterialsByPlayRsp> getMaterialsByPlay(@WupReq("tReq") MaterialsByPlayReq req);

    /**
     * Unlike the other calls, getTopTabs takes the plain BaseReq, so it has no request class of
     * its own.
     */
    @WupRsp(keys = "tRsp", classes = TopTabsRsp.class)
    NSCall<TopTabsRsp> getTopTabs(@WupReq("tReq") BaseReq req);

    @WupRsp(keys = "tRsp", classes = MaterialsByRecommendRsp.class)
    NSCall<MaterialsByRecommendRsp> getMaterialsByRecommend(@WupReq("tReq") MaterialsByRecommendReq req);

    @WupRsp(keys = "tRsp", classes = GetPlayVideoInfoRsp.class)
    NSCall<GetPlayVideoInfoRsp> getPlayVideoInfo(@WupReq("tReq") GetPlayVideoInfoReq req);

    @WupRsp(keys = "tRsp", classes = MaterialRsp.class)
    NSCall<MaterialRsp> getMaterial(@WupReq("tReq") MaterialReq req);

    @WupRsp(keys = "tRsp", classes = AwsStsRsp.class)
    NSCall<AwsStsRsp> awsSts(@WupReq("tReq") AwsStsReq req);

    /**
     * Posting and cancelling an AI video motion use separate request and response classes.
     */
    @WupRsp(keys = "tRsp", classes = PostAIVideoMotionRsp.class)
    NSCall<PostAIVideoMotionRsp> postAIVideoMotion(@WupReq("tReq") PostAIVideoMotionReq req);

    @WupRsp(keys = "tRsp", classes = CancelAIVideoMotionRsp.class)
    NSCall<CancelAIVideoMotionRsp> cancelAIVideoMotion(@WupReq("tReq") CancelAIVideoMotionReq req);
}
