// A replacement of the app's server (outside, not available) for the tests and the start: a small HTTP server on
// loopback that answers the LicoLicoOverseasUI WUP calls from its catalogue (catalogue.json beside this class) and
// serves the cover, video and ad files that the catalogue names (placeholders it generates).
package com.duowan.lico.server;

import com.dallevex.mtp.hyns.wup.WupPacket;
import com.duowan.lico.AdsInfo;
import com.duowan.lico.AdsReq;
import com.duowan.lico.AdsRsp;
import com.duowan.lico.BaseReq;
import com.duowan.lico.BaseRsp;
import com.duowan.lico.GetPlayVideoInfoReq;
import com.duowan.lico.GetPlayVideoInfoRsp;
import com.duowan.lico.MaterialInfo;
import com.duowan.lico.MaterialReq;
import com.duowan.lico.MaterialRsp;
import com.duowan.lico.MaterialsByCategoryReq;
import com.duowan.lico.MaterialsByCategoryRsp;
import com.duowan.lico.MaterialsByPlayReq;
import com.duowan.lico.MaterialsByPlayRsp;
import com.duowan.lico.MaterialsByRecommendReq;
import com.duowan.lico.MaterialsByRecommendRsp;
import com.duowan.lico.PlayVideoInfo;
import com.duowan.lico.TopTabInfo;
import com.duowan.lico.TopTabsRsp;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class LicoServer {
    public static final String SERVANT = "LicoLicoOverseasUI";

    /** The catalogue file: file URLs in it start with {server}, the address this server runs at. */
    static class Catalogue {
        List<TopTabInfo> tabs;
        List<Entry> materials;
        List<AdsInfo> ads;
        List<PlayVideoInfo> videos;
    }

    static class Entry {
        int categoryId;
        MaterialInfo material;
    }

    private final HttpServer http;
    private final Catalogue catalogue;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Starts on loopback at the port (0: any free one). */
    public static LicoServer start(int port) throws IOException {
        return new LicoServer(port);
    }

    private LicoServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String json;
        try (InputStream in = LicoServer.class.getResourceAsStream("catalogue.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", address());
        }
        Matcher named = Pattern.compile(Pattern.quote(address()) + "/files/([\\w.]+)").matcher(json);
        while (named.find()) {
            files.put(named.group(1), placeholder(named.group(1)));
        }
        catalogue = new Gson().fromJson(json, Catalogue.class);
        for (AdsInfo ad : catalogue.ads) {
            ad.eTag = md5(files.get(ad.imgUrl.substring(ad.imgUrl.lastIndexOf('/') + 1)));
        }
        http.createContext("/wup", this::onCall);
        http.createContext("/files/", this::onFile);
        http.createContext(RealIdVerifier.PATH, new RealIdVerifier());
        http.start();
    }

    /** Where the server answers, e.g. http://127.0.0.1:8780; the NS client's "ns.server" setting takes it. */
    public String address() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void onCall(HttpExchange exchange) throws IOException {
        WupPacket call;
        try (InputStream in = exchange.getRequestBody()) {
            call = WupPacket.decode(in.readAllBytes());
        } catch (RuntimeException e) {
            reply(exchange, 400, "not a WUP packet".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JceStruct answer;
        try {
            answer = SERVANT.equals(call.servant) ? answer(call) : error(404, "unknown servant " + call.servant);
        } catch (Exception e) {
            answer = error(400, "bad request: " + e);
        }
        WupPacket packet = new WupPacket(call.servant, call.function);
        packet.body.put("tRsp", answer);
        reply(exchange, 200, packet.encode());
    }

    private JceStruct answer(WupPacket call) throws Exception {
        switch (call.function) {
            case "getTopTabs":
                request(call, new BaseReq());
                return new TopTabsRsp(ok(), new ArrayList<>(catalogue.tabs));
            case "getMaterialsByRecommend": {
                MaterialsByRecommendReq req = request(call, new MaterialsByRecommendReq());
                return new MaterialsByRecommendRsp(ok(), page(e -> true, req.pageIndex, req.pageSize));
            }
            case "getMaterialsByPlay": {
                MaterialsByPlayReq req = request(call, new MaterialsByPlayReq());
                return new MaterialsByPlayRsp(ok(), page(e -> e.material.playTypeInfo.playCode.equals(req.playCode), req.pageIndex, req.pageSize));
            }
            case "getMaterialsByCategory": {
                MaterialsByCategoryReq req = request(call, new MaterialsByCategoryReq());
                return new MaterialsByCategoryRsp(ok(), page(e -> e.categoryId == req.categoryId, req.pageIndex, req.pageSize));
            }
            case "getMaterial": {
                MaterialReq req = request(call, new MaterialReq());
                for (Entry e : catalogue.materials) {
                    if (e.material.id == req.material) {
                        return new MaterialRsp(ok(), e.material);
                    }
                }
                return error(404, "no material " + req.material);
            }
            case "startUpPageAds":
            case "getAdsList": {
                AdsReq req = request(call, new AdsReq());
                ArrayList<AdsInfo> ads = new ArrayList<>();
                for (AdsInfo ad : catalogue.ads) {
                    if (ad.typeId == req.typeId) {
                        ads.add(ad);
                    }
                }
                return new AdsRsp(ok(), ads);
            }
            case "getPlayVideoInfo": {
                GetPlayVideoInfoReq req = request(call, new GetPlayVideoInfoReq());
                for (PlayVideoInfo video : catalogue.videos) {
                    if (video.videoId == req.videoId) {
                        return new GetPlayVideoInfoRsp(ok(), video);
                    }
                }
                return error(404, "no video " + req.videoId);
            }
            default:
                // awsSts, postAIVideoMotion and cancelAIVideoMotion (uploads and AI jobs) are not served here
                return error(404, "unknown function " + call.function);
        }
    }

    private static <T> T request(WupPacket call, T proto) throws Exception {
        T req = call.body.getByClass("tReq", proto);
        if (req == null) {
            throw new IllegalArgumentException("no tReq");
        }
        return req;
    }

    /** Page pageIndex (from 1) of pageSize materials that match; past the last one the page is empty. */
    private ArrayList<MaterialInfo> page(Predicate<Entry> match, int pageIndex, int pageSize) {
        if (pageIndex < 1 || pageSize < 1) {
            throw new IllegalArgumentException("page " + pageIndex + " of size " + pageSize);
        }
        return catalogue.materials.stream().filter(match).skip((long) (pageIndex - 1) * pageSize).limit(pageSize)
                .map(e -> e.material).collect(Collectors.toCollection(ArrayList::new));
    }

    private static BaseRsp ok() {
        return new BaseRsp(1, 200, "");
    }

    /** An answer holding only baseRsp (tag 0, as in every answer struct), so that it reads as any of them. */
    private static JceStruct error(int code, String message) {
        BaseRsp baseRsp = new BaseRsp(1, code, message);
        return new JceStruct() {
            @Override
            public void writeTo(JceOutputStream os) {
                os.a(baseRsp, 0);
            }

            @Override
            public void readFrom(JceInputStream is) {
            }
        };
    }

    private void onFile(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid PNG in a colour taken from the name (covers, ads), or a few bytes standing for a video. */
    private static byte[] placeholder(String name) throws IOException {
        if (!name.endsWith(".png")) {
            return ("placeholder video " + name).getBytes(StandardCharsets.UTF_8);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The eTag of an ad: the MD5 hex of its file. */
    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
