/*
 * Shows the exit dialog for a room host, which also lets the host switch the room's mic type among
 * a regular mode and four auth modes. onCreate reads a RoomUserInfo from the "param" extra,
 * derives roomType from its vTypes, then finds the views, fills a horizontal list from ItemType
 * and wires every click. A choice goes through switchRoomType, which asks for confirmation: a
 * vote-switch dialog when the player page reports canSendGift(), otherwise a kick-up-mic dialog.
 * requestRoomType then sends the update through RoomInfoUpdateViewModel. roomType, userInfo and
 * the found views are shared state, and refreshViews rebuilds the selected marks from roomType
 * after each change.
 */
package com.app.audio.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.common.view.recycler.MarginItemDecoration;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.PageKeepHelper;
import com.app.audio.room.home.RoomInfoUpdateViewModel;
import com.app.audio.room.home.request.RoomResponseCode;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.net.request.UserAccountManager;
import app.audio.room.live.KeepHelperListener;
import app.room.usercard.RoomExitHostStayClickListener;
import app.room.usercard.RoomExitHostCancelClickListener;
import app.room.usercard.RoomExitHostLeaveClickListener;
import app.room.usercard.RoomExitHostDismissClickListener;
import app.room.usercard.RoomExitResultHandler;
import app.room.usercard.RoomExitConfirmHandler;
import app.room.request.UpdateRoomRequest;
import app.core.base.util.DensityUtil;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Relies on members of BaseRoomExitDialog (callback, keepHelper, context, findView, getData,
 * exitRoomDelayed). Any non-null callback is cast to PageKeepHelper.PageKeepExitCallback.
 */
public class RoomExitHostDialog extends BaseRoomExitDialog {

    /**
     * Current mic type. It is null until onCreate derives it from userInfo, and updateRoomType
     * replaces it.
     */
    public RoomInfo.RoomType roomType;
    /**
     * Parcelable user info taken from the "param" extra; both updateRoomType and requestRoomType
     * read or write its roomInfo.
     */
    public RoomUserInfo userInfo;
    public View authRoot;
    public View authTitle;
    public TextView authSubtitle;
    public View authIcon;
    public RecyclerView authList;
    /**
     * Null until onCreate sets it up, so refreshViews skips the list until then.
     */
    public MyAdapter adapter;
    public View regularView;

    /**
     * Scoped to this dialog in onCreate; requestRoomType uses it, so a request can only be sent
     * after onCreate.
     */
    public RoomInfoUpdateViewModel viewModel;

    private RoomExitHostDialog() {
        super();
        new Handler(Looper.getMainLooper());
    }

    /**
     * Applies a type that has already been chosen. The numeric type is written to both the
     * dialog's roomInfo and the player fragment's roomUserInfo, so the two copies agree, and the
     * views are refreshed before the fragment is told.
     */
    public static void updateRoomType(RoomExitHostDialog dialog, RoomInfo.RoomType newRoomType) {
        // Before onCreate has read userInfo from the extras, nothing is changed: no refresh and no
        // update of the player page.
        if (dialog.userInfo == null) {
            return;
        }

        dialog.roomType = newRoomType;
        // Keeps the stored numeric type in step with the roomType field set just above.
        dialog.userInfo.roomInfo.vTypes = newRoomType.getType();
        dialog.refreshViews();

        // Pass the new mic type on to the hosting player page
        PageKeepHelper.PageKeepExitCallback keepExitCallback = (PageKeepHelper.PageKeepExitCallback) dialog.callback;
        // callback must be a PageKeepHelper.PageKeepExitCallback, and a non-null host must be a
        // KeepHelperListener; other types fail the cast.
        if (keepExitCallback != null) {
            // The host is absent when the player page is gone; then only the dialog is updated.
            PageKeepHelper.PageHost mH = keepExitCallback.owner.host;
            if (mH != null) {
                LiveAudioPlayerFragment fragment = ((KeepHelperListener) mH).fragment;
                fragment.roomUserInfo.roomInfo.vTypes = newRoomType.getType();
                // The fragment's user info manager is told why it changed (mic type switch), not
                // just given the new data.
                fragment.userInfoManagerProxy.updateUserInfo(
                        fragment.roomUserInfo,
                        RoomInfoUpdateReason.RoomSetting_MicTypeSwitch
                );
            }
        }
    }

