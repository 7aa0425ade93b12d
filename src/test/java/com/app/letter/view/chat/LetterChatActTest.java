package com.app.letter.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.ThreeButtonDialog;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.dialog.LMDialogFragment;
import com.app.letter.data.UserInfo;
import com.app.letter.gift.ChatGiftTabFragment;
import com.app.user.account.AccountInfo;
import com.app.util.PermissionUtil;
import com.nujoom.live.R;
import com.torrovex.money.view.RechargeDialog;

import app.cache.db.ConversationStore;
import app.cache.db.LetterStore;
import app.cache.db.BaseDbStore;
import app.msg.ui.MessageListPresenter;
import com.app.live.activity.VideoListActivity;
import com.app.letter.data.BaseMessage;
import com.app.letter.view.chat.viewholder.LetterChatViewHolder;
import com.app.report.ReportAct;
import com.app.report.ReportInfoBean;
import com.app.shortvideo.presenter.NormalVidInfo;
import java.util.Map;
import server.SystemRoutes;
import app.data.job.MsgDbHelper;
import app.net.request.UserAccountManager;
import app.letter.chat.LetterDispatcher;
import app.letter.chat.listener.LetterChatPresenter;

import com.live.imutil.IMManager;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.ChatRoutes;
import server.GiftRoutes;
import server.ImRelay;
import server.StandInApp;

// Jobs E2 private chat, D2 chat gifts and (E5) a system letter in the open system chat
@RunWith(RobolectricTestRunner.class)
public class LetterChatActTest {

    @Before
    public void startDialogsForThisAppStart() {
        // the letters' send window is process-wide (a new app start holds no earlier sends)
        LetterDispatcher.getInstance().sendWindow.timestamps.clear();
        // nor the open chats of earlier app starts (they would take, and mark read, a letter from a peer of the same uid)
        LetterDispatcher.getInstance().listeners.removeIf(listener -> listener instanceof LetterChatPresenter);
        // nor the Messages list and the message store of earlier app starts (their peers had these uids):
        // a new process opens msg.db in its own data folder
        MessageListPresenter.SingletonHolder.INSTANCE.reset();
        MessageListPresenter.SingletonHolder.INSTANCE.setCurrentChat(1, null);
        MsgDbHelper.instance = null;
        BaseDbStore.readDatabase = null;
        BaseDbStore.writeDatabase = null;
    }

    private static LetterChatAct open() {
        return open("20001");
    }

    private static LetterChatAct open(String peerUid) {
        // The chat is opened through the storage permission helper: the user has granted it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        return start(peerUid);
    }

    private static LetterChatAct start() {
        return start("20001");
    }

    private static LetterChatAct start(String peerUid) {
        return start(peerUid, 1);
    }

    private static LetterChatAct start(String peerUid, int userType) {
        UserInfo peer = new UserInfo();
        peer.userId = peerUid;
        peer.userNickName = "Alice";
        peer.userType = userType;
        return start(peer);
    }

