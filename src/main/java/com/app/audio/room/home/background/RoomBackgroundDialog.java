/*
 * Shows a full-screen, top-anchored dialog with a 3-column grid of room backgrounds, where a
 * background can be previewed, applied, bought or renewed. onCreate binds the views, sends the
 * goods-list request and observes three LiveData streams on RoomBackgroundViewModel; the request
 * callbacks fill those streams and the observers, which are given this dialog, update the UI.
 * Owned or free backgrounds are applied with UseGoodsRequest. Other backgrounds go through a
 * confirmation dialog that sends BuyGoodsRequest, along with a flag saying whether to apply the
 * background afterwards. The click listeners are static nested classes that hold this dialog and
 * read the selected RoomBackgroundInfo from the clicked view's tag.
 */
package com.app.audio.room.home.background;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.common.http.HttpManager;
import com.app.common.run.GridSpaceItemDecoration;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.view.CommonEmptyLayout;
import com.app.view.ServerFrescoImage;
import com.app.view.empty.EmptyViewType;

import app.common.helper.CommonHelper;
import app.room.background.BackgroundAdapterListener;
import app.room.background.BackgroundListCallback;
import app.room.background.BackgroundListObserver;
import app.room.background.BackgroundPurchaseCallback;
import app.room.background.BackgroundPurchaseObserver;
import app.room.background.BackgroundUseCallback;
import app.room.background.BackgroundUseObserver;
import app.room.background.request.BuyGoodsRequest;
import app.room.background.request.GoodsListRequest;
import app.room.background.request.UseGoodsRequest;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.core.base.util.DensityUtil;
import app.common.helper.AppUtils;

import java.util.Locale;

public class RoomBackgroundDialog extends LMDialogFragmentProxy {
    /**
     * Read from the "roomId" argument in onCreate and stays null when no arguments were given;
     * changeBackground sends it with UseGoodsRequest.
     */
    public String roomId;

    public TextView renewButton, previewConfirm, previewCancel, topText;
    public View topRenewView, previewView;
    public ServerFrescoImage previewImage;

    public RecyclerView recyclerView;
    public RoomBackgroundAdapter adapter;
    public CommonEmptyLayout emptyLayout;

    /**
     * Scoped to this fragment through ViewModelProvider(this); the request callbacks write their
     * results into its LiveData fields.
     */
    public RoomBackgroundViewModel viewModel;
    public BackgroundListener callback;

    @Override
    public PopupDialog createDialog(Context context) {
        final PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.dalog_room_background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setShowAnimated(true);
        builder.setModal(true);
        // The window is pinned to the top with no dimming behind it, and the content is sized to
        // fill the window.
        builder.gravity = Gravity.TOP;
        builder.dimAmount = 0.0F;
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assumes the window owner implements WindowSizer, otherwise the cast throws; the window
        // is resized to match its parent on both axes.
        WindowSizer windowSizer = (WindowSizer) getWindowOwner();
        windowSizer.resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final Bundle data = getData();
        if (data != null) {
            roomId = (String) data.getSerializable("roomId");
        }

        viewModel = new ViewModelProvider(this).get(RoomBackgroundViewModel.class);

        findView(R.id.back).setOnClickListener(new BackClickListener(this));

        emptyLayout = (CommonEmptyLayout) findView(R.id.view_empty);
        recyclerView = (RecyclerView) findView(R.id.recycler);
        // The span count of 3 must match the first argument of GridSpaceItemDecoration, or the
        // spacing is computed for the wrong number of columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dpToPx(24.0f), DensityUtil.dpToPx(12.0f), DensityUtil.dpToPx(12.0f), DensityUtil.dpToPx(24.0f)));
        adapter = new RoomBackgroundAdapter();
        adapter.listener = new BackgroundAdapterListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        previewView = findView(R.id.preview);
        previewView.setOnClickListener(new PreviewOverlayClickListener(this));
        previewImage = (ServerFrescoImage) findView(R.id.previewImage);
        previewConfirm = (TextView) findView(R.id.previewConfirm);
        previewConfirm.setOnClickListener(new PreviewConfirmClickListener(this));
        previewCancel = (TextView) findView(R.id.previewCancel);
        previewCancel.setOnClickListener(new PreviewCancelClickListener(this));
        topRenewView = findView(R.id.topRenew);
        topText = (TextView) findView(R.id.topText);
        renewButton = (TextView) findView(R.id.renew);
        renewButton.setOnClickListener(new RenewClickListener(this));

        findView(R.id.view_empty);

        // The list request is sent before the observers are registered; LiveData still delivers a
        // value posted earlier once the observer becomes active, so a fast response is not lost.
        GoodsListRequest listRequest = new GoodsListRequest(new BackgroundListCallback(viewModel));
        HttpManager.getInstance().sendMessage(listRequest);
        viewModel.backgroundListLiveData.observe(this, new BackgroundListObserver(this));
        viewModel.changeResultLiveData.observe(this, new BackgroundUseObserver(this));
        viewModel.purchaseResultLiveData.observe(this, new BackgroundPurchaseObserver(this));
    }

