/*
 * MusicButtonPanel subscribes this to the music provider. Its release only checks that the panel
 * reference is non-null.
 */
package app.audio.room.music.beam;

import java.util.Objects;

public class PanelCloseListener implements MusicStateListener {
    public final MusicButtonPanel panel;

    public PanelCloseListener(MusicButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void release() {
        Objects.requireNonNull(this.panel);
    }
}
