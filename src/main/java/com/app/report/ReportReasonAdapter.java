/*
 * Single-choice list of report reasons. Tapping a row toggles its checked flag, unchecks the
 * previously tapped row and redraws the list. After each tap it finds the first checked reason and
 * pushes its text and a submit flag into ReportAct through a chain: this adapter's listener, its
 * ReportReasonList, then that list's ReportActCallback. reasons must be set before the list is
 * measured, because getItemCount reads it directly.
 */
package com.app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nujoom.live.R;

import app.report.ReportActCallback;
import app.report.ReportReasonAdapterCallback;
import app.report.model.ReportImageState;

import java.util.List;

public class ReportReasonAdapter extends RecyclerView.Adapter {
    public List<ReportImageState> reasons;
    public ReasonListener listener;
    /**
     * Position of the last tapped row, or -1 before any tap; it stays set even after that row is
     * unchecked again.
     */
    public int select = -1;

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_report_item, null);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ReasonViewHolder vh = (ReasonViewHolder) holder;
        final ReportImageState state = reasons.get(position);
        vh.labelText.setText(state.message);
        vh.labelText.setSelected(state.checked);
        vh.labelText.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
            // Tapping the checked row again unchecks it, leaving no reason chosen. Example: tap
            // row 2, then tap row 2 again; no row is checked, select stays 2, and submit is
            // disabled.
            state.checked = !state.checked;
            // 更新状态
            if (select != position && select != -1) {
                // 更改之前选择状态
                reasons.get(select).checked = false;
            }
            select = position;
            if (listener != null) {
                // listener must be a ReportReasonAdapterCallback and reasonList.listener a
                // ReportActCallback, or these casts throw.
                ReportReasonList reasonList = ((ReportReasonAdapterCallback) listener).reasonList;
                if (reasonList.listener != null) {
                    // 找到当前选中的原因，同步到举报页
                    ReportImageState selected = null;
                    // The first checked item is taken as the choice.
                    for (ReportImageState item : reasons) {
                        if (item.checked) {
                            selected = item;
                            break;
                        }
                    }
                    ReportAct act = ((ReportActCallback) reasonList.listener).activity;
                    // With no checked item, the reason is cleared and submit is disabled in the
                    // activity.
                    if (selected == null) {
                        act.reasonText = "";
                        act.canSubmit = false;
                    } else {
                        act.reasonText = selected.message;
                        act.canSubmit = true;
                    }
                    act.updateSubmitState();
                }
            }
            // Every row is redrawn so that the previously checked row also shows its unchecked
            // state.
            notifyDataSetChanged();
        }});
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.uplive_tag_text);
        }
    }

    /**
     * Empty; the adapter uses listener only by casting it to ReportReasonAdapterCallback.
     */
    public interface ReasonListener {
    }
}
