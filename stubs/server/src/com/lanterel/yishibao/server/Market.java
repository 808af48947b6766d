// Part of the stand-in for the Yishibao backend (see StubServer).
package com.lanterel.yishibao.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.server.Call.Fail;
import com.lanterel.yishibao.server.Call.Html;
import com.lanterel.yishibao.server.Users.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.lanterel.yishibao.server.Call.fail;
import static com.lanterel.yishibao.server.Call.obj;

/** The stone catalogue and my products, goods, vendor entries, shows, companies and search (stone/*, good/*, provider/*, circle/*, company/*). */
final class Market {
    /** How many products (user stones) a user may list, without and with VIP (also soft/androidUpdate's params). */
    static final int NORMAL_STONES = 3, VIP_STONES = 6;
    /** A good is listed for 7 days from its last refresh. */
    private static final int GOOD_EXPIRE_IN = 7 * 24 * 3600;
    /** parseCompanyUser behaviors, sent back as the btn*Value of CompanyMemberBean. */
    private static final int AGREE = 1, IGNORE = 2, DISMISS = 3, RESIGN = 4;

    /** Label kinds (stone/getRegionHot type=productLabelKind), ids 1..8. */
    private static final String[] KINDS = {"花岗岩", "大理石", "石英石", "砂岩", "板岩", "人造石", "文化石", "石雕工艺"};
    /** The seeded catalogue, ids from 101: name|alias|province|city|origin adcode|kind|popularity|colour. */
    private static final String[] CATALOGUE = {
            "芝麻白|G603|福建|泉州|350500|1|95|C8C8C8", "芝麻灰|G654|福建|漳州|350600|1|90|6E6E6E",
            "黄锈石|G682|福建|漳州|350600|1|85|C9A66B", "芝麻黑|G684|福建|福州|350100|1|70|2F2F2F",
            "山西黑|中国黑|山西|大同|140200|1|80|151515", "五莲红|G377|山东|日照|371100|1|60|A0524B",
            "五莲花|G365|山东|日照|371100|1|65|9C9C98", "丰镇黑|蒙古黑|内蒙古|乌兰察布|150900|1|55|202428",
            "汉白玉|房山白|北京|北京|110100|2|75|F2F0EA", "广西白|贺州白|广西|贺州|451100|2|72|EDEDED",
            "木纹石|贵州木纹|贵州|遵义|520300|2|50|B8A58A", "青石板|星子板|江西|九江|360400|5|45|4A5560",
            "黄木纹板岩|锈板|河北|保定|130600|5|40|B89A5C", "黄砂岩|四川砂岩|四川|自贡|510300|4|42|D2B48C",
            "纯白石英石|云浮石英石|广东|云浮|445300|3|68|FAFAFA", "人造大理石|岗石|广东|云浮|445300|6|48|E8DCC8",
            "蘑菇石|文化石|浙江|湖州|330500|7|30|8F8A80", "惠安石雕|影雕|福建|泉州|350500|8|52|9E9E9E"};
    /** Seeded companies: name|address|adcode|verified|VR showroom|colour. */
    private static final String[] COMPANIES = {
            "南安市华源石业有限公司|福建省泉州市南安市水头镇|350583|1|1|8C7B6B", "云浮市金石石材有限公司|广东省云浮市云城区|445302|1|0|7B8C6B",
            "莱州市鑫磊石材有限公司|山东省烟台市莱州市|370683|0|0|6B7B8C", "厦门海石贸易有限公司|福建省厦门市思明区|350203|1|1|8C6B7B",
            "五莲县盛华石材厂|山东省日照市五莲县|371121|0|0|9C9C98"};

    static final class Stone {
        final int id, kindId, parentId, popularity;
        final String name, alias, province, city, adcode, url;

        Stone(int id, int kindId, int parentId, int popularity, String name, String alias, String province, String city,
              String adcode, String url) {
            this.id = id;
            this.kindId = kindId;
            this.parentId = parentId;
            this.popularity = popularity;
            this.name = name;
            this.alias = alias;
            this.province = province;
            this.city = city;
            this.adcode = adcode;
            this.url = url;
        }

