/*
 * Shows one row per image folder, with the folder name, a formatted picture count and a thumbnail.
 * Binding puts a placeholder picture in the row first, then hands the bean and holder to
 * ThumbnailLoadTask through TaskRunner.runAsync. That task decodes the thumbnail and passes the
 * bitmap to ThumbnailSetTask, which sets it on the holder's image view. Row clicks go to the
 * inherited listener with the position the row has when it is tapped.
 */
package com.app.letter.Gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.thread.TaskRunner;
import app.core.base.util.DensityUtil;

import com.app.chatview.R;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.view.LowMemImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图册的适配器
 */
public class ImageFolderAdapter extends BaseRecyclerAdapter<ImageFolderBean, RecyclerView.ViewHolder> {
    /**
     * 60dp converted to pixels once, when the class loads. ThumbnailLoadTask uses it as both the
     * width and the height of the decoded thumbnail.
     */
    public static final int THUMB_SIZE = DensityUtil.dp2px(60f);

    public ImageFolderAdapter(Context context, List<ImageFolderBean> beanList) {
        super(context, beanList);
        List<ImageFolderBean> datas = Collections.synchronizedList(new LinkedList<ImageFolderBean>());
    }

    public PhotoFolderViewHolder createPhotoFolderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.photo_folder_item, parent, false);
        return new PhotoFolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PhotoFolderViewHolder photoFolderHolder = (PhotoFolderViewHolder) holder;
        final ImageFolderBean bean = items.get(position);

        photoFolderHolder.nameText.setText(bean.dirName);
        // The photo_num string is used as a format pattern, with the folder's pictureCount filled
        // in.
        photoFolderHolder.countText.setText(String.format(context.getResources().getString(R.string.photo_num), bean.pictureCount));
        // The placeholder is reset on every bind so a recycled holder does not keep showing the
        // previous folder's picture while the new one loads. If decoding returns null,
        // ThumbnailSetTask leaves this placeholder in place.
        photoFolderHolder.thumbnail.setImageResource(R.drawable.defaultpic);

        TaskRunner.runAsync(new ThumbnailLoadTask(this, bean, photoFolderHolder));

        // The listener is read at bind time. Rows bound before a listener is set get no click
        // handler until they are bound again.
        if (listener != null) {
            photoFolderHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not captured at bind time, so
                    // the listener gets the row's current place in the adapter.
                    listener.onItemClick(v, photoFolderHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoFolderViewHolder(parent);
    }

    public class PhotoFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView countText;
        public LowMemImageView thumbnail;
        public FrameLayout cardView;

        public PhotoFolderViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_file_name);
            countText = (TextView) itemView.findViewById(R.id.tv_pic_nums);
            thumbnail = (LowMemImageView) itemView.findViewById(R.id.iv_icon);
            cardView = (FrameLayout) itemView.findViewById(R.id.card_view);
        }
    }
}