    /**
     * Does nothing until onCreate has bound the preview view.
     */
    public final void setPreviewVisible(boolean isVisible) {
        if (previewView == null) {
            return;
        }

        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        previewView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新头部更新view
     */
    public final void updateRenewView(RoomBackgroundInfo info) {
        // Only owned, non-free backgrounds show the renew bar. topRenewView is not null-checked,
        // so this must run after onCreate. The expiration time is in seconds and is scaled to
        // milliseconds for formatting.
        boolean show = info.isOwn() && !info.isFree();
        topRenewView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            topText.setText(app.util2.AppUtils.formatSmartDate(info.getExpirationTime() * 1000L));
            renewButton.setText(AppUtils.getString(R.string.room_background_renew, "" + info.getPrice()));
            // The tag is how RenewClickListener gets the background back; until this runs, the
            // renew button has no tag and its clicks are ignored.
            renewButton.setTag(info);
        }
    }

    /**
     * Sends the apply request for the room held by the dialog; the callback gets the view model
     * and info so it can post the result for the dialog's observers.
     */
    public static void changeBackground(RoomBackgroundDialog dialog, RoomBackgroundInfo info) {
        UseGoodsRequest request = new UseGoodsRequest(dialog.roomId, info.getId(), new BackgroundPurchaseCallback(dialog.viewModel, info));
        HttpManager.getInstance().sendMessage(request);
    }

    /**
     * 默认view更新
     */
    public static void updateEmptyView(RoomBackgroundDialog dialog, boolean visible, boolean isNetError) {
        // The null check lets this run safely before onCreate has bound the empty layout.
        if (dialog.emptyLayout != null) {
            dialog.emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                // A network error picks the no-network text and icon; any other case picks the
                // default empty-state pair.
                dialog.emptyLayout.setText((isNetError ? EmptyViewType.EMPTY_NETWORK_NO_NET : EmptyViewType.DEFAULT_EMPTY).getDesc());
                dialog.emptyLayout.setImageResource((isNetError ? EmptyViewType.EMPTY_NETWORK_NO_NET : EmptyViewType.DEFAULT_EMPTY).getIcon());
            }
        }
    }

    public final void showBuyDialog(final RoomBackgroundInfo info, final boolean useAfterPurchase) {
        // second argument: validity period in whole days
        String tip = AppUtils.getString(R.string.room_background_buy_tip, "" + String.format(Locale.US, "%s", info.getPrice()), String.format(Locale.US, "%d", info.getExpirationSecond() * 1000L / 86400000L));

        final TwoButtonWithTitleDialog.ButtonListener listener = new TwoButtonWithTitleDialog.ButtonListener() {
            // The purchase request is sent from the confirmation dialog's onDismiss callback; its
            // title carries the tip, and the content and button texts are left null.
            @Override
            public void onDismiss() {
                // useAfterPurchase is true when called from the renew button and false when called
                // from the preview confirm button.
                BuyGoodsRequest request = new BuyGoodsRequest(info.getId(), new BackgroundUseCallback(viewModel, info, useAfterPurchase));
                HttpManager.getInstance().sendMessage(request);
            }
        };
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = tip;
        param.content = null;
        param.firstButtonContent = null;
        param.secondButtonContent = null;
        TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        CommonHelper.putDialogArgument("param", param, dialog);
        dialog.listener = listener;
        // Using the child fragment manager ties the confirmation dialog to this dialog's
        // lifecycle.
        dialog.showDialog(getChildFragmentManager(), "");
    }

    public interface BackgroundListener {
    }

    public static class BackClickListener implements View.OnClickListener {
        public final RoomBackgroundDialog dialog;

        public BackClickListener(RoomBackgroundDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }

    /**
     * Consumes clicks on the preview overlay.
     */
    public static class PreviewOverlayClickListener implements View.OnClickListener {
        public PreviewOverlayClickListener(RoomBackgroundDialog dialog) {
        }

        /**
         * An empty handler still makes the overlay clickable, so taps on it don't reach the grid
         * underneath.
         */
        @Override
        public void onClick(View v) {
        }
    }

    public static class PreviewConfirmClickListener implements View.OnClickListener {
        public final RoomBackgroundDialog dialog;

        public PreviewConfirmClickListener(RoomBackgroundDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            RoomBackgroundInfo info;
            // A missing or non-background tag ends the click without doing anything.
            if (!(v.getTag() instanceof RoomBackgroundInfo)) {
                return;
            }
            info = (RoomBackgroundInfo) v.getTag();
            // Owned or free backgrounds are applied at once; any other background first opens the
            // purchase confirmation with useAfterPurchase set to false.
            if (info.isOwn() || info.isFree()) {
                RoomBackgroundDialog.changeBackground(dialog, info);
            } else {
                dialog.showBuyDialog(info, false);
            }
        }
    }

    public static class PreviewCancelClickListener implements View.OnClickListener {
        public final RoomBackgroundDialog dialog;

        public PreviewCancelClickListener(RoomBackgroundDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Cancel only hides the overlay; no request is sent.
            dialog.setPreviewVisible(false);
        }
    }

    public static class RenewClickListener implements View.OnClickListener {
        public final RoomBackgroundDialog dialog;

        public RenewClickListener(RoomBackgroundDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            RoomBackgroundInfo info;
            if (!(v.getTag() instanceof RoomBackgroundInfo)) {
                return;
            }
            info = (RoomBackgroundInfo) v.getTag();
            dialog.showBuyDialog(info, true);
        }
    }
}
