/*
 * Click listener that closes a RatingFeedBackAct by calling finish() on the activity given at
 * construction, so the listener holds a strong reference to it.
 */
package app.feedback;

import android.view.View;

import com.app.live.activity.RatingFeedBackAct;

/**
 * @ClassName FeedbackCloseListener
 * @Description 反馈页面关闭按钮点击监听
 */
public final class FeedbackCloseListener implements View.OnClickListener {
    public final RatingFeedBackAct activity;

    public FeedbackCloseListener(RatingFeedBackAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RatingFeedBackAct current = this.activity;
        current.finish();
    }
}
