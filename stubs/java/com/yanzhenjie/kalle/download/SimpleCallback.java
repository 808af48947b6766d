// Stand-in for Kalle's download callback (Kalle is not served): every method is called on the main thread.
package com.yanzhenjie.kalle.download;

public abstract class SimpleCallback {
    public void onStart() {}

    /** progress 0..100 (0 while the length is unknown), byteCount written so far. */
    public void onProgress(int progress, long byteCount) {}

    /** The file is complete at this path. */
    public abstract void onFinish(String path);

    /** One of com.yanzhenjie.kalle.exception's types, or an IOException for an HTTP error status. */
    public abstract void onException(Exception e);

    public void onCancel() {}

    public void onEnd() {}
}
