package com.app.sticker.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.show.pages.photo.camera.face.StickerBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One sticker in a StickersLayout: its picture, dimmed while the sticker is not downloaded and marked selected
 * while chosen. Status values: 1 normal, 2 not downloaded yet, 5 selected.
 */
public class StickersItemView extends FrameLayout {

    private final SimpleDraweeView imageView;
    private StickerBean data;
    private byte status = 1;

    public StickersItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new SimpleDraweeView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupView(StickerBean bean) {
        data = bean;
        if (bean != null && !TextUtils.isEmpty(bean.url)) {
            imageView.setImageURI(Uri.parse(bean.url));
        } else {
            imageView.setImageURI((Uri) null);
        }
    }

    public StickerBean getData() {
        return data;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
        setAlpha(status == 2 ? 0.5f : 1f);
        setSelected(status == 5);
    }
}
