/*
 * Shows room administrators in a RecyclerView, one row per AdminInfo with avatar, nickname and a
 * delete button. The owning AdminListFra fills the public items list and sets listener. Both click
 * handlers cast listener to AdminAdapterListener to reach that fragment, so a listener of another
 * type would throw ClassCastException. Delete opens a cancel/confirm dialog whose outcome goes to
 * RemoveAdminDialogListener, and tapping the avatar opens that admin's profile page.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.admin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.livesdk.R;
import com.app.otherpage.PersonPageActivity;
import com.app.report.ReportInfoBean;
import com.app.user.view.RoundImageView;
import com.app.view.LowMemImageView;

import app.room.bottombutton.fold.admin.AdminAdapterListener;
import app.room.bottombutton.fold.admin.AdminInfo;
import app.room.bottombutton.fold.admin.RemoveAdminDialogListener;
import app.core.holder.AppContextHolder;
import app.chance.WalletHelper;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdminAdapter extends RecyclerView.Adapter {

    /**
     * The adapter itself never modifies this list; whoever changes it must call
     * notifyDataSetChanged afterwards.
     */
    public List<AdminInfo> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Typed as the empty AdminActionListener, but cast to AdminAdapterListener on every click;
     * while it is null, both row click handlers do nothing.
     */
    public AdminActionListener listener;

    public interface AdminActionListener {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AdminViewHolder.
        AdminViewHolder viewHolder = (AdminViewHolder) holder;
        AdminInfo info = items.get(position);
        viewHolder.avatar.displayImage(info.bigFaceUrl, R.drawable.default_icon, null);
        viewHolder.nameView.setText(info.nickname);
        // info is captured at bind time, so after a row is recycled its click acts on the
        // AdminInfo it was last bound to.
        viewHolder.deleteButton.setOnClickListener(v -> {
            if (listener == null) return;
            AdminListFra fragment = ((AdminAdapterListener) listener).fragment;
            // Throws NullPointerException here if the listener holds no fragment, before any
            // dialog is built.
            Objects.requireNonNull(fragment);
            String title = AppUtils.getString2(R.string.admin_remove_confirm_content);
            String cancelText = AppUtils.getString2(R.string.report_cancel);
            String confirmText = AppUtils.getString2(R.string.confirm_logout_confirm);
            // The confirm handler receives both the fragment and this row's AdminInfo, so it knows
            // which admin to remove.
            RemoveAdminDialogListener dialogListener = new RemoveAdminDialogListener(fragment, info);
            TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
            param.title = title;
            param.content = null;
            param.firstButtonContent = cancelText;
            param.secondButtonContent = confirmText;

            TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
            CommonHelper.putDialogArgument("param", param, dialog);
            dialog.listener = dialogListener;
            // Shown through the fragment's child fragment manager, tying the dialog to the admin
            // list's lifecycle.
            dialog.show2(fragment.getChildFragmentManager(), "");
        });
        viewHolder.avatar.setOnClickListener(v -> {
            if (listener == null) return;
            AdminAdapterListener adapterListener = (AdminAdapterListener) listener;
            Objects.requireNonNull(adapterListener);
            WalletHelper walletHelper = AppContextHolder.getInstance().appContext;
            Context context = adapterListener.fragment.context;
            String uid = info.uid;
            ReportInfoBean.ReportType.OTHER_ROOM.getValue();
            Objects.requireNonNull(walletHelper);
            // Opens the profile of this row's admin by uid, using the fragment's context.
            PersonPageActivity.start(1,context, uid);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_admin_list_romm, parent, false);
        return new AdminViewHolder(view);
    }

    /**
     * Looks up the three row views once per holder rather than on every bind.
     */
    public class AdminViewHolder extends RecyclerView.ViewHolder {
        public LowMemImageView deleteButton;
        public RoundImageView avatar;
        public TextView nameView;
        public AdminViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.low_delete_admin);
            avatar = itemView.findViewById(R.id.low_head);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
