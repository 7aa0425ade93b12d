package app.feedback;

import android.app.Activity;
import android.content.Context;

import app.feedback.ping.FeedbackEmailSender;
import app.toast.BackgroundExecutor;

/**
 * Entry to user feedback. The customer-service group that serves the user's area comes with the
 * voice check (loadGroups); startFeedback opens a feedback mail with the device details and logs.
 */
public class FeedbackManager {
    public static final FeedbackManager instance = new FeedbackManager();

    /** Area of the user as the server sees it, e.g. for routing to a service group. */
    public String area = "";
    /** Customer-service group that handles feedback from that area. */
    public String serviceGroup = "";

    public void loadGroups(String area, String groupName) {
        this.area = area == null ? "" : area;
        this.serviceGroup = groupName == null ? "" : groupName;
    }

    /**
     * source tells where the feedback was started (3: settings and personal pages). Needs an
     * Activity to show the mail chooser; with another context nothing happens.
     */
    public void startFeedback(Context context, int source, boolean fromLive) {
        if (context instanceof Activity) {
            BackgroundExecutor.getHandler().post(new FeedbackEmailSender((Activity) context, 1, ""));
        }
    }
}
