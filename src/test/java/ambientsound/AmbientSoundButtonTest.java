package ambientsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.ResourcePreloadManager;
import com.app.audio.room.max.presenter.ambientsound.AmbientSoundAdapter;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;

import ambientsound.presenter.AmbientSoundItem;
import ambientsound.presenter.AmbientSoundPresenter;
import app.base.resource.AppContextHolder;
import app.common.helper.AppUtils;
import com.app.audio.room.max.presenter.bottombutton.fold.dialog.MoreDialog;
import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.RoomPageForTest;
import app.room.bottombutton.fold.FoldPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.InRoomRoutes;
import server.StandInApp;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// Job C14: ambient sounds — the host's ambient cell in the room's More panel opens the sound list; picking a sound sends it to the room
@RunWith(RobolectricTestRunner.class)
public class AmbientSoundButtonTest {

    private RoomPageForTest room;

    @Before
    public void enterRoomAsOwner() throws Exception {
        // each test starts a new app, with its own files folder, in the same JVM: the downloads' context and folders are process-wide
        AppContextHolder.context = null;
        AppContextHolder.Holder.INSTANCE.pathCache.clear();
        // The owner enters its room while a speaker publishes; its IM connects (as after sign-in).
        room = RoomPageForTest.open("h1", 0).connected();
        // The first tap finds no sounds: the app fetches the resource list and downloads the sound pack (5001);
        // the tap after the download reads the pack's list (the tap after that shows it).
        openSounds();
        assertEquals(room.activity.getString(R.string.ambient_sound_resource_fail), ShadowToast.getTextOfLatestToast());
        ResourcePreloadManager resources = ResourcePreloadManager.SingletonHolder.INSTANCE;
        StandInApp.waitFor(() -> resources.getResourceByType("5001") != null
                && AppUtils.hasAmbientSound(resources.getResourceByType("5001").url)
                && AppContextHolder.Holder.INSTANCE.pendingTasks.isEmpty());
        openSounds();
    }

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    /** The owner taps More in the room's bottom bar, then its ambient sound cell. */
    private void openSounds() {
        room.chat.getView().findViewById(R.id.roomMore).performClick();
        ShadowLooper.idleMainLooper();
        MoreDialog panel = ((FoldPresenter) ((BottomButtonPresenter) room.chat.getModule(ModuleType.Bottom_Button))
                .getButton(ButtonType.Fold)).dialog;
        for (int i = 0; i < panel.bottomItems.size(); i++) {
            if (panel.bottomItems.get(i).type == ButtonType.AmbientSound) {
                panel.bottomRecycler.getLayoutManager().findViewByPosition(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no ambient sound cell in More");
    }

    @Test
    public void ownerOpensTheSoundListAndPicksOne() throws Exception {
        openSounds();

        AmbientSoundPresenter sounds = room.chat.getModule(ModuleType.AmbientSound);
        assertTrue(sounds.popup.showing);
        RecyclerView list = sounds.popup.popupView.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, sounds.popup.popupView.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // the stand-in's sounds, from the pack's list, with their files
        AmbientSoundItem first = sounds.popup.adapter.items.get(0).sound;
        assertEquals("Rain", first.displayName);
        assertEquals("Clap", sounds.popup.adapter.items.get(1).sound.displayName);
        assertTrue(new File(first.soundPath).isFile());

        list.getChildAt(0).performClick();
        assertFalse(sounds.popup.enabled);

        // The room plays it for everyone and the list counts down.
        // the countdown's first tick marks the playing sound
        StandInApp.waitFor(() -> sounds.countingDown && sounds.popup.adapter.items.get(0).selected);
        assertEquals("rain.mp3", StandInApp.server().area(InRoomRoutes.class).ambientSound.get(room.roomId));
        assertTrue(sounds.countingDown);
        AmbientSoundAdapter.AmbientSoundItem rain = sounds.popup.adapter.items.get(0);
        assertTrue(rain.selected);
        assertTrue(rain.countdown > 0 && rain.countdown <= 15);
        TextView shown = list.getChildAt(0).findViewById(R.id.countDownTime);
        assertEquals(String.valueOf(rain.countdown), shown.getText().toString());
    }

    @Test
    public void aSoundAnotherMemberPlaysLocksTheOpenListWithItsCountdown() throws Exception {
        openSounds();
        AmbientSoundPresenter sounds = room.chat.getModule(ModuleType.AmbientSound);
        // Another member plays the sound; the stand-in tells the room over IM.
        StandInApp.call("/app-room/v1/room/ambientsound", RoomPageForTest.host("Ann").token, "roomid", room.roomId,
                "sound", "rain.mp3", "duration", "5");
        // the countdown's first tick marks the playing sound
        StandInApp.waitFor(() -> sounds.countingDown && sounds.popup.adapter.items.get(0).selected);
        assertFalse(sounds.popup.enabled);
        AmbientSoundAdapter.AmbientSoundItem rain = sounds.popup.adapter.items.get(0);
        assertTrue(rain.selected);
        // the notice's 5 s, not the list's 15 (the countdown ticks each real second on a worker: a slow main looper
        // may take the second tick with the first)
        assertTrue(String.valueOf(rain.countdown), rain.countdown > 0 && rain.countdown <= 5);
    }
}
