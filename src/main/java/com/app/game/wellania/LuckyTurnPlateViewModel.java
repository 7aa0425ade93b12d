/*
 * Holds three separate NetworkLiveData streams of ResponseContext in a lifecycle ViewModel, so
 * observers keep their data across configuration changes.
 */
package com.app.game.wellania;

import androidx.lifecycle.ViewModel;

import com.app.network.NetworkLiveData;

import app.network.ResponseContext;

public class LuckyTurnPlateViewModel extends ViewModel {

    public NetworkLiveData<ResponseContext> plateData = new NetworkLiveData<>();
    public NetworkLiveData<ResponseContext> giftData = new NetworkLiveData<>();
    public NetworkLiveData<ResponseContext> actionData = new NetworkLiveData<>();

}