        boolean isKind() {
            return kindId == id;
        }
    }

    private static final class UserStone {
        final int id, userId, stoneId;
        final String adcode;

        UserStone(int id, int userId, int stoneId, String adcode) {
            this.id = id;
            this.userId = userId;
            this.stoneId = stoneId;
            this.adcode = adcode;
        }
    }

    /** A good, a vendor entry or a show: what a user posts; a refresh moves it to the top. */
    private static final class Post {
        final int id, userId, createTime;
        String content;
        List<String> imgs;
        int refreshTime;

        Post(int id, int userId, int createTime, String content, List<String> imgs) {
            this.id = id;
            this.userId = userId;
            this.createTime = refreshTime = createTime;
            this.content = content;
            this.imgs = imgs;
        }
    }

    private static final class Company {
        final int id, ownerId, verify;
        final String name, address, adcode, url;
        String vrUrl;

        Company(int id, int ownerId, String name, String address, String adcode, String url, String vrUrl, int verify) {
            this.id = id;
            this.ownerId = ownerId;
            this.name = name;
            this.address = address;
            this.adcode = adcode;
            this.url = url;
            this.vrUrl = vrUrl;
            this.verify = verify;
        }
    }

    /** A company application waiting for the staff review (StubServer.approveCompany / refuseCompany). */
    private static final class Application {
        final List<String> imgs;
        String refusal;

        Application(List<String> imgs) {
            this.imgs = imgs;
        }
    }

    private final StubServer s;
    private final Map<Integer, Stone> stones = new LinkedHashMap<>();
    private final List<UserStone> userStones = new ArrayList<>();
    private int userStoneIds;
    private final List<Post> goods = new ArrayList<>(), providers = new ArrayList<>(), circles = new ArrayList<>();
    private final List<Company> companies = new ArrayList<>();
    /** User → company joined, and user → company applied to. Owners are not in these maps. */
    private final Map<Integer, Integer> members = new HashMap<>(), applicants = new LinkedHashMap<>();
    private final Map<Integer, Application> applications = new HashMap<>();

