/*
 * Holds the two NetworkLiveData channels the home fragment passes to requests: home index
 * responses and room invite responses.
 */
package com.app.audio.home;

import androidx.lifecycle.ViewModel;

import com.app.network.NetworkLiveData;

import app.network.ResponseContext;

public class HomePageViewModel extends ViewModel {
    public NetworkLiveData<ResponseContext> homeDataLiveData = new NetworkLiveData<>();
    public NetworkLiveData<ResponseContext> inviteLiveData = new NetworkLiveData<>();

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
