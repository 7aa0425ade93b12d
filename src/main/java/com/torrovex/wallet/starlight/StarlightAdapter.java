/*
 * Shows a list of stall items, each row giving a coin amount and a starlight cost. Rows whose cost
 * exceeds the current balance are greyed out and disabled. The owning fragment writes items and
 * balance directly and then calls notifyDataSetChanged. Each bind rebuilds the row's text, colour,
 * background, enabled state and click handler from those two fields.
 */
package com.torrovex.wallet.starlight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nujoom.live.R;

import app.wallet.starlight.StallItem;
import app.wallet.starlight.StarlightConfirmClick;

import java.util.ArrayList;
import java.util.List;

public class StarlightAdapter extends RecyclerView.Adapter {
    /**
     * Filled and cleared only from outside, by the fragment, which then notifies. Nothing in the
     * adapter modifies it.
     */
    public List<StallItem> items = new ArrayList<>();
    public AdapterListener listener;
    // Current starlight balance; items costing more than this are shown disabled
    public long balance = 0;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StallItem t = items.get(position);
        StarlightViewHolder realHolder = (StarlightViewHolder) holder;
        // A null entry is skipped, so the row keeps whatever text, colour and handler its recycled
        // views last held.
        if (t != null) {
            realHolder.coinsText.setText(String.valueOf(t.golds));
            realHolder.starlightText.setText(String.valueOf(t.stars));
            // A handler is attached to every row, affordable or not. The enabled state set below
            // decides whether taps reach it.
            realHolder.layout.setOnClickListener(new StarlightConfirmClick(realHolder, t));
            // Equality counts as affordable. With a balance of 100, a 100-star row is enabled and
            // a 101-star row is disabled.
            if (balance >= t.stars) {
                realHolder.starlightText.setTextColor(realHolder.itemView.getResources().getColor(R.color.black33));
                realHolder.layout.setBackgroundResource(R.drawable.bg_starlight_transform_enable);
                realHolder.layout.setEnabled(true);
            } else {
                realHolder.starlightText.setTextColor(realHolder.itemView.getResources().getColor(R.color.black99));
                realHolder.layout.setBackgroundResource(R.drawable.bg_starlight_transform);
                realHolder.layout.setEnabled(false);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot leaves adding the row to RecyclerView.
        View view = inflater.inflate(R.layout.item_starlight_type, parent, false);
        return new StarlightViewHolder(view);
    }

    public interface AdapterListener {
    }

    public class StarlightViewHolder extends RecyclerView.ViewHolder {

        public TextView coinsText;
        public TextView starlightText;
        public View layout;
        /**
         * Gives anything holding only the holder a way to reach this adapter instance.
         */
        public final StarlightAdapter adapter = StarlightAdapter.this;

        public StarlightViewHolder(@NonNull View itemView) {
            super(itemView);
            coinsText =  itemView.findViewById(R.id.tv_coins);
            starlightText = itemView.findViewById(R.id.tv_starlight);
            layout = itemView.findViewById(R.id.ll_starlight);
        }
    }

}
