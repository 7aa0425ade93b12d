/*
 * Binds reply items into rows that show the avatar, the author name, the text and the time since
 * posting. When a reply targets another user, the name line becomes the author and the target
 * joined by "@", and the "@target" part is passed to linkifyText. Tapping the avatar or the name
 * looks up the reply in the adapter's items by position and opens that user's person page.
 */
package com.app.moments.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.moments.recyadapter.DynamicRecyclerAdapter;
import com.app.otherpage.PersonPageActivity;
import com.app.view.LMCommonImageView;
import com.pelsaria.lmfeed.model.PelsaRiaReplyContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;

import app.letter.message.AppUtils;
import com.app.moments.recyadapter.ItemBinder;
import app.common.helper.CommonHelper;

import java.util.List;

public class ReplyProvider extends ItemBinder {
    /**
     * Used only to start the person page from onClick.
     */
    public Context context;
    public ReplyProvider(Context context) {
        this.context = context;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        PelsaRiaReplyModel feedReplyModel = (PelsaRiaReplyModel) item;
        PelsaRiaUserModel user = feedReplyModel.getUser();

        if (user != null) {
            String nickname = "";
            String toNickname = "";
            holder.avatar.loadImage(user.getFace(), R.drawable.default_icon, null);
            // A target user counts only when its nickname is not empty. For example, author Ann
            // replying to Bob gives the line "Ann@Bob" and the marked part "@Bob".
            if ((null != feedReplyModel.getToUser() && !TextUtils.isEmpty(feedReplyModel.getToUser().getNickname()))) {
                nickname = user.getNickname() + "@" + feedReplyModel.getToUser().getNickname();
                toNickname = CommonHelper.builderOfString("@").append(feedReplyModel.getToUser().getNickname()).toString();
            } else {
                // With no target, toNickname stays empty and only the author's name is shown.
                nickname = user.getNickname();
            }
            // Passes color 0 and the target text, which is empty when there is no target.
            holder.nickname.setText(AppUtils.linkifyText(nickname, toNickname, 0, null));
        } else {
            // With no user, the avatar is loaded with a null URL and the default icon, and the
            // name is cleared for the recycled holder.
            holder.avatar.loadImage(null, R.drawable.default_icon, null);
            holder.nickname.setText("");
        }
        PelsaRiaReplyContentModel content = feedReplyModel.getContent();
        if (content != null) {
            holder.content.setText(content.getText());
        } else {
            holder.content.setText("");
        }
        holder.time.setText(AppUtils.formatTimeAgo(feedReplyModel.getCreateTime()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.reply_provider, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LMCommonImageView avatar;
        public TextView nickname;
        public TextView content;
        public TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.reply_avatar_img);
            nickname = itemView.findViewById(R.id.reply_nickname);
            content = itemView.findViewById(R.id.reply_content);
            time = itemView.findViewById(R.id.reply_time);
            TextView reply = itemView.findViewById(R.id.reply_reply);

            // Only the avatar and the name are wired to onClick.
            avatar.setOnClickListener(this);
            nickname.setOnClickListener(this);
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the reply from the adapter's current items rather than from the bound data, so
            // the position must be checked against that list.
            int pos = getAdapterPosition();
            DynamicRecyclerAdapter adapter = getAdapter();
            if(adapter == null || adapter.items == null){
                return;
            }
            List list = adapter.items;
            // NO_POSITION (-1) fails the pos < 0 test, and stale positions fail the size test.
            if(pos < 0 || list.size() <= pos){
                return;
            }
            // Assumes that the item at this position in the shared list is a reply model.
            PelsaRiaReplyModel feedReplyModel = (PelsaRiaReplyModel) list.get(pos);
            if (v == avatar || v == nickname) {
                // The person page opens only when the reply has a user with a non-empty uid.
                if(feedReplyModel.getUser() != null && !TextUtils.isEmpty(feedReplyModel.getUser().getUid())){
                    PersonPageActivity.start(3, context, feedReplyModel.getUser().getUid());
                }
            }
        }
    }
}
