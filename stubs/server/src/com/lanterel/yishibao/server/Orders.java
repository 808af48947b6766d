// Part of the stand-in for the Yishibao backend (see StubServer).
package com.lanterel.yishibao.server;

import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.server.Call.Fail;
import com.lanterel.yishibao.server.Users.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.lanterel.yishibao.server.Call.fail;
import static com.lanterel.yishibao.server.Call.obj;

/** Buying requests (orders), offers on them, and the customers they bring (order/*, personas/getOrder, user/getMyCustomers). */
final class Orders {
    /**
     * An order runs 24 hours from its create_time, the time the app counts down from (HpMineRequirementAdapter and
     * MyRequirementActivity: create_time + orderExpireIn, 24 * 3600 by default; "求购时间延长至24小时" on refresh).
     * order/refreshMyOrder sets create_time to now, so it runs another 24 hours. soft/androidUpdate reports this value
     * as params.orderExpireIn.
     */
    static final int EXPIRE_IN = 24 * 3600;

    private static final class Order {
        final int id, userId;
        final String content, province, city, county;
        final List<String> imgs, regions;
        final List<Integer> stoneIds;
        final List<Offer> offers = new ArrayList<>();
        /** The distinct users who took the requester's phone to call (order/call). */
        final List<Integer> callers = new ArrayList<>();
        int createTime, closeTime;

        Order(int id, User u, String content, List<String> imgs, List<Integer> stoneIds, List<String> regions) {
            this.id = id;
            this.userId = u.id;
            this.content = content;
            this.imgs = imgs;
            this.stoneIds = stoneIds;
            this.regions = regions;
            province = u.province;
            city = u.city;
            county = u.county;
        }

        boolean active(int now) {
            return closeTime == 0 && createTime + EXPIRE_IN > now;
        }

        boolean inRegion(String adcode) {
            return regions.stream().anyMatch(r -> Call.region(r, adcode));
        }
    }

    private static final class Offer {
        final int id, userId, createTime;
        final Order order;
        final String content;
        final List<String> imgs;
        String reply = "";
        int updateTime;

        Offer(int id, int userId, Order order, String content, List<String> imgs, int createTime) {
            this.id = id;
            this.userId = userId;
            this.order = order;
            this.content = content;
            this.imgs = imgs;
            this.createTime = createTime;
        }

        int lastActivity() {
            return Math.max(createTime, updateTime);
        }
    }

    private final StubServer s;
    private final List<Order> orders = new ArrayList<>();
    private final List<Offer> offers = new ArrayList<>();
    /** Owner → (customer → when the customer first viewed or offered on one of the owner's orders). */
    private final Map<Integer, LinkedHashMap<Integer, Integer>> customers = new HashMap<>();

    Orders(StubServer s) {
        this.s = s;
        s.route("order/publicOrder", this::publish);
        s.route("order/getOrders", this::feed);
        s.route("order/getMyOrders", c -> {
            User me = c.me();
            return json(select(o -> o.userId == me.id && o.active(s.now())), c);
        });
        s.route("order/getCompleteOrders", c -> json(c.page(select(o -> !o.active(s.now()) && o.inRegion(c.str("adcode")))), c));
        s.route("order/getOrder", c -> json(order(c.num("order_id", 0)), c));
        s.route("personas/getOrder", this::recordView);
        s.route("order/offer", this::offer);
        s.route("order/offerReply", this::reply);
        s.route("order/refreshMyOrder", c -> {
            Order o = mine(c);
            if (o.closeTime != 0) throw fail("求购已关闭");
            o.createTime = s.now();
            return o.createTime;
        });
        s.route("order/delMyOrder", c -> {
            Order o = mine(c);
            if (o.closeTime == 0) o.closeTime = s.now();
            return true;
        });
        s.route("order/call", c -> {
            User me = c.me();
            Order o = order(c.num("order_id", 0));
            if (o.userId == me.id) throw fail("不能拨打自己的求购");
            if (!o.callers.contains(me.id)) o.callers.add(me.id);
            return true;
        });
        s.route("order/getRecentOffers", this::recentOffers);
        s.route("order/search", c -> json(c.page(search(c.str("key_word"))), c));
        s.route("order/getCustomerOrders", this::customerOrders);
        s.route("user/getMyCustomers", this::myCustomers);
    }

    /** order/publicOrder: content, imgs, stone_ids, address (CitySelectBean list; each id is a region the order is for). */
    private Object publish(Call c) {
        User u = c.me();
        if (c.str("content").isEmpty()) throw fail("请输入求购内容");
        List<Integer> stoneIds = c.ints("stone_ids");
        for (int id : stoneIds) s.market.stone(id);
        List<String> regions = new ArrayList<>();
        for (Object city : c.array("address")) {
            String id = ((JSONObject) city).getString("id");
            if (id != null && !id.isEmpty()) regions.add(id);
        }
        if (regions.isEmpty()) regions.add(u.adcode.isEmpty() ? "000000" : u.adcode);
        Order o = new Order(orders.size() + 1, u, c.str("content"), c.strs("imgs"), stoneIds, regions);
        o.createTime = s.now();
        orders.add(o);
        return json(o, c);
    }