    @Override
    public PopupDialog createDialog(Context context) {
        return super.createDialog(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getWindowOwner must be a WindowSizer or this cast fails; the dialog fills the width and
        // its height wraps the content.
        WindowSizer dialogView = (WindowSizer) getWindowOwner();
        dialogView.resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Bundle extras = getData();
        if (extras != null) {
            // The extras are expected to carry the user info under "param"; roomType is then
            // derived from its numeric vTypes.
            userInfo = extras.getParcelable("param");
            roomType = RoomInfo.RoomType.getRoomType(userInfo.roomInfo.vTypes);
        }

        viewModel = new ViewModelProvider(this).get(RoomInfoUpdateViewModel.class);

        // Views and listeners are set up only when user info is present; without it, refreshViews
        // below finds no views and changes nothing.
        if (userInfo != null) {
            authRoot = findView(R.id.settingHostAuthRoot);
            authTitle = authRoot.findViewById(R.id.settingHostAuthTitle);
            authSubtitle = authRoot.findViewById(R.id.settingHostAuthSubtitle);
            authIcon = authRoot.findViewById(R.id.settingHostAuthIcon);
            authList = authRoot.findViewById(R.id.settingHostAuthList);

            // Built from the current roomType, so the list starts with the matching entry marked
            // as selected.
            ArrayList<Item> items = buildItems(roomType);
            adapter = new MyAdapter(items);
            authList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            authList.setAdapter(adapter);
            // Item spacing is given in dp and turned into pixels for the current screen density.
            MarginItemDecoration decoration = new MarginItemDecoration(DensityUtil.dp2px(16.0F), DensityUtil.dp2px(12.0F));
            authList.addItemDecoration(decoration);

            regularView = findView(R.id.settingRegular);
            regularView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing regular while it is already selected sends no request.
                    if (regularView.isSelected()) {
                        return;
                    }
                    switchRoomType(RoomInfo.RoomType.Common);
                }
            });

            View settingImage = findView(R.id.settingImage);
            View settingText = findView(R.id.settingText);
            View keepImage = findView(R.id.keepImage);
            View keepText = findView(R.id.keepText);
            View exitRoomImage = findView(R.id.exitImage);
            View exitRoomText = findView(R.id.exitText);

