package app.audio.room.music.beam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;
import com.lanvitor.rtc.LVRTCEngine;

import com.app.audio.room.core.module.music.LiveLocalMusicFragment;
import com.app.audio.room.core.module.music.LiveMusicListFra;
import app.beam.presenter.BeamPresenter;
import app.beam.presenter.GridBeamControl;
import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.fold.FoldPresenter;
import com.app.audio.room.max.presenter.bottombutton.fold.FoldButtonType;
import com.app.util.PermissionUtil;
import server.StandInApp;
import app.room.bottombutton.RoomPageForTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

// Job C13: room music — the music cell of the room's More panel for a user on a seat, the room's music list filled from the device's audio, play (the RTC stand-in mixes the song), volume (its mixing volume), pause and resume on the room's player
@RunWith(RobolectricTestRunner.class)
public class MusicButtonPanelTest {

    private RoomPageForTest room;

    @Before
    public void enterRoom() throws Exception {
        room = RoomPageForTest.open("u100", 0).connected();
    }

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    /** The user taps More in the room's bottom bar, then its music cell; returns that cell's button. */
    private MusicButtonPanel tapMusic() {
        room.chat.getView().findViewById(R.id.roomMore).performClick();
        ShadowLooper.idleMainLooper();
        FoldPresenter more = (FoldPresenter) ((BottomButtonPresenter) room.chat.getModule(ModuleType.Bottom_Button))
                .getButton(ButtonType.Fold);
        for (int i = 0; i < more.dialog.bottomItems.size(); i++) {
            if (more.dialog.bottomItems.get(i).type == FoldButtonType.Music.getButtonType()) {
                more.dialog.bottomRecycler.getLayoutManager().findViewByPosition(i).performClick();
                ShadowLooper.idleMainLooper();
                return (MusicButtonPanel) more.buttons.getButton(ButtonType.Music);
            }
        }
        throw new AssertionError("no music cell in More");
    }

    private static Uri addAudio(ContentResolver resolver, String name, String artist, int duration) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, "Album");
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The device keeps the song where the media store says it is.
        Cursor row = resolver.query(uri, new String[] {MediaStore.Audio.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return uri;
    }

    @Test
    public void musicListFillsFromTheDeviceAndPlaysAndPausesOnTheRoomPlayer() throws Exception {
        // The device's audio: one song long enough for the room and one too short.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri song = addAudio(resolver, "rain_song.mp3", "Ann", 180000);
        addAudio(resolver, "jingle.mp3", "Bob", 20000);

        // The user takes a free seat (the mic allowed), which opens the user's mic, and lets the app read the device's files.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BeamPresenter beam = room.chat.getModule(ModuleType.Beam);
        RecyclerView seats = ((GridBeamControl) beam.beamControl).gridView;
        StandInApp.waitFor(() -> seats.getChildCount() > 0);
        seats.getChildAt(0).findViewById(R.id.beamImageView).performClick();
        StandInApp.waitFor(beam::isMicOpen);
        shadowOf(app).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        LiveMusicListFra list = tapMusic().musicListFragment;
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());

        list.addButton.performClick();
        ShadowLooper.idleMainLooper();
        LiveLocalMusicFragment local = list.localMusicFragment;
        StandInApp.waitFor(() -> !local.localMusicList.isEmpty());
        assertEquals(1, local.localMusicList.size());
        assertEquals(ContentUris.parseId(song), local.localMusicList.get(0).id);
        local.musicRecyclerView.getChildAt(0).findViewById(R.id.music_bt).performClick();
        local.backButton.performClick();
        ShadowLooper.idleMainLooper();
        LiveMusicManager manager = room.core.roomAudioManager.getMusicManager();
        assertEquals(1, manager.musicList.size());
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());

        list.recyclerView.getChildAt(0).findViewById(R.id.rootview).performClick();
        assertTrue(manager.playing);
        assertEquals(ContentUris.parseId(song), manager.currentTrack.id);
        assertEquals(View.VISIBLE, list.playView.getVisibility());
        LVRTCEngine engine = LVRTCEngine.getInstance(null);
        ShadowLooper.idleMainLooper();
        assertEquals(song, engine.getAudioMixingFile());
        assertFalse(engine.isAudioMixingPaused());

        // The volume row: the level let go on is the RTC stand-in's mixing volume.
        list.playView.voiceTv.performClick();
        list.playView.voiceSeekBar.setProgress(30);
        list.playView.voiceSeekListener.onStopTrackingTouch(list.playView.voiceSeekBar);
        assertEquals(30, engine.getAudioMixingVolume());
        assertEquals(30, manager.getVolume());

        list.playView.stateImage.performClick();
        assertFalse(manager.playing);
        assertFalse(manager.currentTrack.playing);
        assertTrue(engine.isAudioMixingPaused());
        list.playView.stateImage.performClick();
        assertFalse(engine.isAudioMixingPaused());
        assertEquals(song, engine.getAudioMixingFile());
        list.playView.stateImage.performClick(); // resumed, it plays: the next tap pauses it again
        assertTrue(engine.isAudioMixingPaused());
    }

    @Test
    public void musicButtonRefusesWhileTheUsersMicIsClosed() {
        MusicButtonPanel music = tapMusic();
        assertEquals(room.activity.getString(R.string.play_not_music), ShadowToast.getTextOfLatestToast());
        assertNull(music.musicListFragment);
    }
}
