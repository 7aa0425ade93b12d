/*
 * A clickable home-page entry that opens the sign-in web page. When it finishes inflating, it
 * looks up its image and tips views, picks a text background for the layout direction, and plays a
 * one-shot animated image that ends on a static drawable. setText updates the tip and, when
 * expandable, animates a width value from 0 to maxWidth. It also schedules a check 5 s later that
 * runs the reverse animation when expandable is false. Detaching ends any running animator.
 */
package com.app.audio.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.homepage.R;
import com.app.view.AudioEmotionAnimView;

import app.hostcheck.HostUrls;
import app.chance.LocaleUtil;
import app.home.page.taskenter.TaskEnterHideListener;
import app.home.page.taskenter.TaskEnterShowListener;
import app.home.page.taskenter.TaskEnterWidthAnimator;
import app.home.page.taskenter.TaskEnterWidthUpdater;
import app.common.helper.AppUtils;
import app.webview.links.WebPageLinks;
import app.core.base.util.DensityUtil;
import app.thread.ThreadUtils;

/**
 * 类描述：任务中心首页总阶控件（定时收起，点击跳到任务中心)
 **/
public class LMTaskCenterHomeEnterLayout extends ConstraintLayout implements View.OnClickListener {
    /**
     * Both views are assigned in onFinishInflate and are null before then, which is why each
     * method checks them first.
     */
    public TextView tipsText;
    public AudioEmotionAnimView emotionView;
    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;
    /**
     * Chooses the direction: setText expands only while this is true, and the delayed task
     * collapses only while it is false.
     */
    public boolean expandable = true;

    /**
     * 140 dp expressed in pixels, computed once when the class loads and used as the far end of
     * both animations.
     */
    public static final int maxWidth = DensityUtil.dpToPx(140f);
    public static final String imageUrl = HostUrls.getEsxUrl() + "/liveglb/202202181520/content/resource_manage/md5_a107e0100830dbd2b90e4c8c22e6707c_.webp";

    public LMTaskCenterHomeEnterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LMTaskCenterHomeEnterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns silently when the view is missing or the URL is empty. Once the animation ends, the
     * view switches to the static drawableRes.
     */
    public void showEmotion(String url, int drawableRes) {
        if (emotionView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        emotionView.loadAnimation(url, 1, new AudioEmotionAnimView.AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                emotionView.setImageResource(drawableRes);
            }
        });
    }

    /**
     * The whole layout is the click target, registered in onFinishInflate. Each click reports to
     * AppUtils.trackFunction first and then opens the sign-in page.
     */
    @Override
    public void onClick(View v) {
        AppUtils.trackFunction(110);

        WebPageLinks.openSignInPage(getContext(), 1);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps each animator to its final value and fires its end listeners, so no more
        // updates reach the detached layout.
        if (expandAnimator != null) {
            expandAnimator.end();
        }
        if (collapseAnimator != null) {
            collapseAnimator.end();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        emotionView = findViewById(R.id.iv_task_take_img);
        tipsText = findViewById(R.id.tv_task_take_tips);
        // Uses the mirrored tips background when the locale lays out right to left.
        if (LocaleUtil.isRtlLayout()) {
            tipsText.setBackgroundResource(R.drawable.lm_taskcenter_home_enter_textbg_rtl);
        } else {
            tipsText.setBackgroundResource(R.drawable.lm_taskcenter_home_enter_textbg);
        }
        setOnClickListener(this);
        showEmotion(imageUrl, R.drawable.home_task_center_enter);
    }

    /**
     * 显示提示信息
     */
    public void setText(String text) {
        if (tipsText == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            tipsText.setText(text);
        }
        // Starts an expansion only when neither animator is running. For example, two calls 100 ms
        // apart: the second sees the 200 ms expansion still running, so it only changes the text.
        if (tipsText != null && expandable && (expandAnimator == null || !expandAnimator.isRunning()) && (collapseAnimator == null || !collapseAnimator.isRunning())) {
            // Animates from 0 to maxWidth over 200 ms, passing each value to
            // TaskEnterWidthAnimator and the start and end events to TaskEnterHideListener.
            expandAnimator = ValueAnimator.ofInt(0, maxWidth);
            expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            expandAnimator.setDuration(200);
            expandAnimator.addUpdateListener(new TaskEnterWidthAnimator(this));
            expandAnimator.addListener(new TaskEnterHideListener(this));
            expandAnimator.start();
        }
        //5秒后 折叠隐藏
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipsText == null) {
                    return;
                }
                if (!expandable) {
                    if ((expandAnimator == null || !expandAnimator.isRunning())
                            && (collapseAnimator == null || !collapseAnimator.isRunning())) {
                        // Mirrors the expansion, from maxWidth down to 0 over 200 ms, and feeds
                        // TaskEnterWidthUpdater and TaskEnterShowListener.
                        collapseAnimator = ValueAnimator.ofInt(maxWidth, 0);
                        collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        collapseAnimator.setDuration(200);
                        collapseAnimator.addUpdateListener(new TaskEnterWidthUpdater(LMTaskCenterHomeEnterLayout.this));
                        collapseAnimator.addListener(new TaskEnterShowListener(LMTaskCenterHomeEnterLayout.this));
                        collapseAnimator.start();
                    }
                }
            }
        }, 5 * 1000);
    }
}
