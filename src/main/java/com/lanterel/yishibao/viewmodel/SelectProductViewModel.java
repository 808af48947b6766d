/*
 * Holds the current input text as LiveData; the getter returns the mutable object, so callers can
 * also write to it.
 */
package com.lanterel.yishibao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SelectProductViewModel extends ViewModel {
    private MutableLiveData<String> inputStr = new MutableLiveData<>();

    public MutableLiveData<String> getInputStr() {
        return inputStr;
    }

    public void setInputStr(String str) {
        inputStr.setValue(str);
    }


}
