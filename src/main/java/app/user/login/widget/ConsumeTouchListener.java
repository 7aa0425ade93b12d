/*
 * Touch listener for a LoadingView overlay. It requires a non-null view reference, then returns
 * true so each touch reaching the overlay is consumed.
 */
package app.user.login.widget;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

/**
 * 屏蔽点击事件
 */
public class ConsumeTouchListener implements View.OnTouchListener {
    public final LoadingView loadingView;

    public ConsumeTouchListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 屏蔽点击事件
        Objects.requireNonNull(this.loadingView);
        return true;
    }
}
