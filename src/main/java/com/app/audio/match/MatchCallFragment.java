/*
 * Drives an audio random-match screen through its matching, matched, in-call, call-ended and error
 * states. startMatching shows the matching page and asks the presenter for a random match. The
 * MatchView callbacks then move the state forward: onMatchStart, onMatchSuccess, onShowIdentity,
 * onCallStart, onCallEnd, onCountdownEnd and onMatchFailed. These callbacks fill shared fields
 * such as matchId, roomId, otherUserId, the timestamps and mMatchState, which the click handlers
 * and tracking calls read. Each match creates an IM state machine registered on EventBus and a
 * MatchPollingHelper session holding the audio player. stopImStateMachine and releaseCallSession
 * tear these down on failure, call end, close and view destruction, while showPage switches the
 * visible layout groups for each MatchUIStyle.
 */
package com.app.audio.match;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.bean.TagInfo;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.common.mvp.BasePresenterFra;
import com.app.audio.common.report.ReportType;
import com.app.audio.match.bean.MatchStartBean;
import com.app.audio.match.msg.MatchCallEndMsg;
import com.app.audio.match.msg.MatchCallStartMsg;
import com.app.audio.match.msg.MatchShowIdentityMsg;
import com.app.audio.match.msg.MatchSuccessMsg;
import com.app.audio.match.point.MatchActEnum;
import com.app.audio.match.view.MatchTagView;
import com.app.audio.match.view.MatchUserStyle;
import com.app.audio.match.view.MatchUserView;
import com.app.audio.tag.TagAdapter;
import com.app.audio.tag.TagViewModel;
import com.app.audio.view.RecommendListView;
import com.app.common.http.HttpManager;
import com.app.letter.view.chat.ReportInfoBean;
import com.app.livesdk.R;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.vcall.dimensutils.NineBeamMode;
import com.app.view.AutoRtlImageView;
import com.app.view.LowMemImageView;
import com.app.view.ServerFrescoImage;
import com.ralviria.recordlib.service.core.BeamClient;
import com.ralviria.recordlib.service.model.processor.CommonIMLive;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.video.chat.stats.IMStats;

import app.net.request.UserAccountManager;
import app.chat.send.ChatRoomState;
import match.call.AspectRatioLayoutListener;
import match.call.MatchCallTask;
import match.call.MatchPublicDialogListener;
import match.holder.IntHolder;
import match.message.MatchImStateMachine;
import match.message.MatchListenerHolder;
import match.presenter.MatchPollingHelper;
import match.presenter.MatchPresenter;
import match.presenter.MatchPresenterBase;
import match.presenter.MatchView;
import match.presenter.RtcVolumeListener;
import match.presenter.VCallCallbackAdapter;
import app.core.audio.match.session.CallSession;
import app.core.audio.match.session.CallSessionImpl;
import app.tag.listener.TagConsumerPoster;
import lib.app.tag.listener.submit.TagSubmitRequest;
import feed.ResultCallback;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.chance.AppServiceImpl;
import app.chance.CountdownTimer;
import app.chance.ModuleBridge;
import live.vcall.player.VcallAudiencePlayer;
import app.crash.PrefsHelper;
import app.feedback.ping.DeviceUtils;
import app.common.helper.CommonHelper;
import de.greenrobot.event.EventBus;
import app.common.helper.AppUtils;

import java.util.ArrayList;

/**
 * 匹配通话页
 */
public class MatchCallFragment extends BasePresenterFra<MatchPresenterBase> implements View.OnClickListener, MatchView, MatchUserView.ActionListener, MatchTagView.OperateListener {

    /**
     * Only compared against in resetMatchState before clearing the selected tags.
     */
    public static final int ZERO_VALUE = 0;

    // 剩余匹配次数
    public int mRemainMatchTimes;

    // 标签系统数据
    public ArrayList<TagInfo> mSelectedTagInfo = new ArrayList<>();

    // 是否是公开匹配
    public boolean isPubMatch = false;

    // 匹配中
    public ConstraintLayout layoutMatching;

    // 匹配失败提示
    public TextView matchFailedView;

    // 气泡对象
    public BarrageView barrage;

    // 气泡消息类型
    private static final int POLL_TASK_HANDLER_WHAT = 1;

    /**
     * Restarts matching when tapped; blocked with a toast once mRemainMatchTimes is zero or less.
     */
    public TextView txtContinue;
    /**
     * Shows the remaining match count on the ERROR and CALLEND pages.
     */
    public TextView txtRemainTimes;

    // 匹配提示文案
    public TextView showBubble;

    // 返回按钮
    public AutoRtlImageView imgTop;

    // 底部操作容器
    public ConstraintLayout matchingBottomLayout;

    // 顶部按钮中间标题
    public TextView tvTop;

    // 举报按钮
    public LowMemImageView lvReport;

    /**
     * Visible only on the CALLEND page; hidden by every other showPage branch.
     */
    public ConstraintLayout layoutMatchEnd;
    /**
     * Visible only on the MATCHSUCCESS page.
     */
    public ConstraintLayout layoutMatchSucc;
    //标签view
    public MatchTagView matchTagView;

    /**
     * Passed as the last argument to every trackVoiceMatch call. onMatchStart sets it to 2.
     * updateCountdown sets it to 3 when the match is public and the identity is known, and to 1
     * otherwise.
     */
    public int mMatchState = 2;