    Market(StubServer s) {
        this.s = s;
        for (int i = 0; i < KINDS.length; i++) stones.put(i + 1, new Stone(i + 1, i + 1, 0, 0, KINDS[i], "", "", "", "000000", ""));
        for (String line : CATALOGUE) {
            String[] f = line.split("\\|");
            int id = 101 + stones.size() - KINDS.length, kind = Integer.parseInt(f[5]);
            stones.put(id, new Stone(id, kind, kind, Integer.parseInt(f[6]), f[0], f[1], f[2], f[3], f[4],
                    s.seed("stones/" + id + ".png", Integer.parseInt(f[7], 16))));
        }
        for (String line : COMPANIES) {
            String[] f = line.split("\\|");
            int id = companies.size() + 1;
            companies.add(new Company(id, 0, f[0], f[1], f[2], s.seed("companies/" + id + ".png", Integer.parseInt(f[5], 16)),
                    f[4].equals("1") ? "/wx/v1/index/vrExample" : "", Integer.parseInt(f[3])));
        }
        s.route("stone/getRegionHot", this::regionHot);
        s.route("stone/search", c -> c.page(findStones(c.str("key_word"))).stream().map(st -> json(st, c)).collect(Collectors.toList()));
        s.route("stone/createStone", this::createStone);
        s.route("stone/createUserStone", c -> product(addProduct(c.me(), c.num("stone_id", 0), c.str("adcode")), c));
        s.route("stone/createUserStones", this::addProducts);
        s.route("stone/deleteUserStone", c -> {
            User me = c.me();
            if (!userStones.removeIf(us -> us.id == c.num("user_stone_id", 0) && us.userId == me.id)) throw fail("产品不存在");
            return true;
        });
        s.route("stone/getMyStones", c -> {
            User me = c.me();
            return products(me.id).stream().map(us -> product(us, c)).collect(Collectors.toList());
        });

        s.route("good/getGoods", c -> listed(goods.stream().filter(g -> g.refreshTime + GOOD_EXPIRE_IN > s.now()), "条货源", c, this::good));
        s.route("good/getGood", c -> good(find(goods, c.num("good_id", 0), "货源不存在"), c));
        s.route("good/getUserGoods", c -> goods.stream().filter(g -> g.userId == c.num("user_id", 0) && g.id != c.num("good_id", 0)
                && g.refreshTime + GOOD_EXPIRE_IN > s.now()).sorted(LATEST).map(g -> good(g, c)).collect(Collectors.toList()));
        s.route("good/publicGood", c -> good(post(c, goods), c));
        s.route("good/refreshMyGood", c -> good(refresh(own(c, goods, "good_id")), c));

        s.route("provider/getProviders", c -> listed(providers.stream(), "家厂商", c, this::provider));
        s.route("provider/publicProvider", this::publishProvider);
        s.route("provider/refreshProvider", c -> {
            User me = c.me();
            return provider(refresh(providers.stream().filter(p -> p.userId == me.id).findFirst().orElseThrow(() -> fail("您还未入驻"))), c);
        });

        s.route("circle/getCircles", c -> listed(circles.stream(), "条展示", c, this::circle));
        s.route("circle/getCircle", this::circleDetail);
        s.route("circle/getUserCircles", c -> circles.stream().filter(p -> p.userId == c.num("user_id", 0) && p.id != c.num("circle_id", 0))
                .sorted(LATEST).map(p -> circle(p, c)).collect(Collectors.toList()));
        s.route("circle/publicCircle", c -> circle(post(c, circles), c));
        s.route("circle/refreshMyCircle", c -> circle(refresh(own(c, circles, "circle_id")), c));

        s.route("company/getUserCompanyInfos", this::myCompany);
        s.route("company/getCompanies", c -> c.page(companies.stream().filter(co -> Call.region(co.adcode, c.str("adcode"))
                && Call.match(c.str("keyword"), co.name, co.address)).collect(Collectors.toList()))
                .stream().map(co -> json(co, c)).collect(Collectors.toList()));
        s.route("company/applyCompanyMember", this::applyMember);
        s.route("company/parseCompanyUser", this::manageMember);
        s.route("company/preApplyCompany", this::applicationStatus);
        s.route("company/applyCompany", this::applyCompany);
        s.route("company/reApplyCompany", c -> {
            Application a = applications.get(c.me().id);
            if (a == null || a.refusal == null) throw fail("没有未通过的企业申请");
            applications.remove(c.me().id);
            return true;
        });
        s.route("index/vrShowroom", this::showroom);
        s.route("company/getExampleUrl", c -> JSON.toJSONString(c.url("/wx/v1/index/vrExample")));

        s.route("user/search", c -> c.page(findUsers(c.str("key_word"))).stream().map(u -> s.users.store(u, c)).collect(Collectors.toList()));
        s.route("soft/searchAll", c -> {
            String k = c.str("key_word");
            return obj("stones", findStones(k).stream().limit(3).map(st -> json(st, c)).collect(Collectors.toList()),
                    "users", findUsers(k).stream().limit(3).map(u -> s.users.store(u, c)).collect(Collectors.toList()),
                    "orders", s.orders.found(k, 3, c));
        });
    }

    private static final Comparator<Post> LATEST = Comparator.comparingInt((Post p) -> p.refreshTime).thenComparingInt(p -> p.id).reversed();

    boolean isKind(int id) {
        return stones.containsKey(id) && stones.get(id).isKind();
    }

    /** A stone of the catalogue (not a label kind). */
    Stone stone(int id) {
        Stone st = stones.get(id);
        if (st == null || st.isKind()) throw fail("石材不存在");
        return st;
    }

