/*
 * Drives the home screen's order feed. refreshOrder asks the server for orders since the last
 * saved refresh time. For logged-in users it merges the reply into the local order database and
 * republishes the full stored list through orderList; other users get the server list as it
 * arrives. refreshOrderFromDb does the same expiry pruning offline, using the device clock. Shared
 * preferences carry state between calls, chiefly refresh_time and orderExpireIn, and a successful
 * reply also updates the new-customer, VIP and red-packet data and posts EventBus events for ads
 * and guides.
 */
package com.lanterel.yishibao.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.time_date.ZDateUtils;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.AddressBean;
import com.lanterel.yishibao.bean.HpNewCustomerBean;
import com.lanterel.yishibao.bean.HpRequirementListBean;
import com.lanterel.yishibao.bean.HpVipInfo;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.dao.utils.DaoUtils;
import com.lanterel.yishibao.utils.HttpUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomePageViewModel extends ViewModel {

    /**
     * Bound directly by the layout and overwritten on every successful refreshOrder reply, even
     * with null.
     */
    public ObservableField<String> redPacketGuideStr = new ObservableField<>();

    private MutableLiveData<HpNewCustomerBean> newCustomerBean = new MutableLiveData<>();
    private MutableLiveData<HpVipInfo> vipInfo = new MutableLiveData<>();

    public LiveData<HpNewCustomerBean> getNewCustomerData() {
        return newCustomerBean;
    }

    /**
     * Lets the screen publish new-customer data itself, through the same LiveData that
     * refreshOrder fills from the server.
     */
    public void setNewCustomerData(HpNewCustomerBean hpNewCustomerBean) {
        newCustomerBean.setValue(hpNewCustomerBean);
    }

    public LiveData<HpVipInfo> getHpVipInfo() {
        return vipInfo;
    }

    private MutableLiveData<List<RequirementBean>> orderList = new MutableLiveData<>();

    public LiveData<List<RequirementBean>> getOrderList() {
        return orderList;
    }

    /**
     * Builds an incremental request from saved timestamps. All LiveData updates happen in the
     * callback, and a failed request leaves every LiveData unchanged.
     */
    public void refreshOrder() {
        final int currentTimeSeconds = (int) (System.currentTimeMillis() / 1000);
        final int orderTimeOut = ZSpUtils.getInt("orderExpireIn", 86400);
        // With nothing saved, the window starts one expiry period back: at now = 1,000,000 seconds
        // and the default 86,400, refreshTime is 913,600.
        int refreshTime = ZSpUtils.getInt("refresh_time", currentTimeSeconds - orderTimeOut);

        int customerRefreshTime = ZSpUtils.getInt("customer_refresh_time", 0);

        Map<String, Object> params = new HashMap<>();
        // A refresh time that is not positive is left out of the request rather than sent.
        if (refreshTime > 0) {
            params.put("refresh_time", refreshTime);
        }
        // Sent on every call; this class reads the key but never writes it.
        params.put("customer_refresh_time", customerRefreshTime);
        params.put("adcode", ZSpUtils.getString("address_adcode", "000000"));

        ZLog.i("---------DaoUtils---000000000---refresh_time==" + ZDateUtils.getTimeStr((long) refreshTime * 1000));
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/getOrders", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // A null parse result ends the callback without touching any LiveData or
                // preference.
                HpRequirementListBean hpRequirementListBean = HttpUtil.parseToObject(data, HpRequirementListBean.class);
                if (hpRequirementListBean != null) {
                    if (hpRequirementListBean.getNewCustomerInfo() != null) {
                        HpNewCustomerBean hpNewCustomerBean = hpRequirementListBean.getNewCustomerInfo();
                        newCustomerBean.setValue(hpNewCustomerBean);

                        // The VIP level is also cached in preferences under user_vip.
                        ZSpUtils.putInt("user_vip", hpNewCustomerBean.getVip());

                    }


                    String adUrl = hpRequirementListBean.getAdsUrl();
                    // The ad event (code 628, carrying the URL) fires only while the
                    // tint_qiu_gou_guide flag is still false. The skip type is saved before the
                    // event is posted.
                    if (!TextUtils.isEmpty(adUrl) && !ZSpUtils.getBoolean("tint_qiu_gou_guide", false)) {
                        ZSpUtils.putString("HP_ADS_TYPE", hpRequirementListBean.getAdsSkip());
                        EventBus.getDefault().post(new MessageEvent<>(628, adUrl));
                    }

                    // The order guide text goes out as event 627 whenever it is non-empty.
                    String guideCustomer = hpRequirementListBean.getPubOrderGuide();
                    if (!TextUtils.isEmpty(guideCustomer)) {
                        EventBus.getDefault().post(new MessageEvent<>(627, guideCustomer));
                    }
                    // A missing VIP block keeps the previous vipInfo value instead of clearing it.
                    if (hpRequirementListBean.getVip() != null) {
                        vipInfo.setValue(hpRequirementListBean.getVip());
                    }

                    redPacketGuideStr.set(hpRequirementListBean.getRedPacketGuideStr());
                    ZSpUtils.putBoolean("showRedPacket", hpRequirementListBean.isShowRedPacket());
                    ZSpUtils.putBoolean("showUserInfo", hpRequirementListBean.isShowUserInfo());

                    // Logged-in users keep orders in the local database: drop expired and deleted ones, add new ones
                    if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
                        // The server's refresh time, not the device clock, becomes the start of
                        // the next request's window and the base for expiry below.
                        int refreshTime = hpRequirementListBean.getRefreshTime();
                        ZSpUtils.putInt("refresh_time", refreshTime);
                        ZLog.i("---------DaoUtils---000000000----");
                        DaoUtils daoUtils = new DaoUtils();
                        boolean isDeleteSuccess = true;
                        // Example: a server refresh time of 500,000 with expiry 86,400 gives
                        // sinceTime 413,600, which is passed to queryInvaildModel to pick stored
                        // orders for removal.
                        int sinceTime = refreshTime - orderTimeOut;
                        List<Integer> invaildList = daoUtils.queryInvaildModel(sinceTime);
                        // Each database step runs only when the one before it succeeded. A failed
                        // delete or insert stops the chain and leaves orderList as it was, though
                        // refresh_time has already been saved.
                        if (invaildList != null && invaildList.size() > 0) {
                            ZLog.i("---------DaoUtils---1111111111----invaildList.size()==" + invaildList.size());
                            isDeleteSuccess = daoUtils.deleteMultInvalidModel(invaildList);
                        }

                        if (isDeleteSuccess) {
                            ZLog.i("---------DaoUtils---22222222222----");
                            List<Integer> deletedOrderIds = hpRequirementListBean.getDeletedOrderIds();
                            if (deletedOrderIds != null && deletedOrderIds.size() > 0) {
                                // Orders that the server lists as deleted are removed by id.
                                isDeleteSuccess = daoUtils.deleteModelByIds(deletedOrderIds);
                            }
                            if (isDeleteSuccess) {
                                ZLog.i("---------DaoUtils---3333333333----");
                                List<RequirementBean> newOrders = hpRequirementListBean.getOrders();
                                boolean isInsert = true;
                                if (newOrders != null && newOrders.size() > 0) {
                                    // Reverses the bean's own list in place, so the orders are
                                    // inserted in the opposite of the server's order.
                                    Collections.reverse(newOrders);
                                    isInsert = daoUtils.insertMultModel(newOrders);
                                }

                                if (isInsert) {
                                    ZLog.i("--------DaoUtils---44444444444444--isInsert==" + isInsert);
                                    ZLog.i("----json==" + JSON.toJSONString(daoUtils.queryAllDesc()));
                                    // The observer gets the whole stored list from queryAllDesc,
                                    // not just the new orders; the log line above runs the same
                                    // query a second time.
                                    orderList.setValue(daoUtils.queryAllDesc());
                                }
                            }
                            ZLog.i("---------DaoUtils---55555555555555555----");
                        }
                    } else {
                        // Without a token nothing is stored locally, and the server list, possibly
                        // null, is posted as it is.
                        orderList.setValue(hpRequirementListBean.getOrders());
                    }
                }
            }

            @Override
            public void onFailure(String description) {
                // Failure only shows a toast; every LiveData keeps its last value.
                ZToast.toast(YishiApp.getInstance(), description);

            }
        });
    }

    /**
     * Returns the result of DaoUtils.deleteAll, working on the database directly without updating
     * orderList.
     */
    public Boolean deleteAllData() {
        DaoUtils daoUtils = new DaoUtils();
        return daoUtils.deleteAll();
    }

    /**
     * Offline counterpart of the logged-in branch of refreshOrder: it prunes expired orders
     * against the device clock and republishes the stored list, with no network call.
     */
    public void refreshOrderFromDb() {
        ZLog.i("---------DaoUtils---66666666666----");
        int currentTimeSeconds = (int) (System.currentTimeMillis() / 1000);
        int orderTimeOut = ZSpUtils.getInt("orderExpireIn", 86400);
        DaoUtils daoUtils = new DaoUtils();
        boolean isDeleteSuccess = true;
        // Example: now = 200,000 with the default 86,400 gives sinceTime 113,600.
        int sinceTime = currentTimeSeconds - orderTimeOut;
        List<Integer> invaildList = daoUtils.queryInvaildModel(sinceTime);
        if (invaildList != null && invaildList.size() > 0) {
            ZLog.i("---------DaoUtils---777777777777----invaildList.size()==" + invaildList.size());
            isDeleteSuccess = daoUtils.deleteMultInvalidModel(invaildList);
        }
        // If the delete fails, orderList is not updated.
        if (isDeleteSuccess) {
            ZLog.i("---------DaoUtils---88888888888888----");
            orderList.setValue(daoUtils.queryAllDesc());
        }
    }

    private MutableLiveData<List<RequirementBean>> myOrderList = new MutableLiveData<>();

    public LiveData<List<RequirementBean>> getMyOrderList() {
        return myOrderList;
    }

    public void refreshMyOrder() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/getMyOrders", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<RequirementBean> requirementList = HttpUtil.parseToList(data, RequirementBean.class);
                // A null parse leaves myOrderList unchanged, unlike the list ViewModels that post
                // null.
                if (requirementList != null) {
                    myOrderList.setValue(requirementList);
                }
            }

            @Override
            public void onFailure(String description) {
                ZToast.toast(YishiApp.getInstance(), description);
            }
        });
    }

    private MutableLiveData<List<RequirementBean>> completeOrderList = new MutableLiveData<>();

    public LiveData<List<RequirementBean>> getCompleteOrderList() {
        return completeOrderList;
    }

    public void refreshCompleteOrder() {
        Map<String, Object> params = new HashMap<>();
        // Filters by the saved adcode, with the same fallback as refreshOrder.
        params.put("adcode", ZSpUtils.getString("address_adcode", "000000"));
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/getCompleteOrders", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<RequirementBean> requirementList = HttpUtil.parseToList(data, RequirementBean.class);
                if (requirementList != null) {
                    completeOrderList.setValue(requirementList);
                }
            }

            @Override
            public void onFailure(String description) {
                ZToast.toast(YishiApp.getInstance(), description);
            }
        });
    }

    public void pushAddressData(final String province, final String city, final String county, String adcode) {
        AddressBean addressBean = new AddressBean();
        addressBean.setProvince(province);
        addressBean.setCity(city);
        addressBean.setCounty(county);
        addressBean.setAdcode(adcode);
        Map<String, Object> params = new HashMap<>();
        // The four parts travel as one JSON string under the address key.
        params.put("address", JSON.toJSONString(addressBean));
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/user/alterAddress", params, new ZHttpListener<String>() {
            // Success is not passed to any observer; only failure shows a toast.
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String description) {
                ZToast.toast(YishiApp.getInstance(), description);
            }
        });
    }
}
