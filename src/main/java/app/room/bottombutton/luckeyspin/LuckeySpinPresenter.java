/*
 * Drives the spin game inside a room fragment. It finds the entry view when the view is created,
 * and spin messages make it open or close the web dialog and change the locally saved gold
 * balance. Every other room message goes to RoomMessageDispatcher. Shared state is the entry view,
 * the lazily created dialog, and the sessionId and gameId stored by a "start" message. sessionId
 * is cleared by resetSpinState, and while it is non-empty a host who pauses triggers a draw
 * request. Host checks compare the room name with the signed-in user id.
 */
package app.room.bottombutton.luckeyspin;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeySpinEntryView;
import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebViewFra;
import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebviewDialog;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.common.http.HttpManager;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthApplyMicMsgContent;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.TaskSuccessMsgContent;
import com.live.immsgmodel.WearSuccessMessage;

import app.net.request.UserAccountManager;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;

public class LuckeySpinPresenter extends LuckeySpinBaseDialog implements RoomMessageListener {

    /**
     * Found in onViewCreated2 and null before that, hence the null checks before most uses.
     */
    public LuckeySpinEntryView entryView;
    /**
     * Created once by showWebviewDialog and reused by later calls.
     */
    public LuckeyWebviewDialog webviewDialog;
    /**
     * Set by a "start" message and cleared to empty by resetSpinState; onPause sends a draw only
     * while it is non-empty.
     */
    public String sessionId;
    /**
     * Set together with sessionId by a "start" message and sent as game_id in the draw request.
     */
    public String gameId;

    /**
     * The spin dialog's callback: the web page's show and cost events reach this presenter through it.
     */
    public static class DialogCallback implements LuckeyWebviewDialog.Callback {
        public final LuckeySpinPresenter button;

        public DialogCallback(LuckeySpinPresenter button) {
            this.button = button;
        }
    }

    /**
     * Each step skips a null entry view, dialog or fragment, and dismiss runs only while the
     * dialog is showing. A second call after a dismiss therefore only hides the entry and sets the
     * flag again.
     */
    public final void dismissSpinDialog() {
        if (entryView != null) {
            entryView.setVisibility(View.GONE);  // 关闭大转盘的入口界面
        }
        if (webviewDialog != null) {
            LuckeyWebViewFra webViewFra = webviewDialog.webViewFragment;
            if (webViewFra != null) {
                // The flag is set before dismiss, so the fragment already carries it when the
                // dialog closes.
                webViewFra.clearOnDestroy = true;
            }
        }
        if (webviewDialog != null && webviewDialog.isShowing()) {
            webviewDialog.dismiss();
        }
    }

    /**
     * 从当前账户余额中扣除指定数量
     *
     * @param price : 扣除数量
     */
    public final void deductBalance(long price) {
        // Only a positive price changes the balance: 100 golds and a price of 30 leave 70, which
        // is saved through saveAccount. A zero or negative price leaves the balance untouched.
        if (price > 0) {
            AccountInfo currentAccount = UserAccountManager.instance.getCurrentAccount();
            currentAccount.golds = UserAccountManager.instance.getCurrentAccount().golds - price;
            UserAccountManager.instance.saveAccount(currentAccount);  // 更新旬瓜余额
        }
    }

    /**
     * Called on "timeout" and "Draw". A host whose entry is still visible gets the web dialog, the
     * entry is then hidden, and the session is cleared so onPause no longer sends a draw.
     */
    public final void resetSpinState() {
        if (isHost() && entryView.getVisibility() == View.VISIBLE) {
            showWebviewDialog();
        }
        if (entryView != null && entryView.getVisibility() == View.VISIBLE) {
            entryView.setVisibility(View.GONE);
        }
        sessionId = "";
    }

