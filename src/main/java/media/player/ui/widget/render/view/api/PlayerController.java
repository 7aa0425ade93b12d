package media.player.ui.widget.render.view.api;

import android.view.View;
import android.widget.MediaController;

/**
 * Playback controls shown over a player view.
 */
public interface PlayerController {

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void hide();
}
