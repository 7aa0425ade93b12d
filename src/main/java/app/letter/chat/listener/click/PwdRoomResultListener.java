/*
 * Click listener on a password-room result message that opens the room with the stored id, using
 * the result text's context.
 */
package app.letter.chat.listener.click;

import android.view.View;

import app.audio.room.live.RoomStartUpManager;

import com.app.audio.room.page.RoomFromType;
import com.app.letter.view.chat.viewholder.PwdRoomResultViewHolder;

public final class PwdRoomResultListener implements View.OnClickListener {
    public final PwdRoomResultViewHolder holder;
    public final String roomId;

    @Override
    public final void onClick(View view) {
        PwdRoomResultViewHolder pwdRoomResultViewHolder = this.holder;
        String str = this.roomId;
        // RoomFromType.getFromStr(13) supplies the entry-source string passed to startRoomById.
        RoomStartUpManager.startRoomById(pwdRoomResultViewHolder.resultText.getContext(), str, RoomFromType.getFromStr(13));
    }

    public PwdRoomResultListener(PwdRoomResultViewHolder pwdRoomResultViewHolder, String str) {
        this.holder = pwdRoomResultViewHolder;
        this.roomId = str;
    }
}
