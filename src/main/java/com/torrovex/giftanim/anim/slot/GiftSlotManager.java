/*
 * Drives slot-style gift animations one at a time. When canPlay allows, playAnim raises running2
 * and posts a GiftSlotUpdater for the gift to the inherited handler. release clears running2,
 * removes the slot views, may dismiss the host's gift dialog and calls notifyLoop so the loop can
 * move on. Item views are inflated hidden into slotContainer, and three builders return
 * AnimatorSets whose scale, translation and visibility steps are timed in multiples of
 * baseDuration; their start listeners call bindGift to fill in icon and combo text and placeSlot
 * to set margins from a start Rect. startAndRelease starts a built set and calls release when it
 * ends or is cancelled.
 */
package com.torrovex.giftanim.anim.slot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.app.BloodEyeApplication;
import com.app.view.FrescoImageWarpper;
import com.torrovex.giftanim.BaseGiftAnimManager;
import com.torrovex.giftanim.view.StrokeTextView;
import com.torrovex.video.chat.R;

import app.core.base.util.DensityUtil;
import app.context.AppContext;
import app.gift.slot.GiftSlotListener;
import app.gift.slot.GiftSlotHost;
import app.gift.slot.GiftSlotUpdater;
import app.gift.model2.GiftShowItemBean;
import app.core.audio.room.chat.gift.panel.dialog.GiftDialog;
import app.gift.ui.GiftAnimationView;
import app.common.helper.CommonHelper;
import app.view.bounds.RectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GiftSlotManager extends BaseGiftAnimManager {

    /**
     * Bundles the constructor inputs; lifecycle and host may be null, since the constructor and
     * getContainer check them, while listener is later cast to GiftAnimationView in isAcceptable.
     */
    public static class SlotParams {
        public Activity activity;
        public ViewGroup container;
        public String videoId;
        public Lifecycle lifecycle;
        public GiftSlotListener listener;
        public GiftSlotHost host;
    }

    public LayoutInflater inflater;
    public FrameLayout slotContainer;
    public GiftSlotListener checker;
    public GiftSlotHost host;

    /**
     * Together with running2 this gates playAnim through canPlay; while it is true every new gift
     * is ignored.
     */
    public boolean locked = false;
    public boolean hidden = false;
    /**
     * Time unit in milliseconds for every animator here; each delay and duration is a fraction or
     * multiple of it, so changing it rescales all three builders together.
     */
    public int baseDuration = 200;
    /**
     * Width and height of every inflated slot item, also used to centre views in placeSlot and to
     * offset the flight end points.
     */
    public int slotSize = RectUtils.ICON_SIZE;
    /**
     * Set by playAnim before posting an update and cleared by release, so at most one slot
     * animation runs between those calls.
     */
    public boolean running2 = false;

    /**
     * Copies the params into inherited fields and starts the loop thread. slotContainer is not
     * assigned here, yet createItemView, release and placeSlot dereference it, so it has to be set
     * before any of them runs.
     */
    public GiftSlotManager(SlotParams slotParams) {
        activity = slotParams.activity;
        lifecycle = slotParams.lifecycle;
        container = slotParams.container;
        videoId = slotParams.videoId;
        checker = slotParams.listener;
        host = slotParams.host;

        // Registering this manager as an observer ties it to the lifecycle's events; a null
        // lifecycle simply skips that.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }

        inflater = LayoutInflater.from(activity);
        startLoopThread();
    }

    @Override
    public boolean canPlay() {
        return !running2 && !locked;
    }

    /**
     * Gifts arriving while canPlay is false are dropped here, not queued; running2 is raised
     * before posting so a second call before the update runs is rejected as well.
     */
    @Override
    public void playAnim(@NonNull final GiftShowItemBean info) {
        if (canPlay()) {
            running2 = true;
            handler.post(new GiftSlotUpdater(this, info));
        }
    }

    // Inflates a hidden slot item; the first item also gets a scale-up animation.
    public final ViewGroup createItemView(Rect pos, boolean isFirst) {
        // Inflating with a null root leaves the view without layout params; addView then gives it
        // FrameLayout defaults, which is what makes the cast to FrameLayout.LayoutParams work, and
        // width and height are overwritten on that object afterwards.
        RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.nine_gift_item_layout, null);
        slotContainer.addView(itemView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemView.getLayoutParams();
        params.width = params.height = slotSize;

        // Clipping is turned off because the animators scale items up to twice their size, which
        // would otherwise be cut at the slot bounds.
        slotContainer.setClipChildren(false);
        slotContainer.setClipToPadding(false);

        // The scale-up uses the animator's default duration rather than baseDuration and runs
        // while the item is GONE, so it only leaves the item at double size for when it is shown.
        if (isFirst) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator x1 = ObjectAnimator.ofFloat(itemView, View.SCALE_X, 1, 2);
            ObjectAnimator y1 = ObjectAnimator.ofFloat(itemView, View.SCALE_Y, 1, 2);
            animatorSet.playTogether(x1, y1);
            animatorSet.start();
        }
        // Items stay GONE until bindGift makes them VISIBLE.
        itemView.setVisibility(View.GONE);
        return itemView;
    }

    public final void release() {
        running2 = false;
        slotContainer.removeAllViews();
        // The dialog is dismissed only when the host reports it showing and the queue is empty, so
        // a waiting gift keeps it open; host is cast to GiftAnimationView, so it has to be one.
        if (host != null && ((GiftAnimationView) host).isDialogShowing() && queue.size() <= 0) {
            GiftDialog dialog = ((GiftAnimationView) host).giftHelper;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        notifyLoop();
    }

    /**
     * Builds the set for a single slot; with baseDuration 200 the view shrinks from scale 2 to 1
     * between 500 and 800 ms and from 0.7 to 0.1 between 1200 and 1400 ms. With a target and
     * showCombo it also moves from init toward target between 500 and 900 ms; otherwise the view
     * is made INVISIBLE as the first shrink starts. The caller starts the set.
     */
    public final AnimatorSet buildSimpleAnimator(final GiftShowItemBean gift, final Rect init, Rect target, final View giftView, final boolean showCombo) {

        AnimatorSet set = new AnimatorSet();
        LinearInterpolator li = new LinearInterpolator();

        final ObjectAnimator gx1 = ObjectAnimator.ofFloat(giftView, View.SCALE_X, 2, 1);
        final ObjectAnimator gy1 = ObjectAnimator.ofFloat(giftView, View.SCALE_Y, 2, 1);

        ObjectAnimator gx2 = ObjectAnimator.ofFloat(giftView, View.SCALE_X, 0.7f, 0.5f, 0.1f);
        ObjectAnimator gy2 = ObjectAnimator.ofFloat(giftView, View.SCALE_Y, 0.7f, 0.5f, 0.1f);

        gx1.setStartDelay(baseDuration * 5 / 2);
        gy1.setStartDelay(baseDuration * 5 / 2);
        gx1.setDuration(baseDuration * 3 / 2);
        gy1.setDuration(baseDuration * 3 / 2);

        gx2.setInterpolator(li);
        gy2.setInterpolator(li);
        // Without a target nothing binds or positions the view; it is hidden as the 2-to-1 shrink
        // begins and only the scale animators run.
        if (target == null) {
            gx1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (giftView != null) {
                        giftView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // An interpolator set on the AnimatorSet is passed to its child animators, so every
            // step here runs linearly.
            set.setInterpolator(li);
            gx2.setStartDelay(baseDuration * 6);
            gy2.setStartDelay(baseDuration * 6);

            gx2.setDuration(baseDuration);
            gy2.setDuration(baseDuration);
            set.playTogether(gx1, gy1, gx2, gy2);
        } else {
            // The horizontal end point adds a third of slotSize and 3dp to the gap between the two
            // left edges; with init.left 100, target.left 400 and a slotSize of 60 the offset is
            // 300 + 20 + 3dp.
            ObjectAnimator anmX1 = ObjectAnimator.ofFloat(giftView, View.TRANSLATION_X, 0, target.left - init.left + slotSize / 3 + DensityUtil.dipToPx(3));
            ObjectAnimator anmY1 = ObjectAnimator.ofFloat(giftView, View.TRANSLATION_Y, 0, target.top - init.top);

            // The Y animator carries the binding: when its delayed start fires, icon and combo
            // text are filled in and the view is moved to init, and when it ends the combo badge
            // is shown for batches above one.
            anmY1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    bindGift(GiftSlotManager.this, giftView, gift);
                    placeSlot(GiftSlotManager.this, giftView, init);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (gift.batchCount > 1 && showCombo) {
                        giftView.findViewById(R.id.hitView).setVisibility(View.VISIBLE);
                    }
                }
            });

            anmY1.setStartDelay(baseDuration * 5 / 2);
            anmY1.setDuration(baseDuration * 2);
            anmX1.setStartDelay(baseDuration * 5 / 2);
            anmX1.setDuration(baseDuration * 2);
            set.setInterpolator(li);

            // Only the showCombo case adds the translations to the set; the else branch plays just
            // the scale animators, so anmY1 and its bind listener do not run there.
            if (showCombo) {
                gx2.setStartDelay(baseDuration * 6);
                gy2.setStartDelay(baseDuration * 6);
                gx2.setDuration(baseDuration);
                gy2.setDuration(baseDuration);
                set.playTogether(anmX1, anmY1, gx1, gy1, gx2, gy2);
            } else {
                gx1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (giftView != null) {
                            giftView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                gx2.setStartDelay(baseDuration * 6);
                gy2.setStartDelay(baseDuration * 6);
                gx2.setDuration(baseDuration);
                gy2.setDuration(baseDuration);
                set.playTogether(gx1, gy1, gx2, gy2);
            }
        }
        return set;
    }

    /**
     * Returns the view whose layout direction placeSlot checks: the constructor's container when
     * there is no host, otherwise the content view of the host's gift dialog after initGiftHelper
     * runs, or null if that dialog is still absent.
     */
    public final ViewGroup getContainer() {
        if(host == null) {
            return container;
        }
        else {
            GiftAnimationView animationView = (GiftAnimationView) host;
            animationView.initGiftHelper();
            GiftDialog dialog = animationView.giftHelper;
            if(dialog != null) {
                return dialog.contentView;
            }
            else {
                return null;
            }
        }
    }

    /**
     * Like buildSimpleAnimator but opens with a grow step: from 0 to 400 ms the view scales 0.7 to
     * 2 while being bound and placed at init, shrinks from 2 to 1 between 900 and 1200 ms, then
     * closes from 0.7 to 0.1. With a target and showCombo it also slides toward target between 900
     * and 1300 ms and closes over 1600 to 1800 ms; otherwise it closes over 1200 to 1300 ms.
     */
    public final AnimatorSet buildFullAnimator(final GiftShowItemBean gift, final Rect init, Rect target, final View giftView, final boolean showCombo) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator moveOutX = ObjectAnimator.ofFloat(giftView, View.SCALE_X, 0.7f, 1, 2);
        moveOutX.setDuration(baseDuration * 2);
        ObjectAnimator moveOutY = ObjectAnimator.ofFloat(giftView, View.SCALE_Y, 0.7f, 1, 2);
        moveOutY.setDuration(baseDuration * 2);
        // Binding sits on the first scale step rather than on a translation, so it happens whether
        // or not a target exists.
        moveOutX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                bindGift(GiftSlotManager.this, giftView, gift);
                placeSlot(GiftSlotManager.this, giftView, init);
            }
        });

        ObjectAnimator openX = ObjectAnimator.ofFloat(giftView, View.SCALE_X, 2, 1);
        ObjectAnimator openY = ObjectAnimator.ofFloat(giftView, View.SCALE_Y, 2, 1);
        openX.setStartDelay(baseDuration * 9 / 2);
        openX.setDuration(baseDuration * 3 / 2);
        openY.setStartDelay(baseDuration * 9 / 2);
        openY.setDuration(baseDuration * 3 / 2);

        ObjectAnimator closeX = ObjectAnimator.ofFloat(giftView, View.SCALE_X, 0.7f, 0.5f, 0.1f);
        ObjectAnimator closeY = ObjectAnimator.ofFloat(giftView, View.SCALE_Y, 0.7f, 0.5f, 0.1f);
        LinearInterpolator li = new LinearInterpolator();
        closeX.setInterpolator(li);
        closeY.setInterpolator(li);

        if (target == null) {
            // Listeners run in the order they were added, so this INVISIBLE comes after the
            // VISIBLE set by bindGift and the view stays hidden for the whole set.
            moveOutX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (giftView != null) {
                        giftView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            closeX.setDuration(baseDuration / 2);
            closeY.setDuration(baseDuration / 2);

            closeY.setStartDelay(baseDuration * 6);
            closeX.setStartDelay(baseDuration * 6);

            set.playTogether(moveOutX, moveOutY, openX, openY, closeX, closeY);
        } else {
            // Same horizontal end point as in buildSimpleAnimator: the gap between left edges plus
            // a third of slotSize plus 3dp.
            int d = target.left - init.left + slotSize / 3 + DensityUtil.dipToPx(3);
            ObjectAnimator anmX1 = ObjectAnimator.ofFloat(giftView, View.TRANSLATION_X, 0, d);
            ObjectAnimator anmY1 = ObjectAnimator.ofFloat(giftView, View.TRANSLATION_Y, 0, target.top - init.top);

            anmY1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (gift.batchCount > 1 && showCombo) {
                        giftView.findViewById(R.id.hitView).setVisibility(View.VISIBLE);
                    }
                }
            });
            anmY1.setStartDelay(baseDuration * 9 / 2);
            anmY1.setDuration(baseDuration * 2);
            anmX1.setStartDelay(baseDuration * 9 / 2);
            anmX1.setDuration(baseDuration * 2);
            set.setInterpolator(li);
            // With showCombo the close starts at 1600 ms, 300 ms after the slide ends, and lasts
            // 200 ms; the else branch drops the translations and hides the view from the first
            // step.
            if (showCombo) {
                closeX.setDuration(baseDuration);
                closeY.setDuration(baseDuration);
                closeY.setStartDelay(baseDuration * 8);
                closeX.setStartDelay(baseDuration * 8);
                set.playTogether(moveOutX, moveOutY, anmX1, anmY1, openX, openY, closeX, closeY);
            } else {
                moveOutX.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (giftView != null) {
                            giftView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                closeX.setDuration(baseDuration / 2);
                closeY.setDuration(baseDuration / 2);
                closeY.setStartDelay(baseDuration * 6);
                closeX.setStartDelay(baseDuration * 6);
                set.playTogether(moveOutX, moveOutY, openX, openY, closeX, closeY);
            }
        }
        return set;
    }

    /**
     * Falls back to RectUtils.getPopupRect() as the start when init is null; target is not
     * defaulted and buildFlyAnimator dereferences it, so it must be non-null.
     */
    public final AnimatorSet buildAnimatorOrDefault(final GiftShowItemBean gift, Rect init, Rect target, final View giftView, final boolean showCombo) {
        return buildFlyAnimator(gift, init == null ? RectUtils.getPopupRect() : init, target, giftView, showCombo);
    }

    /**
     * Flies a view from init toward target: with baseDuration 200 it grows from scale 0.5 to 2
     * over 0 to 600 ms, bound and placed at init as that starts, and travels between 200 and 600
     * ms while turning opaque. With showCombo a final shrink to 0.1 runs from 1500 to 1700 ms;
     * without it the view ends at scale 2.
     */
    public final AnimatorSet buildFlyAnimator(final GiftShowItemBean gift, final Rect init, Rect target, final View giftView, final boolean showCombo) {
        AnimatorSet set = new AnimatorSet();
        // A null init yields an empty set with no child animators, and the view's alpha is left
        // untouched.
        if (init == null) return set;

        giftView.setAlpha(0.0f);

        // X ends at the left-edge gap minus half of slotSize and Y 5dp above the top-edge gap;
        // init (100, 800) to target (400, 200) with a slotSize of 60 ends at 270 and -600 minus
        // 5dp.
        int dx = target.left - init.left;
        ObjectAnimator anmX1 = ObjectAnimator.ofFloat(giftView, View.TRANSLATION_X, 0, dx - slotSize / 2);
        anmX1.setDuration(baseDuration * 2);
        anmX1.setStartDelay(baseDuration);

        ObjectAnimator anmY1 = ObjectAnimator.ofFloat(giftView, View.TRANSLATION_Y, 0, target.top - init.top - DensityUtil.dipToPx(5));
        anmY1.setDuration(baseDuration * 2);
        anmY1.setStartDelay(baseDuration);

        set.setInterpolator(new LinearInterpolator());

        // The view stays transparent until the flight starts.
        anmX1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                onAnimationEnd(animation);
                if (giftView != null) {
                    giftView.setAlpha(1.0f);
                }
            }
        });

        final ObjectAnimator anmX2 = ObjectAnimator.ofFloat(giftView, View.SCALE_X, 0.5f, 0.7f, 1, 2);
        anmX2.setDuration(baseDuration * 3);
        ObjectAnimator anmY2 = ObjectAnimator.ofFloat(giftView, View.SCALE_Y, 0.5f, 0.7f, 1, 2);
        anmY2.setDuration(baseDuration * 3);

        anmX2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                bindGift(GiftSlotManager.this, giftView, gift);
                placeSlot(GiftSlotManager.this, giftView, init);
            }
        });

        // The repeated 2 holds the enlarged size for the first 50 ms of the 200 ms shrink, after
        // which it drops through 1 and 0.5 to 0.1 in 50 ms linear steps.
        ObjectAnimator anmX3 = ObjectAnimator.ofFloat(giftView, View.SCALE_X, 2, 2, 1, 0.5f, 0.1f);
        ObjectAnimator anmY3 = ObjectAnimator.ofFloat(giftView, View.SCALE_Y, 2, 2, 1, 0.5f, 0.1f);
        anmX3.setDuration(baseDuration);
        anmY3.setDuration(baseDuration);
        anmX3.setInterpolator(new LinearInterpolator());
        anmY3.setInterpolator(new LinearInterpolator());
        anmY3.setStartDelay(baseDuration * 15 / 2);
        anmX3.setStartDelay(baseDuration * 15 / 2);
        if (showCombo) {
            set.playTogether(anmX1, anmY1, anmX2, anmY2, anmX3, anmY3);
        } else {
            set.playTogether(anmX1, anmY1, anmX2, anmY2);
        }
        return set;
    }

    /**
     * A cancelled AnimatorSet reports onAnimationCancel and then onAnimationEnd, so after a cancel
     * release runs twice.
     */
    public final void startAndRelease(AnimatorSet set) {
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                release();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                release();
            }
        });
        set.start();
    }

    /**
     * Makes one hidden item per child for a batch group, an empty list if that group has no
     * children, and one item otherwise; isFirst goes to every item, so all of them get the
     * scale-up, and bindGift fills each view later.
     */
    public final List<View> createViews(GiftShowItemBean info, boolean isFirst) {
        List<View> itemViews = new ArrayList<>();
        if (info.isBatchGroup()) {
            for (GiftShowItemBean child : info.subItems) {
                ViewGroup giftItemView = createItemView(RectUtils.getPopupRect(), isFirst);
                itemViews.add(giftItemView);
            }
        } else {
            ViewGroup giftItemView = createItemView(RectUtils.getPopupRect(), isFirst);
            itemViews.add(giftItemView);
        }
        return itemViews;
    }

    /**
     * Sets margins on giftView from rect, subtracting half of slotSize so the slot is centred on
     * the computed point; a null manager throws, while a null view or rect and non-FrameLayout
     * params leave the view as it is.
     */
    public static void placeSlot(GiftSlotManager manager, View giftView, Rect rect) {
        Objects.requireNonNull(manager);
        if (giftView == null || rect == null) {
            return;
        }

        ViewGroup.LayoutParams rawParams = giftView.getLayoutParams();
        if (!(rawParams instanceof FrameLayout.LayoutParams)) return;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rawParams;

        // In RTL layouts the slot is positioned from the right edge.
        if (manager.getContainer().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In RTL the space between rect.right and the slot container's right edge takes the
            // place of rect.left from the other branch; the direction comes from getContainer()
            // while the width comes from slotContainer.
            int dWidth = manager.slotContainer.getWidth();
            int bottomShift = dWidth - rect.right;
            lp.rightMargin = CommonHelper.intFormulaDivAdd(rect.right, rect.left, 2, bottomShift) - manager.slotSize / 2;
        } else {
            lp.leftMargin = CommonHelper.intFormulaDivAdd(rect.right, rect.left, 2, rect.left) - manager.slotSize / 2;
        }
        // Centres the slot vertically on rect.top, then shifts it down by 6dp.
        lp.topMargin = rect.top - manager.slotSize / 2 + DensityUtil.dipToPx(6);
        // Margins were changed on the existing params object; removing and re-adding the view with
        // those params makes its FrameLayout parent lay it out at the new position.
        ViewParent parent = giftView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(giftView);
            ((FrameLayout) parent).addView(giftView, rawParams);
        }
    }

    /**
     * Accepts a gift when the checker grants room permission to its receiver; for a batch group
     * one permitted child is enough and an empty group is rejected. checker is cast to
     * GiftAnimationView, so it has to be one.
     */
    public final boolean isAcceptable(@NonNull GiftShowItemBean info) {
        if (info.isBatchGroup()) {
            for (GiftShowItemBean child : info.subItems) {
                if (((GiftAnimationView) checker).hasRoomPermission(child.receiveUserId)) return true;
            }
            return false;
        } else {
            return ((GiftAnimationView) checker).hasRoomPermission(info.receiveUserId);
        }
    }

    /**
     * Fills a slot view from info and makes it VISIBLE; a null view is skipped, while a null
     * manager throws.
     */
    public static void bindGift(GiftSlotManager manager, View giftView, GiftShowItemBean info) {
        Objects.requireNonNull(manager);
        if (giftView != null) {
            FrescoImageWarpper iv = giftView.findViewById(R.id.giftImage);
            StrokeTextView comboHitView = giftView.findViewById(R.id.hitView);
            // giftIcon is used as the image URL.
            String iconUrl = info.giftIcon;
            iv.displayImage(iconUrl, R.drawable.chat_gift, null);
            // The badge text is "X" followed by the count, so batchCount 5 gives "X5"; at 1 or
            // less the text is left as it was, and the badge becomes visible only through the
            // animators' end listeners.
            if (info.batchCount > 1) {
                StringBuilder comboBuilder = CommonHelper.builderOfString("X");
                comboHitView.setText(comboBuilder.append(info.batchCount).toString());
            }
            giftView.setVisibility(View.VISIBLE);
        }
    }
}
