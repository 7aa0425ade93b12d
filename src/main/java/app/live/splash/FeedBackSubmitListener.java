/*
 * Click handler that reads the contact email from the feedback form and submits the feedback.
 */
package app.live.splash;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.toast.ToastUtils;

import com.app.BloodEyeApplication;
import com.app.live.activity.RatingFeedBackAct;
import com.app.util.UserUtils;
import com.nujoom.live.R;

public final class FeedBackSubmitListener implements View.OnClickListener {
    public final RatingFeedBackAct activity;

    public FeedBackSubmitListener(RatingFeedBackAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RatingFeedBackAct act = activity;
        // The typed email is stored on the activity before any check, so the activity holds the
        // current text when submitFeedback runs.
        act.contactEmail = act.ratingEmail.getText().toString();
        // An empty email is optional and submits directly. A non-empty email must pass
        // UserUtils.isValidEmail; otherwise a short error toast is shown and nothing is submitted.
        if (!TextUtils.isEmpty(act.contactEmail)) {
            if (!UserUtils.isValidEmail(act.contactEmail)) {
                ToastUtils.showResToast(BloodEyeApplication.instance, R.string.account_password_layout_error_account, Toast.LENGTH_SHORT);
            } else {
                act.submitFeedback();
            }
        } else {
            act.submitFeedback();
        }
    }
}
