package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Video player container that follows its own window visibility: once the player window is
 * hidden, the resume button shows and the loading spinner goes, the state a page has when playback
 * stopped. While stopVisible is set (the first moments after setup) such changes are ignored.
 */
public class VisibilityFrameLayout extends FrameLayout {

    /**
     * The page that owns the player shown in this container: told when the player window was
     * hidden and playback thereby stopped.
     */
    public interface PlayerProgressCallBack {
        void onPlayerStop();
    }

    public boolean stopVisible;
    public PlayerProgressCallBack callBack;
    public View resumeView;
    public View progressView;

    public VisibilityFrameLayout(Context context) {
        super(context);
    }

    public VisibilityFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStopVisible(boolean stopVisible) {
        this.stopVisible = stopVisible;
    }

    public void setPlayerProgressCallBack(PlayerProgressCallBack callBack) {
        this.callBack = callBack;
    }

    public void setVideoResum(View resumeView) {
        this.resumeView = resumeView;
    }

    public void setVideoProgress(View progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (stopVisible || visibility == View.VISIBLE) {
            return;
        }
        if (resumeView != null) {
            resumeView.setVisibility(View.VISIBLE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (callBack != null) {
            callBack.onPlayerStop();
        }
    }
}
