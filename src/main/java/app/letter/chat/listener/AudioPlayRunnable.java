/*
 * Drives the volume animation of an audio play view when run. If enabled and playable it starts
 * the animation; if enabled but not playable it shows a toast and leaves the animation alone; if
 * not enabled it stops it.
 */
package app.letter.chat.listener;

import android.widget.Toast;

import app.toast.ToastUtils;
import com.app.chatview.R;
import com.app.letter.view.chat.LetterChatAudioPlayView;

public class AudioPlayRunnable implements Runnable {
  public final LetterChatAudioPlayView view;
  public final boolean enabled, playable;

  public AudioPlayRunnable(LetterChatAudioPlayView view, boolean enabled, boolean playable) {
    this.view = view;
    this.enabled = enabled;
    this.playable = playable;
  }

  @Override public void run() {
    if (enabled) {
      if (!playable) {
        ToastUtils.showResToast(view.context, R.string.eanble_play_audio, Toast.LENGTH_SHORT);
        return;
      }
      view.volumeView.startAnimation();
    } else {
      view.volumeView.stopAnimation();
    }
  }
}
