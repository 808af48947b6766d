package com.lanterel.yishibao.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in server through HTTP, called the way the app calls it: form POSTs to /wx/v1/..., the token as a param. */
public class StubServerTest {
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<byte[]> http(String method, String path, byte[] body, String type) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create((path.startsWith("/") ? "http://127.0.0.1:" + server.port() : "") + path));
        if (type != null) b.header("Content-Type", type);
        return HTTP.send(b.method(method, HttpRequest.BodyPublishers.ofByteArray(body)).build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    private HttpResponse<byte[]> get(String path) throws Exception {
        return http("GET", path, new byte[0], null);
    }

    private static String type(HttpResponse<byte[]> r) {
        return r.headers().firstValue("Content-Type").orElse("");
    }

    /** The envelope of a form POST; kv are param names and values. */
    private JSONObject call(String action, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], UTF_8));
        }
        HttpResponse<byte[]> r = http("POST", "/wx/v1/" + action, form.toString().getBytes(UTF_8), "application/x-www-form-urlencoded");
        assertEquals(200, r.statusCode());
        return JSON.parseObject(new String(r.body(), UTF_8));
    }

    private String ok(String action, String... kv) throws Exception {
        JSONObject env = call(action, kv);
        assertEquals(env.getString("message"), 200, env.getIntValue("code"));
        return env.getString("body");
    }

    private JSONObject obj(String action, String... kv) throws Exception {
        return JSON.parseObject(ok(action, kv));
    }

    private JSONArray list(String action, String... kv) throws Exception {
        return JSON.parseArray(ok(action, kv));
    }

    private void refused(String message, String action, String... kv) throws Exception {
        JSONObject env = call(action, kv);
        assertNotEquals(200, env.getIntValue("code"));
        assertEquals(message, env.getString("message"));
    }

    /** Signs in with a WeChat code and sets the address (an adcode, or null for none); answers the token. */
    private String user(String code, String adcode) throws Exception {
        String token = obj("User/getTokenByWx", "code", code).getString("token");
        if (adcode != null) ok("user/alterAddress", "token", token, "address", "{\"province\":\"福建省\",\"city\":\"厦门市\",\"adcode\":\"" + adcode + "\"}");
        return token;
    }

    private JSONObject publish(String token, String content, String regionIds) throws Exception {
        return obj("order/publicOrder", "token", token, "content", content, "imgs", "", "stone_ids", "[101]", "address", regionIds.isEmpty() ? "[]" : "[{\"id\":\"" + regionIds + "\",\"name\":\"\"}]");
    }

    private JSONObject feed(String token, String adcode, int refreshTime) throws Exception {
        return obj("order/getOrders", "token", token, "adcode", adcode, "refresh_time", String.valueOf(refreshTime), "customer_refresh_time", "0");
    }

    // ---- users

    @Test
    public void sameWechatCodeGivesSameUser() throws Exception {
        JSONObject first = obj("User/getTokenByWx", "code", "wx-1"), again = obj("User/getTokenByWx", "code", "wx-1");
        assertTrue(first.getBoolean("isNew"));
        assertFalse(again.getBoolean("isNew"));
        assertEquals(first.getJSONObject("user").getIntValue("id"), again.getJSONObject("user").getIntValue("id"));
        assertEquals("", first.getJSONObject("user").getString("telephone"));
        assertEquals("true", ok("User/verifyToken", "token", first.getString("token")));
        assertEquals("false", ok("User/verifyToken", "token", "unknown"));
    }

    @Test
    public void smsCodeBindsThePhone() throws Exception {
        String a = user("wx-a", null);
        ok("user/sendVerifyCode", "telephone", "13800001111");
        String code = server.smsCode("13800001111");
        assertEquals(6, code.length());
        refused("验证码错误", "user/checkVerifyCode", "token", a, "telephone", "13800001111", "code", code.equals("000000") ? "111111" : "000000");
        assertEquals("13800001111", ok("user/checkVerifyCode", "token", a, "telephone", "13800001111", "code", code));
        assertEquals("13800001111", obj("user/getUserInfo", "user_id", "1").getString("telephone"));
        assertNotEquals(200, call("user/quickTelephone", "token", a, "access_token", "t").getIntValue("code"));
    }

    @Test
    public void profileAndAddressAreStored() throws Exception {
        String a = user("wx-a", "350203");
        ok("user/updateUserInfo", "token", a, "name", "老陈石材", "intro", "专营芝麻白", "imgs", "[\"u.jpg\"]");
        ok("user/updateUserInfo", "token", a, "intro", "专营芝麻白、芝麻灰");
        JSONObject info = obj("user/getUserInfo", "user_id", "1");
        assertEquals("老陈石材", info.getString("nickname"));
        assertEquals("专营芝麻白、芝麻灰", info.getString("intro"));
        assertEquals("[\"u.jpg\"]", info.getString("imgs"));
        assertEquals("厦门市", info.getString("city"));
    }

    // ---- orders and offers

    @Test
    public void publishedOrderIsReadBackAndNeedsASignedInUser() throws Exception {
        String a = user("wx-a", "350203");
        int id = publish(a, "求购芝麻白光面板200平方", "350200").getIntValue("id");
        JSONObject order = obj("order/getOrder", "order_id", String.valueOf(id));
        assertEquals("求购芝麻白光面板200平方", order.getString("content"));
        assertEquals("厦门市", order.getString("from_city"));
        assertEquals(id, list("order/getMyOrders", "token", a).getJSONObject(0).getIntValue("id"));
        refused("请先登录", "order/publicOrder", "content", "求购", "address", "[]");
    }

    @Test
    public void feedShowsOthersOrdersForMatchingRegions() throws Exception {
        String a = user("wx-a", "350203");
        int created = publish(a, "求购黄锈石", "350200").getIntValue("create_time");
        int since = created - 10;
        String b = user("wx-b", null);
        String[][] seen = {{b, "350203", "1"}, {b, "350000", "1"}, {b, "000000", "1"}, {b, "440100", "0"}, {b, "350581", "0"}, {a, "350203", "0"}};
        for (String[] v : seen) assertEquals(v[1], Integer.parseInt(v[2]), feed(v[0], v[1], since).getJSONArray("orders").size());
    }

    @Test
    public void feedHonoursRefreshTimeRefreshAndClose() throws Exception {
        String a = user("wx-a", "350203"), b = user("wx-b", "350203");
        JSONObject order = publish(a, "求购山西黑", "");
        String id = order.getString("id");
        int created = order.getIntValue("create_time");
        assertEquals(1, feed(b, "350203", created).getJSONArray("orders").size());
        assertEquals(0, feed(b, "350203", created + 1).getJSONArray("orders").size());
        server.advanceClock(60);
        assertTrue(Integer.parseInt(ok("order/refreshMyOrder", "token", a, "order_id", id)) >= created + 60);
        assertEquals(id, feed(b, "350203", created + 1).getJSONArray("orders").getJSONObject(0).getString("id"));
        refused("只能操作自己的求购", "order/delMyOrder", "token", b, "order_id", id);
        ok("order/delMyOrder", "token", a, "order_id", id);
        JSONObject after = feed(b, "350203", created + 1);
        assertEquals(0, after.getJSONArray("orders").size());
        assertEquals("[" + id + "]", after.getString("deletedOrderIds"));
        assertEquals(1, list("order/getCompleteOrders", "adcode", "350203").size());
    }

    @Test
    public void ordersExpireAfterADay() throws Exception {
        String a = user("wx-a", "350203"), b = user("wx-b", "350203");
        String id = publish(a, "求购芝麻灰", "").getString("id");
        server.advanceClock(Orders.EXPIRE_IN);
        assertEquals(0, list("order/getMyOrders", "token", a).size());
        assertEquals(id, list("order/getCompleteOrders", "adcode", "350203").getJSONObject(0).getString("id"));
        refused("该求购已结束", "order/offer", "token", b, "order_id", id, "content", "有货");
    }

    @Test
    public void offersAndRepliesReachBothSides() throws Exception {
        String a = user("wx-a", "350203"), b = user("wx-b", "350203");
        String order = publish(a, "求购五莲红", "").getString("id");
        String offer = obj("order/offer", "token", b, "order_id", order, "content", "有现货，98元/平方", "imgs", "").getString("id");
        JSONObject read = obj("order/getOrder", "order_id", order);
        assertEquals(offer, read.getJSONArray("offers").getJSONObject(0).getString("id"));
        assertEquals(1, read.getJSONArray("offer_avatars").size());
        refused("只有求购发布者可以回复报价", "order/offerReply", "token", b, "offer_id", offer, "reply", "好");
        assertEquals("true", ok("order/offerReply", "token", a, "offer_id", offer, "reply", "明天看货"));
        for (String side : new String[]{a, b}) {
            JSONObject msg = obj("order/getRecentOffers", "token", side, "start", "0", "count", "20", "msgRefreshTime", "0");
            assertEquals("明天看货", msg.getJSONArray("offers").getJSONObject(0).getString("reply"));
            assertEquals("求购五莲红", msg.getJSONArray("offers").getJSONObject(0).getString("order_content"));
        }
    }

    @Test
    public void viewersAndOfferersBecomeCustomers() throws Exception {
        String a = user("wx-a", "350203"), b = user("wx-b", "350203"), c = user("wx-c", "350203");
        String order = publish(a, "求购汉白玉", "").getString("id");
        publish(c, "求购广西白", "");
        ok("personas/getOrder", "token", c, "order_id", order);
        ok("order/offer", "token", b, "order_id", order, "content", "有货");
        assertEquals(2, list("user/getMyCustomers", "token", a, "type", "1").size());
        assertEquals(0, list("user/getMyCustomers", "token", a, "type", "2").size());
        assertEquals(2, feed(a, "350203", 0).getJSONObject("newCustomerInfo").getIntValue("newCount"));
        assertEquals("求购广西白", list("order/getCustomerOrders", "token", a, "customer_id", "3").getJSONObject(0).getString("content"));
        refused("该用户不是您的客户", "order/getCustomerOrders", "token", b, "customer_id", "3");
    }

    // ---- search and paging

    @Test
    public void searchesFilterByKeyword() throws Exception {
        String a = user("wx-a", "350203");
        publish(a, "求购黄锈石荒料", "");
        publish(a, "求购大理石台面", "");
        ok("stone/createUserStone", "token", a, "stone_id", "103", "adcode", "350203");
        assertEquals(1, list("order/search", "key_word", "荒料").size());
        assertEquals(2, list("order/search", "key_word", "芝麻白").size());
        assertTrue(list("stone/search", "key_word", "芝麻").stream().allMatch(s -> ((JSONObject) s).getString("name").contains("芝麻")));
        assertEquals(1, list("user/search", "key_word", "黄锈石").size());
        JSONObject all = obj("soft/searchAll", "key_word", "黄锈石");
        assertEquals(103, all.getJSONArray("stones").getJSONObject(0).getIntValue("id"));
        assertEquals(1, all.getJSONArray("orders").size());
    }

    @Test
    public void pagingHonoursStartAndCount() throws Exception {
        String a = user("wx-a", "350203");
        for (int i = 0; i < 25; i++) ok("good/publicGood", "token", a, "content", "大板" + i, "imgs", "");
        JSONObject first = obj("good/getGoods", "start", "0", "count", "20", "keyword", "", "adcode", "350200");
        assertEquals(20, first.getJSONArray("result").size());
        assertEquals("共25条货源", first.getString("des"));
        assertEquals(5, obj("good/getGoods", "start", "20", "count", "20", "keyword", "", "adcode", "350200").getJSONArray("result").size());
    }

    // ---- stones, goods, vendors, shows

    @Test
    public void catalogueAndProductsWithinTheLimit() throws Exception {
        String a = user("wx-a", "350203");
        assertEquals("山东", list("stone/getRegionHot", "adcode", "370203", "count", "20", "type", "").getJSONObject(0).getString("province"));
        JSONArray kinds = list("stone/getRegionHot", "adcode", "350203", "count", "30", "type", "productLabelKind");
        assertEquals(1, kinds.getJSONObject(0).getIntValue("kind_id"));
        JSONObject added = obj("stone/createUserStones", "token", a, "adcode", "350203", "stone_ids", "[101,102,103,104]");
        assertEquals(3, added.getJSONArray("userStones").size());
        assertEquals(104, added.getJSONArray("errUserStones").getJSONObject(0).getIntValue("stone_id"));
        refused("最多添加3个产品", "stone/createUserStone", "token", a, "stone_id", "105", "adcode", "350203");
        JSONArray mine = list("stone/getMyStones", "token", a);
        assertEquals("芝麻白", mine.getJSONObject(0).getString("stone_name"));
        ok("stone/deleteUserStone", "token", a, "user_stone_id", mine.getJSONObject(0).getString("id"));
        assertEquals(2, list("stone/getMyStones", "token", a).size());
    }

    @Test
    public void vendorEntryIsOnePerUser() throws Exception {
        String a = user("wx-a", "350203");
        int id = obj("provider/publicProvider", "token", a, "content", "水头石材厂", "imgs", "").getIntValue("id");
        assertEquals(id, obj("provider/publicProvider", "token", a, "content", "水头石材厂，专营板材", "imgs", "").getIntValue("id"));
        JSONArray found = obj("provider/getProviders", "start", "0", "count", "20", "keyword", "板材", "adcode", "350000").getJSONArray("result");
        assertEquals("水头石材厂，专营板材", found.getJSONObject(0).getString("content"));
        String mine = obj("User/getTokenByWx", "code", "wx-a").getString("myProvider");
        assertEquals(id, JSON.parseObject(mine).getIntValue("id"));
    }

    @Test
    public void goodsAndShowsAreReadBack() throws Exception {
        String a = user("wx-a", "350203"), b = user("wx-b", null);
        String good = obj("good/publicGood", "token", a, "content", "芝麻灰荒料出售", "imgs", "").getString("id");
        assertEquals(1, obj("good/getGood", "token", a, "good_id", good).getIntValue("refresh"));
        assertEquals(0, obj("good/getGood", "token", b, "good_id", good).getIntValue("refresh"));
        ok("circle/publicCircle", "token", a, "content", "新到一批黄锈石", "imgs", "");
        JSONObject detail = obj("circle/getCircle", "token", a, "user_id", "1");
        assertEquals("新到一批黄锈石", detail.getJSONObject("circle").getString("content"));
        assertTrue(detail.getJSONObject("circle").getBoolean("can_refresh"));
        assertEquals(1, obj("circle/getCircles", "start", "0", "count", "20", "keyword", "黄锈石", "adcode", "000000").getJSONArray("result").size());
        assertEquals("{}", ok("circle/getCircle", "user_id", "2"));
    }

    // ---- companies

    @Test
    public void companyApplicationReviewAndMembers() throws Exception {
        String a = user("wx-a", "350203"), b = user("wx-b", "350203");
        String[] form = {"token", a, "content", "石材加工", "imgs", "[\"http://h/oss/company/1.jpg\"]", "factory_area", "5000",
                "office_area", "300", "employees", "40", "devices", "12", "capacity", "10万平方"};
        assertEquals(1, obj("company/preApplyCompany", "token", a).getIntValue("type"));
        refused("开通VIP会员后即可创建企业", "company/applyCompany", form);
        server.markPaid(obj("pay/createOrder", "token", a, "length", "1").getString("pay_no"));
        ok("company/applyCompany", form);
        assertEquals(2, obj("company/preApplyCompany", "token", a).getIntValue("type"));
        server.approveCompany(1, "厦门海岸石业有限公司");
        assertEquals("管理员", obj("company/getUserCompanyInfos", "token", a).getString("status"));
        String company = list("company/getCompanies", "keyword", "海岸", "adcode", "350200").getJSONObject(0).getString("id");
        ok("company/applyCompanyMember", "token", b, "company_id", company);
        JSONObject applicant = obj("company/getUserCompanyInfos", "token", a).getJSONArray("companyUsers").getJSONObject(1);
        assertEquals(1, applicant.getIntValue("btnAgree"));
        ok("company/parseCompanyUser", "token", a, "company_user_id", "2", "behavior", applicant.getString("btnAgreeValue"));
        assertEquals("成员", obj("company/getUserCompanyInfos", "token", b).getString("status"));
    }

    @Test
    public void quotedStringAnswers() throws Exception {
        String a = user("wx-a", null);
        String url = JSON.parseObject(ok("company/getExampleUrl"), String.class);
        assertTrue(new String(get(url).body(), UTF_8).contains("<html>"));
        assertEquals(1, obj("company/preApplyCompany", "token", a).getIntValue("showAds"));
        String msg = JSON.parseObject(ok("user/bookVr", "token", a, "telephone", "13800001111", "company", "海岸石业"), String.class);
        assertTrue(msg.contains("海岸石业"));
        assertEquals(0, obj("company/preApplyCompany", "token", a).getIntValue("showAds"));
    }

    // ---- payment

    @Test
    public void vipOrderStaysUnpaidUntilMarkedPaid() throws Exception {
        String a = user("wx-a", null);
        assertEquals(3, list("pay/getVipPrices", "token", a).size());
        JSONObject order = obj("pay/createOrder", "token", a, "length", "3");
        String payNo = order.getString("pay_no");
        for (String f : new String[]{"appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign"}) {
            assertFalse(f, order.getJSONObject("signature").getString(f).isEmpty());
        }
        JSONObject state = obj("pay/getOrder", "token", a, "pay_no", payNo);
        assertFalse(state.getBoolean("paid"));
        assertEquals(0, state.getIntValue("vip"));
        refused("无效的会员时长", "pay/createOrder", "token", a, "length", "2");
        server.markPaid(payNo);
        state = obj("pay/getOrder", "token", a, "pay_no", payNo);
        assertTrue(state.getBoolean("paid"));
        assertTrue(state.getIntValue("vip") > System.currentTimeMillis() / 1000 + 89 * 24 * 3600);
    }

    // ---- files

    @Test
    public void uploadsPicturesAndDownloadsAreServed() throws Exception {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        assertEquals(200, http("PUT", "/oss/goods/2024/1.jpg", jpeg, "application/octet-stream").statusCode());
        HttpResponse<byte[]> back = get("/oss/goods/2024/1.jpg");
        assertArrayEquals(jpeg, back.body());
        assertEquals("image/jpeg", type(back));
        for (Object img : list("soft/netCompanyImg")) {
            assertEquals("image/png", type(get((String) img)));
        }
        JSONObject update = obj("soft/androidUpdate", "currentVersion", "7", "paramsRefreshTime", "0");
        assertEquals(8, update.getIntValue("version"));
        assertEquals(Orders.EXPIRE_IN, update.getJSONObject("params").getIntValue("orderExpireIn"));
        assertEquals(200, get(update.getString("sdkUrl")).statusCode());
        assertTrue(new String(get("/wx/v1/index/userPrivacy").body(), UTF_8).contains("隐私政策"));
    }
}
