// Stand-in for the Yishibao backend: the app's /wx/v1 API, its object storage and its files, kept in memory.
package com.lanterel.yishibao.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lanterel.yishibao.server.Call.Fail;
import com.lanterel.yishibao.server.Call.Html;
import com.lanterel.yishibao.server.Call.Route;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static com.lanterel.yishibao.server.Call.obj;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One HTTP server on 127.0.0.1: the API ({@code /wx/v1/<controller>/<action>}, answered in the backend's envelope),
 * object storage ({@code PUT}/{@code GET /oss/<objectName>}) and the app download. The areas live in {@link Users},
 * {@link Orders} and {@link Market}; README.md says what stands in for the outside services.
 */
public class StubServer {
    static final String APK = "/files/yishibao.apk";
    /** The customer-service contact, answered as params.service. */
    private static final String SERVICE = "客服电话：0592-5880000（工作日 9:00-18:00）\n客服微信：yishibao-kefu";

    private final Map<String, Route> routes = new HashMap<>();
    /** Generated pictures by name, shared by every server of the process. */
    private static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final int paramsTime;
    private int clockOffset;
    /** The latest published build (publishVersion): version code (0 = none), name, kind and description. */
    private int latestVersion;
    private String latestName = "", latestKind = "";
    private List<String> latestDescription = List.of();
    /** The home page's guide ad: its picture and where a tap leads (setGuideAd). */
    final String guideAd;
    String guideAdSkip = "getUserCompanyInfos";
    private HttpServer http;
    final Users users;
    final Orders orders;
    final Market market;

    private StubServer() {
        System.setProperty("java.awt.headless", "true");
        paramsTime = now();
        guideAd = seed("ads/guide.png", 0x3C6E9F);
        users = new Users(this);
        orders = new Orders(this);
        market = new Market(this);
        route("soft/androidUpdate", this::androidUpdate);
        List<String> intro = List.of(seed("intro/1.png", 0x8A6D4B), seed("intro/2.png", 0x4B6D8A), seed("intro/3.png", 0x5F8A4B));
        route("soft/netCompanyImg", c -> intro.stream().map(c::url).collect(Collectors.toList()));
        route("index/userProtocol", c -> new Html("中国石材市场用户协议",
                "<p>中国石材市场（易石宝）为石材买家与卖家提供求购发布、报价、货源、厂商与企业展示服务。</p>"
                        + "<p>用户应保证发布的求购、报价、货源与企业资料真实合法，不得发布与石材交易无关的内容。</p>"
                        + "<p>平台仅提供信息撮合，交易双方自行确认货品、价格与交付方式。</p>"));
        route("index/userPrivacy", c -> new Html("中国石材市场隐私政策",
                "<p>我们保存您的微信昵称、头像、绑定的手机号、所在地区，以及您发布的求购、报价、货源与图片，用于向其他用户展示。</p>"
                        + "<p>您的手机号仅展示给与您的求购或货源相关的用户。您可在“我的”中修改或删除您发布的信息。</p>"));
        route("index/wxShare", this::share);
        String vrPicture = seed("vr/example.png", 0x6B5B45);
        route("index/vrExample", c -> new Html("VR全景展厅示例",
                "<p>VR全景展厅把工厂、荒料场与成品展厅拍成可360°浏览的全景，买家在手机上即可实地看厂。</p>"
                        + "<p><img src=\"" + c.url(vrPicture) + "\" width=\"100%\"></p>"));
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        System.setProperty("sun.net.httpserver.nodelay", "true");
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.parseInt(args[0]));
        System.out.println("Yishibao stand-in server on http://127.0.0.1:" + s.port() + "/wx/v1/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code sent to this phone by user/sendVerifyCode, or null. */
    public synchronized String smsCode(String telephone) {
        return users.smsCodes.get(telephone);
    }

    /** Marks a VIP order of pay/createOrder paid and extends its user's VIP; nothing else ever does. */
    public synchronized void markPaid(String payNo) {
        users.markPaid(payNo);
    }

    /** Publishes a build: kind "optional", "needed" or "forced"; an update is offered to apps older than version. */
    public synchronized void publishVersion(int version, String name, String kind, String... description) {
        if (!List.of("optional", "needed", "forced").contains(kind)) throw new IllegalArgumentException("Unknown kind " + kind);
        latestVersion = version;
        latestName = name;
        latestKind = kind;
        latestDescription = List.of(description);
    }

    /** Where a tap on the home page's guide ad leads: a kind that HomePageFragment handles, or a URL. */
    public synchronized void setGuideAd(String skip) {
        guideAdSkip = skip;
    }

    /** Moves the server's clock forward, so that tests can see orders expire. */
    public synchronized void advanceClock(int seconds) {
        clockOffset += seconds;
    }

    /** The staff review of a company application (company/applyCompany): approving creates the company. */
    public synchronized void approveCompany(int userId, String name) {
        market.review(userId, true, name);
    }

    public synchronized void refuseCompany(int userId, String reason) {
        market.review(userId, false, reason);
    }

    int now() {
        return (int) (System.currentTimeMillis() / 1000) + clockOffset;
    }

    void route(String path, Route r) {
        routes.put(path.toLowerCase(Locale.ROOT), r);
    }

    /** Stores a generated picture (a speckled stone-like surface) under /oss/seed/ and answers its path, for Call.url. */
    String seed(String name, int rgb) {
        String key = "seed/" + name;
        objects.put(key, PICTURES.computeIfAbsent(key, k -> {
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Random r = new Random(k.hashCode());
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    int d = r.nextInt(48) - 24, v = 0;
                    for (int shift = 0; shift <= 16; shift += 8) {
                        v |= Math.max(0, Math.min(255, (rgb >> shift & 255) + d)) << shift;
                    }
                    im.setRGB(x, y, v);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(im, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }));
        return "/oss/" + key;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (path.startsWith("/wx/v1/")) {
                api(ex, path.substring(7));
            } else if (path.startsWith("/oss/") && path.length() > 5 && method.equals("PUT")) {
                objects.put(path.substring(5), ex.getRequestBody().readAllBytes());
                send(ex, 200, "text/plain; charset=utf-8", "OK".getBytes(UTF_8));
            } else if (path.startsWith("/oss/") && objects.containsKey(path.substring(5))) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type != null ? type : "application/octet-stream", objects.get(path.substring(5)));
            } else if (path.equals(APK)) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "Yishibao package served by the stand-in server; not an installable build.\n".getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String action) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        String host = ex.getRequestHeaders().getFirst("Host");
        Call c = new Call(this, p, host != null ? host : "127.0.0.1:" + port());
        Route r = routes.get(action.toLowerCase(Locale.ROOT));
        JSONObject env;
        synchronized (this) {
            try {
                if (r == null) throw new Fail(404, "接口不存在：" + action);
                Object out = r.handle(c);
                if (out instanceof Html) {
                    send(ex, 200, "text/html; charset=utf-8", ((Html) out).text.getBytes(UTF_8));
                    return;
                }
                env = obj("code", 200, "message", "成功", "body", out instanceof String ? out
                        : JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect));
            } catch (Fail f) {
                env = obj("code", f.code, "message", f.getMessage(), "body", "");
            } catch (JSONException | ClassCastException e) {
                env = obj("code", 400, "message", "参数格式错误", "body", "");
            } catch (RuntimeException e) {
                e.printStackTrace();
                env = obj("code", 500, "message", "服务器内部错误", "body", "");
            }
        }
        send(ex, 200, "application/json; charset=utf-8", env.toJSONString().getBytes(UTF_8));
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** Offers the published build to an older app (else sdkUrl ""), with the limits the app stores. */
    private Object androidUpdate(Call c) {
        boolean update = latestVersion > c.num("currentVersion", 0);
        JSONObject params = obj("service", SERVICE, "callOverTime", 20, "callVipTime", 10,
                "normalStoneCountLimit", Market.NORMAL_STONES, "vipStoneCountLimit", Market.VIP_STONES,
                "shareTitle", "中国石材市场-专业网络石材交易市场",
                "shareContent", "卖石材，买石材，就用中国石材市场；专注网络石材交易，精准对接买卖双方；诚邀入驻！",
                "beTelShare", 0, "minCountForFinish", 10, "noticeProtectTimes", 50,
                "showNotifySet", true, "showHomeShare", true, "orderExpireIn", Orders.EXPIRE_IN);
        return obj("version", latestVersion, "versionName", latestName, "sdkUrl", update ? c.url(APK) : "",
                "isUpdate", update, "needUpdate", update && !latestKind.equals("optional"),
                "forceUpdate", update && latestKind.equals("forced"), "updateDescription", update ? latestDescription : List.of(),
                "isParamsUpdate", c.num("paramsRefreshTime", 0) < paramsTime, "paramsRefreshTime", paramsTime,
                "params", params);
    }

    private Object share(Call c) {
        Users.User inviter = users.byId.get(c.num("sup_user_id", 0));
        String who = inviter != null ? "“" + Call.esc(inviter.nickname) + "”邀请您" : "欢迎";
        return new Html("中国石材市场", "<p>" + who + "加入中国石材市场：发布求购，全国石材商家主动报价。</p>"
                + "<p>在应用商店搜索“易石宝”下载，或使用微信登录。</p>");
    }
}
