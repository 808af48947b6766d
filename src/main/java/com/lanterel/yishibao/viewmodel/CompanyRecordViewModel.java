/*
 * Loads one page of a customer's order records from the server and publishes it through
 * recordList. refreshData is the only writer, and the screen observes getRecordList. Parse
 * failures and request failures both post null, so the observer must handle a null list as well as
 * an empty one.
 */
package com.lanterel.yishibao.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.CustomerRecordBean;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyRecordViewModel extends ViewModel {
    private MutableLiveData<List<CustomerRecordBean>> recordList = new MutableLiveData<>();

    public LiveData<List<CustomerRecordBean>> getRecordList() {
        return recordList;
    }

    public void refreshData(int customerId,PageInfo pageInfo) {

        Map<String, Object> params = new HashMap<>();
        params.put("customer_id", customerId);
        // Pages hold 20 records and are numbered from 1: page 3 sends start 40 and count 20.
        params.put("start", (pageInfo.page - 1) * 20);
        params.put("count", 20);
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/getCustomerOrders", params, new ZHttpListener<String>() {
            // LiveData.setValue must run on the main thread, so both callbacks depend on HttpUtil
            // delivering them there.
            @Override
            public void onSuccess(String data) {
                List<CustomerRecordBean> records = HttpUtil.parseToList(data, CustomerRecordBean.class);
                // A null parse also posts null, so observers see an update for every completed
                // request.
                if (records != null) {
                    recordList.setValue(records);
                } else {
                    recordList.setValue(null);
                }
            }

            @Override
            public void onFailure(String description) {
                ZToast.toast(YishiApp.getInstance(), description);
                recordList.setValue(null);
            }
        });
    }

}
