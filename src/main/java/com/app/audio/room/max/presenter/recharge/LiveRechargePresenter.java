/*
 * Opens the live room's recharge UI as either a native half-screen recharge dialog or a web page
 * dialog, both shown in the room presenter's child fragment manager. Each show method keeps the
 * dialog it creates in a public field. onActivityResult reads those fields to forward activity
 * results, preferring the native dialog when it can handle them. onViewCreated2 records the root
 * view and registers this object for room state changes on the presenter's fragment.
 */
package com.app.audio.room.max.presenter.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.webview.CommonWebViewDialog;
import com.app.audio.webview.bean.H5ParamDialog;
import com.torrovex.money.BaseRechargeDialog;
import com.torrovex.money.view.RechargeDialog;
import com.torrovex.money.view.RechargePageType;

import app.net.request.UserAccountManager;
import app.room.dialogs.RechargeDismissListener;
import app.room.dialogs.RechargeResultCallback;
import app.room.dialogs.RoomDialogBase;
import app.webview.bridge.UrlParamUtil;
import app.core.base.util.DensityUtil;
import app.live.common.result.ActivityResultHandler;
import com.app.LiveMeCommonFlavor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 直播间的充值界面控制
 */
public class LiveRechargePresenter extends RoomDialogBase {

    /**
     * The last native recharge dialog shown; showPayment also returns it, and it is the first
     * target for activity results.
     */
    public BaseRechargeDialog rechargeDialog = null;
    public CommonWebViewDialog webViewDialog;

    /**
     * 显示充值界面
     */
    @Override
    public Object showPayment(int source, String tag, Consumer callback) {
        // Stays null when there is no presenter or no owner info, so the caller gets null and no
        // dialog appears.
        Object result = null;

        if (presenter != null) {
            RoomUserInfo roomInfo = presenter.getOwnerInfo();
            if (roomInfo != null) {
                // The owner's account uid is passed to the dialog as its order id.
                String orderId = roomInfo.accountInfo.uid;
                String roomId = roomInfo.roomInfo.roomId;
                RechargePageType pageType = RechargePageType.PAGE_HALFSCREEN;
                RechargeDismissListener mDismissListener = new RechargeDismissListener(this);
                RechargeResultCallback finishCallback = new RechargeResultCallback(this, callback);
                // Throws NullPointerException before any dialog is built if the provider was never
                // set.
                Objects.requireNonNull(LiveMeCommonFlavor.provider);
                RechargeDialog dialog = new RechargeDialog();
                dialog.dismissListener = mDismissListener;
                dialog.callback = finishCallback;
                dialog.pageState = 0;
                dialog.orderId = orderId;
                dialog.roomId = roomId;
                dialog.startTime = System.currentTimeMillis();
                dialog.rechargeSource = source;
                dialog.sourceTag = tag;
                dialog.pageType = pageType;
                rechargeDialog = dialog;
                // The field is assigned before show2, so onActivityResult can route to the dialog
                // as soon as it is on screen.
                dialog.show2(presenter.getChildFragments(), "TAG");


                result = rechargeDialog;
            }
        }

        return result;
    }

    @Override
    public CommonWebViewDialog showWebDialog(int source, Consumer<Boolean> callback) {
        // Eight radius values: four of 12dp followed by four zeros.
        float[] radius = new float[]{DensityUtil.dp2px(12.f), DensityUtil.dp2px(12.f), DensityUtil.dp2px(12.f), DensityUtil.dp2px(12.f), 0, 0, 0, 0};
        // The recharge page address comes from the account config; roomId and source are appended
        // to it as query parameters below.
        String rechargeUrl = UserAccountManager.instance.getConfigHolder().config.h5Url;
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("roomId", presenter.getRoomKey());
        mapParams.put("source", source + "");
        // HashMap has no fixed iteration order, so the order of the two parameters in the URL is
        // not fixed.
        for (Map.Entry<String, String> entry : mapParams.entrySet()) {
            rechargeUrl = UrlParamUtil.appendParam(rechargeUrl, entry.getKey(), entry.getValue());
        }
        int fullHeight = CommonWebViewDialog.zeroValue;
        // Integer math multiplies before it divides, so a 2400 px screen gives 1600 px.
        int height = DensityUtil.getScreenHeight() * 2 / 3;
        CommonWebViewDialog dialog = new CommonWebViewDialog();
        H5ParamDialog param = new H5ParamDialog();
        param.setUrl(rechargeUrl);
        param.setJsType(null);
        param.setTitleBackgroundColor(null);
        param.setTitleMessage(null);
        param.setShowTitleBar(false);
        param.setRadiusArray(radius);
        param.setGravity(0);
        param.setDialogWidth(0);
        param.setDialogHeight(height);
        param.setWindowTransparent(true);
        Bundle bundle = new Bundle();
        // The settings reach the dialog as the serializable "param" fragment argument.
        bundle.putSerializable("param", param);
        dialog.setArguments(bundle);
        dialog.listener = null;
        webViewDialog = dialog;
        dialog.show(presenter.getChildFragments(), "LiveRechargePresenter");
        // The observer is added after show. When the dialog is destroyed and a callback was given,
        // the callback receives true and the field is cleared.
        webViewDialog.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void destroy() {
                if (callback != null) {
                    callback.accept(true);
                    webViewDialog = null;
                }
            }
        });

        return webViewDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The native dialog gets the result only when it implements ActivityResultHandler.
        // Otherwise the web dialog gets it, if one exists, and with neither the result is dropped.
        if (rechargeDialog != null && rechargeDialog instanceof ActivityResultHandler) {
            ((ActivityResultHandler) rechargeDialog).onActivityResult(requestCode, resultCode, data);
        } else if (webViewDialog != null) {
            webViewDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        // presenter must already be set by the time the view is created.
        presenter.fragment.addRoomStateListener(this);
    }
}
