/*
 * Binds a list of room backgrounds into cards, each showing a thumbnail, a top label, a selected
 * mark and mask, and a use-or-buy button. Each bind derives flags from the item's expiration time
 * and free flag, then passes them with the item to per-item click listeners. Those listeners reach
 * the owning RoomBackgroundDialog by casting the adapter's listener field to
 * BackgroundAdapterListener. From there they open a preview, change the background directly or
 * open a buy dialog. The public backgrounds list is indexed by position both when binding and when
 * computing item ids.
 */
package com.app.audio.room.home.background;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;
import com.app.view.ServerFrescoImage;

import app.common.helper.AppUtils;
import app.room.background.BackgroundAdapterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RoomBackgroundAdapter extends RecyclerView.Adapter {
    public List<RoomBackgroundInfo> backgrounds = new ArrayList<>();

    /**
     * The interface declares no methods; both click listeners cast this field to
     * BackgroundAdapterListener to reach its dialog.
     */
    public OnBackgroundClickListener listener;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ServerFrescoImage image;
        public LMCommonImageView topIcon;
        public TextView topText;
        public View selectedMark;
        public TextView buttonText;
        public View maskView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each card view is looked up once per holder, so the item layout must contain all of
            // these ids.
            image = itemView.findViewById(R.id.image);
            itemView.findViewById(R.id.top);
            topIcon = itemView.findViewById(R.id.topIcon);
            topText = itemView.findViewById(R.id.topText);
            selectedMark = itemView.findViewById(R.id.selected);
            buttonText = itemView.findViewById(R.id.button);
            maskView = itemView.findViewById(R.id.mask);
        }
    }

    public MyViewHolder createHolder(ViewGroup parent) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_room_background_item, parent, false);
        return new MyViewHolder(contentView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        RoomBackgroundInfo info = backgrounds.get(position);

        // 加载小图
        holder.image.displayImage(info.getSmallImg(), -1, null);

        boolean used = info.getUsed();

        long expirationTime = info.getExpirationTime();
        // An expiration time of zero or below means the item never expires. hasCountdown is true
        // only for an expiring item that is not free: expirationTime 100 with free false gives a
        // countdown, while expirationTime 0 or free true gives none.
        boolean forever = expirationTime <= 0;
        boolean isDefault = info.isDefault();
        boolean free = info.isFree();
        boolean hasCountdown = !forever && !free;

        // 选中标记显示
        holder.selectedMark.setVisibility(used ? View.VISIBLE : View.GONE);

        // 遮罩显示
        holder.maskView.setVisibility(used ? View.VISIBLE : View.GONE);

        // 顶部倒计时/「默认」/「免费」/金币价格
        if (hasCountdown) {
            // The top label is chosen by priority: countdown first, then default, then free, then
            // the coin price. So an expiring paid item that is also default still shows the
            // countdown.
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.drawable.room_background_countdown);
            // Expiration time is multiplied by 1000, so it is taken as seconds and formatted from
            // milliseconds; 86400 becomes 86400000.
            holder.topText.setText(app.util2.AppUtils.formatSmartDate(expirationTime * 1000));
            holder.topText.setTextColor(Color.parseColor("#FAFFFFFF"));
            holder.topText.setTypeface(Typeface.DEFAULT);
        } else if (isDefault) {
            holder.topIcon.setVisibility(View.GONE);
            holder.topText.setText(R.string.defaultStr);
            holder.topText.setTextColor(Color.parseColor("#FF39E6C6"));
            holder.topText.setTypeface(Typeface.DEFAULT);
        } else if (free) {
            holder.topIcon.setVisibility(View.GONE);
            holder.topText.setText(R.string.free);
            holder.topText.setTextColor(Color.parseColor("#FF39E6C6"));
            holder.topText.setTypeface(Typeface.DEFAULT);
        } else {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.drawable.icon_coins_small);
            // The price is formatted with Locale.US so the digits stay ASCII under any device
            // locale, and is then shown in the bebas font.
            holder.topText.setText(String.format(Locale.US, "%d", info.getPrice()));

            holder.topText.setTextColor(Color.parseColor("#FAFFFFFF"));
            Typeface typeface = ResourcesCompat.getFont(holder.topText.getContext(), com.app.livecommon.R.font.bebas);
            holder.topText.setTypeface(typeface);
        }

        // 底部文案和按钮
        if (hasCountdown || free) {
            // Expiring or free items offer apply, or show used when already in use. Every other
            // item, including a non-free item with no expiry, shows buy.
            holder.buttonText.setText(used ? R.string.used : R.string.room_background_apply);
            holder.buttonText.setSelected(used);
        }else{
            holder.buttonText.setText(R.string.buy);
            holder.buttonText.setSelected(false);
        }

        // 点击图片预览大图，点击按钮使用或购买
        holder.image.setOnClickListener(new PreviewClickListener(this, info));
        // The flags are captured at bind time, so the button acts on the item's state as of its
        // last bind.
        holder.buttonText.setOnClickListener(new UseOrBuyClickListener(this, used, hasCountdown, info, free));
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the hashCode of the background's id string, so two different ids with
        // equal hash codes share an item id.
        RoomBackgroundInfo info = backgrounds.get(position);
        String id = info.getId();
        return id.hashCode();
    }

    public interface OnBackgroundClickListener {
    }

    public static class PreviewClickListener implements View.OnClickListener {
        public final RoomBackgroundInfo info;
        public final RoomBackgroundAdapter adapter;

        public PreviewClickListener(RoomBackgroundAdapter adapter, RoomBackgroundInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Does nothing when no listener is set. Otherwise the listener must be a
            // BackgroundAdapterListener, or the cast throws.
            if (adapter.listener != null) {
                RoomBackgroundInfo info1 = info;
                RoomBackgroundDialog dialog = ((BackgroundAdapterListener)adapter.listener).dialog;
                dialog.setPreviewVisible(true);
                // 以下几种情况显示文案 使用
                long expirationTime = info1.getExpirationTime();
                boolean free = info1.isFree();
                boolean hasCountdown = !(expirationTime <= 0) && !free;
                boolean used = info1.getUsed();
                // Free or expiring items read use, and all others read the buy text filled with
                // the price. An already used item leaves the preview confirm disabled at 30%
                // opacity.
                String buttonString = free ? AppUtils.getString(R.string.use) :
                        hasCountdown ? AppUtils.getString(R.string.use) :
                                AppUtils.getString(R.string.room_background_buy, info1.getPrice() + "");
                dialog.previewConfirm.setAlpha(used ? 0.3f : 1f);
                dialog.previewConfirm.setEnabled(!used);
                dialog.previewConfirm.setText(buttonString);
                // 加载大图
                dialog.previewImage.displayImage(info1.getBigImg(), -1, null);
                // 持有info的引用
                dialog.previewConfirm.setTag(info1);

                dialog.updateRenewView(info1);
            }
        }
    }

    public static class UseOrBuyClickListener implements View.OnClickListener {
        public final RoomBackgroundInfo info;
        public final RoomBackgroundAdapter adapter;
        public final boolean used;
        public final boolean hasCountdown;
        public final boolean free;

        public UseOrBuyClickListener(RoomBackgroundAdapter adapter, boolean used, boolean hasCountdown, RoomBackgroundInfo info, boolean free) {
            this.adapter = adapter;
            this.used = used;
            this.hasCountdown = hasCountdown;
            this.info = info;
            this.free = free;
        }

        @Override
        public void onClick(View v) {
            // A used item ignores the tap; its bind already shows it as used.
            if (used) {
                return;
            }
            // Expiring and free items both change the background at once through
            // RoomBackgroundDialog.changeBackground. Every other item opens the buy dialog, with
            // false as its second argument.
            if (hasCountdown) {
                if (adapter.listener != null) {
                    RoomBackgroundInfo info = this.info;
                    RoomBackgroundDialog.changeBackground(((BackgroundAdapterListener)adapter.listener).dialog, info);
                }
            } else if (free) {
                // 免费直接更换
                if (adapter.listener != null) {
                    RoomBackgroundInfo info = this.info;
                    RoomBackgroundDialog.changeBackground(((BackgroundAdapterListener)adapter.listener).dialog, info);
                }
            } else {
                // 购买要弹框
                if (adapter.listener != null) {
                    RoomBackgroundInfo info = this.info;
                    ((BackgroundAdapterListener)adapter.listener).dialog.showBuyDialog(info, false);
                }
            }
        }
    }
}
