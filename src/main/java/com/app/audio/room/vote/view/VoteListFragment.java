/*
 * Bottom dialog that lists the options of a room vote, shows the round title and a running timer,
 * and gives admins and owners the buttons that move the vote along. onCreate copies the session,
 * round and status out of the vote content held by roomContext, so roomContext must be assigned
 * before the fragment is created; without vote info the dialog dismisses itself. onViewCreated
 * binds the views and then calls updateVoteButtons and initData, which set the buttons, timer and
 * prompt from the vote state and start paged loading through loadVoteList. refreshVoteInfo
 * re-reads the ids from the shared voteMessage and repeats that cycle. The round buttons open
 * confirm dialogs whose listeners, or sendVoteAction, submit the chosen action.
 */
package com.app.audio.room.vote.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.vote.adapter.VoteListAdapter;
import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.audio.room.vote.configuration.view.VoteConfigureFra;
import com.app.audio.room.vote.configuration.view.VoteRuleFra;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.common.http.HttpManager;
import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;
import com.app.user.login.view.ui.FrameRotateAnimationView;

import app.room.chat.listener.ChatFraAccessor;
import app.vote.model.VoteItemList;
import app.vote.listener.ConfirmDialogListener;
import app.vote.listener.ConfirmRefreshDialogListener;
import app.vote.listener.VoteSubmitCallback;
import app.audio.room.vote.bridge.VoteHistoryPresenterBase;
import app.audio.room.vote.net.VoteHistoryDetailRequest;
import app.audio.room.vote.net.VoteOptionListRequest;
import app.core.base.util.DensityUtil;
import feed.ResultCallback;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.feedback.ping.DeviceUtils;
import app.ui.dialog.MemoryDialog;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most fields are public, and the static helpers refreshVoteInfo and sendVoteAction read or write
 * them as well as the instance methods.
 */
public class VoteListFragment extends BaseDialogFra implements View.OnClickListener, VoteListAdapter.ActionListener {

    /**
     * Must be set by the creator before onCreate; it supplies the vote content, the room key, the
     * mic users and the fragment manager this dialog uses.
     */
    public ChatFraAccessor roomContext;
    /**
     * The same vote content object the music panel holds; the button layout, timer and prompt are
     * all derived from its act info.
     */
    public VoteMsgContent voteMessage;
    public ConstraintLayout roundControlsLayout;
    public TextView roundText, endVoteSessionText, endCurrentRoundText, votePromptText;
    public ConstraintLayout currentVoteLayout;
    public ImageView ruleButton, historyButton;

    /**
     * The round, session id and status are copied from the act info in onCreate and again in
     * refreshVoteInfo; loadVoteList and sendVoteAction read these copies rather than voteMessage.
     */
    public int currentRoundIndex;
    public int voteSessionId;
    public String roomCode;
    /**
     * Filled from the act info's voteType and passed to the adapter constructor; defaults to 1.
     */
    public int totalRounds = 1;
    public int voteStatus;
    public List<VoteItemInfo> voteItems = new ArrayList<>();
    /**
     * Starts as Visitor, so the round controls stay hidden unless a caller sets an admin or owner
     * role before the view is created or before refreshVoteInfo runs.
     */
    public int userRole = RoomUserRole.Visitor.getRole();
    public int voteActionStep = 1;//1下一轮投票 2结束本轮投票 3结束全部投票 4重新开始投票
    /**
     * 1-based page of the option list; page 1 replaces the list and higher pages append to it.
     */
    public int pageIndex = 1;
    public Chronometer voteTimer;
    public VoteRuleFra ruleFragment;
    public ConstraintLayout ruleFragmentContainer;
    public RecyclerView voteListView;
    public VoteListAdapter voteAdapter;
    /**
     * Milliseconds already elapsed when the timer starts; initData sets the chronometer base that
     * far in the past.
     */
    public long voteTimerBase;

    public View rootView;

