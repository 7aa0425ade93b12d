/*
 * Shows a toast-like popup near the bottom of the screen, with a text and a button, and dismisses
 * it after a given delay. A lazily created singleton reads the display size once. createPopup uses
 * that size to make the popup four fifths of the screen width and to place it one seventh of the
 * screen height above the bottom edge. show builds the popup directly on the main thread, or posts
 * the build to the activity's handler from any other thread. In both cases it then schedules a
 * PopupDismisser on that handler. The button calls the optional listener and then dismisses the
 * popup at once.
 */
package com.app.user;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.livesdk.R;
import com.app.view.RTLPopupWindow;

import app.context.AppContext;
import app.thread.ThreadUtils;
import app.chance.CommonUtils;

public class ToastManager {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed instance to
     * other threads.
     */
    public static volatile ToastManager instance = null;

    public int screenHeight = 0;
    public int screenWidth = 0;

    /**
     * The size is read once from the application's default display, so later rotations or display
     * changes do not alter popup size or placement.
     */
    public ToastManager() {
        WindowManager wm = (WindowManager) AppContext.application.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }

        return instance;
    }

    /**
     * duration is the delay in milliseconds passed to postDelayed. A context that is not an
     * Activity makes createPopup return null, so nothing is shown or scheduled.
     */
    public void show(final Context context, final CharSequence text, final long duration, final View.OnClickListener listener) {
        if (((ThreadUtils) null).isMainThread()) {
            PopupWindow tmpPopupWindow = createPopup(context, text, listener);
            if (tmpPopupWindow == null) {
                return;
            }
            CommonUtils.getActivityHandler(context).postDelayed(new PopupDismisser(context, tmpPopupWindow), duration);
        } else {
            // Off the main thread, both the creation and the dismiss scheduling run inside the
            // posted task, so the delay starts counting only after the popup is shown.
            CommonUtils.getActivityHandler(context).post(new Runnable() {
                @Override
                public void run() {
                    final PopupWindow tmpPopupWindow = createPopup(context, text, listener);
                    if (tmpPopupWindow == null) {
                        return;
                    }
                    CommonUtils.getActivityHandler(context).postDelayed(new PopupDismisser(context, tmpPopupWindow), duration);
                }
            });
        }
    }

    public final PopupWindow createPopup(final Context context, CharSequence text, final View.OnClickListener listener) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window, null);
        TextView textView = contentView.findViewById(R.id.content);
        textView.setText(text);

        // Example: on a display 1080 pixels wide, the popup is 1080 * 4 / 5 = 864 pixels wide; the
        // height wraps the inflated content.
        final PopupWindow popup = new RTLPopupWindow(contentView, screenWidth * 4/5, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setAnimationStyle(R.style.MyPopupWindow_anim_style);

        RelativeLayout btn = contentView.findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(contentView);
                }
                // A click dismisses the popup whether or not a listener was given. The timed
                // dismisser posted by show still runs later and finds the popup no longer showing.
                new PopupDismisser(context, popup).run();
            }
        });

        // A finishing activity, or any exception here (including a non-Activity context failing
        // the cast), yields null, which show treats as nothing to schedule.
        try {
            if (((Activity)context).isFinishing()) {
                return null;
            }
            // With Gravity.BOTTOM the y offset is measured up from the bottom edge. On a display
            // 2340 pixels tall it is 2340 * 1 / 7 = 334 pixels.
            popup.showAtLocation(contentView, Gravity.BOTTOM, 0, screenHeight * 1/7);
            popup.setTouchable(true);
            popup.setOutsideTouchable(true);
        } catch (Exception e) {
            return null;
        }
        return popup;
    }

    /**
     * Does nothing for a null context. Exceptions are only logged.
     */
    public static class PopupDismisser implements Runnable {
        public Context context = null;
        public PopupWindow popupWindow = null;

        public PopupDismisser(Context context, PopupWindow popupWindow) {
            this.context = context;
            this.popupWindow = popupWindow;
        }

        @Override
        public void run() {
            if (context == null) {
                return;
            }
            // Both branches dismiss only a popup that is still showing, so a timed run after a
            // button click does nothing. A non-Activity context fails the cast and ends in the
            // catch.
            try {
                if (((Activity)context).isFinishing()) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
