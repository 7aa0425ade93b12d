/*
 * Grid of the pictures in one album, four columns wide, where tapping a cell toggles it in a
 * selection list. That list is tempFolders, taken from ImageFolderManager's instance. The click
 * handler is attached once per holder in onCreateViewHolder. It finds the tapped bean through the
 * item view's tag, which onBindViewHolder sets, so a recycled holder always acts on the bean it
 * currently shows. Each bean records its adapter position when bound and its 1-based order in the
 * selection when picked. Removing a bean renumbers the remaining ones and refreshes their cells.
 */
package com.app.letter.Gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.thread.TaskRunner;
import app.toast.ToastUtils;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;

import com.app.chatview.R;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.view.LowMemImageView;

import letter.gallery.adapter.GridThumbnailLoader;
import letter.gallery.folder.ImageFolderManager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 单个相册的展示列表 适配器
 */
public class ImageGridApter extends BaseRecyclerAdapter<ImageFolderBean, RecyclerView.ViewHolder> {
    //屏幕宽度 1/4
    public static final int COLUMN_WIDTH = DensityUtil.getScreenWidth() / 4;
    /**
     * Equal to COLUMN_WIDTH, a quarter of the screen width in integer division; a 1080-pixel-wide
     * screen gives 270. It is computed once, when the class loads.
     */
    public static final int ITEM_SIZE = COLUMN_WIDTH;

    /**
     * The same list object the manager holds, not a copy. Adding or removing here changes what
     * every other reader of tempFolders sees.
     */
    public List<ImageFolderBean> selectedList;
    /**
     * When true, the select marker is hidden and taps on unselected cells add nothing; they only
     * notify the listener.
     */
    public boolean hideSelectView;
    /**
     * Upper bound on selectedList's size. Once that many beans are selected, further additions are
     * refused with a toast.
     */
    public int maxSelectCount;

    public ImageGridApter(Context context, List<ImageFolderBean> beanList, boolean hideSelectView, int maxCount) {
        super(context, beanList);
        this.hideSelectView = hideSelectView;
        this.maxSelectCount = maxCount;
        List<ImageFolderBean> datas = Collections.synchronizedList(new LinkedList<ImageFolderBean>());
        //共享temp中的选中列表
        selectedList = ImageFolderManager.getInstance().tempFolders;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GridViewHolder gridHolder = (GridViewHolder) holder;
        final ImageFolderBean bean = items.get(position);
        // Stored on the bean so the click handler can later call notifyItemChanged for this cell
        // when the selection is renumbered.
        bean.position = gridHolder.getAdapterPosition();
        gridHolder.picView.setTag(bean.uri);
        // The placeholder is set before either loading path starts, so a recycled cell does not
        // keep showing the old picture while the new one loads.
        gridHolder.picView.setImageResource(R.drawable.defaultpic);

        // With uri thumbnails on, GridThumbnailLoader runs through TaskRunner.runAsync. Otherwise
        // the view's own displayImage is given the uri string, or an empty string when the uri is
        // null.
        if (AppInfo.useUriThumbnails()) {
            TaskRunner.runAsync(new GridThumbnailLoader(this, bean, gridHolder));
        } else {
            gridHolder.picView.displayImage(null == bean.uri ? "" : bean.uri.toString(), R.drawable.defaultpic);
        }
        if (hideSelectView) {
            gridHolder.selectView.setVisibility(View.GONE);
        } else {
            // The marker is enabled exactly when this bean is in the shared selection, so a
            // refresh after a toggle redraws the state correctly.
            gridHolder.selectView.setEnabled(selectedList.contains(bean));
        }
        // The click handler depends on this tag. Without it the instanceof check fails and taps on
        // the cell do nothing.
        holder.itemView.setTag(bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.photo_grid_item, parent, false);
        final GridViewHolder gridHolder = new GridViewHolder(view);
        gridHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof ImageFolderBean) {
                            ImageFolderBean bean = (ImageFolderBean) v.getTag();
                            // Tapping a selected cell always deselects it, even when
                            // hideSelectView is true.
                            if (selectedList.contains(bean)) {
                                selectedList.remove(bean);
                                int index = 0;
                                // Renumbers the remaining selection in list order. Example: A, B,
                                // C hold 1, 2, 3; removing B leaves A at 1 and C at 2, and each
                                // remaining cell is refreshed.
                                for (ImageFolderBean b : selectedList) {
                                    b.selectPosition = ++index;
                                    notifyItemChanged(b.position);
                                }
                                notifyItemChanged(gridHolder.getAdapterPosition());
                            } else {
                                if (!hideSelectView) {//显示

                                    // Example: with a limit of 9 and 9 beans selected, the tenth
                                    // tap shows the tip toast and returns before the listener is
                                    // called.
                                    if (selectedList.size() < maxSelectCount) {
                                        selectedList.add(bean);
                                        bean.selectPosition = selectedList.size();
                                        notifyItemChanged(gridHolder.getAdapterPosition());
                                    } else {
                                        ToastUtils.showTextToast(context, context.getResources().getString(R.string.chat_select_pic_tip), Toast.LENGTH_SHORT);
                                        return;
                                    }
                                }
                            }
                            //do checked changed
                            if (listener != null) {
                                // Passes -1 instead of a position; the call only signals that the
                                // selection may have changed.
                                listener.onItemClick(v, -1);
                            }
                        }
                    }
                }
        );
        return gridHolder;
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public LowMemImageView picView;
        public View selectView;
        public View rootView;

        public GridViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Center crop fills the square cell and trims the overflow, whatever shape the picture
            // is.
            picView = (LowMemImageView) itemView.findViewById(R.id.iv_pic);
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            selectView = itemView.findViewById(R.id.view_select);
        }
    }

}
