/*
 * Shows emotion images from a list of code/text pairs, where text is the image URL and code is the
 * value sent. A tap closes the presenter's emotion dialog. It then sends an EmojiCenterRequest
 * carrying the presenter's room identifier and that code, with the response going to an
 * EmotionPresenterListener.
 */
package com.app.live.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.room.emotion.AudioEmotionPresenter;
import app.room.emotion.EmotionPresenterListener;
import app.live.splash.CodeTextPair;
import app.core.live.splash.OnEmotionSelectListener;
import emoji.list.EmojiCenterRequest;

import java.util.List;

public class AudioEmotionAdapter extends RecyclerView.Adapter {
   /**
    * May stay null; getItemCount then reports 0, so binding is never reached with a null list.
    */
   public List<CodeTextPair> emotions;
   public OnEmotionSelectListener listener;

   public AudioEmotionAdapter(OnEmotionSelectListener listener) {
      this.listener = listener;
   }

   @NonNull
   public AudioEmotionAdapter.EmotionViewHolder createHolder(@NonNull ViewGroup parent) {
      // Inflated against parent to get layout params but not attached, because RecyclerView adds
      // the row itself.
      return new AudioEmotionAdapter.EmotionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_emotion, parent, false));
   }

   @Override
   public int getItemCount() {
      List<CodeTextPair> list = this.emotions;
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
      AudioEmotionAdapter.EmotionViewHolder holder = (AudioEmotionAdapter.EmotionViewHolder)viewHolder;
      final CodeTextPair emotion = this.emotions.get(position);
      holder.emotionImage.setImageUrl(emotion.text, R.drawable.audio_emoji_def);
      // A new listener replaces the old one on every bind, so a recycled row sends the emotion of
      // its current position.
      holder.emotionImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            OnEmotionSelectListener selectListener = AudioEmotionAdapter.this.listener;
            // A null listener makes taps do nothing. A listener of any type other than
            // AudioEmotionPresenter.EmotionClickListener makes the cast below throw
            // ClassCastException.
            if (selectListener != null) {
               // close the panel and send the chosen emotion
               AudioEmotionPresenter.EmotionClickListener clickListener = (AudioEmotionPresenter.EmotionClickListener)selectListener;
               LMDialogFragmentProxy dialog = clickListener.presenter.emotionDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }

               AudioEmotionPresenter presenter = clickListener.presenter;
               String roomId = presenter.getRoomIdentifier();
               EmojiCenterRequest request = new EmojiCenterRequest(roomId, emotion.code, new EmotionPresenterListener(presenter));
               HttpManager.getInstance().sendMessage(request);
            }

         }
      });
   }

   @Override
   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return this.createHolder(parent);
   }

   public static class EmotionViewHolder extends RecyclerView.ViewHolder {
      public LowMemImageView emotionImage;

      public EmotionViewHolder(View itemView) {
         super(itemView);
         this.emotionImage = (LowMemImageView)itemView.findViewById(R.id.sdv_emotion);
      }
   }
}
