/*
 * Binds check-in tasks into cards whose layout depends on how many prizes each task carries.
 * getItemViewType maps one, two or three prizes to its own view type, and onCreateViewHolder
 * inflates the matching layout and holder. bindItem styles the card from the task status before
 * filling one, two or three prize slots. Any other case, such as no prizes or more than three,
 * falls back to the default view type 0, which onCreateViewHolder treats like the one-prize
 * layout. The three holders share the base views, and the two- and three-prize holders add slots
 * for the extra prizes.
 */
package com.app.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;
import com.app.view.LowMemImageView;

import app.checkin.model.Prize;
import app.checkin.model.SignInTask;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LMCheckInAdapter extends RecyclerView.Adapter {

    /**
     * The values start at 1 so that none of them collides with 0, the default type used as the
     * fallback.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;

    public Context context;
    /**
     * The owning dialog replaces this list wholesale. A null list here would make getItemCount
     * throw.
     */
    public List<SignInTask> items = new ArrayList<>();

    public LMCheckInAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 返回不同的条目布局
     */
    @Override
    public int getItemViewType(int position) {
        SignInTask listDTO = items.get(position);
        // RecyclerView.Adapter returns 0 by default, so a null task gets view type 0.
        if (null == listDTO) return super.getItemViewType(position);
        if (null == listDTO.prizes || listDTO.prizes.size() == 0) return super.getItemViewType(position);
        if (listDTO.prizes.size() == 1) return TYPE_ONE;
        if (listDTO.prizes.size() == 2) return TYPE_TWO;
        if (listDTO.prizes.size() == 3) return TYPE_THREE;
        // For example, a task with four prizes gets type 0, is inflated with the one-prize layout,
        // and shows only its first prize.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds BaseViewHolder2 subclasses.
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
        SignInTask listDTO = items.get(position);
        // A null task binds nothing.
        if (null != listDTO) {
            bindItem(viewHolder, listDTO);
        }
    }

    /**
     * 数据处理
     */
    public final void bindItem(BaseViewHolder2 viewHolder, SignInTask listDTO) {
        if (null == context) return;
        if (null == listDTO) return;
        List<Prize> prizes = listDTO.prizes;
        // A task without a prize list returns before any styling, title or image is applied.
        if (null == prizes) return;
        int size = prizes.size();
        // Status 1 marks the current card, so it is selected and its light icons are shown. Status
        // 2 shows the shadow and the check mark. Any other status leaves the card unselected,
        // hides the shadow and check, and makes the lights INVISIBLE, which keeps their space in
        // the layout, unlike GONE.
        int status = listDTO.status;
        viewHolder.rootLayout.setSelected(status == 1);
        viewHolder.titleText.setSelected(status == 1);
        viewHolder.shadowView.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        viewHolder.checkView.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        viewHolder.descText.setSelected(status == 1);
        viewHolder.lightView.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        // The day label counts from one: the card at adapter position 0 reads day 1, and position
        // 4 reads day 5.
        viewHolder.titleText.setText(context.getString(R.string.check_in_date, String.valueOf(viewHolder.getBindingAdapterPosition() + 1)));
        // The two- and three-prize holders are sibling subclasses, so at most one of these
        // branches runs. Their extra slots follow the same status rule as the first slot.
        if (viewHolder instanceof TwoItemViewHolder) {
            ((TwoItemViewHolder) viewHolder).descTwo.setSelected(status == 1);
            ((TwoItemViewHolder) viewHolder).lightTwo.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (viewHolder instanceof ThreeItemViewHolder) {
            ((ThreeItemViewHolder) viewHolder).descTwo.setSelected(status == 1);
            ((ThreeItemViewHolder) viewHolder).descThree.setSelected(status == 1);
            ((ThreeItemViewHolder) viewHolder).lightTwo.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
            ((ThreeItemViewHolder) viewHolder).lightThree.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        // In every layout, a null first prize stops binding at that slot, after the status styling
        // and title have already been set.
        if (viewHolder instanceof OneItemViewHolder) {
            if (size > 0) {
                Prize prize = prizes.get(0);
                if (null == prize) return;
                viewHolder.imageView.loadImage(prizes.get(0).icon, 0);
                viewHolder.descText.setText(AppUtils.getString(R.string.check_in_day, prize.number));
            }
        } else if (viewHolder instanceof TwoItemViewHolder) {
            if (size > 0) {
                // For a TYPE_TWO card the loop runs with i equal to 0 and then 1. A null second
                // prize returns after the first slot has been filled.
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        Prize prize = prizes.get(0);
                        if (null == prize) return;
                        viewHolder.imageView.loadImage(prize.icon, 0);
                        viewHolder.descText.setText(AppUtils.getString(R.string.check_in_day, prize.number));
                    } else if (i == 1) {
                        Prize prize = prizes.get(1);
                        if (null == prize) return;
                        ((TwoItemViewHolder) viewHolder).imageTwo.loadImage(prize.icon, 0);
                        ((TwoItemViewHolder) viewHolder).descTwo.setText(AppUtils.getString(R.string.check_in_day, prize.number));
                    }
                }

            }
        } else if (viewHolder instanceof ThreeItemViewHolder) {
            if (size > 0) {
                // Three slots by index. A null second or third prize skips that slot's text and icon.
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        Prize prize = prizes.get(0);
                        if (null == prize) return;
                        viewHolder.imageView.loadImage(prize.icon, 0);
                        viewHolder.descText.setText(AppUtils.getString(R.string.check_in_day, prize.number));
                    } else if (i == 1) {
                        Prize prize = prizes.get(1);
                        if (null != prize) {
                            ((ThreeItemViewHolder) viewHolder).descTwo.setText(AppUtils.getString(R.string.check_in_day, prize.number));
                            ((ThreeItemViewHolder) viewHolder).imageTwo.loadImage(prize.icon, 0);
                        }
                    } else if (i == 2) {
                        Prize prize = prizes.get(2);
                        if (null != prize) {
                            ((ThreeItemViewHolder) viewHolder).descThree.setText(AppUtils.getString(R.string.check_in_day, prize.number));
                            ((ThreeItemViewHolder) viewHolder).imageThree.loadImage(prize.icon, 0);
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder2 viewHolder;
        View view;
        // Unknown types, including 0, fall through to default and get the one-prize layout, so
        // every item receives a holder that bindItem understands.
        switch (viewType) {
            case TYPE_ONE:
                view = LayoutInflater.from(context).inflate(R.layout.im_check_in_item_one, parent, false);
                viewHolder = new OneItemViewHolder(view);
                break;
            case TYPE_TWO:
                view = LayoutInflater.from(context).inflate(R.layout.im_check_in_item_two, parent, false);
                viewHolder = new TwoItemViewHolder(view);
                break;
            case TYPE_THREE:
                view = LayoutInflater.from(context).inflate(R.layout.im_check_in_item_three, parent, false);
                viewHolder = new ThreeItemViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.im_check_in_item_one, parent, false);
                viewHolder = new OneItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Looks up the views that every card layout shares. Each of the three layouts must carry these
     * ids with matching view classes; otherwise the casts throw, or the fields stay null and
     * binding fails.
     */
    public static class BaseViewHolder2 extends RecyclerView.ViewHolder{
        public final ConstraintLayout rootLayout;
        public final TextView titleText;
        public final LowMemImageView imageView;
        public final TextView descText;
        public final LMCommonImageView shadowView;
        public final LMCommonImageView checkView;
        public final LMCommonImageView lightView;
        public BaseViewHolder2(@NonNull View itemView) {
            super(itemView) ;
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.check_in_list_root);
            titleText = itemView.findViewById(R.id.check_in_list_title);
            imageView = itemView.findViewById(R.id.check_in_list_img);
            descText = itemView.findViewById(R.id.check_in_list_desc);
            shadowView = (LMCommonImageView) itemView.findViewById(R.id.check_in_list_shadow);
            checkView = (LMCommonImageView) itemView.findViewById(R.id.check_in_list_check);
            lightView = (LMCommonImageView) itemView.findViewById(R.id.check_in_light);
        }
    }

    /**
     * Adds nothing to the base class; it exists so that bindItem can recognise the single-prize
     * layout with instanceof.
     */
    public static class OneItemViewHolder extends BaseViewHolder2{
        public OneItemViewHolder(View itemView) {
            super(itemView) ;
        }
    }

    /**
     * Adds the second-prize slot. Its ids must exist in the two-prize layout.
     */
    public static class TwoItemViewHolder extends BaseViewHolder2 {
        public final LowMemImageView imageTwo;
        public final TextView descTwo;
        public final LMCommonImageView lightTwo;
        public TwoItemViewHolder(@NonNull View itemView) {
            super(itemView) ;
            imageTwo = itemView.findViewById(R.id.check_in_list_img_two);
            descTwo = itemView.findViewById(R.id.check_in_list_desc_two);
            lightTwo = (LMCommonImageView) itemView.findViewById(R.id.check_in_light_two);
        }
    }

    /**
     * The second slot uses the same ids as in TwoItemViewHolder, so the three-prize layout reuses
     * those names and adds its own ids for the third slot.
     */
    public static class ThreeItemViewHolder extends BaseViewHolder2 {
        public final LowMemImageView imageTwo;
        public final LowMemImageView imageThree;
        public final TextView descTwo;
        public final TextView descThree;
        public final LMCommonImageView lightTwo;
        public final LMCommonImageView lightThree;
        public ThreeItemViewHolder(@NonNull View itemView) {
            super(itemView) ;
            imageTwo = itemView.findViewById(R.id.check_in_list_img_two);
            imageThree = itemView.findViewById(R.id.check_in_list_img_three);
            descTwo = itemView.findViewById(R.id.check_in_list_desc_two);
            descThree = itemView.findViewById(R.id.check_in_list_desc_three);
            lightTwo = (LMCommonImageView) itemView.findViewById(R.id.check_in_light_two);
            lightThree = (LMCommonImageView) itemView.findViewById(R.id.check_in_light_three);
        }
    }
}
