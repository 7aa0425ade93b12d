/*
 * Drives one bubble view through three phases, keyed on the animator's float value read as elapsed
 * time. From 0 to 1000 the bubble grows and rises, from 1000 to 2600 it floats to a random point
 * while shrinking back, and after 2600 it drifts sideways and fades. Each phase computes its start
 * and end points once and stores them in the shared owner, with a field value of zero meaning not
 * yet computed. The view's tag must be a non-null Boolean: true brings the view to the front and
 * uses alpha 0.8 instead of 0.4.
 */
package app.view.anim;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.Objects;

import app.util.RandomUtils;

public class BubbleAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BubbleAnimator owner;
    public final View view;
    public final int index;

    public BubbleAnimUpdateListener(BubbleAnimator object, View view, int i) {
        this.owner = object;
        this.view = view;
        this.index = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, otherwise this cast throws.
        float currentPlayTime = (float) animation.getAnimatedValue();

        IntEvaluator intEvaluator = new IntEvaluator();

        if ((boolean) view.getTag()) {
            view.bringToFront();
        }

        /** 첫 번째 단계 (0-1000) : 버블을 확대하며 위로 이동 */
        if (currentPlayTime >= 0 && currentPlayTime < 1000f) {
            Objects.requireNonNull(owner);
            // The scale is the value divided by 500, then clamped for size only: at 250 the scale
            // is 0.5, and from 600 on it is held at 1.2.
            float scale = currentPlayTime / 500f;
            double scaleValue = scale;
            if (scaleValue < 0.1) {
                view.setScaleX(0.1f);
                view.setScaleY(0.1f);
            } else if (scaleValue > 0.1 && scaleValue < 1.2) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else {
                view.setScaleX(1.2f);
                view.setScaleY(1.2f);
            }
            if ((boolean) view.getTag()) {
                view.setAlpha(0.8f);
            } else {
                view.setAlpha(0.4f);
            }
            // Only the bubble at index 9 also slides left. shiftDeltaX is -80, so at value 600
            // (scale 1.2) x is startX - 48, and near 1000 (scale about 2) it is almost startX -
            // 80.
            if (index == 9) {
                if (owner.startX == 0) {
                    int x = (int) view.getX();
                    owner.startX = x;
                    owner.shiftDeltaX = (owner.shiftedX = (int) (x + -80f)) - x;
                }
                float startX = owner.startX;
                view.setX(owner.shiftDeltaX * scale / 2f + startX);
            }
            // The start is recorded on the first frame. For y = 700, riseEndY is 600 and
            // riseDistance is 50, so at scale 2 the view sits at 600, exactly where phase two
            // begins.
            if (owner.startY == 0) {
                int y = (int) view.getY();
                owner.startY = y;
                owner.riseEndY = y * 6 / 7;
                owner.riseDistance = y / 7 / 2;
            }
            view.setY(owner.startY - scale * owner.riseDistance);
        }

        /** 두 번째 단계 (1000-2600) : 버블을 임의의 위치로 이동하며 크기를 되돌림 */
        if (currentPlayTime > 1000f && currentPlayTime < 2600f) {
            // Parity of the random offset picks the direction: an even offset moves right and an
            // odd one moves left. The end Y is 4/7 of the start, minus a random amount.
            if (owner.floatStartX == 0) {
                owner.floatStartX = (int) view.getX();
                owner.floatStartY = owner.riseEndY;
                float offsetX = RandomUtils.randomInt(65) + 45;
                boolean toRight;
                if (offsetX % 2f == 0f) {
                    toRight = true;
                } else {
                    toRight = false;
                }
                owner.floatToRight = toRight;
                owner.floatEndX = (int) (toRight ? owner.floatStartX + offsetX : owner.floatStartX - offsetX);
                int endY = owner.floatEndY = owner.floatStartY * 4 / 7 - RandomUtils.randomInt(41);
                owner.floatDeltaX = owner.floatEndX - owner.floatStartX;
                owner.floatDeltaY = endY - owner.floatStartY;
            }
            if (currentPlayTime < 1600f) {
                // The scale falls linearly from 1.2 at 1000, because (600 × 0.000333) + 1 is about
                // 1.2, to 1.0 at 1600, and stays at 1.0 until 2600.
                float scale = (float) ((1600f - currentPlayTime) * 0.0003333333333333334 + 1.0);
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
            if ((boolean) view.getTag()) {
                view.setAlpha(0.8f);
            } else {
                view.setAlpha(0.4f);
            }
            // progress runs from 0 to 1 over the 1600-unit phase, so X and Y move in a straight
            // line from the float start to the float end.
            float progress = (currentPlayTime - 1000f) / 1600f;
            float startY = owner.floatStartY;
            view.setY(owner.floatDeltaY * progress + startY);
            float startX = owner.floatStartX;
            view.setX(owner.floatDeltaX * progress + startX);
        }

        /** 세 번째 단계 (2600 이후) : 버블을 옆으로 흘려보내며 사라지게 함 */
        if (currentPlayTime > 2600f) {
            // The drift is picked once. A random offset of 60 or more becomes positive if it is
            // even and negative if it is odd, and the upward drift adds floatEndY / 7.
            if (owner.driftDeltaX == 0) {
                int offsetX = RandomUtils.randomInt(61) + 60;
                owner.driftDeltaX = offsetX;
                boolean toRight;
                if (offsetX % 2 == 0) {
                    toRight = true;
                } else {
                    toRight = false;
                }
                owner.driftToRight = toRight;
                owner.driftDeltaX = toRight ? offsetX * 1 : offsetX * -1;
                int baseRise = owner.floatEndY / 7;
                owner.driftDeltaY = RandomUtils.randomInt(61) + baseRise;
            }
            // Over 400 units the view moves from the float end by the drift amounts and its alpha
            // falls to zero, which it reaches at 3000.
            float progress = (currentPlayTime - 2600f) / 400f;
            float startX = owner.floatEndX;
            view.setX(owner.driftDeltaX * progress + startX);
            view.setY(owner.floatEndY - owner.driftDeltaY * progress);
            if ((boolean) view.getTag()) {
                view.setAlpha(0.8f - progress * 0.8f);
            } else {
                view.setAlpha(0.4f - progress * 0.4f);
            }
        }
    }
}
