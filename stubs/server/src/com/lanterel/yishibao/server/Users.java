// Part of the stand-in for the Yishibao backend (see StubServer).
package com.lanterel.yishibao.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lanterel.yishibao.server.Call.fail;
import static com.lanterel.yishibao.server.Call.obj;

/** Sign-in, profiles, the SMS stand-in and VIP payment (user/*, User/*, pay/*). */
final class Users {
    static final class User {
        final int id;
        final String openid;
        String nickname, avatar = "", telephone = "", adcode = "", province = "", city = "", county = "", deviceId = "", intro = "";
        List<String> imgs = new ArrayList<>();
        List<Integer> labels = new ArrayList<>();
        /** VIP expiry, epoch seconds (0 = never VIP). */
        int vip;
        boolean vrBooked;

        User(int id, String openid) {
            this.id = id;
            this.openid = openid;
            nickname = "微信用户" + id;
        }
    }

    private static final class PayOrder {
        final String payNo;
        final int userId, months;
        boolean paid;

        PayOrder(String payNo, int userId, int months) {
            this.payNo = payNo;
            this.userId = userId;
            this.months = months;
        }
    }

    /** VIP offers: months, price, list price (yuan). One month of VIP is 30 days. */
    private static final int[][] PRICES = {{1, 30, 30}, {3, 80, 90}, {12, 298, 360}};
    private static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_MCH_ID = "YOUR_WX_MCH_ID", SIGN_KEY = "yishibao-stand-in";

    private final StubServer s;
    final Map<Integer, User> byId = new LinkedHashMap<>();
    private final Map<String, User> byCode = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, PayOrder> payOrders = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Users(StubServer s) {
        this.s = s;
        s.route("User/getTokenByWx", this::signIn);
        s.route("User/verifyToken", c -> c.user() != null);
        s.route("user/sendVerifyCode", this::sendCode);
        s.route("user/checkVerifyCode", this::checkCode);
        s.route("user/quickTelephone", c -> {
            throw fail("本服务器未接入运营商一键登录，请使用短信验证码绑定手机号");
        });
        s.route("user/initDid", c -> {
            if (c.str("device_id").isEmpty()) throw fail("缺少设备号");
            System.out.println("Device " + c.str("device_id") + " (not signed in) in region " + c.str("adcode"));
            return true;
        });
        s.route("user/rebindDid", this::rebindDevice);
        s.route("user/alterAddress", this::alterAddress);
        s.route("user/updateUserInfo", this::updateInfo);
        s.route("user/getUserInfo", c -> store(get(c.num("user_id", 0)), c));
        s.route("user/createUserLabels", this::labels);
        s.route("user/suggest", this::suggest);
        s.route("user/bookVr", this::bookVr);
        s.route("user/recordBehavior", c -> {
            User u = c.user();
            System.out.println("Behavior " + c.num("behavior", 0) + " of " + (u == null ? "a visitor" : "user " + u.id));
            return true;
        });
        s.route("pay/getVipPrices", c -> prices());
        s.route("pay/createOrder", this::createPayOrder);
        s.route("pay/getOrder", this::payOrder);
    }

    User byToken(String token) {
        return tokens.get(token);
    }

