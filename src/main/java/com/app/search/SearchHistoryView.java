/*
 * Shows the signed-in user's recent search terms as tappable chips, read from a JSON string in
 * preferences. Construction inflates the layout and runs loadHistory. loadHistory parses the
 * records, sorts them, drops those over seven days old, and then either hides the whole view or
 * fills the flex layout with up to eight chips. The delete button writes an empty string under a
 * per-user preference key and loads again. setOnSearchListener only stores the callback in a
 * public field.
 */
package com.app.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.view.LMCommonImageView;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.crash.PrefsHelper;
import app.search.SearchHistoryCallback;
import app.search.SearchHistoryClickListener;
import app.model.sort.RecordSortComparator;
import app.model.sort.SortItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public LMCommonImageView deleteButton;
    public FlexBoxLayoutMaxLines historyLayout;
    public SearchHistoryCallback searchListener;

    public SearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * loadHistory writes into historyLayout, so the findViewById calls must run before it.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_search_history_record, this);
        deleteButton = findViewById(R.id.delete_history_record);
        historyLayout = findViewById(R.id.recycler_view_history_record);
        loadHistory();
        deleteButton.setOnClickListener(this);
    }

    /**
     * Works in three stages: parse, then sort with RecordSortComparator and filter by age, then
     * render. An empty or unparsable preference value leaves the list null, and a null list hides
     * the view.
     */
    public final void loadHistory() {
        List<SortItem> mHistory = null;
        String history = PrefsHelper.getInstance(context).getSearchHistory(UserAccountManager.instance.getUserId());
        if (!TextUtils.isEmpty(history)) {
            try {
                JSONArray array = new JSONArray(history);
                if (array.length() != 0) {
                    mHistory = new ArrayList<SortItem>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is read as an object with a numeric time and a string key.
                        // optLong and optString give 0 and an empty string for absent fields, so a
                        // record without a time counts as dated at the epoch and the age filter
                        // below drops it.
                        JSONObject obj = (JSONObject) array.get(i);
                        SortItem item = new SortItem();
                        item.sortKey = obj.optLong("time");
                        item.label = obj.optString("key");
                        mHistory.add(item);
                    }
                }
            } catch (JSONException e) {
                // One malformed element discards every record, not just that one.
                e.printStackTrace();
                mHistory = null;
            }
        }
        if (mHistory != null) {
            Collections.sort(mHistory, RecordSortComparator.INSTANCE);
            if (mHistory.size() == 0) {
                mHistory = null;
            } else {
                List<SortItem> mSearchs = new ArrayList<>();
                int size = mHistory.size();
                // records older than seven days are dropped
                int userAndRoomValidTime = 7 * 24 * 3600 * 1000;
                SortItem entity;
                // Filtering runs after sorting, so mSearchs keeps the comparator's order.
                for (int i = 0; i < size; i++) {
                    entity = mHistory.get(i);
                    if ((System.currentTimeMillis() - entity.sortKey > userAndRoomValidTime)) {
                        continue;
                    }
                    mSearchs.add(entity);
                }
                mHistory.clear();
                mHistory = mSearchs;
            }
        }

        if (mHistory == null || mHistory.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            historyLayout.setMaxLine(2);
            // Clearing first stops chips from an earlier load, such as the one before a delete,
            // from piling up next to the new ones.
            historyLayout.removeAllViews();
            // Caps the chips at eight, so ten fresh records still inflate only the first eight in
            // sorted order.
            int length = Math.min(mHistory.size(), 8);
            for (int i = 0; i < length; i++) {
                SortItem item = mHistory.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_history_record, historyLayout, false);
                TextView tv_history_content = view.findViewById(R.id.tv_history_content);
                tv_history_content.setText(item.label);
                // Each chip gets its own listener, bound to this view and the record that chip
                // shows.
                tv_history_content.setOnClickListener(new SearchHistoryClickListener(this,item));
                historyLayout.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Writes an empty string under the user id followed by history_record, then reloads so the
        // chips reflect whatever the preferences now hold.
        if (v == deleteButton) {
            String key = UserAccountManager.instance.getUserId() + "history_record";
            PrefsHelper.getInstance(context).putString(key, "");
            loadHistory();
        }
    }

    public void setOnSearchListener(SearchHistoryCallback searchListener) {
        this.searchListener = searchListener;
    }


}
