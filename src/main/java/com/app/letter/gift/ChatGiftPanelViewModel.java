/*
 * Holds the panel's visibility flag and the network LiveData that receives gift list responses,
 * kept across configuration changes.
 */
package com.app.letter.gift;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.network.NetworkLiveData;

import app.network.ResponseContext;

public class ChatGiftPanelViewModel extends ViewModel {
    public MutableLiveData<Boolean> visibilityLiveData=new MutableLiveData<>();
    public final NetworkLiveData<ResponseContext> giftLiveData = new NetworkLiveData<>();
}
