/*
 * Opens the app's image gallery on one tapped picture message. The message is wrapped in a
 * single-item list and opened at index 0, with the picture holder's container layout passed along.
 * The gallery is reached by casting the app globals to AppServiceImpl.
 */
package app.room.whisper.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.app.audio.room.whisper.WhisperChatBaseViewHolder;
import com.app.audio.room.whisper.WhisperPicViewHolder;
import com.app.letter.view.chat.LetterChatInfo;

import app.chance.AppServiceImpl;
import app.context.AppContext;

import java.util.ArrayList;

public final class WhisperForwardClickListener implements View.OnClickListener {
    public final LetterChatInfo chatInfo;
    public final Context context;
    public final WhisperPicViewHolder picHolder;

    public WhisperForwardClickListener(LetterChatInfo chatInfo, Context context, WhisperPicViewHolder picHolder) {
        this.chatInfo = chatInfo;
        this.context = context;
        this.picHolder = picHolder;
    }

    @Override
    public final void onClick(View view) {
        LetterChatInfo photo = this.chatInfo;
        Context context = this.context;
        WhisperChatBaseViewHolder holder = this.picHolder;
        ArrayList<LetterChatInfo> list = new ArrayList<>();
        list.add(photo);
        // openImageGallery takes an Activity, so a context that is not an Activity makes the click
        // do nothing.
        if (context != null && (context instanceof Activity)) {
            AppContext.AppGlobalsHolder appService = AppContext.appGlobals;
            ((AppServiceImpl) appService).openImageGallery((Activity) context, list, 0, holder.containerLayout);
        }
    }
}