    User get(int id) {
        User u = byId.get(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    boolean isVip(User u) {
        return u.vip > s.now();
    }

    /** WeChat sign-in stand-in: a code names one user for good (no WeChat server is asked); every call gives a new token. */
    private Object signIn(Call c) {
        String code = c.str("code");
        if (code.isEmpty()) throw fail("获取微信授权失败");
        // Signing in again with a code that was used before gives the same user, unlike WeChat,
        // where a sign-in code can be exchanged only once.
        User u = byCode.get(code);
        boolean isNew = u == null;
        if (isNew) {
            u = new User(byId.size() + 1, "o" + hex(12));
            byId.put(u.id, u);
            byCode.put(code, u);
        }
        String token = hex(16);
        tokens.put(token, u);
        JSONObject provider = s.market.providerOf(u, c);
        return obj("token", token, "isNew", isNew, "myProvider", provider == null ? null : provider.toJSONString(),
                "user", obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "vip", u.vip, "openid", u.openid,
                        "telephone", u.telephone, "adcode", u.adcode, "province", u.province, "city", u.city,
                        "county", u.county, "device_id", u.deviceId));
    }

    /** SMS stand-in: the 6-digit code (BindPhoneActivity's length) is printed on stdout instead of being texted. */
    private Object sendCode(Call c) {
        String phone = c.str("telephone");
        if (!phone.matches("1\\d{10}")) throw fail("手机号码格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return true;
    }

    private Object checkCode(Call c) {
        User u = c.me();
        String phone = c.str("telephone");
        if (c.str("code").isEmpty() || !c.str("code").equals(smsCodes.get(phone))) throw fail("验证码错误");
        u.telephone = phone;
        return phone;
    }

    private Object rebindDevice(Call c) {
        User u = c.me();
        String device = c.str("cur_device_id");
        if (device.isEmpty()) throw fail("缺少设备号");
        u.deviceId = device;
        return obj("curDeviceId", device);
    }

    private Object alterAddress(Call c) {
        User u = c.me();
        JSONObject a = JSON.parseObject(c.str("address"));
        if (a == null || a.getString("adcode") == null) throw fail("地址格式错误");
        u.adcode = a.getString("adcode");
        u.province = nz(a.getString("province"));
        u.city = nz(a.getString("city"));
        u.county = nz(a.getString("county"));
        return true;
    }

    /** Each of imgs, name and intro is replaced when sent and kept when absent. */
    private Object updateInfo(Call c) {
        User u = c.me();
        if (c.p.containsKey("imgs")) u.imgs = c.strs("imgs");
        if (!c.str("name").isEmpty()) u.nickname = c.str("name");
        if (c.p.containsKey("intro")) u.intro = c.str("intro");
        return true;
    }

    private Object labels(Call c) {
        User u = c.me();
        List<Integer> labels = c.ints("labels");
        for (int kind : labels) {
            if (!s.market.isKind(kind)) throw fail("标签不存在");
        }
        u.labels = labels;
        return true;
    }

    private Object suggest(Call c) {
        if (c.str("content").isEmpty()) throw fail("请输入您的意见或建议");
        User u = c.user();
        System.out.println("Suggestion from " + (u == null ? "a visitor" : "user " + u.id) + ": " + c.str("content"));
        return true;
    }

    /** Keeps the booking (printed for the staff) and answers the confirmation as a JSON string. */
    private Object bookVr(Call c) {
        String phone = c.str("telephone"), company = c.str("company");
        if (phone.isEmpty() || company.isEmpty()) throw fail("请输入联系电话和企业全称");
        User u = c.user();
        if (u != null) {
            u.vrBooked = true;
            s.market.bookVr(u);
        }
        System.out.println("VR booking: " + company + ", " + phone);
        return JSON.toJSONString("已收到" + company + "的VR展厅预约，我们将尽快致电" + phone + "与您联系");
    }

    /** A user as StoreBean: {id, user_id, avatar, nickname, vip, telephone, intro, imgs, province, city, county, labels}. */
    JSONObject store(User u, Call c) {
        return obj("id", u.id, "user_id", u.id, "avatar", c.url(u.avatar), "nickname", u.nickname, "vip", u.vip,
                "telephone", u.telephone, "intro", u.intro, "imgs", u.imgs, "province", u.province, "city", u.city,
                "county", u.county, "labels", u.labels);
    }

    /** The author fields of goods, vendor entries and shows. */
    JSONObject author(int userId, Call c) {
        User u = byId.get(userId);
        return obj("user_id", u.id, "nickname", u.nickname, "avatar", c.url(u.avatar), "vip", u.vip,
                "telephone", u.telephone, "province", u.province, "city", u.city, "county", u.county);
    }

    private JSONArray prices() {
        JSONArray a = new JSONArray();
        for (int[] p : PRICES) {
            a.add(obj("length", p[0], "price", p[1], "originPrice", p[2], "headMsg", p[1] < p[2] ? "立省" + (p[2] - p[1]) + "元" : "",
                    "footMsg", String.format("约%.1f元/月", p[1] / (double) p[0]), "selected", p == PRICES[PRICES.length - 1]));
        }
        return a;
    }

    /**
     * An unpaid VIP order with the WeChat PayReq fields. The prepay id is this server's own and the sign is WeChat's MD5
     * scheme with a local key: WeChat will not take it, and the order stays unpaid until markPaid.
     */
    private Object createPayOrder(Call c) {
        User u = c.me();
        int months = c.num("length", 0);
        boolean offered = false;
        for (int[] p : PRICES) offered |= p[0] == months;
        if (!offered) throw fail("无效的会员时长");
        PayOrder o = new PayOrder("YS" + s.now() + hex(4), u.id, months);
        payOrders.put(o.payNo, o);
        String nonce = hex(16), time = String.valueOf(s.now()), prepay = "wx" + o.payNo;
        String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID
                + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + SIGN_KEY);
        return obj("pay_no", o.payNo, "signature", obj("appid", WX_APP_ID, "partnerid", WX_MCH_ID, "prepayid", prepay,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", sign));
    }

    /** pay/getOrder: pay_no → {pay_no, paid, vip}, the VIP state this server holds after the payment screen returns. */
    private Object payOrder(Call c) {
        User u = c.me();
        PayOrder o = payOrders.get(c.str("pay_no"));
        if (o == null || o.userId != u.id) throw fail("订单不存在");
        return obj("pay_no", o.payNo, "paid", o.paid, "vip", u.vip);
    }

    void markPaid(String payNo) {
        PayOrder o = payOrders.get(payNo);
        if (o == null) throw new IllegalArgumentException("No VIP order " + payNo);
        if (o.paid) return;
        o.paid = true;
        User u = byId.get(o.userId);
        u.vip = Math.max(u.vip, s.now()) + o.months * 30 * 24 * 3600;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
