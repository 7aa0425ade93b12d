/*
 * Runs one gift's slot animation: it first ensures a full-size overlay FrameLayout exists in the
 * manager's container, syncs the gift dialog with the host's room-mic state, then picks an
 * animation path by sender. Gifts sent by the current user fly from a resolved start rect, cached
 * in gift.slotRect, to the popup rect and on to each receiver. Gifts whose sender has room
 * permission start from the sender's view rect, and all others play a full animator per receiver
 * in parallel. Every exit from run goes through release or startAndRelease, and host and checker
 * are cast to GiftAnimationView wherever they are used.
 */
package app.gift.slot;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.net.request.UserAccountManager;
import app.gift.panel.GiftPanelController;
import app.core.audio.room.chat.gift.panel.dialog.GiftDialog;
import app.gift.ui.GiftAnimationView;
import app.room.chat.listener.ChatFraAccessor;
import app.gift.model2.GiftShowItemBean;
import app.view.bounds.RectUtils;
import player.selection.SelectionObservable;
import app.gift.model3.Gift;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.gift.GiftTabFragment;
import com.torrovex.giftanim.anim.slot.GiftSlotManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the manager and the gift to animate; run mutates the manager's slotContainer and hidden
 * fields and may overwrite gift.slotRect.
 */
public final class GiftSlotUpdater implements Runnable {
    public final GiftSlotManager slotManager;
    public final GiftShowItemBean gift;

    public GiftSlotUpdater(GiftSlotManager slotManager, GiftShowItemBean gift) {
        this.slotManager = slotManager;
        this.gift = gift;
    }

