/*
 * Draws one page-indicator image per ConfigFlags entry. An entry with its enabled flag set gets
 * the selected drawable, and every other entry gets the normal one.
 */
package com.app.live.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

import app.live.splash.ConfigFlags;

import java.util.ArrayList;
import java.util.List;

public class EmotionPageIndexAdapter extends RecyclerView.Adapter {
   /**
    * Starts empty rather than null. The field is public and can be replaced, and the null check in
    * getItemCount covers a null assignment.
    */
   public List<ConfigFlags> indicators;

   public EmotionPageIndexAdapter() {
      this.indicators = new ArrayList<>();
   }

   @NonNull
   public EmotionPageIndexAdapter.IndicatorViewHolder createHolder(@NonNull ViewGroup parent) {
      return new EmotionPageIndexAdapter.IndicatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_emotion_indicator, parent, false));
   }

   @Override
   public int getItemCount() {
      List<ConfigFlags> list = this.indicators;
      int count;
      if (list == null) {
         count = 0;
      } else {
         count = list.size();
      }

      return count;
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
      EmotionPageIndexAdapter.IndicatorViewHolder holder = (EmotionPageIndexAdapter.IndicatorViewHolder)viewHolder;
      // Example: three entries with only the middle one enabled draw normal, selected, normal. The
      // image is set on every bind, so a recycled holder never keeps its old state.
      if (this.indicators.get(position).enabled) {
         holder.indicatorImage.setImageResource(R.drawable.audio_emotion_indicator_selected);
      } else {
         holder.indicatorImage.setImageResource(R.drawable.audio_emotion_indicator_normal);
      }

   }

   @Override
   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return this.createHolder(parent);
   }

   public static class IndicatorViewHolder extends RecyclerView.ViewHolder {
      public ImageView indicatorImage;

      public IndicatorViewHolder(View itemView) {
         super(itemView);
         this.indicatorImage = (ImageView)itemView.findViewById(R.id.iv_indicator);
      }
   }
}
