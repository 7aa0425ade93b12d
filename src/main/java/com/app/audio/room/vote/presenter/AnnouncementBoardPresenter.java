/*
 * Drives the in-room vote announcement board: it takes vote messages, drops stale or irrelevant
 * ones, and pushes the rest to the board view on the main thread. It also switches the board
 * between a folded and an unfolded layout. onViewCreated2 must run first: it takes the context,
 * vote action handler and vote model from the inherited presenter, binds the board's child views
 * and starts in the folded state. onVote is the central path, and onVoteToOption merges an option
 * update into the model's current content and then goes through onVote as a Local message. One
 * main-looper handler carries both the render posts and the delayed hide, and onDestroy drops
 * everything it queued.
 */
package com.app.audio.room.vote.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.room.vote.bridge.AnnouncementBoardPresenterHolder;
import app.audio.room.vote.bridge.RoomMsgDispatcher;
import app.audio.room.vote.bridge.VoteListPresenterBase;
import d.a.s.o.vote.presenter.VoteView;
import app.chance.LocaleUtil;
import app.net.request.UserAccountManager;
import app.feedback.ping.DeviceUtils;
import com.app.audio.room.vote.common.AnnouncementBoardStatus;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.audio.room.vote.view.AnnouncementBoardView;
import com.app.livesdk.R;
import com.app.view.AutoRtlImageView;

/**
 * Registered as the click listener of the board root and its content layout in onViewCreated2.
 */
public class AnnouncementBoardPresenter extends RoomMsgDispatcher implements View.OnClickListener {


    public View                   attachedView;
    public Context                context;
    public VoteListPresenterBase  voteActionHandler;
    public VoteView               voteModel;
    public AnnouncementBoardView  boardView;
    public ConstraintLayout       contentLayout, unfoldLayout, foldLayout;
    /**
     * Bound to the main looper, so a Runnable posted here runs on the UI thread whichever thread
     * calls onVote.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Queued 60 s after a vote stop and removed when a vote start or round stop arrives. It hides
     * only once a view is attached and the board was found.
     */
    public Runnable   hideRunnable = () -> {
        if (attachedView != null && boardView != null) {
            boardView.setVisibility(View.GONE);
        }
    };
    public ImageView       topIcon, unfoldIcon, foldIcon;
    public AutoRtlImageView lowLightView;
    /**
     * Built lazily on the first fold and set to null by clearUnfoldAnimation, so the next fold
     * builds it again and reads the locale again.
     */
    public AnimationSet     animationSet;

    /**
     * Does nothing until voteModel is set; past that check it uses the board's child views bound
     * in onViewCreated2.
     */
    public void updateStatus(AnnouncementBoardStatus status) {
        if (null == voteModel) {
            return;
        }
        boardView.setTimeLayout(status);
        if (status == AnnouncementBoardStatus.Unfold) {
            // Unfolding stops the moving highlight before the unfolded layout is shown.
            clearUnfoldAnimation();
            topIcon.setVisibility(View.VISIBLE);
            unfoldLayout.setVisibility(View.VISIBLE);
            foldLayout.setVisibility(View.GONE);
        } else {
            topIcon.setVisibility(View.GONE);
            foldLayout.setVisibility(View.VISIBLE);
            unfoldLayout.setVisibility(View.GONE);
            // Kept between folds, so folding again restarts the same set instead of building
            // another.
            if (null == animationSet) {
                animationSet = new AnimationSet(true);
                // Moves horizontally, relative to the parent width, from -0.5 to +1 (to -1 in an
                // Arabic locale), with no vertical motion. For example, in a 400 px parent it
                // moves from -200 px to +400 px, or to -400 px.
                TranslateAnimation toRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.5f, Animation.RELATIVE_TO_PARENT, LocaleUtil.isArabicLocale() ? -1f : 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                // Each pass lasts 2 s and starts over from the beginning until the animation is
                // cleared.
                toRight.setDuration(2000L);
                toRight.setRepeatCount(Animation.INFINITE);
                toRight.setRepeatMode(Animation.RESTART);
                animationSet.addAnimation(toRight);
            }
            if (null != lowLightView) {
                if (null != animationSet) {
                    lowLightView.startAnimation(animationSet);
                }
            }
        }
        // The model learns the new status only after the views have changed.
        voteModel.onAnnouncementStatus(status);
    }

    /**
     * Opens the vote list with the status of the model's current vote content and the board's tick
     * time. It returns quietly when the handler or the board is missing.
     */
    public final void submitVote() {
        if (null == voteActionHandler) {
            return;
        }
        if (null == boardView) {
            return;
        }
        voteActionHandler.showVoteList(voteModel.getVoteContent().getVoteActInfo().status, boardView.getTickTime());
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent content) {
        if (null == content) {
            return;
        }
        if (null == voteModel) {
            return;
        }
        // Ignores updates older than the content already held. For example, with a current time of
        // 100, an update at 90 is dropped and one at 100 or later is applied.
        if (voteModel.getVoteContent() != null && content.getTime() < voteModel.getVoteContent().getTime()) {
            return;
        }
        VoteMsgContent current = voteModel.getVoteContent();
        if (null == current) {
            return;
        }
        // Changes the model's own content object in place, so the model sees the new fields
        // without any set call.
        current.setTime(content.getTime());
        current.setmUid(content.getSuid());
        current.getVoteActInfo().actType = content.getAtype();
        current.setVoteUserInfoList(content.getVoteUserInfoList());
        // Local form skips the server-only list dismissal in onVote, and on a vote stop it does
        // not force Unfold.
        onVote(current, VoteMsgContentForm.Local);
    }