    private static LetterChatAct start(UserInfo peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterChatAct.class);
        intent.putExtra("msg_user_info", peer);
        intent.putExtra("msg_chat_from", 0);
        intent.putExtra("msg_chat_first", false);
        LetterChatAct activity = Robolectric.buildActivity(LetterChatAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void opensTheChatWithThePeerNamed() {
        LetterChatAct activity = open();
        assertFalse(activity.isFinishing());
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.title_left)).getText().toString());
    }

    /** A user signed in as the end of a sign-in leaves the app, connected as imConnected says. */
    public static Accounts.Account signInConnected(String nickname) throws Exception {
        return imConnected(StandInApp.signIn(nickname));
    }

    /**
     * The signed-in user as the end of a sign-in leaves the app (SessionManager.onLoginComplete): the
     * message tables made and the IM client connected to the stand-in (wired anew: the manager
     * outlives the app starts of one test class).
     */
    public static Accounts.Account imConnected(Accounts.Account me) {
        MsgDbHelper.getInstance(RuntimeEnvironment.getApplication()).createTables();
        IMManager.getInstance().reset();
        IMManager.getInstance().connect();
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        StandInApp.waitFor(() -> relay.isConnected(me.uid) && IMManager.getInstance().isConnected());
        return me;
    }

    /** The texts of the chat's rows, each with its send state. */
    private static List<String> rows(LetterChatAct activity) {
        List<String> rows = new ArrayList<>();
        for (LetterChatInfo info : activity.adapter.messageList) {
            rows.add(info.content + "/" + info.sendMsgStatus);
        }
        return rows;
    }

    @Test
    public void sentLetterReachesThePeerAndThePeersReplyShowsInTheOpenChat() throws Exception {
        Accounts.Account me = signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        peer.info.put("nickname", "Alice");
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        LetterChatAct activity = open(peer.uid);

        EditText input = activity.findViewById(R.id.edit_input);
        input.setText("hi Alice");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandInApp.waitFor(() -> rows(activity).contains("hi Alice/262"));
        assertEquals(1, Collections.frequency(rows(activity), "hi Alice/262"));
        ChatRoutes.Letter sent = StandInApp.server().area(ChatRoutes.class).letters().get(0);
        assertEquals(me.uid + ">" + peer.uid + ":hi Alice", sent.from + ">" + sent.to + ":" + sent.content);
        assertTrue(relay.received(peer.uid).get(0).getString("content").contains("hi Alice"));
        StandInApp.waitFor(() -> "hi Alice".equals(lastLetter(peer.uid)));

        StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "hello Nick");
        StandInApp.waitFor(() -> rows(activity).contains("hello Nick/262"));
        StandInApp.waitFor(() -> "hello Nick".equals(lastLetter(peer.uid)));
    }

    @Test
    public void emptyLetterIsNotSentAndSendingFasterThanTheRateLimitIsHeldBack() throws Exception {
        signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        LetterChatAct activity = open(peer.uid);
        EditText input = activity.findViewById(R.id.edit_input);
        ChatRoutes letters = StandInApp.server().area(ChatRoutes.class);

        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        for (int i = 1; i <= 20; i++) {
            input.setText("letter " + i);
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
        StandInApp.waitFor(() -> letters.letters().size() == 20);
        input.setText("one too many");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.letter_chat_tip_too_frequently), ShadowToast.getTextOfLatestToast());
        assertEquals(20, letters.letters().size());
        assertFalse(rows(activity).contains("one too many/262"));
    }

    // native graphics: the legacy decoder ignores the image pipeline's reused bitmap, so no picture loads
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPhotoIsUploadedToTheStandInAndReachesThePeer() throws Exception {
        Accounts.Account me = signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        LetterChatAct activity = open(peer.uid);
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // noise, so that the file spans several upload chunks and the row shows the upload's progress
            int[] noise = new java.util.Random(1).ints(600 * 450).toArray();
            Bitmap.createBitmap(noise, 600, 450, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // what the picker hands on for the picked picture
        activity.sendImage(Uri.fromFile(photo));
        // the main thread's tasks run one at a time, so that each upload step is seen: while the
        // progress shows over the sent picture, its row lays out
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!rows(activity).contains("[Image]/262")) {
            assertTrue(rows(activity).toString(), System.currentTimeMillis() < end);
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next != 0 && next <= SystemClock.uptimeMillis()) {
                main.runOneTask();
            } else {
                Thread.sleep(1);
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
            View picture = shownPicture(activity, 258);
            LetterChatViewHolder row = picture == null ? null : (LetterChatViewHolder) activity.adapter.recyclerView.findContainingViewHolder(picture);
            if (row != null && row.progressLayout.isShown()) {
                row.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            }
        }
        StandInApp.waitFor(() -> !relay.received(peer.uid).isEmpty());
        JSONObject image = new JSONObject(relay.received(peer.uid).get(0).getString("content"));
        String link = image.getString("imageUri");
        assertTrue(link, link.startsWith(StandInApp.server().url() + "/im/file/"));
        assertTrue(StandInApp.server().area(ChatRoutes.class).file(link.substring(link.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void pictureFromThePeerShowsInTheChat() throws Exception {
        Accounts.Account me = signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        LetterChatAct activity = open(peer.uid);
        // the peer's device sends a picture letter
        JSONObject picture = new JSONObject().put("sid", peer.uid).put("rid", me.uid).put("type", 5)
                .put("time", String.valueOf(System.currentTimeMillis()))
                .put("extra1", new JSONObject().put("RemoteUri", StandInApp.server().url() + "/im/file/1").put("width", 600).put("height", 300));
        StandInApp.call("/im/send", peer.token, "type", "PRIVATE", "targetId", me.uid, "objectName", "app:lettermsgcontent",
                "content", picture.toString());
        StandInApp.waitFor(() -> shownPicture(activity, 514) != null);
        assertTrue(shownPicture(activity, 514).getWidth() > shownPicture(activity, 514).getHeight());
        // and again when the chat opens anew
        LetterChatAct again = open(peer.uid);
        StandInApp.waitFor(() -> shownPicture(again, 514) != null);
    }

    /** The picture of the chat's shown picture row of viewType (258 sent, 514 the peer's), or null. */
    private static View shownPicture(LetterChatAct activity, int viewType) {
        for (int i = 0; i < activity.adapter.recyclerView.getChildCount(); i++) {
            LetterChatViewHolder row = (LetterChatViewHolder) activity.adapter.recyclerView.getChildViewHolder(activity.adapter.recyclerView.getChildAt(i));
            if (row.viewType == viewType && row.pictureImage.isShown() && row.pictureImage.getWidth() > 0) {
                return row.pictureImage;
            }
        }
        return null;
    }

    // a clip from the video recorder shows in the chat as the user's video, with the clip's length
    @Test
    public void recordedVideoShowsInTheChatWithItsLength() throws Exception {
        signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        LetterChatAct activity = open(peer.uid);
        StandInApp.waitFor(() -> activity.chatStatus != null);
        File video = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[100]);
        }
        File cover = new File(activity.getCacheDir(), "clip.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(54, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // what the recorder hands back: a 540x960 clip of 15 seconds
        NormalVidInfo clip = new NormalVidInfo();
        clip.source = 2;
        clip.fileName = video.getPath();
        clip.coverPath = cover.getPath();
        clip.width = 540;
        clip.height = 960;
        clip.videoDuration = 15;
        activity.onActivityResult(205, Activity.RESULT_OK, new Intent().putExtra("param_vid_info", clip));
        ShadowLooper.idleMainLooper();
        StandInApp.waitFor(() -> shownVideoLength(activity, 259) != null);
        assertEquals("00:15", shownVideoLength(activity, 259));
    }

    /** The length shown on the chat's shown video row of viewType (259 sent), or null. */
    private static String shownVideoLength(LetterChatAct activity, int viewType) {
        for (int i = 0; i < activity.adapter.recyclerView.getChildCount(); i++) {
            LetterChatViewHolder row = (LetterChatViewHolder) activity.adapter.recyclerView.getChildViewHolder(activity.adapter.recyclerView.getChildAt(i));
            if (row.viewType == viewType && row.timeDuringText.isShown()) {
                return row.timeDuringText.getText().toString();
            }
        }
        return null;
    }

    // a clip slid away (cancelled) is not sent; one released is, and reaches the peer
    @Test
    public void releasedVoiceClipReachesThePeerAndACancelledOneIsNotSent() throws Exception {
        signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        LetterChatAct activity = open(peer.uid);
        StandInApp.waitFor(() -> activity.chatStatus != null);
        hold(activity, MotionEvent.ACTION_CANCEL);
        assertTrue(activity.adapter.messageList.stream().noneMatch(row -> row.type == 20));
        hold(activity, MotionEvent.ACTION_UP);
        StandInApp.waitFor(() -> !relay.received(peer.uid).isEmpty());
        JSONObject clip = new JSONObject(relay.received(peer.uid).get(0).getString("content"));
        assertEquals(1, clip.getInt("duration"));
        assertEquals(1, relay.received(peer.uid).size());
        assertTrue(activity.adapter.messageList.stream().anyMatch(row -> row.type == 20));
    }

    // a clip still being recorded when the chat goes to the background is thrown away, not sent
    @Test
    public void clipStillRecordingWhenTheChatStopsIsNotSent() throws Exception {
        signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        LetterChatAct activity = open(peer.uid);
        StandInApp.waitFor(() -> activity.chatStatus != null);
        activity.inputView.view_audio_record.recordImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        try (FileOutputStream out = new FileOutputStream(activity.audioFile)) {
            out.write(new byte[100]);
        }
        StandInApp.waitFor(() -> activity.recording && System.currentTimeMillis() - activity.voiceRecorder.startTime >= 1000);
        activity.onStop();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.adapter.messageList.stream().noneMatch(row -> row.type == 20));
    }

    /** Holds the voice button for a second of recording, then ends the touch with this action. */
    private static void hold(LetterChatAct activity, int end) throws Exception {
        View button = activity.inputView.view_audio_record.recordImage;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // a hold of half a second starts the recording
        try (FileOutputStream out = new FileOutputStream(activity.audioFile)) {
            out.write(new byte[100]); // what the microphone gave (the recorder is shadowed and writes nothing)
        }
        StandInApp.waitFor(() -> activity.recording && System.currentTimeMillis() - activity.voiceRecorder.startTime >= 1000);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void longPressOnALetterCopiesDeletesAndReportsIt() throws Exception {
        Accounts.Account me = signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        LetterChatAct activity = open(peer.uid);
        StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "copy me");
        StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "rude words");
        StandInApp.waitFor(() -> rows(activity).contains("rude words/262") && stored(peer.uid).contains("copy me"));

        menuItem(activity, "copy me", 1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(activity.popupWindow);

        menuItem(activity, "copy me", 2).performClick();
        assertFalse(rows(activity).contains("copy me/262"));
        StandInApp.waitFor(() -> !stored(peer.uid).contains("copy me"));
        assertTrue(stored(peer.uid).contains("rude words"));

        menuItem(activity, "rude words", 3).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        ReportAct page = Robolectric.buildActivity(ReportAct.class, report).setup().get();
        page.reasonList.getChildAt(1).findViewById(R.id.uplive_tag_text).performClick();
        page.submitButton.performClick();
        StandInApp.waitFor(page::isFinishing);
        Map<String, String> sent = StandInApp.server().area(SystemRoutes.class).reports().get(0);
        assertEquals(me.uid + ">" + peer.uid, sent.get("tuid") + ">" + sent.get("uid"));
        assertEquals(String.valueOf(ReportInfoBean.ReportType.LETTER.getValue()), sent.get("type"));
    }

    /** Long-presses the shown letter with this text and returns its menu's entry of this kind. */
    private static View menuItem(LetterChatAct activity, String text, int kind) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < activity.adapter.recyclerView.getChildCount(); i++) {
            View row = activity.adapter.recyclerView.getChildAt(i);
            if (row.getTag() instanceof LetterChatInfo && text.equals(((LetterChatInfo) row.getTag()).content)) {
                ((LetterChatViewHolder) activity.adapter.recyclerView.getChildViewHolder(row)).contentText.performLongClick();
                return activity.popupWindow.getContentView().findViewWithTag(kind);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of the letters stored with this peer. */
    private static List<String> stored(String peerUid) {
        List<String> texts = new ArrayList<>();
        for (BaseMessage message : LetterStore.getInstance().queryMessages(peerUid, -1, -1, 100, 0).msgList) {
            texts.add(message.msgText);
        }
        return texts;
    }

    // Job E5: a system letter over IM shows in the open chat of the system account, and is kept; a
    // follow from another device comes as a follow notice, which the app shows in the open chat
    // of a system-type conversation with the follower
    @Test
    public void systemLetterAndFollowNoticeOverImShowInTheOpenSystemChat() throws Exception {
        Accounts.Account me = signInConnected("Nick");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        LetterChatAct activity = start("1", 2);
        JSONObject notice = new JSONObject().put("sid", "1").put("type", 1).put("content", "Your level is up")
                .put("time", String.valueOf(System.currentTimeMillis()));
        StandInApp.server().area(ImRelay.class).sendSystem(me.uid, "1", "app:lettersysmsgcontent", notice);
        StandInApp.waitFor(() -> activity.adapter.messageList.stream().anyMatch(row -> "Your level is up".equals(row.content)));
        // kept in the store: the chat opened again shows it
        LetterChatAct again = start("1", 2);
        StandInApp.waitFor(() -> again.adapter.messageList.stream().anyMatch(row -> "Your level is up".equals(row.content)));

        Accounts.Account fan = StandInApp.server().accounts.create();
        fan.info.put("nickname", "Fan");
        LetterChatAct chat = start(fan.uid, 2);
        StandInApp.call("/nujoom-room/v1/user/following", fan.token, "open_id", me.uid);
        String tip = chat.getString(R.string.you_have_follow_message, "Fan");
        StandInApp.waitFor(() -> chat.adapter.messageList.stream().anyMatch(row -> tip.equals(row.content)));
        assertTrue(fan.following.contains(me.uid));
    }

    @Test
    public void blockFromTheChatMenuMakesTheStandInRefuseThePeersLetters() throws Exception {
        Accounts.Account me = signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        StandInApp.server().accounts.follow(me, peer, true);
        LetterChatAct activity = open(peer.uid);
        // the conversation's flags from the stand-in: a followed peer gets no follow button
        StandInApp.waitFor(() -> activity.followImage.getVisibility() == View.GONE);

        activity.findViewById(R.id.letter_report).performClick();
        ShadowLooper.idleMainLooper();
        dialog(activity, ThreeButtonDialog.class).firstButton.performClick(); // block
        ShadowLooper.idleMainLooper();
        dialog(activity, TwoButtonWithTitleDialog.class).secondButton.performClick(); // confirm
        StandInApp.waitFor(() -> me.blocked.contains(peer.uid));

        JSONObject refused = StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "hi");
        assertEquals("1", refused.getJSONObject("data").getString("code"));
        assertTrue(StandInApp.server().area(ImRelay.class).received(me.uid).isEmpty());
        // opened again, the chat holds the peer blocked: holding the voice button records nothing
        LetterChatAct again = open(peer.uid);
        StandInApp.waitFor(() -> again.chatStatus != null);
        again.inputView.view_audio_record.recordImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(again.getString(R.string.letter_chat_send_fail_block_self), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followFromTheChatKeepsTheConversationAmongFriends() throws Exception {
        Accounts.Account me = signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        Robolectric.buildActivity(VideoListActivity.class).setup(); // the home, whose start registers the Messages list
        StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "hi");
        StandInApp.waitFor(() -> "hi".equals(lastLetter(peer.uid)));
        // not followed yet: the Messages list files her among the strangers
        MessageListPresenter list = MessageListPresenter.SingletonHolder.INSTANCE;
        StandInApp.waitFor(() -> list.strangerList.contains(peer.uid));
        LetterChatAct activity = open(peer.uid);
        StandInApp.waitFor(() -> activity.chatStatus != null);
        activity.followImage.performClick();
        StandInApp.waitFor(() -> me.following.contains(peer.uid));
        StandInApp.waitFor(() -> AccountInfo.isFollowed(ConversationStore.getInstance().findConversation(peer.uid).followStatus));
        assertTrue(AccountInfo.isFollowed(activity.userInfo.followStatus));
        // followed: her conversation has its own row and leaves the strangers' folder and its count
        assertEquals(1, list.chatList.find(1, peer.uid).getPriority());
        assertFalse(list.strangerList.contains(peer.uid));
        assertEquals(0, list.chatList.find(9, MessageListPresenter.STRANGERS_ID).getPriority());
    }

    private static <T> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LMDialogFragment && type.isInstance(((LMDialogFragment) fragment).proxy)) {
                return type.cast(((LMDialogFragment) fragment).proxy);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static String lastLetter(String peerUid) {
        UserInfo conversation = ConversationStore.getInstance().findConversation(peerUid);
        return conversation == null ? null : conversation.lastMsg;
    }

    @Test
    public void chatClosesWithoutStoragePermission() {
        assertTrue(start().isFinishing());
    }

    // Job D2: chat gifts
    @Test
    public void giftButtonOpensTheGiftPanel() {
        LetterChatAct activity = open();
        assertTrue(activity.giftPanel.isHidden());
        activity.findViewById(R.id.iv_chat_gift).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.giftPanel.hidden);
        assertTrue(activity.giftPanel.isVisible());
    }

    // Job D2: a gift from the peer waits in the stored conversation and plays its animation when the chat
    // opens; a gift picked in the chat's panel is charged on the stand-in and reaches the peer as a gift letter
    @Test
    public void giftSentToThePeerIsChargedAndShowsAsAGiftLetter() throws Exception {
        Accounts.Account me = signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        StandInApp.server().accounts.addCoins(peer, 1000);
        StandInApp.call("/gift_jade/v1/gift/send", peer.token, "giftId", "g_castle", "rid", me.uid, "send_num", "1", "scene_type", "2");
        StandInApp.waitFor(() -> ConversationStore.getInstance().findConversation(peer.uid) != null
                && ConversationStore.getInstance().findConversation(peer.uid).unreadGiftCount == 1);
        StandInApp.server().accounts.addCoins(me, 100000);
        // the balance the app last read for its account
        AccountInfo account = UserAccountManager.instance.getCurrentAccount();
        account.golds = 100000;
        UserAccountManager.instance.saveAccount(account);
        // opened from the stored conversation (as the message list opens it): the unread gift plays
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        LetterChatAct activity = start(ConversationStore.getInstance().findConversation(peer.uid));
        StandInApp.waitFor(() -> activity.adapter.messageList.stream().anyMatch(row -> row.type == 53 && peer.uid.equals(row.senderId)));
        // its animation is fetched from the stand-in to play
        StandInApp.waitFor(() -> StandInApp.server().requests().contains("GET /resource/file/gift_castle.zip"));

        activity.findViewById(R.id.iv_chat_gift).performClick();
        // the gift cells drop taps in the first 600 ms of the clock
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> giftCells(activity) != null && giftCells(activity).getChildCount() > 0);
        giftCells(activity).getChildAt(0).performClick();
        activity.findViewById(R.id.gift_send_btn).performClick();
        String sentText = activity.getString(R.string.gift_sent);
        StandInApp.waitFor(() -> rows(activity).toString().contains(sentText + "/"));
        JSONObject sent = StandInApp.server().area(GiftRoutes.class).sent.get(1);
        assertEquals(2, sent.getInt("scene_type"));
        assertEquals(peer.uid, sent.getJSONArray("to").getString(0));
        // price x count from my coins, the peer's income raised by as much (on top of nothing: the castle was theirs)
        JSONObject gift = sent.getJSONObject("notice").getJSONObject("gift");
        String giftId = gift.getString("giftId");
        long charged = price(giftId) * gift.getInt("giftCountPerPerson");
        assertTrue(charged > 0);
        assertEquals(100000 - charged, me.coins);
        assertEquals(charged, peer.income);
        StandInApp.waitFor(() -> sentText.equals(lastLetter(peer.uid)));
        // the peer's client gets it as a gift letter
        JSONObject letter = new JSONObject(StandInApp.server().area(ImRelay.class).received(peer.uid).get(0).getString("content"));
        assertEquals(53, letter.getInt("type"));
        assertEquals(giftId, new JSONObject(letter.getString("extra")).getString("gift_id"));
    }

    /** A gift's price in the stand-in's catalogue. */
    private static long price(String giftId) {
        JSONArray gifts = StandInApp.server().catalog("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            if (giftId.equals(gifts.optJSONObject(i).optString("gift_id"))) {
                return gifts.optJSONObject(i).optLong("gold");
            }
        }
        throw new AssertionError("no gift " + giftId);
    }

    private static RecyclerView giftCells(LetterChatAct activity) {
        for (Fragment fragment : activity.giftPanel.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ChatGiftTabFragment && fragment.isResumed()) {
                return ((ChatGiftTabFragment) fragment).recyclerView;
            }
        }
        return null;
    }

    // Job D2: the half-screen recharge the gift panel opens takes the chat page's activity results
    @Test
    public void rechargeOpenedFromTheGiftPanelGetsThePagesActivityResults() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        // the app last read coins that the stand-in no longer holds: it sends, and the stand-in refuses
        AccountInfo account = UserAccountManager.instance.getCurrentAccount();
        account.golds = 100000;
        UserAccountManager.instance.saveAccount(account);
        LetterChatAct activity = open(peer.uid);
        activity.findViewById(R.id.iv_chat_gift).performClick();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> giftCells(activity) != null && giftCells(activity).getChildCount() > 0);
        giftCells(activity).getChildAt(0).performClick();
        activity.findViewById(R.id.gift_send_btn).performClick();
        StandInApp.waitFor(() -> activity.resultListener != null);
        RechargeDialog dialog = (RechargeDialog) activity.resultListener;
        assertTrue(StandInApp.server().wasRequested("/gift_jade/v1/gift/send"));
        assertTrue(StandInApp.server().area(GiftRoutes.class).sent.isEmpty());
        assertEquals(0, me.coins);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // the recharge page shows its overlay while the store's purchase screen is up
        dialog.rechargeFragment.setOverlayVisible(true);
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dialog.rechargeFragment.overlayView.getVisibility());
    }
}
