/*
 * Gives mention events from a MentionEditText a reference to the post activity; no callback
 * methods are declared in this class body.
 */
package app.live.moments.listener;

import com.app.moments.activity.MomentsPostActivity;
import com.app.view.MentionEditText;

public class MentionListener implements MentionEditText.OnMentionListener {
    public final MomentsPostActivity activity;

    public MentionListener(MomentsPostActivity activity) {
        this.activity = activity;
    }
}
