/*
 * Drives a chat screen's RecyclerView from one LinkedList of LetterChatInfo entries that always
 * ends in a footer entry. Adapter position p maps to list index size-1-p, so position 0 is the
 * footer and the newest messages sit next to it. Older history pages enter at the front of the
 * list through setMessages, while live and locally built messages go in just above the footer
 * through addMessage, sendLocalMessage and insertMessage. Send results come from the
 * LetterDispatcher listener, onMessageStatus and onSendProgress; each is matched back to an entry
 * by equals and applied on the main thread, redrawing the row only if it still shows that entry.
 * Voice playback runs through the shared VoicePlayer, with AudioState as the current-entry record
 * and AudioCallback as the way back. Sender profiles are cached in userInfoMap and feed avatars,
 * bubbles and translation colors.
 */
package com.app.letter.view.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chatview.R;
import com.app.common.router.RouterFrom;
import com.app.letter.data.BaseMessage;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.BaseMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.view.BO.GroupDetailBo;
import com.app.letter.view.chat.viewholder.BaseViewHolder;
import com.app.letter.view.chat.viewholder.LetterChatViewHolder;
import com.app.letter.view.chat.viewholder.MomentViewholder;
import com.app.letter.view.chat.viewholder.PwdRoomAskViewHolder;
import com.app.letter.view.chat.viewholder.PwdRoomResultViewHolder;
import com.app.letter.view.chat.viewholder.ReceiveChatGiftViewHolder;
import com.app.letter.view.chat.viewholder.RoomShareViewHolder;
import com.app.letter.view.chat.viewholder.SendChatGiftViewHolder;
import com.app.letter.view.chat.viewholder.SysShopViewHolder;
import com.app.letter.view.chat.viewholder.SysUserUpGradeViewHolder;
import com.app.letter.view.ui.MoreRoundView;
import com.app.live.activity.BaseActivity;
import com.app.live.utils.ImageUtils;
import com.app.otherpage.PersonPageActivity;
import com.app.shortvideo.presenter.VidInfo;
import com.app.user.account.AccountInfo;
import com.app.user.account.BubbleInfo;
import com.app.view.FrescoImageWarpper;
import com.app.view.LMCommonImageView;
import com.app.view.LowMemImageView;
import com.app.view.ServerFrescoImage;

import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.thread.ThreadUtils;
import app.toast.ToastUtils;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;
import app.feedback.ping.ImageLoadError;
import com.app.BloodEyeApplication;
import com.app.user.login.view.activity.LoginMainAct;
import app.feedback.ping.WrappingImageListener;
import app.data.job.DataListener;
import app.letter.chat.AppMessageHub;
import app.letter.chat.ChatTimeFormat;
import app.letter.chat.LetterDispatcher;
import app.letter.chat.LetterDisturbUtil;
import app.letter.chat.LetterListener;
import app.letter.chat.LetterSendListener;
import app.letter.chat.PlayerCompletionListener;
import app.letter.chat.PlayerErrorListener;
import app.letter.chat.PlayerPreparedListener;
import app.letter.chat.VoicePlayer;
import app.chat.api.SendLetterRequest;
import app.letter.message.AppUtils;
import app.letter.chat.listener.BlockClickSpan;
import app.letter.chat.listener.ChatCallback;
import app.letter.chat.listener.ChatActRef;
import app.letter.chat.listener.ChatImageCallback;
import app.letter.chat.listener.LetterChatPresenter;
import app.letter.chat.listener.MessageMenuPopup;
import app.letter.chat.listener.ReportClickSpan;
import app.letter.chat.listener.SendRetryClickListener;
import app.letter.chat.listener.VideoFrameCallback;
import app.letter.chat.listener.click.ChatActCallback;
import com.app.letter.data.DataController;
import app.chance.AppServiceImpl;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's ChatViewHost. Its public fields are the state the chat page sets and the
 * helper classes read. Every count, view type and bind call goes through messageList, so changing
 * how entries are stored means changing the position arithmetic throughout the class.
 */
public class LetterChatAdapter extends RecyclerView.Adapter implements LetterChatPresenter.ChatViewHost {
    /**
     * The hosting page. Every place that uses it casts it to LetterChatAct: a successful send, a
     * media preview, the end of playback and an avatar tap. Any other ChatHost implementation
     * therefore fails with a ClassCastException at the first of these.
     */
    public ChatHost chatHost;
    /**
     * Read only by setMessages after a history page loads. The row to scroll to is historyOffset
     * plus the number of new entries minus one; for example, 5 and 20 give position 24.
     */
    public int historyOffset;
    /**
     * While null, long presses return false and are not consumed. When set, it must be a
     * MessageMenuPopup, because every long-click handler in this class casts it to that class
     * before calling it.
     */
    public MessageLongClickListener longClickListener;
    /**
     * Checked together with audioEnabled at the top of playAudio. Either one blocks both starting
     * and stopping playback from a tap; playback already running in VoicePlayer is not touched.
     */
    public boolean playbackDisabled;
    /**
     * False when voice messages may not be played here: in chats opened from a person card, and
     * while an audio room keeps the audio (set by the chat page).
     */
    public boolean audioEnabled = true;
    public ChatActCallback roomPwdListener;
    /**
     * The other party of this conversation. Send callbacks filter on its userId, local messages
     * and the first-media tip copy its profile, and the sidSendToSid and ridSendToSid flags are
     * set on it. insertMessage reads it for incoming entries without a null check.
     */
    public UserInfo peerUser;
    /**
     * Created lazily by the first playAudio call. Until then every voice row binds as not playing,
     * because the bind code checks it for null first.
     */
    public AudioState audioState;
    /**
     * Sender profiles keyed by senderId, created and refreshed by addMessage. bindUserAvatar and
     * several row types read it without a null check, so it must exist before an incoming row or
     * greeting row is bound.
     */
    public Map<String, UserInfo> userInfoMap;
    public ChatCallback chatCallback;
    public ChatActRef giftListener;
    /**
     * Index 0 is the oldest entry and the footer is always last. The layout therefore needs
     * size-1-p to turn adapter position p into an index, and every position conversion in this
     * class subtracts from the size in that way.
     */
    public LinkedList<LetterChatInfo> messageList = new LinkedList<>();
    /**
     * Counts messages appended through addMessage, plus send results that arrive with status 262
     * through either status path.
     */
    public int receivedCount = 0;
    /**
     * When true, scheduleScrollToBottom scrolls at once rather than waiting for the next layout
     * pass.
     */
    public boolean scrollPending = false;
    /**
     * Send-status snapshots of our own letters to the current peer, filled by msgListener.
     * setMessages with fromPending copies each snapshot's sendMsgStatus onto the equal rebuilt
     * entry, then empties the list in both modes.
     */
    public List<LetterChatInfo> pendingMessages = new ArrayList<>();
    /**
     * True when the account's vipStatus was 1 at construction; it is not refreshed afterwards.
     */
    public boolean vipFlag = false;
    /**
     * Passed through to every audioPlayView.bindData call, for both our own and incoming voice
     * rows.
     */
    public boolean translateEnabled = false;
    /**
     * Shared click handler for system cards. It reads the entry back from the clicked view's tag,
     * so any view given this listener must carry its LetterChatInfo as tag. The card branches of
     * onBindViewHolder and bindSysCard set the tag right before attaching the listener.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view != null) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof LetterChatInfo) {
                    LetterChatInfo info = (LetterChatInfo) tag;
                    int type = info.type;
                    // Types 5 and 39 are both drawn by bindSysCard, so both route through
                    // imageTextMsg's skip target. Types 6 and 7 use the skip target of their rect
                    // or round card; jumpToRoute does nothing when that target is null.
                    if (type != 5 && type != 39) {
                        if (type == 6) {
                            LetterChatAdapter.this.jumpToRoute(info, info.rectImageAndText.skipInfo);
                        } else if (type == 7) {
                            LetterChatAdapter.this.jumpToRoute(info, info.roundImageAndText.skipInfo);
                        } else if (type == 13) {
                            List<LetterChatInfo.ChatMenuItem> list = info.chatMenuItems;
                            if (list != null && !list.isEmpty()
                                    && info.chatMenuItems.get(0).type == ((AppServiceImpl) AppContext.appGlobals).mapRequestCode(102)) {
                                AppContext.AppGlobalsHolder service = AppContext.appGlobals;
                                Context context = LetterChatAdapter.this.context;
                                Objects.requireNonNull((AppServiceImpl) service);
                            }
                        }
                    } else {
                        LetterChatAdapter.this.jumpToRoute(info, info.imageTextMsg.skipInfo);
                    }
                }
            }
        }
    };
    /**
     * Registered with LetterDispatcher in the constructor, so it hears about outgoing letters from
     * the dispatcher. Both callbacks first compare the receiver with the current peer's userId and
     * drop anything addressed elsewhere.
     */
    public LetterSendListener msgListener = new LetterSendListener() {
        @Override
        public void onLetterStatus(LetterMsg letterMsg, int status) {
            // The status is not written into messageList here. A converted copy carrying the
            // status is stored instead, and it reaches the shown entry only when setMessages
            // rebuilds the list with fromPending set. peerUser must be set before the dispatcher
            // reports.
            if (letterMsg.receiverId.equals(LetterChatAdapter.this.peerUser.userId)) {
                LetterChatInfo chatInfo = LetterChatPresenter.convertToChatInfo(letterMsg);
                chatInfo.sendMsgStatus = status;
                List<LetterChatInfo> pending = LetterChatAdapter.this.pendingMessages;
                if (pending != null) {
                    pending.add(chatInfo);
                }
            }
        }

        @Override
        public void onMsgProgress(BaseMsg baseMsg, int state, int progress) {
            UserInfo userInfo = LetterChatAdapter.this.peerUser;
            if (userInfo != null && userInfo.userId.equals(baseMsg.receiverId)) {
                // Forwarded with status 0, so onSendProgress skips the success bookkeeping. For
                // any progress other than -1, only the row's progress views change.
                LetterChatAdapter.this.onSendProgress(0, baseMsg, progress);
            }
        }
    };
    /**
     * Entries of a system chat that were bound at least once, holding one entry per server time.
     * trackSeenMessage fills it.
     */
    public List<LetterChatInfo> seenMessages = new ArrayList<>();
    /**
     * Installed on VoicePlayer every time playAudio starts a new file, so stop and error events
     * for that file come back to this adapter.
     */
    public VoicePlayer.PlayCallback audioCallback = new AudioCallback(this);

    /**
     * Player callback of an adapter; the player's prepared listener reaches the adapter through it.
     */
    public static class AudioCallback implements VoicePlayer.PlayCallback {
        public final LetterChatAdapter adapter;

        public AudioCallback(LetterChatAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPlaybackError(String path, MediaPlayer player, int what, int extra) {
            // Only an error for the path recorded in audioState clears the playing flag and
            // redraws all rows. An error reported for another file leaves the state alone, but the
            // host is updated either way.
            if (path != null && path.equals(adapter.audioState.audioInfo.path)) {
                adapter.audioState.playing = false;
                adapter.notifyDataSetChanged();
            }
            LetterChatAdapter.updateHostState(adapter, false);
        }

        @Override
        public void onPlaybackStopped(String path, MediaPlayer player) {
            // Matches with endsWith instead of equals, so a reported path that has extra
            // characters in front of the stored path still counts as the current file. Like an
            // error, a stop redraws every row so the playing icon goes away.
            if (path != null && path.endsWith(adapter.audioState.audioInfo.path)) {
                adapter.audioState.playing = false;
                adapter.notifyDataSetChanged();
            }
            LetterChatAdapter.updateHostState(adapter, false);
        }
    }
    /**
     * Set once sendLocalMessage inserts an entry.
     */
    public boolean hasLocalChange = false;
    public Context context;
    public AccountInfo selfAccount;
    /**
     * Our own uid. It is the sender in the probes that look up send results, and the receiver in
     * the placeholder that getLastMessage returns.
     */
    public String selfId;
    public String conversationId;
    /**
     * A value of 2 switches on system-chat view types, skip buttons and seen tracking. Incoming
     * text types 1 and 2 are displayed in row 513 only when the value is 1.
     */
    public int chatType;
    /**
     * Used when the failure icon set by bindSendStatus is tapped: it dispatches the entry again
     * unless the group is frozen.
     */
    public LetterChatPresenter chatOperator;
    public RecyclerView recyclerView;
    /**
     * Send results are posted here, so messageList and the rows change on the main thread
     * whichever thread reports them.
     */
    public Handler mainHandler;
    /**
     * Translation color for our own text rows whose sender has no bubble value of 5000. It is read
     * from resources once, in the constructor.
     */
    public int transTextColor;

    /**
     * Requires a logged-in account, because it dereferences the current AccountInfo at once for
     * uid, VIP status and later the face. The footer is added here, which makes sure messageList
     * is never empty once construction ends.
     */
    public LetterChatAdapter(Context context, int chatType, String conversationId, LetterChatPresenter chatOperator, RecyclerView recyclerView) {
        new SparseArray<>();
        this.context = context;
        AccountInfo accountInfo = UserAccountManager.instance.getCurrentAccount();
        this.selfAccount = accountInfo;
        this.selfId = accountInfo.uid;
        this.vipFlag = accountInfo.vipStatus == 1;
        this.conversationId = conversationId;
        this.chatType = chatType;
        this.chatOperator = chatOperator;
        this.recyclerView = recyclerView;
        this.mainHandler = ThreadUtils.getMainHandler();
        // Must run before any insert. insertMessage places new entries at size-1, which keeps them
        // above the footer only if the footer is already there.
        addFooterItem();
        // From here on, msgListener fills pendingMessages and sends upload progress for this peer
        // into onSendProgress.
        LetterDispatcher.getInstance().addSendListener(this.msgListener);
        this.transTextColor = context.getResources().getColor(R.color.chat_msg_trans_text_color);
    }

