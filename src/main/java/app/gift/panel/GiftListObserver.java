/*
 * Rebuilds the gift panel's tabs each time the observed gift group list changes. It remaps the
 * selected gift to the group that now holds it and schedules a background preload when the list is
 * null or empty. While the send-gift guide is unfinished, it moves the first lockType 32 gift to
 * the front of the first group. It then clones the usable groups, picks the starting tab and item,
 * and pushes the copies to the adapter, tab strip and pager before clearing firstLoad.
 */
package app.gift.panel;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import app.audio.room.guide.GuideQueue;
import app.audio.room.guide.RoomGuideManager;
import app.context.AppContext;
import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.gift.model3.Gift;
import app.gift.model3.GiftGroup;
import app.gift.panel.state.TabRecord;
import app.gift.panel.task.PreloadGiftRunnable;
import app.net.request.UserAccountManager;
import app.toast.BackgroundExecutor;
import player.selection.SelectionObservable;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.max.presenter.gift.presenter.panel.GiftPanelAdapter;
import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.max.presenter.guide.giftclick.GiftSendGuideState;
import com.app.livesdk.SelectedGiftInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GiftListObserver implements Observer<List<GiftGroup>> {
    public final GiftPanelFragment fragment;

    public GiftListObserver(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<GiftGroup> giftGroups) {
        fragment.tabs = giftGroups;
        if (fragment.selectedGift != null) {
            // selectedGift.giftName is matched against gift.giftId, and the group id that is found
            // is written into selectedGift.giftId, which the tab search further down compares with
            // groupId.
            String selectedGiftId = fragment.selectedGift.giftName;
            int groupId = 0;
            if (giftGroups != null) {
                outer:
                for (int i = 0, groupCount = giftGroups.size(); i < groupCount; i++) {
                    GiftGroup group = giftGroups.get(i);
                    List<Gift> gifts = group.gifts;
                    for (int j = 0, giftCount = gifts.size(); j < giftCount; j++) {
                        Gift gift = gifts.get(j);
                        if (TextUtils.equals(gift.giftId, selectedGiftId)) {
                            // An invalid group and no match both give 0; a match in a valid group
                            // whose groupId is 7 stores 7.
                            if (group.isInvalid()) {
                                groupId = 0;
                            } else {
                                groupId = group.groupId;
                            }
                            break outer;
                        }
                    }
                }
            }
            fragment.selectedGift.giftId = groupId;
        }

        final List<GiftGroup> tabs = fragment.tabs;
        if (tabs == null || tabs.size() <= 0) {
            // The preload task receives the same null or empty list.
            BackgroundExecutor.getInstance().post(new PreloadGiftRunnable(tabs));
        }

        // A null list ends here; an empty list still hides the loading view and runs the guide
        // check before it returns below.
        if (fragment.tabs == null) {
            return;
        }
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        if (PrefsHelper.getInstance(AppContext.getContext())
                .getGuideStatus(UserAccountManager.instance.getUserId())
                != GiftSendGuideState.FINISH_STATE.getState()) {

            // lockType 为 32 的礼物需要移到第一个分组的最前面
            boolean needAdd = false;
            if (tabs != null && !tabs.isEmpty()) {
                for (GiftGroup group : tabs) {
                    if (group == null || group.gifts == null || group.isInvalid()) {
                        continue;
                    }
                    // Only the first lockType 32 gift in the first eligible group is moved: it is
                    // removed from its group, inserted at index 0 of tabs.get(0), and both loops
                    // stop.
                    for (int j = 0; j < group.gifts.size(); j++) {
                        Gift gift = group.gifts.get(j);
                        if (gift.lockType == 32) {
                            group.gifts.remove(gift);
                            tabs.get(0).gifts.add(0, gift);
                            needAdd = true;
                            break;
                        }
                    }

                    if (needAdd) {
                        break;
                    }
                }
            }
            // initialized records whether a gift was moved, and later forces tab 0 and its first
            // gift to be selected; once the guide is finished this line is skipped and the old
            // value stays.
            fragment.initialized = needAdd;
        }
        if (tabs == null || tabs.size() <= 0) {
            return;
        }

        fragment.observableProxy.reset();
        ArrayList<GiftGroup> filteredTabs = new ArrayList<>();
        for (int i = 0; i < fragment.tabs.size(); i++) {
            GiftGroup group = fragment.tabs.get(i);
            if (group == null) {
                continue;
            }
            // Invalid groups are kept even when empty, valid ones only when they have gifts;
            // selection is cleared on each copy rather than on the group in fragment.tabs.
            if (group.isInvalid() || (group.gifts != null && !group.gifts.isEmpty())) {
                GiftGroup copy = group.clone();
                copy.selected = false;
                copy.selectionListener = null;
                filteredTabs.add(copy);
            }
        }
        // Runs only when firstLoad is already false; every pass that reaches the end clears it, so
        // later updates take this path.
        if (!fragment.firstLoad) {
            //是否为第一次引导弹窗
            boolean firstSendGift = AppUtils.shouldShowGiftGuide(fragment.presenter);
            // When a gift was moved, lockType 32 gifts are stripped from the copies if the
            // first-send guide should not show; otherwise the guide queue is reset, and
            // GUIDE_GIFT_SEND is queued and processed.
            if (fragment.initialized) {
                if (!firstSendGift) {
                    //去掉 lockType 为 32 的礼物
                    if (!filteredTabs.isEmpty()) {
                        for (GiftGroup group : filteredTabs) {
                            if (group == null || group.gifts == null || group.isInvalid()) {
                                continue;
                            }
                            final Iterator<Gift> iterator = group.gifts.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().lockType == 32) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                } else {
                    RoomGuideManager roomGuideManager = (RoomGuideManager) fragment.presenter.getModule(ModuleType.GuideManager);
                    if (roomGuideManager != null) {
                        GuideType guideType = GuideType.GUIDE_GIFT_SEND;
                        GuideQueue guideQueue = roomGuideManager.notifier;
                        if (guideQueue != null) {
                            guideQueue.reset();
                            guideQueue.queue.offer(guideType);
                            guideQueue.processNext();
                        }
                    }
                }
            }
        }

        filteredTabs.size();
        SelectionObservable.SelectableItem currentState = fragment.getCurrentPanelState();
        Map<String, TabRecord> tabRecords = fragment.tabRecords;
        int recordedTab;
        // recordedTab is the stored tab index for this panel key, or -1 when there is no record,
        // the record is null, or its index is negative.
        if (tabRecords != null && tabRecords.containsKey(fragment.panelKey)) {
            TabRecord record = fragment.tabRecords.get(fragment.panelKey);
            recordedTab = record == null ? -1 : record.tabIndex;
            if (recordedTab < 0) {
                recordedTab = -1;
            }
        } else {
            recordedTab = -1;
        }
        int requestedTabIndex = -1;
        for (int i = 0; i < filteredTabs.size(); i++) {
            if (filteredTabs.get(i) != null) {
                requestedTabIndex = i;
                break;
            }
        }
        SelectedGiftInfo selectedGift = fragment.selectedGift;
        Pair<Integer, Gift> selectedTabAndGift = null;
        if (selectedGift != null) {
            // Only the first group whose groupId equals the remapped selectedGift.giftId is
            // searched; the plain break ends the outer loop if the gift is not there. A gift found
            // at position 4 of tab 2 gives the pair (2, gift).
            search:
            for (int i = 0, tabCount = filteredTabs.size(); i < tabCount; i++) {
                GiftGroup group = filteredTabs.get(i);
                if (selectedGift.giftId == group.groupId) {
                    for (int j = 0, giftCount = group.gifts.size(); j < giftCount; j++) {
                        Gift gift = group.gifts.get(j);
                        if (TextUtils.equals(gift.giftId, selectedGift.giftName)) {
                            selectedTabAndGift = Pair.create(i, gift);
                            break search;
                        }
                    }
                    break;
                }
            }
        }

        // Selection precedence: a guide move selects tab 0 with its first gift; otherwise the
        // found selected gift; otherwise a recorded tab with currentState; otherwise a positive
        // first index; otherwise tab 0. Example: with no move, no selected gift, a record of 2 and
        // 4 tabs, tab 2 is selected and requested.
        if (fragment.initialized) {
            requestedTabIndex = 0;
            if (filteredTabs.size() > 0 && filteredTabs.get(0).gifts.size() > 0) {
                filteredTabs.get(0).selectionListener = filteredTabs.get(0).gifts.get(0);
                filteredTabs.get(0).selected = true;
            }
        } else if (selectedTabAndGift != null && filteredTabs.size() > selectedTabAndGift.first) {
            requestedTabIndex = selectedTabAndGift.first;
            filteredTabs.get(requestedTabIndex).selectionListener = selectedTabAndGift.second;
            filteredTabs.get(requestedTabIndex).selected = true;
        } else if (recordedTab >= 0) {
            // A recorded index past the end selects no copy but is still requested.
            if (filteredTabs.size() > recordedTab) {
                filteredTabs.get(recordedTab).selectionListener = currentState;
                filteredTabs.get(recordedTab).selected = true;
            }
            requestedTabIndex = recordedTab;
        } else if (requestedTabIndex > 0) {
            if (filteredTabs.size() > requestedTabIndex) {
                filteredTabs.get(requestedTabIndex).selectionListener = currentState;
                filteredTabs.get(requestedTabIndex).selected = true;
            }
        } else {
            if (filteredTabs.size() > 0) {
                filteredTabs.get(0).selectionListener = currentState;
                filteredTabs.get(0).selected = true;
            }
            requestedTabIndex = 0;
        }

        GiftPanelAdapter adapter = fragment.adapter;
        adapter.tabs = filteredTabs;
        adapter.notifyDataSetChanged();
        // A positive recorded tab gets an extra scroll here, before the final scroll to
        // requestedTabIndex.
        if (recordedTab > 0) {
            fragment.scrollToTab(recordedTab);
        }
        // A limit of size minus one keeps every tab page alive; with one tab the pager keeps its
        // default limit.
        if (filteredTabs.size() > 1) {
            fragment.viewPager.setOffscreenPageLimit(filteredTabs.size() - 1);
        }
        // The tab strip is shown only when there are two or more tabs.
        boolean visiable = filteredTabs.size() > 1;
        fragment.scrollTab.setVisibility(visiable ? View.VISIBLE : View.GONE);
        fragment.scrollTab.setTabs(filteredTabs, requestedTabIndex);
        fragment.scrollToTab(requestedTabIndex);
        fragment.firstLoad = false;
    }
}
