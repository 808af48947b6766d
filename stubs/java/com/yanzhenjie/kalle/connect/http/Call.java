// Stand-in for Kalle's Call (Kalle is not served): runs one request over HttpURLConnection.
package com.yanzhenjie.kalle.connect.http;

import com.yanzhenjie.kalle.Headers;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.ResponseBody;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Call {
    private static final Set<Call> RUNNING = Collections.synchronizedSet(new HashSet<Call>());

    private final Request mRequest;
    private volatile HttpURLConnection mConnection;
    private volatile boolean mCanceled;

    public Call(Request request) { mRequest = request; }

    /** Sends the request; the whole body is read before this returns. */
    public Response execute() throws IOException {
        // Errors from open() (a cancel before the call, or a failed connect) escape unwrapped as
        // IOException, because only the reading below is turned into NetworkError or
        // ReadTimeoutError; Kalle reports connect failures through its own exception types
        // instead.
        HttpURLConnection connection = open(mRequest);
        try {
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } finally {
                    in.close();
                }
            }
            Headers headers = new Headers();
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() != null) headers.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            return new Response(code, headers, new ResponseBody(out.toByteArray(), connection.getContentType()));
        } catch (SocketTimeoutException e) {
            throw new ReadTimeoutError("Read timed out: " + mRequest.url(), e);
        } catch (IOException e) {
            throw new NetworkError("Connection broken: " + mRequest.url(), e);
        } finally {
            close();
        }
    }

    /** Connects and writes the request; the caller reads the answer, then calls {@link #close()}. */
    public HttpURLConnection open(Request request) throws IOException {
        if (mCanceled) throw new IOException("Canceled");
        RUNNING.add(this);
        mConnection = Kalle.getConfig().getConnectFactory().connect(request);
        if (mCanceled) mConnection.disconnect();
        return mConnection;
    }

    public void close() {
        RUNNING.remove(this);
        HttpURLConnection connection = mConnection;
        if (connection != null) connection.disconnect();
    }

    public void cancel() {
        mCanceled = true;
        close();
    }

    public boolean isCanceled() { return mCanceled; }

    /** Cancels every running call whose request carries this tag. */
    public static void cancel(Object tag) {
        if (tag == null) return;
        List<Call> calls;
        synchronized (RUNNING) {
            calls = new ArrayList<>(RUNNING);
        }
        for (Call call : calls) {
            if (tag.equals(call.mRequest.tag())) call.cancel();
        }
    }
}
