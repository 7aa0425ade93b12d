/*
 * Routes live-room gift items to one of two animation managers. The constructor copies the params
 * and rejects a null slot listener or slot host with RuntimeException. It then builds a
 * GiftSlotManager for ordinary gifts and a BigGiftAnimManager whose data source is the shared
 * GiftBaseHolder dispatcher. play chooses between the two managers by the gift's animationType,
 * and onDestroy drops the activity reference and any queued main-thread work.
 */
package com.torrovex.giftanim;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torrovex.giftanim.anim.slot.GiftSlotManager;

import app.gift.anim.GiftAnimatorHolder;
import app.gift.anim.GiftAnimatorListener;
import app.gift.anim.SlotGiftListener;
import app.gift.model2.GiftItemHolder;
import app.gift.model2.GiftShowItemBean;
import app.gift.base.GiftBaseHolder;
import app.gift.slot.GiftSlotHost;
import app.gift.slot.GiftSlotListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 直播间礼物动画入口
 */
public class GiftAnimator implements LifecycleObserver {

    public final String giftKey;
    public final Lifecycle lifecycle;

    public Activity activity;
    public final ViewGroup container;
    public final GiftSlotListener slotHelperListener;
    public final GiftSlotHost panelHelperListener;
    public GiftSlotManager slotManager;
    public BigGiftAnimManager bigGiftManager;

    /**
     * Bound to the main looper whatever thread builds the animator; onDestroy removes everything
     * posted to it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared event hub: it receives a SlotGiftListener for this animator and is handed to
     * BigGiftAnimManager as its data source.
     */
    public final GiftBaseHolder eventDispatcher = new GiftBaseHolder();

    public final Map<String, GiftItemHolder> giftAnims = new HashMap<>();

    /**
     * The slot params are filled before the null checks, but both checks run before any manager is
     * built, so a missing listener or host fails without constructing anything.
     */
    public GiftAnimator(GiftAnimatorParams params) {
        this.activity = params.activity;
        this.lifecycle = params.lifecycle;
        this.container = params.container;
        this.giftKey = params.giftKey;
        slotHelperListener = params.slotHelperListener;
        panelHelperListener = params.panelHelperListener;

        GiftSlotManager.SlotParams slotParams = new GiftSlotManager.SlotParams();
        slotParams.activity = this.activity;
        slotParams.container = this.container;
        // giftKey is passed as videoId to both managers, so both are tied to the same key.
        slotParams.videoId = this.giftKey;
        slotParams.lifecycle = this.lifecycle;
        slotParams.listener = slotHelperListener;
        slotParams.host = panelHelperListener;

        if (slotHelperListener == null) {
            throw new RuntimeException("GiftSlotHelperListener is null");
        }
        if (panelHelperListener == null) {
            throw new RuntimeException("GiftSlotPanelHelperListener is null");
        }

        slotManager = new GiftSlotManager(slotParams);
        eventDispatcher.addListener(new SlotGiftListener(this));

        // 大礼物入场
        BigGiftAnimManager.Params giftParams = new BigGiftAnimManager.Params();
        giftParams.activity = activity;
        giftParams.container = container;
        giftParams.videoId = giftKey;
        giftParams.lifecycle = lifecycle;
        giftParams.dataSource = eventDispatcher;
        // The big-gift manager gets a GiftAnimatorHolder wrapping this animator as its listener,
        // while the slot path gets the caller's slotHelperListener.
        giftParams.listener = new GiftAnimatorHolder(this);
        bigGiftManager = new BigGiftAnimManager(giftParams);

        GiftAnimatorListener listener = new GiftAnimatorListener(this);
        // Registered after the manager is built, on the data source the manager exposes rather
        // than on eventDispatcher directly.
        bigGiftManager.dataSource.addListener(listener);
    }

    public void play(@NonNull GiftShowItemBean gift) {
        int type = gift.animationType;
        boolean isHand = type == 6700 || type == 67000 || type == 6600;
        if (isHand) {
            bigGiftManager.enqueue(gift);
        } else {
            slotManager.enqueue(gift);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // activity is the only non-final collaborator cleared here; slotManager and bigGiftManager
        // are not torn down in this method and get the lifecycle through their own params.
        activity = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Read once by the constructor; slotHelperListener and panelHelperListener must be non-null,
     * and the other fields pass through unchecked.
     */
    public static class GiftAnimatorParams {
        public Activity activity;
        public ViewGroup container;
        public String giftKey;
        public Lifecycle lifecycle;
        public GiftSlotListener slotHelperListener;
        public GiftSlotHost panelHelperListener;
    }
}
