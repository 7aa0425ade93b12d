/*
 * Feeds a RecyclerView grid of audio-room seats from a list of SeatItem entries, each pairing a
 * layout type with a GroupAudioUser. An item's layout type becomes its view type, which
 * onCreateViewHolder maps back to an item layout and wraps in a CommonViewHolder. A full bind
 * draws either an occupied seat or an empty numbered seat. notifyVolumeChanged sends a string
 * payload that the payload bind routes to onVolumeUpdate, so only the ripple is refreshed.
 */
package com.app.audio.room.max.presenter.beam.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;
import com.app.livesdk.R;
import com.app.user.view.RippleView;
import com.app.view.FrescoImageWarpper;
import app.common.helper.AppUtils;
import app.room.audio.grid.click.GridItemClickListener;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

public class BaseAudioGridAdapter extends RecyclerView.Adapter {
    public boolean hostMode;
    /**
     * Read directly by position in every bind and view-type call; nothing in this class adds or
     * removes entries, so code that edits the list must send the matching notify call itself.
     */
    public ArrayList<SeatItem> items = new ArrayList<>();
    /**
     * Copied into each holder when the holder is created, so a listener assigned after holders
     * exist does not reach them.
     */
    public SeatActionListener listener = null;
    public LayoutType layoutType;

    public BaseAudioGridAdapter(LayoutType layoutType, RoomUserRole myRole, boolean isEasynessMode, boolean hostMode) {
        this.layoutType = layoutType;
        layoutType.getRoomType();
        this.hostMode = hostMode;
    }

