/*
 * Builds the gift-sending guide overlay on MaskViewProcessor. getMaskView creates an anonymous
 * GiftSendGuideView that draws through drawMaskHoles and computes bounds for every entry of
 * mMaskTargetMap on layout. It places the guide child directly above the target labeled
 * tag_room_gift_send. Only that target reacts to a motionless tap, while other targets just get a
 * fixed size of 16. Outcomes reach the GuideStatusListener, and guide-view events go to a
 * GiftSendMaskCallback built around this view.
 */
package com.app.audio.room.max.presenter.guide.giftsend

import android.content.Context
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.audio.room.guide.giftsend.GiftSendMaskCallback
import com.app.view.mask.MaskViewProcessor
import com.ralviria.recordlib.service.util.LogHelper
import kotlin.math.abs

class GiftSendMaskView(context: Context) : MaskViewProcessor(context, null) {

    /**
     * Returns dp times density plus 0.5; 1dp at density 2.0 is 2.5px, the inset applied to each
     * edge in the hit test.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density + 0.5f
    }

    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * A plain public field for Java callers; setGuideStatusListener writes the same field.
     */
    @JvmField
    var guideStatusListener: GuideStatusListener? = null

    /**
     * Every hide is followed by onTargetClicked, so a tap on the send target yields
     * onClickCompleted and then onTargetClicked.
     */
    override fun hide() {
        super.hide()
        guideStatusListener?.onTargetClicked()
    }

    /**
     * Rebuilds the guide view on each call and stores it in guideView before returning it.
     */
    override fun getMaskView(): View {
        guideView = object : GiftSendGuideView(context) {
            var childView: View? = null
            var targetLeft = 0f
            var targetTop = 0f
            var targetRight = 0f
            var targetBottom = 0f

            override fun draw(canvas: Canvas) {
                drawMaskHoles(canvas) {
                    super.draw(canvas)
                }
            }

            override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
                super.onLayout(changed, left, top, right, bottom)
                childView = getGuideView()
                // mMaskTargetMap must be non-null or the !! throws.
                for (maskTarget in mMaskTargetMap!!) {
                    // Bounds take index and offset as left and top, color and flags as width and
                    // height, and are computed for every target, labeled or not.
                    targetLeft = maskTarget.index.toFloat()
                    targetTop = maskTarget.offset.toFloat()
                    targetRight = targetLeft + maskTarget.color
                    targetBottom = targetTop + maskTarget.flags
                    maskTarget.bounds = RectF(
                        targetLeft,
                        targetTop,
                        targetRight,
                        targetBottom
                    )
                    if (maskTarget.label == "tag_room_gift_send") {
                        // For the send target, size is half its height and the guide child is
                        // shifted so its bottom sits at the target's top: top 400 and measured
                        // height 300 give translationY 100. A missing child skips only the
                        // positioning.
                        maskTarget.size = maskTarget.flags / 2

                        if (childView == null) continue
                        childView!!.translationX = 0f
                        childView!!.translationY =
                            maskTarget.bounds!!.top.toFloat() - (childView)!!.measuredHeight
                    } else {
                        // Any other label gets size 16 and does not move the guide child.
                        maskTarget.size = 16
                    }
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouchEvent(event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.x
                    touchDownY = event.y
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // Only a release without any movement counts as a tap
                    val touchSlop = 0
                    // A slop of 0 requires the release at exactly the press coordinates; this
                    // check uses view-relative x and y, while the hit test uses screen rawX and
                    // rawY.
                    if (abs((touchDownX - event.x)) <= touchSlop && abs(
                            (touchDownY - event.y)
                        ) <= touchSlop
                    ) {
                        for (maskTarget in mMaskTargetMap!!) {
                            // Only the labeled target with bounds is hit-tested; there is no
                            // break, so each matching labeled target fires.
                            if (maskTarget.label == "tag_room_gift_send" && maskTarget.bounds != null) {
                                val x = event.rawX
                                val y = event.rawY
                                // Edges are inset by 1dp and compared strictly; bottom 520 at
                                // density 2.0 means y must be below 517.5.
                                val leftMargin: Float =
                                    maskTarget.bounds!!.left.toFloat() + (this@GiftSendMaskView).dpToPx(
                                        1f
                                    )
                                val topMargin: Float =
                                    maskTarget.bounds!!.top.toFloat() + (this@GiftSendMaskView).dpToPx(
                                        1f
                                    )
                                val rightMargin: Float =
                                    maskTarget.bounds!!.right.toFloat() - (this@GiftSendMaskView).dpToPx(
                                        1f
                                    )
                                val bottomMargin: Float =
                                    maskTarget.bounds!!.bottom.toFloat() - (this@GiftSendMaskView).dpToPx(
                                        1f
                                    )
                                if (y > topMargin && y < bottomMargin && x > leftMargin && x < rightMargin) {
                                    guideStatusListener?.onClickCompleted()
                                    // Logs the tap with a null tag before hiding.
                                    LogHelper.d(null, "点击了透明引导块")
                                    this@GiftSendMaskView.hide()
                                }
                            }
                        }
                    }
                }
                // Always consumes the event, so the overlay blocks touches to the views
                // underneath, even outside the target.
                return true
            }
        }
        // Guide-view callbacks are handed to GiftSendMaskCallback, which is given this mask view.
        guideView?.setGiftSendGuideListener(GiftSendMaskCallback(this))
        return guideView!!
    }

    /**
     * Latest guide view built by getMaskView; null before the first call.
     */
    private var guideView: GiftSendGuideView? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setGuideStatusListener(guideStatusListener: GuideStatusListener) {
        this.guideStatusListener = guideStatusListener
    }

    interface GuideStatusListener {
        fun onTargetClicked()
        fun onClickCompleted()
        fun onGuideCanceled()
    }
}