    /**
     * Shows the matched user in the UNDISCLOSE, PUBLIC or FOLLOW style; reset to UNDISCLOSE with
     * empty face and name on the matching, error and success pages.
     */
    public MatchUserView userView;
    // 当前页面状态
    public MatchUIStyle currentUIStyle = MatchUIStyle.MATCHING;

    /**
     * Cleared on each page switch and hidden once updateCountdown hands over to the chronometer.
     */
    public TextView tvTimeCountDown;

    /**
     * Counts up the call time once the match turns public; resetCountdown stops and hides it.
     */
    public Chronometer tvChronometerTimeCountDown;

    /**
     * Hidden by every showPage branch that touches it.
     */
    public LowMemImageView lvMatching;
    public ServerFrescoImage ivMatching;
    /**
     * Inflated once and cached, so a recreated view hierarchy reuses the same views and listeners.
     */
    public View view;
    public LowMemImageView btnMute;
    public LowMemImageView btnClose;
    public LowMemImageView btnSpeak;
    /**
     * Set on match success. resetMatchState does not clear it, so the report button still has a
     * target on the call-ended page. reportUser does nothing while it is empty.
     */
    public String otherUserId = "";

    /**
     * Set in onMatchStart. onMatchSuccess drops any message whose match id differs, which filters
     * out results from earlier matches.
     */
    public String matchId = "";
    /**
     * Set on match success and cleared by resetMatchState. onCallStart and onCallEnd ignore other
     * rooms, and onCountdownEnd ignores a timeout while it is non-empty.
     */
    public String roomId = "";
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    // 通话总时长（秒），用于计算计时起点
    public long callTotalSeconds;

    // 标签适配器
    public TagAdapter mTagAdapter;

    /**
     * Holds the room id, session, player, poll handler and mute flag for the current call. Filled
     * in onMatchSuccess and emptied by releaseCallSession.
     */
    public MatchPollingHelper mMatchPoll = new MatchPollingHelper();

    // 公开身份入口
    public TextView txtPublicIdentify;

    /**
     * submitSelectedTags returns without sending anything while this is null.
     */
    public TagViewModel mTagViewModel;

    // 匹配对象公开的身份信息
    public MatchShowIdentityMsg mMatchAnchorId;

    // 匹配开始时间
    public long beginMatchTime;
    // 通话开始时间
    public long startCallTime;

    /**
     * Milliseconds from beginMatchTime to success or timeout. It is zeroed in onMatchStart and
     * reported when the back button is tapped.
     */
    public long matchDuration;

    /**
     * Milliseconds from startCallTime until call end or close; 0 if the call never started.
     */
    public long callTime;

    // 通话计时器
    public CountdownTimer sysTimer;
    /**
     * Every timer here is cancelled and the list emptied by clearTimer. sysTimer only supplies the
     * remaining time in updateCountdown.
     */
    public ArrayList<CountdownTimer> mTimerList = new ArrayList<>();

    // 匹配创建，开始匹配后返回的匹配时间
    public long matchTime;

    /**
     * Recreated on every onMatchStart after the previous one is unregistered and released.
     * stopImStateMachine sets it back to null.
     */
    public MatchImStateMachine imStateMachine;

    /**
     * The presenter is added in onCreate and removed in onDestroy. The same holder is handed to
     * each new state machine, so the presenter survives machine replacement.
     */
    public MatchListenerHolder imListener = new MatchListenerHolder();

    // 通话开始消息
    public MatchCallStartMsg mCallStartMsg;

    /**
     * The presenter is assigned here so that it exists before onCreate adds it to imListener.
     */
    public MatchCallFragment() {
        presenter = new MatchPresenter();
    }

