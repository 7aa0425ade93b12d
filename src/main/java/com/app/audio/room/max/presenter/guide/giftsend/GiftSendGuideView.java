/*
 * Shows the gift-sending guide overlay: a translucent backdrop with an inflated prompt whose only
 * wired control is the close icon. That icon is handled by a GiftSendMaskClickListener, which
 * receives this view. Every constructor runs init, so the prompt exists as soon as the view is
 * built. The listener field stays null until setGiftSendGuideListener is called, and its interface
 * declares no callbacks.
 */
package com.app.audio.room.max.presenter.guide.giftsend;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.audio.room.guide.giftsend.GiftSendMaskClickListener;

public class GiftSendGuideView extends FrameLayout {
    public View guideView;
    public GiftSendGuideListener listener;

    public GiftSendGuideView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GiftSendGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftSendGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setBackgroundColor(Color.parseColor("#4D110000"));
        LayoutInflater inflater = LayoutInflater.from(context);
        guideView = inflater.inflate(R.layout.layout_room_gift_send, this, false);
        addView(guideView);
        // The close icon must be present in layout_room_gift_send. Otherwise findViewById returns
        // null and assigning the click listener throws.
        LowMemImageView closeView = guideView.findViewById(R.id.iv_gift_click_close);
        closeView.setOnClickListener(new GiftSendMaskClickListener(this));
    }

    public View getGuideView() {
        return guideView;
    }

    public void setGiftSendGuideListener(GiftSendGuideListener listener) {
        this.listener = listener;
    }

    public interface GiftSendGuideListener {

    }
}
