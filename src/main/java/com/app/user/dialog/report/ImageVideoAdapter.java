/*
 * A RecyclerView adapter that is also the click listener for its item views. A click is handled
 * only when the view's tag holds a FeedbackBase. The view's id then picks one of three branches:
 * the poster image, the badge or the retry control.
 */
package com.app.user.dialog.report;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

import app.user.upload.FeedbackBase;

public class ImageVideoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    @Override
    public int getItemCount() {
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createViewHolder, which onCreateViewHolder
        // uses for all view types.
        ViewHolder viewHolder = (ViewHolder)holder;
        throw null;
    }

    public ViewHolder createViewHolder() {
        throw null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder() {
            super(null);
        }

    }

    @Override
    public void onClick(View view) {
        // instanceof is false for a null tag, so untagged views and views tagged with anything
        // else are ignored.
        if (!(view.getTag() instanceof FeedbackBase))
            return;
        FeedbackBase feedbackBase = (FeedbackBase) view.getTag();
        if (view.getId() == R.id.item_edit_poster_img) {
            if (feedbackBase != null) {
                throw null;
            }
        } else if (view.getId() == R.id.item_badge) {
            throw null;
        } else if (view.getId() == R.id.report_retry) {
            throw null;
        }
    }
}
