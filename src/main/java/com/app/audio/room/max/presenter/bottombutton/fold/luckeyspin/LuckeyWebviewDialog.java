/*
 * Shows the lucky-spin web page in a swipeable popup dialog. onCreate, when room info is present,
 * builds the roulette page URL from the room key and name, wraps it in H5ParamAct and adds a
 * LuckeyWebViewFra into the container, with holder and listener objects that point back to this
 * dialog. createDialog sizes the popup, turns off the builder's outside-touch and back cancelling,
 * and routes the back key to dismiss.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.audio.webview.js.JSType;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.feedback.ping.ServerUrls;
import app.room.bottombutton.luckeyspin.LuckeyDialogHolder;
import app.room.bottombutton.luckeyspin.LuckeyDialogListener;
import app.room.chat.listener.ChatFraAccessor;
import app.webview.bridge.WebViewHostCallback;
import app.web.js.WebServiceCallback;
import app.core.base.util.DensityUtil;

/**
 * web view dialog
 */
public class LuckeyWebviewDialog extends LMDialogFragmentProxy implements PopupDialog.OnShowListener{
    /**
     * Bound to the main looper in the constructor, so work posted to it runs on the UI thread.
     */
    public final Handler mainHandler;

    public Callback callback;

    public boolean dimBackground;
    public LuckeyWebViewFra webViewFragment;
    public ChatFraAccessor roomInfo;

    public interface Callback {
    }

    public LuckeyWebviewDialog() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public PopupDialog createDialog(Context context) {

        int width = DensityUtil.getScreenWidth();
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // Full width and a height of 70% of the screen width; a 1080-pixel-wide screen gives 756.
        builder.setContentLayoutSize(R.layout.dialog_common_h5, ViewGroup.LayoutParams.MATCH_PARENT, (int)(width * 0.7));

        PopupDialog.SwipeableBuilder swipeableBuilder = new PopupDialog.SwipeableBuilder(builder, 2);
        swipeableBuilder.tag = LiveDialogId.LUCKEY_SPIN_DIALOG.getId();
        swipeableBuilder.cancelOnTouchOutside = false;
        // Outside touches and the builder's own back cancelling are off; the key listener below
        // handles back instead.
        swipeableBuilder.cancelOnBack = false;
        swipeableBuilder.setModal(this.dimBackground);
        swipeableBuilder.keyListener = new PopupDialog.OnKeyListener() {
            @Override
            public boolean onKey(PopupDialog dialog, int keyCode, KeyEvent event) {

                // Any back key event, down or up, dismisses the dialog; returning false leaves the
                // event unconsumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    LuckeyWebviewDialog.this.dismiss();
                }

                return false;
            }
        };
        // A zero dim amount leaves the area behind the popup undarkened.
        swipeableBuilder.dimAmount = 0.0F;
        return swipeableBuilder.create();
    }

    @Override
    public void onShow(PopupDialog dialog) {

    }

    @Override
    public void onShow() {
        if (webViewFragment != null) {
            webViewFragment.onDestroy();
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Without room info no fragment is added and the dialog's container stays empty.
        if (this.roomInfo != null) {
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            String channelKey = this.roomInfo.getRoomKey();
            String userId = this.roomInfo.getRoomName();
            // Both values are percent-encoded so keys or names containing spaces or & keep the
            // query intact; vuid carries the room name.
            String url = ServerUrls.getBaseUrl() +
                    "/app/dist/roulette/index.html" +
                    "?vid=" + Uri.encode(channelKey) + "&vuid=" + Uri.encode(userId);
            builder.url = url;
            // With the title bar off, the fragment hides its title group and never wires its back
            // button.
            builder.isShowTitleBar = false;
            builder.jsType = JSType.LUCKEY_SPIN;
            H5ParamAct value2 = builder.build();
            WebServiceCallback callback = new LuckeyDialogHolder(this);
            WebViewHostCallback listener = new LuckeyDialogListener(this);
            LuckeyWebViewFra fra = new LuckeyWebViewFra();
            Bundle b = new Bundle();
            b.putSerializable("param", value2);
            fra.setArguments(b);
            fra.backPressListener = listener;
            fra.jsHandler = callback;
            webViewFragment = fra;
            // Adding through the child fragment manager ties the fragment's lifecycle to this
            // dialog.
            getChildFragmentManager().beginTransaction().add(R.id.container, webViewFragment).commit();
        }
    }
}
