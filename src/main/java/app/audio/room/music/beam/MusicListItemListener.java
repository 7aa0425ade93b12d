/*
 * Holds a LiveMusicListFra as the adapter's ItemActionCallback but overrides no methods, so it
 * keeps only the fragment reference.
 */
package app.audio.room.music.beam;

import com.app.audio.room.core.module.music.LiveMusicListFra;
import com.app.audio.room.core.module.music.LiveMusicRecyAdapter;

public class MusicListItemListener implements LiveMusicRecyAdapter.ItemActionCallback {
    public final LiveMusicListFra fragment;

    public MusicListItemListener(LiveMusicListFra fragment) {
        this.fragment = fragment;
    }
}
