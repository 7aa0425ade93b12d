/*
 * Binds a list of FoldItem entries to icon-and-title tiles. Each item's group value chooses one of
 * two layouts, and a checked item gets a badge. Both holder classes share the view lookups of
 * BaseViewHolder, so binding treats every tile the same way apart from the badge. The list is held
 * by reference, not copied, so code that notifies changes by index must use the same list. Each
 * bound tile gets a fresh MoreItemClickListener built from this adapter and its item.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.room.bottombutton.fold.FoldItem;
import moreclick.MoreItemClickListener;
import app.core.base.util.DensityUtil;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter {


    /**
     * Same list object the caller passed in; MoreDialog.refreshItem relies on its indices matching
     * the list it searches.
     */
    public List<FoldItem> items;

    /**
     * Handed in by MoreDialog, which gives the same listener to both of its adapters.
     */
    public MoreDialog.Listener listener;

    public MoreAdapter(List<FoldItem> items , MoreDialog.Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Top and bottom holders add nothing to the base; they differ only by the layout inflated for
     * them.
     */
    public static class TopViewHolder extends BaseViewHolder{

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class BottomViewHolder extends BaseViewHolder{

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * findViewById returns null for an id the inflated layout lacks, so redPoint may be null and
     * is checked before use.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder{

        /**
         * Compared with FoldItem.group; any other group value selects the bottom layout.
         */
        public static final int VIEW_TYPE_TOP = 0;

        public ImageView image;
        public TextView title;
        public LMCommonImageView redPoint;
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            redPoint = itemView.findViewById(R.id.iv_red_point);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null){
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's group value is returned unchanged, so onCreateViewHolder receives it as
        // viewType.
        return items.get(position).group;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For example, group 0 inflates the top item layout, while group 1 or 7 falls through to
        // the bottom layout.
        if (viewType == BaseViewHolder.VIEW_TYPE_TOP){
            return new TopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bottom_more_top_item, parent, false));
        }else{
            return new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bottom_more_bottom_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        FoldItem item = items.get(position);
        baseViewHolder.image.setImageResource(item.iconRes);
        baseViewHolder.title.setText(item.titleRes);
        if (baseViewHolder.redPoint != null) {
            baseViewHolder.redPoint.setVisibility(item.checked ? View.VISIBLE : View.GONE);
            // Both branches set the image and size because holders are recycled: a view last bound
            // to a LuckeySpin item would otherwise keep its 30 by 16 dp badge when bound to an
            // ordinary item, which gets a 6 by 6 dp dot.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) baseViewHolder.redPoint.getLayoutParams();
            if (item.type == ButtonType.LuckeySpin) {
                baseViewHolder.redPoint.setImageResource(R.drawable.icon_luckey_spin_red_point);
                params.width = DensityUtil.dp2px(30.0F);
                params.height = DensityUtil.dp2px(16.0F);
            } else {
                baseViewHolder.redPoint.setImageResource(R.drawable.red_dot_8);
                params.width = DensityUtil.dp2px(6.0F);
                params.height = DensityUtil.dp2px(6.0F);
            }
            // The params object was changed in place; setting it back makes the view apply the new
            // size.
            baseViewHolder.redPoint.setLayoutParams(params);
        }

        // A new listener on each bind ties the recycled view to the item now at this position.
        baseViewHolder.itemView.setOnClickListener(new MoreItemClickListener(this , item));
    }
}