    /**
     * Writes a relative timestamp into the row, or hides the view. Only entries whose
     * needDisplayTime is 1 get text; any other value gives an empty string, which sets the view to
     * GONE.
     */
    public static void bindTime(TextView textView, LetterChatInfo info) {
        if (textView != null && info != null) {
            String timeChat;
            if (info.needDisplayTime == 1) {
                // While our own message is still sending (status 263 and positionType 0), the
                // local clock time is shown instead of the server time.
                long time = info.sendMsgStatus == 263 && info.positionType == 0 ? info.localTime : info.severTime;
                Date date = new Date(time);
                Calendar now = Calendar.getInstance();
                Calendar msgCalendar = Calendar.getInstance();
                msgCalendar.setTime(date);
                String areaCode = UserAccountManager.instance.getCurrentAccount().countryCode;
                // Calendar field 7 is DAY_OF_WEEK, 1 is YEAR and 6 is DAY_OF_YEAR.
                int dayOfWeek = msgCalendar.get(7);
                int msgYear = msgCalendar.get(1);
                int msgDay = msgCalendar.get(6);
                int nowYear = now.get(1);
                int nowDay = now.get(6);
                // The year test comes first, so any message from an earlier calendar year takes
                // the full-date branch. The day tests below compare day-of-year within the same
                // year only. For example, day 45 now and day 40 for the message gives an offset of
                // 5, which is the weekday branch.
                if (nowYear - msgYear <= 0) {
                    int dayOffset = nowDay - msgDay;
                    // An offset of zero or less counts as today and shows only the regional time.
                    // Unlike the branches below, an empty areaCode is passed on here without the
                    // A_US fallback.
                    if (dayOffset <= 0) {
                        timeChat = ChatTimeFormat.formatByRegion(areaCode, date);
                    } else if (dayOffset == 1) {
                        // Empty area codes fall back to A_US here and in the two date branches
                        // further down, but not in the today and weekday branches.
                        if (TextUtils.isEmpty(areaCode)) {
                            areaCode = "A_US";
                        }
                        int region;
                        switch (areaCode) {
                            case "A_AR":
                                region = 8;
                                break;
                            case "A_BR":
                                region = 3;
                                break;
                            case "A_CT":
                                region = 5;
                                break;
                            case "A_DE":
                                region = 2;
                                break;
                            case "A_GB":
                                region = 4;
                                break;
                            case "A_ID":
                                region = 1;
                                break;
                            case "A_IN":
                                region = 7;
                                break;
                            case "A_JP":
                                region = 0;
                                break;
                            case "A_TS":
                                region = 10;
                                break;
                            case "A_US":
                                region = 6;
                                break;
                            case "A_VN":
                                region = 9;
                                break;
                            default:
                                region = -1;
                                break;
                        }
                        // Codes mapped to 0 to 4 (A_JP, A_ID, A_DE, A_BR and A_GB) show
                        // yesterday's time with ChatTimeFormat.time24. Every other code uses
                        // localeTime, including an unknown code, which maps to -1.
                        if (region != 0 && region != 1 && region != 2 && region != 3 && region != 4) {
                            timeChat = AppContext.getContext().getString(com.app.livecommon.R.string.letter_chat_yesterday,
                                    ChatTimeFormat.localeTime.format(date));
                        } else {
                            timeChat = AppContext.getContext().getString(com.app.livecommon.R.string.letter_chat_yesterday,
                                    ChatTimeFormat.time24.format(date));
                        }
                    } else if (dayOffset <= 7) {
                        String weekday;
                        // Calendar.DAY_OF_WEEK starts with Sunday = 1
                        switch (dayOfWeek) {
                            case 1:
                                weekday = AppContext.application.getString(com.app.livecommon.R.string.sun);
                                break;
                            case 2:
                                weekday = AppContext.application.getString(com.app.livecommon.R.string.mon);
                                break;
                            case 3:
                                weekday = AppContext.application.getString(com.app.livecommon.R.string.tues);
                                break;
                            case 4:
                                weekday = AppContext.application.getString(com.app.livecommon.R.string.wednes);
                                break;
                            case 5:
                                weekday = AppContext.application.getString(com.app.livecommon.R.string.thurs);
                                break;
                            case 6:
                                weekday = AppContext.application.getString(com.app.livecommon.R.string.fri);
                                break;
                            // Value 7 and any unexpected value both show Saturday.
                            default:
                                weekday = AppContext.application.getString(com.app.livecommon.R.string.satur);
                                break;
                        }
                        timeChat = CommonHelper.concat3b(weekday, " ", ChatTimeFormat.formatByRegion(areaCode, date));
                    } else {
                        if (TextUtils.isEmpty(areaCode)) {
                            areaCode = "A_US";
                        }
                        String day;
                        switch (areaCode) {
                            case "A_JP":
                            case "A_CT":
                                day = ChatTimeFormat.localeMonthDay.format(date);
                                break;
                            case "A_ID":
                            case "A_BR":
                                day = ChatTimeFormat.dayMonth.format(date);
                                break;
                            case "A_DE":
                            case "A_GB":
                            case "A_AR":
                                day = ChatTimeFormat.dayMonthEnglish.format(date);
                                break;
                            case "A_US":
                            case "A_IN":
                            case "A_VN":
                            case "A_TS":
                            default:
                                day = ChatTimeFormat.englishMonthDay.format(date);
                                break;
                        }
                        timeChat = CommonHelper.concat3b(day, " ", ChatTimeFormat.formatByRegion(areaCode, date));
                    }
                } else {
                    if (TextUtils.isEmpty(areaCode)) {
                        areaCode = "A_US";
                    }
                    switch (areaCode) {
                        case "A_JP":
                        case "A_AR":
                            timeChat = ChatTimeFormat.slashDateTime.format(date);
                            break;
                        case "A_ID":
                        case "A_DE":
                        case "A_BR":
                        case "A_GB":
                        case "A_IN":
                            timeChat = ChatTimeFormat.slashDayMonthTime24.format(date);
                            break;
                        case "A_CT":
                            timeChat = ChatTimeFormat.slashDateTime24.format(date);
                            break;
                        case "A_US":
                        case "A_VN":
                        case "A_TS":
                        default:
                            timeChat = ChatTimeFormat.usDateTime.format(date);
                            break;
                    }
                }
            } else {
                timeChat = "";
            }
            textView.setText(timeChat);
            textView.setVisibility(!TextUtils.isEmpty(timeChat) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the sender's personal page with source value 3. The listener keeps a reference to this
     * entry, so each new bind replaces the handler with one for the new entry.
     */
    public static void bindAvatarClick(LetterChatInfo info, LMCommonImageView avatar) {
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContext.AppGlobalsHolder service = AppContext.appGlobals;
                Context context = avatar.getContext();
                String userId = info.senderId;
                ReportInfoBean.ReportType.LETTER.getValue();
                Objects.requireNonNull((AppServiceImpl) service);
                PersonPageActivity.start(3, context, userId);
            }
        });
    }

    /**
     * Builds the gallery list from every type 5 and type 14 entry, in list order, so the viewer
     * can page across all pictures and videos in the chat. The tapped entry's index in that
     * sublist is the start page; it is -1 if the entry is not in messageList. The adapter's
     * context must be an Activity.
     */
    public static void openMediaPreview(LetterChatAdapter adapter, LetterChatInfo letterChatInfo, View view) {
        Objects.requireNonNull(adapter);
        ArrayList list = new ArrayList<>();
        for (LetterChatInfo info : adapter.messageList) {
            int type = info.type;
            if (type == 5 || type == 14) {
                list.add(info);
            }
        }
        int indexOf = list.indexOf(letterChatInfo);
        AppContext.AppGlobalsHolder service = AppContext.appGlobals;
        Activity activity = (Activity) adapter.context;
        ((AppServiceImpl) service).openImageGallery(activity, list, indexOf, view);
    }

    /**
     * Only casts the host to LetterChatAct. Callers pass true when a media preview opens and false
     * when voice playback stops or fails.
     */
    public static void updateHostState(LetterChatAdapter adapter, boolean flag) {
        ChatHost chatHost = adapter.chatHost;
        if (chatHost != null) {
            LetterChatAct letterChatAct = (LetterChatAct) chatHost;
            Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
        }
    }

    /**
     * Accepts levels from 1 up to the value returned by mapRequestCode(110), both ends included.
     * If that value were 20, for example, 1 and 20 would pass while 0 and 21 would fail.
     */
    public static boolean isValidSkipLevel(int level) {
        Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
        return level >= 1 && level <= ((AppServiceImpl) AppContext.appGlobals).mapRequestCode(110);
    }

    /**
     * Appends one live message. The sender's cached profile is created or refreshed first; then
     * the entry is counted, given its time-display flag and inserted above the footer. The
     * argument is dereferenced after the cache step whatever its value, so callers must pass a
     * real entry.
     */
    public void addMessage(LetterChatInfo info) {
        if (info != null) {
            if (this.userInfoMap == null) {
                this.userInfoMap = new HashMap<>();
            }
            // One UserInfo per senderId. The first message from a sender creates the profile from
            // that message's own fields.
            UserInfo userInfo = this.userInfoMap.get(info.senderId);
            if (userInfo == null) {
                UserInfo newUserInfo = new UserInfo();
                newUserInfo.userId = info.senderId;
                newUserInfo.icon = info.face;
                newUserInfo.followStatus = info.followType;
                newUserInfo.level = info.level;
                newUserInfo.userNickName = info.userName;
                if (!TextUtils.isEmpty(info.gender)) {
                    // When gender is present it must be a decimal integer string; anything else
                    // throws NumberFormatException from Integer.parseInt.
                    newUserInfo.userSex = Integer.parseInt(info.gender);
                }
                newUserInfo.verifyType = info.verify;
                newUserInfo.wornBadge = info.wornBadge;
                newUserInfo.inBubble = info.inBubble;
                newUserInfo.primeFamilyId = info.primeFamilyId;
                // The message's extra2 is stored in the profile's extra1. Rows 513 and 516 later
                // read this field as the sender's bubble data.
                newUserInfo.extra1 = info.extra2;
                this.userInfoMap.put(info.senderId, newUserInfo);
            } else {
                // Face, name and family id overwrite the cache only when the new value is
                // non-empty, so a message that lacks them keeps the older values. Verify type,
                // level, badge, bubble and extra always take the latest message's value.
                if (!TextUtils.isEmpty(info.face) && !TextUtils.equals(info.face, userInfo.icon)) {
                    userInfo.icon = info.face;
                }
                if (!TextUtils.isEmpty(info.userName) && !TextUtils.equals(info.userName, userInfo.userNickName)) {
                    userInfo.userNickName = info.userName;
                }
                int verify = info.verify;
                if (verify != userInfo.verifyType) {
                    userInfo.verifyType = verify;
                }
                int level = info.level;
                if (level != userInfo.level) {
                    userInfo.level = level;
                }
                String badge = info.wornBadge;
                // The strings are compared by reference, but the field ends up holding this
                // message's badge in both outcomes, since equal references need no assignment.
                if (badge != userInfo.wornBadge) {
                    userInfo.wornBadge = badge;
                }
                int inBubble = info.inBubble;
                if (inBubble != userInfo.inBubble) {
                    userInfo.inBubble = inBubble;
                }
                if (!TextUtils.isEmpty(info.primeFamilyId) && !TextUtils.equals(info.primeFamilyId, userInfo.primeFamilyId)) {
                    userInfo.primeFamilyId = info.primeFamilyId;
                }
                // Unlike face and name, an empty or null extra2 does replace the cached value.
                if (!TextUtils.equals(info.extra2, userInfo.extra1)) {
                    userInfo.extra1 = info.extra2;
                }
            }
        }
        this.receivedCount++;
        // Derived from chat type, conversation and server time, this flag decides whether bindTime
        // shows a stamp for the entry.
        info.needDisplayTime = AppUtils.getTimeoutFlag(this.chatType, this.conversationId, info.severTime);
        insertMessage(info);
        // Until the first_media_tip_shown preference is true, each type 5 or type 14 message adds
        // a tip entry right after it. The tip has positionType 4 and is drawn with the
        // first-media-tip layout. This method only reads the preference, and it refreshes the list
        // even when peerUser is null.
        if (!this.context.getSharedPreferences("letter_chat", Context.MODE_PRIVATE).getBoolean("first_media_tip_shown", false)) {
            int type = info.type;
            if (type == 5 || type == 14) {
                UserInfo peer = this.peerUser;
                if (peer != null) {
                    LetterChatInfo newInfo = new LetterChatInfo();
                    newInfo.receiverId = peer.userId;
                    newInfo.userName = peer.userNickName;
                    newInfo.face = peer.icon;
                    newInfo.level = peer.level;
                    newInfo.verify = peer.verifyType;
                    newInfo.followType = peer.followStatus;
                    newInfo.positionType = 4;
                    newInfo.senderId = this.selfAccount.uid;
                    LinkedList<LetterChatInfo> messages = this.messageList;
                    // Inserted at size-1 so the footer stays last. It lands after the media entry
                    // that insertMessage just placed, one step closer to adapter position 0.
                    messages.add(messages.size() - 1, newInfo);
                }
                notifyDataSetChanged();
            }
        }
        UserInfo peer = this.peerUser;
        // The first incoming message (positionType 1) changes the peer's sidSendToSid from 0 to 1.
        // onMessageStatus sets ridSendToSid the same way on a successful send.
        if (peer != null && peer.sidSendToSid == 0 && info.positionType == 1) {
            peer.sidSendToSid = 1;
        }
    }