    /**
     * Clears only while an animation is attached to lowLightView. If none is attached,
     * animationSet is left as it is.
     */
    public final void clearUnfoldAnimation() {
        if (null != lowLightView && null != lowLightView.getAnimation()) {
            lowLightView.clearAnimation();
            animationSet = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that DeviceUtils reports as rapid are dropped before the id check.
        if (DeviceUtils.isRapidClick()) {
            return;
        }
        if (view.getId() == R.id.parent || view.getId() == R.id.cl_content) {
            submitVote();
        }
    }


    /**
     * The filters run in order: null, saved votes, and the stop of the last round (nowRound equal
     * to roundNumber). For example, with roundNumber 3 a round stop at nowRound 3 is ignored,
     * while one at nowRound 2 is shown as waiting for the next round.
     */
    @Override
    public void onVote(final VoteMsgContent msg, VoteMsgContentForm form) {
        if (null == msg) {
            return;
        }
        if (msg.isVoteSave()) {
            return;
        }
        if (msg.isRoundStop() && msg.getVoteActInfo().nowRound == msg.getVoteActInfo().roundNumber) {
            return;
        }
        // Cancels a pending hide, so a timer left from an earlier stop cannot hide a new vote or
        // round. This runs before the voteModel check.
        if (msg.isVoteStart() || msg.isRoundStop()) {
            handler.removeCallbacks(hideRunnable);
        }
        if (null == voteModel) {
            return;
        }

        // A Server message sent by another user closes this user's open vote list. It uses the
        // status of the content the model already holds and runs before the staleness check below.
        if (form == VoteMsgContentForm.Server) {
            if (!UserAccountManager.instance.getUserId().equals(msg.getmUid())) {
                if (null != voteActionHandler && null != voteModel.getVoteContent()) {
                    voteActionHandler.dismissVoteList(voteModel.getVoteContent().getVoteActInfo().status);
                }
            }
        }

        if (voteModel.getVoteContent() != null && msg.getTime() < voteModel.getVoteContent().getTime()) {
            return;
        }

        if (null == boardView) {
            return;
        }
        // Rendering is posted, so the board updates on the main thread after this method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                boardView.setVisibility(View.VISIBLE); //立即显示
                // The vote type is read from the model's content when the Runnable runs, not from
                // msg.
                int atype = voteModel.getVoteContent().getVoteActInfo().actType;
                boardView.updateVoteInfo(msg, atype);
            }
        });

        // After a stop the board stays visible for 60 000 ms, then hideRunnable hides it.
        if (msg.isVoteStop()) {
            if (form != VoteMsgContentForm.Local) { //收到服务器的停止，所以立马刷新为展开状态
                updateStatus(AnnouncementBoardStatus.Unfold);
            }
            handler.postDelayed(hideRunnable, 60 * 1000L);
        }

    }

    /**
     * Hides the board, stops the highlight, then removes every queued render post and hide from
     * the handler.
     */
    @Override
    public void onDestroy() {
        if (attachedView != null && boardView != null) {
            boardView.setVisibility(View.GONE);
        }
        clearUnfoldAnimation();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The fields from the presenter are set and the listener is added before any guard, so they
     * run on every call, even one that returns early.
     */
    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        context = presenter.getContext();
        voteActionHandler = presenter.fragment.getGiftSender();
        voteModel = presenter.getMusicPanel();
        // the room's vote messages (onVote, onVoteToOption) reach the board
        presenter.fragment.addUserListener(this);
        this.attachedView = view;
        if (null == context) {
            return;
        }
        if (view == null) {
            return;
        }
        // Returns when the board is already bound, so a second call does not bind child views or
        // click listeners again.
        if (boardView != null) {
            return;
        }
        // R.id.parent is also one of the two ids onClick accepts.
        boardView = view.findViewById(R.id.parent);
        if (boardView == null) {
            return;
        }
        contentLayout = boardView.findViewById(R.id.cl_content);
        // The board view casts its listener back to this holder to reach submitVote.
        boardView.setListener(new AnnouncementBoardPresenterHolder(this));
        topIcon = boardView.findViewById(R.id.iv_top);
        boardView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        unfoldLayout = boardView.findViewById(R.id.cl_unflod);
        unfoldIcon = boardView.findViewById(R.id.iv_unfold);
        foldIcon = boardView.findViewById(R.id.iv_fold);
        lowLightView = boardView.findViewById(R.id.low_light);
        // Both icons change the fold state and then render the model's current content again as a
        // Local message.
        unfoldIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStatus(AnnouncementBoardStatus.Unfold);
                onVote(voteModel.getVoteContent(), VoteMsgContentForm.Local);
            }
        });
        foldIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStatus(AnnouncementBoardStatus.Fold);
                onVote(voteModel.getVoteContent(), VoteMsgContentForm.Local);
            }
        });
        foldLayout = boardView.findViewById(R.id.cl_flod);
        // Starts folded, which also starts the highlight animation.
        updateStatus(AnnouncementBoardStatus.Fold);
    }

}
