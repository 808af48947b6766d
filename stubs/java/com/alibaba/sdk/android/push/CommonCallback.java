// Stand-in for the Aliyun push CommonCallback (not served): the answer to register(), on the main thread.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
