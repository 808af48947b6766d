/*
 * Loads one page of the user's customers of a given type and publishes it through customerList,
 * with the same paging and null handling as CompanyRecordViewModel.
 */
package com.lanterel.yishibao.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.CustomerBean;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyViewModel extends ViewModel {
    private MutableLiveData<List<CustomerBean>> customerList = new MutableLiveData<>();

    public LiveData<List<CustomerBean>> getCustomerList() {
        return customerList;
    }

    public void refreshData(int type,PageInfo pageInfo) {

        Map<String, Object> params = new HashMap<>();
        // The offset is (page - 1) * 20, so page 1 starts at 0 and page 2 at 20.
        params.put("start", (pageInfo.page - 1) * 20);
        params.put("count", 20);
        // The type value is passed through unchanged; this class does not check it.
        params.put("type", type);
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/user/getMyCustomers", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<CustomerBean> customers = HttpUtil.parseToList(data, CustomerBean.class);
                if (customers != null) {
                    customerList.setValue(customers);
                } else {
                    customerList.setValue(null);
                }
            }

            // On failure the user sees a toast and observers get null, the same as for an
            // unparseable reply, so each finished request produces an update.
            @Override
            public void onFailure(String description) {
                ZToast.toast(YishiApp.getInstance(), description);
                customerList.setValue(null);
            }
        });
    }

}
