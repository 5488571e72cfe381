// A replacement of the app's server (outside, not available) for the tests and the start: a small HTTP server on
// loopback that answers the LicoLicoOverseasUI WUP calls from its catalogue (catalogue.json beside this class),
// serves the cover, video and ad files that the catalogue names (placeholders it generates), keeps the pictures
// PUT to its upload URLs, runs AI jobs on them and pushes each job's changes to the long link (long-polled at
// /push). The AI rendering itself is a plain stand-in: a job waits in the queue, processes and ends with a
// placeholder video, or fails when its picture cannot be read.
package com.duowan.lico.server;

import com.dallevex.mtp.hyns.wup.WupPacket;
import com.duowan.lico.AIProgressRsp;
import com.duowan.lico.AIVideoMotionCustomInfo;
import com.duowan.lico.AdsInfo;
import com.duowan.lico.AdsReq;
import com.duowan.lico.AdsRsp;
import com.duowan.lico.BaseReq;
import com.duowan.lico.AwsStsReq;
import com.duowan.lico.AwsStsRsp;
import com.duowan.lico.AwsTokenRetInfo;
import com.duowan.lico.BaseRsp;
import com.duowan.lico.CancelAIVideoMotionReq;
import com.duowan.lico.CancelAIVideoMotionRsp;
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
import com.duowan.lico.PostAIVideoMotionReq;
import com.duowan.lico.PostAIVideoMotionRsp;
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
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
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

    /** The time between two changes of an AI job, and the longest a long-poll of /push is held. */
    static final long STEP_MS = 1000, POLL_MS = 5000;

    /** One AI job: its video as getPlayVideoInfo answers it, its picture, queue place and next change. */
    static class Job {
        PlayVideoInfo video;
        byte[] picture;
        int step, queueNumber;
        ScheduledFuture<?> run;
    }

    private final HttpServer http;
    private final Catalogue catalogue;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** What was PUT to an upload URL, by its path (the object key the app sends back). */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<Long, Job> jobs = new ConcurrentHashMap<>();
    private final AtomicLong nextVideoId = new AtomicLong(10001);
    /** Every push so far, each an (iUri, JCE message) pair; a long-poll asks for those after its last one. */
    private final List<Object[]> pushes = new ArrayList<>();
    private final ExecutorService exchanges = Executors.newCachedThreadPool(LicoServer::daemon);
    private final ScheduledExecutorService renderer = Executors.newSingleThreadScheduledExecutor(LicoServer::daemon);
    private volatile boolean stopped;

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
            ad.eTag = hex("MD5", files.get(ad.imgUrl.substring(ad.imgUrl.lastIndexOf('/') + 1)));
        }
        http.createContext("/wup", this::onCall);
        http.createContext("/files/", this::onFile);
        http.createContext(RealIdVerifier.PATH, new RealIdVerifier());
        http.createContext("/upload/", this::onUpload);
        http.createContext("/push", this::onPoll);
        http.setExecutor(exchanges); // a held long-poll must not hold up the calls
        http.start();
    }

    /** Where the server answers, e.g. http://127.0.0.1:8780; the NS client's "ns.server" setting takes it. */
    public String address() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        stopped = true;
        synchronized (pushes) {
            pushes.notifyAll();
        }
        http.stop(0);
        renderer.shutdownNow();
        exchanges.shutdownNow();
    }

    private static Thread daemon(Runnable run) {
        Thread thread = new Thread(run, "lico-server");
        thread.setDaemon(true);
        return thread;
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
            case "startUpPageAds": {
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
                Job job = jobs.get(req.videoId);
                if (job != null) {
                    synchronized (job) {
                        return new GetPlayVideoInfoRsp(ok(), job.video);
                    }
                }
                for (PlayVideoInfo video : catalogue.videos) {
                    if (video.videoId == req.videoId) {
                        return new GetPlayVideoInfoRsp(ok(), video);
                    }
                }
                return error(404, "no video " + req.videoId);
            }
            case "awsSts": {
                AwsStsReq req = request(call, new AwsStsReq());
                if (!req.fileName.matches("[\\w.-]+\\.(?i)(jpe?g|png|webp)")) {
                    return error(400, "not a picture name: " + req.fileName);
                }
                // an upload URL signed for a while, as object stores give; the app keeps the part before '?'
                String path = address() + "/upload/" + req.fileName + "?expires=" + (System.currentTimeMillis() / 1000 + 900);
                return new AwsStsRsp(ok(), new AwsTokenRetInfo("", "", "", "", path));
            }
            case "postAIVideoMotion":
                return postJob(request(call, new PostAIVideoMotionReq()));
            case "cancelAIVideoMotion": {
                CancelAIVideoMotionReq req = request(call, new CancelAIVideoMotionReq());
                Job job = jobs.get(req.videoId);
                if (job == null) {
                    return error(404, "no video " + req.videoId);
                }
                synchronized (job) {
                    if (job.video.status != 1 && job.video.status != 2) {
                        job.run.cancel(false);
                        change(job, 2, job.video.progress);
                    }
                    return new CancelAIVideoMotionRsp(ok(), job.video.status);
                }
            }
            default:
                return error(404, "unknown function " + call.function);
        }
    }

    /** A new job for an uploaded picture (the custom item of type 2) and a catalogue material. */
    private JceStruct postJob(PostAIVideoMotionReq req) {
        if (catalogue.materials.stream().noneMatch(e -> e.material.id == req.materialId)) {
            return error(404, "no material " + req.materialId);
        }
        byte[] picture = null;
        for (AIVideoMotionCustomInfo custom : req.customs == null ? new ArrayList<AIVideoMotionCustomInfo>() : req.customs) {
            if (custom.type == 2) {
                picture = uploads.get(custom.content);
            }
        }
        if (picture == null) {
            return error(404, "no uploaded picture");
        }
        Job job = new Job();
        job.picture = picture;
        job.video = new PlayVideoInfo();
        job.video.videoId = nextVideoId.getAndIncrement();
        job.video.title = req.title;
        jobs.put(job.video.videoId, job);
        synchronized (job) {
            job.queueNumber = 2;
            change(job, 3, 0);
            job.run = renderer.scheduleAtFixedRate(() -> advance(job), STEP_MS, STEP_MS, TimeUnit.MILLISECONDS);
        }
        return new PostAIVideoMotionRsp(ok(), job.video.videoId, job.video.videoId);
    }

    /** The stand-in renderer's next step: queued twice, then processing (or failed: no picture in it), then done. */
    private void advance(Job job) {
        synchronized (job) {
            job.step++;
            if (job.step < 2) {
                job.queueNumber--;
                change(job, 3, 0);
            } else if (job.step == 2 && !isPicture(job.picture)) {
                job.run.cancel(false);
                change(job, 2, 0);
            } else if (job.step < 4) {
                change(job, 0, job.step == 2 ? 30 : 70);
            } else {
                String name = "v" + job.video.videoId + ".mp4";
                try {
                    files.put(name, placeholder(name));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                job.video.videoUrl = job.video.watermarkVideoUrl = address() + "/files/" + name;
                job.run.cancel(false);
                change(job, 1, 100);
            }
        }
    }

    private static boolean isPicture(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** Sets a job's status and progress and pushes the change (NotifyURI.AI_PROGRESS, 1000). */
    private void change(Job job, int status, int progress) {
        job.video.status = status;
        job.video.progress = progress;
        JceOutputStream os = new JceOutputStream();
        new AIProgressRsp(job.video.videoId, status, progress, status == 3 ? job.queueNumber : 0,
                job.video.watermarkVideoUrl).writeTo(os);
        synchronized (pushes) {
            pushes.add(new Object[]{1000, os.b()});
            pushes.notifyAll();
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

    /** PUT keeps the body under the path (the query of the signed URL aside); GET gives it back. */
    private void onUpload(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                uploads.put(key, in.readAllBytes());
            }
            reply(exchange, 200, new byte[0]);
        } else {
            byte[] file = uploads.get(key);
            reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
        }
    }

    /**
     * The long link: GET /push?after=N answers the pushes after the Nth, holding the call up to POLL_MS until there
     * is one; N of -1 (or one this server never gave) answers at once with none, to start from now. The body:
     * the last push's number (long), the count (int), then each push's iUri (int), length (int) and bytes.
     */
    private void onPoll(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long after = query != null && query.startsWith("after=") ? Long.parseLong(query.substring(6)) : -1;
        List<Object[]> answer;
        long last;
        synchronized (pushes) {
            long deadline = System.currentTimeMillis() + POLL_MS;
            while (after >= 0 && after == pushes.size() && !stopped && System.currentTimeMillis() < deadline) {
                try {
                    pushes.wait(Math.max(1, deadline - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
            last = pushes.size();
            answer = after < 0 || after > last ? List.of() : new ArrayList<>(pushes.subList((int) after, (int) last));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(last);
        out.writeInt(answer.size());
        for (Object[] push : answer) {
            out.writeInt((Integer) push[0]);
            out.writeInt(((byte[]) push[1]).length);
            out.write((byte[]) push[1]);
        }
        reply(exchange, 200, bytes.toByteArray());
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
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

    /** The digest of the bytes in hex (an ad's eTag: the MD5 of its file). */
    static String hex(String algorithm, byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(bytes);
            return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