    /**
     * order/getOrders: others' active orders for the region that were created or refreshed at or after refresh_time
     * (default: one order lifetime ago), the ids of such orders closed since then, and refreshTime = now for the next call.
     */
    private Object feed(Call c) {
        User me = c.user();
        int now = s.now(), since = c.num("refresh_time", now - EXPIRE_IN);
        String adcode = c.str("adcode");
        List<Order> local = select(o -> (me == null || o.userId != me.id) && o.inRegion(adcode));
        List<Order> fresh = local.stream().filter(o -> o.active(now) && o.createTime >= since).collect(Collectors.toList());
        List<Integer> deleted = local.stream().filter(o -> o.closeTime >= since && o.closeTime != 0).map(o -> o.id)
                .collect(Collectors.toList());
        long running = local.stream().filter(o -> o.active(now)).count();
        boolean vip = me != null && s.users.isVip(me);
        boolean noOrders = me != null && select(o -> o.userId == me.id && o.active(now)).isEmpty();
        return obj("refreshTime", now, "orders", json(fresh, c), "deletedOrderIds", deleted, "adsUrl", c.url(s.guideAd), "adsSkip", s.guideAdSkip,
                "pubOrderGuide", noOrders ? "您还没有进行中的求购，发布求购后全国石材商家会主动报价" : "",
                "redPacketGuideStr", "", "showUserInfo", me != null && me.intro.isEmpty(), "showRedPacket", false,
                "vip", obj("ordersCount", running, "ordersDes", running > 0 && !vip ? "本地区" + running + "条求购进行中，开通VIP可直接电话联系买家" : ""),
                "newCustomerInfo", me == null ? null : newCustomers(me, c.num("customer_refresh_time", 0), c));
    }

    private JSONObject newCustomers(User me, int since, Call c) {
        Map<Integer, Integer> mine = customers.getOrDefault(me.id, new LinkedHashMap<>());
        List<String> imgs = mine.entrySet().stream().filter(e -> e.getValue() >= since)
                .map(e -> c.url(s.users.byId.get(e.getKey()).avatar)).collect(Collectors.toList());
        return obj("totalCount", mine.size(), "newCount", imgs.size(), "imgs", imgs.subList(Math.max(0, imgs.size() - 3), imgs.size()),
                "vip", me.vip);
    }

    /** personas/getOrder: a signed-in viewer of someone else's order becomes the owner's customer. */
    private Object recordView(Call c) {
        Order o = order(c.num("order_id", 0));
        User viewer = c.user();
        if (viewer != null) addCustomer(o, viewer);
        return true;
    }

    private Object offer(Call c) {
        User u = c.me();
        Order o = order(c.num("order_id", 0));
        if (o.userId == u.id) throw fail("不能给自己的求购报价");
        if (!o.active(s.now())) throw fail("该求购已结束");
        if (c.str("content").isEmpty()) throw fail("请输入报价内容");
        Offer f = new Offer(offers.size() + 1, u.id, o, c.str("content"), c.strs("imgs"), s.now());
        offers.add(f);
        o.offers.add(f);
        addCustomer(o, u);
        return json(f, c);
    }

    private Object reply(Call c) {
        User u = c.me();
        int id = c.num("offer_id", 0);
        if (id < 1 || id > offers.size()) throw fail("报价不存在");
        Offer f = offers.get(id - 1);
        if (f.order.userId != u.id) throw new Fail(403, "只有求购发布者可以回复报价");
        if (c.str("reply").isEmpty()) throw fail("请输入回复内容");
        f.reply = c.str("reply");
        f.updateTime = s.now();
        return true;
    }

    /**
     * order/getRecentOffers: offers made by me or on my orders, latest activity (offer or reply) first, paged; the list
     * is not cut by msgRefreshTime, and msgRefreshTime answers the time of this reading.
     */
    private Object recentOffers(Call c) {
        User me = c.me();
        List<Offer> mine = offers.stream().filter(f -> f.userId == me.id || f.order.userId == me.id)
                .sorted(Comparator.comparingInt(Offer::lastActivity).thenComparingInt(f -> f.id).reversed())
                .collect(Collectors.toList());
        return obj("offers", c.page(mine).stream().map(f -> json(f, c)).collect(Collectors.toList()), "msgRefreshTime", s.now());
    }

