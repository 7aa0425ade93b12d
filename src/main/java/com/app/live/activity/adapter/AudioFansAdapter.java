/*
 * Adapter for fan rows inflated from recycler_item_fan, each with avatar and name views. It
 * reports no items, so RecyclerView creates no rows from it.
 */
package com.app.live.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AudioFansAdapter extends RecyclerView.Adapter {
   @NonNull
   public AudioFansAdapter.FanViewHolder createHolder(@NonNull ViewGroup parent) {
      // Inflated against parent for layout params without attaching, since RecyclerView adds the
      // row itself.
      return new AudioFansAdapter.FanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_fan, parent, false));
   }

   @Override
   public int getItemCount() {
      // Constant zero whatever data exists, so RecyclerView never asks this adapter to bind a
      // position.
      return 0;
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
      AudioFansAdapter.FanViewHolder holder = (AudioFansAdapter.FanViewHolder)viewHolder;
      throw null;
   }

   @Override
   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return this.createHolder(parent);
   }

   public static class FanViewHolder extends RecyclerView.ViewHolder {
      public SimpleDraweeView avatar;
      public TextView nameText;
      public View rootView;

      public FanViewHolder(View itemView) {
         super(itemView);
         // rootView is the whole inflated row; avatar and name are looked up once per holder
         // rather than on each bind.
         this.rootView = itemView;
         this.avatar = (SimpleDraweeView)itemView.findViewById(R.id.sdv_fan_avatar);
         this.nameText = (TextView)itemView.findViewById(R.id.tv_fan_name);
         TextView contributeText = (TextView)itemView.findViewById(R.id.tv_fan_contribute);
      }
   }
}
