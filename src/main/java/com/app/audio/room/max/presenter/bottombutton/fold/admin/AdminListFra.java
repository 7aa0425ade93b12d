/*
 * Shows a full-screen popup listing a room's administrators. onCreate reads the room id and admin
 * limit from the arguments and wires the RecyclerView to an AdminAdapter. It then sends an
 * AdminListRequest whose callback goes through ListResultCallback, together with the role view
 * model, to an AdminListConsumer built around this fragment. The public updateAdminList switches
 * between a no-network view, an empty-list message and the filled list, and updates the count
 * text. The info button opens a one-button explanatory dialog.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.OneButtonWithTitleContentDialog3;
import com.app.audio.room.max.presenter.user.RoomUserRoleViewModel;
import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.view.CommonEmptyLayout;
import com.app.view.LowMemImageView;
import com.app.view.empty.EmptyViewType;

import app.audio.room.userrole.ui.ListResultCallback;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.room.bottombutton.fold.admin.AdminAdapterListener;
import app.room.bottombutton.fold.admin.AdminHintDialogListener;
import app.room.bottombutton.fold.admin.AdminInfo;
import app.room.bottombutton.fold.admin.AdminListConsumer;
import app.room.bottombutton.fold.admin.AdminListRequest;

import app.context.AppContext;
import app.common.helper.AppUtils;

import java.util.List;

//房间管理员列表
public class AdminListFra extends LMDialogFragmentProxy implements View.OnClickListener {

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it lives as long as the fragment; it
     * is handed to the request callback.
     */
    public RoomUserRoleViewModel roleViewModel;
    public RecyclerView adminList;
    public AdminAdapter adapter;
    public CommonEmptyLayout emptyLayout;
    /**
     * Set only when a non-empty list arrives, so it keeps the last such list.
     */
    public List<AdminInfo> admins;
    public String roomId;
    /**
     * Shown as the limit in the count text; stays 0 when no arguments were given.
     */
    public int maxAdminNum;
    public LowMemImageView introduceButton;
    public TextView adminCountView;

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.fra_admin_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setShowAnimated(true);
        builder.setModal(true);
        builder.gravity = Gravity.TOP;
        // A dim amount of 0 leaves the content behind undimmed even though the popup is modal.
        builder.dimAmount = 0.0F;
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The popup must also be a WindowSizer, or this throws ClassCastException. It applies the
        // same MATCH_PARENT by MATCH_PARENT size again.
        WindowSizer windowSizer = (WindowSizer) getWindowOwner();
        windowSizer.resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Bundle data = getData();
        // Arguments are optional: without them roomId stays null and maxAdminNum 0, and the
        // request is still sent.
        if (data != null) {
            // The value is read as a Serializable and cast, so it must have been stored as a
            // String or this throws ClassCastException.
            roomId = (String) data.getSerializable("room_id");
            maxAdminNum = data.getInt("admin_max_num");
        }
        findView(R.id.back).setOnClickListener(v -> dismiss());
        roleViewModel = new ViewModelProvider(this).get(RoomUserRoleViewModel.class);
        adminList = (RecyclerView) findView(R.id.admin_list);
        emptyLayout = (CommonEmptyLayout) findView(R.id.view_empty);
        introduceButton = (LowMemImageView) findView(R.id.admin_introduce);
        adminCountView = (TextView) findView(R.id.tv_admin_count);
        introduceButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        adminList.setLayoutManager(layoutManager);
        adapter = new AdminAdapter();
        adminList.setAdapter(adapter);
        // The adapter's click handlers cast this listener to AdminAdapterListener and use it to
        // reach this fragment.
        adapter.listener = new AdminAdapterListener(this);

        // Sent on every onCreate with no caching, so each opening of the popup loads the list
        // afresh.
        AdminListRequest request = new AdminListRequest(roomId, new ListResultCallback(roleViewModel, new AdminListConsumer(this)));
        HttpManager.getInstance().sendMessage(request);
    }

    public final void updateAdminList(List<AdminInfo> adminInfo) {
        // Null is treated as a failed load: only the no-network view is shown, while the count
        // text and any earlier list stay as they were.
        if (adminInfo == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
            emptyLayout.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
            return;
        }
        // Example: 3 admins with maxAdminNum 5 pass "3" and "5" as the format arguments of
        // admin_count_online.
        adminCountView.setText(AppContext.application.getResources().getString(R.string.admin_count_online
                , "" + adminInfo.size(), maxAdminNum + ""));
        // An empty list hides the RecyclerView but leaves the adapter's old rows and the admins
        // field unchanged.
        if (adminInfo.size() == 0) {
            adminList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setText(R.string.admin_empty);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        adminList.setVisibility(View.VISIBLE);
        admins = adminInfo;
        // Copies into the adapter's own list instead of sharing adminInfo, then refreshes every
        // row at once.
        adapter.items.clear();
        adapter.items.addAll(adminInfo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the info button is registered with this listener; clicks from any other view are
        // ignored.
        if (v == introduceButton) {
            OneButtonWithTitleContentDialog3.Param param = new OneButtonWithTitleContentDialog3.Param();
            param.title = AppUtils.getString2(R.string.admin_desc_title);
            param.content = AppUtils.getString2(R.string.admin_desc_content);
            param.firstButtonContent = AppUtils.getString2(R.string.admin_desc_btn);
            // AdminHintDialogListener is given this fragment to handle the dialog's single button.
            OneButtonWithTitleContentDialog3 dialog = OneButtonWithTitleContentDialog3.newInstance(param, new AdminHintDialogListener(this));
            dialog.show2(getChildFragmentManager(), "");
        }
    }
}
