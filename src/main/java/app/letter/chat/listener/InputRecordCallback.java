/*
 * Links the record view's callbacks to the input bar. Starting hides the photo, gift and text
 * widgets and asks recordAudioCallBack whether recording may begin. Rejection, cancel and end all
 * restore those widgets, and cancel and end are passed on to recordAudioCallBack when it is set.
 */
package app.letter.chat.listener;

import android.view.View;

import com.app.letter.view.chat.LetterChatAudioRecordView;
import com.app.letter.view.chat.LetterChatInputView;

public class InputRecordCallback implements LetterChatAudioRecordView.AudioRecordCallBack {
  public final LetterChatInputView view;

  public InputRecordCallback(LetterChatInputView view) {
    this.view = view;
  }

  @Override public boolean canStart() {
    this.view.iv_photo_btn.setVisibility(View.GONE);
    this.view.iv_chat_gift.setVisibility(View.GONE);
    this.view.inputEdit.setVisibility(View.GONE);
    // The widgets are hidden before asking, and a null recordAudioCallBack returns false.
    return this.view.recordAudioCallBack != null && this.view.recordAudioCallBack.canStart();
  }

  @Override public void onStartRejected() {
    this.view.iv_photo_btn.setVisibility(View.VISIBLE);
    this.view.iv_chat_gift.setVisibility(View.VISIBLE);
    this.view.inputEdit.setVisibility(View.VISIBLE);
  }

  @Override public void cancel() {
    onStartRejected();
    if (this.view.recordAudioCallBack != null) {
      this.view.recordAudioCallBack.cancel();
    }
  }

  @Override public void end() {
    onStartRejected();
    if (this.view.recordAudioCallBack != null) {
      this.view.recordAudioCallBack.end();
    }
  }
}
