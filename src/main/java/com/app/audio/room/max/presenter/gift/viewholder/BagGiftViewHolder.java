/*
 * Renders a bag gift cell: it hides the gift name, chooses among price text, free label or neither
 * from the gift's sortIndex, and shows the owned count and a countdown to expiry. bind runs the
 * base binding first and then these steps. Partial adapter refreshes reach onBagCountChanged and
 * onCountTimeUpdated, which redraw only the count or the time. When the count reaches zero or the
 * time runs out, removal of the item is posted to the shared handler and goes through
 * adapterCallback, which must be a GiftTabAdapter for the cast to succeed.
 */
package com.app.audio.room.max.presenter.gift.viewholder;

import android.os.Handler;
import android.view.View;

import com.app.audio.room.max.presenter.gift.GiftTabFragment;
import com.app.livesdk.R;

import app.chance.CommonUtils;
import app.common.helper.AppUtils;
import app.gift.model3.ExtendedGift;

import java.util.Locale;

public class BagGiftViewHolder extends BaseGiftUIViewHolder {

    public BagGiftViewHolder(View itemView, Handler handler) {
        super(itemView, handler);
    }

    @Override
    public void bind(final GiftTabFragment.TabItem item, int pos) {
        super.bind(item, pos);

        final ExtendedGift eg = (ExtendedGift) item.data;

        giftNameText.setVisibility(View.GONE);

        int type = eg.sortIndex;
        String diamondText = eg.getGoldText();

        // Only 101 shows the price icon and text, and 102 shows just the free label. Any other
        // value hides all three, with INVISIBLE for the icon and text so the cell keeps its
        // layout.
        if (type == 101) {
            giftIcon.setVisibility(View.VISIBLE);
            giftText.setVisibility(View.VISIBLE);
            freeText.setVisibility(View.GONE);
            giftText.setText(diamondText);
        } else if (type == 102) {
            giftIcon.setVisibility(View.INVISIBLE);
            giftText.setVisibility(View.INVISIBLE);
            freeText.setVisibility(View.VISIBLE);
        } else {
            giftIcon.setVisibility(View.INVISIBLE);
            giftText.setVisibility(View.INVISIBLE);
            freeText.setVisibility(View.GONE);
        }
        setCountText(eg.extraCount);

        updateExpireTime(item);
    }

    @Override
    public void onBagCountChanged(
            final GiftTabFragment.TabItem item) {
        int count = ((ExtendedGift) item.data).extraCount;
        setCountText(count);

        // Removal is posted rather than run inline, so it happens after this payload bind returns.
        // It is skipped when no adapter callback is set.
        if (count == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapterCallback != null) {
                        ((GiftTabFragment.GiftTabAdapter) adapterCallback).removeItem(item);
                    }
                }
            });
        }
    }

    public final void setCountText(int count) {
        String num = String.valueOf(count);
        // Counts above 999 are capped for display, so 1000 shows as 999+. Zero and negative counts
        // print as they are.
        if (count > 999) {
            num = "999+";
        }
        bottomRightText.setVisibility(View.VISIBLE);
        bottomRightText.setText(num);
    }

    @Override
    public void onCountTimeUpdated(
            final GiftTabFragment.TabItem item) {
        updateExpireTime(item);
    }

    public void updateExpireTime(final GiftTabFragment.TabItem item) {
        timeIcon.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);

        final ExtendedGift eg = (ExtendedGift) item.data;
        final long eoch = eg.expireTime;
        boolean permanent = eoch == -1L;
        if (permanent) {
            String permanentText = AppUtils.getString2(R.string.permanent);
            timeText.setText(permanentText);
            return;
        }
        long nowMs = System.currentTimeMillis();
        long createTime = item.createdAt;
        // expireTime is seconds left as of item.createdAt, a millisecond clock value. With no time
        // elapsed, 3725 s left gives 01:02:05, 65 s gives 01:05, and 90061 s gives 1 followed by
        // the days string.
        long remainTime = eoch - (nowMs - createTime) / 1000;
        if (remainTime > 0) {
            long day = remainTime / 86400;
            remainTime -= 86400 * day;
            long hour = remainTime / 3600;
            remainTime -= 3600 * hour;
            long minute = remainTime / 60;
            long second = remainTime - 60 * minute;

            String days = CommonUtils.getStringResource("guard_days");

            StringBuffer sb = new StringBuffer();
            String displayText;
            if (day > 0) {
                displayText = sb.append(day).append(days).toString();
            } else {
                if (hour > 0) {
                    sb.append(String.format(Locale.US, "%02d:", hour));
                }
                displayText = sb.append(String.format(Locale.US, "%02d:%02d", minute, second))
                        .toString();
            }
            timeText.setText(displayText);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapterCallback != null) {
                        ((GiftTabFragment.GiftTabAdapter) adapterCallback).removeItem(item);
                    }
                }
            });
        }
    }
}
