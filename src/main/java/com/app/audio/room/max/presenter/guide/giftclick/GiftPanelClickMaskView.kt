/*
 * Builds a full-screen guide overlay for the gift panel on top of MaskViewProcessor. getMaskView
 * creates an anonymous GiftClickGuideView that draws through drawMaskHoles. During layout it turns
 * each entry of mMaskTargetMap into a bounds rectangle and positions the guide child against it. A
 * motionless tap inside any of those rectangles then counts as clicking the target. Taps, the
 * guide's button and its close action all report to the one GuideStatusListener, and layout must
 * run before a tap can match, since targets without bounds are skipped.
 */
package com.app.audio.room.max.presenter.guide.giftclick

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.app.view.mask.MaskViewProcessor
import kotlin.math.abs

class GiftPanelClickMaskView(context: Context) : MaskViewProcessor(context, null) {

    /**
     * Converts dp to pixels and adds 0.5; at density 3.0, 1dp gives 3.5px, the inset used around
     * each target.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density + 0.5f
    }

    /**
     * Position of the last ACTION_DOWN in view coordinates, compared at ACTION_UP to reject drags.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var guideStatusListener: GuideStatusListener? = null

    /**
     * Every hide is followed by onTargetClicked, so after a tap on a target the listener sees
     * onClickCompleted and then onTargetClicked.
     */
    override fun hide() {
        super.hide()
        guideStatusListener?.onTargetClicked()
    }

    /**
     * Each call creates a new guide view, replaces giftClickGuideView and attaches a fresh
     * listener before returning that view.
     */
    override fun getMaskView(): View {
        giftClickGuideView = object : GiftClickGuideView(context) {
            var childView: View? = null
            var rectF: RectF? = null
            var targetLeft = 0f
            var targetTop = 0f
            var targetRight = 0f
            var targetBottom = 0f

            // Drawing is routed through drawMaskHoles, with the normal view drawing passed in as
            // the block to run.
            override fun draw(canvas: Canvas) {
                drawMaskHoles(canvas) {
                    super.draw(canvas)
                }
            }

            override fun onLayout(
                changed: Boolean,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int
            ) {
                super.onLayout(changed, left, top, right, bottom)
                childView = getGuideView()
                // mMaskTargetMap must be non-null here or the !! throws.
                for (maskTarget in mMaskTargetMap!!) {
                    // index and offset are used as left and top, color and flags as width and
                    // height; values 100, 400, 200, 120 give RectF(100, 400, 300, 520).
                    targetLeft = (maskTarget.index).toFloat()
                    targetTop = maskTarget.offset.toFloat()
                    targetRight = targetLeft + maskTarget.color
                    targetBottom = targetTop + maskTarget.flags
                    maskTarget.bounds = RectF(
                        targetLeft,
                        targetTop,
                        targetRight,
                        targetBottom
                    )

                    // size is set to half the target height, 60 for a height of 120; bounds and
                    // size are stored even when there is no guide child to move.
                    maskTarget.size = maskTarget.flags / 2
                    if (childView == null) continue
                    // The guide child is moved so its bottom lines up with the target's bottom:
                    // top 400, measured height 300 and target height 120 give translationY 220.
                    // With several targets, the last one sets the final position.
                    childView!!.translationX = 0f
                    childView!!.translationY = (
                        maskTarget.bounds!!.top -
                            (childView)!!.measuredHeight +
                            (maskTarget.flags).toFloat()
                        )
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouchEvent(event: MotionEvent): Boolean {
                // The movement check uses view-relative x and y, while the hit test below uses
                // screen rawX and rawY against the layout bounds.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.x
                    touchDownY = event.y
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // Only a release without any movement counts as a tap
                    val touchSlop = 0
                    // With a slop of 0, the release must land on exactly the same coordinates as
                    // the press.
                    if (abs(
                            (touchDownX -
                                event.x)
                        ) <= touchSlop &&
                        abs(
                            (touchDownY - event.y)
                        ) <= touchSlop
                    ) {
                        // There is no break, so every target whose inset rectangle holds the point
                        // calls onClickCompleted and hide.
                        for (maskTarget in mMaskTargetMap!!) {
                            if (maskTarget.bounds == null) {
                                continue
                            }
                            val x = event.rawX
                            val y = event.rawY
                            // Each edge is pulled 1dp inward and the comparisons are strict; with
                            // left 100 at density 2.0, the tap x must exceed 102.5.
                            val leftMargin: Float =
                                maskTarget.bounds!!.left +
                                    dpToPx(1f)
                            val topMargin: Float = maskTarget.bounds!!.top.toFloat() +
                                    dpToPx(1f)
                            val rightMargin: Float = maskTarget.bounds!!.right.toFloat() -
                                    dpToPx(1f)
                            val bottomMargin: Float =
                                maskTarget.bounds!!.bottom.toFloat() -
                                        dpToPx(1f)

                            if (y > topMargin && y < bottomMargin &&
                                x > leftMargin && x < rightMargin
                            ) {
                                guideStatusListener?.onClickCompleted()
                                this@GiftPanelClickMaskView.hide()
                            }
                        }
                    }
                }
                // Returning true consumes every event, so touches never pass through the overlay
                // to the views beneath, even outside any target.
                return true
            }
        }
        // The guide's gift button counts as completing the click; the close action only reports
        // onGuideCanceled and does not hide anything here.
        giftClickGuideView?.setGiftClickGuideListener(object :
            GiftClickGuideView.GiftClickGuideListener {
            override fun onGiftButtonClick() {
                guideStatusListener?.onClickCompleted()
                hide()
            }

            override fun onCloseClick() {
                guideStatusListener?.onGuideCanceled()
            }

        })
        return giftClickGuideView!!
    }

    /**
     * Holds the most recently built guide view; null until getMaskView runs.
     */
    private var giftClickGuideView: GiftClickGuideView? = null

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
