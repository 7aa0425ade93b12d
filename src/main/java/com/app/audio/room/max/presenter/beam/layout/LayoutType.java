/*
 * Describes how each room type lays out its seats: the container and item layouts, a span size,
 * whether a host seat exists, and head-image and item sizes in pixels. The pixel sizes come from
 * DensityUtil.dpToPx when the enum class initializes. getLayoutType scans the constants and
 * returns the first whose room type matches, or null.
 */
package com.app.audio.room.max.presenter.beam.layout;

import com.app.audio.bean.RoomInfo;
import com.app.livesdk.R;

import app.core.base.util.DensityUtil;

public enum LayoutType {

    /**
     * Five-span layout with 54 dp heads in 64 dp items, the same values as COMMON and COMMON_10
     * except for its own container layout.
     */
    AUTH_0_10(RoomInfo.RoomType.Auth_0_10,
            R.layout.layout_room_beam_auth_0_10,
            R.layout.layout_room_beam_item_54,
            5,
            false,
            DensityUtil.dpToPx(54),
            DensityUtil.dpToPx(64)),
    /**
     * The only single-span constant, with the largest sizes: an 80 dp head image in a 96 dp item.
     */
    AUTH_1_0(RoomInfo.RoomType.Auth_1_0,
            R.layout.layout_room_beam_auth_1_0,
            R.layout.layout_room_beam_item_80,
            1,
            true,
            DensityUtil.dpToPx(80),
            DensityUtil.dpToPx(96)
            ),
    AUTH_1_4(RoomInfo.RoomType.Auth_1_4,
            R.layout.layout_room_beam_auth_1_more,
            R.layout.layout_room_beam_item_60,
            4,
            true,
            DensityUtil.dpToPx(60),
            DensityUtil.dpToPx(72)
            ),
    /**
     * Differs from AUTH_1_4 only in its room type; both share the multi-seat container layout.
     */
    AUTH_1_8(RoomInfo.RoomType.Auth_1_8,
            R.layout.layout_room_beam_auth_1_more,
            R.layout.layout_room_beam_item_60,
            4,
            true,
            DensityUtil.dpToPx(60),
            DensityUtil.dpToPx(72)
    ),
    COMMON(RoomInfo.RoomType.Common,
            R.layout.layout_room_beam_auth_1_more,
            R.layout.layout_room_beam_item_54,
            5,
            false,
            DensityUtil.dpToPx(54),
            DensityUtil.dpToPx(64)
    ),
    COMMON_10(RoomInfo.RoomType.Common_10,
            R.layout.layout_room_beam_auth_1_more,
            R.layout.layout_room_beam_item_54,
            5,
            false,
            DensityUtil.dpToPx(54),
            DensityUtil.dpToPx(64)
    )
    ;


    private final RoomInfo.RoomType roomType;

    private final int layoutId;
    private final int itemLayoutId;
    private final int spanSize;
    /**
     * True for the three AUTH_1 constants and false for the other three.
     */
    private final boolean isHostSeat;
    private final int headImageSize;
    private final int itemSize;


    LayoutType(RoomInfo.RoomType type,
               int layoutId,
               int itemLayoutId,
               int itemSpanSize,
               boolean isHostSeat,
               int headImageSize,
               int itemSize) {
        this.roomType = type;
        this.layoutId = layoutId;
        this.spanSize = itemSpanSize;
        this.itemLayoutId = itemLayoutId;
        this.isHostSeat = isHostSeat;
        this.headImageSize = headImageSize;
        this.itemSize = itemSize;
    }

    /**
     * Each room type appears once, so scan order does not change the result; a type with no
     * constant yields null, which callers must handle.
     */
    public static LayoutType getLayoutType(RoomInfo.RoomType roomType){
        LayoutType maxLayout = null;
        for (LayoutType layoutType : LayoutType.values()){
            if(layoutType.getRoomType() == roomType){
                maxLayout = layoutType;
                break;
            }
        }
        return maxLayout;
    }

    public int getHeadImageSize() {
        return headImageSize;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public int getItemSize() {
        return itemSize;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public RoomInfo.RoomType getRoomType() {
        return roomType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public boolean isHostSeat() {
        return isHostSeat;
    }
}