    /**
     * 展示大转盘webviewDialog
     */
    public void showWebviewDialog() {
        // The first call builds the dialog with the room presenter, no dimmed background and a
        // DialogCallback; later calls reuse it.
        if (webviewDialog == null) {
            LuckeyWebviewDialog dialog = new LuckeyWebviewDialog();
            dialog.roomInfo = presenter;
            dialog.dimBackground = false;
            webviewDialog = dialog;
            dialog.callback = new DialogCallback(this);
        }

        // The entry is hidden so that entry and dialog are not visible together.
        if (entryView != null && entryView.getVisibility() == View.VISIBLE) {
            entryView.setVisibility(View.GONE);
        }
        // show2 runs on every request, with the room presenter's fragment manager and a fixed tag.
        webviewDialog.show2(presenter.getFragmentManager(), "LuckeySpinPresenter");
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo preUserInfo, RoomUserInfo curUserInfo) {
        // Only viewers react, not the host; when the owner's extensionInfo.value is 1 the spin
        // dialog is opened.
        if (presenter != null && presenter.getOwnerInfo() != null && !isHost()) {
            boolean hasSpinEntry = ((presenter.getOwnerInfo().extensionInfo.value == 1));
            if (hasSpinEntry) {
                showWebviewDialog();
            }
        }
    }

