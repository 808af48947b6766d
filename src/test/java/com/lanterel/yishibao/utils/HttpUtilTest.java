/*
 * Runs HttpUtil.postRequest against a local JDK HttpServer on a free port and checks what reaches
 * the ZHttpListener. setUp points HttpUtil.server at that server, so requests go there whatever
 * host the given URL names, and only the URL's path is kept. The handler records the request path
 * and the decoded form body, then replies with the JSON held in answer. post spins the main looper
 * until one callback fills its slot, for at most ten seconds.
 */
package com.lanterel.yishibao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The network layer as the app joins it: HttpUtil → Kalle → ZStringConverter → ZHttpListener.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    /**
     * These fields are written on the server's thread and read by the test after post returns.
     */
    private HttpServer server;
    private String lastPath;
    private String lastBody;
    /**
     * answer must be set before each post, because the handler calls getBytes on it.
     */
    private String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port, and a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            // The body is URL-decoded so the asserts can look for plain key=value pairs.
            lastBody = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length sent is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // HttpUtil.server is set after start, because the bound port is known only then.
        HttpUtil.server = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Posts like the screens do and waits on the main looper for the listener. */
    static String[] post(String url, Map<String, Object> params) {
        // Slot 0 gets the data from onSuccess and slot 1 the message from onFailure. Both stay
        // null if neither callback came within the time limit.
        final String[] result = new String[2];
        HttpUtil.newInstance().postRequest(url, params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                result[0] = data;
            }

            @Override
            public void onFailure(String msg) {
                result[1] = msg;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // The listener runs on the main looper, which under Robolectric moves only when idled. So
        // the loop idles it while the response is being fetched on another thread.
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result;
    }

    @Test
    public void successReachesOnSuccessAsBodyText_withTokenAtTheNamedServer() {
        YishiApp.mApp.token = "tok-1";
        // The reply wraps the payload. With code 200, the body string, itself JSON, is what
        // onSuccess gets once it is unescaped: "{\"id\":7}" arrives as {"id":7}.
        answer = "{\"code\":200,\"message\":\"ok\",\"body\":\"{\\\"id\\\":7}\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", 7);

        String[] result = post("http://app-server.example/wx/v1/order/getOrder", params);

        assertEquals("{\"id\":7}", result[0]);
        assertEquals("/wx/v1/order/getOrder", lastPath);
        // The token from YishiApp.mApp is added to the form alongside the caller's params.
        assertTrue(lastBody, lastBody.contains("token=tok-1"));
        assertTrue(lastBody, lastBody.contains("order_id=7"));
    }

    @Test
    public void otherCodeReachesOnFailureWithItsMessage() {
        // A code of 401 goes to onFailure, carrying the message field as it was sent.
        answer = "{\"code\":401,\"message\":\"请先登录\",\"body\":\"\"}";

        // Null params are accepted.
        String[] result = post("https://api.example/wx/v1/User/verifyToken", null);

        assertEquals(null, result[0]);
        assertEquals("请先登录", result[1]);
    }

    @Test
    public void failedConnectionGivesTheNetworkExceptionText() throws Exception {
        int closed;
        // A port is taken and then released, so nothing is listening on it when the post runs.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        HttpUtil.server = "http://127.0.0.1:" + closed;

        String[] result = post("https://api.example/wx/v1/User/verifyToken", null);

        // A failed connection gives the app's own network-exception string, not the exception's
        // message.
        assertEquals(YishiApp.mApp.getString(R.string.http_exception_network), result[1]);
    }
}
