/*
 * Lists rechargeable Commodity items in a RecyclerView grid. Each row shows the paid coin count,
 * an optional bonus line and a price. The adapter never adds to items itself, so the owner fills
 * that list and notifies the adapter. Tapping a row finds the item by the position saved in the
 * row's tag, starts an order through the presenter reached from the callback, then reports the
 * choice. Prices come from the presenter's commodity detail when one exists for the product id,
 * and otherwise from the item's own moneyDesc.
 */
package com.torrovex.money.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.BloodEyeApplication;
import com.app.audio.common.event.OnSingleClickListener;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.money.view.BaseRechargeFragment;
import com.nujoom.live.R;

import app.chance.CommonUtils;
import app.chance.EventTracker;
import app.recharge.marker.CacheMarker;
import pay.product.Commodity;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.RechargeItemHolder> {
    /**
     * Cast to BaseRechargeFragment.CommodityCallback both on click and when looking up prices.
     * When it is null, every row shows moneyDesc as its price.
     */
    public final CacheMarker callback;
    public final LayoutInflater inflater;
    public final List<Commodity> items;

    public static class RechargeItemHolder extends RecyclerView.ViewHolder {
        public TextView extraCoinText;
        public TextView moneyText;
        public TextView skuText;

        public RechargeItemHolder(View view) {
            super(view);
            this.skuText = view.findViewById(R.id.rechargeSKU);
            this.moneyText = view.findViewById(R.id.rechargeMoney);
            this.extraCoinText = view.findViewById(R.id.rechargeExtraCoin);
        }
    }

    public CommodityAdapter(CacheMarker callback) {
        this.items = new ArrayList();
        this.callback = callback;
        // Built once from the application instance, so one inflater serves every row.
        this.inflater = LayoutInflater.from(BloodEyeApplication.instance);
    }

    public RechargeItemHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.layout_recharge_item, viewGroup, false);
        return new RechargeItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RechargeItemHolder rechargeItemHolder, int i) {
        Commodity commodity = this.items.get(i);
        // The position is stored in the tag at each bind and read back on click. A recycled row
        // therefore acts on the item it shows now, not the one it was first bound to.
        rechargeItemHolder.itemView.setTag(Integer.valueOf(i));
        rechargeItemHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                int position = ((Integer) view.getTag()).intValue();
                Commodity commodity = CommodityAdapter.this.items.get(position);
                ((BaseRechargeFragment.CommodityCallback) CommodityAdapter.this.callback).fragment.presenter.startConsumeOrder(commodity);
                // The event is reported after the order is started, with no extra parameters.
                EventTracker.getInstance(BloodEyeApplication.instance.getApplicationContext()).report("select_recharge_grade", null);
                CommonUtils.logIfEnabled("CommodityAdapter", " select commodity c = " + commodity, true);
            }
        });
        // A null or empty containFree shows gold unchanged and hides the bonus line.
        if (TextUtils.isEmpty(commodity.containFree)) {
            rechargeItemHolder.extraCoinText.setVisibility(View.GONE);
            rechargeItemHolder.skuText.setText(String.valueOf(commodity.gold));
        } else {
            try {
                // The label shows the paid part only. For example, gold "1100" and containFree
                // "100" show 1000 with a bonus of 100. If either value fails to parse, the error
                // is logged and the label shows the gold string as it is, with no bonus.
                int gold = Integer.parseInt(commodity.gold);
                int bonus = Integer.parseInt(commodity.containFree);
                rechargeItemHolder.skuText.setText(String.valueOf(gold - bonus));
                // A bonus of 0 subtracts nothing and hides the bonus line, so gold "500" with
                // containFree "0" shows 500 alone.
                if (bonus == 0) {
                    rechargeItemHolder.extraCoinText.setVisibility(View.GONE);
                } else {
                    rechargeItemHolder.extraCoinText.setVisibility(View.VISIBLE);
                    rechargeItemHolder.extraCoinText.setText(AppUtils.getString(R.string.recharge_bonus, String.valueOf(bonus)));
                }
            } catch (Exception e) {
                LogHelper.fd("CommodityAdapter", Log.getStackTraceString(e));
                rechargeItemHolder.extraCoinText.setVisibility(View.GONE);
                rechargeItemHolder.skuText.setText(String.valueOf(commodity.gold));
            }
        }
        // The detail is looked up twice, once here and once for its price. A product with no
        // detail shows moneyDesc, and one with a detail shows the detail's price.
        if (this.callback == null || ((BaseRechargeFragment.CommodityCallback) this.callback).fragment.presenter.findCommodityDetail(commodity.productId) == null) {
            rechargeItemHolder.moneyText.setText(commodity.moneyDesc);
            return;
        }
        rechargeItemHolder.moneyText.setText(((BaseRechargeFragment.CommodityCallback) this.callback).fragment.presenter.findCommodityDetail(commodity.productId).price);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes when it moves.
        return (long) i;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The layout manager must be a GridLayoutManager, since the span lookup is installed
        // through a cast.
        super.onAttachedToRecyclerView(recyclerView);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With eight items the last two share a row at wider spans
                if (CommodityAdapter.this.getItemCount() != 8 || (i != 6 && i != 7)) {
                    // Any other item count, or positions 0 to 5 of eight, take span 2. So eight
                    // items give six rows of span 2 and two of span 3.
                    return 2;
                }
                return 3;
            }
        });
    }

    @Override
    public RechargeItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    // Partial updates with payloads leave the item as it is
    @Override
    public void onBindViewHolder(@NonNull RechargeItemHolder rechargeItemHolder, int i, @NonNull List<Object> list) {
        if (list.isEmpty()) {
            onBindViewHolder(rechargeItemHolder, i);
        }
    }
}
