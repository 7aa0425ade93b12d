/*
 * Preview strip of album pictures, where tapping a picture's main frame toggles it in the shared
 * selection list. That list is cachedFolders, taken from ImageFolderManager's instance. Tapping
 * the card view instead reports the row's position through PositionClickListener. Binding records
 * each bean's adapter position, starts a thumbnail load and wires both click handlers again, so
 * every handler holds the bean and position it was bound with. A deselection renumbers the
 * remaining beans' selectPosition and refreshes their rows. clearSelected removes only this
 * adapter's items from the selection.
 */
package com.app.letter.Gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.thread.TaskRunner;
import app.toast.ToastUtils;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;

import com.app.chatview.R;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.view.chat.ChatXRoundRectImageView;

import letter.gallery.adapter.LoadFailureListener;
import letter.gallery.adapter.RecycleThumbnailLoader;
import letter.gallery.folder.ImageFolderManager;

import java.util.List;

/**
 * 预览相册的适配器
 */

public class ImageRecycleAdapter extends BaseRecyclerAdapter<ImageFolderBean, RecyclerView.ViewHolder> {

    /**
     * Thumbnail dimensions of 140dp by 165dp, converted to pixels once when the class loads.
     */
    public static final int THUMB_WIDTH = DensityUtil.dp2px(140f);
    public static final int THUMB_HEIGHT = DensityUtil.dp2px(165f);
    /**
     * The manager's cachedFolders object itself, so selection changes made here are visible
     * wherever that list is read.
     */
    public List<ImageFolderBean> selectedList;
    public int maxSelectCount;

    public ImageRecycleAdapter(Context context, List<ImageFolderBean> beanList, int maxCount) {
        super(context, beanList);
        this.maxSelectCount = maxCount;
        selectedList = ImageFolderManager.getInstance().cachedFolders;
    }

    /**
     * Walks the items by index and removes each one found in the selection, refreshing that index.
     * Selected beans that are not in this adapter's items stay selected.
     */
    public void clearSelected(){
        for(int i=0; i<items.size(); i++){
            // Once the selection is empty there is nothing left to remove, so the scan stops early
            // instead of checking the remaining items.
            if(selectedList.size() == 0){
                break;
            }
            if(selectedList.contains(items.get(i))){
                selectedList.remove(items.get(i));
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.photo_recycle_item, parent, false);
        return new RecycleViewHolder(view);
    }

    /**
     * Installed on every bind. It replaces the previous handler on the main frame, so the captured
     * holder and bean always match the current row.
     */
    public final void setSelectClickListener(final RecycleViewHolder holder, final ImageFolderBean bean) {
        //点击切换选择选中状态
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: A, B, C hold 1, 2, 3; removing B gives A 1 and C 2, and each remaining
                // row is refreshed through the position recorded at bind time.
                if (selectedList.contains(bean)) {
                    selectedList.remove(bean);
                    int index = 0;
                    for (ImageFolderBean b : selectedList) {
                        b.selectPosition = ++index;
                        notifyItemChanged(b.position);
                    }
                    // The tapped row's marker is updated directly here, without notifyItemChanged
                    // for that row.
                    holder.selectText.setEnabled(false);
                } else {
                    // Example: with a limit of 9 and 9 beans selected, a tenth tap shows the tip
                    // toast and returns, so the listener is not called.
                    if (selectedList.size() < maxSelectCount) {
                        selectedList.add(bean);
                        bean.selectPosition = selectedList.size();
                        holder.selectText.setEnabled(true);
                    } else {
                        ToastUtils.showTextToast(context, context.getResources().getString(R.string.chat_select_pic_tip), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                //do checked changed
                if (listener != null) {
                    // Passes -1 instead of a position; the call only signals that the selection
                    // changed.
                    listener.onItemClick(v, -1);
                }
            }
        };
        holder.mainFrame.setOnClickListener(clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder mHolder = (RecycleViewHolder) holder;
        ImageFolderBean bean = items.get(position);
        // Recorded so a later deselection elsewhere can refresh this row through
        // notifyItemChanged.
        bean.position = mHolder.getAdapterPosition();
        mHolder.picView.setTag(bean.path);

        ChatXRoundRectImageView currentImageView = mHolder.picView;
        // Captured at bind time and handed to LoadFailureListener together with the adapter and
        // the bean.
        int currentPosition = mHolder.getAdapterPosition();

        // With uri thumbnails on, RecycleThumbnailLoader runs through TaskRunner.runAsync.
        // Otherwise the view's loadImage is used, with an empty string standing in for a null uri.
        if (AppInfo.useUriThumbnails()) {
            TaskRunner.runAsync(new RecycleThumbnailLoader(this, bean, currentImageView));
        } else {
            currentImageView.loadImage(
                    null == bean.uri ? "" : bean.uri.toString(),
                    R.drawable.defaultpic,
                    new LoadFailureListener(this, bean, currentPosition));
        }

        // The select text is enabled exactly when the bean is in the shared selection, so
        // redrawing after a renumber shows the current state.
        if (selectedList.contains(bean)) {
            mHolder.selectText.setEnabled(true);
        } else {
            mHolder.selectText.setEnabled(false);
        }
        setSelectClickListener(mHolder, bean);
        // The position is fixed when the row is bound. A row that moves without being rebound
        // reports its old position.
        mHolder.cardView.setOnClickListener(new PositionClickListener(this, mHolder.getAdapterPosition()));
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        public ChatXRoundRectImageView picView;
        public TextView selectText;
        public FrameLayout cardView;
        public View mainFrame;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            // The main frame takes the selection toggle and the card view takes the position
            // click, so the two handlers sit on different views.
            mainFrame = itemView.findViewById(R.id.main_frame_layout);
            picView = (ChatXRoundRectImageView) itemView.findViewById(R.id.iv_pic);
            selectText = (TextView) itemView.findViewById(R.id.tv_select);
            final ImageView thumbnail = (ImageView) itemView.findViewById(R.id.iv_forgound);
            cardView = (FrameLayout) itemView.findViewById(R.id.card_view);
            TextView selectTextV = (TextView) itemView.findViewById(R.id.tv_select_v);
        }
    }
}
