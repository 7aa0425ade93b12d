/*
 * Counterpart of FollowResultCallback whose task, run through ThreadUtils.runOnMain, sets the
 * row's ship value to 0 on success instead of choosing it by relation type. Results for a detached
 * or removing fragment are dropped.
 */
package app.personal.relation;

import com.app.audio.follow.PersonalRelationBean;
import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;
import app.thread.ThreadUtils;

public class FollowResultDispatcher implements BiConsumer {

    public final PersonalRelationAdapterListener listener;
    public final PersonalRelationBean bean;

    public FollowResultDispatcher(final PersonalRelationAdapterListener l, final PersonalRelationBean bean) {
        listener = l;
        this.bean = bean;
    }

    @Override
    public void accept(Object successFlag, Object result) {
        if (listener.fragment.isDetached() || listener.fragment.isRemoving()) {
            return;
        }

        // Casts are unchecked: the first argument must be a Boolean and the second a
        // ServerReturnCode.
        Boolean success = (Boolean) successFlag;
        final ServerReturnCode code = (ServerReturnCode) result;

        ThreadUtils.runOnMain(new FollowStateResetTask(this, success, code));
    }
}
