/*
 * Wraps the fragment as a KeepFragmentCallback so SwipeKeepCallback can reach the fragment when a
 * keep-alive result comes back.
 */
package app.audio.room.live;

import com.app.audio.room.LiveAudioPlayerFragment;

import app.audio.room.preload.KeepFragmentCallback;

public class KeepFragmentHolder implements KeepFragmentCallback {
    public final LiveAudioPlayerFragment fragment;

    public KeepFragmentHolder(LiveAudioPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
