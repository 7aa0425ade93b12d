/*
 * Shows the message content as a room password result and makes the row open the room named by
 * room_id in the extra JSON, through PwdRoomResultListener.
 */
package com.app.letter.view.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;

import app.letter.chat.listener.click.PwdRoomResultListener;

import org.json.JSONObject;

public class PwdRoomResultViewHolder extends BaseLetterChatViewHolder {

    public TextView resultText;

    public PwdRoomResultViewHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);

        resultText = itemView.findViewById(R.id.pwd_room_reply_result);
    }

    @Override
    public void bind(LetterChatInfo chatMsgEntity, int position, UserInfo toId) {
        super.bind(chatMsgEntity, position, toId);
        // The click listener is set only after extra parses. On any exception the row shows the
        // content with no click listener.
        String json = chatMsgEntity.extra;
        try {
            JSONObject object = new JSONObject(json);
            // A missing room_id reads as "", and the listener is still attached with that empty
            // id.
            String roomId = object.optString("room_id");

            resultText.setText(chatMsgEntity.content);

            itemView.setOnClickListener(new PwdRoomResultListener(this, roomId));
        } catch (Exception e) {
            resultText.setText(chatMsgEntity.content);
            // Clearing the listener matters because the row may still hold one from an earlier
            // message bound to this holder.
            itemView.setOnClickListener(null);
        }
    }

}
