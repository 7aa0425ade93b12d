/*
 * Holds a LiveLocalMusicFragment as the adapter's SelectListener but overrides no methods, so it
 * keeps only the fragment reference.
 */
package app.audio.room.music.beam;

import com.app.audio.room.core.module.music.LiveLocalMusicFragment;
import com.app.audio.room.core.module.music.LiveLocalMusicRecyAdapter;

public class LocalMusicItemListener implements LiveLocalMusicRecyAdapter.SelectListener {
    public final LiveLocalMusicFragment fragment;

    public LocalMusicItemListener(LiveLocalMusicFragment fragment) {
        this.fragment = fragment;
    }
}
