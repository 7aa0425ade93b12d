/*
 * Wraps a StickersLayout in a horizontally scrolling strip. The constructor builds a
 * HorizontalScrollView that fills this view and puts the row inside it, and the public setters
 * forward to that row. onMeasure sizes the scroll view to rowHeight and measures the row with an
 * unspecified width, so the row can be wider than the screen and scroll; onLayout then stretches
 * the scroll view over this view's measured bounds. The setters need both views to exist, and the
 * constructor only builds them when the context is non-null.
 */
package com.app.sticker.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.app.livesdk.R;
import com.app.show.pages.photo.camera.face.StickerBean;

import app.chance.CommonUtils;

import java.util.List;

public class StickersScrollView extends ViewGroup {

    public static final String TAG   = StickersScrollView.class.getCanonicalName();

    public int                 padding;             // 边距

    public int                 verticalPadding;

    /**
     * Height in pixels used as the measure height for both the scroll view and the row.
     */
    public int                 rowHeight;

    public int                 backgroundColor;

    public Context             context      = null;

    public HorizontalScrollView scrollView   = null;

    public StickersLayout       stickersLayout = null;

    public StickersScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickersScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        CommonUtils.getActivityHandler(context);
        // With a null context the view gets no children, and scrollView and stickersLayout stay
        // null.
        if (null == this.context) {
            return;
        }

        Resources resources = getResources();
        padding = (int) resources.getDimension(R.dimen.padding_10);

        verticalPadding = (int) resources.getDimension(R.dimen.padding_14);

        // 每行高度
        resources.getDimension(R.dimen.size_88);
        rowHeight = (int) resources.getDimension(R.dimen.size_60);
        backgroundColor = resources.getColor(R.color.bg_stickers_scroll);

        if (null != this.context) {
            scrollView = new HorizontalScrollView(this.context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setBackgroundColor(backgroundColor);
            // The vertical padding sits on the scroll view, above and below the row.
            scrollView.setPaddingRelative(0, verticalPadding, 0, verticalPadding);

            scrollView.setAlpha(1f);
            addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                           ViewGroup.LayoutParams.MATCH_PARENT));
            stickersLayout = new StickersLayout(this.context, null);
            // This start padding is view padding; StickersLayout places its items from its own
            // leftPadding field instead.
            stickersLayout.setPaddingRelative(padding, 0, 0, 0);
            scrollView.addView(stickersLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * Selected sticker id from the row, or "0" when the row was never built, which matches the
     * row's own value for no selection.
     */
    public String getSelectedId() {
        if (null != stickersLayout) {
            return stickersLayout.getSelected();
        }

        return "0";
    }

    /**
     * Horizontal scroll offset of the strip in pixels, or 0 when there is no scroll view.
     */
    public float getStickerScrollX() {
        if (null != scrollView) {
            return scrollView.getScrollX();
        }
        return 0;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The scroll view fills this view's full measured size, which can be taller than the
        // rowHeight it was measured with.
        scrollView.layout(0, 0, width, height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = Math.max(getSuggestedMinimumWidth(), widthSize);
        int height = Math.max(getSuggestedMinimumHeight(), heightSize);

        int itemHeight = rowHeight;
        int scrollViewWidthSpec = View.MeasureSpec.makeMeasureSpec(width, widthMode);
        int scrollViewHeightSpec = View.MeasureSpec.makeMeasureSpec(itemHeight, heightMode);
        measureChild(scrollView, scrollViewWidthSpec, scrollViewHeightSpec);

        // the inner layout may grow wider than the scroll view
        int layoutWidthSpec = View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        int layoutHeightSpec = View.MeasureSpec.makeMeasureSpec(itemHeight, heightMode);
        // This width mode is never EXACTLY, so StickersLayout adds its leftPadding to its width;
        // its height follows rowHeight in this view's height mode.
        measureChild(stickersLayout, layoutWidthSpec, layoutHeightSpec);

        // Under EXACTLY the parent's sizes are used; otherwise the spec sizes raised to the
        // suggested minimums are used, so rowHeight does not set this view's own height.
        int finalWidth = MeasureSpec.EXACTLY != widthMode ? width : widthSize;

        int finalHeight = MeasureSpec.EXACTLY != heightMode ? height : heightSize;

        setMeasuredDimension(finalWidth, finalHeight);
    }

    public void setStickersList(List<StickerBean> gridSet) {

        stickersLayout.setStickersList(gridSet);
    }

    public void setGridChildViewVisibility(int visibility) {
        stickersLayout.setGridChildViewVisibility(visibility);
    }

    public void setOnClickStickersItemListener(StickersLayout.OnClickItemListener listener) {
        stickersLayout.setOnClickItemListener(listener);
    }

    public void setSelectedView(String id) {
        stickersLayout.setSelected(id);
    }
}
