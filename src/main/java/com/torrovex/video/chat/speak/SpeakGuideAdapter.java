/*
 * Adapter that shows each string in texts as a tappable item and reports taps to a
 * SpeakGuideListener. SpeakGuideLayout creates it, replaces its texts and sets its listener. A tap
 * passes the item's text and the position it was bound at to onItemChanged.
 */
package com.torrovex.video.chat.speak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

import common.live.video.chat.speak.SpeakGuideListener;

import java.util.ArrayList;

public class SpeakGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * SpeakGuideLayout.setData replaces this list as a whole and then notifies; anyone else
     * changing it must also call a notify method.
     */
    public ArrayList<String> texts = new ArrayList<>();
    public SpeakGuideListener listener;


    public SpeakGuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {
        // A missing context, an out-of-range position or a holder of another type leaves the view
        // as it was.
        if (context == null) {
            return;
        }
        if (position < 0 || position >= texts.size()) {
            return;
        }

        if (!(holder instanceof SpeakViewHolder)) {
            return;
        }
        final SpeakViewHolder speakViewHolder = (SpeakViewHolder) holder;
        final String text = texts.get(position);
        speakViewHolder.textView.setText(text);
        // text and position are captured when the item is bound, so a tap reports the values from
        // the item's last bind.
        speakViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChanged(text,position);
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached to it; RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_speak_guide, parent, false);
        return new SpeakViewHolder(view);
    }

    public static class SpeakViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public SpeakViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.speak_txt);
        }
    }

}