    /**
     * True while a list request is in flight; it blocks overlapping loads and load-more triggers.
     */
    public AtomicBoolean loadingFlag = new AtomicBoolean();
    public View progressView = null;
    public FrameRotateAnimationView progressIcon = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_top_style_dialog);
        // Each link of the chain is null-checked except getVoteContent, which is assumed non-null
        // once the music panel exists.
        if (roomContext != null && roomContext.getMusicPanel() != null && roomContext.getMusicPanel().getVoteContent().getVoteActInfo() != null) {
            voteMessage = roomContext.getMusicPanel().getVoteContent();
            voteSessionId = voteMessage.getVoteActInfo().actId;
            currentRoundIndex = voteMessage.getVoteActInfo().nowRound;
            totalRounds = voteMessage.getVoteActInfo().voteType;
            roomCode = roomContext.getRoomKey();
            voteStatus = voteMessage.getVoteActInfo().status;
            int voteDuration = voteMessage.getVoteActInfo().voteNumber;
        } else {
            // Without vote info there is nothing to show, so the dialog asks to close; initData
            // also dismisses when roomCode is still empty.
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_vote_list, container);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // A transparent background lets the layout's own shape show; the window is then pinned to
        // the bottom at full width and a fixed 500 dp height, and enters with the bottom-to-top
        // animation.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomToTopAnim;
        params.height = DensityUtil.dp2px(500.0F);
        window.setAttributes(params);
    }

    public static final int INIT_VALUE = 0;

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Uses the view stored by onCreateView rather than the parameter; both are the same
        // inflated layout.
        if (this.rootView != null) {
            voteListView = this.rootView.findViewById(R.id.recycler_list);
            ruleButton = this.rootView.findViewById(R.id.iv_rule);
            historyButton = this.rootView.findViewById(R.id.iv_history_list);
            voteTimer = this.rootView.findViewById(R.id.tv_vote_lasttime);
            TextView optionsText = this.rootView.findViewById(R.id.tv_opp);
            roundText = this.rootView.findViewById(R.id.tv_round);
            // A marquee only scrolls while the TextView is single-line and selected; a repeat
            // limit of -1 repeats it without end.
            roundText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            roundText.setSingleLine(true);
            roundText.setSelected(true);
            roundText.setFocusable(true);
            roundText.setFocusableInTouchMode(true);
            roundText.setMarqueeRepeatLimit(-1);
            roundControlsLayout = this.rootView.findViewById(R.id.cl_setting);
            endVoteSessionText = this.rootView.findViewById(R.id.tv_end_voting);
            endCurrentRoundText = this.rootView.findViewById(R.id.tv_end_round);
            votePromptText = this.rootView.findViewById(R.id.tv_vote_round);
            currentVoteLayout = this.rootView.findViewById(R.id.vl_opp);
            ruleFragmentContainer = this.rootView.findViewById(R.id.fl_configurate_rule);
            // The loading overlay and its rotating icon are looked up together, so progressIcon is
            // set whenever progressView is.
            progressIcon = (progressView = this.rootView.findViewById(R.id.loading)).findViewById(R.id.img_icon1);
            ruleButton.setOnClickListener(this);
            historyButton.setOnClickListener(this);
            endVoteSessionText.setOnClickListener(this);
            endCurrentRoundText.setOnClickListener(this);
            voteListView.setLayoutManager(new LinearLayoutManager(getContext()));
            // With no item animator, refreshes through notifyDataSetChanged redraw without change
            // animations.
            voteListView.setItemAnimator(null);
            // The adapter gets the round count and status as they stand now; refreshVoteInfo later
            // updates only its status.
            voteAdapter = new VoteListAdapter(totalRounds, voteStatus);
            voteAdapter.listener = this;
            voteListView.setAdapter(voteAdapter);

            updateVoteButtons();
        }
        // Fills the title, timer and prompt and starts the first page load.
        initData();
    }

    /**
     * Picks the label of the main round button and the value of voteActionStep from the vote
     * state, and shows the separate end-voting button only while more rounds remain. Example: a
     * running vote with roundNumber 5 and nowRound 2 gives step 2 with both buttons; at nowRound 5
     * it gives step 3 and only the main button, labelled end voting. A stopped round at 2 of 5
     * gives step 1 (next round), and a stopped vote gives step 4 (new vote). Non-admins just get
     * the layout hidden.
     */
    public final void updateVoteButtons() {
        if (voteMessage == null || voteMessage.getVoteActInfo() == null) {
            return;
        }
        if (!isAdminOrOwner()) {
            roundControlsLayout.setVisibility(View.GONE);
            return;
        }
        roundControlsLayout.setVisibility(View.VISIBLE);
        if (voteMessage.isVoteStart()) {
            if (voteMessage.getVoteActInfo().roundNumber == voteMessage.getVoteActInfo().nowRound) {
                endCurrentRoundText.setText(R.string.vote_end_voting);
                endVoteSessionText.setVisibility(View.GONE);
                voteActionStep = 3;
            } else {
                voteActionStep = 2;
                endCurrentRoundText.setText(R.string.vote_end_round);
                endVoteSessionText.setText(R.string.vote_end_voting);
                endVoteSessionText.setVisibility(View.VISIBLE);
            }
            endCurrentRoundText.setVisibility(View.VISIBLE);
        } else if (voteMessage.isRoundStop()) {
            if (voteMessage.getVoteActInfo().roundNumber == voteMessage.getVoteActInfo().nowRound) {
                endCurrentRoundText.setText(R.string.vote_end_voting);
                voteActionStep = 3;
                endVoteSessionText.setVisibility(View.GONE);
            } else {
                voteActionStep = 1;
                endVoteSessionText.setText(R.string.vote_end_voting);
                endVoteSessionText.setVisibility(View.VISIBLE);
                endCurrentRoundText.setText(R.string.vote_end_next);
            }
            endCurrentRoundText.setVisibility(View.VISIBLE);
        } else if (voteMessage.isVoteStop()) {
            voteActionStep = 4;
            endVoteSessionText.setVisibility(View.GONE);
            endCurrentRoundText.setText(R.string.vote_end_new);
            endCurrentRoundText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the admin and owner roles may drive rounds; any other role, including the default
     * Visitor, gives false.
     */
    public final boolean isAdminOrOwner() {
        return userRole == RoomUserRole.Admin.getRole()
                || userRole == RoomUserRole.Owner.getRole();
    }


    /**
     * Rebuilds the state-dependent parts of the view: the title with round progress, the timer,
     * the prompt, the first page of items and the load-more listener. Example: a title Best song
     * at round 2 of 5 reads Best song(2/5); an empty title leaves the text as it was.
     */
    public final void initData() {
        if (TextUtils.isEmpty(roomCode)) {
            dismiss();
            return;
        }
        if (voteMessage == null || voteMessage.getVoteActInfo() == null) {
            return;
        }
        String cardName = voteMessage.getVoteActInfo().title;
        int currentRound = voteMessage.getVoteActInfo().nowRound;
        int totalRound = voteMessage.getVoteActInfo().roundNumber;
        if (!TextUtils.isEmpty(cardName)) {
            roundText.setText(new StringBuilder().append(cardName).append("(").append(currentRound).append("/").append(totalRound).append(")").toString());
        }
        // Between rounds the timer freezes. Non-admins see which round comes next, for example 3/5
        // when nowRound is 2 of 5, while admins get the buttons instead of the prompt.
        if (voteMessage.isRoundStop()) {
            voteTimer.stop();
            if (!isAdminOrOwner()) {
                String round = (voteMessage.getVoteActInfo().nowRound + 1) + "/" + voteMessage.getVoteActInfo().roundNumber;
                votePromptText.setText(getContext().getString(R.string.vote_next_round, round));
                voteTimer.setVisibility(View.GONE);
                currentVoteLayout.setVisibility(View.VISIBLE);
            } else {
                currentVoteLayout.setVisibility(View.GONE);
            }
        } else if (voteMessage.isVoteStop()) {
            voteTimer.stop();
            currentVoteLayout.setVisibility(View.GONE);
        } else {
            // Running vote: the base is now minus voteTimerBase, so with voteTimerBase 0 the
            // display counts up from zero and with 30000 it starts at 30 seconds. Each tick
            // reformats the elapsed time through AppUtils.formatDuration.
            voteTimer.setVisibility(View.VISIBLE);
            currentVoteLayout.setVisibility(View.VISIBLE);
            voteTimer.setBase(SystemClock.elapsedRealtime() - voteTimerBase);
            voteTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    long times = SystemClock.elapsedRealtime() - chronometer.getBase();
                    voteTimer.setText(AppUtils.formatDuration(times));
                }
            });
            voteTimer.start();
            // The prompt shows the act info's voteNumber through the vote_voting_opp format
            // string.
            votePromptText.setText(getContext().getString(R.string.vote_voting_opp, voteMessage.getVoteActInfo().voteNumber));
        }
        loadVoteList();

        // initData can run again through refreshVoteInfo, so old scroll listeners are removed
        // before a new one is added; otherwise each run would add another page trigger.
        voteListView.clearOnScrollListeners();
        // A stopped vote loads history details without paging, so no load-more listener is
        // attached.
        if (!voteMessage.isVoteStop()) {
            voteListView.addOnScrollListener(new OnLoadMore() {
                @Override
                public void onLoadMore() {
                    // The page only advances when no request is running; a failed load later steps
                    // it back.
                    if (!loadingFlag.get()) {
                        pageIndex++;
                        loadVoteList();
                    }
                }
            });
        }
    }

    // Loads the current page of vote items; a stopped vote loads its history details instead.
    public final void loadVoteList() {
        if (loadingFlag.get()) {
            return;
        }
        // Set before the request is built; the callback clears it.
        loadingFlag.set(true);

        ResultCallback voteCallback = new ResultCallback() {
            @Override
            public void onResult(int status, Object result) {
                // If the activity is gone, the callback drops the result and returns.
                if (!VoteListFragment.this.isActivityAlive()) {
                    return;
                }
                loadingFlag.set(false);
                // Status 1 counts as success; the list update is posted to mBaseHandler instead of
                // running inside the callback.
                if (status == 1) {
                    mBaseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<VoteItemInfo> items = null;
                            // The result may be a VoteItemList wrapper or a bare list; any other
                            // type leaves items null and nothing is appended.
                            if (result instanceof VoteItemList) {
                                VoteItemList itemList = (VoteItemList) result;
                                if (itemList != null) {
                                    items = itemList.items;
                                }
                            } else if (result instanceof List) {
                                items = (List<VoteItemInfo>) result;
                            }
                            // Page 1 means a fresh load or a refresh, so earlier items are dropped
                            // before the new page is appended.
                            if (pageIndex == 1 && voteItems.size() > 0) {
                                voteItems.clear();
                            }
                            if (items != null) {
                                voteItems.addAll(items);
                                voteAdapter.items = voteItems;
                                voteAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        };

        // Request parameters are copied from the fields when the request is built, so later field
        // changes do not alter a request already sent.
        String roomKey = roomCode;
        int actId = voteSessionId;
        int roundId = currentRoundIndex;
        int status = voteStatus;
        int page = pageIndex;
        // A stopped vote asks for the history details of the current session and round with no
        // page number; otherwise the option list is requested for the current page.
        if (status == VoteStatus.STOP.getValue()) {
            VoteHistoryDetailRequest request = new VoteHistoryDetailRequest(roomKey, "2", actId, roundId, voteCallback);
            HttpManager.getInstance().sendMessage(request);
        } else {
            VoteOptionListRequest request = new VoteOptionListRequest(
                    voteCallback,
                    roomKey,
                    actId + "",
                    roundId + "",
                    page
            );
            HttpManager.getInstance().sendMessage(request);
        }
    }

    /**
     * Re-syncs the fragment with voteMessage: the timer restarts from zero, paging returns to page
     * 1, and session, round and status are copied again. Then the buttons, the view state and the
     * adapter status are refreshed. Does nothing when there is no act info.
     */
    public static void refreshVoteInfo(VoteListFragment fragment) {
        if (fragment.voteMessage == null || fragment.voteMessage.getVoteActInfo() == null) {
            return;
        }
        fragment.voteTimerBase = 0;
        fragment.pageIndex = 1;
        fragment.voteSessionId = fragment.voteMessage.getVoteActInfo().actId;
        fragment.currentRoundIndex = fragment.voteMessage.getVoteActInfo().nowRound;
        fragment.voteStatus = fragment.voteMessage.getVoteActInfo().status;
        fragment.updateVoteButtons();
        // initData reloads page 1, and the old items are cleared when that page arrives.
        fragment.initData();
        if (fragment.voteAdapter != null) {
            fragment.voteAdapter.status = fragment.voteMessage.getVoteActInfo().status;
            fragment.voteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog takes the style set in onCreate through getTheme and closes on back press or
        // on a touch outside it.
        Dialog dialog = new MemoryDialog(requireContext(), getTheme());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Taps that DeviceUtils reports as too rapid are dropped, so a quick repeat does not act
        // twice.
        if (DeviceUtils.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.iv_rule) {
            ruleFragmentContainer.setVisibility(View.VISIBLE);
            // The rule page is created once and reused. Its close listener hides the container and
            // removes the page, and the next tap adds the same instance again.
            if (ruleFragment == null) {
                VoteRuleFra.RuleCloseListener closeListener = new VoteRuleFra.RuleCloseListener() {
                    @Override
                    public void onRuleClosed() {
                        ruleFragmentContainer.setVisibility(View.GONE);
                        // Commits allow state loss, so a tap after the state is saved still shows
                        // or closes the rule page.
                        getChildFragmentManager().beginTransaction().remove(ruleFragment).commitAllowingStateLoss();
                    }
                };
                VoteRuleFra ruleFra = new VoteRuleFra();
                ruleFra.listener = closeListener;
                ruleFra.ruleType = VoteRuleFra.RuleType.USER;
                ruleFragment = ruleFra;
            }
            getChildFragmentManager().beginTransaction().replace(R.id.fl_configurate_rule, ruleFragment).commitAllowingStateLoss();
        } else if (v.getId() == R.id.iv_history_list) {
            // History is shown by the room's gift cache object only when it implements
            // VoteHistoryPresenterBase; otherwise the tap does nothing.
            if (roomContext != null && roomContext.fragment.getGiftCache() instanceof VoteHistoryPresenterBase) {
                roomContext.fragment.getGiftCache().showVoteHistory();
            }
        } else if (v.getId() == R.id.tv_end_voting) {
            showEndAllDialog();
        } else if (v.getId() == R.id.tv_end_round) {
            // The main round button acts on voteActionStep as updateVoteButtons last set it.
            if (voteActionStep == 1) {
                // Starting the next round needs at least two users on the mic; with fewer, a toast
                // is shown instead. The title names the next round, for example 3/5 after round 2
                // of 5, and ConfirmRefreshDialogListener handles the answer.
                if (roomContext != null && roomContext.getRoomDataStore() != null && roomContext.getRoomDataStore().getMicUsers() != null && roomContext.getRoomDataStore().getMicUsers().size() >= 2) {
                    String round = (voteMessage.getVoteActInfo().nowRound + 1) + "/" + voteMessage.getVoteActInfo().roundNumber;
                    String content = AppContext.application.getString(R.string.vote_start_next, round);
                    String rightText = AppContext.application.getString(R.string.yes);
                    TwoButtonWithTitleDialog.ButtonListener listener = new ConfirmRefreshDialogListener(this);
                    TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
                    param.title = content;
                    param.content = null;
                    param.firstButtonContent = null;
                    param.secondButtonContent = rightText;
                    TwoButtonWithTitleDialog twoButtonDialog = new TwoButtonWithTitleDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("param", param);
                    twoButtonDialog.setData(args);
                    twoButtonDialog.listener = listener;
                    twoButtonDialog.showDialog(getFragmentManager(), "startNextDialog");
                } else {
                    ToastUtils.showResToast(getActivity(), R.string.mic_less_than_two, Toast.LENGTH_SHORT);
                }
            } else if (voteActionStep == 2) {
                if (voteMessage == null || voteMessage.getVoteActInfo() == null) {
                    return;
                }
                // The title for ending the current round shows the current round and the timer's
                // current text; ConfirmDialogListener handles the answer.
                String round = voteMessage.getVoteActInfo().nowRound + "/" + voteMessage.getVoteActInfo().roundNumber;
                String content = AppContext.application.getString(R.string.vote_end_last, round, voteTimer.getText().toString());
                String rightText = AppContext.application.getString(R.string.yes);
                TwoButtonWithTitleDialog.ButtonListener listener = new ConfirmDialogListener(this);
                TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
                param.title = content;
                param.content = null;
                param.firstButtonContent = null;
                param.secondButtonContent = rightText;
                TwoButtonWithTitleDialog twoButtonDialog = new TwoButtonWithTitleDialog();
                Bundle args = new Bundle();
                args.putSerializable("param", param);
                twoButtonDialog.setData(args);
                twoButtonDialog.listener = listener;
                twoButtonDialog.showDialog(getFragmentManager(), "endAllDialog");
            } else if (voteActionStep == 3) {
                showEndAllDialog();
            } else if (voteActionStep == 4) {
                // Step 4 closes this dialog and opens the vote configuration on the room's
                // fragment manager, so roomContext must be non-null here.
                dismiss();
                VoteConfigureFra configurator = new VoteConfigureFra();
                configurator.voteController = roomContext;
                configurator.show(roomContext.getFragmentManager(), "voteConfigure");
            }
        }
    }

    /**
     * Confirm dialog for ending the whole vote; when the dialog calls the listener's onDismiss,
     * action type 2 is sent through sendVoteAction.
     */
    public final void showEndAllDialog() {
        String content = AppContext.application.getString(R.string.vote_end_all_hint);
        String rightText = AppContext.application.getString(R.string.yes);
        TwoButtonWithTitleDialog.ButtonListener listener = new TwoButtonWithTitleDialog.ButtonListener() {
            @Override
            public void onDismiss() {
                sendVoteAction(VoteListFragment.this, 2);
            }
        };
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = content;
        param.content = null;
        param.firstButtonContent = null;
        param.secondButtonContent = rightText;
        TwoButtonWithTitleDialog twoButtonDialog = new TwoButtonWithTitleDialog();
        Bundle args = new Bundle();
        args.putSerializable("param", param);
        twoButtonDialog.setData(args);
        twoButtonDialog.listener = listener;
        twoButtonDialog.showDialog(getFragmentManager(), "endAllDialog");
    }

    /**
     * Shows the loading spinner and sends the action for the current session and round.
     * VoteSubmitCallback handles the reply. With no room key nothing is shown or sent.
     */
    public static void sendVoteAction(VoteListFragment fragment, int actionType) {
        if (TextUtils.isEmpty(fragment.roomCode)) {
            return;
        }
        // The spinner is shown only when the loading view was found.
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.VISIBLE);
            fragment.progressIcon.setVisibility(View.VISIBLE);
            fragment.progressIcon.start();
        }
        VoteSubmitCallback callBack = new VoteSubmitCallback(fragment, actionType);
        // Session and round ids go out as strings, taken from the fields copied in onCreate or
        // refreshVoteInfo.
        AppUtils.sendSubmitRequest(callBack, fragment.roomCode, fragment.voteSessionId + "", fragment.currentRoundIndex + "", actionType);
    }

}
