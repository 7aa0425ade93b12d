package com.app.network;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that a session request posts its result to (SessionHttpMsg.setNetworkLiveData), so a
 * screen's observers get it on the main thread.
 */
public class NetworkLiveData<T> extends MutableLiveData<T> {
}
