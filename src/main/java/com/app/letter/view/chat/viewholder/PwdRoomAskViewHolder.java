/*
 * Shows a request about a room password. The row offers agree and ignore buttons while the request
 * is open and shows an approval note once it has been handled. bind reads status, desc and room_id
 * from the message's extra JSON. An open status (0) gets fresh accept and reject listeners
 * carrying this holder, the message and the room id; any other status hides the buttons.
 */
package com.app.letter.view.chat.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;

import app.letter.chat.listener.click.ChatActCallback;
import app.letter.chat.listener.click.PwdRoomAcceptListener;
import app.letter.chat.listener.click.PwdRoomRejectListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdRoomAskViewHolder extends BaseLetterChatViewHolder {

    /**
     * These views are looked up once in the constructor, and bind only toggles their visibility
     * and text.
     */
    public FrameLayout agreeButton;
    public FrameLayout ignoreButton;
    public FrameLayout approveLayout;
    public TextView approveText;
    public TextView askContentText;

    public ChatActCallback askAction;

    public PwdRoomAskViewHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);

        agreeButton = itemView.findViewById(R.id.agree_reply_pwd);
        ignoreButton = itemView.findViewById(R.id.ignore_reply_pwd);
        approveLayout = itemView.findViewById(R.id.pwd_room_approve);
        askContentText = itemView.findViewById(R.id.pwd_room_ask_content);
        approveText = itemView.findViewById(R.id.tv_pwd_room_approve);
    }

    @Override
    public void bind(LetterChatInfo chatMsgEntity, int position, UserInfo toId) {
        super.bind(chatMsgEntity, position, toId);

        // If extra does not parse, the description is cleared and the buttons and approval are hidden.
        try {
            JSONObject object = new JSONObject(chatMsgEntity.extra);

            // A missing status reads as 0, so a message without one shows the agree and ignore
            // buttons.
            int status = object.optInt("status", 0);
            String content = object.optString("desc");
            String roomId = object.optString("room_id");

            askContentText.setText(content);

            if (status != 0) { // 0 未处理 1 已发送密码 2 已处理请求
                agreeButton.setVisibility(View.GONE);
                ignoreButton.setVisibility(View.GONE);
                approveLayout.setVisibility(View.VISIBLE);
                // A non-zero status other than 1 or 2, such as 3, still hides the buttons and
                // shows the approval layout, but approveText keeps whatever text it already had.
                if (status == 1) {
                    approveText.setText(R.string.pwd_room_sent);
                } else if (status == 2) {
                    approveText.setText(R.string.pwd_room_msg_approved);
                }
            } else {
                approveLayout.setVisibility(View.GONE);
                agreeButton.setVisibility(View.VISIBLE);
                ignoreButton.setVisibility(View.VISIBLE);

                // New listeners are set on every bind of an open request, so a recycled row never
                // acts on an earlier message's room. A missing room_id is passed as "".
                agreeButton.setOnClickListener(new PwdRoomAcceptListener(this, chatMsgEntity, roomId));

                ignoreButton.setOnClickListener(new PwdRoomRejectListener(this, chatMsgEntity, roomId));
            }

        } catch (JSONException e) {
            askContentText.setText(null);
            agreeButton.setVisibility(View.GONE);
            ignoreButton.setVisibility(View.GONE);
            approveLayout.setVisibility(View.GONE);
        }
    }

}
