/*
 * Adapts the fragment as a PageKeepHelper host; PageKeepCallback later casts the helper's host
 * back to this type to get the fragment.
 */
package app.audio.room.live;

import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.PageKeepHelper;

public class KeepHelperListener implements PageKeepHelper.PageHost {

    public final LiveAudioPlayerFragment fragment;

    public KeepHelperListener(LiveAudioPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
