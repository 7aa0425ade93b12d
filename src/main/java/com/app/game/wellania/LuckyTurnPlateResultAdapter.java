/*
 * Shows the gifts won on a lucky wheel in a RecyclerView, choosing one layout for the whole list
 * from its size. A list of exactly one gift gets the single-result layout, and any other count
 * gets the multi-result layout, which also shows the gift count. onCreateViewHolder inflates the
 * layout that matches the view type. onBindViewHolder reads each item as a LuckyGift and fills its
 * name, icon and price. It then starts the shared result animation with a listener that gets both
 * this adapter and the holder.
 */
package com.app.game.wellania;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.AudioEmotionAnimView;
import com.app.view.LMCommonImageView;

import app.chance.CommonUtils;
import app.luckywheel.ResultFooterAnimListener;
import app.luckywheel.ResultItemAnimListener;
import app.luckywheel.data.LuckyGift;
import app.luckywheel.view.GiftItem;

import java.util.ArrayList;
import java.util.List;

public class LuckyTurnPlateResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The adapter's own list. The constructor copies the caller's entries into it, so clearing the
     * caller's list afterwards leaves these rows in place.
     */
    public List<GiftItem> items = new ArrayList<>();
    public LuckyTurnPlateResultAdapter(Context context, List<GiftItem> items) {
        this.context = context;
        this.items.clear();
        // A null or empty input leaves the list empty, so getItemCount returns 0 and no rows are
        // created.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the total count, never on the position. With 1 gift that row is type
        // 1. With 3 gifts every row, positions 0 to 2, is type 2.
        if (getItemCount() == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        GiftItem item = items.get(position);
        // A null entry binds nothing, so the holder keeps whatever it showed when it was inflated
        // or last bound.
        if (item == null) {
            return;
        }
        if (getItemViewType(position) == 1) {
            // onCreateViewHolder builds holders from the same type value, so this check normally
            // passes; a mismatched holder is left untouched.
            if (holder instanceof SingleItemHolder) {
                SingleItemHolder h = (SingleItemHolder) holder;
                LuckyGift gift = (LuckyGift) item;
                h.nameView.setText(gift.giftName);
                h.iconImage.displayImage(gift.giftImg, R.drawable.default_bg_new, null);
                // Gift types 2 and 3 hide the coin and price with INVISIBLE rather than GONE, so
                // they keep their space and the layout doesn't shift.
                if (gift.giftType == 2 || gift.giftType == 3) {
                    h.coinImage.setVisibility(View.INVISIBLE);
                    h.priceView.setVisibility(View.INVISIBLE);
                } else {
                    h.coinImage.setVisibility(View.VISIBLE);
                    h.priceView.setVisibility(View.VISIBLE);
                    h.priceView.setText(gift.price);
                }
                // The animation file is looked up under the cloud resource path. Its listener gets
                // this adapter and the holder, so it can act on the row when the animation reports
                // back.
                String lucky_result = CommonUtils.getCloudResPath() + "lucky_result.webp";
                h.webpView.loadAnimation(lucky_result, 1, new ResultItemAnimListener(this, h));
            }
        } else {
            if (holder instanceof MultiItemHolder) {
                MultiItemHolder h = (MultiItemHolder) holder;
                LuckyGift gift = (LuckyGift) item;
                h.nameView.setText(gift.giftName);
                h.iconImage.displayImage(gift.giftImg, R.drawable.default_bg_new, null);
                // The gift count appears only in the multi layout; the single layout has no count
                // view.
                h.numView.setText(String.valueOf(gift.giftNum));
                if (gift.giftType == 2 || gift.giftType == 3) {
                    h.coinImage.setVisibility(View.INVISIBLE);
                    h.priceView.setVisibility(View.INVISIBLE);
                } else {
                    h.coinImage.setVisibility(View.VISIBLE);
                    h.priceView.setVisibility(View.VISIBLE);
                    h.priceView.setText(gift.price);
                }
                String lucky_result = CommonUtils.getCloudResPath() + "lucky_result.webp";
                // Multi rows use ResultFooterAnimListener, while the single row uses
                // ResultItemAnimListener.
                h.webpView.loadAnimation(lucky_result, 1, new ResultFooterAnimListener(this, h));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Type 1 inflates the single layout; every other value falls through to the multi layout.
        if (viewType == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_lucky_plate_result_single, parent, false);
            return new SingleItemHolder(itemView);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_lucky_plate_result_multi, parent, false);
            return new MultiItemHolder(itemView);
        }
    }

    /**
     * Holds the views of the single-result row, each found once by id when the holder is created.
     */
    public static class SingleItemHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public LMCommonImageView iconImage;
        public TextView priceView;
        public LMCommonImageView coinImage;
        public AudioEmotionAnimView webpView;

        public SingleItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.lucky_turn_plate_result_name);
            priceView = itemView.findViewById(R.id.lucky_turn_plate_result_price);
            iconImage = itemView.findViewById(R.id.lucky_turn_plate_result_icon);
            coinImage = itemView.findViewById(R.id.lucky_turn_plate_result_coin);
            webpView = itemView.findViewById(R.id.plate_result_webp);
        }
    }

    /**
     * Holds the same views as SingleItemHolder plus numView for the gift count; both holders rely
     * on the views sharing ids across the two layouts.
     */
    public static class MultiItemHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public LMCommonImageView iconImage;
        public TextView priceView;
        public TextView numView;
        public LMCommonImageView coinImage;
        public AudioEmotionAnimView webpView;

        public MultiItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.lucky_turn_plate_result_name);
            priceView = itemView.findViewById(R.id.lucky_turn_plate_result_price);
            iconImage = itemView.findViewById(R.id.lucky_turn_plate_result_icon);
            numView = itemView.findViewById(R.id.lucky_turn_plate_result_num);
            coinImage = itemView.findViewById(R.id.lucky_turn_plate_result_coin);
            webpView = itemView.findViewById(R.id.plate_result_webp);
        }
    }
}