    public final boolean isHost() {
        // Host means the room name equals the signed-in user id; the button presenter instead
        // compares the owner's account uid.
        return TextUtils.equals(presenter.getRoomName(), UserAccountManager.instance.getUserId());
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent msg) {
        LogHelper.d("LuckeySpinPresenter", "onReceiveLuckeySpinMsgContent=" + msg.getAction());
        LogHelper.d("", "onReceiveLuckeySpinMsgContent" + msg.toString());
        // Action strings are matched exactly and case-sensitively: "Begin" and "Draw" are
        // capitalised, "timeout" and "start" are not. Any other action is ignored.
        switch (msg.getAction()) {
            case "Begin":
                if (entryView != null) {
                    entryView.setTimeVisible(View.GONE);  // 隐藏计时框
                }
                break;
            case "timeout":
                // The state is reset first, then the price is taken from the local balance through
                // deductBalance.
                resetSpinState();
                deductBalance(msg.getPrice());
                break;
            case "start":
                // The ids are stored for the host too, so a host who pauses can send the draw
                // request.
                sessionId = msg.getSession_id();
                gameId = msg.getGame_id();

                if (!isHost()) {
                    // A viewer whose dialog is already open keeps it; the early return ends the
                    // handler just as break would.
                    if (webviewDialog != null && webviewDialog.isShowing()) {
                        return;
                    }
                    showWebviewDialog();
                }
                break;
            case "Draw":
                LogHelper.d("LuckeySpinPresenter", "onRouletteGameEnd");
                // Every receiver resets, winner or not; only the winner's balance changes below.
                resetSpinState();
                if (!TextUtils.equals(msg.getWinner_uid(), UserAccountManager.instance.getUserId())) {
                    return;
                }
                long score;
                // The winner is the host when the winner uid equals the room name, matching
                // isHost; the host's share uses anchor_percent.
                if (TextUtils.equals(msg.getWinner_uid(), presenter.getRoomName())) {
                    // 给主播
                    double member = msg.getMember();
                    // score = round(percent × member × price). For example, 0.5 × 4 × 10 = 20,
                    // which is then added to the balance.
                    score = Math.round(msg.getAnchor_percent() * member * msg.getPrice());
                } else {
                    // 给参与者
                    double member = msg.getMember();
                    // The participant share uses percent instead; Math.round rounds half up, so
                    // 0.25 × 3 × 10 = 7.5 gives 8.
                    score = Math.round(msg.getPercent() * member * msg.getPrice());
                }
                AccountInfo currentAccount = UserAccountManager.instance.getCurrentAccount();
                // The score is added to the locally saved account; no server call is made here.
                currentAccount.golds = currentAccount.golds + score;
                UserAccountManager.instance.saveAccount(currentAccount);  // 更新旬瓜余额
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Closing the dialog and hiding the entry is the only teardown done here.
        dismissSpinDialog();
    }

    @Override
    public void onViewCreated2(@NonNull View rootView) {
        // Registers this fragment as both user listener and room-event listener on the room
        // fragment, then finds the entry view and attaches the click listener. entryView stays
        // null until this runs.
        this.rootView = rootView;
        presenter.fragment.addUserListener(this);
        presenter.fragment.addRoomEventListener(this);
        entryView = rootView.findViewById(R.id.lsev_lukey_spin);
        entryView.setOnEntryClickListener(new LuckeySpinEntryClickListener(this));
    }

    @Override
    public void onPause() {
        // Only a host with an active session acts: the dialog closes and the draw is requested
        // from the server.
        if (!TextUtils.isEmpty(sessionId) && isHost()) {
            dismissSpinDialog();
            // Arguments in order: rid is the signed-in user id, and game_id is gameId as text, so
            // a null gameId becomes "null". vid is the room key, session_id is the stored session
            // and hostid is the room name. sessionId is not cleared here.
            LuckeySpinDrawRequest messageDraw = new LuckeySpinDrawRequest(UserAccountManager.instance.getUserId(), gameId + "", presenter.getRoomKey(), sessionId, presenter.getRoomName());
            HttpManager.getInstance().sendMessage(messageDraw);
            LogHelper.d("LuckeySpinPresenter", "大转盘游戏中，主播切后台");
        }
    }


    /**
     * 下面全是RoomMessageListener的方法
     */

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {RoomMessageDispatcher.handleRoomInfoUpdate(this, msg);
    }

    /**
     * From here on, each listener method passes its message, with this presenter, to the
     * RoomMessageDispatcher method of the same name. onLuckySpin above is the one message type
     * this class handles itself.
     */
    @Override
    public void onHeartSync(RoomHeartSyncMsgContent msg) {RoomMessageDispatcher.handleHeartSync(this, msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent msg) {RoomMessageDispatcher.handleTaskSuccess(this, msg);
    }

    /**
     * The fromNetwork flag is passed to the dispatcher unchanged.
     */
    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean fromNetwork) {RoomMessageDispatcher.handleJoinChatRoom(this, msg, fromNetwork);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {RoomMessageDispatcher.handleTaskNotify(this, msg);
    }


    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {RoomMessageDispatcher.handleRoomFrozen(this, msg);
    }


    /**
     * As in onJoinChatRoom, fromNetwork is passed through.
     */
    @Override
    public void onChatMessageWithFlag(ChatMsgContent chatMsgContent, boolean fromNetwork) {RoomMessageDispatcher.handleChatMessageWithFlag(this, chatMsgContent, fromNetwork);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent msg) {RoomMessageDispatcher.handleVoteToOption(this, msg);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage lmChatRoomWearSuccessMsgContent) {RoomMessageDispatcher.handleWearSuccess(this, lmChatRoomWearSuccessMsgContent);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent ambientSoundMsgContent) {RoomMessageDispatcher.handleAmbientSound(this, ambientSoundMsgContent);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msg) {RoomMessageDispatcher.handleMarquee(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent chatMsgContent) {RoomMessageDispatcher.handleChatMessage(this, chatMsgContent);
    }


    @Override
    public void onGarteVia(LMGarteViaMsgContent msgContent) {RoomMessageDispatcher.handleGarteVia(this, msgContent);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msgContent) {RoomMessageDispatcher.handleLeaveChatRoom(this, msgContent);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msgContent) {RoomMessageDispatcher.handleChatFollow(this, msgContent);
    }

    @Override
    public void onGift(GiftMsgContent giftMsgContent) {RoomMessageDispatcher.handleGift(this, giftMsgContent);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {RoomMessageDispatcher.handleAuthOperate(this, msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {RoomMessageDispatcher.handleLuckyNumber(this, msg);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {RoomMessageDispatcher.handleAuthApplyMic(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {RoomMessageDispatcher.handleGroupAudioOper(this, msg);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent msg) {RoomMessageDispatcher.handleWellaNia(this, msg);
    }

    /**
     * Both the vote content and its form go to the dispatcher.
     */
    @Override
    public void onVote(VoteMsgContent info, VoteMsgContentForm form) {RoomMessageDispatcher.handleVote(this, info, form);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onChatImage(ChatImageContent chatImageContent) {RoomMessageDispatcher.handleChatImage(this, chatImageContent);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {RoomMessageDispatcher.handleAudioInteract(this, msg);
    }
}
