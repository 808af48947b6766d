/*
 * Holds the editable nickname and introduction for data binding; each delete method clears its
 * field to an empty string and ignores the View passed in.
 */
package com.lanterel.yishibao.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class PersonalInfoViewModel extends ViewModel {
    public ObservableField<String> nick = new ObservableField<>();
    public ObservableField<String> introduce = new ObservableField<>();

    public void deleteNick(View view) {
        nick.set("");
    }

    public void deleteIntroduce(View view) {
        introduce.set("");
    }
}
