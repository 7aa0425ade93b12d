package ambientsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.ambientsound.AmbientSoundAdapter;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;

import ambientsound.presenter.AmbientSoundItem;
import ambientsound.presenter.AmbientSoundPresenter;
import app.base.resource.AppContextHolder;
import app.room.bottombutton.BottomButtonListener;
import app.room.bottombutton.BottomButtonManager;
import app.room.bottombutton.RoomPageForTest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.InRoomRoutes;
import server.StandInApp;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

// Job C14: ambient sounds — the host's ambient button opens the sound list; picking a sound sends it to the room
@RunWith(RobolectricTestRunner.class)
public class AmbientSoundButtonTest {

    private RoomPageForTest room;
    private AmbientSoundButton button;

    @Before
    public void enterRoomAsOwner() throws Exception {
        // The owner enters its room while a speaker publishes; its IM connects (as after sign-in).
        room = RoomPageForTest.open("h1", 0).connected();
        // The room's ambient sounds: the "5001" resource's config, parsed.
        ((app.room.presenter.ambient.AmbientSoundPresenter) room.core.pkManager).sounds = AmbientSoundItem.parseList(new JSONArray(
                "[{\"sid\":\"1\",\"icon\":\"rain.png\",\"sound\":\"rain.mp3\",\"name\":\"Rain\",\"duration\":15},"
                        + "{\"sid\":\"2\",\"icon\":\"clap.png\",\"sound\":\"clap.mp3\",\"name\":\"Clap\",\"duration\":5}]"),
                "/sdcard/ambientSound/");
        // The bottom bar's buttons, as BottomButtonPresenter builds them.
        BottomButtonManager buttons = new BottomButtonManager();
        buttons.buttonTypes.add(ButtonType.AmbientSound);
        buttons.createButtons(new BottomButtonListener() {
            @Override
            public void setButtonEnabled(ButtonType buttonType, boolean enabled) {
            }

            @Override
            public void updateButtonVisibility(ButtonType buttonType) {
            }

            @Override
            public void setButtonIcon(ButtonType buttonType, int resId) {
            }
        });
        buttons.attachHost(room.chat.getLiveRoomInfo());
        button = (AmbientSoundButton) buttons.getButton(ButtonType.AmbientSound);
    }

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void ownerOpensTheSoundListAndPicksOne() throws Exception {
        assertTrue(button.isVisible());
        button.onButtonClick();
        ShadowLooper.idleMainLooper();

        AmbientSoundPresenter sounds = room.chat.getModule(ModuleType.AmbientSound);
        assertTrue(sounds.popup.showing);
        RecyclerView list = sounds.popup.popupView.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, sounds.popup.popupView.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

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
        button.onButtonClick();
        AmbientSoundPresenter sounds = room.chat.getModule(ModuleType.AmbientSound);
        String resUrl = StandInApp.server().url() + "/resource/file/rain.mp3";
        File dir = new File(AppContextHolder.Holder.INSTANCE.getResDir(resUrl, "ambientSound", false));
        dir.mkdirs();
        new FileOutputStream(new File(dir, "rain.mp3")).close();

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
