/*
 * Receives the outcome of a follow action for one relation row. Unless the fragment is detached or
 * being removed, it posts a FollowResultTask on the fragment's handler, which updates the row or
 * shows a failure toast.
 */
package app.personal.relation;

import com.app.audio.follow.PersonalRelationBean;
import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

public class FollowResultCallback implements BiConsumer {

    public final PersonalRelationAdapterListener listener;

    public final PersonalRelationBean bean;

    public FollowResultCallback(final PersonalRelationAdapterListener l, final PersonalRelationBean bean) {
        listener = l;
        this.bean = bean;
    }

    @Override
    public void accept(Object successFlag, Object result) {
        // This check runs on the calling thread before posting, so a result that arrives after
        // teardown is dropped.
        if (listener.fragment.isDetached() || listener.fragment.isRemoving()) {
            return;
        }

        // Both arguments are cast without a check: the first must be a Boolean and the second a
        // ServerReturnCode, or the cast throws.
        final Boolean success = (Boolean) successFlag;
        final ServerReturnCode code = (ServerReturnCode) result;

        listener.fragment.handler.post(
                new FollowResultTask(
                        this,
                        success,
                        code,
                        bean
                )
        );
    }
}