    /**
     * Views are looked up and listeners wired only on the first call. Because startMatching sits
     * inside that block, matching starts automatically just once per fragment instance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_audio_match, container, false);
            recommendListView = (RecommendListView) view.findViewById(R.id.rl_list);
            // The list is given item type 2 and kept hidden; every showPage branch that touches it
            // sets it to GONE.
            recommendListView.setItemType(2);
            recommendListView.setVisibility(View.GONE);

            imgTop = (AutoRtlImageView) view.findViewById(R.id.lv_back);
            lvReport = (LowMemImageView) view.findViewById(R.id.lv_report);
            matchingBottomLayout = (ConstraintLayout) view.findViewById(R.id.cl_bottom);
            layoutMatching = (ConstraintLayout) view.findViewById(R.id.cl_matching_layout);

            tvTop = (TextView) view.findViewById(R.id.tv_title);
            txtContinue = (TextView) view.findViewById(R.id.tv_continue);
            txtRemainTimes = (TextView) view.findViewById(R.id.tv_remain_time);
            showBubble = (TextView) view.findViewById(R.id.tv_match_hint);
            layoutMatchEnd = (ConstraintLayout) view.findViewById(R.id.cl_match_end_layout);
            matchTagView = (MatchTagView) view.findViewById(R.id.match_tag_view);
            layoutMatchSucc = (ConstraintLayout) view.findViewById(R.id.cl_match_succ_layout);

            // 双方建立通话之后的倒计时
            tvTimeCountDown = (TextView) view.findViewById(R.id.tv_dowm_time);
            tvChronometerTimeCountDown = (Chronometer) view.findViewById(R.id.ch_dowm_time);
            btnMute = (LowMemImageView) view.findViewById(R.id.tv_mute);
            btnClose = (LowMemImageView) view.findViewById(R.id.tv_close);
            btnSpeak = (LowMemImageView) view.findViewById(R.id.tv_speak);

            // 匹配和通话页面中的用户展示
            userView = (MatchUserView) view.findViewById(R.id.match_user_end);
            lvMatching = (LowMemImageView) view.findViewById(R.id.lv_matching);
            ivMatching = view.findViewById(R.id.iv_matching_animation);
            ivMatching.getViewTreeObserver().addOnGlobalLayoutListener(
                    new AspectRatioLayoutListener(this, ivMatching)
            );
            ivMatching.displayResource(R.drawable.matching_animation);

            txtPublicIdentify = (TextView) view.findViewById(R.id.tv_public_identity);

            // All these clicks go to onClick, which branches on the view id, or on identity for
            // the public-identity entry.
            txtPublicIdentify.setOnClickListener(this);
            imgTop.setOnClickListener(this);
            lvReport.setOnClickListener(this);
            txtContinue.setOnClickListener(this);
            btnClose.setOnClickListener(this);
            btnMute.setOnClickListener(this);
            btnSpeak.setOnClickListener(this);
            userView.setOnActionClick(this);
            matchTagView.setOnOperateOtherListener(this);

            barrage = (BarrageView) view.findViewById(R.id.barrage_view);
            // Removes any background resource from the bubble view.
            barrage.setBackgroundResource(0);

            matchFailedView = (TextView) view.findViewById(R.id.tv_match_failed);
            // Runs last because showPage uses barrage, matchFailedView and recommendListView,
            // which are only assigned above; calling it earlier would dereference null fields.
            startMatching();
        }

        return view;
    }


    /**
     * 在startMatching成功之后，给到了相应的matchId之后，才可以执行。
     */
    @Override
    public void onMatchStart(MatchStartBean startBean) {
        // A null start bean leaves all state untouched, including the previous IM machine.
        if (startBean == null) return;

        // Per-match statistics are reset before the new ids are stored, so tracking for this match
        // does not carry values from the previous one.
        matchDuration = 0;

        // 记录开始时间 用于统计
        beginMatchTime = System.currentTimeMillis();
        startCallTime = 0;
        callTime = 0;
        mMatchState = 2;

        // Leftover timers and a running chronometer from a previous call are stopped before the
        // new countdown starts.
        clearTimer();
        resetCountdown();
        // 重置匹配对象身份信息
        mMatchAnchorId = null;

        // Later success messages must carry this id to be accepted.
        matchId = startBean.matchId;
        matchTime = startBean.time;

        // 启动匹配倒计时
        presenter.startCountdown(matchTime);

        // 初始化IM状态机
        IMStats.getInstance().reset();
        IMStats.getInstance().record(IMStats.IMType.Unknown, "",
                IMStats.StatsItem.Init, SystemClock.elapsedRealtime());

        // The old machine is unregistered before release so only one machine receives EventBus
        // events at a time.
        if (imStateMachine != null) {
            if (EventBus.getDefault().isRegistered(imStateMachine)) {
                EventBus.getDefault().unregister(imStateMachine);
            }
            imStateMachine.release();
            imStateMachine = null;
        }
        imStateMachine = new MatchImStateMachine(imListener);
        if (!EventBus.getDefault().isRegistered(imStateMachine)) {
            EventBus.getDefault().register(imStateMachine);
        }
    }

