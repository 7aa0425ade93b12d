/*
 * Shows the prizes won in a check-in as a single uniform list, with each row showing the prize
 * image, its expiration text and its amount. The owner fills items directly, so there is one view
 * type, and onCreateViewHolder simply delegates to createViewHolder.
 */
package com.app.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.checkin.model.Prize;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 签到结果列表适配器
 */
public class LMCheckInResultAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Final, so the owner must clear and refill this list rather than replace it.
     */
    public final List<Prize> items = new ArrayList<>();

    public LMCheckInResultAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    public CheckInResultViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_check_in_item_result, parent, false);
        return new CheckInResultViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckInResultViewHolder viewHolder = (CheckInResultViewHolder) holder;
        Prize listDTO = items.get(position);
        // A null prize binds nothing.
        if (Objects.isNull(listDTO)) {
            return;
        }
        viewHolder.prizeImage.displayImage(listDTO.icon, 0, null);
        // Appending an empty string turns each value into a String before it is passed as a format
        // argument.
        viewHolder.dayText.setText(context.getString(R.string.check_in_dialog_expiration, listDTO.expiration + ""));
        viewHolder.prizeCountText.setText(context.getString(R.string.check_in_day, listDTO.number + ""));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * A non-static inner class, so every holder keeps a reference to the adapter that created it.
     */
    public class CheckInResultViewHolder extends RecyclerView.ViewHolder {

        public final TextView dayText;
        public final LMCommonImageView prizeImage;
        public final TextView prizeCountText;

        public CheckInResultViewHolder(@NonNull View itemView) {
            super(itemView) ;
            dayText = itemView.findViewById(R.id.tv_check_in_day);
            prizeImage = itemView.findViewById(R.id.check_in_img);
            prizeCountText = itemView.findViewById(R.id.tv_check_in_prize_count);
        }
    }
}