    /**
     * Applies the final result of a sent letter. Status 262, under which bindSendStatus hides both
     * spinner and failure icon, also counts the message and clears the page's frequencyLimited
     * flag at once. The entry and the row are updated later, on the main thread.
     */
    public void onMessageStatus(int status, SendLetterRequest sendLetterRequest) {
        if (status == 262) {
            this.receivedCount++;
            ChatHost chatHost = this.chatHost;
            if (chatHost != null) {
                LetterChatAct letterChatAct = (LetterChatAct) chatHost;
                if (letterChatAct.frequencyLimited) {
                    letterChatAct.frequencyLimited = false;
                }
            }
        }
        // The peer flag below is set right away, before this runnable runs.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LetterChatAdapter adapter = LetterChatAdapter.this;
                SendLetterRequest request = sendLetterRequest;
                int state = status;
                Objects.requireNonNull(adapter);
                if (request != null) {
                    LetterChatInfo letterChatInfo = new LetterChatInfo();
                    letterChatInfo.receiverId = request.receiveId;
                    letterChatInfo.senderId = adapter.selfId;
                    // The probe copies only the fields used to find the entry: receiver, sender,
                    // time and content, with extra cleared. If nothing equals it, indexOf
                    // gives -1 and the whole update is skipped.
                    letterChatInfo.localTime = letterChatInfo.severTime = request.localTime;
                    letterChatInfo.extra = null;
                    letterChatInfo.content = request.content;
                    int indexOf = adapter.messageList.indexOf(letterChatInfo);
                    int size = adapter.messageList.size();
                    // The range tests reduce to indexOf > -1. When no entry matches, there is no
                    // status change, no redraw and no toast.
                    if (indexOf < size && size > 0 && indexOf > -1) {
                        adapter.messageList.get(indexOf).sendMsgStatus = state;
                        // The send time is part of the match, so the probe gets the new send time
                        // as well. Otherwise it would no longer equal the updated entry that the
                        // row's tag points to.
                        letterChatInfo.severTime = adapter.messageList.get(indexOf).severTime = request.sendTime;
                        adapter.messageList.get(indexOf).needDisplayTime = AppUtils.getTimeoutFlag(adapter.chatType, adapter.conversationId, request.sendTime);
                        String failTip;
                        // Statuses that produce a toast: 259 and 273 share the blocked-by-others
                        // text, 258 is blocked-by-self, 257 is a network failure, and 264 and 278
                        // have their own texts. Any other status, success included, shows nothing.
                        if (state == 259) {
                            failTip = adapter.context.getString(R.string.letter_chat_send_fail_block_others);
                        } else if (state == 258) {
                            failTip = adapter.context.getString(R.string.letter_chat_send_fail_block_self);
                        } else if (state == 273) {
                            failTip = adapter.context.getString(R.string.letter_chat_send_fail_block_others);
                        } else if (state == 257) {
                            // The network text gets ':m:0:' and the current time in milliseconds
                            // appended; onSendProgress appends ':m:1:' instead, so the two paths
                            // give different strings.
                            failTip = adapter.context.getString(R.string.letter_chat_send_fail_network)
                                    + ":m:0:" + System.currentTimeMillis();
                        } else if (state == 264) {
                            failTip = adapter.context.getString(R.string.more_than_100);
                        } else if (state == 278) {
                            failTip = adapter.context.getString(R.string.more_strange_2);
                        } else {
                            failTip = "";
                        }
                        int itemCount = adapter.getItemCount();
                        // The adapter position of list index i is itemCount-1-i; for example, 10
                        // items and index 6 give position 3. A null result or another holder class
                        // means the row is off screen or is not a chat row, and it picks up the
                        // new status at its next bind.
                        RecyclerView.ViewHolder findViewHolderForLayoutPosition = adapter.recyclerView.findViewHolderForLayoutPosition(itemCount - 1
                                - indexOf);
                        if (findViewHolderForLayoutPosition instanceof LetterChatViewHolder) {
                            LetterChatViewHolder letterChatViewHolder = (LetterChatViewHolder) findViewHolderForLayoutPosition;
                            View tagView = letterChatViewHolder.rootView;
                            if (tagView != null) {
                                Object tag = tagView.getTag();
                                // Holders are recycled, so the row is redrawn only if its tag
                                // still equals this message.
                                if (tag != null && tag instanceof LetterChatInfo && ((LetterChatInfo) tag).equals(letterChatInfo)) {
                                    adapter.bindSendStatus(letterChatViewHolder, adapter.messageList.get(indexOf));
                                    LetterChatAdapter.bindTime(letterChatViewHolder.dateView, adapter.messageList.get(indexOf));
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(failTip)) {
                            ToastUtils.showTextToast(adapter.context, failTip, Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
        if (status == 262) {
            UserInfo userInfo = this.peerUser;
            if (userInfo != null && userInfo.ridSendToSid == 0) {
                userInfo.ridSendToSid = 1;
            }
        }
    }

    /**
     * Handles upload progress and results. A progress of -1 carries a status, applied much as in
     * onMessageStatus. Any other value updates the picture overlay and the circle progress of the
     * visible row, and leaves the entry's status alone.
     */
    public void onSendProgress(int status, BaseMsg baseMsg, int progress) {
        if (status == 262) {
            this.receivedCount++;
            ChatHost chatHost = this.chatHost;
            if (chatHost != null) {
                LetterChatAct letterChatAct = (LetterChatAct) chatHost;
                if (letterChatAct.frequencyLimited) {
                    letterChatAct.frequencyLimited = false;
                }
            }
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int percent = progress;
                if (percent == -1) {
                    LetterChatAdapter adapter = LetterChatAdapter.this;
                    BaseMsg msg = baseMsg;
                    int state = status;
                    Objects.requireNonNull(adapter);
                    if (msg != null) {
                        LetterChatInfo letterChatInfo = new LetterChatInfo();
                        letterChatInfo.receiverId = msg.receiverId;
                        letterChatInfo.senderId = adapter.selfId;
                        letterChatInfo.severTime = letterChatInfo.localTime = msg.localTime;
                        letterChatInfo.content = msg.content;
                        int indexOf = adapter.messageList.indexOf(letterChatInfo);
                        int size = adapter.messageList.size();
                        if (indexOf < size && size > 0 && indexOf > -1) {
                            LetterChatInfo listedInfo = adapter.messageList.get(indexOf);
                            listedInfo.sendMsgStatus = state;
                            // Unlike onMessageStatus, the entry's server time is left unchanged
                            // and the display flag is computed from the local time.
                            listedInfo.needDisplayTime = AppUtils.getTimeoutFlag(adapter.chatType, adapter.conversationId, msg.localTime);
                            String failTip;
                            if (state == 259) {
                                failTip = adapter.context.getString(R.string.letter_chat_send_fail_block_others);
                            } else if (state == 258) {
                                failTip = adapter.context.getString(R.string.letter_chat_send_fail_block_self);
                            } else if (state == 273) {
                                failTip = adapter.context.getString(R.string.letter_chat_send_fail_block_others);
                            } else if (state == 257) {
                                failTip = adapter.context.getString(R.string.letter_chat_send_fail_network)
                                        + ":m:1:" + System.currentTimeMillis();
                            } else if (state == 264) {
                                failTip = adapter.context.getString(R.string.more_than_100);
                            } else if (state == 278) {
                                failTip = adapter.context.getString(R.string.more_strange_2);
                            } else {
                                failTip = "";
                            }
                            int itemCount = adapter.getItemCount();
                            RecyclerView.ViewHolder findViewHolderForLayoutPosition = adapter.recyclerView.findViewHolderForLayoutPosition(itemCount - 1
                                    - indexOf);
                            if (findViewHolderForLayoutPosition instanceof LetterChatViewHolder) {
                                LetterChatViewHolder letterChatViewHolder = (LetterChatViewHolder) findViewHolderForLayoutPosition;
                                View tagView = letterChatViewHolder.rootView;
                                if (tagView != null) {
                                    Object tag = tagView.getTag();
                                    if (tag != null && tag instanceof LetterChatInfo
                                            && ((LetterChatInfo) tag).equals(letterChatInfo)) {
                                        // Picture and video rows (types 5 and 14) show send state
                                        // through bindBubbleVisibility's overlay and cancel
                                        // button. All other rows use bindSendStatus and its
                                        // spinner.
                                        int type = listedInfo.type;
                                        if (type != 14 && type != 5) {
                                            adapter.bindSendStatus(letterChatViewHolder, listedInfo);
                                        } else {
                                            adapter.bindBubbleVisibility(letterChatViewHolder, listedInfo);
                                        }
                                        LetterChatAdapter.bindTime(letterChatViewHolder.dateView, listedInfo);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(failTip)) {
                                ToastUtils.showTextToast(adapter.context, failTip, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                } else {
                    LetterChatAdapter adapter = LetterChatAdapter.this;
                    BaseMsg msg = baseMsg;
                    Objects.requireNonNull(adapter);
                    if (msg != null) {
                        LetterChatInfo letterChatInfo = new LetterChatInfo();
                        letterChatInfo.receiverId = msg.receiverId;
                        letterChatInfo.senderId = adapter.selfId;
                        letterChatInfo.severTime = letterChatInfo.localTime = msg.localTime;
                        letterChatInfo.content = msg.content;
                        int indexOf = adapter.messageList.indexOf(letterChatInfo);
                        int size = adapter.messageList.size();
                        if (indexOf < size && size > 0 && indexOf > -1) {
                            adapter.recyclerView.getLayoutManager().getItemCount();
                            RecyclerView list = adapter.recyclerView;
                            // Same mapping from list index to adapter position as above, here
                            // using messageList's size.
                            int position = size - 1 - indexOf;
                            if (list.findViewHolderForLayoutPosition(position) instanceof LetterChatViewHolder) {
                                RecyclerView.ViewHolder findViewHolderForLayoutPosition = adapter.recyclerView.findViewHolderForLayoutPosition(position);
                                if (findViewHolderForLayoutPosition instanceof LetterChatViewHolder) {
                                    LetterChatViewHolder letterChatViewHolder = (LetterChatViewHolder) findViewHolderForLayoutPosition;
                                    View tagView = letterChatViewHolder.rootView;
                                    if (tagView != null) {
                                        Object tag = tagView.getTag();
                                        if (tag != null && tag instanceof LetterChatInfo
                                                && ((LetterChatInfo) tag).equals(letterChatInfo)) {
                                            LinearLayout linearLayout = letterChatViewHolder.progressLayout;
                                            if (linearLayout != null) {
                                                // The overlay is hidden first and reappears only
                                                // while progress is between 0 and 99 and
                                                // sizeImageBubble could fit it to a measured
                                                // picture. A picture that has not been laid out yet
                                                // keeps the overlay hidden for that update.
                                                linearLayout.setVisibility(View.GONE);
                                                if (percent > -1 && percent < 100) {
                                                    if (adapter.sizeImageBubble(letterChatViewHolder)) {
                                                        letterChatViewHolder.progressLayout.setVisibility(View.VISIBLE);
                                                    }
                                                    // The percent text is set even when the overlay
                                                    // stays hidden, so it is current the next time the
                                                    // overlay shows.
                                                    letterChatViewHolder.progressNumText.setText(percent + "%");
                                                } else {
                                                    letterChatViewHolder.progressLayout.setVisibility(View.GONE);
                                                }
                                            }
                                            View view = letterChatViewHolder.circleProgressBar;
                                            if (view != null) {
                                                // Video rows: while the upload runs, the circle
                                                // replaces the static progress text. At 100 or more
                                                // the circle and the cancel button go away and the
                                                // text comes back.
                                                if (percent > -1 && percent < 100) {
                                                    letterChatViewHolder.progressText.setVisibility(View.GONE);
                                                    letterChatViewHolder.circleProgressBar.setVisibility(View.VISIBLE);
                                                    letterChatViewHolder.circleProgressBar.setProgress(percent);
                                                } else {
                                                    view.setVisibility(View.GONE);
                                                    letterChatViewHolder.progressText.setVisibility(View.VISIBLE);
                                                    letterChatViewHolder.cancelImage.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * By default waits for the next layout pass, so entries just added are measured before the
     * scroll to position 0, the newest end. The listener removes itself after it fires, so each
     * call scrolls once.
     */
    public void scheduleScrollToBottom() {
        if (!this.scrollPending) {
            getItemCount();
            this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LetterChatAdapter.this.recyclerView.scrollToPosition(0);
                    LetterChatAdapter.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            // With scrollPending set, scrolls immediately through scrollToBottom instead.
            scrollToBottom();
        }
    }

    /**
     * Requires a LinearLayoutManager, because it casts to one. scrollToPositionWithOffset(0, 0)
     * puts adapter position 0, the footer end, flush with the list edge without animation.
     */
    public void scrollToBottom() {
        RecyclerView list = this.recyclerView;
        if (list != null) {
            LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
            this.recyclerView.getChildCount();
            if (manager != null) {
                getItemCount();
                DensityUtil.getScreenHeight();
                manager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    /**
     * Inserts an entry built from our account and the peer; the entry is only shown, not sent.
     * Nothing happens until both selfAccount and peerUser are set.
     */
    public void sendLocalMessage(Object content, String extra, int type, long time) {
        AccountInfo accountInfo = this.selfAccount;
        if (accountInfo != null) {
            UserInfo peer = this.peerUser;
            if (peer != null) {
                insertMessage(AppUtils.buildLetterChatInfo(content, extra, type, time, peer, accountInfo, this.chatType, this.conversationId));
                this.hasLocalChange = true;
            }
        }
    }

    /**
     * Falls back to the generic letter_sys_skip_detail text when the skip info is missing or has
     * no text.
     */
    public final void bindDetailText(TextView textView, LetterChatInfo.SkipInfo info) {
        if (textView == null) {
            return;
        }
        if (info != null && !TextUtils.isEmpty(info.text)) {
            textView.setText(info.text);
        } else {
            textView.setText(this.context.getString(R.string.letter_sys_skip_detail));
        }
    }

    /**
     * Long-pressing either the bubble or its text opens the same menu, anchored on the bubble both
     * times, so the popup position does not depend on which view was hit. Returning true consumes
     * the press so no click follows; with no listener set, false lets the press continue.
     */
    public final void bindLongClick(View target, TextView textView, LetterChatInfo item) {
        if (target != null) {
            target.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    MessageLongClickListener listener = LetterChatAdapter.this.longClickListener;
                    if (listener != null) {
                        View rootView = target;
                        LetterChatInfo letterInfo = item;
                        ((MessageMenuPopup) listener).onMessageLongClick(rootView, letterInfo);
                        return true;
                    }
                    return false;
                }
            });
        }
        if (textView != null) {
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    MessageLongClickListener listener = LetterChatAdapter.this.longClickListener;
                    if (listener != null) {
                        View rootView = target;
                        LetterChatInfo letterInfo = item;
                        ((MessageMenuPopup) listener).onMessageLongClick(rootView, letterInfo);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Routes a tap by row view type: 258 and 514 are pictures, 259 and 515 are videos, and 260 and
     * 516 are voice messages. longClickable decides whether the menu listener is added to the same
     * layout.
     */
    public final void bindItemClick(int viewType, RelativeLayout layout, LetterChatInfo item, boolean longClickable) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = viewType;
                if (i != 258 && i != 514) {
                    if (i == 259) {
                        // Our own video rows need a local fileName in the parsed extra1 before the
                        // preview opens, while incoming ones need a videoUrl. Without it the tap
                        // does nothing.
                        VidInfo videoInfo = AppUtils.parseNormalVidInfo(item.extra1);
                        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.fileName)) {
                            LetterChatAdapter.openMediaPreview(LetterChatAdapter.this, item, layout);
                            LetterChatAdapter.updateHostState(LetterChatAdapter.this, true);
                        }
                    } else if (i == 515) {
                        VidInfo videoInfo = AppUtils.parseNormalVidInfo(item.extra1);
                        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.videoUrl)) {
                            LetterChatAdapter.openMediaPreview(LetterChatAdapter.this, item, layout);
                            LetterChatAdapter.updateHostState(LetterChatAdapter.this, true);
                        }
                    } else if (i != 260 && i != 516) {
                        if (i == 518) {
                            AppContext.AppGlobalsHolder service = AppContext.appGlobals;
                            Context context = LetterChatAdapter.this.context;
                            String senderId = item.senderId;
                            Objects.requireNonNull((AppServiceImpl) service);
                        }
                    } else {
                        // A voice tap toggles playback. Passing false resets queuePosition to the
                        // current list size.
                        LetterChatAdapter.this.playAudio(i, item, false);
                    }
                } else {
                    // Picture rows open the gallery right away without checking extra1, and the
                    // host is not updated.
                    LetterChatAdapter.openMediaPreview(LetterChatAdapter.this, item, layout);
                }
            }
        });
        if (longClickable) {
            layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    MessageLongClickListener listener = LetterChatAdapter.this.longClickListener;
                    if (listener != null) {
                        RelativeLayout relativeLayout = layout;
                        LetterChatInfo letterInfo = item;
                        ((MessageMenuPopup) listener).onMessageLongClick(relativeLayout, letterInfo);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Draws the avatar and badge from the cached profile. A sender missing from the cache leaves
     * whatever the recycled view showed before.
     */
    public final void bindUserAvatar(LetterChatViewHolder holder, LetterChatInfo info) {
        UserInfo userInfo = this.userInfoMap.get(info.senderId);
        if (userInfo != null) {
            holder.avatarView.displayImage(userInfo.icon, R.drawable.default_icon, null);
            holder.avatarView.setVirefiedImg(userInfo.wornBadge);
        }
    }

    /**
     * Shows the translation stored under translate_content in extra1 below the original text, with
     * a divider as wide as the wider of the two texts. An entry with no extra1, or a null entry,
     * hides the block and clears its text.
     */
    public final void bindTranslation(LetterChatViewHolder holder, LetterChatInfo info) {
        TextView translateText = holder.translateText;
        if (translateText != null) {
            TextView contentText = holder.contentText;
            if (contentText != null) {
                String translated = "";
                if (info != null && !TextUtils.isEmpty(info.extra1)) {
                    String content = contentText.getText().toString();
                    String extra = info.extra1;
                    try {
                        // A malformed extra1 leaves the translation empty, but the block is still
                        // made visible below.
                        translated = new JSONObject(extra).optString("translate_content");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Widths are in pixels, measured with each TextView's Paint. The divider takes
                    // the wider width, capped at 220dp. With 220dp at 660px, an original of 300px
                    // and a translation of 500px give 500px; a translation of 800px gives 660px.
                    float contentWidth = contentText.getPaint().measureText(content);
                    float translatedWidth = translateText.getPaint().measureText(translated);
                    if (translatedWidth > contentWidth) {
                        contentWidth = translatedWidth;
                    }
                    float splitWidth = contentWidth > DensityUtil.dp2px(220.0F) ? DensityUtil.dp2px(220.0F) : contentWidth;
                    LinearLayout translateLayout = holder.translateLayout;
                    int splitId = R.id.view_split;
                    View split = translateLayout.findViewById(splitId);
                    ViewGroup.LayoutParams layoutParams = split.getLayoutParams();
                    layoutParams.width = (int) splitWidth;
                    split.setLayoutParams(layoutParams);
                    TextView translateView = holder.translateText;
                    if (translateView != null) {
                        TextView contentView = holder.contentText;
                        if (contentView != null) {
                            Map<String, UserInfo> map = this.userInfoMap;
                            UserInfo userInfo;
                            int bubble;
                            // The sender's cached inBubble value picks the color set: 5000 has its
                            // own colors, and a missing map or profile counts as 0.
                            if (map != null && (userInfo = map.get(info.senderId)) != null) {
                                bubble = userInfo.inBubble;
                            } else {
                                bubble = 0;
                            }
                            View splitView = holder.translateLayout.findViewById(splitId);
                            // 257 is our own text row; every other view type gets the incoming
                            // colors.
                            if (holder.viewType == 257) {
                                if (bubble == 5000) {
                                    contentView.setTextColor(-10735858);
                                    translateView.setTextColor(-10735858);
                                    splitView.setBackgroundColor(872415231);
                                } else {
                                    contentView.setTextColor(this.transTextColor);
                                    translateView.setTextColor(this.transTextColor);
                                    splitView.setBackgroundColor(this.transTextColor);
                                }
                            } else if (bubble == 5000) {
                                contentView.setTextColor(Color.parseColor("#FFFFFFFF"));
                                translateView.setTextColor(Color.parseColor("#FFFFFFFF"));
                                splitView.setBackgroundColor(520093695);
                            } else {
                                contentView.setTextColor(Color.parseColor("#FF666666"));
                                translateView.setTextColor(Color.parseColor("#FF333333"));
                                splitView.setBackgroundColor(-1842205);
                            }
                        }
                    }
                    holder.translateLayout.setVisibility(View.VISIBLE);
                    translateText.setText(translated);
                    return;
                }
                translateText.setText("");
                holder.translateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles voice playback for an entry. A tap on the entry that is playing stops it. Any other
     * tap makes the entry current, redraws every row so only it shows as playing, and loads its
     * file into the shared VoicePlayer.
     */
    public final void playAudio(int type, LetterChatInfo info, boolean keepPosition) {
        if (this.messageList != null && !this.playbackDisabled && this.audioEnabled) {
            if (this.audioState == null) {
                this.audioState = new AudioState();
            }
            // Path, duration and status of the voice file are parsed from the entry's extra1.
            AppUtils.VideoInfo audioInfo = AppUtils.parseVideoInfo(info.extra1);
            AudioState audioState = this.audioState;
            // The entry is compared by identity, so a rebuilt copy of the same message counts as a
            // different entry and starts playback.
            if (audioState.message == info && audioState.playing) {
                VoicePlayer.getInstance().stop();
                this.audioState.playing = false;
                notifyDataSetChanged();
            } else {
                audioState.playing = true;
                audioState.message = info;
                audioState.audioInfo = audioInfo;
                Objects.requireNonNull(audioState);
                // keepPosition leaves the previous queuePosition in place; otherwise it becomes
                // the current size of messageList.
                if (!keepPosition) {
                    this.audioState.queuePosition = this.messageList.size();
                }
                // An incoming voice row (516) whose status is 0 is switched to 1 on its first
                // play. extra1 is rewritten as JSON with path, duration and the new status, and
                // the entry goes to DataController with request code 69. statusChanged is true
                // only when this switch happened during this call.
                if (type == 516) {
                    AppUtils.VideoInfo current = this.audioState.audioInfo;
                    if (current.status == 0) {
                        this.audioState.statusChanged = true;
                        current.status = 1;
                        LetterChatInfo message = this.audioState.message;
                        String extra = "";
                        if (current != null) {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("path", current.path);
                                object.put("duration", current.duration);
                                object.put("status", current.status);
                                extra = object.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        message.extra1 = extra;
                        DataController.getInstance().sendRequest(this.audioState.message, 69);
                    } else {
                        this.audioState.statusChanged = false;
                    }
                } else {
                    this.audioState.statusChanged = false;
                }
                // Redraws before the player is touched, so the row shows the new state even if
                // setup fails.
                notifyDataSetChanged();
                VoicePlayer voicePlayer = VoicePlayer.getInstance();
                String path = audioInfo.path;
                VoicePlayer.PlayCallback callback = this.audioCallback;
                // When the same file is already playing, it keeps running instead of restarting
                // from the beginning.
                if (path != null && path.equals(voicePlayer.currentPath)) {
                    MediaPlayer player = voicePlayer.mediaPlayer;
                    if (player != null && player.isPlaying()) {
                        return;
                    }
                }
                // Stops whatever file the shared player is playing before switching.
                MediaPlayer player = voicePlayer.mediaPlayer;
                if (player != null && player.isPlaying()) {
                    voicePlayer.mediaPlayer.stop();
                }
                // Callback and path are set before preparing, so stop and error events of the new
                // file are matched against the right path.
                voicePlayer.callback = callback;
                voicePlayer.currentPath = path;
                MediaPlayer existing = voicePlayer.mediaPlayer;
                // The MediaPlayer is created once with its error, prepared and completion
                // listeners, then reset for each later file. reset returns it to the idle state
                // that setDataSource requires.
                if (existing == null) {
                    (voicePlayer.mediaPlayer = new MediaPlayer()).setOnErrorListener(new PlayerErrorListener(voicePlayer));
                    voicePlayer.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(voicePlayer));
                    voicePlayer.mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(voicePlayer));
                } else {
                    existing.reset();
                }
                try {
                    // Stream type 3 is AudioManager.STREAM_MUSIC.
                    voicePlayer.mediaPlayer.setAudioStreamType(3);
                    voicePlayer.mediaPlayer.setDataSource(path);
                    // prepareAsync returns before the file is ready; the listeners installed on
                    // the player handle what comes next.
                    voicePlayer.mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.getMessage();
                    VoicePlayer.PlayCallback playCallback = voicePlayer.callback;
                    if (playCallback != null) {
                        MediaPlayer failedPlayer = voicePlayer.mediaPlayer;
                        playCallback.onPlaybackError(path, failedPlayer, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Opens the skip URL through the app router. Afterwards, a skip type outside
     * isValidSkipLevel's range also opens the login screen. A null entry or null skip info does
     * nothing.
     */
    public void jumpToRoute(LetterChatInfo letterChatInfo, LetterChatInfo.SkipInfo skipInfo) {
        if (letterChatInfo != null && skipInfo != null) {
            AppContext.AppGlobalsHolder service = AppContext.appGlobals;
            Context context = this.context;
            String url = skipInfo.url;
            RouterFrom routerFrom = RouterFrom.Default;
            ((AppServiceImpl) service).openRoute(context, url, routerFrom);
            if (!isValidSkipLevel(skipInfo.type)) {
                handleLoginRequired();
            }
        }
    }

    /**
     * Rebuilds a batch of BaseMessage records into entries and adds the new ones at the front of
     * messageList. With fromPending, statuses collected by msgListener are copied over and the
     * list scrolls to the newest end. Otherwise the scroll target is worked out from
     * historyOffset.
     */
    public void setMessages(List messages, boolean fromPending) {
        if (messages == null) {
            return;
        }
        ArrayList dataSet = new ArrayList<>();
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            BaseMessage message = (BaseMessage) messages.get(i);
            if (message != null) {
                LetterChatInfo info = AppUtils.toLetterChatInfo(message, this.peerUser, this.userInfoMap, this.selfAccount);
                if (fromPending) {
                    List<LetterChatInfo> pending = this.pendingMessages;
                    // Matching uses LetterChatInfo.equals. An entry with no equal snapshot keeps
                    // the status that toLetterChatInfo gave it.
                    if (pending != null && pending.size() != 0) {
                        int index = this.pendingMessages.indexOf(info);
                        if (index != -1) {
                            info.sendMsgStatus = this.pendingMessages.get(index).sendMsgStatus;
                        }
                    }
                }
                dataSet.add(info);
            }
        }
        // Cleared in both modes, so snapshots collected before a history load are dropped too.
        this.pendingMessages.clear();
        if (dataSet.size() > 0) {
            int added = 0;
            for (LetterChatInfo next : (ArrayList<LetterChatInfo>) dataSet) {
                int type = next.type;
                // A video or voice entry (types 14 and 20) still marked as sending (263) whose key
                // of server time and content is missing from the dispatcher's pending map gets
                // status 261 instead.
                if ((type == 14 || type == 20) && next.sendMsgStatus == 263) {
                    LetterDispatcher dispatcher = LetterDispatcher.getInstance();
                    String timeKey = CommonHelper.appendLongStr(new StringBuilder(), next.severTime, "");
                    String content = next.content;
                    if (!dispatcher.pendingMessages.containsKey(timeKey + content)) {
                        next.sendMsgStatus = 261;
                    }
                }
                // Entries already present, by equals, are skipped and not counted toward the
                // scroll offset.
                if (!containsMessage(next)) {
                    added++;
                    // Each new entry goes to index 0, so the batch ends up reversed: [A, B, C]
                    // becomes C, B, A ahead of the existing entries, and the last entry of the
                    // batch is the oldest shown.
                    if (this.messageList.size() <= 0) {
                        this.messageList.add(next);
                        continue;
                    }
                    this.messageList.add(0, next);
                }
            }
            notifyDataSetChanged();
            if (fromPending) {
                scheduleScrollToBottom();
            } else {
                // Example: historyOffset 3 and 12 new entries give position 14. A result of 1 or
                // less means no scroll.
                int offset = this.historyOffset + added - 1;
                dataSet.size();
                if (offset > 1) {
                    this.recyclerView.scrollToPosition(offset);
                }
            }
        }
    }

    /**
     * The footer has positionType 3, so it is adapter position 0 and takes view type 3 and its
     * layout.
     */
    public final void addFooterItem() {
        LetterChatInfo footerItem = new LetterChatInfo();
        footerItem.positionType = 3;
        this.messageList.addLast(footerItem);
    }

    @Override
    public int getItemCount() {
        return this.messageList.size();
    }

    @Override
    public long getItemId(int position) {
        // Built from the entry's hashCode, so it follows whatever LetterChatInfo.hashCode is based
        // on.
        return this.messageList.get(position).hashCode();
    }

    /**
     * Returns a layout code for each row. The footer gives 3. In system chats (chatType 2), types
     * 50 and 3 get the shop and upgrade holders and everything else gets system row 512. Incoming
     * entries (positionType 1) get 5xx codes; own entries (positionType 0) get 257 to 260, 623 or
     * 336. Any other positionType, such as the media tip's 4, is returned as the code itself.
     */
    @Override
    public int getItemViewType(int index) {
        int position = this.messageList.size() - 1 - index;
        LetterChatInfo info = this.messageList.get(position);
        int positionType = info.positionType;
        int type = this.messageList.get(position).type;
        if (positionType == 3) {
            return this.messageList.get(position).positionType;
        }
        if (this.chatType == 2) {
            int sysType = info.type;
            return sysType == 50 ? 8192 : sysType == 3 ? 8193 : 512;
        }
        if (positionType != 0) {
            if (positionType != 1) {
                return this.messageList.get(position).positionType;
            }
            if (type == 1) {
                return 513;
            }
            if (type == 5) {
                return 514;
            }
            if (type == 14) {
                return 515;
            }
            if (type == 20) {
                return 516;
            }
            if (type == 18) {
                return 519;
            }
            if (type == 24) {
                return 521;
            }
            if (type == 26) {
                return 513;
            }
            if (type == 36) {
                return 527;
            }
            if (type == 39) {
                return 540;
            }
            // Incoming type 43 reuses code 4, which is the first-media-tip layout.
            if (type == 43) {
                return 4;
            }
            if (type == 50) {
                return 575;
            }
            if (type == 55) {
                return 621;
            }
            if (type == 51) {
                return 591;
            }
            if (type == 52) {
                return 607;
            }
            if (type == 53) {
                return 592;
            }
            // Incoming text and any type not listed above fall back to the text row 513.
            return 513;
        }
        if (type != 1 && type != 46) {
            if (type == 5) {
                return 258;
            }
            if (type == 14) {
                return 259;
            }
            if (type == 20) {
                return 260;
            }
            if (type == 26) {
                return 257;
            }
            if (type == 55) {
                return 623;
            }
            if (type == 53) {
                return 336;
            }
        }
        // Our own types 1 and 46, and any type not listed, fall back to the text row 257.
        return 257;
    }

    /**
     * Puts the entry just above the footer, at adapter position 1, then refreshes every row and
     * schedules a scroll to the newest end. Incoming entries need peerUser set, since its fields
     * are read. Always returns true.
     */
    public boolean insertMessage(LetterChatInfo letterChatInfo) {
        LinkedList<LetterChatInfo> messages = this.messageList;
        messages.add(messages.size() - 1, letterChatInfo);
        if (letterChatInfo.positionType == 1) {
            int level = letterChatInfo.level;
            UserInfo userInfo = this.peerUser;
            if (level != userInfo.level || letterChatInfo.verify != userInfo.verifyType || !TextUtils.equals(letterChatInfo.face, userInfo.icon)) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        } else {
            notifyDataSetChanged();
        }
        scheduleScrollToBottom();
        return true;
    }

    /**
     * Records an entry only once per server time, so a second entry with the same severTime counts
     * as already seen. The footer is never recorded.
     */
    public void trackSeenMessage(LetterChatInfo info) {
        if (info != null && info.positionType != 3) {
            boolean found = false;
            String time = CommonHelper.appendLongStr(new StringBuilder(), info.severTime, "");
            Iterator iterator = this.seenMessages.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(time, "" + ((LetterChatInfo) iterator.next()).severTime)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                this.seenMessages.add(info);
            }
        }
    }

    /**
     * Sets the upload overlay to the picture's measured size, with each side capped at 145dp. If
     * 145dp is 435px, a 600x300 picture gives a 435x300 overlay. Returns true only when both sides
     * are positive, that is, once the picture has been measured.
     */
    public final boolean sizeImageBubble(LetterChatViewHolder holder) {
        boolean sized = false;
        if (holder != null) {
            ImageView pictureImage = holder.pictureImage;
            if (pictureImage != null && holder.progressLayout != null) {
                int width = pictureImage.getMeasuredWidth();
                int height = holder.pictureImage.getMeasuredHeight();
                int maxSize = DensityUtil.dp2px(145.0F);
                if (width > maxSize) {
                    width = maxSize;
                }
                if (height > maxSize) {
                    height = maxSize;
                }
                holder.progressLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                if (width > 0 && height > 0) {
                    sized = true;
                }
            }
        }
        return sized;
    }

    /**
     * Starts the login page from the adapter's context when that context is a BaseActivity and the
     * app reports a top activity. Otherwise it starts from the application context.
     */
    public final void handleLoginRequired() {
        Context context = this.context;
        if (context != null && context instanceof BaseActivity && BloodEyeApplication.instance.getTopActivity() != null) {
            LoginMainAct.launch(this.context, 0, 0);
        } else {
            LoginMainAct.launch(AppContext.application, 0, 0);
        }
    }

    /**
     * Removes the entry matched by equals and reports its old adapter position. Example: with 5
     * entries and index 2, the position was 5-1-2 = 2; after itemCount drops to 4, 4-2 gives the
     * same 2.
     */
    public void removeMessage(LetterChatInfo letterChatInfo) {
        if (letterChatInfo != null) {
            int itemCount = getItemCount();
            int indexOf = this.messageList.indexOf(letterChatInfo);
            if (indexOf > -1) {
                this.messageList.remove(indexOf);
                itemCount--;
                notifyItemRemoved(itemCount - indexOf);
            }
        }
    }

    /**
     * Returns the newest entry that is neither the footer nor of type 18, 36 or 46. When there is
     * none, it returns a new placeholder from the conversation id to us with null content, so the
     * result is never null.
     */
    public LetterChatInfo getLastMessage() {
        int size = this.messageList.size();
        if (this.messageList.size() == 0) {
            LetterChatInfo newInfo = new LetterChatInfo();
            newInfo.receiverId = this.selfId;
            newInfo.groupId = newInfo.senderId = this.conversationId;
            newInfo.content = null;
            return newInfo;
        }
        // Starts at size, one past the last index; findVisibleIndex steps down from there.
        int index = findVisibleIndex(size);
        if (index >= 0) {
            return this.messageList.get(index);
        }
        LetterChatInfo newInfo = new LetterChatInfo();
        newInfo.receiverId = this.selfId;
        newInfo.groupId = newInfo.senderId = this.conversationId;
        newInfo.content = null;
        return newInfo;
    }

    /**
     * Walks down by recursion until it finds a real entry, and returns a negative value when none
     * is left. Every skipped entry adds one call.
     */
    public final int findVisibleIndex(int position) {
        if (position < 0) {
            return position;
        }
        if (this.messageList.size() <= position) {
            return findVisibleIndex(position - 1);
        }
        LetterChatInfo info = this.messageList.get(position);
        if (info.positionType != 3) {
            int type = info.type;
            if (type != 18 && type != 36 && type != 46) {
                return position;
            }
        }
        return findVisibleIndex(position - 1);
    }

    /**
     * Fills the match card. The card is as wide as the screen and shows both avatars, a progress
     * bar fed from the entry's level field, and two labeled lines from content and extra. Taps on
     * the other avatar and on the card both open the sender's page, tracked as 402 and 401.
     */
    public final void bindMatchCard(LetterChatViewHolder holder, LetterChatInfo info) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DensityUtil.getScreenWidth(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        holder.cardLayout.setLayoutParams(params);
        ServerFrescoImage selfAvatar = holder.meImage;
        String selfFace = UserAccountManager.instance.getCurrentAccount().face;
        int defaultIcon = R.drawable.default_icon;
        selfAvatar.displayImage(selfFace, defaultIcon, null);
        holder.otherImage.displayImage(info.face, defaultIcon, null);
        // level serves as the percentage here. A value of 0 or less hides the bar, its text and
        // the hint, though the bar and text are still filled.
        if (info.level > 0) {
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
            holder.progressText.setVisibility(View.VISIBLE);
            holder.hintText.setVisibility(View.VISIBLE);
        } else {
            holder.downloadProgressBar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
            holder.hintText.setVisibility(View.GONE);
        }
        holder.downloadProgressBar.setProgress(info.level);
        holder.progressText.setText(info.level + "%");
        if (!TextUtils.isEmpty(info.content)) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#99206565"));
            String label = this.context.getResources().getString(R.string.match_card_commonpoint);
            String text = CommonHelper.concat2(label, " ").append(info.content).toString();
            SpannableString spannable = new SpannableString(text);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Only the label is colored, not the content
            // appended after it.
            spannable.setSpan(span, 0, label.length(), 33);
            holder.commonText.setText(spannable);
            holder.commonText.setVisibility(View.VISIBLE);
        } else {
            holder.commonText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.extra)) {
            String label = this.context.getResources().getString(R.string.match_card_suggested);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#99206565"));
            String text = CommonHelper.concat2(label, " ").append(info.extra).toString();
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(span, 0, label.length(), 33);
            holder.interestText.setText(spannable);
            holder.interestText.setVisibility(View.VISIBLE);
        } else {
            holder.interestText.setVisibility(View.GONE);
        }
        holder.otherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(info.senderId)) {
                    Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                    app.common.helper.AppUtils.trackFunction(402);
                    AppContext.AppGlobalsHolder service = AppContext.appGlobals;
                    Context context = LetterChatAdapter.this.context;
                    String userId = info.senderId;
                    ReportInfoBean.ReportType.LETTER.getValue();
                    Objects.requireNonNull((AppServiceImpl) service);
                    PersonPageActivity.start(3, context, userId);
                }
            }
        });
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(info.senderId)) {
                    Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                    app.common.helper.AppUtils.trackFunction(401);
                    AppContext.AppGlobalsHolder service = AppContext.appGlobals;
                    Context context = LetterChatAdapter.this.context;
                    String userId = info.senderId;
                    ReportInfoBean.ReportType.LETTER.getValue();
                    Objects.requireNonNull((AppServiceImpl) service);
                    PersonPageActivity.start(3, context, userId);
                }
            }
        });
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Fills one row. Its entry comes from index size-1-position, and the entry reference
        // becomes the root view's tag before anything else. Click handlers and delayed updates
        // compare that tag to check that a recycled row still shows the same message. Chat holders
        // are filled by view type; other holder classes bind themselves.
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        int itemIndex = this.messageList.size() - 1 - position;
        LetterChatInfo info = this.messageList.get(itemIndex);
        // Set before the null check, so a null entry also clears the tag of a reused row.
        baseViewHolder.rootView.setTag(info);
        if (info == null) {
            return;
        }
        if (baseViewHolder instanceof LetterChatViewHolder) {
            LetterChatViewHolder chatHolder = (LetterChatViewHolder) baseViewHolder;
            int dip16 = DensityUtil.dp2px(16.0F);
            BubbleInfo bubbleInfo = null;
            String url = null;
            switch (chatHolder.viewType) {
                case 257: {
                    chatHolder.avatarView.displayImage(this.selfAccount.face, R.drawable.default_icon, null);
                    chatHolder.avatarView.setLabelSize(dip16, dip16);
                    chatHolder.avatarView.setVirefiedImg(this.selfAccount.verifiedInfo);
                    CharSequence oldContent = chatHolder.contentText.getText();
                    // Text is set only when it differs, so binding an unchanged message does not
                    // reset the view.
                    if (oldContent != null && !TextUtils.equals(oldContent.toString(), info.content)) {
                        chatHolder.contentText.setText(info.content);
                    }
                    bindLongClick(chatHolder.contentLayout, chatHolder.contentText, info);
                    bindSendStatus(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    bindTranslation(chatHolder, info);
                    // Our own text bubble is styled from the account's bubble info, with 14dp
                    // horizontal and 12dp vertical padding.
                    app.common.helper.AppUtils.applyBubbleBackground(chatHolder.contentLayout, chatHolder.contentText, this.selfAccount.getBubbleInfo(), false,
                            R.drawable.chat_to_bg_selector,
                            new Rect(DensityUtil.dp2px(14.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(14.0F), DensityUtil.dp2px(12.0F)));
                    break;
                }
                case 258: {
                    chatHolder.avatarView.displayImage(this.selfAccount.face, R.drawable.default_icon, null);
                    chatHolder.avatarView.setLabelSize(dip16, dip16);
                    chatHolder.avatarView.setVirefiedImg(this.selfAccount.verifiedInfo);
                    // Starts hidden; onSendProgress shows it while an upload runs.
                    chatHolder.progressLayout.setVisibility(View.GONE);
                    AppUtils.ImageMessageInfo imageInfo = AppUtils.parseImageMessageInfo(info.extra1);
                    if (imageInfo != null) {
                        url = imageInfo.remoteUri;
                    }
                    // Fits the picture in a box. The longer side is clamped to 145dp, then raised
                    // to at least 90dp, and the shorter side follows the aspect ratio. With 145dp
                    // = 435px and 90dp = 270px: 1000x500 gives 435x217, 100x50 gives 270x135, and
                    // 300x1200 gives 108x435. The shorter side can end up under 90dp.
                    if (imageInfo != null && imageInfo.width > 0 && imageInfo.height > 0) {
                        int maxSize = DensityUtil.dp2px(145.0F);
                        int minSize = DensityUtil.dp2px(90.0F);
                        int width = imageInfo.width;
                        int height = imageInfo.height;
                        float viewWidth;
                        float viewHeight;
                        if (width > height) {
                            if (width > maxSize) {
                                viewWidth = maxSize;
                            } else {
                                viewWidth = width;
                            }
                            float min = minSize;
                            if (viewWidth < min) {
                                viewWidth = min;
                            }
                            viewHeight = (float) height / width * viewWidth;
                        } else {
                            if (height > maxSize) {
                                viewHeight = maxSize;
                            } else {
                                viewHeight = height;
                            }
                            float min = minSize;
                            if (viewHeight < min) {
                                viewHeight = min;
                            }
                            viewWidth = (float) width / height * viewHeight;
                        }
                        chatHolder.pictureImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER_CROP);
                        chatHolder.pictureImage.setLayoutParamsKeep(new LinearLayout.LayoutParams((int) viewWidth, (int) viewHeight), true);
                    }
                    chatHolder.pictureImage.displayImage(url, R.drawable.chat_pic_bg, new ChatImageCallback(this, chatHolder));
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, true);
                    bindBubbleVisibility(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 259: {
                    chatHolder.avatarView.displayImage(this.selfAccount.face, R.drawable.default_icon, null);
                    chatHolder.avatarView.setLabelSize(dip16, dip16);
                    chatHolder.avatarView.setVirefiedImg(this.selfAccount.verifiedInfo);
                    VidInfo videoInfo = AppUtils.parseNormalVidInfo(info.extra1);
                    if (videoInfo != null) {
                        url = CommonHelper.builderOfString("file://").append(videoInfo.coverPath).toString();
                        chatHolder.timeDuringText.setText("" + AppUtils.formatDuration(videoInfo.width));
                    }
                    chatHolder.pictureImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER_CROP);
                    // The frame callback gets the parsed info, which is null when extra1 did not
                    // parse.
                    chatHolder.pictureImage.displayImage(url, R.drawable.chat_pic_bg, new VideoFrameCallback(this, videoInfo, chatHolder));
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, true);
                    bindBubbleVisibility(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 260: {
                    chatHolder.avatarView.displayImage(this.selfAccount.face, R.drawable.default_icon, null);
                    chatHolder.avatarView.setLabelSize(dip16, dip16);
                    chatHolder.avatarView.setVirefiedImg(this.selfAccount.verifiedInfo);
                    AudioState audioState = this.audioState;
                    // Drawn as playing only when audioState points at this exact entry and
                    // playback is on.
                    if (audioState != null && audioState.message == info && audioState.playing) {
                        chatHolder.audioPlayView.bindData(info, true, this.selfAccount.getBubbleInfo(), this.translateEnabled);
                    } else {
                        chatHolder.audioPlayView.bindData(info, false, this.selfAccount.getBubbleInfo(), this.translateEnabled);
                    }
                    bindItemClick(chatHolder.viewType, chatHolder.audioBox, info, true);
                    bindBubbleVisibility(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 261: {
                    chatHolder.avatarView.displayImage(this.selfAccount.face, R.drawable.default_icon, null);
                    chatHolder.avatarView.setLabelSize(dip16, dip16);
                    chatHolder.avatarView.setVirefiedImg(this.selfAccount.verifiedInfo);
                    AppUtils.VideoDetail shareInfo = AppUtils.parseVideoDetail(info.extra1);
                    if (shareInfo != null) {
                        // Parsing writes video id, title and source back into the entry, so
                        // content holds the share title from the first bind on.
                        info.videoId = shareInfo.videoId;
                        info.content = shareInfo.title;
                        info.videoSrc = shareInfo.videoSrc;
                        url = shareInfo.cover;
                    }
                    bindShareCard(chatHolder, info, url);
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, false);
                    chatHolder.contentText.setText(info.content);
                    bindBubbleVisibility(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 262: {
                    chatHolder.avatarView.displayImage(this.selfAccount.face, R.drawable.default_icon, null);
                    chatHolder.avatarView.setLabelSize(dip16, dip16);
                    chatHolder.avatarView.setVirefiedImg(this.selfAccount.verifiedInfo);
                    UserInfo userInfo = this.userInfoMap.get(info.senderId);
                    // The greeting is chat_greet formatted with the entry's userName.
                    chatHolder.greetText.setText(String.format(this.context.getResources()
                            .getString(R.string.chat_greet), info.userName));
                    chatHolder.contentText.setVisibility(View.GONE);
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, false);
                    bindBubbleVisibility(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 264: {
                    AppUtils.GiftResult gift = AppUtils.parseGiftResult(info.extra);
                    if (gift != null && gift.giftDetail != null) {
                        TextView giftExpText = chatHolder.giftExpText;
                        // Shows "+" followed by the experience the gift added.
                        CommonHelper.appendAndSetText(CommonHelper.builderOfString("+"), gift.addExg, giftExpText);
                        // The dedicated giftImage is preferred; img is used only when it is empty.
                        chatHolder.giftImage.displayImage(TextUtils.isEmpty(gift.giftDetail.giftImage) ? gift.giftDetail.img : gift.giftDetail.giftImage, R.drawable.chat_gift, null);
                        chatHolder.giftTitleText.setText(gift.giftDetail.name);
                    }
                    chatHolder.avatarView.displayImage(this.selfAccount.face, R.drawable.default_icon, null);
                    chatHolder.avatarView.setLabelSize(dip16, dip16);
                    chatHolder.avatarView.setVirefiedImg(this.selfAccount.verifiedInfo);
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, true);
                    bindBubbleVisibility(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                // System rows. Which of text, skip buttons or card area is visible depends on the
                // message type, and is set only for entries with miniVersion at most 1 that pass
                // isNotifyAllowed. Other entries keep the visibility left by the recycled view.
                case 512: {
                    bindLongClick(chatHolder.contentLayout, chatHolder.contentText, info);
                    bindNickname(chatHolder, info);
                    if (1 >= info.miniVersion && LetterDisturbUtil.isNotifyAllowed(info.senderId, info.type)) {
                        int type = info.type;
                        if (type == 1) {
                            chatHolder.contentText.setVisibility(View.VISIBLE);
                            chatHolder.skipLayout.setVisibility(View.GONE);
                            chatHolder.otherContentLayout.setVisibility(View.GONE);
                        } else if (type == 2) {
                            chatHolder.contentText.setVisibility(View.VISIBLE);
                            chatHolder.skipLayout.setVisibility(View.VISIBLE);
                            chatHolder.otherContentLayout.setVisibility(View.GONE);
                        } else if (type == 13) {
                            chatHolder.contentText.setVisibility(View.GONE);
                            chatHolder.skipLayout.setVisibility(View.GONE);
                            chatHolder.otherContentLayout.setVisibility(View.VISIBLE);
                        } else if (type == 5) {
                            LetterChatInfo.ImageTextMsg imageTextMsg = info.imageTextMsg;
                            if (imageTextMsg != null) {
                                int cardType = imageTextMsg.type;
                                // Image-text cards of type 1 or 2 use the card area; any other
                                // type falls back to plain text.
                                if (!(cardType <= 2 && cardType > 0)) {
                                    chatHolder.contentText.setVisibility(View.VISIBLE);
                                    chatHolder.skipLayout.setVisibility(View.GONE);
                                    chatHolder.otherContentLayout.setVisibility(View.GONE);
                                } else {
                                    chatHolder.contentText.setVisibility(View.GONE);
                                    chatHolder.skipLayout.setVisibility(View.GONE);
                                    chatHolder.otherContentLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                chatHolder.contentText.setVisibility(View.GONE);
                                chatHolder.skipLayout.setVisibility(View.GONE);
                                chatHolder.otherContentLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 6) {
                            LetterChatInfo.RectImageAndText rectInfo = info.rectImageAndText;
                            // Rect cards whose type passes isSupportedLevel use the card area; a
                            // missing or unsupported card shows plain text.
                            if (rectInfo == null || !LetterDisturbUtil.isSupportedLevel(rectInfo.type)) {
                                chatHolder.contentText.setVisibility(View.VISIBLE);
                                chatHolder.skipLayout.setVisibility(View.GONE);
                                chatHolder.otherContentLayout.setVisibility(View.GONE);
                            } else {
                                chatHolder.contentText.setVisibility(View.GONE);
                                chatHolder.skipLayout.setVisibility(View.GONE);
                                chatHolder.otherContentLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 7) {
                            LetterChatInfo.RoundImageAndText roundInfo = info.roundImageAndText;
                            if (roundInfo == null || !LetterDisturbUtil.isSupportedType(roundInfo.type)) {
                                chatHolder.contentText.setVisibility(View.VISIBLE);
                                chatHolder.skipLayout.setVisibility(View.GONE);
                                chatHolder.otherContentLayout.setVisibility(View.GONE);
                            } else {
                                chatHolder.contentText.setVisibility(View.GONE);
                                chatHolder.skipLayout.setVisibility(View.GONE);
                                chatHolder.otherContentLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            chatHolder.contentText.setVisibility(View.VISIBLE);
                            chatHolder.skipLayout.setVisibility(View.GONE);
                            chatHolder.otherContentLayout.setVisibility(View.GONE);
                        }
                    }
                    bindSenderClick(chatHolder, info);
                    LowMemImageView avatarView = chatHolder.avatarView;
                    AppContext.AppGlobalsHolder service = AppContext.appGlobals;
                    String senderId = info.senderId;
                    Objects.requireNonNull((AppServiceImpl) service);
                    // Only the official accounts' letters pass isNotifyAllowed.
                    avatarView.setOfficial(LetterDisturbUtil.isNotifyAllowed(senderId, 1));
                    chatHolder.contentText.setTag(info);
                    // Setting a listener, even an empty one, makes the text view clickable, so
                    // taps on it are consumed there.
                    chatHolder.contentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    // Entries that fail isDisturbed get the unsupported-type text and are logged;
                    // the type-specific content is skipped.
                    if (!LetterDisturbUtil.isDisturbed(info)) {
                        TextView contentText = chatHolder.contentText;
                        CommonHelper.logChatInfo(info,
                                CommonHelper.setTextAndBuild(this.context, R.string.letter_unsupport_msg_type,
                                        contentText, "NotSupportLetter : "), "Letter");
                    } else {
                        int type = info.type;
                        // Types 1 and 12 are plain text, type 2 adds skip buttons, and types 13,
                        // 5, 6 and 7 are cards. Anything else shows the unsupported text.
                        if (type != 1 && type != 12) {
                            if (type == 2) {
                                chatHolder.contentText.setText(info.content);
                                LinearLayout skipLayout = chatHolder.skipLayout;
                                long severTime = info.severTime;
                                // Skip buttons exist only in system chats. Everywhere else the
                                // container is hidden and emptied.
                                if (skipLayout != null && this.chatType == 2) {
                                    List<LetterChatInfo.SkipInfo> list = info.skipInfos;
                                    if (list != null && list.size() != 0) {
                                        // Emptied first because holders are recycled; otherwise
                                        // the buttons from every earlier bind would pile up.
                                        skipLayout.removeAllViews();
                                        skipLayout.setVisibility(View.VISIBLE);
                                        int size = list.size();
                                        int next;
                                        for (int index = 0; index < size; index = next) {
                                            next = index + 1;
                                            LetterChatInfo.SkipInfo skipInfo = list.get(index);
                                            if (skipInfo != null) {
                                                View view = LayoutInflater.from(this.context)
                                                        .inflate(R.layout.letter_chat_sys_item_skip, null);
                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                // 15dp above every button and 15dp below the last
                                                // one.
                                                params.topMargin = DensityUtil.dp2px(15.0F);
                                                if (index == size - 1) {
                                                    params.bottomMargin = DensityUtil.dp2px(15.0F);
                                                }
                                                skipLayout.addView(view, index, params);
                                                TextView skipText = (TextView) view.findViewById(R.id.skip_text);
                                                // Skip type 12 gets a fixed label and other valid
                                                // types show their own text. Types outside the range
                                                // show the unsupported text, but the button stays
                                                // clickable.
                                                if (isValidSkipLevel(skipInfo.type)) {
                                                    int skipType = skipInfo.type;
                                                    Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                                                    if (skipType == 12) {
                                                        skipText.setText(this.context.getString(R.string.skip_to_level_page));
                                                    } else {
                                                        skipText.setText(skipInfo.text);
                                                    }
                                                } else {
                                                    CommonHelper.logChatInfo(info,
                                                            CommonHelper.setTextAndBuild(this.context,
                                                                    R.string.letter_unsupport_msg_type,
                                                                    skipText, "NotSupportLetter : "), "Letter");
                                                }
                                                // Each button carries its SkipInfo as tag. The click
                                                // handler reads it back and routes it together with
                                                // the row's entry.
                                                skipText.setTag(skipInfo);
                                                skipText.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clicked) {
                                                        Object tag = clicked.getTag();
                                                        if (tag instanceof LetterChatInfo.SkipInfo) {
                                                            LetterChatAdapter.this.jumpToRoute(info, (LetterChatInfo.SkipInfo) tag);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } else if (skipLayout != null) {
                                    skipLayout.setVisibility(View.GONE);
                                    skipLayout.removeAllViews();
                                }
                            } else if (type == 13) {
                                ViewGroup otherLayout = chatHolder.otherContentLayout;
                                if (otherLayout != null && type == 13) {
                                    List<LetterChatInfo.ChatMenuItem> list = info.chatMenuItems;
                                    if (list != null && !list.isEmpty()) {
                                        // Only the first menu item is shown: its url is the
                                        // background image and its text is the title.
                                        LetterChatInfo.ChatMenuItem menuItem = info.chatMenuItems.get(0);
                                        String title = menuItem.text;
                                        String imageUrl = menuItem.url;
                                        // The card area is emptied before the new card goes in,
                                        // for the same recycling reason as the skip buttons.
                                        otherLayout.removeAllViews();
                                        View view = LayoutInflater.from(this.context)
                                                .inflate(R.layout.letter_sys_image_full_text, null);
                                        ((FrescoImageWarpper) view.findViewById(R.id.bgImage))
                                                .displayImage(imageUrl, 0, null);
                                        ((TextView) view.findViewById(R.id.title))
                                                .setText(title);
                                        ((TextView) view.findViewById(R.id.letter_sys_details_text))
                                                .setText(this.context.getString(R.string.letter_sys_skip_detail));
                                        view.setTag(info);
                                        view.setOnClickListener(this.itemClickListener);
                                        otherLayout.addView(view);
                                    }
                                }
                            } else if (type == 5) {
                                bindSysCard(chatHolder.otherContentLayout, info);
                            } else if (type == 6) {
                                ViewGroup otherLayout = chatHolder.otherContentLayout;
                                if (otherLayout != null) {
                                    LetterChatInfo.RectImageAndText rectInfo = info.rectImageAndText;
                                    if (rectInfo != null) {
                                        otherLayout.removeAllViews();
                                        View view = LayoutInflater.from(this.context)
                                                .inflate(R.layout.letter_sys_rect_image_and_text, null);
                                        LowMemImageView rectImage = (LowMemImageView) view.findViewById(R.id.sys_rect_image_and_text_img);
                                        ((TextView) view.findViewById(R.id.sys_rect_image_and_text_content))
                                                .setText(info.content);
                                        FrameLayout imageContainer = (FrameLayout) view.findViewById(R.id.sys_rect_image_and_text_img_container);
                                        view.findViewById(R.id.letter_sys_details);
                                        bindDetailText((TextView) view.findViewById(R.id.letter_sys_details_text),
                                                rectInfo.skipInfo);
                                        view.setTag(info);
                                        view.setOnClickListener(this.itemClickListener);
                                        otherLayout.addView(view);
                                        int rectType = rectInfo.type;
                                        // Rect card variants: 1 shows the experience image with
                                        // the level read from the 'level' field of the extend
                                        // JSON; 2 hides the image area; 4, 5 and 6 hide the area
                                        // and load the card's own image when there is one. Other
                                        // values leave the area as inflated.
                                        if (rectType == 1) {
                                            imageContainer.setVisibility(View.VISIBLE);
                                            rectImage.setImageResource(R.drawable.letter_sys_exp_bg);
                                            // Inflated into imageContainer and attached to it, so
                                            // the level views become that container's children and
                                            // are found there.
                                            LayoutInflater.from(this.context)
                                                    .inflate(R.layout.letter_sys_point_container,
                                                            imageContainer, true);
                                            ServerFrescoImage levelIcon = (ServerFrescoImage) imageContainer.findViewById(R.id.letter_sys_level_icon);
                                            if (!TextUtils.isEmpty(rectInfo.extend)) {
                                                try {
                                                    long level = new JSONObject(rectInfo.extend)
                                                            .optLong("level");
                                                    ((TextView) imageContainer.findViewById(R.id.letter_sys_level_tv))
                                                            .setText("" + level);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else if (rectType == 2) {
                                            imageContainer.setVisibility(View.GONE);
                                        } else if (rectType == 4 || rectType == 5 || rectType == 6) {
                                            imageContainer.setVisibility(View.GONE);
                                            if (!TextUtils.isEmpty(rectInfo.image)) {
                                                rectImage.loadImage(rectInfo.image, R.drawable.chat_pic_bg);
                                            }
                                        }
                                    }
                                }
                            } else if (type == 7) {
                                ViewGroup otherLayout = chatHolder.otherContentLayout;
                                if (otherLayout != null) {
                                    LetterChatInfo.RoundImageAndText roundInfo = info.roundImageAndText;
                                    if (roundInfo != null) {
                                        otherLayout.removeAllViews();
                                        View view = LayoutInflater.from(this.context)
                                                .inflate(R.layout.letter_sys_round_image_and_text, null);
                                        TextView roundContent = (TextView) view.findViewById(R.id.sys_round_image_and_text_content);
                                        ((MoreRoundView) view.findViewById(R.id.sys_rect_image_and_text_img_more_round))
                                                .setUsers(roundInfo.accountInfos);
                                        if (!TextUtils.isEmpty(roundInfo.extend)) {
                                            try {
                                                new JSONObject(roundInfo.extend).optInt("count");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        roundContent.setText(info.content);
                                        view.findViewById(R.id.letter_sys_details);
                                        bindDetailText((TextView) view.findViewById(R.id.letter_sys_details_text),
                                                roundInfo.skipInfo);
                                        view.setTag(info);
                                        view.setOnClickListener(this.itemClickListener);
                                        otherLayout.addView(view);
                                    }
                                }
                            } else {
                                TextView contentText = chatHolder.contentText;
                                if (contentText != null) {
                                    contentText.setText(this.context.getString(R.string.letter_unsupport_msg_type));
                                }
                                CommonHelper.logChatInfo(info,
                                        CommonHelper.builderOfString("NotSupportLetter : "),
                                        "Letter");
                            }
                        } else {
                            chatHolder.contentText.setText(info.content);
                        }
                    }
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 513: {
                    bindLongClick(chatHolder.contentLayout, chatHolder.contentText, info);
                    bindNickname(chatHolder, info);
                    bindRightBubble(chatHolder, info);
                    bindSenderClick(chatHolder, info);
                    bindUserAvatar(chatHolder, info);
                    TextView contentText = chatHolder.contentText;
                    if (contentText != null) {
                        contentText.setTag(info);
                        contentText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        // Incoming text shows its content only when miniVersion is at most 1, the
                        // chat is a letter chat (chatType 1), and the type lies in LetterMsg's
                        // range and equals 1 or 2. Every other case shows and logs the unsupported
                        // text.
                        if (1 >= info.miniVersion) {
                            int msgChatType = this.chatType;
                            int msgType = info.type;
                            if (msgChatType == 1 && msgType >= LetterMsg.MIN_TYPE && msgType <= LetterMsg.MAX_TYPE) {
                                if (msgType == 1) {
                                    contentText.setText(info.content);
                                } else if (msgType == 2) {
                                    contentText.setText(info.content);
                                } else {
                                    CommonHelper.logChatInfo(info,
                                            CommonHelper.setTextAndBuild(this.context,
                                                    R.string.letter_unsupport_msg_type,
                                                    contentText, "NotSupportLetter : "), "Letter");
                                }
                            } else {
                                CommonHelper.logChatInfo(info,
                                        CommonHelper.setTextAndBuild(this.context,
                                                R.string.letter_unsupport_msg_type,
                                                contentText, "NotSupportLetter : "), "Letter");
                            }
                        } else {
                            CommonHelper.logChatInfo(info,
                                    CommonHelper.setTextAndBuild(this.context,
                                            R.string.letter_unsupport_msg_type,
                                            contentText, "NotSupportLetter : "), "Letter");
                        }
                    }
                    bindAvatarClick(info, chatHolder.avatarView);
                    bindTime(chatHolder.dateView, info);
                    bindTranslation(chatHolder, info);
                    // The sender's bubble comes from the JSON cached in the profile's extra1. With
                    // no cached profile, the bubble background is not applied.
                    UserInfo userInfo = this.userInfoMap.get(info.senderId);
                    if (userInfo != null) {
                        app.common.helper.AppUtils.applyBubbleFromJson(chatHolder.contentLayout, chatHolder.contentText, userInfo.extra1, true,
                                R.drawable.chat_from_bg_selector,
                                new Rect(DensityUtil.dp2px(14.0F),
                                        DensityUtil.dp2px(12.0F), DensityUtil.dp2px(14.0F),
                                        DensityUtil.dp2px(12.0F)));
                    }
                    break;
                }
                case 514: {
                    AppUtils.ImageMessageInfo imageInfo = AppUtils.parseImageMessageInfo(info.extra1);
                    String imageUrl;
                    if (imageInfo != null) {
                        imageUrl = imageInfo.remoteUri;
                        // Same box rule as our own picture row. The portrait branch writes the
                        // clamp as the larger of the limited height and 90dp. Without both
                        // dimensions no sizing is done, and the view keeps its previous params.
                        if (imageInfo.width > 0 && imageInfo.height > 0) {
                            int maxSize = DensityUtil.dp2px(145.0F);
                            int minSize = DensityUtil.dp2px(90.0F);
                            int width = imageInfo.width;
                            int height = imageInfo.height;
                            float viewWidth;
                            float viewHeight;
                            if (width > height) {
                                if (width > maxSize) {
                                    viewWidth = maxSize;
                                } else {
                                    viewWidth = width;
                                }
                                float min = minSize;
                                if (viewWidth < min) {
                                    viewWidth = min;
                                }
                                viewHeight = (float) height / width * viewWidth;
                            } else {
                                float limited;
                                if (height > maxSize) {
                                    limited = maxSize;
                                } else {
                                    limited = height;
                                }
                                viewHeight = minSize;
                                if (!(limited < viewHeight)) {
                                    viewHeight = limited;
                                }
                                viewWidth = (float) width / height * viewHeight;
                            }
                            chatHolder.pictureImage.setScaleTypes(ImageView.ScaleType.FIT_XY,
                                    ImageView.ScaleType.CENTER_CROP);
                            chatHolder.pictureImage.setLayoutParamsKeep(new LinearLayout.LayoutParams((int) viewWidth,
                                    (int) viewHeight), true);
                        }
                    } else {
                        imageUrl = null;
                    }
                    chatHolder.pictureImage.displayImage(imageUrl, R.drawable.chat_pic_bg, null);
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, true);
                    bindCommonCard(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 515: {
                    VidInfo videoInfo = AppUtils.parseNormalVidInfo(info.extra1);
                    String coverUrl;
                    if (videoInfo != null) {
                        // Incoming videos use the remote coverUrl instead of a local file.
                        coverUrl = videoInfo.coverUrl;
                        chatHolder.timeDuringText.setText("" + AppUtils.formatDuration(videoInfo.width));
                    } else {
                        coverUrl = null;
                    }
                    chatHolder.pictureImage.setScaleTypes(ImageView.ScaleType.FIT_XY,
                            ImageView.ScaleType.CENTER_CROP);
                    chatHolder.pictureImage.displayImage(coverUrl, R.drawable.chat_pic_bg, null);
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, true);
                    bindCommonCard(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 516: {
                    chatHolder.avatarView.displayImage(this.selfAccount.face, R.drawable.default_icon, null);
                    chatHolder.avatarView.setLabelSize(dip16, dip16);
                    bindAvatarClick(info, chatHolder.avatarView);
                    chatHolder.avatarView.setVirefiedImg(this.selfAccount.verifiedInfo);
                    UserInfo audioUser = this.userInfoMap.get(info.senderId);
                    if (audioUser != null && audioUser.inBubble == 5001) {
                        TextUtils.equals(audioUser.primeFamilyId, info.groupId);
                    }
                    // The bubble comes from the sender's cached extra field; a sender not in the
                    // cache gets no bubble.
                    String bubbleId = audioUser != null ? audioUser.extra1 : null;
                    // BubbleInfo is parsed only from a non-empty cached value; otherwise
                    // bubbleInfo stays null for the bind below.
                    if (!TextUtils.isEmpty(bubbleId)) {
                        bubbleInfo = BubbleInfo.parse(bubbleId);
                    }
                    AudioState audioState = this.audioState;
                    if (audioState != null && audioState.message == info && audioState.playing) {
                        chatHolder.audioPlayView.bindData(info, true, bubbleInfo, this.translateEnabled);
                    } else {
                        chatHolder.audioPlayView.bindData(info, false, bubbleInfo, this.translateEnabled);
                    }
                    bindItemClick(chatHolder.viewType, chatHolder.audioBox, info, true);
                    bindCommonCard(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 517: {
                    AppUtils.VideoDetail shareInfo = AppUtils.parseVideoDetail(info.extra1);
                    if (shareInfo != null) {
                        info.videoId = shareInfo.videoId;
                        info.content = shareInfo.title;
                        info.videoSrc = shareInfo.videoSrc;
                        url = shareInfo.cover;
                    }
                    // url stays null when extra1 did not parse, so both share-card images get a
                    // null source.
                    bindShareCard(chatHolder, info, url);
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, false);
                    chatHolder.contentText.setText(info.content);
                    bindCommonCard(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 518:
                    // The 'view her page' text is set only when the sender is cached; otherwise
                    // the recycled text stays.
                    if (this.userInfoMap.get(info.senderId) != null) {
                        chatHolder.contentText.setText(this.context.getResources()
                                .getString(R.string.view_her_page));
                    }
                    chatHolder.greetText.setText(String.format(this.context.getResources()
                            .getString(R.string.chat_greet), info.userName));
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, false);
                    bindCommonCard(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                case 519: {
                    TextView tipText = chatHolder.tipText;
                    if (tipText != null) {
                        // LinkMovementMethod lets the click spans in this text receive taps.
                        tipText.setMovementMethod(LinkMovementMethod.getInstance());
                        String txt = this.context.getResources().getString(R.string.letter_chat_tip_all);
                        String report = this.context.getResources().getString(R.string.letter_chat_tip_report);
                        String blockme = this.context.getResources().getString(R.string.letter_chat_tip_block);
                        int reportIndex = txt.indexOf(report);
                        int blockIndex = txt.indexOf(blockme);
                        // Both phrases must occur in the full tip text. If either is missing, the
                        // styled text is not set at all.
                        if (reportIndex != -1 && blockIndex != -1) {
                            SpannableStringBuilder style = new SpannableStringBuilder(txt);
                            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. Each phrase gets a color span
                            // and a click span over the same range; for example, a phrase found at
                            // index 10 with length 6 covers 10 to 16.
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ef58fb")),
                                    reportIndex, report.length() + reportIndex, 17);
                            style.setSpan(new ReportClickSpan(this), reportIndex,
                                    report.length() + reportIndex, 17);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ef58fb")),
                                    blockIndex, blockme.length() + blockIndex, 17);
                            style.setSpan(new BlockClickSpan(this), blockIndex,
                                    blockme.length() + blockIndex, 17);
                            chatHolder.tipText.setText(style);
                        }
                    }
                    break;
                }
                case 521: {
                    AppUtils.GiftResult gift = AppUtils.parseGiftResult(info.extra);
                    if (gift != null && gift.giftDetail != null) {
                        TextView giftExpText = chatHolder.giftExpText;
                        CommonHelper.appendAndSetText(CommonHelper.builderOfString("+"), gift.addExg, giftExpText);
                        chatHolder.giftImage.displayImage(TextUtils.isEmpty(gift.giftDetail.giftImage) ? gift.giftDetail.img : gift.giftDetail.giftImage, R.drawable.chat_gift, null);
                        chatHolder.giftTitleText.setText(gift.giftDetail.name);
                    }
                    bindItemClick(chatHolder.viewType, chatHolder.contentLayout, info, true);
                    bindCommonCard(chatHolder, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                }
                case 527: {
                    TextView translateOff = chatHolder.transOffTipText;
                    if (translateOff != null) {
                        translateOff.setMovementMethod(LinkMovementMethod.getInstance());
                        chatHolder.transOffTipText.setText(R.string.letter_trans_switch_off_tip_new);
                    }
                    break;
                }
                case 540:
                    bindNickname(chatHolder, info);
                    bindRightBubble(chatHolder, info);
                    bindSenderClick(chatHolder, info);
                    bindUserAvatar(chatHolder, info);
                    // Incoming type 39 rows draw the same system card as type 5.
                    bindSysCard(chatHolder.otherContentLayout, info);
                    bindTime(chatHolder.dateView, info);
                    break;
                case 572:
                    bindMatchCard(chatHolder, info);
                    break;
                case 768:
                    chatHolder.sysNoticeText.setText(info.content);
                    break;
                default:
                    break;
            }
            // In system chats, every bound chat-holder entry is recorded as seen.
            if (this.chatType == 2) {
                trackSeenMessage(info);
            }
        } else if (baseViewHolder instanceof RoomShareViewHolder) {
            baseViewHolder.bind(info, position, this.peerUser);
        } else if (baseViewHolder instanceof PwdRoomAskViewHolder) {
            ((PwdRoomAskViewHolder) baseViewHolder).askAction = this.roomPwdListener;
            baseViewHolder.bind(info, position, this.peerUser);
        } else if (baseViewHolder instanceof PwdRoomResultViewHolder) {
            baseViewHolder.bind(info, position, this.peerUser);
        } else if (baseViewHolder instanceof SysShopViewHolder) {
            baseViewHolder.bind(info, position, this.peerUser);
        } else if (baseViewHolder instanceof SysUserUpGradeViewHolder) {
            baseViewHolder.bind(info, position, this.peerUser);
        } else if (baseViewHolder instanceof MomentViewholder) {
            baseViewHolder.bind(info, position, this.peerUser);
        } else if (baseViewHolder instanceof SendChatGiftViewHolder) {
            ((SendChatGiftViewHolder) baseViewHolder).giftInfo = this.giftListener;
            baseViewHolder.bind(info, position, this.peerUser);
        } else if (baseViewHolder instanceof ReceiveChatGiftViewHolder) {
            ((ReceiveChatGiftViewHolder) baseViewHolder).giftInfo = this.giftListener;
            baseViewHolder.bind(info, position, this.peerUser);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Special codes get dedicated holder classes with their own layouts. 621 and 623 share
        // MomentViewholder with the incoming and own layouts. Every other code becomes a
        // LetterChatViewHolder through inflateItemView.
        if (viewType == 575) {
            return new RoomShareViewHolder(LayoutInflater.from(this.context).inflate(R.layout.letter_chat_room_share, parent, false), viewType);
        }
        if (viewType == 591) {
            return new PwdRoomAskViewHolder(LayoutInflater.from(this.context).inflate(R.layout.letter_chat_ask_pwd_room, parent, false), viewType);
        } else if (viewType == 607) {
            return new PwdRoomResultViewHolder(LayoutInflater.from(this.context).inflate(R.layout.letter_chat_result_pwd_room, parent, false), viewType);
        } else if (viewType == 8192) {
            return new SysShopViewHolder(LayoutInflater.from(this.context).inflate(R.layout.letter_chat_sys_for_shop, parent, false), viewType);
        } else {
            if (viewType == 8193) {
                return new SysUserUpGradeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.letter_chat_sys_for_user_grade, parent, false), viewType);
            } else if (viewType == 621 || viewType == 623) {
                return viewType == 621 ? new MomentViewholder(LayoutInflater.from(this.context).inflate(R.layout.item_chat_moment_share, parent, false), viewType) : new MomentViewholder(LayoutInflater.from(this.context).inflate(R.layout.item_chat_moment_share_me, parent, false), viewType);
            } else {
                if (viewType == 336) {
                    return new SendChatGiftViewHolder(LayoutInflater.from(this.context).inflate(R.layout.letter_chat_send_gift_layout, parent, false), viewType);
                } else if (viewType == 592) {
                    return new ReceiveChatGiftViewHolder(LayoutInflater.from(this.context).inflate(R.layout.letter_chat_receive_gift_layout, parent, false), viewType);
                } else {
                    return inflateItemView(viewType);
                }
            }
        }
    }

    public final void bindShareCard(LetterChatViewHolder holder, LetterChatInfo info, String icon) {
        // The same icon fills the round avatar and the background, which has no placeholder. A
        // missing userName shows an empty name.
        holder.anchorAvatar.displayImage(icon, R.drawable.default_round_img, null);
        holder.anchorAvatarBg.displayImage(icon, 0, null);
        String title = !TextUtils.isEmpty(info.userName) ? info.userName : "";
        holder.anchorNameText.setText(title);
    }

    public final void bindSenderClick(LetterChatViewHolder holder, LetterChatInfo info) {
        // Sets a 12dp label on the avatar. This replaces the 16dp label that some rows set earlier
        // in the same bind, such as row 516.
        int dip12 = DensityUtil.dp2px(12.0F);
        holder.avatarView.setLabelSize(dip12, dip12);
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatHost chatHost = LetterChatAdapter.this.chatHost;
                if (chatHost != null) {
                    LetterChatInfo letterInfo = info;
                    int source = ((LetterChatAct) chatHost).chatFrom;
                    if (source != 2) {
                        if (source == 4) {
                            AppContext.AppGlobalsHolder service = AppContext.appGlobals;
                            String senderId = letterInfo.senderId;
                            Objects.requireNonNull((AppServiceImpl) service);
                        } else if (source == 3) {
                            Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                        } else if (source == 1) {
                            Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                        }
                    }
                }
            }
        });
        // Always returns true, so a long press on the avatar is consumed and never reaches the
        // row.
        holder.avatarView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatHost chatHost = LetterChatAdapter.this.chatHost;
                if (chatHost != null) {
                    Objects.requireNonNull((LetterChatAct) chatHost);
                }
                return true;
            }
        });
    }

    /**
     * Only incoming rows are affected. The name is hidden in system chats and for types 1, 5, 14
     * and 20; for other types it shows when userName is non-empty.
     */
    public final void bindNickname(LetterChatViewHolder holder, LetterChatInfo info) {
        int type = info.type;
        int positionType = info.positionType;
        TextView nickNameText = holder.nickText;
        if (nickNameText != null && positionType == 1) {
            if (this.chatType != 2 && type != 1 && type != 5 && type != 14 && type != 20) {
                if (TextUtils.isEmpty(info.userName)) {
                    holder.nickText.setVisibility(View.GONE);
                } else {
                    holder.nickText.setVisibility(View.VISIBLE);
                }
                holder.nickText.setText(info.userName);
            } else {
                nickNameText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 39 switches the row to the card area; any other type shows plain text with the skip
     * area hidden.
     */
    public final void bindRightBubble(LetterChatViewHolder holder, LetterChatInfo info) {
        if (info.type == 39) {
            holder.contentText.setVisibility(View.GONE);
            holder.skipLayout.setVisibility(View.GONE);
            holder.otherContentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.skipLayout.setVisibility(View.GONE);
            holder.otherContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared last step for incoming media rows: nickname, avatar handlers and the cached avatar,
     * in that order.
     */
    public final void bindCommonCard(LetterChatViewHolder holder, LetterChatInfo info) {
        bindNickname(holder, info);
        bindSenderClick(holder, info);
        bindUserAvatar(holder, info);
    }

    /**
     * The sending spinner is for rows without a display of their own: a video row shows its
     * circle bar and cancel button while sending instead.
     */
    public final boolean needShowProgress(LetterChatViewHolder holder) {
        return holder.circleProgressBar == null && holder.cancelImage == null;
    }

    /**
     * Send state for rows that do not use the spinner. It covers our own picture, video, voice,
     * share, greeting and gift rows, plus the final status of picture and video uploads. A null
     * entry changes nothing.
     */
    public final void bindBubbleVisibility(LetterChatViewHolder holder, LetterChatInfo info) {
        if (info != null) {
            int status = info.sendMsgStatus;
            // Sending (263): the cancel button is shown and all failure and progress hints are
            // hidden.
            if (status == 263) {
                holder.errorText.setVisibility(View.GONE);
                holder.failImage.setVisibility(View.GONE);
                LinearLayout progressLayout = holder.progressLayout;
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
                ImageView cancelImage = holder.cancelImage;
                if (cancelImage != null) {
                    cancelImage.setVisibility(View.VISIBLE);
                }
                TextView progressText = holder.progressText;
                if (progressText != null) {
                    progressText.setVisibility(View.GONE);
                }
            } else if (status == 262) {
                holder.errorText.setVisibility(View.GONE);
                holder.failImage.setVisibility(View.GONE);
                LinearLayout progressLayout = holder.progressLayout;
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
                ImageView cancelImage = holder.cancelImage;
                if (cancelImage != null) {
                    cancelImage.setVisibility(View.GONE);
                }
                View circleProgressBar = holder.circleProgressBar;
                if (circleProgressBar != null) {
                    circleProgressBar.setVisibility(View.GONE);
                }
                TextView progressText = holder.progressText;
                if (progressText != null) {
                    progressText.setVisibility(View.VISIBLE);
                }
            } else {
                // getSendFailTip returns an empty string for a plain failure, which shows the icon
                // only, and a message for a failure with a reason, which shows icon and text. A
                // null result leaves the views as they were.
                String msg = AppUtils.getSendFailTip(status);
                if (TextUtils.equals(msg, "")) {
                    holder.failImage.setVisibility(View.VISIBLE);
                    LinearLayout progressLayout = holder.progressLayout;
                    if (progressLayout != null) {
                        progressLayout.setVisibility(View.GONE);
                    }
                    ImageView cancelImage = holder.cancelImage;
                    if (cancelImage != null) {
                        cancelImage.setVisibility(View.GONE);
                    }
                } else if (msg != null) {
                    if (holder.progressLayout != null) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                    View circleProgressBar = holder.circleProgressBar;
                    if (circleProgressBar != null) {
                        circleProgressBar.setVisibility(View.GONE);
                    }
                    holder.failImage.setVisibility(View.VISIBLE);
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.errorText.setText(msg);
                }
            }
            ImageView cancelImage = holder.cancelImage;
            if (cancelImage != null) {
                // Cancels an upload that is in progress. The dispatcher task keyed by local time
                // and content is flagged as cancelled, the row is removed, and the cancel is
                // reported to the app's message bus.
                cancelImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LetterChatAdapter adapter = LetterChatAdapter.this;
                        if (adapter.msgListener != null) {
                            LetterChatPresenter presenter = adapter.chatOperator;
                            String timeKey = CommonHelper.appendLongStr(new StringBuilder(), info.localTime, "");
                            String content = info.content;
                            Objects.requireNonNull(presenter);
                            LetterDispatcher dispatcher = LetterDispatcher.getInstance();
                            Objects.requireNonNull(dispatcher);
                            String taskKey = CommonHelper.concat2b(timeKey, content);
                            // The flag is set while holding the pending map's lock. This is the
                            // same map setMessages checks for video and voice uploads that are
                            // still in progress.
                            synchronized (dispatcher.pendingMessages) {
                                if (dispatcher.pendingMessages.containsKey(taskKey)) {
                                    dispatcher.pendingMessages.get(taskKey).isCancelled.set(true);
                                }
                            }
                            LetterChatAdapter.this.removeMessage(info);
                            LetterListener messageBus = AppMessageHub.getInstance().messageBus;
                            UserInfo peer = LetterChatAdapter.this.peerUser;
                            int sessionType = peer.userType;
                            String peerId = peer.userId;
                            // Target id: in a session with userType 1 where we sent the message,
                            // the receiver; otherwise the sender.
                            String targetId = sessionType == 1 && TextUtils.equals(info.senderId, UserAccountManager.instance.getUserId()) ? info.receiverId : info.senderId;
                            LetterChatInfo letterInfo = info;
                            messageBus.onSendResult(sessionType, peerId, targetId, letterInfo.severTime, letterInfo.content, new DataListener() {
                                @Override
                                public void onRecordSaved(String result, long time, String extra) {}
                            });
                        }
                    }
                });
            }
            // Type 26 rows get no retry handler from this method.
            if (info.type == 26) {
                return;
            }
            holder.failImage.setOnClickListener(new SendRetryClickListener(this, info, holder));
        }
    }

    /**
     * Builds the image-text system card into the group, replacing its earlier content. An entry
     * without imageTextMsg leaves the group untouched.
     */
    public final void bindSysCard(ViewGroup group, LetterChatInfo info) {
        if (group != null) {
            LetterChatInfo.ImageTextMsg imageTextMsg = info.imageTextMsg;
            if (imageTextMsg == null) {
                return;
            }
            group.removeAllViews();
            View view = LayoutInflater.from(this.context).inflate(R.layout.letter_sys_img_text, null);
            view.setTag(info);
            // addView without params gives the card default layout params from the group, which
            // the next line reads and widens to 250dp.
            group.addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(250.0F);
            view.setLayoutParams(layoutParams);
            TextView titleText = (TextView) view.findViewById(R.id.letter_sys_img_text_title);
            TextView timeText = (TextView) view.findViewById(R.id.letter_sys_img_text_time);
            ImageView bgImage = (ImageView) view.findViewById(R.id.letter_sys_img_text_bg);
            // The image's params are cast to LinearLayout.LayoutParams, so the layout must keep
            // the image inside a LinearLayout.
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) bgImage.getLayoutParams();
            int width = imageParams.width = DensityUtil.dp2px(250.0F);
            int imageWidth = imageTextMsg.width;
            int imageHeight;
            // Height follows the image's aspect ratio at a 250dp width. If 250dp is 750px, a
            // 500x300 image gives 750/500*300 = 450px. When either dimension is missing, the
            // height is a fixed 120dp.
            if (imageWidth > 0 && (imageHeight = imageTextMsg.height) > 0) {
                imageParams.height = (int) (width * 1.0F / imageWidth * imageHeight);
            } else {
                imageParams.height = DensityUtil.dp2px(120.0F);
            }
            bgImage.setLayoutParams(imageParams);
            TextView contentText = (TextView) view.findViewById(R.id.letter_sys_img_text_content);
            View detailsView = view.findViewById(R.id.letter_sys_details);
            bindDetailText((TextView) view.findViewById(R.id.letter_sys_details_text), imageTextMsg.skipInfo);
            LetterChatInfo.SkipInfo skipInfo = imageTextMsg.skipInfo;
            // A card with no skip info, or with the skip type returned by mapRequestCode(-1),
            // hides the details row and gets no click handler.
            if (skipInfo != null && skipInfo.type != ((AppServiceImpl) AppContext.appGlobals).mapRequestCode(-1)) {
                view.setOnClickListener(this.itemClickListener);
            } else {
                detailsView.setVisibility(View.GONE);
            }
            titleText.setText(imageTextMsg.title);
            timeText.setText(ChatTimeFormat.dotDateTime.format(Long.valueOf(info.severTime)));
            // Type 2 cards get neither the remote image nor a summary here.
            if (imageTextMsg.type == 2) {
                TextUtils.isEmpty(imageTextMsg.extend);
            } else {
                String imageUrl = imageTextMsg.image;
                int imageViewWidth = imageParams.width;
                int imageViewHeight = imageParams.height;
                ImageUtils.ImageLoadCallback listener = new ImageUtils.ImageLoadCallback() {
                    @Override
                    public void onSuccess(String url, View loadedView, Bitmap bitmap) {
                        bgImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailure(String url, View failedView, ImageLoadError error) {}
                };
                // Loaded at the image view's exact size. A failed load leaves the image view as it
                // was.
                ImageUtils.loadImage(imageUrl, imageViewWidth, imageViewHeight, new WrappingImageListener(listener));
                contentText.setText(imageTextMsg.summary);
            }
        }
    }

    /**
     * Send state for text-style rows, which use a spinner. The status selects spinner, failure
     * icon and error text, and the failure icon always gets a retry handler.
     */
    public final void bindSendStatus(LetterChatViewHolder holder, LetterChatInfo info) {
        if (info != null) {
            int status = info.sendMsgStatus;
            if (status == 263) {
                holder.failImage.setVisibility(View.GONE);
                holder.errorText.setVisibility(View.GONE);
                // The spinner appears only after 600ms, and only if the row still shows this entry
                // and it is still sending. Quick sends therefore never flash it, and a recycled
                // row does not get another message's spinner.
                this.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.rootView.getTag() == info) {
                            holder.progressBar.setVisibility(info.sendMsgStatus == 263 ? View.VISIBLE : View.GONE);
                        }
                    }
                }, 600L);
            } else if (status == 262) {
                holder.progressBar.setVisibility(View.GONE);
                holder.failImage.setVisibility(View.GONE);
                holder.errorText.setVisibility(View.GONE);
                LinearLayout progressLayout = holder.progressLayout;
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
                ProgressBar progressBar = holder.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            } else if (status == 277) {
                holder.progressBar.setVisibility(View.GONE);
                holder.failImage.setVisibility(View.VISIBLE);
                holder.errorText.setVisibility(View.GONE);
                LinearLayout progressLayout = holder.progressLayout;
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
                ProgressBar progressBar = holder.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                String msg = AppUtils.getSendFailTip(status);
                if (TextUtils.equals(msg, "")) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failImage.setVisibility(View.VISIBLE);
                    holder.errorText.setVisibility(View.GONE);
                    LinearLayout progressLayout = holder.progressLayout;
                    if (progressLayout != null) {
                        progressLayout.setVisibility(View.GONE);
                    }
                    ProgressBar progressBar = holder.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else if (msg != null) {
                    holder.failImage.setVisibility(View.VISIBLE);
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.errorText.setText(msg);
                    LinearLayout progressLayout = holder.progressLayout;
                    if (progressLayout != null) {
                        progressLayout.setVisibility(View.GONE);
                    }
                    ProgressBar progressBar = holder.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
            // A retry marks the entry as sending and shows the spinner at once. It then loads a
            // group detail for the peer: a frozen group gets a toast, otherwise the presenter
            // dispatches the entry again.
            holder.failImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    info.sendMsgStatus = 263;
                    holder.failImage.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    GroupDetailBo groupDetail = new GroupDetailBo();
                    groupDetail.user = LetterChatAdapter.this.peerUser;
                    groupDetail.load();
                    if (groupDetail.status == GroupDetailBo.STATUS_FROZEN) {
                        Context context = LetterChatAdapter.this.context;
                        ToastUtils.showTextToast(context, context.getResources().getString(R.string.group_frozen), Toast.LENGTH_LONG);
                    } else {
                        LetterChatAdapter.this.chatOperator.dispatchChatInfo(info);
                    }
                }
            });
        }
    }

    /**
     * Linear scan by equals that skips null entries; a null argument gives false.
     */
    public final boolean containsMessage(LetterChatInfo info) {
        if (info != null) {
            Iterator<LetterChatInfo> it = this.messageList.iterator();
            LetterChatInfo item;
            do {
                if (!it.hasNext()) {
                    return false;
                }
                item = it.next();
            } while (item == null || !item.equals(info));
            return true;
        }
        return false;
    }

    /**
     * Maps a view type to its row layout. Each layout is inflated without a parent, so its root
     * layout params are not applied and RecyclerView supplies default ones. Only the listed codes
     * have a view, so callers must pass one of them.
     */
    public final LetterChatViewHolder inflateItemView(int type) {
        View itemView = null;
        switch (type) {
            case 3:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_last, null);
                break;
            case 4:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_first_media_tip, null);
                break;
            case 264:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_right_gift, null);
                break;
            case 521:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_gift, null);
                break;
            case 527:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_translate_off_tip, null);
                break;
            case 540:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_sys, null);
                break;
            // 542 is reached only when an entry's positionType is 542, since getItemViewType
            // returns such positionTypes unchanged.
            case 542:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_activity_end_other, null);
                break;
            case 572:
                itemView = View.inflate(this.context, R.layout.letter_chat_match_card, null);
                break;
            case 768:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_sys_notice, null);
                break;
            case 257:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_right_text, null);
                break;
            case 258:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_right_pic, null);
                break;
            case 259:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_right_video, null);
                break;
            case 260:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_right_audio, null);
                break;
            case 261:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_right_share, null);
                break;
            case 262:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_right_greet, null);
                break;
            case 512:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_sys, null);
                break;
            case 513:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_text, null);
                break;
            case 514:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_pic, null);
                break;
            case 515:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_video, null);
                break;
            case 516:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_audio, null);
                break;
            case 517:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_share, null);
                break;
            case 518:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_left_greet, null);
                break;
            case 519:
                itemView = View.inflate(this.context, R.layout.letter_chat_item_list_new_msg_tip, null);
                break;
            default:
                break;
        }
        return new LetterChatViewHolder(itemView, type, this.mainHandler);
    }

    /**
     * The voice entry that is current for this adapter. message is compared by identity both in
     * bind and in playAudio.
     */
    public class AudioState {
        public LetterChatInfo message;
        public AppUtils.VideoInfo audioInfo;
        /**
         * Set to messageList's size when playback starts, unless playAudio's keepPosition is true.
         */
        public int queuePosition;
        public boolean playing = false;
        /**
         * True only when the last playAudio call changed an incoming voice entry's status from 0
         * to 1.
         */
        public boolean statusChanged = false;
    }

    /**
     * Implementations must be MessageMenuPopup, because the adapter casts to that class. The
     * boolean result is not used, since each handler returns true itself.
     */
    public interface MessageLongClickListener {
        boolean onMessageLongClick(View view, LetterChatInfo item);
    }

    /**
     * Marker type for the hosting page. The adapter casts it to LetterChatAct wherever it uses it.
     */
    public interface ChatHost {}
}