    @Override
    public void onMatchSuccess(MatchSuccessMsg result) {
        // Results for a stale or different match id are dropped without side effects.
        if (result == null
                || !result.getMatchid().equals(matchId)) {
            return;
        }

        // For example, beginMatchTime 10000 and now 14500 give a matchDuration of 4500 ms.
        matchDuration = System.currentTimeMillis() - beginMatchTime;

        roomId = result.getRoomid();
        otherUserId = result.getOuid();

        // 跟踪 匹配成功
        AppUtils.trackVoiceMatch(roomId, otherUserId, 0, matchDuration,
                MatchActEnum.MATCH_SUCCESS.getValue(), mMatchState);

        // 匹配成功后登录IM房间
        boolean isRegistered = EventBus.getDefault().isRegistered(imStateMachine);
        KewlLiveLogger.log("MatchIMStateMachine", "  imStateMachine.init() isRegistered: " + isRegistered);
        // Re-registers the machine if it was unregistered after onMatchStart, so it receives IM
        // events for the new room.
        if (!isRegistered) {
            EventBus.getDefault().register(imStateMachine);
        }
        MatchImStateMachine baseStateMachine = imStateMachine;
        String accountUserId = UserAccountManager.instance.getCurrentAccount().uid;
        String successRoomId = result.getRoomid();
        // The machine receives the current account uid and the success room id before
        // ensureConnected. The global ChatRoomState.currentRoomId is pointed at the same room.
        baseStateMachine.userId = accountUserId;
        baseStateMachine.videoId = successRoomId;
        ChatRoomState.currentRoomId = successRoomId;
        imStateMachine.userId = UserAccountManager.instance.getCurrentAccount().uid;
        imStateMachine.videoId = result.getRoomid();
        imStateMachine.ensureConnected();

        // Playback, polling and the call request only happen when the success message carried a
        // room id.
        if (!TextUtils.isEmpty(roomId)) {
            //开始拉流并轮询请求通话中信息
            MatchPollingHelper pollingHelper = mMatchPoll;
            if (pollingHelper != null) {
                String pollRoomId = roomId;
                pollingHelper.roomId = pollRoomId;
                // A fresh session is created for every accepted success. The player is created and
                // initialised only when both the room id and the user id are non-empty.
                CallSessionImpl session = new CallSessionImpl();
                pollingHelper.session = session;
                String userId = UserAccountManager.instance.getUserId();
                if (!TextUtils.isEmpty(pollRoomId) && !TextUtils.isEmpty(userId)) {
                    session.player = new VcallAudiencePlayer(userId);
                    VcallAudiencePlayer.Config config = new VcallAudiencePlayer.Config();
                    config.roomId = pollRoomId;
                    config.mode = 10;
                    config.autoStart = true;
                    config.userId = userId;
                    config.audioOnly = true;
                    config.streamName = pollRoomId;
                    AppUtils.getConfigInt("recorder", "rec_beauty_type2", 1);
                    CommonIMLive live = ModuleBridge.createCommonIMLive(AppContext.getContext(), UserAccountManager.instance.getUserId(),
                            config.roomId, config.mode, false, 2, false, false, 0);
                    // startPlayOneStream is skipped when createCommonIMLive returns null, but the
                    // player is still initialised with that null value.
                    if (live != null) {
                        live.startPlayOneStream(userId);
                    }
                    session.player.init(config, live);
                    VcallAudiencePlayer startedPlayer = session.player;
                    if (startedPlayer != null) {
                        startedPlayer.startPlay(userId);
                    }
                }
                // The session's player is copied onto the helper so the mute, speaker and release
                // code can reach it through mMatchPoll.player.
                VcallAudiencePlayer player = ((CallSessionImpl) pollingHelper.session).player;
                pollingHelper.player = player;
                RtcVolumeListener volumeListener = new RtcVolumeListener(pollingHelper);
                BeamClient beamClient = player.beamClient;
                // The volumeListener check means the sound monitor on a player is started
                // only once, even if this runs again.
                if (beamClient != null && player.volumeListener == null) {
                    beamClient.startSoundMonitor(400);
                    player.volumeListener = volumeListener;
                }
                MatchPollingHelper helper = mMatchPoll;
                VcallAudiencePlayer helperPlayer = helper.player;
                // The beam and the poll loop start only when a player exists; the poll task is
                // posted on the helper's own handler.
                if (helperPlayer != null) {
                    helperPlayer.startBeam(new VCallCallbackAdapter(helper), true,
                            NineBeamMode.NINE_MODE, null);
                    helper.handler.post(helper.pollTask);
                }
                // The call starts with the speaker off, and the speak button is unselected to
                // match; tapping it flips both.
                VcallAudiencePlayer speakerPlayer = mMatchPoll.player;
                if (speakerPlayer != null) {
                    speakerPlayer.setVoiceEnabled(false);
                }
                btnSpeak.setSelected(false);
            }
            presenter.requestMatchCall(roomId);
        }
        // The match countdown is cancelled for every accepted success, including one without a
        // room id.
        presenter.cancelCountdown();
    }

    @Override
    public void onMatchFailed() {
        // 匹配失败，停止计时
        resetMatchState();
        resetCountdown();
        mMatchAnchorId = null;
        showPage(MatchUIStyle.ERROR);
        // 停止IM连接
        stopImStateMachine();
        releaseCallSession();
        clearTimer();
        presenter.requestCancel();
    }

    @Override
    public void setMatching(boolean isMatching) {
    }

    /**
     * 匹配对象展示身份
     */
    @Override
    public void onShowIdentity(MatchShowIdentityMsg msg) {
        // Accepts only identity messages whose uid equals the current user's id.
        if (msg == null || !UserAccountManager.instance.getUserId().equals(msg.getUid())) {
            return;
        }

        mMatchAnchorId = msg;
        matchTagView.setOtherInfo(msg);
        // Starts the call chronometer right away if the user already went public before the
        // identity arrived.
        updateCountdown();

        // The relation value picks the FOLLOW or PUBLIC style; onEventMainThread later re-applies
        // the same choice when the follow state changes.
        if (AccountInfo.isFollowed(msg.getRelation())) {
            userView.updateUser(MatchUserStyle.FOLLOW, mMatchAnchorId.getFace(), mMatchAnchorId.getNickname());
        } else {
            userView.updateUser(MatchUserStyle.PUBLIC, mMatchAnchorId.getFace(), mMatchAnchorId.getNickname());
        }
    }

    /**
     * 通话开始
     */
    @Override
    public void onCallStart(MatchCallStartMsg msg) {
        if (msg == null || !msg.getRoomid().equals(roomId)) {
            return;
        }
        // Messages for any room other than the matched one are ignored above, so only the current
        // call's start is stored.
        mCallStartMsg = msg;
        // callTime in onCallEnd and on the close button is measured from this moment.
        startCallTime = System.currentTimeMillis();
        RecordManager.sendUserRequest(msg.getOtherUserId(), 0, new ResultCallback() {
            @Override
            public void onResult(int errno, Object result) {
                // The result is not handled in the callback; it is wrapped in a MatchCallTask and
                // posted through the fragment's handler.
                MatchCallFragment.this.handler.post(new MatchCallTask(MatchCallFragment.this, result));
            }
        }, "");
    }

