/*
 * When run, puts a holder into its playing state: shows it, releases the pending surface's player,
 * hides loading, takes audio focus, then attaches the media controller and requests input focus.
 */
package app.player.callback;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.app.kewlplayer.KewlPlayerVideoHolder;

public class HolderSetupTask implements Runnable {
    public final KewlPlayerVideoHolder holder;

    public HolderSetupTask(KewlPlayerVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.setVisibility(View.VISIBLE);
        // The player is released only when both a pending surface and a player exist, but the
        // surface is cleared either way so it is not handled twice.
        if (this.holder.pendingSurface != null) {
            if (this.holder.mediaPlayer != null) {
                this.holder.pendingSurface.releasePlayer(this.holder.mediaPlayer);
            }

            this.holder.pendingSurface = null;
        }

        KewlPlayerVideoHolder.setLoadingVisible(this.holder, false);
        AudioManager audioManager = (AudioManager)this.holder.appContext.getSystemService(Context.AUDIO_SERVICE);
        // With a null listener, later focus changes are not reported back to this code.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        this.holder.attachMediaController();
        this.holder.requestFocus();
    }
}