    /** The first max orders of order/search, for soft/searchAll. */
    List<JSONObject> found(String keyword, int max, Call c) {
        List<Order> all = search(keyword);
        return json(all.subList(0, Math.min(max, all.size())), c);
    }

    /** Active orders whose content or stone names hold the keyword, newest first. */
    private List<Order> search(String keyword) {
        return select(o -> o.active(s.now()) && (Call.match(keyword, o.content)
                || o.stoneIds.stream().anyMatch(id -> Call.match(keyword, s.market.stone(id).name))));
    }

    /** order/getCustomerOrders: the orders a customer of mine published, as CustomerRecordBean {id, content, imgs, create_time}. */
    private Object customerOrders(Call c) {
        User me = c.me();
        int customer = c.num("customer_id", 0);
        if (!customers.getOrDefault(me.id, new LinkedHashMap<>()).containsKey(customer)) throw fail("该用户不是您的客户");
        return c.page(select(o -> o.userId == customer)).stream()
                .map(o -> obj("id", o.id, "content", o.content, "imgs", o.imgs, "create_time", o.createTime))
                .collect(Collectors.toList());
    }

    /**
     * user/getMyCustomers: type 1 (all) and 3 (featured) list the users who viewed or offered on my orders, latest first;
     * type 2 (customers the user uploads) is always empty, as no endpoint uploads customers.
     */
    private Object myCustomers(Call c) {
        User me = c.me();
        List<Integer> ids = new ArrayList<>(customers.getOrDefault(me.id, new LinkedHashMap<>()).keySet());
        if (c.num("type", 1) == 2) ids.clear();
        Collections.reverse(ids);
        return c.page(ids).stream().map(id -> {
            User u = s.users.byId.get(id);
            return obj("id", u.id, "nickname", u.nickname, "avatar", c.url(u.avatar));
        }).collect(Collectors.toList());
    }

    private void addCustomer(Order o, User u) {
        if (o.userId != u.id) customers.computeIfAbsent(o.userId, k -> new LinkedHashMap<>()).putIfAbsent(u.id, s.now());
    }

    private Order order(int id) {
        if (id < 1 || id > orders.size()) throw fail("求购信息不存在");
        return orders.get(id - 1);
    }

    private Order mine(Call c) {
        User me = c.me();
        Order o = order(c.num("order_id", 0));
        if (o.userId != me.id) throw new Fail(403, "只能操作自己的求购");
        return o;
    }

    /** The orders that pass, latest create_time (or refresh) first. */
    private List<Order> select(Predicate<Order> filter) {
        return orders.stream().filter(filter).sorted(Comparator.comparingInt((Order o) -> o.createTime)
                .thenComparingInt(o -> o.id).reversed()).collect(Collectors.toList());
    }

    private List<JSONObject> json(List<Order> list, Call c) {
        return list.stream().map(o -> json(o, c)).collect(Collectors.toList());
    }

    /** RequirementBean; call_times counts the distinct callers (order/call) and telephone_avatars holds their avatars. */
    private JSONObject json(Order o, Call c) {
        User u = s.users.byId.get(o.userId);
        List<String> offerAvatars = new ArrayList<>();
        List<Integer> offerers = new ArrayList<>();
        for (Offer f : o.offers) {
            if (!offerers.contains(f.userId)) {
                offerers.add(f.userId);
                offerAvatars.add(c.url(s.users.byId.get(f.userId).avatar));
            }
        }
        List<String> callerAvatars = o.callers.stream().map(id -> c.url(s.users.byId.get(id).avatar)).collect(Collectors.toList());
        List<JSONObject> list = new ArrayList<>();
        for (int i = o.offers.size() - 1; i >= 0; i--) list.add(json(o.offers.get(i), c));
        return obj("id", o.id, "user_id", u.id, "user_name", u.nickname, "user_avatar", c.url(u.avatar), "vip", u.vip,
                "telephone", u.telephone, "content", o.content, "imgs", o.imgs, "stone_ids", o.stoneIds,
                "create_time", o.createTime, "from_province", o.province, "from_city", o.city, "from_county", o.county,
                "offer_avatars", offerAvatars, "offers", list, "telephone_avatars", callerAvatars, "call_times", o.callers.size());
    }

    /** LeaveMessageBean; update_time is the time of the reply (0 before one). */
    private JSONObject json(Offer f, Call c) {
        User u = s.users.byId.get(f.userId);
        return obj("id", f.id, "order_id", f.order.id, "offer_id", f.id, "user_id", u.id, "user_name", u.nickname,
                "user_avatar", c.url(u.avatar), "vip", u.vip, "telephone", u.telephone, "content", f.content,
                "imgs", f.imgs, "reply", f.reply, "create_time", f.createTime, "update_time", f.updateTime,
                "order_content", f.order.content);
    }
}
