package com.duowan.lico.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallevex.mtp.hyns.NS;
import com.duowan.lico.AIVideoMotionCustomInfo;
import com.duowan.lico.AdsReq;
import com.duowan.lico.AdsRsp;
import com.duowan.lico.AwsStsReq;
import com.duowan.lico.BaseReq;
import com.duowan.lico.GetPlayVideoInfoReq;
import com.duowan.lico.MaterialInfo;
import com.duowan.lico.MaterialReq;
import com.duowan.lico.MaterialsByCategoryReq;
import com.duowan.lico.MaterialsByPlayReq;
import com.duowan.lico.MaterialsByRecommendReq;
import com.duowan.lico.PostAIVideoMotionReq;
import com.duowan.lico.TopTabsRsp;
import com.duowan.lico.api.LicoOverseasUI;
import com.synolix.ox.TestApp;
import com.synolix.ox.moduleservice.IHalService;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.Kits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LicoServerTest {
    private LicoServer server;
    private final LicoOverseasUI api = NS.get(LicoOverseasUI.class);
    private IHalService hal;

    @Before
    public void start() throws Exception {
        server = LicoServer.start(0);
        System.setProperty(NS.SERVER, server.address());
        hal = RouteServiceManager.getHalService();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(NS.SERVER);
    }

    private List<Long> recommended(int page) {
        return ids(hal.request(api.getMaterialsByRecommend(new MaterialsByRecommendReq(new BaseReq(), page, 4))).blockingFirst().materialInfos);
    }

    private static List<Long> ids(List<MaterialInfo> materials) {
        return materials.stream().map(m -> m.id).collect(Collectors.toList());
    }

    @Test
    public void tabsAndRecommendedPagesUntilAnEmptyPage() {
        TopTabsRsp tabs = hal.request(api.getTopTabs(new BaseReq())).blockingFirst();
        assertEquals(200, tabs.baseRsp.code);
        assertEquals("Dance", tabs.tabs.get(0).title);
        assertEquals(3, tabs.tabs.size());
        assertEquals(List.of(101L, 102L, 103L, 104L), recommended(1));
        assertEquals(List.of(105L, 106L, 107L, 108L), recommended(2));
        assertEquals(List.of(121L, 122L, 123L), recommended(6));
        assertEquals(List.of(), recommended(7));
    }

    @Test
    public void answersComeFromTheRequestAndNamedFilesAreServed() throws Exception {
        BaseReq b = new BaseReq();
        assertEquals(List.of(103L, 105L), ids(hal.request(api.getMaterialsByPlay(new MaterialsByPlayReq(b, 1, 20, 0, "group_photo"))).blockingFirst().materialInfos));
        assertEquals(List.of(106L), ids(hal.request(api.getMaterialsByCategory(new MaterialsByCategoryReq(b, 2, 2, 2, 0, ""))).blockingFirst().materialInfos));
        MaterialInfo material = hal.request(api.getMaterial(new MaterialReq(b, 104))).blockingFirst().materialInfo;
        assertEquals("Hip Hop Step", material.title);
        assertEquals("My Dance", hal.request(api.getPlayVideoInfo(new GetPlayVideoInfoReq(b, 9001))).blockingFirst().playVideoInfo.title);
        // a cover and the start-up ad come from the server itself; the ad's eTag is the MD5 of its file
        try (InputStream in = new URL(material.srcVideo.customCoverUrl).openStream()) {
            assertEquals("PNG", new String(in.readAllBytes(), 1, 3));
        }
        AdsRsp ads = hal.request(api.startUpPageAds(new AdsReq(b, 1))).blockingFirst();
        File ad = File.createTempFile("launch-ad", ".png");
        try (InputStream in = new URL(ads.adss.get(0).imgUrl).openStream()) {
            Files.write(ad.toPath(), in.readAllBytes());
        }
        assertEquals(ads.adss.get(0).eTag, Kits.Codec.MD5.getFileMd5(ad));
    }

    @Test
    public void unknownFunctionsBadRequestsAndMissingItemsGetErrorCodes() {
        assertEquals(400, hal.request(api.awsSts(new AwsStsReq(new BaseReq(), 2, "a.txt"))).blockingFirst().baseRsp.code);
        ArrayList<AIVideoMotionCustomInfo> never = new ArrayList<>(List.of(new AIVideoMotionCustomInfo(0, "/upload/a.jpg", 2, 0)));
        assertEquals(404, hal.request(api.postAIVideoMotion(new PostAIVideoMotionReq(new BaseReq(), "photo", 101, "", 0, never, new HashMap<>()))).blockingFirst().baseRsp.code);
        assertEquals(400, hal.request(api.getMaterialsByRecommend(new MaterialsByRecommendReq(new BaseReq(), 0, 4))).blockingFirst().baseRsp.code);
        assertEquals(404, hal.request(api.getMaterial(new MaterialReq(new BaseReq(), 999))).blockingFirst().baseRsp.code);
    }

    @Test
    public void serverDownFailsTheObservable() {
        server.stop();
        hal.request(api.getTopTabs(new BaseReq())).test().awaitDone(30, TimeUnit.SECONDS).assertError(ConnectException.class);
    }
}
