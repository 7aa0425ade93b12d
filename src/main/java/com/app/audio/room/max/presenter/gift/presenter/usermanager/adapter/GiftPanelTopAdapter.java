/*
 * Shows a horizontal row of gift recipients, each with an avatar, a count badge and a selection
 * mark, and lets a tap toggle that recipient's selection. Rows come from the public items list,
 * which callers fill; the adapter only reads rows and flips their flags. After a toggle, the
 * adapter re-binds the row and asks the listener's manager to recompute overall selection and then
 * announce the recipient change.
 */
package com.app.audio.room.max.presenter.gift.presenter.usermanager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.presenter.usermanager.SendGiftUserManager;
import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;

import app.gift.api.GiftApiMarker;

import java.util.ArrayList;
import java.util.List;

public class GiftPanelTopAdapter extends RecyclerView.Adapter {

    public GiftApiMarker listener;
    /**
     * Callers own and fill this list; after changing it they must notify the adapter themselves,
     * since nothing in this class does.
     */
    public final List<ReceiveGiftUserInfo> items = new ArrayList<>();

    public GiftPanelTopAdapter(GiftApiMarker wrapperListener) {
        this.listener = wrapperListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final ReceiveGiftUserInfo info = items.get(position);
        // The anonymous flag acts as the selected state here: it drives both the badge and the
        // selection mark, and the click handler flips it.
        boolean selectTop = info.anonymous;
        myHolder.image.displayImage(info.userName, R.drawable.default_icon, null);
        myHolder.numberView.setSelected(selectTop);
        // The badge shows count plus one, so a count of 0 displays 1; the DefaultLocale
        // suppression covers this format call.
        myHolder.numberView.setText(String.format("%d", (info.count + 1)));
        if (!info.visible) {
            myHolder.numberView.setVisibility(View.GONE);
        } else {
            myHolder.numberView.setVisibility(View.VISIBLE);
        }
        myHolder.selectedView.setSelected(selectTop);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info.anonymous = !info.anonymous;
                notifyItemChanged(position);
                // A non-null listener must be a SendGiftUserManager.Listener or these casts throw;
                // the selection-status update runs before the change notification.
                if (null != listener) {
                    ((SendGiftUserManager.Listener) listener)
                            .manager.updateAllSelectedStatus();
                    ((SendGiftUserManager.Listener) listener)
                            .manager.notifyIReceiveGiftUserChange();
                }
            }
        });
    }

    @NonNull
    public MyViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_gift_panel_top_image, parent, false);
        return new MyViewHolder(itemView);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ServerFrescoImage image;
        public View selectedView;
        public TextView numberView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.topImage);
            selectedView = itemView.findViewById(R.id.topSelected);
            numberView = itemView.findViewById(R.id.topNumber);
        }
    }
}
