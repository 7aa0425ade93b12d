/*
 * Photo picker grid whose item list mixes Placeholder objects and ImageFolderBean pictures. A
 * Placeholder gets view type 1, which builds a PhotoCameraViewHolder with a ConfirmClickListener.
 * Any other item gets type 2, which builds a PhotoSelectViewHolder. Selection state comes from the
 * manager's cachedFolders list, shared by reference. Taps on a picture go to a
 * SelectToggleListener built with this adapter, the bean and its holder.
 */
package com.app.letter.Gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.thread.TaskRunner;
import app.core.base.util.DensityUtil;

import com.app.chatview.R;
import com.app.letter.Gallery.bean.ImageFolderBean;

import letter.gallery.adapter.ConfirmClickListener;
import letter.gallery.adapter.SelectToggleListener;
import letter.gallery.adapter.ThumbnailLoadTask;
import letter.gallery.folder.ImageFolderManager;
import letter.gallery.placeholder.Placeholder;

import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Typed as Object so placeholders and picture beans can share one list; each position's class
     * decides its view type.
     */
    public final List<Object> items;
    public final OnPhotoSelectListener listener;
    public final int mode;

    /**
     * The manager's cachedFolders object, read on every bind to show each picture's selected
     * state.
     */
    public List<ImageFolderBean> selectedList;

    /**
     * A quarter of the screen width, computed once when the class loads; IMAGE_SIZE takes the same
     * value.
     */
    public static final int ITEM_SIZE = DensityUtil.getScreenWidth() / 4;
    public static final int IMAGE_SIZE = ITEM_SIZE;

    public PhotoSelectAdapter(Context context, List<Object> items, int mode,
        OnPhotoSelectListener listener) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.listener = listener;
        selectedList = ImageFolderManager.getInstance().cachedFolders;
    }

    /**
     * The uri tag and placeholder are set before the asynchronous ThumbnailLoadTask is started
     * with the bean and holder, so a recycled cell does not show its previous picture while
     * loading.
     */
    public final void loadThumbnail(PhotoSelectViewHolder holder, ImageFolderBean bean) {
        holder.thumbnail.setTag(bean.uri);
        holder.thumbnail.setImageResource(R.drawable.defaultpic);
        TaskRunner.runAsync(new ThumbnailLoadTask(bean, holder));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [Placeholder, bean, bean] gives types 1, 2, 2, which decides the
        // layout chosen in onCreateViewHolder.
        return items.get(position) instanceof Placeholder ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the item, picks the binding path, and it follows from the view
        // type given for this position.
        if (holder instanceof PhotoCameraViewHolder) {
            holder.itemView.setOnClickListener(new ConfirmClickListener(this));
        } else if (holder instanceof PhotoSelectViewHolder) {
            PhotoSelectViewHolder selectHolder = (PhotoSelectViewHolder) holder;
            Object item = items.get(position);
            // A type-2 item that is not an ImageFolderBean gets a select holder, but nothing is
            // bound to it.
            if (item instanceof ImageFolderBean) {
                ImageFolderBean bean = (ImageFolderBean) item;
                loadThumbnail(selectHolder, bean);
                // A selected picture shows both the enabled marker and the shadow overlay; an
                // unselected one hides the shadow.
                if (selectedList.contains(bean)) {
                    selectHolder.selectView.setEnabled(true);
                    selectHolder.shadowView.setVisibility(View.VISIBLE);
                } else {
                    selectHolder.selectView.setEnabled(false);
                    selectHolder.shadowView.setVisibility(View.GONE);
                }
                // A new toggle listener is made on every bind, so it always holds the bean the
                // holder currently shows.
                SelectToggleListener toggleListener =
                    new SelectToggleListener(this, bean, selectHolder);
                selectHolder.itemView.setOnClickListener(toggleListener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the camera layout; every other value falls through to the normal photo
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context)
                .inflate(R.layout.item_letter_photo_select_camera, parent, false);
            return new PhotoCameraViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                .inflate(R.layout.item_letter_photo_select_normal, parent, false);
            return new PhotoSelectViewHolder(view);
        }
    }

    public interface OnPhotoSelectListener {

    }
}
