/*
 * A dialog anchored near the top-right corner of the window. A tap on its root view dismisses it.
 * Five seconds after onCreate it runs a LoginFailedShowRunnable built with this dialog, and
 * dismiss removes that pending callback if it has not run yet.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.app.livesdk.R;

import app.core.base.util.DensityUtil;
import app.login.widget.LoginFailedShowRunnable;
import app.ui.dialog.MemoryDialog;

public class LoginFailedDialog extends MemoryDialog {

    public View container, serviceView;
    public Handler handler;

    public LoginFailedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Passing null removes every pending callback and message on the handler, so the delayed
        // runnable cannot run after dismissal.
        super.dismiss();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        container = findViewById(R.id.rl_container);
        serviceView = findViewById(R.id.service_tv);
        findViewById(R.id.service_icon);

        //初始化属性
        Window window = getWindow();
        if (null != window) {

            WindowManager.LayoutParams params = window.getAttributes();
            // With RIGHT|TOP gravity, x and y are offsets from the right and top edges: 25 dp in
            // from the right and 50 dp down.
            window.setGravity(Gravity.RIGHT|Gravity.TOP);
            params.x = DensityUtil.dpToPx(25);
            params.y = DensityUtil.dpToPx(50);
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // The no-argument Handler binds to the looper of the thread running onCreate, and dismiss
        // clears its queue.
        handler = new Handler();
        handler.postDelayed(new LoginFailedShowRunnable(this),5000);

    }
}
