package app.room.messageflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.Gallery.activity.DeviceMediaStore;
import com.app.letter.view.ui.LetterSelectPhotoDialog;
import com.app.util.PermissionUtil;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import app.chat.photo.PhotoChatController;
import org.robolectric.RuntimeEnvironment;
import server.ChatRoutes;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import com.app.audio.room.max.presenter.input.MsgInputFragment;
import com.app.letter.view.chat.LetterChatActTest;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.live.activity.dialog.AudioEmotionDialog;
import com.app.livesdk.R;
import app.room.emotion.AudioEmotionPresenter;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.live.immsgmodel.GiftMsgContent;

import ambientsound.presenter.AmbientSoundPresenter;
import app.base.resource.AppContextHolder;
import app.chat.input.presenter.MessageInputPresenter;
import app.room.bottombutton.RoomPageForTest;
import com.app.audio.room.module.ModuleType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.ImRelay;
import server.InRoomRoutes;
import server.StandInApp;

/**
 * Job C9: room chat. A typed message shows once in the sender's flow and reaches the room's other members over IM; an
 * emoji from the room's list reaches every member, so does a picture from the gallery (uploaded to the stand-in); so
 * does the host's ambient sound (C14).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFlowPresenterTest {
    private String roomId;
    private Accounts.Account host;
    private LiveAudioPlayerActivity activity;

    @After
    public void hostLeaves() {
        RoomPageForTest.leave(roomId, host == null ? null : host.uid);
    }

    private static List<String> texts(MessageFlowPresenter flow) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.controller.adapter.messageItems.size(); i++) {
            Object content = flow.controller.adapter.messageItems.get(i).content;
            if (content instanceof ChatMsgContent) {
                texts.add(((ChatMsgContent) content).getMessage());
            }
        }
        return texts;
    }

    /** The extra (level, mention, ...) of the text message ending with text that the user received in the room, or null. */
    private static JSONObject sent(ImRelay relay, String uid, String text) {
        for (JSONObject message : relay.received(uid)) {
            try {
                JSONObject content = new JSONObject(message.optString("content"));
                if (content.optString("content").endsWith(text)) {
                    return new JSONObject(content.optString("extra", "{}"));
                }
            } catch (JSONException notText) {
            }
        }
        return null;
    }

    /** The items of the flow whose content is of type. */
    private static <T> List<T> items(MessageFlowPresenter flow, Class<T> type) {
        List<T> items = new ArrayList<>();
        for (int i = 0; i < flow.controller.adapter.messageItems.size(); i++) {
            Object content = flow.controller.adapter.messageItems.get(i).content;
            if (type.isInstance(content)) {
                items.add(type.cast(content));
            }
        }
        return items;
    }

    /** The signed-in user (IM connected) enters the room that a host opened; the user's flow. */
    private MessageFlowPresenter enterHostsRoom(Accounts.Account me) throws Exception {
        host = RoomPageForTest.host("Host");
        roomId = RoomPageForTest.openRoom(host, "Talk", true);
        activity = RoomPageForTest.enterById(roomId);
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        StandInApp.waitFor(() -> relay.members(roomId).contains(me.uid));
        return ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk).getModule(ModuleType.Message_Flow);
    }

    /** Job D3: a gift that the host sends in the room reaches the member's app over IM and shows in its flow. */
    @Test
    public void giftAnotherSendsInTheRoomShowsInTheFlow() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Me");
        MessageFlowPresenter flow = enterHostsRoom(me);
        StandInApp.server().accounts.addCoins(host, 10);
        StandInApp.call("/gift_jade/v1/gift/send", host.token, "giftId", "g_rose", "rid", me.uid, "send_num", "1",
                "resourceId", roomId);
        StandInApp.waitFor(() -> !items(flow, GiftMsgContent.class).isEmpty());
        GiftMsgContent gift = items(flow, GiftMsgContent.class).get(0);
        assertEquals("g_rose", gift.getGiftId());
        assertEquals(host.uid, gift.getsUserId());
        assertEquals(me.uid, gift.getrUserList().get(0).getUid());
        assertEquals(0, host.coins);
    }

    /** Job C15: the lucky number that the host draws reaches the member's app over IM and shows in its flow. */
    @Test
    public void luckyNumberAnotherDrawsShowsInTheFlow() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Me");
        MessageFlowPresenter flow = enterHostsRoom(me);
        int drawn = StandInApp.call("/nujoom-room/v1/message/lucky_number", host.token, "room_id", roomId)
                .getJSONObject("data").getInt("lucky_number");
        StandInApp.waitFor(() -> !items(flow, LuckyNumberMsgContent.class).isEmpty());
        assertEquals(drawn, items(flow, LuckyNumberMsgContent.class).get(0).getLuckyNumber());
        assertEquals(host.uid, items(flow, LuckyNumberMsgContent.class).get(0).getUid());
    }

    /** Job C14: the member's app fetches the sound the host plays from the stand-in, plays it and locks its list. */
    @Test
    public void ambientSoundTheHostPlaysPlaysForTheMember() throws Exception {
        enterHostsRoom(LetterChatActTest.signInConnected("Me"));
        app.room.presenter.ambient.AmbientSoundPresenter player = (app.room.presenter.ambient.AmbientSoundPresenter)
                ((BaseRoomCoreDataManager) activity.playerFragment.coreDataManager).pkManager;
        AmbientSoundPresenter sounds = ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk).getModule(ModuleType.AmbientSound);
        String url = StandInApp.server().url() + "/resource/file/ambient.zip";
        File rain = new File(AppContextHolder.Holder.INSTANCE.getResDir(url, "ambientSound", false), "rain.mp3");
        // The first notice has the app fetch the sound pack that holds the sound's file; the next one, after the lock, plays it.
        StandInApp.call("/app-room/v1/room/ambientsound", host.token, "roomid", roomId, "sound", "rain.mp3", "duration", "1");
        StandInApp.waitFor(rain::exists);
        Thread.sleep(1000);
        // the first sound's countdown (1 s, on a worker's clock) has ended in the app too: else the next wait finds it on
        StandInApp.waitFor(() -> !sounds.countingDown);
        StandInApp.call("/app-room/v1/room/ambientsound", host.token, "roomid", roomId, "sound", "rain.mp3", "duration", "15");
        StandInApp.waitFor(() -> sounds.countingDown);
        shadowOf(player.soundPlayer.soundPool).notifyPathLoaded(rain.getPath(), true);
        assertTrue(shadowOf(player.soundPlayer.soundPool).wasPathPlayed(rain.getPath()));
        assertEquals("rain.mp3", StandInApp.server().area(InRoomRoutes.class).ambientSound.get(roomId));
    }

    @Test
    public void typedMessageReachesTheRoomAndAnothersMessageShowsInTheFlow() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Me");
        host = RoomPageForTest.host("Host");
        roomId = RoomPageForTest.openRoom(host, "Talk", true);
        StandInApp.call("/im/connect", host.token);
        StandInApp.call("/im/joinRoom", host.token, "roomId", roomId);
        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        StandInApp.waitFor(() -> relay.members(roomId).contains(me.uid));
        ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) activity.playerFragment.chatSdk;
        MessageFlowPresenter flow = chat.getModule(ModuleType.Message_Flow);
        MsgInputFragment input = ((MessageInputPresenter) chat.getModule(ModuleType.Message_Input)).inputFragment;

        input.editText.setText("");
        input.sendView.performClick();
        input.editText.setText("hello room");
        input.sendView.performClick();
        StandInApp.waitFor(() -> relay.received(host.uid).toString().contains("hello room"));
        ShadowLooper.idleMainLooper();
        // The empty send before it sent nothing: the room got one text message.
        assertEquals(1, relay.received(host.uid).toString().split("RC:TxtMsg", -1).length - 1);
        assertEquals(1, Collections.frequency(texts(flow), "hello room"));

        StandInApp.call("/im/send", host.token, "type", "CHATROOM", "targetId", roomId, "objectName", "RC:TxtMsg",
                "content", new JSONObject().put("content", "welcome").put("user",
                        new JSONObject().put("id", host.uid).put("name", "Host")).toString());
        StandInApp.waitFor(() -> texts(flow).contains("welcome"));

        // Long-pressing the host's picture mentions the host in a message sent from the keyboard; the next one mentions nobody.
        RecyclerView rows = flow.controller.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.messageFlowChatTitle);
            if (title != null && "Host".contentEquals(title.getText())) {
                rows.getChildAt(i).findViewById(R.id.messageFlowChatImage).performLongClick();
            }
        }
        input.editText.append("hi");
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        input.editText.setText("thanks");
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandInApp.waitFor(() -> sent(relay, host.uid, "thanks") != null && sent(relay, host.uid, "hi") != null);
        assertEquals(host.uid, sent(relay, host.uid, "hi").optString("atUid"));
        assertEquals("", sent(relay, host.uid, "thanks").optString("atUid"));

        // A picture picked from the device's gallery is uploaded to the stand-in, shows in my flow and reaches the room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        Uri picture = DeviceMediaStore.install().addImage(1, "/sdcard/DCIM/Camera/a.jpg", 300);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        input.picSelectView.performClick();
        PhotoChatController photos = chat.getModule(ModuleType.Message_Send_Image);
        StandInApp.waitFor(() -> photos.photoDialog != null && ((LetterSelectPhotoDialog) photos.photoDialog).selectedItems.size() == 2);
        LetterSelectPhotoDialog sheet = (LetterSelectPhotoDialog) photos.photoDialog;
        sheet.photoRecycler.measure(0, 0);
        sheet.photoRecycler.layout(0, 0, 480, 800);
        sheet.photoRecycler.getChildAt(1).performClick();
        sheet.confirmView.performClick();
        StandInApp.waitFor(() -> relay.received(host.uid).toString().contains("chat:roomimagecontent"));
        List<JSONObject> got = relay.received(host.uid);
        String link = new JSONObject(got.get(got.size() - 1).getString("content")).getString("thumbnailUrl");
        assertTrue(link, link.startsWith(StandInApp.server().url() + "/im/file/"));
        assertTrue(StandInApp.server().area(ChatRoutes.class).file(link.substring(link.lastIndexOf('/') + 1)).length > 0);
        StandInApp.waitFor(() -> items(flow, ChatImageContent.class).size() == 1 && link.equals(items(flow, ChatImageContent.class).get(0).getThumbnailUrl()));

        // The host's picture shows in my flow.
        StandInApp.call("/nujoom-room/v1/message/send", host.token, "room_id", roomId, "uid", host.uid, "type", "1",
                "content", new JSONObject().put("thumbnailUrl", link).put("uid", host.uid).put("uname", "Host").toString());
        StandInApp.waitFor(() -> items(flow, ChatImageContent.class).size() == 2);
        assertEquals(host.uid, items(flow, ChatImageContent.class).get(1).getUid());
    }

    @Test
    public void anEmojiPickedFromTheRoomsListShowsForEveryone() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Me");
        host = RoomPageForTest.host("Host");
        roomId = RoomPageForTest.openRoom(host, "Talk", true);
        StandInApp.call("/im/joinRoom", host.token, "roomId", roomId);
        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        StandInApp.waitFor(() -> relay.members(roomId).contains(me.uid));
        ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) activity.playerFragment.chatSdk;

        chat.getView().findViewById(R.id.roomSticker).performClick();
        AudioEmotionDialog emojis = ((AudioEmotionPresenter) chat.getModule(ModuleType.Emotion)).emotionDialog;
        StandInApp.waitFor(() -> emojis.emotionsView.getAdapter() != null && emojis.emotionsView.getAdapter().getItemCount() == 2);
        emojis.emotionsView.measure(0, 0);
        emojis.emotionsView.layout(0, 0, 480, 400);
        emojis.emotionsView.getChildAt(0).findViewById(R.id.sdv_emotion).performClick();

        // The room's members get it from the stand-in, the picker too.
        StandInApp.waitFor(() -> relay.received(me.uid).toString().contains("smile.png"));
        assertTrue(relay.received(host.uid).toString().contains("smile.png"));
        MessageFlowPresenter flow = chat.getModule(ModuleType.Message_Flow);
        StandInApp.waitFor(() -> flow.controller.adapter.messageItems.stream().anyMatch(item -> item.content instanceof AudioInteractMsgContent
                && "https://img.example/emoji/smile.png".equals(((AudioInteractMsgContent) item.content).getResultUrl())));
    }
}