    @Override
    public void run() {
        GiftSlotManager slotManager = this.slotManager;
        GiftShowItemBean gift = this.gift;

        Activity activity = slotManager.activity;
        // Creates the overlay container once and reuses it afterwards.
        if (slotManager.slotContainer == null) {
            slotManager.slotContainer = new FrameLayout(activity);
            // MATCH_PARENT on both axes lets the overlay cover the whole container, so views
            // placed by screen rects are not clipped.
            slotManager.getContainer().addView(slotManager.slotContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (slotManager.host != null) {

            boolean micOpen = ((GiftAnimationView) slotManager.host).isRoomMicOpen();

            // The dismiss happens only on a change: the manager was not hidden before, the mic is
            // now open, and a dialog is showing.
            if (!slotManager.hidden && micOpen && ((GiftAnimationView) slotManager.host).isDialogShowing()) {
                GiftDialog dialog = ((GiftAnimationView) slotManager.host).giftHelper;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            // hidden stores this run's mic state, so the next run dismisses again only after the
            // mic has been seen closed.
            slotManager.hidden = micOpen;
            // Whenever isDialogShowing reports false at this point, the helper is initialised and
            // its dialog shown, whatever the mic state.
            if (!((GiftAnimationView) slotManager.host).isDialogShowing()) {
                GiftAnimationView hostView = (GiftAnimationView) slotManager.host;
                hostView.initGiftHelper();
                GiftDialog dialog = hostView.giftHelper;
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so equals below never runs on a null sender
        // id; selfSent stays true only for a non-empty id equal to the current user's.
        boolean selfSent = true;
        if (TextUtils.isEmpty(gift.sendUserId)) {
            selfSent = false;
        } else if (!gift.sendUserId.equals(UserAccountManager.instance.getUserId())) {
            selfSent = false;
        }

        if (selfSent) {
            // Without a checker no receiver rects or permissions can be read, so the manager is
            // released and nothing plays.
            if (slotManager.checker == null) {
                slotManager.release();
                return;
            }
            // Computed before the rect lookup; it later selects between a fly-then-receivers chain
            // and a fly-only animation.
            boolean isAcceptable = slotManager.isAcceptable(gift);
            // resolve the start rect unless it is known and the host mic is open
            if (gift.slotRect == null || slotManager.host != null && !((GiftAnimationView) slotManager.host).isRoomMicOpen()) {
                Rect rect = null;
                // The gift panel is reached through the checker's presenter; if that presenter or
                // the panel fragment is null, rect stays null and the gift is released below.
                ChatFraAccessor chatAccessor = ((GiftAnimationView) slotManager.checker).presenter;
                if (chatAccessor != null) {
                    GiftPanelFragment giftPanelFragment = ((GiftPanelController) chatAccessor.getRoomSeatState()).giftPanelFragment;
                    if (giftPanelFragment != null) {
                        // On first load the panel's visibleRect is preferred, falling back to the
                        // send button's on-screen rect.
                        if (giftPanelFragment.firstLoad) {
                            rect = giftPanelFragment.visibleRect;
                            if (rect == null) {
                                rect = RectUtils.getViewRect(giftPanelFragment.sendButton);
                            }
                        } else {
                            // Finds the first attached tab fragment whose selectedIndex equals the
                            // panel's selectedIndex; tabFragment stays null if none matches.
                            GiftTabFragment tabFragment = null;
                            List<Fragment> fragments = giftPanelFragment.getPanelFragmentManager().getFragments();
                            int size = fragments.size();
                            int index = 0;
                            while (true) {
                                if (index >= size) {
                                    break;
                                }
                                Fragment fragment = fragments.get(index);
                                if (fragment instanceof GiftTabFragment && ((GiftTabFragment) fragment).selectedIndex == giftPanelFragment.selectedIndex) {
                                    tabFragment = (GiftTabFragment) fragment;
                                    break;
                                } else {
                                    index++;
                                }
                            }
                            // The current selection's key is compared against Gift ids to locate
                            // the selected item in the tab's list.
                            SelectionObservable.SelectableItem selectionData = giftPanelFragment.getCurrentPanelState();
                            if (tabFragment != null && selectionData != null) {
                                RecyclerView recyclerView = tabFragment.recyclerView;
                                if (recyclerView != null) {
                                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                    if (layoutManager != null) {
                                        // falls back to the first item when the selected gift is not listed
                                        int position = 0;
                                        int itemIndex = 0;
                                        while (true) {
                                            if (itemIndex >= tabFragment.items.size()) {
                                                break;
                                            }
                                            Object data = tabFragment.items.get(itemIndex).data;
                                            // Only items whose data is a Gift are considered; the
                                            // first whose giftId equals the selection key sets
                                            // position.
                                            if (data instanceof Gift && ((Gift) data).giftId.equals(selectionData.getKey())) {
                                                position = itemIndex;
                                                break;
                                            } else {
                                                ++itemIndex;
                                            }
                                        }
                                        // findViewByPosition gives null for an item not currently
                                        // laid out; for example, a selected gift at index 12
                                        // scrolled off-screen leaves rect null here.
                                        View itemView = layoutManager.findViewByPosition(position);
                                        if (itemView != null) {
                                            rect = RectUtils.getViewRect(itemView);
                                        }
                                    }
                                }
                            }
                            // Any failure in the tab, selection, RecyclerView or item lookups ends
                            // here, using the send button as the start rect.
                            if (rect == null) {
                                rect = RectUtils.getViewRect(giftPanelFragment.sendButton);
                            }
                        }
                    }
                }
                // Caching the rect on the gift lets a later run skip the lookup while slotRect is
                // set and the host mic is open.
                gift.slotRect = rect;
            }
            // With no start rect the flight cannot be placed, so the manager is released instead.
            if (gift.slotRect == null) {
                slotManager.release();
                return;
            }
            // Views are indexed by sub-item for batch groups, so views.get(i) needs at least one
            // view per sub-item.
            ArrayList<View> views = (ArrayList<View>) slotManager.createViews(gift, true);
            if (views.size() == 0) {
                slotManager.release();
                return;
            }
            if (isAcceptable) {

                // AnimatorSet.Builder.before makes each added animator start after the played fly
                // animator ends; the added ones are siblings, so they run together. For a batch of
                // three receivers: fly to the popup, then three simple animators at once, one per
                // view.
                AnimatorSet rootSet = new AnimatorSet();

                AnimatorSet.Builder builder = rootSet.play(slotManager.buildFlyAnimator(gift, gift.slotRect,
                        RectUtils.getPopupRect(), views.get(0), false));
                if (gift.isBatchGroup()) {
                    List<GiftShowItemBean> subItems = gift.subItems;
                    for (int i = 0; i < subItems.size(); ++i) {
                        GiftShowItemBean subGift = subItems.get(i);
                        Rect popupRect = RectUtils.getPopupRect();
                        // Each receiver's target is its own view rect, and the right flag comes
                        // from the checker's room permission for that receiver.
                        Rect targetRect = ((GiftAnimationView) slotManager.checker).getViewRect(subGift.receiveUserId);
                        View view = views.get(i);
                        boolean right = ((GiftAnimationView) slotManager.checker).hasRoomPermission(subGift.receiveUserId);
                        builder.before(slotManager.buildSimpleAnimator(subGift, popupRect, targetRect, view, right));
                    }
                } else {
                    Rect popupRect = RectUtils.getPopupRect();
                    Rect targetRect = ((GiftAnimationView) slotManager.checker).getViewRect(gift.receiveUserId);
                    View view = views.get(0);
                    boolean right = ((GiftAnimationView) slotManager.checker).hasRoomPermission(gift.receiveUserId);
                    builder.before(slotManager.buildSimpleAnimator(gift, popupRect, targetRect, view, right));
                }
                slotManager.startAndRelease(rootSet);
            } else {
                // For a gift that is not acceptable, only the flight from slotRect to the popup
                // plays, on the first view.
                slotManager.startAndRelease(slotManager.buildFlyAnimator(gift, gift.slotRect, RectUtils.getPopupRect(), views.get(0), true));
            }
            return;
        }
        // Gifts not sent by the current user take this path; the same checker and empty-view
        // guards apply.
        if (slotManager.checker == null) {
            slotManager.release();
            return;
        }
        boolean isAcceptable = slotManager.isAcceptable(gift);
        ArrayList<View> views = (ArrayList<View>) slotManager.createViews(gift, true);
        if (views.size() == 0) {
            slotManager.release();
            return;
        }
        // Despite its name, this tests the checker's room permission for the sender; when true,
        // the animation starts from the sender's view rect instead of any cached slotRect.
        boolean isMySelf = ((GiftAnimationView) slotManager.checker).hasRoomPermission(gift.sendUserId);
        if (isMySelf) {
            if (isAcceptable) {
                AnimatorSet rootSet = new AnimatorSet();
                // buildAnimatorOrDefault replaces buildFlyAnimator here, and receiver animators
                // are chained after it exactly as in the self-sent path.
                AnimatorSet.Builder builder = rootSet.play(slotManager.buildAnimatorOrDefault(gift, ((GiftAnimationView) slotManager.checker).getViewRect(gift.sendUserId),
                        RectUtils.getPopupRect(), views.get(0), false));
                if (gift.isBatchGroup()) {
                    List<GiftShowItemBean> subItems = gift.subItems;
                    for (int i = 0; i < subItems.size(); ++i) {
                        GiftShowItemBean subGift = subItems.get(i);
                        Rect popupRect = RectUtils.getPopupRect();
                        Rect targetRect = ((GiftAnimationView) slotManager.checker).getViewRect(subGift.receiveUserId);
                        View view = views.get(i);
                        boolean right = ((GiftAnimationView) slotManager.checker).hasRoomPermission(subGift.receiveUserId);
                        builder.before(slotManager.buildSimpleAnimator(subGift, popupRect, targetRect, view, right));
                    }
                } else {
                    Rect popupRect = RectUtils.getPopupRect();
                    Rect targetRect = ((GiftAnimationView) slotManager.checker).getViewRect(gift.receiveUserId);
                    View view = views.get(0);
                    boolean right = ((GiftAnimationView) slotManager.checker).hasRoomPermission(gift.receiveUserId);
                    builder.before(slotManager.buildSimpleAnimator(gift, popupRect, targetRect, view, right));
                }
                slotManager.startAndRelease(rootSet);
            } else {
                slotManager.startAndRelease(slotManager.buildAnimatorOrDefault(gift, ((GiftAnimationView) slotManager.checker).getViewRect(gift.sendUserId),
                        RectUtils.getPopupRect(), views.get(0), true));
            }
            return;
        }

        // For senders without room permission there is no flight from the sender; each receiver
        // gets a full animator from the popup rect.
        if (isAcceptable) {

            AnimatorSet rootSet = new AnimatorSet();

            if (gift.isBatchGroup()) {
                AnimatorSet.Builder builder = null;
                List<GiftShowItemBean> subItems = gift.subItems;
                for (int i = 0; i < subItems.size(); ++i) {

                    GiftShowItemBean subGift = subItems.get(i);
                    Rect popupRect = RectUtils.getPopupRect();
                    Rect targetRect = ((GiftAnimationView) slotManager.checker).getViewRect(subGift.receiveUserId);
                    View view = views.get(i);
                    boolean right = ((GiftAnimationView) slotManager.checker).hasRoomPermission(subGift.receiveUserId);
                    AnimatorSet childrenAnimator = slotManager.buildFullAnimator(subGift, popupRect, targetRect, view, right);
                    // The first sub-item's animator is played and every later one is attached with
                    // with, so all receivers animate at the same time; with two sub-items both
                    // full animators start together.
                    if (i == 0) {
                        builder = rootSet.play(childrenAnimator);
                    } else if (builder != null) {
                        builder.with(childrenAnimator);
                    }
                }
            } else {
                Rect popupRect = RectUtils.getPopupRect();
                Rect targetRect = ((GiftAnimationView) slotManager.checker).getViewRect(gift.receiveUserId);
                View view = views.get(0);
                boolean right = ((GiftAnimationView) slotManager.checker).hasRoomPermission(gift.receiveUserId);
                rootSet.play(slotManager.buildFullAnimator(gift, popupRect, targetRect, view, right));
            }
            slotManager.startAndRelease(rootSet);
        } else {
            // A gift that is not acceptable and whose sender lacks room permission shows nothing;
            // the manager is only released.
            slotManager.release();
        }
    }
}