    /**
     * stone/getRegionHot: label kinds for type=productLabelKind, else stones; stones from the caller's province first,
     * then by hot (popularity plus the users who list it), at most count.
     */
    private Object regionHot(Call c) {
        boolean kinds = c.str("type").equals("productLabelKind");
        String adcode = c.str("adcode");
        return stones.values().stream().filter(st -> st.isKind() == kinds)
                .sorted(kinds ? Comparator.comparingInt(st -> st.id) : Comparator.comparing((Stone st) -> !fromProvince(st, adcode))
                        .thenComparing(Comparator.comparingInt(this::hot).reversed()))
                .limit(Math.max(0, c.num("count", 20))).map(st -> json(st, c)).collect(Collectors.toList());
    }

    private static boolean fromProvince(Stone st, String adcode) {
        return st.adcode.length() == 6 && Call.region(st.adcode.substring(0, 2) + "0000", adcode);
    }

    private List<Stone> findStones(String keyword) {
        return stones.values().stream().filter(st -> !st.isKind() && Call.match(keyword, st.name, st.alias, st.province, st.city,
                st.kindId > 0 ? KINDS[st.kindId - 1] : "")).sorted(Comparator.comparingInt(this::hot).reversed()).collect(Collectors.toList());
    }

    /** stone/createStone: name, address (the origin, shown as province), imgs; a stone of that name already listed is answered instead. */
    private Object createStone(Call c) {
        User me = c.me();
        String name = c.str("name");
        if (name.isEmpty()) throw fail("请输入产品名称");
        for (Stone st : stones.values()) {
            if (!st.isKind() && st.name.equals(name)) return json(st, c);
        }
        List<String> imgs = c.strs("imgs");
        int id = 101 + stones.size() - KINDS.length;
        Stone st = new Stone(id, 0, 0, 0, name, "", c.str("address"), "", me.adcode, imgs.isEmpty() ? "" : imgs.get(0));
        stones.put(id, st);
        return json(st, c);
    }

    private int hot(Stone st) {
        return st.popularity + sellers(st);
    }

    private int sellers(Stone st) {
        return (int) userStones.stream().filter(us -> us.stoneId == st.id).count();
    }

    private JSONObject json(Stone st, Call c) {
        return obj("id", st.id, "name", st.name, "alias_name", st.alias, "url", c.url(st.url), "province", st.province,
                "city", st.city, "hot", hot(st), "sellers", sellers(st) + "家供应商", "parent_id", st.parentId, "kind_id", st.kindId);
    }

    private List<UserStone> products(int userId) {
        return userStones.stream().filter(us -> us.userId == userId).collect(Collectors.toList());
    }

    /** Lists a stone as the user's product, at most NORMAL_STONES (VIP_STONES for a VIP). */
    private UserStone addProduct(User u, int stoneId, String adcode) {
        stone(stoneId);
        List<UserStone> mine = products(u.id);
        if (mine.stream().anyMatch(us -> us.stoneId == stoneId)) throw fail("您已经添加过此产品，无需再次添加！");
        int limit = s.users.isVip(u) ? VIP_STONES : NORMAL_STONES;
        if (mine.size() >= limit) throw fail("最多添加" + limit + "个产品");
        UserStone us = new UserStone(++userStoneIds, u.id, stoneId, adcode.isEmpty() ? u.adcode : adcode);
        userStones.add(us);
        return us;
    }

    /** stone/createUserStones: LabelProductBean {userStones [{stone_id, stone_name, stone_url}], errUserStones [{stone_id}]}. */
    private Object addProducts(Call c) {
        User me = c.me();
        List<JSONObject> added = new ArrayList<>(), refused = new ArrayList<>();
        for (int id : c.ints("stone_ids")) {
            try {
                Stone st = stones.get(addProduct(me, id, c.str("adcode")).stoneId);
                added.add(obj("stone_id", id, "stone_name", st.name, "stone_url", c.url(st.url)));
            } catch (Fail f) {
                refused.add(obj("stone_id", id));
            }
        }
        return obj("errUserStones", refused, "userStones", added);
    }

    /** MyProductBean, id being the user_stone_id. */
    private JSONObject product(UserStone us, Call c) {
        Stone st = stones.get(us.stoneId);
        return obj("id", us.id, "stone_id", st.id, "stone_name", st.name, "alias_name", st.alias, "url", c.url(st.url),
                "province", st.province, "city", st.city, "adcode", us.adcode);
    }

