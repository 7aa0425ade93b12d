/*
 * Recomputes the record view's offsets through LetterChatAudioRecordView.computeOffsets when run,
 * the same call a touch-down makes.
 */
package app.letter.chat.listener;

import com.app.letter.view.chat.LetterChatAudioRecordView;

public class AudioRecordStartRunnable implements Runnable {
  public final LetterChatAudioRecordView view;

  public AudioRecordStartRunnable(LetterChatAudioRecordView view) {
    this.view = view;
  }

  @Override public void run() {
    LetterChatAudioRecordView.computeOffsets(view);
  }
}
