/*
 * Runs the room's guide flow for the current user. onAttach2 stores the accessor, and
 * onViewCreated2 reads the account and role flags, builds a GuideQueue on a main-looper handler
 * and posts the room-user observation. showGuides adds the gift-panel-click guide to that queue,
 * then broadcasts take-mic, room-notification or follow-user guides through GuideNotifier to the
 * listeners added with addGuideListener. The follow guide is rate-limited through preferences
 * keyed by user id, to at most five per local day. onDestroy empties the queue and drops its
 * pending handler work.
 */
package app.audio.room.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.page.RoomFromType;
import com.app.user.account.AccountExtInfo;
import com.app.user.fra.BaseFra;

import app.audio.callback.BeamSeatList;
import app.room.chat.listener.ChatFraAccessor;
import app.context.AppContext;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;

import java.util.TimeZone;

public class RoomGuideManager extends BaseRoomMsgHandler {
    /**
     * Fan-out list of guide listeners; its showGuide calls each registered listener with the
     * triggered type.
     */
    public final GuideNotifier guides = new GuideNotifier();
    /**
     * Handed to each GuideQueue built in onViewCreated2, linking queue events back to this
     * manager.
     */
    public GuideQueue.QueueListener listener = new GuideStateListener(this);
    /**
     * Read only by createView, where true runs showGuides and sets guideShown.
     */
    public boolean pendingShow;
    /**
     * Null until onViewCreated2; each use in this class checks for null, so earlier calls skip the
     * queue.
     */
    public GuideQueue notifier;
    public boolean isNewUser;
    public boolean isHost;
    public boolean isAuth;
    public String userKey;
    public boolean guideShown = false;
    /**
     * Bound to the main looper, so the queue and the deferred room-user observation run on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Thêm listener lắng nghe hướng dẫn.
     * @param listener - Người nghe
     */
    @Override
    public void addGuideListener(GuideListener listener) {
        guides.addListener(listener);
    }

    /**
     * Xóa listener hướng dẫn.
     * @param listener - Người nghe
     */
    @Override
    public void removeGuideListener(GuideListener listener) {
        guides.removeListener(listener);
    }

