package com.app.report;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportReasonAdapterCallback;

/**
 * The list of report reasons on the report page: a vertical list backed by its own
 * ReportReasonAdapter. A tapped reason is passed on to listener (the report page).
 */
public class ReportReasonList extends RecyclerView {

    public final ReportReasonAdapter adapter;

    public ReasonListCallback listener;

    public ReportReasonList(Context context) {
        this(context, null);
    }

    public ReportReasonList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportReasonList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new ReportReasonAdapter();
        adapter.listener = new ReportReasonAdapterCallback(this);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * Marker for who hears of the chosen reason; ReportActCallback carries the report page.
     */
    public interface ReasonListCallback {
    }
}
