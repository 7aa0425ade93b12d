// Stand-in for ijkplayer's example media controller interface (tv.danmaku.ijk.media.example; no
// registry serves it): what a player view asks of the controls laid over it.
package tv.danmaku.ijk.media.example.widget.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void hide();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);
}
