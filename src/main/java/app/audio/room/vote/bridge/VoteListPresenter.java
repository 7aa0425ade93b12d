/*
 * Opens and closes the vote list dialog for a room. onViewCreated2 stores the context and the
 * child fragment manager taken from the presenter, and showVoteList then creates a
 * VoteListFragment filled with the room accessor, the caller's role, the timer base and the
 * status, and shows it. Only the last fragment created is kept for dismissal.
 */
package app.audio.room.vote.bridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.app.audio.room.vote.view.VoteListFragment;

import app.room.chat.listener.ChatFraAccessor;

public class VoteListPresenter extends VoteListPresenterBase {
    public Context context;
    public FragmentManager fragmentManager;
    public VoteListFragment voteListFragment;

    @Override
    public void showVoteList(int dialogType, long timestamp) {
        int bottomMargin = VoteListFragment.INIT_VALUE;
        ChatFraAccessor presenter = this.presenter;

        this.voteListFragment = new VoteListFragment();
        this.voteListFragment.roomContext = presenter;
        // getOwnerInfo().roomInfo must be non-null here or this throws NullPointerException.
        this.voteListFragment.userRole = presenter.getOwnerInfo().roomInfo.roleInRoom;
        this.voteListFragment.voteTimerBase = timestamp;
        this.voteListFragment.voteStatus = dialogType;
        this.voteListFragment.show(this.fragmentManager, "VoteDialogPresenter");
    }

    @Override
    public void dismissVoteList(int dialogType) {
        if (this.voteListFragment != null) {
            this.voteListFragment.dismiss();
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        this.context = this.presenter.getContext();
        // onViewCreated2 must run before showVoteList, which shows the dialog through this
        // fragmentManager.
        this.fragmentManager = this.presenter.getChildFragments();
        if (view instanceof ViewGroup) {
            this.rootView = view;
        }
    }
}
