/*
 * Draws the footer row under a reply list. The bean's status chooses between three arrow-and-text
 * states and a loading spinner. bind sets all three views on every call, so a recycled footer does
 * not keep the state from an earlier status.
 */
package com.app.moments.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.CircleRotateLoadingView;
import com.app.view.LowMemImageView;
import com.pelsaria.lmfeed.model.JMReplyFooterBean;

import app.context.AppContext;
import com.app.moments.recyadapter.ItemBinder;

public class ReplyFootProvider extends ItemBinder {
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final JMReplyFooterBean bean = (JMReplyFooterBean) item;
        // Resets to the text-and-icon state first, because only the last branch shows the spinner.
        holder.loadingView.setVisibility(View.GONE);
        holder.footImage.setVisibility(View.VISIBLE);
        holder.tipText.setVisibility(View.VISIBLE);
        // Status 0 puts bean.getMsg() into the view_all_replies format string, for example the
        // number of replies.
        if(bean.getStatus() == 0){
            holder.footImage.setImageResId(R.drawable.dynamic_reply_more);
            holder.tipText.setText(AppContext.application.getResources().getString(R.string.view_all_replies,bean.getMsg()));
        }else if(bean.getStatus() == 1){
            holder.footImage.setImageResId(R.drawable.dynamic_reply_more);
            holder.tipText.setText(AppContext.application.getResources().getString(R.string.view_more_replies));
        }else if(bean.getStatus() == 2){
            holder.footImage.setImageResId(R.drawable.dynamic_reply_up);
            holder.tipText.setText(AppContext.application.getResources().getString(R.string.collapse));
        }else{
            holder.footImage.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.reply_foot_provider, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tipText;
        public LowMemImageView footImage;
        public CircleRotateLoadingView loadingView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.reply_footer_tip);
            footImage = itemView.findViewById(R.id.reply_footer_img);
            loadingView = itemView.findViewById(R.id.loading_watch);
            itemView.setTag(this);
        }
    }
}
