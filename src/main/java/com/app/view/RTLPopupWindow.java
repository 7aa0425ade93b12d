/*
 * A PopupWindow that subscribes itself to the default EventBus while it is shown and unsubscribes
 * it on dismiss. While subscribed, a "onConfigurationChanged" string event stretches a showing
 * popup to the current screen width. Subscription happens through registerEventBus, which
 * registers only when the popup is showing. The constructor calls therefore register nothing, and
 * the calls made after a successful show do the actual registering.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.ralviria.recordlib.service.util.LogHelper;

import app.core.base.util.DensityUtil;

import de.greenrobot.event.EventBus;

/**
 * PopupWindow that calls registerEventBus from every constructor and calls EventBus.getDefault().unregister(this) in
 * dismiss. Show and dismiss failures are logged, not thrown, so callers cannot tell whether the
 * popup appeared.
 */
public class RTLPopupWindow extends PopupWindow {
    public RTLPopupWindow() {
        registerEventBus();
    }

    public RTLPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerEventBus();
    }


    public RTLPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerEventBus();
    }

    public RTLPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        registerEventBus();
    }

    public RTLPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        registerEventBus();
    }

    public final void registerEventBus()
    {
        // Registers only while showing and not yet registered, so repeated shows do not
        // double-register.
        if (isShowing() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
            LogHelper.d("RTLPopupWindow","dismiss Exception = " + e);
        }
        // Unregistering runs even when super.dismiss threw.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With this EventBus, methods named onEventMainThread receive posted events on the main
     * thread; here it reacts only to that one string.
     */
    public void onEventMainThread(String msg) {
        if ("onConfigurationChanged".equals(msg)) {
            if(isShowing()){
                // Width becomes the full screen width, and the current height is kept.
                update(DensityUtil.getScreenWidth(), getHeight());
            }
        }
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            super.showAsDropDown(anchor);
            // Registration comes after the show, when isShowing() is true; if the show throws, the
            // popup is never registered.
            registerEventBus();
        } catch (Exception e) {
            LogHelper.d("RTLPopupWindow", "showAsDropDown 1 Exception = " + e);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
            registerEventBus();
        } catch (Exception e) {
            LogHelper.d("RTLPopupWindow", "showAsDropDown 2 Exception = " + e);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        try {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
            registerEventBus();
        } catch (Exception e) {
            LogHelper.d("RTLPopupWindow", "showAsDropDown 3 Exception = " + e);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            super.showAtLocation(parent, gravity, x, y);
            registerEventBus();
        } catch (Exception e) {
            LogHelper.d("RTLPopupWindow", "showAsDropDown 4 Exception = " + e);
        }
    }
}
