/*
 * Horizontal row of dots tracking a HomeRecyclerBanner, with one dot per banner item. The current
 * dot is widened by selectedScale and fully opaque, while the others keep the base size at 0.6
 * alpha. setBannerView links the banner, registers a DotsIndicatorObserver on its adapter, and
 * rebuilds. updateDots rebuilds from the banner's item count and current position, and setPosition
 * moves the highlight. Size, spacing, radius and colour changes only affect dots created by a
 * later rebuild; the dots are removed when the view is detached and rebuilt when it is attached.
 */
package com.app.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.app.livesdk.R;

import app.common.math.outline.DimenCalc;
import app.live.banner.DotsIndicatorObserver;
import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DotsIndicator extends LinearLayout {
    /**
     * Dot height and base width in pixels, converted from 4dp in init.
     */
    public float dotSize;
    public float dotSpacing;
    public float cornerRadius;
    /**
     * Index into dots of the dot currently drawn wide and opaque.
     */
    public int currentIndex;
    public int color;
    public float selectedScale;
    public HomeRecyclerBanner bannerView;
    /**
     * Kept in step with the child views: entry i is the image inside the i-th inflated dot layout,
     * so both are cleared together.
     */
    public List<AppCompatImageView> dots;
    public Context context;

    /**
     * Recolours every existing dot; each background must be a GradientDrawable, or the cast
     * throws. When called from init the list is still empty, so nothing changes there.
     */
    private void setUpCircleColors(int selectedColor) {
        if (dots != null) {
            for (AppCompatImageView layout : dots) {
                GradientDrawable drawable = (GradientDrawable) layout.getBackground();
                drawable.setColor(selectedColor);
            }
        }
    }

    public DotsIndicator(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Runs from every constructor. The corner radius is half the size, which makes each dot round,
     * and a selected dot is 2.5 times as wide: a 4dp dot becomes a 10dp pill.
     */
    public void init() {
        dots = new ArrayList<>();
        setOrientation(HORIZONTAL);
        dotSize = DensityUtil.dpToPx(4f);
        dotSpacing = DensityUtil.dpToPx(3f);
        cornerRadius = dotSize / 2;
        color = Color.WHITE;
        selectedScale = 2.5f;
        setUpCircleColors(Color.WHITE);
    }

    //刷新下标
    public void updateDots() {
        // With no banner linked there is nothing to count, so the existing dots are left as they
        // are.
        if (bannerView == null) {
            return;
        }
        int count = bannerView.getItemCount();
        if (bannerView == null || count <= 0) {
            return;
        }

        // A single item shows no indicator at all: any old dots are removed and none are built.
        if(count == 1){
            if (dots != null && dots.size() > 0){
                dots.clear();
                removeAllViews();
            }
            return;
        }
        //清空之前的
        dots.clear();
        removeAllViews();
        //加载View
        for (int i = 0; i < count; i++) {
            // Inflated with this view as parent but not attached, so the parent's layout params
            // apply; it is added below in the loop order.
            View dotLayout = LayoutInflater.from(getContext()).inflate(R.layout.dot_layout, this, false);
            AppCompatImageView dot = dotLayout.findViewById(R.id.dot);
            // The cast requires the dot's parent in dot_layout to be a FrameLayout; the width and
            // height are truncated to whole pixels.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dot.getLayoutParams();
            layoutParams.width = (int) dotSize;
            layoutParams.height = (int) dotSize;
            // Spacing is applied on both sides, so two neighbouring dots are 2 × dotSpacing apart.
            layoutParams.setMargins((int) dotSpacing, 0, (int) dotSpacing, 0);
            ((GradientDrawable) dot.getBackground()).setCornerRadius(cornerRadius);
            ((GradientDrawable) dot.getBackground()).setColor(color);
            // Every dot starts faded; the selected dot is made fully opaque below.
            dot.setAlpha(0.6f);
            dots.add(dot);
            addView(dotLayout);

        }
        if (bannerView == null || bannerView.getItemCount() <= 0) {
            return;
        }
        // Restores the base width on the dot at the old index before a new index is chosen from
        // the banner.
        if (currentIndex < dots.size()) {
            AppCompatImageView prevDot = dots.get(currentIndex);
            if (prevDot != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) prevDot.getLayoutParams();
                params.width = (int) dotSize;
                prevDot.setLayoutParams(params);
            }
        }
        // The banner position is clamped to the last dot: with 5 dots and position 7 the index
        // becomes 4. A negative result leaves no dot highlighted.
        currentIndex = bannerView.getCurrentPosition();
        if (currentIndex >= dots.size()) {
            currentIndex = dots.size() - 1;
        }
        if (currentIndex >= 0) {
            AppCompatImageView selectedDot = dots.get(currentIndex);
            if (selectedDot != null) {
                FrameLayout.LayoutParams selectedParams = (FrameLayout.LayoutParams) selectedDot.getLayoutParams();
                selectedParams.width = (int) ((dotSize * selectedScale));
                selectedDot.setLayoutParams(selectedParams);
                selectedDot.setAlpha(1f);
            }
        }

    }

    /**
     * Sets the width and alpha of one dot and leaves its height unchanged; setPosition uses it to
     * shrink and grow dots.
     */
    public final void updateDot(AppCompatImageView dot, int width, float alm) {
        ViewGroup.LayoutParams params = dot.getLayoutParams();
        params.width = width;
        dot.setLayoutParams(params);
        dot.setAlpha(alm);
    }

    /**
     * Detaching removes every dot, so they are rebuilt here from the banner's current state.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateDots();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dots != null) {
            dots.clear();
            removeAllViews();
        }
    }

    public void setBannerView(HomeRecyclerBanner bnView) {
        bannerView = bnView;
        if (bannerView != null) {
            // Requires the banner's RecyclerView to have an adapter already. Each call registers
            // one more observer; with null the link is cleared and updateDots returns early,
            // leaving the existing dots in place.
            bannerView.getRecyclerView().getAdapter().registerAdapterDataObserver(new DotsIndicatorObserver(this));
        }
        updateDots();
    }

    /**
     * Stored only; the dots take the new colour at the next updateDots.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Moves the highlight to position: the dot at the old currentIndex is shrunk and faded, and
     * the new one is widened. For example, going from 2 to 0 skips the forward-only block, passes
     * the difference check (|2-0| = 2), fades dot 2 and then widens dot 0.
     */
    public void setPosition(int position) {
        if (dots == null || dots.size() <= 0) {
            return;
        }
        // A position past the last dot while the banner reports more items than dots means the
        // dots are stale, so they are rebuilt and currentIndex is clamped.
        if (position >= dots.size()) {
            if (bannerView.getItemCount() > dots.size()) {
                updateDots();
                currentIndex = Math.min(bannerView.getCurrentPosition(), dots.size() - 1);
            }
        }
        // Still out of range after any rebuild, so the call is ignored rather than indexing past
        // the list.
        if (position >= dots.size()) {
            return;
        }
        if (position != this.currentIndex) {
            if (this.currentIndex < position) {
                AppCompatImageView prevDot = dots.get(this.currentIndex);
                updateDot(prevDot, (int) dotSize, 0.6f);
                this.currentIndex = position;
            }
        }
        // Catches any change that is still pending, including moves backward. A negative position
        // fades the old dot and leaves no dot selected, because the next check fails.
        if (Math.abs(this.currentIndex - position) >= 1) {
            AppCompatImageView prevDot = dots.get(this.currentIndex);
            updateDot(prevDot, (int) dotSize, 0.6f);
            this.currentIndex = position;
        }
        if (this.currentIndex >= 0 && this.currentIndex < dots.size()) {
            AppCompatImageView currentDot = dots.get(this.currentIndex);
            updateDot(currentDot, (int) DimenCalc.scaledSize(selectedScale, 1.0f, dotSize, dotSize), 1);
        }

    }

    /**
     * Like setSpace and setColor, this only takes effect for dots created by a later updateDots.
     */
    public void setRadius(int radius) {
        cornerRadius = radius;
    }


    public void setSpace(int space) {
        this.dotSpacing = space;
    }

}
