/*
 * Image view that checks its bitmap before each draw, so a recycled or unsuitable bitmap fails
 * with an exception naming this view and its ancestors. onDraw inspects only BitmapDrawable
 * content and hands the bitmap to checkBitmap. checkBitmap either throws or, for a recycled bitmap
 * on Android 8.1, quietly skips the frame. getThisIDAndName and getParentInfo build the id,
 * resource name and class text in those messages, and skipChecks turns the whole check off.
 */
package com.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class BaseImageView extends AppCompatImageView {

    public boolean skipChecks = false;

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTAG() {
        return "BaseImageView";
    }

    /**
     * Picks the ancestor deep + 1 levels up, where 0 is the direct parent and 6 the seventh. Any
     * other deep leaves viewParent null and returns "-1/null/null".
     */
    public String getParentInfo(int deep) {
        String result = "";
        int layerID = -1;
        ViewParent viewParent = null;
        switch (deep) {
            case 0:
                viewParent = this.getParent();
                break;
            case 1:
                viewParent = this.getParent().getParent();
                break;
            case 2:
                viewParent = this.getParent().getParent().getParent();
                break;
            case 3:
                viewParent = this.getParent().getParent().getParent().getParent();
                break;
            case 4:
                viewParent = this.getParent().getParent().getParent().getParent().getParent();
                break;
            case 5:
                viewParent = this.getParent().getParent().getParent().getParent().getParent().getParent();
                break;
            case 6:
                viewParent = this.getParent().getParent().getParent().getParent().getParent().getParent().getParent();
                break;
            default:
                break;
        }
        String resName = "null";
        String className = "null";
        // A parent that is not a ViewGroup, such as the view root above the top view, keeps the
        // default "-1/null/null". A FrameLayout with no id returns "-1/null/FrameLayout".
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            layerID = viewGroup.getId();
            className = viewGroup.getClass().getSimpleName();
            // Ids of zero or below have no resource entry, so the lookup is skipped. A failed
            // lookup prints the trace and keeps "null".
            if (layerID > 0) {
                try {
                    resName = getContext().getResources().getResourceEntryName(layerID);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        result = layerID + "/" + resName + "/" + className;
        return result;
    }

    public String getThisIDAndName() {
        String thisName = "null";
        int thisId = getId();
        try {
            // The lookup runs even when the view has no id, so such a view prints a trace and
            // returns "-1/null".
            thisName = getContext().getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return thisId + "/" + thisName;
    }

    /**
     * Returns true to draw and false to skip the frame, and throws for the two bitmap states it
     * rejects. Each message lists this view and five levels of ancestors.
     */
    public boolean checkBitmap(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            // On Android 8.1 (API 27) a recycled bitmap is skipped instead of thrown.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                throw new RuntimeException("Canvas: trying to use a recycled bitmap " +
                        " {this ID:" + getThisIDAndName() + "}" +
                        " {OneParent ID:" + getParentInfo(0) + "}" +
                        " {TwoParent ID:" + getParentInfo(1) + "}" +
                        " {ThreeParent ID:" + getParentInfo(2) + "}" +
                        " {FourParent ID:" + getParentInfo(3) + "}" +
                        " {FiveParent ID:" + getParentInfo(4) + "}"
                );
            } else {
                return false;
            }

        } else if (!bitmap.isPremultiplied() && bitmap.getConfig() ==
                Bitmap.Config.ARGB_8888 && bitmap.hasAlpha()) {
            // Reached only for an ARGB_8888 bitmap with alpha that is not premultiplied; opaque
            // bitmaps and other configs pass.
            throw new RuntimeException("Canvas: trying to use a non-premultiplied bitmap " +
                    " {this ID:" + getThisIDAndName() + "}" +
                    " {OneParent ID:" + getParentInfo(0) + "}" +
                    " {TwoParent ID:" + getParentInfo(1) + "}" +
                    " {ThreeParent ID:" + getParentInfo(2) + "}" +
                    " {FourParent ID:" + getParentInfo(3) + "}" +
                    " {FiveParent ID:" + getParentInfo(4) + "}");
        }
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (skipChecks) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        // A missing drawable, a non-bitmap drawable or a BitmapDrawable without a bitmap is drawn
        // by the superclass unchecked.
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null) {
                super.onDraw(canvas);
                return;
            }
            // A false result skips super.onDraw, so nothing is drawn for this frame.
            if (!checkBitmap(bitmap)) {
                return;
            }
        }
        super.onDraw(canvas);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
