/*
 * Shows a shared room as a chat row, with its description, an optional tag, and a tap action that
 * opens the room. bind resets the listener and tag, parses "roominfo" from the message's extra
 * JSON with RoomInfo.parse, and then sets the tap action and tag only when room info is present.
 */
package com.app.letter.view.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.TagInfo;
import com.app.audio.room.page.RoomFromType;
import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;

import app.audio.room.live.RoomStartUpManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomShareViewHolder
        extends BaseLetterChatViewHolder {

    public TextView tagText;
    public TextView desText;

    public RoomShareViewHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);

        tagText = itemView.findViewById(R.id.tagText);
        desText = itemView.findViewById(R.id.des);
    }

    @Override
    public void bind(LetterChatInfo chatMsgEntity, int position, UserInfo toId) {
        super.bind(chatMsgEntity, position, toId);

        // Clear state left by a previously bound message; if extra fails to parse, only the description is set.
        itemView.setOnClickListener(null);
        tagText.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(chatMsgEntity.extra);
            // optJSONObject gives null when "roominfo" is missing or is not an object. That null
            // is passed on to RoomInfo.parse.
            RoomInfo roomInfo = RoomInfo.parse(object.optJSONObject("roominfo"));

            desText.setText(chatMsgEntity.content);

            // Without room info, no listener is attached and tagText stays hidden.
            if (roomInfo == null) {
                return;
            }

            // The room is started by its id, with desText's context and the source string from
            // RoomFromType.getFromStr(6).
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (roomInfo != null) {
                        RoomStartUpManager.startRoomById(desText.getContext(), roomInfo.roomId, RoomFromType.getFromStr(6));
                    }
                }
            });

            // The tag shows only when TagInfo exists and its text is non-empty. Otherwise it stays
            // hidden, as the reset above already left it.
            TagInfo tagInfo = roomInfo.tagInfo;
            if (tagInfo == null) {
                tagText.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(tagInfo.getTagText())) {
                    tagText.setVisibility(View.GONE);
                } else {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(tagInfo.getTagText());
                }
            }


        } catch (JSONException e) {
            // The listener is not attached on this path, so the row stays inert.
            desText.setText(chatMsgEntity.content);
        }
    }

}
