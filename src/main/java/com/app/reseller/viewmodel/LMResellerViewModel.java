package com.app.reseller.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio.data.BannerItem;

import java.util.List;

/**
 * Holds the reseller banners of the recharge page. Request results are applied on the main
 * thread through handler.
 */
public class LMResellerViewModel extends ViewModel {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MutableLiveData<List<BannerItem>> bannerItems = new MutableLiveData<>();
}
