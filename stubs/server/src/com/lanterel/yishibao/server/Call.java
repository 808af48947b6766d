// Part of the stand-in for the Yishibao backend (see StubServer).
package com.lanterel.yishibao.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One API call: its form params, the caller (by token) and the host it reached; with the rules every area uses
 * (paging, regions, keywords).
 */
final class Call {
    interface Route {
        /** Answers the body: a String as it is, anything else as its JSON text. */
        Object handle(Call c);
    }

    /** A refused call, answered with this code and its (Chinese) message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that is a web page instead of the envelope. */
    static final class Html {
        final String text;

        Html(String title, String body) {
            text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        }
    }

    private final StubServer s;
    final Map<String, String> p;
    private final String host;

    Call(StubServer s, Map<String, String> p, String host) {
        this.s = s;
        this.p = p;
        this.host = host;
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    /** The param, trimmed; "" when absent or when the app sent a Java null (which arrives as "null"). */
    String str(String key) {
        String v = p.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    int num(String key, int def) {
        String v = str(key);
        try {
            return v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw fail("参数格式错误：" + key);
        }
    }

    /** A JSON array param ("" = empty). */
    JSONArray array(String key) {
        String v = str(key);
        return v.isEmpty() ? new JSONArray() : JSON.parseArray(v);
    }

    List<String> strs(String key) {
        return array(key).toJavaList(String.class);
    }

    List<Integer> ints(String key) {
        return array(key).toJavaList(Integer.class);
    }

    /** The signed-in caller, or null. */
    Users.User user() {
        return s.users.byToken(str("token"));
    }

    Users.User me() {
        Users.User u = user();
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    /** A stored picture path (/oss/..., /wx/v1/...) as a URL on the host the caller reached; URLs stay as they are. */
    String url(String path) {
        return path.startsWith("/") ? "http://" + host + path : path;
    }

    /** The page that start and count (default 20) ask for. */
    <T> List<T> page(List<T> all) {
        int start = Math.max(0, num("start", 0)), count = num("count", 20);
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + Math.max(count, 0))));
    }

    /**
     * Whether two 6-digit region codes overlap: compared down to the coarser of the two levels, province (xx0000),
     * city (xxxx00) or county; "000000" (all China) or no code overlaps everything.
     */
    static boolean region(String a, String b) {
        return a.regionMatches(0, b, 0, Math.min(level(a), level(b)));
    }

    private static int level(String code) {
        if (code.length() != 6 || code.equals("000000")) return 0;
        return code.endsWith("0000") ? 2 : code.endsWith("00") ? 4 : 6;
    }

    /** Whether any of the texts contains the keyword (no keyword matches all). */
    static boolean match(String keyword, String... texts) {
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return k.isEmpty();
    }

    /** An ordered JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
