/*
 * Binds notice items into a row that shows the notice text and how long ago it was created. When
 * the notice has a sender, the text goes through linkifyText together with the sender's nickname
 * in black. Tapping the text passes the row's adapter position to clickListener.
 */
package com.app.moments.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.pelsaria.lmfeed.model.PelsaRiaNoticeModel;

import app.context.AppContext;
import com.app.moments.recyadapter.NoticeClickListener;
import app.letter.message.AppUtils;
import com.app.moments.recyadapter.ItemBinder;

public class NoticeProvider extends ItemBinder {

    /**
     * Must be set before any text is tapped, since onClick calls it directly.
     */
    public NoticeClickListener clickListener;
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder=(ViewHolder)viewHolder;
        PelsaRiaNoticeModel feedNoticeModel= (PelsaRiaNoticeModel) item;
        // Without a sender, the text is shown as it is, with nothing marked.
        if (feedNoticeModel.getSender()!=null) {
            String userName = feedNoticeModel.getSender().getNickname();
            holder.contentText.setText(AppUtils.linkifyText(feedNoticeModel.getText(), userName, AppContext.application.getResources().getColor(R.color.black), null));
        } else {
            holder.contentText.setText(feedNoticeModel.getText());
        }
        holder.timeText.setText(AppUtils.formatTimeAgo(feedNoticeModel.getCreated_at()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dynamic_notice_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView contentText;
        public TextView timeText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView goBtnText = itemView.findViewById(R.id.to_dynamic_detaile);
            timeText = itemView.findViewById(R.id.follow_notice_time);
            contentText =  itemView.findViewById(R.id.follow_notice_content);
            // The content text is the only view wired to onClick.
            contentText.setOnClickListener(this);
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (a row being removed or not yet laid out) is dropped before the listener
            // is called.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // This compares the view object itself, not its ID.
            if (v == contentText) {
                clickListener.onItemClick(v, position);
            }
        }
    }

}
