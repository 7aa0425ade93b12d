/*
 * Runs on the main thread after a follow request and updates one relation row. If the request
 * succeeded with code Success and an adapter is present, it sets the row user's ship value from
 * the fragment's relation type and redraws the list. Any other outcome falls through to a
 * follow-failure toast built from the returned code.
 */
package app.personal.relation;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.follow.PersonalRelationBean;
import com.app.audio.person.relation.PersonalRelationFrg;
import com.app.follow.ServerReturnCode;
import app.common.helper.AppUtils;

import java.util.Objects;

public final class FollowResultTask implements Runnable {
    public final FollowResultCallback owner;
    public final Boolean success;
    public final ServerReturnCode code;
    public final PersonalRelationBean bean;

    public FollowResultTask(final FollowResultCallback owner, final Boolean success, final ServerReturnCode code, final PersonalRelationBean bean) {
        this.owner = owner;
        this.success = success;
        this.code = code;
        this.bean = bean;
    }

    @Override
    public final void run() {
        final FollowResultCallback owner = this.owner;
        final Boolean success = this.success;
        final ServerReturnCode code = this.code;
        final PersonalRelationBean bean = this.bean;
        Objects.requireNonNull(owner);
        // success is auto-unboxed, so a null Boolean throws NullPointerException here.
        if (success && code == ServerReturnCode.Success) {
            final PersonalRelationFrg fragment = owner.listener.fragment;
            final RecyclerView.Adapter adapter = fragment.adapter;
            if (adapter != null) {
                // Relation type 1 sets ship to 2, and every other type sets 1. The whole list is
                // redrawn because this task has no row position.
                if (fragment.relationType == 1) {
                    bean.user.ship = 2;
                } else {
                    bean.user.ship = 1;
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
        AppUtils.showFollowFailToast(owner.listener.fragment.getContext(), code);
    }
}
