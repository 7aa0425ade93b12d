/*
 * Shows the vote board in a room. Once its view exists, it sends GetActivityInfoRequest for the
 * room key, and VoteInfoCallback later fills voteFragment and notifies boardPresenter from the
 * reply. The main-thread handler is shared with that callback, which posts its UI work there.
 */
package app.vote.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import app.vote.request.GetActivityInfoRequest;
import com.app.audio.room.vote.presenter.AnnouncementBoardPresenter;
import com.app.common.http.HttpManager;
import d.a.s.o.vote.presenter.VoteView;

public class VoteBoardFragment extends BaseVoteFragment {

    public VoteView voteFragment;
    public AnnouncementBoardPresenter boardPresenter;
    /**
     * Bound to the main looper, so Runnables posted by VoteInfoCallback run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        // Drops every pending Runnable and message on the handler, so work that VoteInfoCallback
        // posted but has not yet run is discarded once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        voteFragment = presenter.getMusicPanel();
        // The cast fails with ClassCastException if the room controller is not an
        // AnnouncementBoardPresenter.
        boardPresenter = (AnnouncementBoardPresenter) presenter.getRoomController();
        String roomId = presenter.getRoomKey();

        // voteFragment and boardPresenter are set before the request is sent, because the callback
        // reads them through this fragment.
        VoteInfoCallback callback = new VoteInfoCallback(this);
        GetActivityInfoRequest request = new GetActivityInfoRequest(roomId, callback);
        HttpManager.getInstance().sendMessage(request);
    }
}
