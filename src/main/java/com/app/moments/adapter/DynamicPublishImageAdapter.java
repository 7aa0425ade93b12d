package com.app.moments.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures attached to a new moment: items holds the uploaded pictures (PelsaRiaPicModel),
 * followed by an Integer 0 placeholder while fewer than 9 are attached. The page changes items and
 * notifies the adapter itself.
 */
public class DynamicPublishImageAdapter extends RecyclerView.Adapter<DynamicPublishImageAdapter.ImageHolder> {

    /** Told about actions on the picture rows. */
    public interface ImageActionListener {
    }

    public final List<Object> items = new ArrayList<>();
    public final ImageActionListener listener;

    public DynamicPublishImageAdapter(ImageActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LMCommonImageView image = new LMCommonImageView(parent.getContext(), null);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof PelsaRiaPicModel) {
            holder.image.loadImage(((PelsaRiaPicModel) item).getPicUrl(), R.drawable.default_icon, null);
        } else {
            holder.image.setImageResource(R.drawable.default_icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final LMCommonImageView image;

        public ImageHolder(@NonNull LMCommonImageView image) {
            super(image);
            this.image = image;
        }
    }
}