    public void notifyVolumeChanged(int position) {
        // The string payload makes RecyclerView call the payload overload of onBindViewHolder,
        // which re-runs only the ripple logic instead of a full rebind.
        notifyItemChanged(position, "volume_update_animation");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is the view type, so it has to stay a valid index into LayoutType.values()
        // for onCreateViewHolder.
        return items.get(position).layoutType.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeatViewHolder viewHolder = (SeatViewHolder) holder;
        viewHolder.bindUser(position, items.get(position).user, hostMode);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutType layoutType = this.layoutType;
        // The view type picks the inflated item layout, while the holder still receives the
        // adapter-wide layout type read on the line above.
        int layoutRes = LayoutType.values()[viewType].getItemLayoutId();
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        CommonViewHolder viewHolder = new CommonViewHolder(v, layoutType);
        viewHolder.listener = this.listener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        SeatViewHolder viewHolder = (SeatViewHolder) holder;
        // An empty payload list means a full bind, which the base Adapter forwards to the
        // two-argument onBindViewHolder and so to bindUser.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {
            for (int i = 0, length = payloads.size(); i < length; i++) {
                Object item = payloads.get(i);
                // Payloads that are not strings, or strings other than the volume key, are ignored
                // and leave the row unchanged.
                if (item instanceof String) {
                    String data = (String) item;
                    if (TextUtils.equals(data, "volume_update_animation")) {
                        viewHolder.onVolumeUpdate(viewHolder, items.get(position));
                    }
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves with the item's place in the list rather than
        // with the seat's user.
        return position;
    }

    public static abstract class SeatViewHolder extends RecyclerView.ViewHolder {

        public SeatActionListener listener = null;

        public SeatViewHolder(@NonNull View itemView, LayoutType layoutType) {
            super(itemView);

        }

        public abstract void bindUser(int position, GroupAudioUser user, boolean hostMode);

        public abstract void onVolumeUpdate(SeatViewHolder viewHolder, SeatItem seatItem);
    }

    public static class CommonViewHolder extends SeatViewHolder {
        public BeamImageView beamImage;
        public TextView nameText;

        /**
         * 普通座位展示
         */
        public CommonViewHolder(@NonNull View itemView, LayoutType layoutType) {
            super(itemView, layoutType);
            beamImage = itemView.findViewById(R.id.beamImageView);
            nameText = itemView.findViewById(R.id.user_name);
        }

        @Override
        public void bindUser(int position, GroupAudioUser user, boolean hostMode) {
            // Occupied seat: hides the seat icon, shows the avatar with a default placeholder and
            // its frame, and sets the mute and host badges and the ripple colour, with the wave
            // colour resource given as the fallback to parseColorOrDefault.
            if (user.isVcallIng()) {
                beamImage.setSeatIconVisible(false);
                beamImage.setHeadImageVisible(true);
                FrescoImageWarpper headImageWrapper = beamImage.headImage.headImage;
                // The wrapper is null-checked so a missing image view skips only the avatar load,
                // not the rest of the bind.
                if (headImageWrapper != null) {
                    headImageWrapper.displayImage(user.getFace(), R.drawable.default_icon, null);
                }
                beamImage.headImage.setFrameUrl(user.getHeadFrameUrl());
                beamImage.setMuteVisible(user.isMute() ? View.VISIBLE : View.GONE);
                beamImage.setSeatHostIndentVisible(user.isHost() ? View.VISIBLE : View.GONE);
                beamImage.setRippleColor(AppUtils.parseColorOrDefault(user.getWaveColor(), AppUtils.getColor2(R.color.voice_beam_wave_color)));
                nameText.setText(user.getNickname());
                nameText.setSelected(true);
            } else {
                beamImage.setSeatIconVisible(true);
                beamImage.setHeadImageVisible(false);
                // Empty seat icon: lock when locked; otherwise add in host mode and apply for
                // everyone else.
                if (user.isLocked()) {
                    beamImage.setSeatIconResource(R.drawable.voice_vcall_seat_lock);
                } else {
                    if (hostMode) {
                        beamImage.setSeatIconResource(R.drawable.voice_vcall_seat_add);
                    } else {
                        beamImage.setSeatIconResource(R.drawable.voice_vcall_seat_apply);
                    }
                }
                // Seat names are 1-based: the holder at position 0 shows the string formatted with
                // 1.
                nameText.setText(AppContext.application.getString(R.string.voice_vcall_seat_name, (position + 1)));
                nameText.setSelected(false);
                // Holders are recycled, so an empty seat must clear any ripple left by a previous
                // occupant.
                beamImage.resetRipple();

                beamImage.setMuteVisible(View.GONE);
                beamImage.setSeatHostIndentVisible(View.GONE);
            }
            updateRipple(user);
            // A new listener is built on each bind so clicks report the current position and user;
            // it is set on both the whole view and the avatar so either tap is handled.
            GridItemClickListener gridItemClickListener = new GridItemClickListener(this, position, user);
            beamImage.setOnClickListener(gridItemClickListener);
            beamImage.getHeadImageView().setOnClickListener(gridItemClickListener);
        }

        @Override
        public void onVolumeUpdate(SeatViewHolder viewHolder, SeatItem seatItem) {
            updateRipple(seatItem.user);
        }

        public void updateRipple(GroupAudioUser user) {
            if (user.isVcallIng()) {
                // The ripple plays only while the user is speaking and not muted; any other state,
                // including an empty seat, schedules it to hide.
                if (user.isTalk() && !user.isMute()) {
                    RippleView rippleView = beamImage.rippleView;
                    // 未在播放时才启动水波纹
                    if (!rippleView.animationRunning) {
                        // Child ripples are made visible before the animator starts, and the
                        // running flag set after it keeps later volume updates from restarting the
                        // animation.
                        for (RippleView.RippleChildView childView : rippleView.rippleViews) {
                            childView.setVisibility(View.VISIBLE);
                        }
                        rippleView.animatorSet.start();
                        rippleView.animationRunning = true;
                    }
                } else {
                    beamImage.resetRipple();
                }
            } else {
                beamImage.resetRipple();
            }
        }
    }

    /**
     * One grid cell: layoutType selects the view type and item layout, and user holds the data
     * drawn by bindUser.
     */
    public static class SeatItem {
        public LayoutType layoutType;
        public GroupAudioUser user;

        public SeatItem(LayoutType layoutType, GroupAudioUser user) {
            this.layoutType = layoutType;
            this.user = user;
        }
    }

    public interface SeatActionListener {
    }
}
