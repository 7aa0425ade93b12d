/*
 * Turns touches on the record button into a hold-to-record gesture, reading and writing state kept
 * on the record view. Touch-down recomputes offsets, stores the start x and posts message 0 after
 * 500 ms. Moves slide the record image within its margins, fade the hint and set recordState. Up
 * or cancel resets the view and then ends or cancels the recording. Moves are ignored while
 * recordState is 0.
 */
package app.letter.chat.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.context.AppContext;
import app.toast.ToastUtils;
import app.chance.LocaleUtil;
import com.app.chatview.R;
import com.app.letter.view.chat.LetterChatAudioRecordView;
import com.app.letter.view.chat.LetterChatInputView;

import java.math.BigDecimal;

public class AudioRecordTouchListener implements View.OnTouchListener {
  public final LetterChatAudioRecordView view;

  public AudioRecordTouchListener(LetterChatAudioRecordView view) {
    this.view = view;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        LetterChatAudioRecordView.computeOffsets(this.view);
        this.view.rawX = (int) event.getRawX();
        // If the finger lifts while this message is still pending, the up branch treats the touch
        // as a tap and shows the click-to-record toast.
        view.handler.sendEmptyMessageDelayed(0, 500);
        if (this.view.sendViewCallBack != null) {
          ((LetterChatInputView) this.view.sendViewCallBack).updateInputState(true);
        }
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (view.recordState == 0) {
          break;
        }
        // deltaX is the movement since the previous event, not since touch-down, because rawX is
        // updated at the end of each move.
        view.deltaX = (int) event.getRawX() - view.rawX;
        // The ratio uses the translation from the previous move, before it is updated below,
        // rounded half up to one decimal. For example, translation 45 and hintOffset 100 give 0.5,
        // so the hint and arrow get alpha 0.5.
        int translation = Math.abs(view.translation);
        int hintOffset = Math.abs(view.hintOffset);
        // share of the hint distance already slid, used to fade the hint
        float ratio = new BigDecimal(Double.toString(translation))
            .divide(new BigDecimal(Double.toString(hintOffset)), 1, BigDecimal.ROUND_HALF_UP)
            .floatValue();
        view.translation = (int) (view.recordImage.getTranslationX() + view.deltaX);
        // Translation is clamped to the range from leftMargin to rightMargin.
        if (view.translation >= view.rightMargin) {
          view.translation = view.rightMargin;
        } else if (view.translation <= view.leftMargin) {
          view.translation = view.leftMargin;
        }
        view.recordImage.setTranslationX(view.translation);
        // Clamping to 0..1 keeps the alpha values below within 0..1.
        if (ratio >= 1) {
          ratio = 1;
        }
        if (ratio < 0) {
          ratio = 0;
        }
        view.hintText.setAlpha(1 - ratio);
        view.arrowImage.setAlpha(1 - ratio);
        view.rawX = (int) event.getRawX();
        // State 1 marks a release that will end the recording and state 2 one that will cancel it.
        // The comparison with hintOffset flips for right-to-left layouts.
        if (LocaleUtil.isRtlLayout() ? view.translation < view.hintOffset
            : view.translation >= view.hintOffset) {
          view.recordState = 1;
        } else {
          view.recordState = 2;
        }
        view.updateRecordState();
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (this.view.sendViewCallBack != null) {
          ((LetterChatInputView) this.view.sendViewCallBack).updateInputState(false);
        }
        // A pending message 0 means the press lasted under 500 ms, so it counts as a tap: the
        // message is dropped and the toast shown.
        if (this.view.handler.hasMessages(0)) {
          this.view.handler.removeMessages(0);
          ToastUtils.showResToast(AppContext.application, R.string.click_to_record, Toast.LENGTH_SHORT);
        }
        this.view.handler.removeMessages(1);
        this.view.recordImage.setTranslationX(0);
        this.view.hintText.setAlpha(1);
        this.view.arrowImage.setAlpha(1);
        this.view.elapsedSeconds = 0;
        // Only an ACTION_UP in state 1 ends the recording. Cancel events, and releases in state 0
        // or 2, cancel it.
        if (this.view.recordState == 1 && event.getAction() == MotionEvent.ACTION_UP) {
          if (this.view.recordCallBack != null) {
            this.view.recordCallBack.end();
          }
        } else {
          if (this.view.recordCallBack != null) {
            this.view.recordCallBack.cancel();
          }
        }
        this.view.recordState = 0;
        this.view.updateRecordState();
        break;
      }
    }
    // Every event is consumed, so this listener keeps receiving the moves that follow a down.
    return true;
  }
}
