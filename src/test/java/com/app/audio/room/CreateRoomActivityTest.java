package com.app.audio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.home.CreateRoomFragment;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.tag.TagAct;
import com.app.audio.tag.TagActTest;
import com.app.dialog.LMDialogFragment;
import com.app.livesdk.R;
import com.app.util.PermissionUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.net.request.UserAccountManager;
import app.room.bottombutton.RoomPageForTest;
import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;

/** Job C2: create a room — cover upload, title, a tag from the tag picker, description → the new room opens with its creator as host (who closes it on leaving, C11). */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {

    private String roomId;
    private Accounts.Account speaker;

    @After
    public void tearDown() {
        RoomPageForTest.leave(roomId, speaker == null ? null : speaker.uid);
    }

    @Test
    public void theFilledFormCreatesTheRoomTheCreatorHostsAndOthersSee() throws Exception {
        Accounts.Account me = StandInApp.signIn("Mia");
        Application app = RuntimeEnvironment.getApplication();
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class, new Intent()).setup().get();
        CreateRoomFragment form = activity.roomFragment;
        View root = form.getView();

        // the cover: the gallery's picture is uploaded to the stand-in, which keeps and serves it
        shadowOf(app).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.example";
        gallery.activityInfo.name = "gallery.example.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
        Uri picture = Uri.parse("content://gallery.example/pictures/3");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        root.findViewById(R.id.roomCoverRoot).performClick();
        ShadowLooper.idleMainLooper();
        ((LMDialogFragment) form.getChildFragmentManager().findFragmentByTag("PhotoDialogUtils")).proxy
                .findView(R.id.id_local_photo).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        StandInApp.waitFor(() -> form.roomTitle != null);
        assertEquals(View.GONE, form.coverPlaceholder.getVisibility());

        // the tag from the picker
        root.findViewById(R.id.roomAddTag).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        TagAct tags = Robolectric.buildActivity(TagAct.class, pick).setup().get();
        StandInApp.waitFor(() -> TagActTest.find(tags.findViewById(R.id.recyclerView), "Games") != null);
        TagActTest.find(tags.findViewById(R.id.recyclerView), "Games").performClick();
        tags.findViewById(R.id.voiceCreateRoom).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("Games", ((TextView) root.findViewById(R.id.roomTag)).getText().toString());

        // without a title the form is not sent
        form.descInput.setText("Songs and talk");
        Thread.sleep(600); // the confirm button ignores taps within half a second of the last one
        form.confirmButton.performClick();
        assertFalse(StandInApp.server().wasRequested("/nujoom-room/v1/room/create"));

        form.nameInput.setText("Jazz night");
        Thread.sleep(600);
        form.confirmButton.performClick();
        StandInApp.waitFor(() -> UserAccountManager.instance.getCurrentAccount().roomInfo != null);
        RoomRoutes.Room room = StandInApp.server().area(RoomRoutes.class).roomOf(me.uid);
        roomId = room.id;
        assertEquals(room.id, UserAccountManager.instance.getCurrentAccount().roomInfo.roomId);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the room opens 300 ms later
        assertTrue(activity.isFinishing());
        assertEquals("Jazz night", room.title);
        assertEquals("Songs and talk", room.notice);
        assertEquals("Games", room.tag.optString("name"));
        assertEquals(form.roomTitle, room.cover);
        byte[] served = new URL(room.cover).openStream().readAllBytes();
        assertEquals((byte) 0xFF, served[0]);
        assertEquals((byte) 0xD8, served[1]);

        // the new room opens with its creator as host (a speaker's stream plays in it: the RTC login of a room
        // where nobody publishes counts as failed)
        speaker = RoomPageForTest.host("Speaker");
        RoomPageForTest.openRoomPublisher(room.id, speaker);
        LiveAudioPlayerActivity page = Robolectric.buildActivity(LiveAudioPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        BaseRoomCoreDataManager core = (BaseRoomCoreDataManager) page.playerFragment.coreDataManager;
        StandInApp.waitFor(() -> core.joinedRoom);
        assertTrue(core.isHost);
        assertTrue(room.live);

        // another user's popular list shows it
        Accounts.Account other = StandInApp.server().accounts.create();
        JSONObject card = popular(other).getJSONObject(0);
        assertEquals("Jazz night", card.getJSONObject("room_info").getString("title"));
        assertEquals(me.uid, card.getJSONObject("user").getString("uid"));

        // the host leaves through the exit dialog: the room closes and leaves the popular list (C11)
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        LiveAudioPlayerActivityTest.exitDialog((ChatRoomOrdinaryFra) page.playerFragment.chatSdk).findView(R.id.exitImage).performClick();
        StandInApp.waitFor(() -> LiveAudioPlayerActivityTest.advanced() && page.isFinishing());
        assertFalse(room.live);
        assertEquals(0, popular(other).length());
    }

    /** The popular list as the stand-in answers it to the account. */
    private static JSONArray popular(Accounts.Account viewer) throws Exception {
        return StandInApp.call("/streamhub-room/v1/room/list", viewer.token, "page", "1", "page_size", "20")
                .getJSONObject("data").getJSONArray("room_list");
    }
}
