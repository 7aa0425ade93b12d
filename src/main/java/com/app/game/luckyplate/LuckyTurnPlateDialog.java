/*
 * Runs a lucky spinning-plate dialog: it loads the plate configuration over HTTP, lets the user
 * spin 1, 10 or 100 times paid with gold or coupons, and lists the prizes in a result dialog.
 * onCreate wires the views, observes three view-model LiveData streams and fires the plate info
 * request, whose answer reaches the observer objects that each hold this dialog. A spin goes
 * through startTurn, which checks the balance, locks the dialog, sets turning and sends a
 * PlayRequest; when the plate view reports onSpinEnd, showResultDialog shows the prizes and clears
 * turning. plateInfo, mode and the coupon countdown are shared state that refreshButtons,
 * updateButtonsEnabled and refreshPlateStatus read to keep the buttons and coupon display in step.
 */
package com.app.game.luckyplate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.module.ModuleType;
import com.app.audio.webview.CommonWebViewDialog;
import com.app.audio.webview.bean.H5ParamDialog;
import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.game.wellania.LuckyTurnPlateResultDialog;
import com.app.game.wellania.LuckyTurnPlateViewModel;
import com.app.game.wellania.view.WellaNiaBtnView;
import com.app.game.wellania.view.WellaNiaMode;
import com.app.game.wellania.view.LuckyTurnPlateView;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;
import com.google.gson.GsonBuilder;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.core.base.prefs.PreferenceStore;
import app.toast.ToastUtils;
import app.dialog.core.BaseDialog;
import app.dialog.core.DialogMarker;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.window.base.AbstractWindow;
import app.core.game.luckyplate.ActionDataObserver;
import app.luckywheel.CountdownTimerListener;
import app.luckywheel.DialogHolderListener;
import app.core.game.luckyplate.GiftDataObserver;
import app.core.game.luckyplate.PlateDataObserver;
import app.core.game.luckyplate.PlateDialogCancelListener;
import app.core.game.luckyplate.PlateDialogDismissListener;
import app.core.game.luckyplate.PlateDialogShowListener;
import app.luckywheel.data.Coupon;
import app.luckywheel.data.LuckyGift;
import app.luckywheel.data.LuckyStar;
import app.luckywheel.data.PlateImages;
import app.luckywheel.data.PlateInfo;
import app.luckywheel.data.PlateInfoRequest;
import app.luckywheel.data.PlayRequest;
import app.luckywheel.data.PlayResult;
import app.luckywheel.view.DrawListener;
import app.luckywheel.view.GiftItem;
import app.luckywheel.view.PlateListener;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager.SessionHttpMsg;
import app.room.chat.listener.ChatFraAccessor;
import app.room.dialogs.RoomDialogBase;
import app.chance.CountdownTimer;
import app.common.helper.CommonHelper;

import java.util.List;

/**
 * Acts as its own click handler and as the plate view's spin and draw listener; onCreate hands
 * this to the plate view.
 */
public class LuckyTurnPlateDialog extends LMDialogFragmentProxy implements View.OnClickListener, PlateListener, DrawListener {
    /**
     * Static, so it is shared by every instance: show2 refuses to show while it is true, and
     * onShow sets it back to false.
     */
    public static boolean sIsShowing = false;

    public LuckyTurnPlateViewModel viewModel;

    public WellaNiaBtnView btnOne;
    public WellaNiaBtnView btnTen;
    public WellaNiaBtnView btnHundred;
    public LMCommonImageView bgImg;
    public LuckyTurnPlateView plateView;
    public View progressLayout;
    public TextView coinNumText;
    public AdapterViewFlipper flipper;
    public LinearLayout shopLayout;
    public LMCommonImageView historyBtn;
    public LMCommonImageView helpBtn;
    public Group freeTipGroup;
    public Group starGroup;
    public Group starNumberGroup;
    public TextView starNumberText;

    public LMCommonImageView modeSwitchImg;
    public TextView modeSwitchText;
    public TextView couponNumText;
    public TextView couponCountdownText;

    public String userId;
    public String roomId;
    public ChatFraAccessor roomManager;
    /**
     * Spins requested by the last turn button, 1, 10 or 100; startTurn uses it for the price and
     * coupon checks, and showResultDialog for the again text.
     */
    public int turnCount = 0;
    /**
     * True from the moment startTurn sends a PlayRequest until showResultDialog runs; while true,
     * startTurn returns early so a second spin cannot start.
     */
    public boolean turning = false;
    public boolean hasPlateConfig = false;

