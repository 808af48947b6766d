/*
 * Lifecycle observer that asks for one AMap location fix each time its owner starts, stops the
 * request when the owner stops, and releases the client when the owner is destroyed. Every outcome
 * reaches the caller's listener: a real fix, a failure to create the client, or a failure raised
 * by a 10-second timeout task posted on the main thread. After close, onStart does nothing.
 */
package com.lanterel.lib_common.utils.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanterel.lib_common.utils.ZLog;

/**
 * 高德定位，跟随页面生命周期：
 * 页面可见时发起一次定位，不可见时停止，销毁时释放；调用close()后不再定位。
 * 定位结果（包括失败）都回调给传入的AMapLocationListener：
 * 定位客户端无法创建，或10秒内没有结果，也各以一个失败结果回调。
 */
public class ZLocationUtils implements DefaultLifecycleObserver {

    /**
     * 一次定位的最长等待时间（毫秒）
     */
    private static final long LOCATION_TIMEOUT = 10 * 1000;

    private final Context mContext;
    private final AMapLocationListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClient mClient;
    /**
     * Set by close and never cleared, so once closed this instance starts no new requests.
     */
    private boolean mClosed;

    /**
     * 定位SDK回调：取消超时后转给调用方
     */
    private final AMapLocationListener mClientListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Cancelling the timeout first keeps a late timeout from reporting a failure after a
            // result has already arrived.
            mHandler.removeCallbacks(mTimeoutTask);
            mListener.onLocationChanged(location);
        }
    };

    /**
     * 定位超时：停止本次定位，回调失败
     */
    private final Runnable mTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (mClient != null) {
                mClient.stopLocation();
            }
            onFailed(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "定位超时");
        }
    };

    public ZLocationUtils(Context context, AMapLocationListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (mClosed) {
            return;
        }
        // The client is created lazily on the first start. If creation throws, the failure is
        // reported with ERROR_CODE_FAILURE_INIT, mClient stays null, and the next onStart tries
        // again.
        if (mClient == null) {
            try {
                mClient = createClient();
            } catch (Exception e) {
                ZLog.e(e);
                onFailed(AMapLocation.ERROR_CODE_FAILURE_INIT, "定位初始化失败：" + e.getMessage());
                return;
            }
        }
        // Removing the timeout before posting it keeps exactly one timeout pending, even if
        // onStart runs again before a result arrives.
        mHandler.removeCallbacks(mTimeoutTask);
        mHandler.postDelayed(mTimeoutTask, LOCATION_TIMEOUT);
        mClient.startLocation();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        mHandler.removeCallbacks(mTimeoutTask);
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // close runs first, so the timeout is cancelled and the request stopped before the
        // listener is unregistered and the client released.
        close();
        if (mClient != null) {
            mClient.unRegisterLocationListener(mClientListener);
            mClient.onDestroy();
            mClient = null;
        }
    }

    /**
     * 停止定位，之后页面再次可见也不再定位
     */
    public void close() {
        mClosed = true;
        mHandler.removeCallbacks(mTimeoutTask);
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    private AMapLocationClient createClient() throws Exception {
        // 进入首页前用户已同意隐私政策，这里告知定位SDK
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        // The options ask for one high-accuracy fix that includes address data, which matches the
        // single fix requested on each onStart.
        AMapLocationClient client = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(mClientListener);
        return client;
    }

    private void onFailed(int errorCode, String errorInfo) {
        // Failures are reported as a blank AMapLocation carrying only the given error code and
        // info, so callers handle them through the same callback as real fixes.
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(errorCode);
        location.setErrorInfo(errorInfo);
        mListener.onLocationChanged(location);
    }
}
