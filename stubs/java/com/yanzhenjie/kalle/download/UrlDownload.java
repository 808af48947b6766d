// Stand-in for Kalle's URL download (Kalle is not served): GETs a URL into directory/<last path segment>, reporting progress.
package com.yanzhenjie.kalle.download;

import com.yanzhenjie.kalle.BodyRequest;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.RequestMethod;
import com.yanzhenjie.kalle.connect.http.Call;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.util.Dispatch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public final class UrlDownload {
    private UrlDownload() {}

    public static final class Api {
        private final String mUrl;
        private String mDirectory;
        private Object mTag;

        public Api(String url) { mUrl = url; }

        public Api directory(String directory) {
            mDirectory = directory;
            return this;
        }

        /** The download can be cancelled with Kalle.cancel(tag). */
        public Api tag(Object tag) {
            mTag = tag;
            return this;
        }

        public void perform(final SimpleCallback callback) {
            final Request request = BodyRequest.newBuilder(mUrl, RequestMethod.GET).tag(mTag).build();
            Dispatch.main(callback::onStart);
            Dispatch.background(() -> {
                Call call = new Call(request);
                try {
                    String path = download(call, request, callback);
                    Dispatch.main(() -> callback.onFinish(path));
                } catch (Exception e) {
                    if (call.isCanceled()) Dispatch.main(callback::onCancel);
                    else Dispatch.main(() -> callback.onException(e));
                } finally {
                    call.close();
                }
                Dispatch.main(callback::onEnd);
            });
        }

        private String download(Call call, Request request, final SimpleCallback callback) throws IOException {
            HttpURLConnection connection = call.open(request);
            int code;
            InputStream in;
            try {
                code = connection.getResponseCode();
                in = code < 400 ? connection.getInputStream() : null;
            } catch (IOException e) {
                throw readError(e);
            }
            if (in == null) throw new IOException("HTTP " + code + " for " + mUrl);
            String name = connection.getURL().getPath().replaceAll(".*/", "");
            File dir = new File(mDirectory != null ? mDirectory : System.getProperty("java.io.tmpdir"));
            File target = new File(dir, name.isEmpty() ? "download" : name);
            File part = new File(dir, target.getName() + ".part");
            long total = connection.getContentLengthLong();
            long count = 0;
            int shown = -1;
            byte[] buffer = new byte[8192];
            try (InputStream input = in; OutputStream out = output(dir, part)) {
                while (true) {
                    int n;
                    try {
                        n = input.read(buffer);
                    } catch (IOException e) {
                        throw readError(e);
                    }
                    if (n == -1) break;
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        throw new WriteException("Cannot write " + part, e);
                    }
                    count += n;
                    int progress = total > 0 ? (int) (count * 100 / total) : 0;
                    if (progress != shown) {
                        shown = progress;
                        final long bytes = count;
                        Dispatch.main(() -> callback.onProgress(progress, bytes));
                    }
                }
            }
            if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                throw new WriteException("Cannot move " + part + " to " + target, null);
            }
            return target.getAbsolutePath();
        }

        private static OutputStream output(File dir, File file) throws WriteException {
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new WriteException("Cannot write " + file, e);
            }
        }

        private IOException readError(IOException e) {
            return e instanceof SocketTimeoutException ? new ReadTimeoutError("Read timed out: " + mUrl, e)
                    : new NetworkError("Connection broken: " + mUrl, e);
        }
    }
}
