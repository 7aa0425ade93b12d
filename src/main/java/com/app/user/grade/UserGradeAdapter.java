/*
 * Lists gift items from the public items list, which the dialog replaces wholesale. Each row shows
 * the remaining whole days and either an avatar in a frame or a plain image.
 */
package com.app.user.grade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.privilege.PrivilegeType;
import com.app.audio.view.image.HeadPortraitView;
import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;

import app.chat.api.ChatGiftConfig;
import app.net.request.UserAccountManager;

import java.util.ArrayList;
import java.util.List;

public class UserGradeAdapter extends RecyclerView.Adapter {
    public List<ChatGiftConfig.GiftItem> items = new ArrayList<>();
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        ChatGiftConfig.GiftItem giftItem = items.get(position);
        // The count is divided by 86400 and truncated toward zero. For example, 190000 becomes
        // 2.199, which shows as "2d".
        String time = (int) (giftItem.countDownTime/86400f) + "d";
        viewHolder.descText.setText(time);
        // Each branch sets both the avatar and the mark image, so a recycled row keeps nothing
        // from its earlier item. Frame items show the current account's face inside the frame and
        // clear the mark image.
        if (giftItem.type == PrivilegeType.Avatar_Frame.getType()){
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.avatarView.setFrameUrl(giftItem.newDialogImg);
            viewHolder.avatarView.setHeadImageUrl(UserAccountManager.instance.getCurrentAccount().face,-1);
            viewHolder.markImage.setImageResource(-1);
        }else {
            viewHolder.avatarView.setVisibility(View.GONE);
            viewHolder.markImage.displayImage(giftItem.newDialogImg, -1, null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public MyViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_grade_dialog, parent, false);
        return new MyViewHolder(inflate);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ServerFrescoImage markImage;
        public TextView descText;
        public HeadPortraitView avatarView;

        public MyViewHolder(View itemView) {
            super(itemView);
            markImage = itemView.findViewById(R.id.iv_grade_mark);
            descText = itemView.findViewById(R.id.tv_mark_desc);
            avatarView = itemView.findViewById(R.id.hpv_avatar);
        }
    }
}
