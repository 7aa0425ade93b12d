/*
 * Relays the audio record view's start, end and cancel events to the activity's audio send
 * listener; whether recording may start is that listener's answer, and a rejected start does
 * nothing here.
 */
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
        return act.audioSendListener.onRecordStart();
    }

    @Override
    public void end() {
        act.audioSendListener.onRecordFinish();
    }

    @Override
    public void cancel() {
        act.audioSendListener.onRecordCancel();
    }

    @Override
    public void onStartRejected() {

    }
}