    @Override
    public void onCallEnd(MatchCallEndMsg msg) {
        if (msg == null || !msg.getRoomid().equals(roomId)) {
            return;
        }

        // In milliseconds, measured from startCallTime; 0 if the call never started.
        callTime = startCallTime == 0 ? 0 : System.currentTimeMillis() - startCallTime;
        // The end page is shown before resetMatchState clears roomId, so the page-switch log still
        // records the room that ended.
        clearTimer();
        presenter.requestCancel();
        showPage(MatchUIStyle.CALLEND);
        stopImStateMachine();
        releaseCallSession();
        resetMatchState();
        resetCountdown();
    }

    /**
     * 匹配超时
     */
    @Override
    public void onCountdownEnd() {
        // A non-empty roomId means a match already succeeded, so a late timeout is ignored.
        if (!TextUtils.isEmpty(roomId)) {
            return;
        }
        // Measures the full wait, for example from a beginMatchTime of 20000 to now 50000 gives
        // 30000 ms.
        long l = System.currentTimeMillis() - beginMatchTime;
        matchDuration = l;
        LogHelper.d("MatchCallFragment", "viewMatchTimeOut ");
        // 匹配超时
        AppUtils.trackVoiceMatch(roomId, otherUserId, 0, matchDuration,
                MatchActEnum.MATCH_TIMEOUT.getValue(), mMatchState);
        // The timeout then follows the normal failure path: reset, error page, teardown and
        // cancel.
        onMatchFailed();
    }

    /**
     * An empty list returns at once; null entries are skipped; the list is always emptied after
     * cancelling.
     */
    public final void clearTimer() {
        if (mTimerList.size() == 0) return;

        for (CountdownTimer timer : mTimerList) {
            if (timer != null) {
                timer.cancel();
            }
        }
        mTimerList.clear();
    }

    /**
     * Hidden by every showPage branch; only its item type is set in onCreateView.
     */
    public RecommendListView recommendListView;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Stops IM, playback and timers whenever the view goes away. The barrage null check covers
        // a view that was never inflated.
        super.onDestroyView();
        stopImStateMachine();
        releaseCallSession();
        clearTimer();
        if (barrage == null) {
            return;
        }

