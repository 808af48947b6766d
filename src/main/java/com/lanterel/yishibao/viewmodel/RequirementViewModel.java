/*
 * Loads a single order by id and publishes it through info for a detail screen; uploadInfo sends
 * the same id to a second path.
 */
package com.lanterel.yishibao.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class RequirementViewModel extends ViewModel {
    private MutableLiveData<RequirementBean> info = new MutableLiveData<>();

    public LiveData<RequirementBean> getInfo() {
        return info;
    }

    public void refreshData(int orderId) {
        Map<String, Object> params = new HashMap<>();
        // The id is sent as order_id, and any int is accepted without a check.
        params.put("order_id", orderId);
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/getOrder", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                RequirementBean requirementBean = HttpUtil.parseToObject(data, RequirementBean.class);
                // A null parse result or a failed request leaves info at its last value, so the
                // screen keeps showing the previous order; failure only shows a toast.
                if (requirementBean != null) {
                    info.setValue(requirementBean);
                }
            }

            @Override
            public void onFailure(String description) {
                ZToast.toast(YishiApp.getInstance(), description);
            }
        });
    }

    /**
     * Posts the order id to the personas path. Both callbacks are empty, so nothing is shown or
     * published whatever the outcome.
     */
    public void uploadInfo(int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/personas/getOrder", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String description) {

            }
        });
    }
}
