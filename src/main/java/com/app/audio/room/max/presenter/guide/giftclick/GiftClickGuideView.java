/*
 * Shows a full-size guide overlay: a translucent backdrop holding an inflated prompt. Its gift
 * button and close icon each get their own click listener, and both listeners receive this view.
 * Every constructor runs init, so the prompt exists as soon as the view is built. Callers reach
 * the prompt through getGuideView and can register a GiftClickGuideListener, which stays null
 * until it is set.
 */
package com.app.audio.room.max.presenter.guide.giftclick;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.room.gift.guide.listener.GuideFirstClickListener;
import app.room.gift.guide.listener.GuideSecondClickListener;
import app.chance.LocaleUtil;

public class GiftClickGuideView extends FrameLayout {
    public View guideView;
    public GiftClickGuideListener listener;

    public GiftClickGuideView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GiftClickGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftClickGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setBackgroundColor(Color.parseColor("#4D110000"));
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot set to false so that its root's layout params
        // are resolved against this FrameLayout. It is then added as a child explicitly.
        guideView = inflater.inflate(R.layout.layout_room_gift_click, this, false);
        addView(guideView);
        LowMemImageView closeView = guideView.findViewById(R.id.iv_gift_click_close);
        TextView giftButton = guideView.findViewById(R.id.tv_gift_bt);
        LowMemImageView arrowView = guideView.findViewById(R.id.iv_gift_arrow);
        closeView.setOnClickListener(new GuideSecondClickListener(this));
        // In right-to-left locales the arrow is turned 180 degrees so that it points the mirrored
        // way.
        if (LocaleUtil.isRtlLayout()) {
            arrowView.setRotation(180);
        }
        giftButton.setOnClickListener(new GuideFirstClickListener(this));
    }

    public View getGuideView() {
        return guideView;
    }

    public void setGiftClickGuideListener(GiftClickGuideListener listener) {
        this.listener = listener;
    }

    /**
     * These are the two callbacks a host can supply: one for the gift button and one for the close
     * icon.
     */
    public interface GiftClickGuideListener {
        void onGiftButtonClick();
        void onCloseClick();
    }
}