    private Post post(Call c, List<Post> into) {
        User me = c.me();
        if (c.str("content").isEmpty()) throw fail("请输入您的产品或服务");
        Post p = new Post(into.size() + 1, me.id, s.now(), c.str("content"), c.strs("imgs"));
        into.add(p);
        return p;
    }

    private static Post find(List<Post> posts, int id, String missing) {
        if (id < 1 || id > posts.size()) throw fail(missing);
        return posts.get(id - 1);
    }

    private Post own(Call c, List<Post> posts, String idKey) {
        User me = c.me();
        Post p = find(posts, c.num(idKey, 0), "内容不存在");
        if (p.userId != me.id) throw new Fail(403, "只能刷新自己发布的内容");
        return p;
    }

    private Post refresh(Post p) {
        p.refreshTime = s.now();
        return p;
    }

    /** The {des, result} lists: posts whose author is in the region and whose content or author holds the keyword, latest first. */
    private Object listed(Stream<Post> posts, String unit, Call c, BiFunction<Post, Call, JSONObject> json) {
        List<Post> found = posts.filter(p -> {
            User u = s.users.byId.get(p.userId);
            return Call.region(u.adcode, c.str("adcode")) && Call.match(c.str("keyword"), p.content, u.nickname);
        }).sorted(LATEST).collect(Collectors.toList());
        return obj("des", found.isEmpty() ? "" : "共" + found.size() + unit,
                "result", c.page(found).stream().map(p -> json.apply(p, c)).collect(Collectors.toList()));
    }

    private JSONObject json(Post p, Call c, Object... more) {
        JSONObject j = obj("id", p.id);
        j.putAll(s.users.author(p.userId, c));
        j.putAll(obj("content", p.content, "imgs", p.imgs, "create_time", p.createTime, "refresh_time", p.refreshTime));
        j.putAll(obj(more));
        return j;
    }

    private boolean viewerOwns(Post p, Call c) {
        User viewer = c.user();
        return viewer != null && viewer.id == p.userId;
    }

    /** GoodsBean: refresh is 1 for the owner, expire_time is 7 days after the last refresh. */
    private JSONObject good(Post p, Call c) {
        return json(p, c, "refresh", viewerOwns(p, c) ? 1 : 0, "expire_time", p.refreshTime + GOOD_EXPIRE_IN);
    }

    /** StoreBean of a vendor entry: id is the entry's, user_id its owner's; intro is the owner's profile text. */
    private JSONObject provider(Post p, Call c) {
        return json(p, c, "intro", s.users.byId.get(p.userId).intro);
    }

    /** The caller's vendor entry (one per user), or null: User/getTokenByWx's myProvider. */
    JSONObject providerOf(User u, Call c) {
        return providers.stream().filter(p -> p.userId == u.id).findFirst().map(p -> provider(p, c)).orElse(null);
    }

    /** provider/publicProvider: creates the caller's one vendor entry or replaces its content and imgs (and refreshes it). */
    private Object publishProvider(Call c) {
        User me = c.me();
        for (Post p : providers) {
            if (p.userId == me.id) {
                if (c.str("content").isEmpty()) throw fail("请输入您的产品或服务");
                p.content = c.str("content");
                p.imgs = c.strs("imgs");
                return provider(refresh(p), c);
            }
        }
        return provider(post(c, providers), c);
    }

    /** ShowsBean: name and vr_url are those of the author's company (or ""), can_refresh is true for the owner. */
    private JSONObject circle(Post p, Call c) {
        Company co = companyOf(p.userId);
        return json(p, c, "name", co == null ? "" : co.name, "vr_url", co == null ? "" : c.url(co.vrUrl), "can_refresh", viewerOwns(p, c));
    }

    /** circle/getCircle: by circle_id, or the latest show of user_id → {circle, company}; {} when there is none. */
    private Object circleDetail(Call c) {
        int id = c.num("circle_id", 0), userId = c.num("user_id", 0);
        Post p = circles.stream().filter(x -> id > 0 ? x.id == id : x.userId == userId).sorted(LATEST).findFirst().orElse(null);
        if (p == null) return new JSONObject();
        Company co = companyOf(p.userId);
        return obj("circle", circle(p, c), "company", co == null ? null : json(co, c));
    }

