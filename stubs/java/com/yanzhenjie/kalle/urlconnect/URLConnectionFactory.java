// Stand-in for Kalle's URLConnectionFactory (Kalle is not served): opens an HttpURLConnection and sends the request.
package com.yanzhenjie.kalle.urlconnect;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.RequestMethod;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class URLConnectionFactory {
    private URLConnectionFactory() {}

    public static Builder newBuilder() { return new Builder(); }

    /** Opens the connection, connects and writes the body; failures come as Kalle's exception types. */
    public HttpURLConnection connect(Request request) throws IOException {
        KalleConfig config = Kalle.getConfig();
        HttpURLConnection connection;
        try {
            URLConnection c = new URL(request.url()).openConnection();
            if (!(c instanceof HttpURLConnection)) throw new IOException("Not an HTTP URL");
            connection = (HttpURLConnection) c;
        } catch (IOException | RuntimeException e) {
            throw new URLError("Bad URL: " + request.url(), e);
        }
        connection.setConnectTimeout(config.getConnectTimeout());
        connection.setReadTimeout(config.getReadTimeout());
        connection.setRequestMethod(request.method().name());
        for (Map.Entry<String, List<String>> e : request.headers().entrySet()) {
            for (String value : e.getValue()) connection.addRequestProperty(e.getKey(), value);
        }
        byte[] body = null;
        if (request.method() != RequestMethod.GET) {
            body = body(request, connection);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
        }
        try {
            connection.connect();
        } catch (UnknownHostException e) {
            throw new HostError("Unknown host: " + request.url(), e);
        } catch (SocketTimeoutException e) {
            throw new ConnectTimeoutError("Connect timed out: " + request.url(), e);
        } catch (IOException e) {
            throw new NetworkError("Cannot connect: " + request.url(), e);
        }
        if (body != null) {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            } catch (IOException e) {
                throw new WriteException("Cannot send the body: " + request.url(), e);
            }
        }
        return connection;
    }

    /** JSON body, multipart form (when a parameter is a File), or a UTF-8 url-encoded form. */
    private static byte[] body(Request request, HttpURLConnection connection) throws IOException {
        if (request.body() != null) {
            connection.setRequestProperty("Content-Type", request.body().contentType());
            return request.body().bytes();
        }
        boolean multipart = false;
        for (Map.Entry<String, Object> e : request.params()) multipart |= e.getValue() instanceof File;
        if (!multipart) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            return request.formEncoded().getBytes(StandardCharsets.UTF_8);
        }
        String boundary = "KalleBoundary" + UUID.randomUUID().toString().replace("-", "");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : request.params()) {
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey()).append('"');
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                head.append("; filename=\"").append(file.getName()).append("\"\r\nContent-Type: ")
                        .append(type != null ? type : "application/octet-stream").append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } catch (IOException ex) {
                    throw new WriteException("Cannot read " + file, ex);
                }
            } else {
                head.append("\r\n\r\n").append(e.getValue());
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    public static final class Builder {
        private Builder() {}

        public URLConnectionFactory build() { return new URLConnectionFactory(); }
    }
}
