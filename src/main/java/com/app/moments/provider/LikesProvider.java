/*
 * Binds one row of a list of users who liked a moment, showing their avatar and nickname. Tapping
 * the avatar opens that user's profile page.
 */
package com.app.moments.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.otherpage.PersonPageActivity;
import com.app.view.LMCommonImageView;
import com.pelsaria.lmfeed.model.PelsaRiaLikesUserModle;

import app.context.AppContext;
import app.chance.AppServiceImpl;
import com.app.moments.recyadapter.ItemBinder;

import java.util.Objects;

public class LikesProvider extends ItemBinder {
    @Override
    public void bind( @NonNull RecyclerView.ViewHolder holder,@NonNull Object item) {
        ViewHolder vh = (ViewHolder) holder;
        PelsaRiaLikesUserModle user = (PelsaRiaLikesUserModle) item;
        vh.avatar.loadImage(user.getFace(), R.drawable.default_icon, null);
        vh.userName.setText(user.getNickname());
        // A new listener is set on every bind and replaces the old one, so a recycled row opens
        // the user it currently shows. The listener captures that user.
        vh.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.AppGlobalsHolder globalsHolder = AppContext.appGlobals;
                // The context comes from the row view at tap time, since this provider keeps no
                // context field.
                Context context = vh.itemView.getContext();
                String uid = user.getUid();
                // Throws if the globals holder is null, and the cast throws if it is not a
                // AppServiceImpl. Either way nothing is launched.
                Objects.requireNonNull((AppServiceImpl) globalsHolder);
                PersonPageActivity.start(3, context, uid);
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.likes_provider, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView userName;
        public LMCommonImageView avatar;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.userName = (TextView) view.findViewById(R.id.likes_user_name);
            this.avatar = (LMCommonImageView) view.findViewById(R.id.likes_user_header);
            view.setTag(this);
        }
    }
}