    private List<User> findUsers(String keyword) {
        List<User> found = new ArrayList<>();
        for (User u : s.users.byId.values()) {
            StringBuilder text = new StringBuilder(u.nickname).append(' ').append(u.intro);
            providers.stream().filter(p -> p.userId == u.id).forEach(p -> text.append(' ').append(p.content));
            products(u.id).forEach(us -> text.append(' ').append(stones.get(us.stoneId).name));
            u.labels.forEach(k -> text.append(' ').append(KINDS[k - 1]));
            if (Call.match(keyword, text.toString())) found.add(0, u);
        }
        return found;
    }

    private Company companyOf(int userId) {
        Integer joined = members.get(userId);
        if (joined != null) return companies.get(joined - 1);
        return companies.stream().filter(co -> co.ownerId == userId).findFirst().orElse(null);
    }

    private JSONObject json(Company co, Call c) {
        return obj("id", co.id, "name", co.name, "address", co.address, "url", c.url(co.url), "vr_url", c.url(co.vrUrl), "verify", co.verify);
    }

    /** CompanyMemberBean; the buttons shown are those of the behaviors given. */
    private JSONObject member(int userId, String status, Call c, Integer... behaviors) {
        User u = s.users.byId.get(userId);
        List<Integer> b = List.of(behaviors);
        return obj("id", u.id, "nickname", u.nickname, "avatar", c.url(u.avatar), "status", status,
                "btnAgree", b.contains(AGREE) ? 1 : 0, "btnAgreeValue", AGREE, "btnIgnore", b.contains(IGNORE) ? 1 : 0, "btnIgnoreValue", IGNORE,
                "btnDismiss", b.contains(DISMISS) ? 1 : 0, "btnDismissValue", DISMISS, "btnResign", b.contains(RESIGN) ? 1 : 0, "btnResignValue", RESIGN);
    }

    /**
     * company/getUserCompanyInfos: CompanyLinkBean {company, status, showAds, companyUsers} for the company I own, joined
     * or applied to, or {}. The owner sees applicants (agree, ignore) and members (dismiss); a member or applicant can resign.
     * showAds (the VR showroom offer) is 1 until the user books one with user/bookVr.
     */
    private Object myCompany(Call c) {
        User me = c.me();
        Company co = companyOf(me.id);
        Integer applied = applicants.get(me.id);
        if (co == null && applied == null) return new JSONObject();
        List<JSONObject> users = new ArrayList<>();
        String status;
        if (co == null) {
            co = companies.get(applied - 1);
            status = "已申请加入，等待企业管理员审核";
            users.add(member(me.id, "待审核", c, RESIGN));
        } else {
            boolean owner = co.ownerId == me.id;
            int id = co.id;
            status = owner ? "管理员" : "成员";
            users.add(member(co.ownerId, "管理员", c));
            if (owner) applicants.forEach((u, to) -> {
                if (to == id) users.add(member(u, "申请加入", c, AGREE, IGNORE));
            });
            members.forEach((u, to) -> {
                if (to == id) users.add(owner ? member(u, "成员", c, DISMISS) : u == me.id ? member(u, "成员", c, RESIGN) : member(u, "成员", c));
            });
        }
        return obj("company", json(co, c), "status", status, "showAds", me.vrBooked ? 0 : 1, "companyUsers", users);
    }

    private Object applyMember(Call c) {
        User me = c.me();
        int id = c.num("company_id", 0);
        if (id < 1 || id > companies.size()) throw fail("企业不存在");
        if (companyOf(me.id) != null) throw fail("您已加入企业");
        if (applicants.containsKey(me.id)) throw fail("您已申请加入企业，请等待审核");
        applicants.put(me.id, id);
        return true;
    }

