/*
 * Holds the phone number and code text as observable fields for data binding, with no logic of its
 * own.
 */
package com.lanterel.yishibao.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class BindPhoneViewModel extends ViewModel {
    public final ObservableField<String> uiPhone = new ObservableField<>();
    public final ObservableField<String> uiCode = new ObservableField<>();
}
