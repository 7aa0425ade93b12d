/*
 * Lists the device's local MP3 tracks inside the music playlist dialog so the user can add them to
 * the room playlist. onCreateView builds the list, posts scanLocalMusicTask to a background
 * handler to query MediaStore, and schedules an EmptyMusicRunnable after 30 ms. The scan posts an
 * UpdateLocalMusicListTask on handler only when it found at least one track. The adapter's select
 * button adds tracks to selectedMusicList, and the back button copies that list into the parent
 * LiveMusicListFra's player manager and then removes this fragment from the parent.
 */
package com.app.audio.room.core.module.music;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.view.LowMemImageView;

import app.room.chat.listener.ChatFraAccessor;
import app.audio.room.music.beam.EmptyMusicRunnable;
import app.audio.room.music.beam.LocalMusicFragmentListener;
import app.audio.room.music.beam.LocalMusicItemListener;
import app.audio.room.music.beam.MusicTrack;
import app.audio.room.music.beam.MusicUtil;
import app.audio.room.music.beam.UpdateLocalMusicListTask;
import app.toast.BackgroundExecutor;
import app.context.AppContext;
import app.util2.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class LiveLocalMusicFragment extends BaseFra implements View.OnClickListener {


    public static final int DEFAULT_FLAG = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_party_chat_music_local_list, container, false);
        backButton = rootView.findViewById(R.id.party_chat_music_back);
        musicRecyclerView = rootView.findViewById(R.id.local_music_recyclerview);
        titleContainer = rootView.findViewById(R.id.music_title_content);
        backButton.setOnClickListener(this);
        musicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The item listener wraps this fragment; the adapter's click handler casts it back to
        // LocalMusicItemListener to reach selectedMusicList and callback.
        adapter = new LiveLocalMusicRecyAdapter(true, getContext(), new LocalMusicItemListener(this));
        musicRecyclerView.setAdapter(adapter);
        // The scan runs off the UI thread; a track selection later removes it from the same
        // handler if it has not started yet.
        BackgroundExecutor.getHandler().post(scanLocalMusicTask);
        handler.postDelayed(new EmptyMusicRunnable(this), 30);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (callback == null) {
                return;
            }
            // Any non-null callback must be a LocalMusicFragmentListener, or this cast throws
            // ClassCastException.
            LocalMusicFragmentListener listener = (LocalMusicFragmentListener) callback;
            // Replaces the player manager's playlist with the selected tracks before the parent
            // recomputes which views to show.
            LiveMusicListFra.updateMusicList(listener.fragment, selectedMusicList);
            listener.fragment.updateVisibility();
            LiveMusicListFra musicListFra = listener.fragment;
            // Close the local music page inside the music list dialog
            if (musicListFra.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED
                    && musicListFra.localMusicFragment != null) {
                // commitAllowingStateLoss lets the removal go through even after the parent's
                // state has been saved.
                musicListFra.getChildFragmentManager().beginTransaction()
                        .remove(musicListFra.localMusicFragment).commitAllowingStateLoss();
                musicListFra.addButton.setEnabled(true);
                musicListFra.localFragmentContainer.setVisibility(View.GONE);
                // Clearing the reference makes the parent's add button build a new local fragment
                // next time instead of reusing this one.
                musicListFra.localMusicFragment = null;
            }
        }
    }

    public Runnable scanLocalMusicTask = new Runnable() {

        @Override
        public void run() {
            ContentResolver cr = AppContext.application.getContentResolver();
            ArrayList<MusicTrack> musicList = new ArrayList<MusicTrack>();
            Cursor cursor = null;
            try {
                // MediaStore prefilters on duration and sorts by display name ascending; if the
                // query returns null, the next line throws and the catch below ends the scan with
                // an empty list.
                cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MusicUtil.PROJECTION,
                        "duration >= ?", MusicUtil.DEFAULT_DURATION,
                        MediaStore.Audio.Media.DISPLAY_NAME + " ASC");
                //id 用于生成音乐uri
                int id = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                //name 音乐名称
                int name = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                //duration 音乐时长，毫秒
                int duration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                //size 音乐文件大小，Byte
                int size = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                int anchorColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(pathColumn);

                    // A row is skipped unless its path is non-empty, contains ".mp3" anywhere and
                    // points to an existing file, so stale MediaStore rows are dropped.
                    if (AppUtils.isNullOrEmpty(path)
                            || !path.contains(".mp3")
                            || !new File(path).exists()) {
                        continue;
                    }

                    // Only keep tracks between 1 and 11 minutes
                    int dura = cursor.getInt(duration);
                    // Both bounds are inclusive: a 45000 ms track is skipped, 60000 and 660000 are
                    // kept, and 660001 is skipped.
                    if (dura < 60000 ||
                            dura > 660000) {
                        continue;
                    }

                    long songId = cursor.getLong(id);
                    String songName = cursor.getString(name);
                    String album = cursor.getString(albumColumn);
                    String anchor = cursor.getString(anchorColumn);
                    int songSize = cursor.getInt(size);

                    // Content URI built from the row id, for example EXTERNAL_CONTENT_URI with id
                    // 42 appended.
                    Uri lrcFileUrl = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);


                    MusicTrack musicTrack = new MusicTrack(songId, songName, path, album, anchor,
                            dura, songSize, lrcFileUrl);

                    musicList.add(musicTrack);
                }

            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            } finally {
                // The finally block closes the cursor and still publishes any tracks gathered
                // before an exception, so a partial list can reach the UI.
                if (cursor != null) {
                    cursor.close();
                }
                // An empty result posts nothing, so the list keeps whatever it showed before.
                if (musicList.size() > 0) {
                    handler.post(new UpdateLocalMusicListTask(LiveLocalMusicFragment.this, musicList));
                }
            }
        }
    };
    public RecyclerView musicRecyclerView;
    public LowMemImageView backButton;
    public LiveLocalMusicRecyAdapter adapter;
    public FrameLayout titleContainer;
    /**
     * The adapter's select button indexes this list by adapter position, so it must stay in the
     * same order as the adapter's own musicList.
     */
    public ArrayList<MusicTrack> localMusicList = new ArrayList<>();
    /**
     * Seeded by LiveMusicListFra with the current playlist before this fragment is shown; new
     * selections are inserted at index 0.
     */
    public final ArrayList<MusicTrack> selectedMusicList = new ArrayList<>();

    /**
     * Must be set before a track is selected, because the adapter's click handler reads the room
     * key and type from it.
     */
    public ChatFraAccessor roomSession;
    public LocalMusicCallback callback;

    public interface LocalMusicCallback {
    }

}
