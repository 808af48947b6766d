/*
 * Exposes an HpRequirementListBean LiveData for a screen to observe. The field is typed LiveData,
 * so callers cannot post to it through the getter.
 */
package com.lanterel.yishibao.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanterel.yishibao.bean.HpRequirementListBean;

public class ReleaseRequirementViewModel extends ViewModel {

    private LiveData<HpRequirementListBean> hpOrderList = new MutableLiveData<>();

    public LiveData<HpRequirementListBean> getHpOrderList() {
        return hpOrderList;
    }

}
