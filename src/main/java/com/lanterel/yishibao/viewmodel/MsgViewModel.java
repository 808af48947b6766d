/*
 * Fetches a page of recent offers and publishes them through msgList, keeping its own incremental
 * timestamp under refresh_time_msg in preferences. Each successful reply replaces the stored
 * timestamp with the server's value, and the next call sends that value back as msgRefreshTime.
 */
package com.lanterel.yishibao.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.bean.MsgBean;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgViewModel extends ViewModel {
    private MutableLiveData<List<LeaveMessageBean>> msgList = new MutableLiveData<>();

    public LiveData<List<LeaveMessageBean>> getMsgList() {
        return msgList;
    }

    public void refreshData(PageInfo pageInfo) {
        final int currentTimeSeconds = (int) (System.currentTimeMillis() / 1000);
        final int orderTimeOut = ZSpUtils.getInt("orderExpireIn", 86400);
        Map<String, Object> params = new HashMap<>();
        params.put("start", (pageInfo.page - 1) * 20);
        params.put("count", 20);
        // With nothing saved, the window starts one expiry period back: now = 1,000,000 and the
        // default 86,400 send 913,600. Paging uses (page - 1) * 20, so page 3 starts at 40.
        params.put("msgRefreshTime", ZSpUtils.getInt("refresh_time_msg", currentTimeSeconds - orderTimeOut));
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/getRecentOffers", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                MsgBean msgBean = HttpUtil.parseToObject(data, MsgBean.class);
                if (msgBean != null) {
                    // The timestamp is saved even when the offer list is null or empty.
                    int msgRefreshTime = msgBean.getMsgRefreshTime();
                    ZSpUtils.putInt("refresh_time_msg", msgRefreshTime);
                    msgList.setValue(msgBean.getOffers());
                } else {
                    // A parse failure here and a request failure below both post null, so
                    // observers must handle a null list.
                    msgList.setValue(null);
                }
            }

            @Override
            public void onFailure(String description) {
                ZToast.toast(YishiApp.getInstance(), description);
                msgList.setValue(null);
            }
        });
    }

}
