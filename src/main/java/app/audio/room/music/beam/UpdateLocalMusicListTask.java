/*
 * Delivers a scanned local track list to LiveLocalMusicFragment. An empty list shows the title
 * container and leaves the adapter as it is. Otherwise it hides the container, stores the list,
 * flags tracks already in the fragment's selected list and refills the adapter. Nothing happens
 * when the activity is gone, the adapter is null or the list is null.
 */
package app.audio.room.music.beam;

import android.view.View;

import com.app.audio.room.core.module.music.LiveLocalMusicFragment;
import com.app.audio.room.core.module.music.LiveLocalMusicRecyAdapter;

import java.util.ArrayList;

public class UpdateLocalMusicListTask implements Runnable {
    public final LiveLocalMusicFragment fragment;
    public final ArrayList locales;

    public UpdateLocalMusicListTask(LiveLocalMusicFragment fragment, ArrayList locales) {
        this.fragment = fragment;
        this.locales = locales;
    }

    @Override
    public void run() {
        LiveLocalMusicFragment fragment = this.fragment;
        ArrayList arrayList = this.locales;
        if (fragment.isActivityAlive() && fragment.adapter != null && arrayList != null) {
            if (arrayList.size() == 0) {
                fragment.titleContainer.setVisibility(View.VISIBLE);
                return;
            }
            fragment.titleContainer.setVisibility(View.GONE);
            fragment.localMusicList = arrayList;
            // mark tracks that are already selected
            for (int index = 0; index < fragment.selectedMusicList.size(); index++) {

                MusicTrack track = fragment.selectedMusicList.get(index);
                // indexOf uses MusicTrack.equals (id, title, path), so a previously selected track
                // matches its newly scanned instance even though they are different objects.
                int indexOf = fragment.localMusicList.indexOf(track);
                if (indexOf != -1) {
                    fragment.localMusicList.get(indexOf).selected = true;
                }
            }
            // The adapter's own list is cleared and refilled, not replaced, with the same track
            // objects whose selected flags were just set, and then it is redrawn in full.
            LiveLocalMusicRecyAdapter adapter = fragment.adapter;
            adapter.musicList.clear();
            adapter.musicList.addAll(arrayList);
            adapter.notifyDataSetChanged();
        }
    }
}