    public PlateInfo plateInfo;
    /**
     * Result of the current spin, read by showResultDialog and set back to null once the result
     * dialog is shown.
     */
    public PlayResult resultInfo;
    public boolean awaitingResult = false;
    public TurnCallback turnCallback;
    public CountdownTimer countDownTimer;

    /**
     * Set once the shop is opened; from then on updateStarGroup keeps the star number hidden.
     */
    public boolean shopClicked = false;

    // 默认金币模式
    public WellaNiaMode mode = WellaNiaMode.Gold;
    /**
     * Handler on the main looper; onShow drops all of its pending callbacks and messages.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public LuckyTurnPlateDialog() {
        userId = "";
        roomId = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // create() builds a new view model on each call instead of one retained by a
        // ViewModelStore, so the LiveData streams belong to this dialog instance only.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppContext.application).create(LuckyTurnPlateViewModel.class);
        btnOne = (WellaNiaBtnView) findView(R.id.lucky_wheel_btn1);
        btnTen = (WellaNiaBtnView) findView(R.id.lucky_wheel_btn2);
        btnHundred = (WellaNiaBtnView) findView(R.id.lucky_wheel_btn3);
        bgImg = (LMCommonImageView) findView(R.id.lucky_turn_plate_dialog_bg);
        plateView = (LuckyTurnPlateView) findView(R.id.lucky_turn_plate);
        progressLayout = findView(R.id.layout_progress);
        coinNumText = (TextView) findView(R.id.lucky_turn_plate_coin_num);
        flipper = (AdapterViewFlipper) findView(R.id.lucky_turn_plate_flipper);
        shopLayout = (LinearLayout) findView(R.id.lucky_turn_plate_shop);
        historyBtn = (LMCommonImageView) findView(R.id.lucky_turn_plate_history);
        helpBtn = (LMCommonImageView) findView(R.id.lucky_turn_plate_help);
        freeTipGroup = (Group) findView(R.id.lucky_turn_plate_group_free_tip);
        starGroup = (Group) findView(R.id.lucky_turn_plate_group_star);
        starNumberGroup = (Group) findView(R.id.lucky_turn_plate_group_star_number);
        starNumberText = (TextView) findView(R.id.lucky_turn_plate_star_number);
        modeSwitchImg = (LMCommonImageView) findView(R.id.lm_mode_switch);
        modeSwitchText = (TextView) findView(R.id.tv_mode_switch);
        couponNumText = (TextView) findView(R.id.tv_coupon_number);
        couponCountdownText = (TextView) findView(R.id.tv_coupon_countdown);

        btnOne.setOnClickListener(this);
        btnTen.setOnClickListener(this);
        btnHundred.setOnClickListener(this);
        plateView.setOnLuckyTurnPlateListener(this);
        plateView.setOnLuckyWheelDrawListener(this);
        // The turn buttons reach startTurn through this holder's dialog field, and the same object
        // is handed to the result dialog as its reference back to this one.
        turnCallback = new DialogHolderListener(this);
        shopLayout.setOnClickListener(this);
        historyBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        modeSwitchImg.setOnClickListener(this);
        modeSwitchText.setOnClickListener(this);

        // Each observer is given this dialog; plateData is fed by loadPlateInfo's request and
        // giftData by startTurn's PlayRequest.
        viewModel.plateData.observe(this, new PlateDataObserver(this));
        viewModel.giftData.observe(this, new GiftDataObserver(this));
        viewModel.actionData.observe(this, new ActionDataObserver(this));

        // Plate images cached from an earlier load, shown until fresh data arrives
        PlateImages images = null;
        // A missing or unparsable cache leaves images null (the exception is only printed), so
        // applyPlateImages falls back to the default background.
        try {
            String cache = PreferenceStore.getInstance().store.getString("WellaNiaInfoImgBean_Key", "");
            if (!TextUtils.isEmpty(cache)) {
                images = new GsonBuilder().create().fromJson(cache, PlateImages.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyPlateImages(images);
        // A fresh request is sent with the spinner shown even when cached images were applied, so
        // the cache only fills the gap until the server replies.
        loadPlateInfo(true);
    }

    public final void applyPlateImages(PlateImages images) {
        // Without images, the background uses the bundled drawable and three plate layers get
        // empty URLs; the outer and inner wheel images are left as they were.
        if (images == null) {
            bgImg.displayImage("", R.drawable.lucky_plate_dialog_bg, null);
            plateView.setPlateBgImg("");
            plateView.setPlateLightImg("");
            plateView.setPlatePointerImg("");
        } else {
            hasPlateConfig = true;
            bgImg.displayImage(images.bgImg, R.drawable.lucky_plate_dialog_bg, null);
            plateView.setPlateBgImg(images.circle1Img);
            plateView.setPlateLightImg(images.lightImg);
            plateView.setPlatePointerImg(images.pointImg);
            plateView.setWheelOutBgImg(images.circle2Img);
            plateView.setWheelInnerBgImg(images.circle3Img);
        }
    }

    public final void hideProgressLayout() {
        hideProgressView();
    }

    public final void hideProgressView() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner is shown only when showLoading is true; the answer goes to viewModel.plateData
     * and is handled by its observer, so this returns before any data exists.
     */
    public final void loadPlateInfo(boolean showLoading) {
        if (showLoading && progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        SessionHttpMsg request = new PlateInfoRequest(userId);
        request.setNetworkLiveData(viewModel.plateData);
        HttpManager.getInstance().sendMessage(request);
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.dialog_lucky_plate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupDialog.SwipeableBuilder config = new PopupDialog.SwipeableBuilder(builder, 2);
        config.showListener = new PlateDialogShowListener(this);
        config.dismissListener = new PlateDialogDismissListener(this);
        config.cancelListener = new PlateDialogCancelListener(this);
        return config.create();
    }

    @Override
    public void onClick(View v) {
        // Each turn button stores its count before calling startTurn, because startTurn reads
        // turnCount for both the price and the coupon check.
        if (v.getId() == R.id.lucky_wheel_btn1) {
            turnCount = 1;
            ((DialogHolderListener) turnCallback).dialog.startTurn();
        } else if (v.getId() == R.id.lucky_wheel_btn2) {
            turnCount = 10;
            ((DialogHolderListener) turnCallback).dialog.startTurn();
        } else if (v.getId() == R.id.lucky_wheel_btn3) {
            turnCount = 100;
            ((DialogHolderListener) turnCallback).dialog.startTurn();
        } else if (v.getId() == R.id.lucky_turn_plate_shop) {
            // Opening the shop sets shopClicked and reruns updateStarGroup so the star number
            // disappears before the web page shows.
            if (plateInfo != null) {
                shopClicked = true;
                updateStarGroup();

                String url = plateInfo.storeUrl;
                // plateId is appended with ? when the store URL has no query and with & when it
                // has one; e.g. with tid 7, a URL ending in /shop becomes /shop?plateId=7, while
                // /shop?a=1 becomes /shop?a=1&plateId=7.
                if (!TextUtils.isEmpty(url)) {
                    if (!url.contains("?")) {
                        url = CommonHelper.concat2(url, "?plateId=").append(plateInfo.tid).toString();
                    } else {
                        url = CommonHelper.concat2(url, "&plateId=").append(plateInfo.tid).toString();
                    }
                }
                // An empty or null store URL is passed on unchanged.
                showH5Dialog(url, "LuckyTurnPlateDialog:shop");
            }
        } else if (v.getId() == R.id.lucky_turn_plate_history) {
            if (plateInfo != null) {
                showH5Dialog(plateInfo.recordUrl, "LuckyTurnPlateDialog:history");
            }
        } else if (v.getId() == R.id.lucky_turn_plate_help) {
            if (plateInfo != null) {
                showH5Dialog(plateInfo.introUrl, "LuckyTurnPlateDialog:help");
            }
        } else if (v.getId() == R.id.lm_mode_switch || v.getId() == R.id.tv_mode_switch) {
            if (plateInfo != null) {
                Coupon coupon = plateInfo.coupon;
                boolean hasCoupon = coupon != null && coupon.num > 0;
                // Switching into coupon mode needs at least one coupon, but switching back to gold
                // is always allowed; e.g. in gold mode with coupon.num 0 only the toast appears.
                if (hasCoupon || mode != WellaNiaMode.Gold) {
                    mode = mode == WellaNiaMode.Gold ? WellaNiaMode.Coupon : WellaNiaMode.Gold;
                    refreshButtons();
                    updateButtonsEnabled();
                } else {
                    ToastUtils.showResToast(AppContext.getContext(), R.string.lucky_plate_coupon_noavailable, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * The star number shows only when this is not the first play (isFirst is not 1), the shop has
     * not been opened and luckyStar.number is above 0; every other case hides it, and nothing
     * happens before plate info loads.
     */
    public final void updateStarGroup() {
        boolean showStar = false;
        if (plateInfo == null) {
            return;
        }
        LuckyStar luckyStar = plateInfo.luckyStar;
        if (plateInfo.isFirst == 1) {
            showStar = false;
        } else if (shopClicked) {
            showStar = false;
        } else if (luckyStar != null && luckyStar.number > 0) {
            showStar = true;
        } else {
            showStar = false;
        }

        if (showStar) {
            starNumberGroup.setVisibility(View.VISIBLE);
            starNumberText.setText(plateInfo.luckyStar != null ? plateInfo.luckyStar.number + "" : 0 + "");
        } else {
            starNumberGroup.setVisibility(View.GONE);
        }
    }

    /**
     * mute is true only when called from onShow; it then gives the result dialog null instead of
     * turnCallback as its reference back here.
     */
    public final void showResultDialog(boolean mute) {
        turning = false;
        // turning is cleared before this guard, so even when no result or room is available the
        // next spin is not blocked.
        if (resultInfo == null || roomManager == null) {
            return;
        }
        String againText = "";
        // Counts other than 1, 10 and 100 leave the again text empty.
        switch (turnCount) {
            case 1:
                againText = context.getString(R.string.lucky_plate_turn_result_again1);
                break;
            case 10:
                againText = context.getString(R.string.lucky_plate_turn_result_again10);
                break;
            case 100:
                againText = context.getString(R.string.lucky_plate_turn_result_again100);
                break;
            default:
                break;
        }
        updateStarGroup();
        // Won coupons replace the stored coupon with the bag copy from the result, and
        // refreshPlateStatus(true) restarts the expiry countdown for it.
        if (resultInfo.couponCount > 0) {
            plateInfo.coupon = resultInfo.couponInBag;
            refreshPlateStatus(true);
        }
        LuckyTurnPlateResultDialog dialog = new LuckyTurnPlateResultDialog();
        dialog.plateInfo = roomManager;
        dialog.plateIndex = turnCount;
        dialog.dialogRef = mute ? null : turnCallback;
        dialog.detail = plateInfo.coupon;
        dialog.plateMode = mode;
        dialog.ticketInfo = resultInfo;
        if (resultInfo != null) {
            List<GiftItem> gifts = resultInfo.gifts;
            int couponCount = resultInfo.couponCount;
            // Won coupons are added as an extra prize entry of giftType 3, using the plate
            // coupon's image and name, so they appear in the same list as the gifts.
            if (couponCount > 0) {
                LuckyGift gift = new LuckyGift();
                gift.giftType = 3;
                gift.giftNum = couponCount;
                gift.giftImg = plateInfo.coupon.img;
                gift.giftName = plateInfo.coupon.name;
                gifts.add(gift);
            }
            if (gifts != null && gifts.size() > 0) {
                dialog.results.addAll(gifts);
            }
        }

        dialog.againText = againText;
        // The result dialog is shown through the room's fragment manager, not through this
        // dialog's child manager.
        dialog.show2(roomManager.getFragmentManager(), "LuckyTurnPlateResultDialog");
        // Clearing resultInfo and awaitingResult here makes a later call return early until a new
        // result is stored.
        resultInfo = null;
        awaitingResult = false;
    }

    /**
     * In coupon mode each button shows its spin count as the cost; in gold mode it shows the
     * plate's price for 1, 10 or 100 spins. The switch label names the other mode.
     */
    public final void refreshButtons() {
        // plateInfo must already be set: there is no null check here, and the mode-switch click
        // calls this only after checking it.
        int couponNum = plateInfo.getCouponNum();
        if (mode == WellaNiaMode.Coupon) {
            btnOne.setTexts(context.getString(R.string.lucky_plate_turn_btn_num1), "1");
            btnTen.setTexts(context.getString(R.string.lucky_plate_turn_btn_num10), "10");
            btnHundred.setTexts(context.getString(R.string.lucky_plate_turn_btn_num100), "100");
            btnOne.setMode(WellaNiaMode.Coupon);
            btnTen.setMode(WellaNiaMode.Coupon);
            btnHundred.setMode(WellaNiaMode.Coupon);
            modeSwitchText.setText(R.string.lucky_plate_mode_coins);
        } else {
            btnOne.setTexts(context.getString(R.string.lucky_plate_turn_btn_num1), CommonHelper.appendLongStr(new StringBuilder(), plateInfo.priceOne, ""));
            btnTen.setTexts(context.getString(R.string.lucky_plate_turn_btn_num10), CommonHelper.appendLongStr(new StringBuilder(), plateInfo.priceTen, ""));
            btnHundred.setTexts(context.getString(R.string.lucky_plate_turn_btn_num100), CommonHelper.appendLongStr(new StringBuilder(), plateInfo.priceHund, ""));
            btnOne.setMode(WellaNiaMode.Gold);
            btnTen.setMode(WellaNiaMode.Gold);
            btnHundred.setMode(WellaNiaMode.Gold);
            modeSwitchText.setText(R.string.lucky_plate_mode_coupons);
            // Only gold mode dims the switch by coupon count, so the user sees when switching to
            // coupons would be refused.
            updateAlphaByCount(couponNum);
        }
    }

    /**
     * In coupon mode a button is enabled only if the coupon count covers its spin count; e.g. 25
     * coupons enable the 1 and 10 buttons and disable 100, and 0 coupons disable all three and
     * stop the countdown. Disabled buttons are drawn at half alpha.
     */
    public final void updateButtonsEnabled() {
        if (plateInfo == null) {
            return;
        }
        WellaNiaBtnView[] btns = new WellaNiaBtnView[]{btnOne, btnTen, btnHundred};
        int couponNum = plateInfo.getCouponNum();
        if (mode == WellaNiaMode.Coupon) {
            if (couponNum <= 0) {
                btnOne.setEnabled(false);
                btnOne.setAlpha(0.5f);
                btnTen.setEnabled(false);
                btnTen.setAlpha(0.5f);
                btnHundred.setEnabled(false);
                btnHundred.setAlpha(0.5f);
                stopCountDownView();
            } else if (couponNum > 0 && couponNum < 10) {
                btnOne.setEnabled(true);
                btnOne.setAlpha(1f);
                btnTen.setEnabled(false);
                btnTen.setAlpha(0.5f);
                btnHundred.setEnabled(false);
                btnHundred.setAlpha(0.5f);
            } else if (couponNum >= 10 && couponNum < 100) {
                btnOne.setEnabled(true);
                btnOne.setAlpha(1f);
                btnTen.setEnabled(true);
                btnTen.setAlpha(1f);
                btnHundred.setEnabled(false);
                btnHundred.setAlpha(0.5f);
            } else {
                btnOne.setEnabled(true);
                btnOne.setAlpha(1f);
                btnTen.setEnabled(true);
                btnTen.setAlpha(1f);
                btnHundred.setEnabled(true);
                btnHundred.setAlpha(1f);
            }
        } else {
            // Gold mode enables every button whatever the balance; the gold check happens later in
            // startTurn.
            for (WellaNiaBtnView btn : btns) {
                btn.setAlpha(1f);
                btn.setEnabled(true);
            }
        }
    }

    /**
     * The mode switch is drawn at 0.6 alpha when count is zero or negative and fully opaque
     * otherwise.
     */
    public final void updateAlphaByCount(int count) {
        if (count <= 0) {
            modeSwitchText.setAlpha(0.6f);
            modeSwitchImg.setAlpha(0.6f);
        } else {
            modeSwitchText.setAlpha(1f);
            modeSwitchImg.setAlpha(1f);
        }
    }

    /**
     * Runs in a fixed order: guard on loaded plate info and on turning, check the balance for the
     * current mode, then lock the dialog, take coupons off locally and send the PlayRequest whose
     * answer lands in viewModel.giftData.
     */
    public void startTurn() {
        PlateInfo info = plateInfo;
        if (info == null) {
            return;
        }
        if (turning) {
            return;
        }
        boolean canStart = false;
        if (mode == WellaNiaMode.Gold) {
            long price = 0;
            switch (turnCount) {
                case 1:
                    // The first single spin (isFirst == 1) is allowed without checking gold.
                    if (info.isFirst == 1) {
                        canStart = true;
                    } else {
                        price = info.priceOne;
                        canStart = UserAccountManager.instance.getCurrentAccount().golds >= price;
                    }
                    break;
                case 10:
                    price = info.priceTen;
                    canStart = UserAccountManager.instance.getCurrentAccount().golds >= price;
                    break;
                case 100:
                    price = info.priceHund;
                    canStart = UserAccountManager.instance.getCurrentAccount().golds >= price;
                    break;
                // Any other count compares gold against a price of 0.
                default:
                    canStart = UserAccountManager.instance.getCurrentAccount().golds >= price;
                    break;
            }
            // Too little gold opens the recharge payment instead of spinning, and turning stays
            // false.
            if (!canStart) {
                refreshCoinBalance();
                return;
            }
        } else {
            // e.g. 5 coupons with turnCount 10 fail this check, and only a toast is shown.
            canStart = (long) info.coupon.num >= turnCount;
            if (!canStart) {
                ToastUtils.showResToast(AppContext.getContext(), R.string.lucky_plate_no_coupon, Toast.LENGTH_SHORT);
                return;
            }
        }
        int isFirst = plateInfo.isFirst;
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        // turning is set before the request goes out and the dialog is made non-cancelable, so
        // neither a second click nor a tap outside can interrupt a spin in progress.
        turning = true;
        setDialogInteractive(false);
        int isCoupon = mode == WellaNiaMode.Coupon ? 1 : 0;
        if (mode == WellaNiaMode.Coupon) {
            // Take the spent coupons off locally before the server answers
            int remaining = plateInfo.getCouponNum() - turnCount;
            // The count is clamped at 0, e.g. 3 coupons minus 10 spins stores 0 rather than -7;
            // refreshPlateStatus(false) then updates buttons and text without restarting the
            // countdown.
            if (remaining <= 0) {
                remaining = 0;
            }
            Coupon coupon = plateInfo.coupon;
            if (coupon != null) {
                coupon.num = remaining;
            }
            refreshPlateStatus(false);
        }
        // userId and roomId are the empty strings set in the constructor unless bindRoom has
        // supplied an owner's ids.
        SessionHttpMsg request = new PlayRequest(userId, roomId, turnCount, plateInfo.tid, isCoupon);
        request.setNetworkLiveData(viewModel.giftData);
        HttpManager.getInstance().sendMessage(request);
    }

    /**
     * Looks up the recharge module from the bound room and opens its payment view; nothing happens
     * when no room is bound or the module is missing.
     */
    public final void refreshCoinBalance() {
        if (roomManager != null) {
            RoomDialogBase rechargeDialog = (RoomDialogBase) roomManager.getModule(ModuleType.Recharge);
            if (rechargeDialog != null) {
                rechargeDialog.showPayment(0, "", new Consumer() {
                    @Override
                    public void accept(Object result) {
                        // Only a true result re-reads the account's gold and shows it in
                        // coinNumText.
                        if ((Boolean) result) {
                            long coins = UserAccountManager.instance.getCurrentAccount().golds;
                            coinNumText.setText(String.valueOf(coins));
                        }
                    }
                });
            }
        }
    }

    /**
     * Tears the session down: a spin still in progress gets its result shown muted, then the
     * flipper stops, the room is unbound, the static showing flag is cleared, pending main-thread
     * work is removed and the coupon countdown ends.
     */
    @Override
    public void onShow() {
        // showResultDialog has to run before bindRoom(null), because it returns early once
        // roomManager is null.
        if (turning) {
            showResultDialog(true);
        }
        if (flipper != null && flipper.isFlipping()) {
            flipper.stopFlipping();
        }
        // Unbinding clears roomManager only; userId and roomId keep their last values.
        bindRoom(null);
        sIsShowing = false;
        mainHandler.removeCallbacksAndMessages(null);
        stopCountDownView();
    }

    /**
     * A call while any instance is marked showing is ignored; the flag is set before the
     * superclass shows the dialog.
     */
    @Override
    public void show2(FragmentManager fm, String prefix) {
        if (sIsShowing) {
            return;
        }
        sIsShowing = true;
        super.show2(fm, prefix);
    }

    /**
     * Stores the room accessor and, when it has owner info, copies the owner's uid and roomId;
     * passing null just clears the accessor. Returns this so it can be chained before show2.
     */
    public LuckyTurnPlateDialog bindRoom(ChatFraAccessor manager) {
        roomManager = manager;
        if (roomManager != null) {
            RoomUserInfo userInfo = roomManager.getOwnerInfo();
            if (userInfo != null) {
                String newUserId = userInfo.accountInfo.uid;
                String newRoomId = userInfo.roomInfo.roomId;
                userId = newUserId;
                roomId = newRoomId;
            }
        }
        return this;
    }

    /**
     * Sets the base dialog's cancelable flag and its window's outside-touch flag to enabled; each
     * step is skipped when the owner, dialog or window is null.
     */
    public final void setDialogInteractive(boolean enabled) {
        DialogMarker marker = getWindowOwner();
        if (marker != null) {
            BaseDialog baseDialog = ((WindowSizer) marker).dialog;
            if (baseDialog != null) {
                baseDialog.cancelable = enabled;
                AbstractWindow window = baseDialog.window;
                if (window != null) {
                    window.outsideTouchable = enabled;
                }
            }
        }
    }

    /**
     * Updates the buttons (coupon mode) or the switch alpha (gold mode) and the coupon number; the
     * countdown is stopped at 0 coupons and restarted only when refreshCoupon is true.
     */
    public final void refreshPlateStatus(boolean refreshCoupon) {
        if (plateInfo == null) {
            return;
        }
        int couponNum = plateInfo.getCouponNum();
        if (mode == WellaNiaMode.Coupon) {
            updateButtonsEnabled();
        } else {
            updateAlphaByCount(couponNum);
        }
        couponNumText.setText(couponNum + "");
        if (couponNum == 0) {
            stopCountDownView();
        } else if (refreshCoupon) {
            // The old timer is cancelled first, so only one countdown updates the text at a time.
            stopCountDownView();
            // Remaining time is expire minus the current epoch second; if that is zero or
            // negative, expireDefind seconds are used instead. e.g. an expire 90 s ahead gives 90,
            // which is multiplied by 1000 before being passed to the timer.
            long now = System.currentTimeMillis() / 1000;
            long duration = plateInfo.coupon.expire - now;
            if (duration <= 0) {
                duration = plateInfo.coupon.expireDefind;
            }
            couponCountdownText.setVisibility(View.VISIBLE);
            countDownTimer = new CountdownTimer(duration * 1000, 1000);
            countDownTimer.listener = new CountdownTimerListener(this);
            countDownTimer.start();
        }
    }

    /**
     * Can be called when no timer exists; it then only hides the countdown text.
     */
    public final void stopCountDownView() {
        couponCountdownText.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // The timer is cancelled, unhooked from its listener and dropped, so
            // refreshPlateStatus(true) always starts from a new one.
            countDownTimer.listener = null;
            countDownTimer = null;
        }
    }

    /**
     * Opens a web page in a child dialog with no title bar, a radii array whose first four entries
     * are 12 dp and last four 0, and the background image's measured height, which is 0 before the
     * first layout pass.
     */
    public final void showH5Dialog(String url, String tag) {
        float[] radii = new float[]{DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(12.0F), 0, 0, 0, 0};
        int zeroValue = CommonWebViewDialog.zeroValue;
        int dialogHeight = bgImg.getMeasuredHeight();
        CommonWebViewDialog dialog = new CommonWebViewDialog();
        H5ParamDialog param = new H5ParamDialog();
        param.setUrl(url);
        param.setJsType(null);
        param.setTitleBackgroundColor(null);
        param.setTitleMessage(null);
        param.setShowTitleBar(false);
        param.setRadiusArray(radii);
        param.setGravity(0);
        param.setDialogWidth(0);
        param.setDialogHeight(dialogHeight);
        param.setWindowTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", param);
        dialog.setArguments(bundle);
        dialog.dismissListener = null;
        dialog.show(getChildFragmentManager(), tag);
        // Reload the plate once the web page is closed
        dialog.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void destroy() {
                // false reloads the plate without showing the spinner.
                loadPlateInfo(false);
            }
        });
    }

    /**
     * The spinner shown by loadPlateInfo or startTurn stays up until the plate view reports a
     * draw.
     */
    @Override
    public void onDraw() {
        hideProgressView();
    }

    /**
     * The end of the spin animation is what triggers the result dialog, unmuted.
     */
    @Override
    public void onSpinEnd() {
        showResultDialog(false);
    }

    /**
     * Empty: prizes are taken from resultInfo in showResultDialog rather than item by item.
     */
    @Override
    public void onGiftResult(GiftItem item) {
    }

    @Override
    public void onSpinBegin() {
    }

    /**
     * Empty marker type; DialogHolderListener is the implementation used here, and onClick casts
     * to it to reach this dialog.
     */
    public interface TurnCallback {
    }
}
