/*
 * When a voice clip ends, clears the chat adapter's playing flag for that clip. If the adapter's
 * statusChanged flag is set, it also starts the next eligible voice message further along the
 * list. The owner's callback must be a LetterChatAdapter.AudioCallback, or the cast throws.
 */
package app.letter.chat;

import android.media.MediaPlayer;

import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;

import app.letter.message.AppUtils;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoicePlayer owner;

    public PlayerCompletionListener(VoicePlayer voicePlayer) {
        owner = voicePlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(owner.callback != null) {
            String path = owner.currentPath;
            LetterChatAdapter.AudioCallback cb = (LetterChatAdapter.AudioCallback) owner.callback;
            // A clip that is not the adapter's current audio leaves the adapter untouched, but the
            // host state is still reset below.
            if(path != null && path.equals(cb.adapter.audioState.audioInfo.path)) {
                cb.adapter.audioState.playing = false;
                cb.adapter.notifyDataSetChanged();
                LetterChatAdapter adapter = cb.adapter;
                if (adapter.audioState.statusChanged) {
                    if (adapter.messageList != null && !adapter.playbackDisabled) {
                        int mIndex = adapter.messageList.indexOf(adapter.audioState.message);
                        int index = mIndex + 1;
                        // If the finished message sits at index 4 and queuePosition is 9, indexes
                        // 5, 6 and 7 are tried. A message no longer in the list gives indexOf -1,
                        // so the scan starts at 0.
                        int stop = adapter.audioState.queuePosition - 1;
                        for (; index < stop; index++) {
                            if (adapter.messageList == null  || index < 0 || index >= adapter.messageList.size()) {
                                break;
                            }
                            //防止界面发生删消息和重新刷新的情况
                            LetterChatInfo message = adapter.messageList.get(index);
                            // Each view type is read at the mirrored adapter position, so with 10
                            // messages index 3 maps to position 6. Only type 516 items whose
                            // parsed status is 0 are played, and the scan stops at the first one.
                            if (adapter.getItemViewType(adapter.messageList.size()  - index - 1) == 516) {
                                AppUtils.VideoInfo audioInfo = AppUtils.parseVideoInfo(message.extra1);
                                if (audioInfo != null && audioInfo.status == 0) {
                                    adapter.playAudio(516, message, true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            LetterChatAdapter.updateHostState(cb.adapter, false);
        }

    }
}