        barrage.clearBarrages();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // Without arguments, or without this key, the count stays 0, so startMatching shows
            // the error page instead of matching.
            mRemainMatchTimes = data.getInt("match_count_key", 0);
        }

        // Both registrations are undone in onDestroy. EventBus registration of this fragment is
        // what delivers IntHolder events to onEventMainThread.
        imListener.listeners.addListener(presenter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener and register in onCreate.
        imListener.listeners.removeListener(presenter);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示UI界面内容
     */
    public final void showPage(MatchUIStyle pageIndex) {
        // Logs the target page together with the current room id.
        CommonHelper.appendAndLog(new StringBuilder().append("viewPage ").append(pageIndex).append("mRoomId========"),
                roomId, "MatchCallFragment");
        this.currentUIStyle = pageIndex;

        // This first block sets the top bar: back button, title and report button. The second
        // block below sets the page body.
        if (currentUIStyle == MatchUIStyle.MATCHING) {
            imgTop.setVisibility(View.VISIBLE);
            lvReport.setVisibility(View.GONE);
            tvTop.setVisibility(View.GONE);
        } else if (currentUIStyle == MatchUIStyle.ERROR) {
            imgTop.setVisibility(View.VISIBLE);
            tvTop.setVisibility(View.GONE);
            lvReport.setVisibility(View.GONE);
        } else if (currentUIStyle == MatchUIStyle.CALLEND) {
            imgTop.setVisibility(View.VISIBLE);
            tvTop.setVisibility(View.VISIBLE);
            lvReport.setVisibility(View.VISIBLE);
        } else if (currentUIStyle == MatchUIStyle.MATCHSUCCESS) {
            tvTop.setVisibility(View.GONE);
            imgTop.setVisibility(View.GONE);
            lvReport.setVisibility(View.GONE);
        }

        // The matching page resets both buttons to unselected, clears the countdown text and shows
        // the bubble view.
        if (pageIndex == MatchUIStyle.MATCHING) {
            ivMatching.setVisibility(View.VISIBLE);

            btnSpeak.setSelected(false);
            btnMute.setSelected(false);

            layoutMatching.setVisibility(View.VISIBLE);
            matchingBottomLayout.setVisibility(View.GONE);
            showBubble.setText(R.string.match_matching);
            showBubble.setVisibility(View.VISIBLE);
            layoutMatchEnd.setVisibility(View.GONE);
            layoutMatchSucc.setVisibility(View.GONE);
            lvMatching.setVisibility(View.GONE);
            userView.updateUser(MatchUserStyle.UNDISCLOSE, "", "");
            tvTimeCountDown.setText("");
            recommendListView.setVisibility(View.GONE);
            barrage.setVisibility(View.VISIBLE);
            matchFailedView.setVisibility(View.GONE);

            // 每隔一秒依次投放一行气泡
            if (barrage.contents.length >= barrage.rowNum) {
                Message msg;
                int initDelay = 1000;
                for (int i = 0; i < barrage.rowNum; i++) {
                    msg = Message.obtain();
                    msg.what = POLL_TASK_HANDLER_WHAT;
                    msg.obj = barrage.contents[i];
                    barrage.handler.sendMessageDelayed(msg, initDelay * i);
                }
            }
        } else if (pageIndex == MatchUIStyle.ERROR) {
            ivMatching.setVisibility(View.GONE);
            // Shows the remaining count, for example 3 when mRemainMatchTimes is 3.
            txtRemainTimes.setText(getString(R.string.match_audio_remain_times, mRemainMatchTimes));
            matchingBottomLayout.setVisibility(View.VISIBLE);
            showBubble.setVisibility(View.GONE);
            layoutMatchEnd.setVisibility(View.GONE);
            layoutMatchSucc.setVisibility(View.GONE);
            btnSpeak.setSelected(false);
            btnMute.setSelected(false);
            tvTimeCountDown.setText("");
            userView.updateUser(MatchUserStyle.UNDISCLOSE, "", "");

            barrage.setVisibility(View.GONE);
            barrage.clearBarrages();
        } else if (pageIndex == MatchUIStyle.CALLEND) {
            // Call-ended page: shows the end layout and bottom bar with the remaining count, keeps
            // userView visible and clears the bubbles.
            ivMatching.setVisibility(View.GONE);
            tvTimeCountDown.setText("");
            layoutMatching.setVisibility(View.GONE);
            matchingBottomLayout.setVisibility(View.VISIBLE);
            layoutMatchEnd.setVisibility(View.VISIBLE);

            showBubble.setVisibility(View.GONE);
            txtRemainTimes.setText(getString(R.string.match_audio_remain_times, mRemainMatchTimes));
            layoutMatchSucc.setVisibility(View.GONE);
            btnSpeak.setSelected(false);
            btnMute.setSelected(false);
            userView.setVisibility(View.VISIBLE);
            lvMatching.setVisibility(View.GONE);
            recommendListView.setVisibility(View.GONE);
            barrage.setVisibility(View.GONE);
            matchFailedView.setVisibility(View.GONE);
            barrage.clearBarrages();
        } else if (pageIndex == MatchUIStyle.MATCHSUCCESS) {
            // Matched page: everything except the success layout is hidden, including userView,
            // which is also reset to UNDISCLOSE.
            ivMatching.setVisibility(View.GONE);
            btnSpeak.setSelected(false);
            btnMute.setSelected(false);
            layoutMatching.setVisibility(View.GONE);
            matchingBottomLayout.setVisibility(View.GONE);
            showBubble.setVisibility(View.GONE);
            layoutMatchEnd.setVisibility(View.GONE);
            layoutMatchSucc.setVisibility(View.VISIBLE);
            userView.setVisibility(View.GONE);
            userView.updateUser(MatchUserStyle.UNDISCLOSE, "", "");
            lvMatching.setVisibility(View.GONE);
            recommendListView.setVisibility(View.GONE);
            barrage.setVisibility(View.GONE);
            matchFailedView.setVisibility(View.GONE);

            barrage.clearBarrages();
        }
    }

    // 开始匹配
    public final void startMatching() {
        //如果已经是匹配用尽，匹配页不刷新
        if (mRemainMatchTimes <= 0) {
            // With no matches left, the error page is shown and no start event is tracked or
            // requested.
            showPage(MatchUIStyle.ERROR);
            return;
        }
        //起点打点
        AppUtils.trackVoiceMatch(roomId, otherUserId, 0, 0, MatchActEnum.MATCH_START.getValue(), mMatchState);

        // Timing starts when the request is sent; onMatchStart sets beginMatchTime again once a
        // match id arrives.
        beginMatchTime = System.currentTimeMillis();
        showPage(MatchUIStyle.MATCHING);
        presenter.requestRandomMatch();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when the activity is gone or the tap repeats too quickly.
        if (!isActivityAlive()) return;
        if (DeviceUtils.isRapidClick()) return;
        if (v.getId() == R.id.lv_back) {
            AppUtils.trackVoiceMatch(roomId, otherUserId, 0, matchDuration,
                    MatchActEnum.MATCH_CANCLE.getValue(), mMatchState);

            // Selected tags are submitted before cancelling. The activity then finishes with
            // RESULT_OK and the remaining count under match_result_key.
            submitSelectedTags();
            presenter.requestCancel();
            //回传剩余匹配次数
            Intent intent = new Intent();
            intent.putExtra("match_result_key", mRemainMatchTimes);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (v.getId() == R.id.lv_report) {
            reportUser();
        } else if (v.getId() == R.id.tv_continue) {
            if (mRemainMatchTimes <= 0) {
                ToastUtils.showResToast(activity, R.string.match_remain_count, Toast.LENGTH_SHORT);
                return;
            }
            // A retry is tracked only from the error or call-ended page; matching restarts in
            // either case.
            if (currentUIStyle == MatchUIStyle.ERROR) {
                AppUtils.trackVoiceMatch(roomId, otherUserId, 0, 0, MatchActEnum.MATCH_TIMEOUT_BTN.getValue(), mMatchState);
            } else if (currentUIStyle == MatchUIStyle.CALLEND) {
                AppUtils.trackVoiceMatch(roomId, otherUserId, 0, 0, MatchActEnum.MATCH_END_CONTINUE.getValue(), mMatchState);
            }

            showPage(MatchUIStyle.MATCHING);
            presenter.requestRandomMatch();
        } else if (v.getId() == R.id.tv_mute) {
            MatchPollingHelper pollingHelper = mMatchPoll;
            // The flag stored on the helper is the source of truth; it is applied to the player
            // when one exists, and the button mirrors it.
            boolean muted = pollingHelper.muted = !pollingHelper.muted;
            VcallAudiencePlayer player = pollingHelper.player;
            if (player != null) {
                player.setMuted(muted);
            }
            btnMute.setSelected(mMatchPoll.muted);
        } else if (v.getId() == R.id.tv_speak) {
            MatchPollingHelper pollingHelper = mMatchPoll;
            // The new speaker state is the inverse of the button's current selection, and the
            // button is toggled afterwards to match.
            boolean speakerOn = !btnSpeak.isSelected();
            VcallAudiencePlayer player = pollingHelper.player;
            if (player != null) {
                player.setVoiceEnabled(speakerOn);
            }
            btnSpeak.setSelected(!btnSpeak.isSelected());
        } else if (v.getId() == R.id.tv_close) {
            // Same formula as onCallEnd, for example start 1000 and now 61000 give 60000 ms.
            // Unlike onCallEnd, resetMatchState is not called here, so matchId and roomId keep
            // their values.
            callTime = startCallTime == 0 ? 0 : System.currentTimeMillis() - startCallTime;
            AppUtils.trackVoiceMatch(roomId, otherUserId, callTime, 0, MatchActEnum.MATCH_END.getValue(), mMatchState);

            presenter.requestCancel();
            showPage(MatchUIStyle.CALLEND);
            stopImStateMachine();
            releaseCallSession();
            clearTimer();
        } else if (v == txtPublicIdentify) {
            // The entry is hidden before the dialog, so it cannot be tapped again during this
            // match.
            txtPublicIdentify.setVisibility(View.GONE);
            showPublicHintDialog();
        }
    }

    /**
     * 已记录过公开提示时直接公开身份，否则弹出公开引导对话框
     */
    public void showPublicHintDialog() {
        // Nothing happens before a room is assigned.
        if (TextUtils.isEmpty(roomId)) return;
        PrefsHelper prefs = PrefsHelper.getInstance(AppContext.getContext());
        UserAccountManager.instance.getUserId();
        // When the stored flag is true, the dialog is skipped and the match goes public directly.
        if (prefs.getBoolean("match_public_dialog_show", false)) {
            switchToPublicMatch();
        } else {
            Application application = AppContext.application;
            String content = application.getString(R.string.match_public_hint);
            String btnContent = application.getString(R.string.match_go_public);
            final MatchPublicDialogListener listener = new MatchPublicDialogListener(this);
            // The dialog uses the hint as its title, with no content and only a second button
            // labelled with the go-public text.
            TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
            param.title = content;
            param.content = null;
            param.firstButtonContent = null;
            param.secondButtonContent = btnContent;
            TwoButtonWithTitleDialog twoButtonDialog = new TwoButtonWithTitleDialog();
            CommonHelper.putDialogArgument("param", param, twoButtonDialog);
            twoButtonDialog.listener = listener;
            twoButtonDialog.show2(getFragmentManager(), "");
        }
    }

    /**
     * 点击公开
     */
    public final void switchToPublicMatch() {
        //公开，打点
        AppUtils.trackVoiceMatch(roomId, otherUserId, 0, 0, MatchActEnum.MATCH_PUBLIC.getValue(), mMatchState);
        // The flag must be set before updateCountdown, which only starts the chronometer when both
        // this flag and the anchor identity are present.
        isPubMatch = true;
        // 开始通话计时
        updateCountdown();
        presenter.requestEndCall(roomId);
    }

    public final void updateCountdown() {
        // If the identity has not arrived yet, state 1 is recorded and onShowIdentity calls this
        // again later.
        if (isPubMatch && mMatchAnchorId != null) {
            mMatchState = 3;

            tvTimeCountDown.setVisibility(View.GONE);
            tvChronometerTimeCountDown.setVisibility(View.VISIBLE);
            CountdownTimer timer = sysTimer;
            long remainTime = timer == null ? 0 : timer.getRemainingMillis();
            // Converts remaining time to elapsed call time. With callTotalSeconds 300 and 120000
            // ms remaining, base is 180000, so the chronometer starts showing 3:00. With no timer,
            // the full total is shown.
            long base = callTotalSeconds * 1000L - remainTime;
            tvChronometerTimeCountDown.setBase(SystemClock.elapsedRealtime() - base);
            tvChronometerTimeCountDown.start();
            // Once the chronometer counts up, the countdown timers are cancelled.
            clearTimer();
        } else {
            mMatchState = 1;
        }
    }

    public final void releaseCallSession() {
        MatchPollingHelper pollingHelper = mMatchPoll;
        if (pollingHelper != null) {
            // Clearing roomId on the helper, stopping the beam and releasing the player end audio
            // for the call. The player is unmuted before release.
            pollingHelper.roomId = "";
            CallSession session = pollingHelper.session;
            if (session != null) {
                VcallAudiencePlayer sessionPlayer = ((CallSessionImpl) session).player;
                if (sessionPlayer != null) {
                    sessionPlayer.stopBeam();
                }
            }
            VcallAudiencePlayer player = pollingHelper.player;
            if (player != null) {
                player.setMuted(false);
                pollingHelper.player.releasePlayer();
            }
            pollingHelper.handler.removeCallbacks(pollingHelper.pollTask);
            // Removes the poll task and then every other pending callback and message on the
            // helper's handler.
            pollingHelper.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resets IM stats, unregisters and releases the machine, then nulls it so that the next
     * onMatchStart builds a new one. Repeated calls only reset the stats again.
     */
    public final void stopImStateMachine() {
        IMStats.getInstance().reset();

        if (imStateMachine != null
                && EventBus.getDefault().isRegistered(imStateMachine)) {
            EventBus.getDefault().unregister(imStateMachine);
        }

        if (imStateMachine != null) {
            imStateMachine.release();
            imStateMachine = null;
        }
    }

    // 关注状态变化后刷新用户展示
    public void onEventMainThread(IntHolder anchorFollowMsg) {
        if (!isActivityAlive() || anchorFollowMsg == null
                || mMatchAnchorId == null) {
            return;
        }
        if (AccountInfo.isFollowed(anchorFollowMsg.value)) {
            userView.updateUser(MatchUserStyle.FOLLOW, mMatchAnchorId.getFace(), mMatchAnchorId.getNickname());
        } else {
            userView.updateUser(MatchUserStyle.PUBLIC, mMatchAnchorId.getFace(), mMatchAnchorId.getNickname());
        }
    }

    public final void submitSelectedTags() {
        // The view model, the tag list and the adapter are all required; tags chosen in the
        // adapter are appended to mSelectedTagInfo first.
        if (mTagViewModel == null) {
            return;
        }
        if (mSelectedTagInfo == null) {
            return;
        }
        if (mTagAdapter == null) {
            return;
        }
        mSelectedTagInfo.addAll(mTagAdapter.getSelectedTags());
        // With nothing selected, no tracking event and no request are sent.
        if (mSelectedTagInfo.size() == 0) {
            return;
        }
        //提交点击，打点
        AppUtils.trackVoiceMatch(roomId, otherUserId, 0, 0, MatchActEnum.MATCH_END_TAG.getValue(), mMatchState);
        TagViewModel model = mTagViewModel;
        ArrayList<TagInfo> selectedTags = mSelectedTagInfo;
        // 标签ID以逗号拼接
        String tagIds;
        if (selectedTags != null && !selectedTags.isEmpty()) {
            int size = selectedTags.size();
            if (size == 0) {
                tagIds = "";
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    builder.append(selectedTags.get(i).getTagId());
                    if (size > 1 && i != size - 1) {
                        builder.append(",");
                    }
                }
                tagIds = builder.toString();
            }
        } else {
            tagIds = null;
        }
        // The request goes through HttpManager; the response is handed to a TagConsumerPoster that
        // wraps the view model.
        TagSubmitRequest request = new TagSubmitRequest(tagIds, new TagConsumerPoster(model, null));
        HttpManager.getInstance().sendMessage(request);
    }

    public final void resetMatchState() {
        // Only ids, the public flag, the selected tags and the call total are reset. otherUserId,
        // matchDuration and the timestamps keep their values.
        matchId = "";
        roomId = "";
        isPubMatch = false;
        if (mSelectedTagInfo.size() > ZERO_VALUE) {
            mSelectedTagInfo.clear();
        }
        callTotalSeconds = 0;
    }

    /**
     * 举报操作
     */
    public final void reportUser() {
        // Reporting needs a matched user id.
        if (TextUtils.isEmpty(otherUserId)) {
            return;
        }
        // Tracking differs for reports from the matched page and the call-ended page; other pages
        // track nothing extra here.
        if (currentUIStyle == MatchUIStyle.MATCHSUCCESS) {
            AppUtils.trackVoiceMatch(roomId, otherUserId, 0, 0,
                    MatchActEnum.MATCH_MATCHING_REPORT.getValue(), mMatchState);
        } else if (currentUIStyle == MatchUIStyle.CALLEND) {
            AppUtils.trackVoiceMatch(roomId, otherUserId, 0, 0,
                    MatchActEnum.MATCH_END_REPORT.getValue(), mMatchState);
        }
        AppUtils.trackReport("", otherUserId,
                ReportType.MESSAGE_BOARD.getValue(), 1);
        // The report targets the other user as a user-type target and is opened through the
        // app-wide service.
        ReportInfoBean.ReportData reportData = new ReportInfoBean.ReportData();
        reportData.targetType = ReportInfoBean.ReportTarget.USER.getValue();
        reportData.targetUserId = otherUserId;
        reportData.reportType = ReportInfoBean.ReportType.LETTER.getValue();
        ReportInfoBean reportInfoBean = new ReportInfoBean(reportData);
        ((AppServiceImpl) AppContext.appGlobals).openReport(activity, reportInfoBean);
    }

    // 重置通话计时
    public final void resetCountdown() {
        // The chronometer is null before onCreateView assigns it, so calls made earlier do
        // nothing.
        if (null == tvChronometerTimeCountDown) {
            return;
        }
        // Zeroes the base, stops counting and hides the chronometer until updateCountdown shows it
        // again.
        tvChronometerTimeCountDown.setBase(0);
        tvChronometerTimeCountDown.stop();
        tvChronometerTimeCountDown.setVisibility(View.GONE);
    }
}
