/*
 * When the player reports new video dimensions, resizes the fragment's video layout to them, then
 * attaches the player to the player container; the aspect-ratio arguments are not used.
 */
package app.letter.view.gallery.listener;

import com.app.letter.view.gallery.LetterVideoFragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    private final LetterVideoFragment fragment;

    public VideoSizeListener(LetterVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        fragment.adjustVideoLayout(width, height);
        fragment.player.setParentView(fragment.playerContainer);
    }
}
