/*
 * Base view for overlays that cover the screen and cut see-through holes over target views.
 * Subclasses supply the mask view. drawMaskHoles opens an offscreen layer, lets the caller draw
 * the backdrop, then clears a rounded rectangle at each recorded target's bounds before restoring,
 * so the cleared pixels show what lies beneath. hide removes maskView from container.
 */
package com.app.view.mask

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.ralviria.recordlib.service.util.LogHelper
import app.ui.state.ViewLayoutState

abstract class MaskViewProcessor : View, ViewTreeObserver.OnGlobalLayoutListener {
    var mActivity: Activity? = null
    var mMaskTargetMap: List<ViewLayoutState>? = ArrayList<ViewLayoutState>()      // 记录下来需要镂空的区域
    var mTargetTagMap: Map<String, Boolean>? = null
    @JvmField
    var container: FrameLayout? = null
    @JvmField
    var maskView: View? = null
    var mIsShow: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun getMaskView(): View

    fun drawMaskHoles(canvas: Canvas?, block: (() -> Unit)?) {
        if (canvas == null)
            return
        // A separate layer is needed because CLEAR erases to transparent within that layer; drawn
        // straight onto the canvas, it would also erase what was drawn there before.
        canvas.saveLayer(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            null,
            Canvas.ALL_SAVE_FLAG
        )
        // The backdrop must be drawn by block before the holes, since CLEAR only removes pixels
        // already in the layer.
        block?.invoke()
        // Throws if mMaskTargetMap was set to null; targets whose bounds are null are skipped.
        mMaskTargetMap!!.forEach { targetViewLayout ->
            targetViewLayout.bounds?.let {
                val path = Path()
                // The corner radius comes from size, used for both x and y; for example, size 8
                // gives 8-pixel rounded corners.
                path.addRoundRect(it, targetViewLayout.size.toFloat(), targetViewLayout.size.toFloat(), Path.Direction.CW)
                // 镂空
                val paint = Paint()
                paint.color = Color.parseColor("#FFFFFF")
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint.xfermode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR)
                canvas.drawPath(path, paint)
            }
        }
        canvas.restore()
    }

    override fun onGlobalLayout() {
    }

    /**
     * When container is null, nothing changes, mIsShow included.
     */
    open fun hide() {
        container?.let {
            it.removeView(maskView)
            LogHelper.d("GiftSendMaskView", "hide（）")
            mIsShow = false
        }
    }

    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform has no such dimension resource.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