    /** company/parseCompanyUser: company_user_id (a user id), behavior 1 agree, 2 ignore, 3 dismiss (by the owner), 4 resign (oneself). */
    private Object manageMember(Call c) {
        User me = c.me();
        int target = c.num("company_user_id", 0), behavior = c.num("behavior", 0);
        if (behavior == RESIGN) {
            if (target != me.id || members.remove(me.id) == null && applicants.remove(me.id) == null) throw fail("您不是企业成员");
            return true;
        }
        if (behavior < AGREE || behavior > DISMISS) throw fail("未知操作");
        Company co = companyOf(me.id);
        if (co == null || co.ownerId != me.id) throw new Fail(403, "只有企业管理员可以操作");
        Map<Integer, Integer> from = behavior == DISMISS ? members : applicants;
        if (!Integer.valueOf(co.id).equals(from.remove(target))) throw fail("该用户不在本企业");
        if (behavior == AGREE) members.put(target, co.id);
        return true;
    }

    /** company/preApplyCompany: CompanyStatusBean type 1 (VIP needed first), 2 (in review), 4 (refused, value = reason), 3 (already in a company), 0 (may apply). */
    private Object applicationStatus(Call c) {
        User me = c.me();
        Application a = applications.get(me.id);
        Company co = companyOf(me.id);
        int type = a != null ? (a.refusal != null ? 4 : 2) : co != null ? 3 : s.users.isVip(me) ? 0 : 1;
        String value = type == 4 ? a.refusal : type == 2 ? "企业资料已提交，正在审核中" : type == 3 ? "您已加入企业：" + co.name
                : type == 1 ? "开通VIP会员后即可创建企业" : "";
        return obj("type", type, "value", value, "showAds", me.vrBooked ? 0 : 1);
    }

    /** company/applyCompany: kept for the staff review, which this server leaves to StubServer.approveCompany / refuseCompany. */
    private Object applyCompany(Call c) {
        User me = c.me();
        if (applications.containsKey(me.id)) throw fail("企业资料已提交，请等待审核");
        if (companyOf(me.id) != null) throw fail("您已加入企业");
        if (!s.users.isVip(me)) throw fail("开通VIP会员后即可创建企业");
        if (c.str("content").isEmpty()) throw fail("请输入企业简介");
        List<String> imgs = c.strs("imgs");
        if (imgs.isEmpty()) throw fail("请务必上传营业执照/宣传图/工厂实拍图");
        applications.put(me.id, new Application(imgs));
        System.out.println("Company application from user " + me.id + ": " + c.str("content") + "; factory " + c.str("factory_area")
                + ", office " + c.str("office_area") + ", employees " + c.str("employees") + ", devices " + c.str("devices")
                + ", capacity " + c.str("capacity") + ", pictures " + imgs);
        return true;
    }

    /** VR filming stand-in: a booking gives the booker's company, if any, its VR showroom page (index/vrShowroom). */
    void bookVr(User u) {
        Company co = companyOf(u.id);
        if (co != null && co.vrUrl.isEmpty()) co.vrUrl = "/wx/v1/index/vrShowroom?company_id=" + co.id;
    }

    private Object showroom(Call c) {
        int id = c.num("company_id", 0);
        Company co = id < 1 || id > companies.size() ? null : companies.get(id - 1);
        if (co == null || co.vrUrl.isEmpty()) throw fail("企业没有VR展厅");
        return new Html(Call.esc(co.name) + " VR全景展厅", "<p>" + Call.esc(co.address) + "</p><p><img src=\"" + c.url(co.url) + "\" width=\"100%\"></p>");
    }

    /** Approving creates the company (owned by the applicant, at the applicant's address); refusing keeps the reason. */
    void review(int userId, boolean approve, String text) {
        Application a = applications.get(userId);
        if (a == null || a.refusal != null) throw new IllegalStateException("No company application in review from user " + userId);
        if (!approve) {
            a.refusal = text;
            return;
        }
        User u = s.users.get(userId);
        applications.remove(userId);
        applicants.remove(userId);
        companies.add(new Company(companies.size() + 1, userId, text, u.province + u.city + u.county, u.adcode, a.imgs.get(0), "", 1));
    }
}
