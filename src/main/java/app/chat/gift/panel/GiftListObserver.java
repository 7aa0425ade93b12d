/*
 * Observes gift list responses and fills the gift panel from them. A response with result code 1
 * carrying a GiftListResult stores its tabs on the fragment and hides the loading view. When there
 * is at least one tab, it also hands copied groups to the pager adapter, sizes the pager's
 * offscreen limit and rebuilds the tab strip starting at the first tab.
 */
package app.chat.gift.panel;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.letter.gift.ChatGiftPanelAdapter;
import com.app.letter.gift.ChatGiftPanelFragment;

import app.network.ResponseContext;
import app.gift.model3.GiftGroup;
import app.gift.list.GiftListRequest;

import java.util.ArrayList;
import java.util.List;

public final class GiftListObserver implements Observer {
    public final ChatGiftPanelFragment fragment;

    public GiftListObserver(ChatGiftPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ChatGiftPanelFragment panel = fragment;
        // The observed value must be a ResponseContext, since any other type fails this cast;
        // other result codes or payloads leave the panel untouched.
        ResponseContext response = (ResponseContext) o;
        if (response.resultCode == 1) {
            Object data = response.resultObj;
            if (data instanceof GiftListRequest.GiftListResult) {
                panel.giftTabs = ((GiftListRequest.GiftListResult) data).tabs;
                View loadingView = panel.loadingView;
                // The loading view is hidden even when the returned tab list is null or empty.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                List<GiftGroup> groups = panel.giftTabs;
                if (groups != null && groups.size() > 0) {
                    // Fresh copies with selection state cleared
                    ArrayList<GiftGroup> list = new ArrayList<>();
                    // Null groups are skipped, so tab and page positions follow the copied list,
                    // not giftTabs.
                    for (int i = 0; i < panel.giftTabs.size(); i++) {
                        GiftGroup group = panel.giftTabs.get(i);
                        if (group != null) {
                            GiftGroup copy = group.clone();
                            copy.selected = false;
                            copy.selectionListener = null;
                            list.add(copy);
                        }
                    }
                    ChatGiftPanelAdapter adapter = panel.adapter;
                    adapter.tabs = list;
                    adapter.notifyDataSetChanged();
                    int size = list.size();
                    // Keeps every page alive, so 4 tabs give a limit of 3; with a single tab the
                    // call is skipped, since ViewPager2 rejects a limit of 0.
                    if (size > 1) {
                        panel.viewPager.setOffscreenPageLimit(size - 1);
                    }
                    panel.tabLayout.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
                    panel.tabLayout.setTabs(list, 0);
                }
            }
        }
    }
}
