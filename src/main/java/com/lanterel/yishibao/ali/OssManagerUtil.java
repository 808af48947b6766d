package com.lanterel.yishibao.ali;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.yishibao.utils.HttpUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Describe: 图片上传到对象存储（PUT 到服务器的 /oss/ 下），回调在主线程
 */
public class OssManagerUtil {
    private static OssManagerUtil sInstance;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    /**
     * Synchronized so that two threads calling at once still share one instance and one thread
     * pool.
     */
    public static synchronized OssManagerUtil getInstance() {
        if (sInstance == null) {
            sInstance = new OssManagerUtil();
        }
        return sInstance;
    }

    public void initOSS(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 上传单个文件
     *
     * @param dir   存储目录，如 "goods/"
     * @param index 文件序号，回调时带回
     * @param path  本地路径或 content:// 地址，已上传的网络地址直接返回
     */
    public void upload(String dir, final int index, final String path, final OssUploadListener listener) {
        // Paths starting with http are treated as already uploaded: the path is returned as both
        // the object key and the URL. The callback is still posted to the main thread, so it never
        // runs inside this call.
        if (path.startsWith("http")) {// 已上传的图片
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(index, path, path);
                }
            });
            return;
        }
        // The key is dir, then the UUID without dashes (32 hex characters), then the extension;
        // for example, dir goods/ and path /sdcard/a.png give goods/, 32 hex characters, then
        // .png.
        final String objectKey = dir + UUID.randomUUID().toString().replace("-", "") + extension(path);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String url = put(objectKey, path, index, listener);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(index, objectKey, url);
                        }
                    });
                } catch (Exception e) {
                    ZLog.e(e);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(index);
                        }
                    });
                }
            }
        });
    }

    /**
     * 上传多张图片，全部成功后按顺序返回地址
     */
    public void uploadMulti(String dir, List<LocalMedia> medias, final OssMultiUploadListener listener) {
        final String[] urls = new String[medias.size()];
        // Both counters are touched only in callbacks posted to the main thread, so plain arrays
        // need no locking.
        final int[] state = new int[2];// 0: 完成数，1: 是否失败
        for (int i = 0; i < medias.size(); i++) {
            upload(dir, i, localPath(medias.get(i)), new OssUploadListener() {
                @Override
                public void onSuccess(int index, String objectKey, String url) {
                    urls[index] = url;
                    // Success fires once, when the last of urls.length uploads finishes and none
                    // has failed. Each URL lands at its own index, which keeps input order
                    // whatever order the uploads finish in.
                    if (++state[0] == urls.length && state[1] == 0) {
                        listener.onSuccess(new ArrayList<>(Arrays.asList(urls)));
                    }
                }

                @Override
                public void onFailure(int index) {
                    // Only the first failure is reported, and after it the success callback can no
                    // longer fire.
                    if (state[1] == 0) {
                        state[1] = 1;
                        listener.onFailure();
                    }
                }

                @Override
                public void onProgress(int index, long progress, long max) {
                }
            });
        }
    }

    private static String localPath(LocalMedia media) {
        // The compressed file is preferred, then the cropped file, then the original path.
        if (media.isCompressed()) {
            return media.getCompressPath();
        } else if (media.isCut()) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    private static String extension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // A suffix of at most five characters, counting the dot, is kept, so /x/a.jpeg gives
        // .jpeg. Otherwise .jpg is used: /x/v1.2/file gives .jpg because .2/file is seven
        // characters.
        return dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : ".jpg";
    }

    private String put(String objectKey, String path, final int index, final OssUploadListener listener) throws Exception {
        String url = HttpUtil.server + "/oss/" + objectKey;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (InputStream in = path.startsWith("content://")
                ? mContext.getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path);
             OutputStream out = connection.getOutputStream()) {
            // max is taken from available() before reading starts, and is reported unchanged
            // alongside each chunk's running total.
            final long max = in.available();
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                final long progress = done;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(index, progress, max);
                    }
                });
            }
        }
        // The status is read only after the body stream has closed. Any status other than 200
        // throws, and upload turns that into onFailure.
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException("upload failed: " + code);
        }
        return url;
    }

    public interface OssUploadListener {
        void onSuccess(int index, String objectKey, String url);

        void onFailure(int index);

        void onProgress(int index, long progress, long max);
    }

    public interface OssMultiUploadListener {
        void onSuccess(List<String> successList);

        void onFailure();
    }
}
