package app.letter.chat.listener;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatAudioRecordView;

/**
 * 语音录制回调
 */
public class AudioRecordCallback implements LetterChatAudioRecordView.AudioRecordCallBack {
    private final LetterChatAct act;

    public AudioRecordCallback(LetterChatAct act) {
        this.act = act;
    }

    @Override
    public boolean canStart() {
        // audioSendListener must be a LetterChatAct.AudioSendListener, or this cast throws. end
        // and cancel rely on the same cast.
        return ((LetterChatAct.AudioSendListener) act.audioSendListener).canStart();
    }

    @Override
    public void end() {
        ((LetterChatAct.AudioSendListener) act.audioSendListener).finishRecord();
    }

    @Override
    public void cancel() {
        ((LetterChatAct.AudioSendListener) act.audioSendListener).cancelRecord();
    }

    @Override
    public void onStartRejected() {

    }
}
