/*
 * Builds a seat avatar widget by inflating room_beam_user_image into itself and sizing its layered
 * children from XML attributes, each with a dp default. The ripple, background, avatar, seat icon,
 * mute overlay, host badge and emotion views are kept as public fields. The setters toggle or
 * restyle them for the grid adapter's bind code, and resetRipple hides the ripple after a short
 * delay rather than at once.
 */
package com.app.audio.room.max.presenter.beam.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.view.image.HeadPortraitView;
import com.app.livesdk.R;
import com.app.user.view.RippleView;
import com.app.view.AudioEmotionAnimView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.user.view.listener.RippleHideRunnable;
import app.core.base.util.DensityUtil;

public class BeamImageView extends FrameLayout {

    public RippleView rippleView;
    public View seatBackground;
    public HeadPortraitView headImage;
    public ImageView seatIcon;
    public View muteView;
    public View hostIndentView;
    public SimpleDraweeView emotionResultView;
    public AudioEmotionAnimView emotionInteractView;

    public BeamImageView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    public BeamImageView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet);
    }

    /**
     * Posts a RippleHideRunnable 200 ms later on the ripple view; earlier posts are not removed,
     * so calls made close together each queue their own run.
     */
    public void resetRipple() {
        rippleView.postDelayed(new RippleHideRunnable(rippleView), 200);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        // Defaults are converted from dp to pixels; the 27 dp corner radius is half the 54 dp
        // image size.
        int baseRippleRadius = DensityUtil.dpToPx(context, 30.0f);
        int baseImageSize = DensityUtil.dpToPx(context, 54.0f);
        int baseImageRoundRadius = DensityUtil.dpToPx(context, 27.0f);
        int baseHostIndentSize = DensityUtil.dpToPx(context, 16.0f);

        // All six attributes are read before inflation, and the TypedArray is recycled as soon as
        // they are taken, as Android requires for obtained typed arrays.
        TypedArray typed = context.obtainStyledAttributes(attributeSet, R.styleable.BeamImageView);
        int rippleRadius = typed.getDimensionPixelSize(R.styleable.BeamImageView_blv_user_ripple_radius, baseRippleRadius);
        int imageSize = typed.getDimensionPixelSize(R.styleable.BeamImageView_blv_user_image_size, baseImageSize);
        int imageRoundRadius = typed.getDimensionPixelSize(R.styleable.BeamImageView_blv_user_image_radius, baseImageRoundRadius);
        Drawable imageBackground = typed.getDrawable(R.styleable.BeamImageView_blv_user_image_bg);
        Drawable muteBackground = typed.getDrawable(R.styleable.BeamImageView_blv_mute_bg);
        int hostIndentSize = typed.getDimensionPixelSize(R.styleable.BeamImageView_blv_seat_host_indent_size, baseHostIndentSize);
        typed.recycle();

        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById lookups below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.room_beam_user_image, this, true);
        this.rippleView = findViewById(R.id.rootView);
        this.seatBackground = findViewById(R.id.seatBackground);
        this.headImage = findViewById(R.id.seatHeadImage);
        this.seatIcon = findViewById(R.id.seatIcon);
        this.muteView = findViewById(R.id.seatMute);
        this.hostIndentView = findViewById(R.id.seatHostIndent);
        findViewById(R.id.emotionAnimRoot);
        this.emotionResultView = findViewById(R.id.emotionAnimResult);
        this.emotionInteractView = findViewById(R.id.emotionAnimInteract);

        this.rippleView.setRippleRadius(rippleRadius);

        ViewGroup.LayoutParams params;

        // The background, seat icon, mute overlay and both emotion views are all squared to
        // imageSize so they overlap exactly; the avatar gets the same size through its own setter.
        params = this.seatBackground.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        this.seatBackground.setLayoutParams(params);
        this.seatBackground.setBackground(imageBackground);

        this.headImage.setImageSize(imageSize);

        this.headImage.setImageRoundSize(imageRoundRadius);

        params = this.seatIcon.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        this.seatIcon.setLayoutParams(params);

        params = this.muteView.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        this.muteView.setLayoutParams(params);
        this.muteView.setBackground(muteBackground);

        params = this.emotionInteractView.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        this.emotionInteractView.setLayoutParams(params);

        params = this.emotionResultView.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        this.emotionResultView.setLayoutParams(params);

        ViewGroup.MarginLayoutParams marginParams;
        // The cast requires the badge's parent in the inflated layout to supply margin layout
        // params; any other params type throws ClassCastException here.
        marginParams = (ViewGroup.MarginLayoutParams) this.hostIndentView.getLayoutParams();
        marginParams.width = hostIndentSize;
        marginParams.height = hostIndentSize;
        int headImageOffset = this.headImage.getHeadImageOffset();
        // The badge is inset from the bottom and trailing edge by the avatar's offset; the end
        // margin is set too so the inset follows layout direction.
        marginParams.setMargins(0, 0, headImageOffset, headImageOffset);
        marginParams.setMarginEnd(headImageOffset);
        this.hostIndentView.setLayoutParams(marginParams);
    }

    public HeadPortraitView getHeadImageView(){
        return headImage;
    }

    public void setHeadImageVisible(boolean visible) {
        // A hidden avatar uses INVISIBLE and keeps its space, while setSeatIconVisible uses GONE
        // and removes the icon from layout.
        headImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Takes a View visibility constant rather than a boolean, so callers pass VISIBLE or GONE
     * directly.
     */
    public void setMuteVisible(int visibility) {
        muteView.setVisibility(visibility);
    }

    public void setRippleColor(@ColorInt int rippleColor) {
        rippleView.setRippleColor(rippleColor);
    }

    public void setSeatHostIndentVisible(int visibility) {
        hostIndentView.setVisibility(visibility);
    }

    public void setSeatIconResource(int drawableRes) {
        seatIcon.setImageResource(drawableRes);
    }

    public void setSeatIconVisible(boolean visible){
        seatIcon.setVisibility(visible ? VISIBLE : GONE);
    }
}