            // The setting image and text share this listener, and it hands off to the base class's
            // delayed exit.
            View.OnClickListener settingClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitRoomDelayed();
                }
            };

            settingImage.setOnClickListener(settingClick);
            settingText.setOnClickListener(settingClick);
            // The keep and exit views each get their own listener object, built around this
            // dialog.
            keepImage.setOnClickListener(new RoomExitHostStayClickListener(this));
            keepText.setOnClickListener(new RoomExitHostCancelClickListener(this));
            exitRoomImage.setOnClickListener(new RoomExitHostDismissClickListener(this));
            exitRoomText.setOnClickListener(new RoomExitHostLeaveClickListener(this));
        }

        // Runs even when no user info was found, because each block in refreshViews checks its own
        // views.
        refreshViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_room_host;
    }

    /**
     * Makes one Item per ItemType in declaration order, so the list reads Auth_1_4, Auth_1_8,
     * Auth, Auth_1_0. For example, Auth_1_8 marks only index 1 as selected, while Common or any
     * type not among the four marks none.
     */
    public final ArrayList<Item> buildItems(RoomInfo.RoomType roomType) {
        ItemType[] values = ItemType.values();
        ArrayList<Item> items = new ArrayList<>(values.length);
        for (int index = 0; index < values.length; index++) {
            ItemType itemType = values[index];
            boolean selected = (roomType == itemType.getRoomType());

            Item.ItemBuilder builder = Item.newBuilder();
            builder.roomType = itemType.getRoomType();
            builder.typeName = itemType.getDes();
            builder.imageResId = itemType.getImageResId();
            builder.selected = selected;

            items.add(new Item(builder));
        }

        return items;
    }

    /**
     * Data for one list entry. Its values come from an ItemBuilder and are copied once, in the
     * constructor.
     */
    public static final class Item implements Serializable {
        private boolean isSelected;
        RoomInfo.RoomType roomType;
        private String typeName;
        private int imageResId;

        public Item(ItemBuilder builder) {
            this.roomType = builder.roomType;
            this.typeName = builder.typeName;
            this.imageResId = builder.imageResId;
            this.isSelected = builder.selected;
        }

        public static ItemBuilder newBuilder() {
            return new ItemBuilder();
        }

        public int getImageResId() {
            return this.imageResId;
        }

        public RoomInfo.RoomType getRoomType() {
            return this.roomType;
        }

        public String getTypeName() {
            return this.typeName;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public void setRoomType(RoomInfo.RoomType roomType) {
            this.roomType = roomType;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Plain holder filled field by field before it is passed to the Item constructor; nothing
         * is checked.
         */
        public static class ItemBuilder {
            public boolean selected;
            public RoomInfo.RoomType roomType;
            public String typeName;
            public int imageResId;
        }
    }

    /**
     * The four auth choices shown in the list. Each description string is fetched once, when the
     * enum is first used, and stays fixed after that. The constant Auth maps to
     * RoomType.Auth_0_10.
     */
    public enum ItemType {
        Auth_1_4(
                RoomInfo.RoomType.Auth_1_4,
                AppUtils.getString2(R.string.room_auth_1_4_des),
                R.drawable.room_auth_1_4_image),

        Auth_1_8(
                RoomInfo.RoomType.Auth_1_8,
                AppUtils.getString2(R.string.room_auth_1_8_des),
                R.drawable.room_auth_1_8_image),

        Auth(
                RoomInfo.RoomType.Auth_0_10,
                AppUtils.getString2(R.string.room_auth_0_10_des),
                R.drawable.room_auth_0_10_image),

        Auth_1_0(
                RoomInfo.RoomType.Auth_1_0,
                AppUtils.getString2(R.string.room_auth_1_0_des),
                R.drawable.room_auth_1_0_image);

        private RoomInfo.RoomType roomType;
        private String des;
        private int imageResId;

        ItemType(RoomInfo.RoomType roomType, String des, int imageResId) {
            this.roomType = roomType;
            this.des = des;
            this.imageResId = imageResId;
        }

        /**
         * Scans the values in order and returns the first whose roomType matches; it returns null
         * for Common or any other type without an entry.
         */
        @Nullable
        public static ItemType getItemType(RoomInfo.RoomType roomType) {
            ItemType values[] = ItemType.values();
            for (int index = 0; index < values.length; index++) {
                ItemType itemType = values[index];
                if (itemType.roomType == roomType) {
                    return itemType;
                }
            }

            return null;
        }

        public String getDes() {
            return des;
        }

        public int getImageResId() {
            return imageResId;
        }

        public RoomInfo.RoomType getRoomType() {
            return roomType;
        }
    }

    /**
     * Its list is swapped as a whole by refreshViews, which then redraws everything with
     * notifyDataSetChanged.
     */
    public class MyAdapter extends RecyclerView.Adapter {
        public ArrayList<Item> items;

        public MyAdapter(ArrayList<Item> items) {
            this.items = items;
        }

        @NonNull
        public MyViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_setting_host_auth_item, parent, false);
            return new MyViewHolder(root);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
            MyViewHolder itemViewHolder = (MyViewHolder) viewHolder;

            Item item = items.get(index);
            itemViewHolder.image.setImageResource(item.getImageResId());
            itemViewHolder.image.setSelected(item.isSelected());
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the image's state and the item's flag are checked, so tapping the
                    // selected entry sends no request.
                    if (itemViewHolder.image.isSelected()) {
                        return;
                    }

                    if (null == item || item.isSelected()) {
                        return;
                    }

                    // Calls the outer dialog's switchRoomType with this entry's type.
                    switchRoomType(item.getRoomType());
                }
            });
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public MyViewHolder(@NonNull View root) {
                super(root);
                image = root.findViewById(R.id.image);
            }
        }
    }

    /**
     * Does nothing without a callback. Any non-null callback must be a PageKeepExitCallback.
     */
    public void switchRoomType(RoomInfo.RoomType newRoomType) {
        if (callback == null) {
            return;
        }

        PageKeepHelper.PageKeepExitCallback keepExitCallback = (PageKeepHelper.PageKeepExitCallback) callback;
        // The vote-switch path is taken only when the page host exists, its fragment has a
        // chatSdk, and canSendGift() returns true.
        boolean isGiftRushNow = false;

        PageKeepHelper.PageHost mH = keepExitCallback.owner.host;
        if (mH != null) {
            LiveAudioPlayerFragment fragment = ((KeepHelperListener) mH).fragment;
            if (fragment.chatSdk != null) {
                isGiftRushNow = fragment.chatSdk.canSendGift();
            }
        }

        if (isGiftRushNow) {
            // The vote-switch confirmation comes before the null check below, so a null type can
            // still reach this handler.
            AppUtils.showVoteSwitchDialog(keepHelper, new RoomExitConfirmHandler(this, newRoomType));
            return;
        }

        if (newRoomType == null) {
            return;
        }

        // A request is sent only when the kick-up-mic dialog reports true. Declining, or a false
        // value, leaves everything as it was.
        AppUtils.showKickUpMicDialog(getChildFragmentManager(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isKick) {
                if (isKick) {
                    UpdateRoomRequest.UpdateRoomBuilder builder = new UpdateRoomRequest.UpdateRoomBuilder();
                    // The update request carries only the new numeric room type.
                    builder.setRoomType(newRoomType.getType());
                    requestRoomType(builder, new RoomExitResultHandler(RoomExitHostDialog.this, newRoomType));
                }
            }
        });
    }

    /**
     * Can run before onCreate finds its views, because each block checks its own views for null.
     * It is called again after every type change so that the selection stays in step with
     * roomType.
     */
    public final void refreshViews() {
        // Common is not an auth type, so for regular mode the auth block is dimmed and deselected.
        boolean isAuth = RoomInfo.RoomType.isAuth(roomType);
        if (authRoot != null && authSubtitle != null) {
            // For example, Auth_1_4 gives alpha 1.0 with the block selected, while Common gives
            // alpha 0.5.
            authRoot.setAlpha((float) (isAuth ? 1.0D : 0.5D));
            authRoot.setSelected(isAuth);
            authTitle.setSelected(isAuth);

            authSubtitle.setSelected(isAuth);
            // The subtitle hides like the icon but keeps its space in the layout.
            authSubtitle.setVisibility(isAuth ? View.VISIBLE : View.INVISIBLE);

            int visible = (isAuth ? View.VISIBLE : View.INVISIBLE);
            authIcon.setVisibility(visible);
        }

        if (authSubtitle != null) {
            // The subtitle text changes only when roomType maps to an ItemType; for other types
            // the previous text stays.
            ItemType itemType = ItemType.getItemType(roomType);
            if (itemType != null) {
                authSubtitle.setText(AppUtils.getString2(R.string.voice_setting_host_auth_subtitle, itemType.getDes()));
            }
        }

        boolean isRegular = (roomType == RoomInfo.RoomType.Common);
        if (regularView != null) {
            regularView.setSelected(isRegular);
        }

        // The list is rebuilt from roomType so that exactly the matching entry, or none, is marked
        // as selected.
        ArrayList<Item> items = buildItems(roomType);
        if (adapter != null) {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On Success, endFun receives TRUE and then UserAccountManager is told about the dialog's
     * roomInfo. On any other code, endFun (if set) receives FALSE and the code's error tip is
     * shown as a toast.
     */
    public void requestRoomType(UpdateRoomRequest.UpdateRoomBuilder builder, Consumer<Boolean> endFun) {
        // The update is keyed by the dialog's roomId, and the result code arrives through the
        // callback.
        viewModel.requestRoomUpdate(userInfo.roomInfo.roomId, builder, new Consumer<RoomResponseCode>() {
            @Override
            public void accept(RoomResponseCode code) {
                if (code == RoomResponseCode.Success) {
                    // On success endFun is called without a null check, so callers must pass a
                    // non-null endFun.
                    endFun.accept(Boolean.TRUE);
                    // Runs after endFun, so any changes endFun made to userInfo.roomInfo are
                    // included in what the account manager stores.
                    UserAccountManager.instance.setRoom(userInfo.roomInfo);
                } else {
                    if (endFun != null) {
                        endFun.accept(Boolean.FALSE);
                    }
                    // The message shown comes from the failing result code.
                    ToastUtils.show(context, RoomResponseCode.getErrTip(code), Toast.LENGTH_LONG);
                }
            }
        });
    }
}
