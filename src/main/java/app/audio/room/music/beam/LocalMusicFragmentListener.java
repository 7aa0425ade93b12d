/*
 * Holds a LiveMusicListFra as a LiveLocalMusicFragment.LocalMusicCallback but overrides no
 * callback methods, so it keeps only the fragment reference.
 */
package app.audio.room.music.beam;

import com.app.audio.room.core.module.music.LiveLocalMusicFragment;
import com.app.audio.room.core.module.music.LiveMusicListFra;

public class LocalMusicFragmentListener implements LiveLocalMusicFragment.LocalMusicCallback {
    public final LiveMusicListFra fragment;

    public LocalMusicFragmentListener(LiveMusicListFra fragment) {
        this.fragment = fragment;
    }
}
