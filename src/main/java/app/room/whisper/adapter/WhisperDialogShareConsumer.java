/*
 * Consumer for a clicked conversation in the whisper dialog. It opens a chat with that
 * conversation's user through the app service, using source value 18 and the FROM_PERSON_CARD form
 * type.
 */
package app.room.whisper.adapter;

import android.app.Activity;

import androidx.core.util.Consumer;

import app.chance.AppServiceImpl;
import app.context.AppContext;
import d.a.k0.conversation.MsgBO;

import com.app.audio.room.whisper.RoomWhisperDialog;
import com.app.letter.data.UserInfo;
import com.app.letter.util.LetterFormType;

public final class WhisperDialogShareConsumer implements Consumer {
    public final RoomWhisperDialog dialog;

    public WhisperDialogShareConsumer(RoomWhisperDialog roomWhisperDialog) {
        this.dialog = roomWhisperDialog;
    }

    @Override
    public final void accept(Object obj) {
        RoomWhisperDialog roomWhisperDialog = this.dialog;
        MsgBO msgBO = (MsgBO) obj;
        UserInfo userInfo = msgBO.convInfo;
        // Nothing happens when the message has no user, or when the dialog's context is not an
        // Activity, since openChat takes the context cast to Activity.
        if (userInfo != null && (roomWhisperDialog.context instanceof Activity)) {
            ((AppServiceImpl) AppContext.appGlobals).openChat((Activity) roomWhisperDialog.context, 18, userInfo, LetterFormType.FROM_PERSON_CARD.getValue());
        }
    }
}
