/*
 * Submits feedback text to the server and reports the outcome through the isSuccess LiveData,
 * which the getter hands out as mutable.
 */
package com.lanterel.yishibao.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class SuggestViewModel extends AndroidViewModel {
    private Context mCxt;
    private MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();

    public SuggestViewModel(Application application) {
        super(application);
        mCxt = application;
    }

    public MutableLiveData<Boolean> isSuccess() {
        return isSuccess;
    }

    /**
     * The content is sent as given; empty text is not rejected here.
     */
    public void submitInfo(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/user/suggest", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Whatever HttpUtil.parseToObject returns for Boolean is posted, so observers can
                // receive null as well as true or false.
                isSuccess.setValue(HttpUtil.parseToObject(data, Boolean.class));
            }

            // A failed request only shows a toast and does not update isSuccess, so an observer
            // waiting for a result gets no update.
            @Override
            public void onFailure(String description) {
                ZToast.toast(YishiApp.getInstance(), description);
            }
        });
    }
}