    /**
     * Bắt đầu quy trình hiển thị hướng dẫn.
     */
    public final void showGuides() {
        // Without a queue, the gift-panel-click step is skipped, but the broadcast guides below
        // still run.
        if (notifier != null) {
            GuideType type = GuideType.GUIDE_GIFT_PANEL_CLICK;
            if (type instanceof GuideType) {
                notifier.queue.offer(type);
                notifier.processNext();
            }
        }
        // The take-mic guide (host or audience) for a new user; its task keeps the once-per-user flag.
        if (isNewUser) {
            guides.showGuide(isHost ? GuideType.TakeMic_Host : GuideType.TakeMic_Audience);
        }
        // Only the host branch can set shown, so the follow block below is reached only by
        // audience members.
        boolean shown = false;
        if (presenter != null && presenter.getOwnerInfo() != null) {
            RoomFromType fromType = presenter.fragment.getRoomSource();
            // The notification guide is limited to a host who entered by some route other than
            // creating the room, in a room without a password.
            if (isHost && fromType != RoomFromType.Create && !presenter.getOwnerInfo().roomInfo.isPasswordRoom()) {
                AccountExtInfo info = UserAccountManager.instance.getCurrentAccount().extInfo;
                // Shown when the account has no extra info or its isSendFollowMsg is anything but
                // 1.
                if (info == null || info.isSendFollowMsg != 1) {
                    guides.showGuide(GuideType.ROOM_NOTIFICATION);
                    shown = true;
                }
            }
        }
        if (!shown && !isHost) {
            if (presenter != null && presenter.getOwnerInfo() != null) {
                boolean followed = presenter.getOwnerInfo().isFollowed();
                String uid = UserAccountManager.instance.getUserId();
                // While this per-user flag is true, the follow guide is never offered to that
                // user.
                boolean flag = PrefsHelper.getInstance(AppContext.getContext()).getBoolean(uid + "_room_guide_dialog_followed_had", false);
                if (!followed && !flag) {
                    // An absent time reads as 0, so a user's first check has a huge diff and takes
                    // the new-day branch.
                    long guideTime = PrefsHelper.getInstance(AppContext.getContext()).getLong(userKey + "_room_follow_user_guide_times", 0L);
                    long currentTime = System.currentTimeMillis();
                    long diff = currentTime - guideTime;
                    // Cùng một ngày theo múi giờ mặc định
                    boolean sameDay = diff < 86400000L && diff > -86400000L
                            && (currentTime + TimeZone.getDefault().getOffset(currentTime)) / 86400000L
                            == (guideTime + TimeZone.getDefault().getOffset(guideTime)) / 86400000L;
                    // Example: last shown at 09:00 local and now 20:00 the same day gives an 11 h
                    // diff and equal day numbers, so sameDay is true. Last shown 23:00 and now
                    // 01:00 gives a 2 h diff but different day numbers, so the count restarts.
                    int guideCount = PrefsHelper.getInstance(AppContext.getContext()).getInt(userKey + "_room_follow_user_guide_count", 0);
                    if (sameDay) {
                        // Counts 0 to 4 show the guide and store count+1; at 5, nothing shows and
                        // nothing is saved until the next local day.
                        if (guideCount < 5) {
                            guides.showGuide(GuideType.ROOM_FOLLOW_USER);
                            AppUtils.saveRoomFollowGuideCount(userKey, guideCount + 1);
                            AppUtils.saveRoomFollowGuideTime(userKey, System.currentTimeMillis());
                        }
                    } else {
                        // On a new day the count restarts at 1 and the time is stamped again.
                        guides.showGuide(GuideType.ROOM_FOLLOW_USER);
                        AppUtils.saveRoomFollowGuideCount(userKey, 1);
                        AppUtils.saveRoomFollowGuideTime(userKey, System.currentTimeMillis());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (notifier != null) {
            // Clears waiting guides, marks the queue idle and removes every callback and message
            // posted on the queue's handler.
            notifier.queue.clear();
            notifier.busy.set(false);
            notifier.handler.removeCallbacksAndMessages(null);
        }
    }

    // Base interface implementation methods
    @Override
    public void createView(View view) {
        // pendingShow is not cleared here, so each createView with it true runs showGuides again.
        if (pendingShow) {
            showGuides();
            guideShown = true;
        }
    }

    @Override
    public void showGuide(GuideType type) {
        // Ignores type; it only reports the current guide as done to the queue, when one exists.
        if (notifier != null) {
            notifier.onGuideDone();
        }
    }

    @Override
    public void onAttach2(ChatFraAccessor context) {
        // The same accessor serves as both context and presenter.
        this.context = context;
        this.presenter = context;
    }

    @Override
    public void onViewCreated2(View view) {
        this.rootView = view;
        // userKey prefixes the follow-guide count and time keys read and written in showGuides.
        userKey = UserAccountManager.instance.getUserId();
        AccountExtInfo info = UserAccountManager.instance.getCurrentAccount().extInfo;
        // True only when extInfo exists and its isNewUser equals 1.
        isNewUser = info != null && info.isNewUser == 1;

        // presenter must already be set by onAttach2, or this line throws.
        isHost = presenter.isRoomOpen();
        isAuth = RoomInfo.RoomType.isAuth(presenter.getRoomType());
        presenter.fragment.addUserListener(this);
        // A new queue is built on each call and is given the state listener before anything is
        // queued.
        notifier = new GuideQueue(handler);
        notifier.listener = listener;
        AppUtils.logRoomMessage("RoomGuideManager", CommonHelper.builderOfString(" isNewUser = ").append(isNewUser).append(" isHost = ").append(isHost).append(" isAuth = ").append(isAuth).toString(), true);
        // Observed once the user key, roles and queue above are set, and after the rest of this module group has
        // registered its guide listeners: a join result already in gives its guides then.
        BaseFra fragment = presenter.getBaseFra();
        RoomGuideObserver observer = new RoomGuideObserver(this);
        handler.post(() -> presenter.fragment.observeRoomUser(fragment, observer));
    }

    public static class GuideNotifier extends BeamSeatList<GuideListener> {
        /**
         * Calls the listeners in items by index, in list order, using the size read before the
         * loop.
         */
        public void showGuide(GuideType type) {
            int count = items.size();
            for (int i = 0; i < count; i++) {
                items.get(i).onGuideTriggered(type);
            }
        }
    }
}
