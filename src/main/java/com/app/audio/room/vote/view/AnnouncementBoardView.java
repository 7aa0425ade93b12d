/*
 * Custom ConstraintLayout that shows a vote announcement: a scrolling title, a Chronometer for the
 * round time and a RecyclerView of vote items fed through VoteBoardListAdapter. updateVoteInfo
 * lays the board out for a round stop, a vote start or a vote stop, and setTimeLayout sets the
 * width of the top bar for the fold state. Clicks on the board and short taps on the list call the
 * presenter's submitVote through the listener. Child views are bound in onFinishInflate, so the
 * inflated layout must contain every id it looks up.
 */
package com.app.audio.room.vote.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.room.vote.bridge.AnnouncementBoardPresenterHolder;
import app.vote.layout.LayoutSizes;
import app.vote.listener.VoteTimerTickListener;
import com.app.audio.room.vote.adapter.VoteBoardListAdapter;
import com.app.audio.room.vote.common.AnnouncementBoardStatus;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.livesdk.R;

import java.util.List;

public class AnnouncementBoardView extends ConstraintLayout {
    public TextView             waitText, oppText, titleText;
    public ConstraintLayout     topLayout;
    public RecyclerView         recyclerView;
    public VoteBoardListAdapter adapter;

    /**
     * Time of the last ACTION_DOWN on the list, set back to 0 after each ACTION_UP.
     */
    public long lastTouchTime = 0L;
    /**
     * Returned by getTickTime and sent along with submitVote. This class only sets it back to 0,
     * on a stop and on detach.
     */
    public long tickTime      = 0L;
    /**
     * Keeps the chronometer base from being reset by each vote-start update while the timer runs.
     */
    public boolean  timerRunning = false;


    public long getTickTime() {
        return tickTime;
    }

    public AnnouncementBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnouncementBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both click paths cast this to AnnouncementBoardPresenterHolder, so any other BoardListener
     * would fail at the cast.
     */
    public BoardListener  listener;
    public Chronometer    timer;
    public View           boardLine, line;
    public TextView       bottomText;


    /**
     * Stops the timer and clears its state, so the next vote start after reattaching sets a fresh
     * base.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != timer) {
            timerRunning = false;
            tickTime = 0;
            timer.stop();
        }
    }

    /**
     * titleText and recyclerView are used right after lookup, so those two ids are required.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        waitText = findViewById(R.id.tv_wait);
        topLayout = findViewById(R.id.cl_top);
        oppText = findViewById(R.id.tv_opp);
        timer = findViewById(R.id.tv_time);
        boardLine = findViewById(R.id.board_line);
        line = findViewById(R.id.line);
        bottomText = findViewById(R.id.tv_bottom_text);
        recyclerView = findViewById(R.id.rl_list);
        titleText = findViewById(R.id.tv_title);

        // The marquee scrolls only when the text is single-line, selected and focusable. A repeat
        // limit of -1 means it repeats without end.
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setSingleLine(true);
        titleText.setSelected(true);
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.setMarqueeRepeatLimit(-1);//设置跑马灯循环次数
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        adapter = new VoteBoardListAdapter();
        recyclerView.setAdapter(adapter);
        // A later setOnClickListener on this board, such as the presenter's, replaces this
        // listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    ((AnnouncementBoardPresenterHolder) listener).presenter.submitVote();
                }
            }
        });
        // The list takes touches, so a short tap is treated as a board click. No event is
        // consumed; all events pass through, so scrolling and flinging still work.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // For example, DOWN at 1000 ms and UP at 1250 ms while the list is idle is 250 ms
                // (within 300), so submitVote is called. An UP at 1400 ms does nothing.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchTime = System.currentTimeMillis();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - lastTouchTime <= 300
                            && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        if (null != listener) {
                            ((AnnouncementBoardPresenterHolder) listener).presenter.submitVote();
                        }
                    }
                    lastTouchTime = 0L;
                    return false;
                }
                return false;
            }
        });
    }

    public void setListener(BoardListener listener) {
        this.listener = listener;
    }

    /**
     * Unfold uses LayoutSizes.width and any other status uses LayoutSizes.height. It changes the
     * params object in place and makes no layout request itself.
     */
    public void setTimeLayout(AnnouncementBoardStatus status) {
        if (null == topLayout) {
            return;
        }
        if (null == topLayout.getLayoutParams()) {
            return;
        }
        // LayoutParams here is ConstraintLayout's nested type, because this class extends
        // ConstraintLayout.
        if (!(topLayout.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) topLayout.getLayoutParams();
        if (status == AnnouncementBoardStatus.Unfold) {
            layoutParams.width = LayoutSizes.width;
        } else {
            layoutParams.width = LayoutSizes.height;
        }

    }

    /**
     * Declares no methods and is only used as a type for the listener.
     */
    public interface BoardListener {
    }

    /**
     * Only round stop, vote start and vote stop change the board. A message in any other state
     * leaves it as it is.
     */
    public void updateVoteInfo(VoteMsgContent msg, int mVoteType) {
        if (msg == null || recyclerView == null) {
            return;
        }
        if (msg.isRoundStop()) {
            timerRunning = false;
            tickTime = 0;
            timer.stop();
            titleText.setText(msg.getVoteActInfo().title);
            recyclerView.setVisibility(View.GONE);
            boardLine.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // Shows the next round out of the total. For example, nowRound 1 with roundNumber 3
            // gives "2/3".
            String text = ((msg.getVoteActInfo().nowRound + 1) + "/" + msg.getVoteActInfo().roundNumber);
            waitText.setText(getContext().getString(R.string.vote_next_round, text));
            waitText.setVisibility(View.VISIBLE);
            bottomText.setVisibility(GONE);

        } else if (msg.isVoteStart()) {
            bottomText.setText(R.string.vote_announcement_board_vote);
            bottomText.setVisibility(VISIBLE);
            oppText.setText(getContext().getString(R.string.vote_voting_opp, msg.getVoteActInfo().voteNumber));
            titleText.setText(msg.getVoteActInfo().title);
            if (!timerRunning) {
                timerRunning = true;
                // The base is set to now minus the seconds since the round started (roundStartTime, in
                // s), so the display continues from that point. For example, 45 s makes it start at 00:45.
                timer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() / 1000 - msg.getVoteActInfo().roundStartTime) * 1000);
                timer.setOnChronometerTickListener(new VoteTimerTickListener(this));
                timer.start();
            }
            waitText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            boardLine.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            List<VoteItemInfo> voteUserInfoList = msg.getVoteUserInfoList();
            int status = msg.getVoteActInfo().status;
            // A null list keeps the rows already shown, while an empty list clears them. The
            // adapter's own list is refilled rather than replaced.
            if (voteUserInfoList != null) {
                adapter.items.clear();
                adapter.items.addAll(voteUserInfoList);
                adapter.status = status;
                adapter.voteType = mVoteType;
                adapter.notifyDataSetChanged();
            }
        } else if (msg.isVoteStop()) {
            timerRunning = false;
            tickTime = 0;
            bottomText.setVisibility(View.VISIBLE);
            timer.stop();
            bottomText.setText(R.string.vote_announcement_board_vote_result);
            titleText.setText(msg.getVoteActInfo().title);
            waitText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            boardLine.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            List<VoteItemInfo> voteUserInfoList = msg.getVoteUserInfoList();
            int status = msg.getVoteActInfo().status;
            if (voteUserInfoList != null) {
                adapter.items.clear();
                adapter.items.addAll(voteUserInfoList);
                adapter.status = status;
                adapter.voteType = mVoteType;
                adapter.notifyDataSetChanged();
            }
        }
    }

}
