package com.torrovex.video.chat.presenter.diamond;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.audio.data.FaceItem;
import app.core.base.util.DensityUtil;

import java.util.List;

/**
 * Row of the room's top gift senders' avatars, in ranking order. Hidden while there is no one to
 * show.
 */
public class ContributorView extends LinearLayout {

    public ContributorView(Context context) {
        this(context, null);
    }

    public ContributorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
    }

    /**
     * list holds FaceItems; null or empty hides the row.
     */
    public void setContributorData(List list) {
        removeAllViews();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        int size = DensityUtil.dp2px(24.0f);
        for (Object item : list) {
            LowMemImageView avatar = new LowMemImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(DensityUtil.dp2px(2.0f));
            addView(avatar, params);
            avatar.displayImage(((FaceItem) item).face, R.drawable.default_icon);
        }
        setVisibility(VISIBLE);
    }
}
