/*
 * Sends gifts from a room gift panel. It tracks the selected gift, its tab index and an optional
 * grade, which is the count per recipient, and uses these to set the send button's look. On a
 * click it checks the recipients and the gold balance for coin gifts, or the stock for bag gifts,
 * and then asks GiftPanelViewModel to send. initialize must run first: it binds the views, reads
 * the room and host ids and a shared cache from IGiftInfo, observes view-model messages and
 * registers panel callbacks. A send sets the gift's sending flag until its result callback clears
 * it, and swaps the send button for the combo controller. On success a GiftMsgContent is posted on
 * EventBus and the remaining balance or stock goes back to IGiftInfo.
 */
package com.app.audio.room.max.presenter.gift.presenter.sendgift;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SEND_BUTTON_STATE;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.audio.room.max.presenter.gift.presenter.IGiftInfo;
import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideStage;
import com.app.common.http.HttpManager;
import com.app.livesdk.GiftPanelSource;
import com.app.livesdk.R;
import com.app.view.RTLPopupWindow;
import com.torrovex.video.chat.gift_v2.SendGiftMessageV2;
import com.torrovex.video.chat.gift_v2.VibratorHelper;
import com.live.immsgmodel.GiftMsgContent;

import app.net.request.UserAccountManager;
import app.chance.CommonUtils;
import app.gift.panel.callback.GiftPanelCallbackListener;
import app.gift.panel.sendgift.SendGiftObserver;
import app.gift.panel.sendgift.GiftComboController;
import app.gift.viewmodel.GiftIndexPoster;
import app.gift.model.GiftStatusPair;
import app.audio.room.guide.giftapi.GiftGuideReportRequest;
import app.core.base.util.DensityUtil;
import app.core.base.util.DensityUtil;
import app.context.AppContext;
import player.selection.SelectionObservable;
import app.gift.model3.ExtendedGift;
import app.gift.model3.GiftCount;
import app.gift.model3.Gift;
import app.room.view.BaseRoomView;
import app.chat.room.ToastHelper;
import app.common.helper.AppUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftPanelSendGiftManager extends IGiftPanelSendGiftManager implements View.OnClickListener {
    private static final String TAG = "GiftPanelSendGiftManager";
    /**
     * Pay-source codes. The send value is passed to mGiftInfo.sendGift when the gold balance is
     * below the gift's cost.
     */
    public static final short sensors_pay_source_from_live_gift_send = 2;
    public static final short sensors_pay_source_from_live_gift_recharge = 1;
    public static final short sensors_pay_source_default = 0;


    /**
     * This handler is bound to the looper of the thread that builds the manager. It carries posted
     * toasts and the delayed restore of the grade click listener, and onDestroy removes everything
     * pending on it.
     */
    private final Handler mHandler = new Handler();

    private String mRoomId;

    private String mHostId;

    private View mRootView;

    /**
     * The item the user last clicked, or null when nothing is selected. clickGiftSelect sets it
     * before checking whether it is a Gift, so a non-Gift item can be stored here while the panel
     * UI is not updated.
     */
    public SelectionObservable.SelectableItem mSelectedGift;

    /**
     * The realIndex of the last click, with -2 meaning no selection. Bag sends pass it on as the
     * index for notifyItemStatusChanged.
     */
    private int mTabId = -2;

    /**
     * The grade chosen for the next send, or null for a single send of count 1. It multiplies both
     * the cost check and the count sent to the server.
     */
    private GiftCount mSelectedGrade;

    /**
     * Holds the grade popup and its {x, y} offset for showAsDropDown. The dismiss listener sets it
     * back to null, so each opening rebuilds the rows and highlights the current grade.
     */
    private Pair<PopupWindow, int[]> mPopupWindowPair;

    /**
     * Created lazily by initComboManager on the first send. cleanCombo resets it but keeps the
     * instance for reuse.
     */
    private GiftComboController mComboSendGiftManager;

    /**
     * Shared through IGiftInfo.getPresenterMap and keyed by room id. It remembers the last gift
     * selected in each room.
     */
    private Map<String, GiftStatusPair> mLastVisibilityTabCache;

    private TextView mSendBtn;

    private View giftSendRootView;

    private View gradeSelectContainer;
    private TextView gradeSelectTv;
    private View gradeSelectArrow;


    /**
     * Receives the selection and item-refresh calls. Every use is null-checked because
     * getGiftManager may return none.
     */
    private SelectionObservable mGiftDisplayObservable;

    /**
     * Registered as a lifecycle observer in initialize. It vibrates after every send click that
     * the sending guard lets through.
     */
    private final VibratorHelper mVibratorHelper = new VibratorHelper();

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onAttach(@NonNull BaseRoomView baseRoomView) {

    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean initialize(@NonNull View rootView, @NonNull IGiftInfo info) {
        // The super call comes first because initData and the send paths read the inherited
        // mGiftInfo rather than the info argument.
        super.initialize(rootView, info);
        this.mRootView = rootView;
        info.getLifecycle().addObserver(mVibratorHelper);
        // Views are bound before the panel listener is registered, so a hide callback that
        // refreshes the send button finds them in place.
        initView(rootView);
        initData(info);
        monitorGiftPanel(info);
        return true;
    }


    private void initData(@NonNull IGiftInfo giftInfo) {
        mGiftDisplayObservable = giftInfo.getGiftManager();
        mRoomId = giftInfo.getRoomId();
        mHostId = giftInfo.getUserId();
        // This map is held by reference, so the entries clickGiftSelect writes are visible to
        // whoever else holds the same map.
        mLastVisibilityTabCache = giftInfo.getPresenterMap();
        // mGiftInfo serves as the ViewModelStoreOwner. Each send method fetches this same view
        // model again, so these observers see the tips and loading state from those sends.
        final GiftPanelViewModel viewModel = new ViewModelProvider(mGiftInfo).get(GiftPanelViewModel.class);
        // Tip strings are posted to the handler rather than shown inside the observer callback.
        viewModel.tipMessage.observe(mGiftInfo.getLifecycleOwner(), s -> mHandler.post(() -> showToast(s)));
        viewModel.loading.observe(mGiftInfo.getLifecycleOwner(), new SendGiftObserver(this));
    }

    private void initView(@NonNull View giftLayoutView) {
        mSendBtn = giftLayoutView.findViewById(R.id.gift_send_btn);
        mSendBtn.setOnClickListener(this);
        giftSendRootView = giftLayoutView.findViewById(R.id.giftSendRootView);
        giftSendRootView.setTag("tag_room_gift_send");
        gradeSelectContainer = giftLayoutView.findViewById(
                R.id.giftGradeSend);
        gradeSelectContainer.setOnClickListener(this);
        gradeSelectTv = giftLayoutView.findViewById(
                R.id.gift_select_grade_tv);
        gradeSelectArrow = giftLayoutView.findViewById(
                R.id.gift_select_grade_arrow);
    }

    // 监听礼物面板数据变化
    private void monitorGiftPanel(@NonNull IGiftInfo giftInfo) {
        // Only two callbacks do work. A data update closes the grade popup. A hide clears the
        // selection and disables the send button, closes the popup and stops any running combo.
        // The show and send-success callbacks are left empty.
        giftInfo.setGiftPanelListener(new GiftPanelCallbackListener() {
            @Override
            public void onGiftPanelDataUpdate() {
                dismissGradePopupWindow();
            }

            @Override
            public void onGiftPanelHide() {
                // reverseSelect runs here and again inside resetGiftState(true). Both calls clear
                // the same state.
                reverseSelect();
                resetGiftState(true);
                cleanCombo();
            }

            @Override
            public void onGiftPanelShow(SendGiftModel model, ReceiveGiftUserInfo receiveUser, GiftPanelSource sp) {
            }

            @Override
            public void onCoinGiftSendSuccess(Gift gift, long remainCoins) {
            }

            @Override
            public void onBagGiftSendSuccess(ExtendedGift bagGift, int sentCount) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The send button starts a send and the grade container opens the grade picker. The grade
        // container's listener is removed while the popup is showing.
        int id = v.getId();
        if (id == R.id.gift_send_btn) {
            sendGoldGift();
        } else if (id == R.id.giftGradeSend) {
            showGradeSelectPopupWindow(v);
        }
    }


    private View mComboRootView;

    /**
     * The combo root view is looked up once and cached. Every call builds a new controller, but
     * onSendGiftCombo only calls this while mComboSendGiftManager is null.
     */
    private void initComboManager() {
        if (mComboRootView == null) {
            mComboRootView = mRootView.findViewById(R.id.gift_combo_new_root);
        }
        mComboSendGiftManager = new GiftComboController(
                mComboRootView,
                new ComboCallback(this),
                this
        );
    }

    /**
     * Returns early only if the send button or its root is not bound. gradeSelectContainer is
     * assumed bound too, since initView sets all three together.
     */
    final void refreshSendBtn(SEND_BUTTON_STATE state) {
        if (mSendBtn == null) return;
        if (giftSendRootView == null) return;

        switch (state) {
            // DISABLE and SINGLE share a layout and differ only in whether the button is enabled.
            case DISABLE:
                giftSendRootView.setVisibility(View.VISIBLE);
                gradeSelectContainer.setVisibility(View.INVISIBLE);
                giftSendRootView.setBackgroundResource(R.drawable.voice_gift_panel_send_bg_single);
                mSendBtn.setEnabled(false);
                break;
            case SINGLE:
                giftSendRootView.setVisibility(View.VISIBLE);
                gradeSelectContainer.setVisibility(View.INVISIBLE);
                giftSendRootView.setBackgroundResource(R.drawable.voice_gift_panel_send_bg_single);
                mSendBtn.setEnabled(true);
                break;
            // GRADE shows the grade selector beside the button and uses the grade background.
            case GRADE:
                gradeSelectContainer.setVisibility(View.VISIBLE);
                giftSendRootView.setVisibility(View.VISIBLE);
                giftSendRootView.setBackgroundResource(R.drawable.voice_gift_panel_send_bg_grade);
                mSendBtn.setEnabled(true);
                break;
            // GONE hides the whole send area while the combo controller takes its place.
            case GONE:
                giftSendRootView.setVisibility(View.GONE);
                break;
        }

    }

    public Activity getActivity() {
        // Returns null until mGiftInfo is set, and showToast passes that null on to ToastHelper.
        if (mGiftInfo == null) {
            return null;
        }
        return mGiftInfo.getActivity();
    }

    public void showToast(int resId) {
        showToast(AppUtils.getString2(resId));
    }

    public void showToast(String msg) {
        ToastHelper.show(getActivity(), msg, 1000);
    }

    @Override
    public void sendGoldGift() {
        // 上一次赠送还未返回时不重复发送
        if (mSelectedGift instanceof Gift && ((Gift) mSelectedGift).sending) {
            return;
        }
        // The flag is just whether a grade is set. The reassignment in sendForModelSelect
        // therefore leaves mSelectedGrade as it was.
        sendForModelSelect(mSelectedGrade != null);
        // Vibration follows any click that passes the guard, even when nothing is selected or a
        // check below refuses the send.
        mVibratorHelper.vibrate(getActivity());
    }

    /**
     * Does nothing if no gift is selected. Items that are not Gifts reach no send path, but the
     * popup is still closed.
     */
    private void sendForModelSelect(boolean viewGradeVisible) {
        if (mSelectedGift == null) {
            return;
        }

        GiftCount selectCount = null;
        if (viewGradeVisible) {
            selectCount = mSelectedGrade;
        }
        mSelectedGrade = selectCount;

        // ExtendedGift is the bag-gift subtype of Gift. A plain Gift is paid in gold, while a bag
        // gift is checked against its extraCount and sent with mTabId as its index.
        if (mSelectedGift instanceof Gift) {
            Gift gift = (Gift) mSelectedGift;
            if (!(gift instanceof ExtendedGift)) {
                sendGoldGiftWithCheckGold(gift);
            } else {
                ExtendedGift bagGift = (ExtendedGift) gift;
                if (gift instanceof ExtendedGift) {
                    sendBagGiftWithCheckCount(bagGift, mTabId);
                }
            }
        }
        // The grade popup closes after every attempt, whether or not a request went out.
        dismissGradePopupWindow();
    }

    /**
     * Returns true only when the request was handed to sendBagGift. For example, with a grade of
     * 10 and 3 recipients the need is 30, so an extraCount of 25 shows the insufficient-count
     * toast and returns false.
     */
    public boolean sendBagGiftWithCheckCount(@NonNull ExtendedGift bagGift, int tabId) {
        if (mGiftInfo == null) {
            return false;
        }
        List<ReceiveGiftUserInfo> targetInfoList = mGiftInfo.getReceiveGiftUserManager().getSendGiftTargetInfoList();
        // A null or empty recipient list shows a toast and sends nothing.
        if (targetInfoList == null || targetInfoList.isEmpty()) {
            showToast(R.string.voice_send_gift_no_user);
            return false;
        }
        // Any exception while checking or sending is logged and reported as false.
        try {
            int count = bagGift.extraCount;
            int targetCount = calculateBagGiftCount(bagGift, targetInfoList.size());
            CommonUtils.logDebug(TAG, "sendBagGiftWithCheckCount uid: "
                    + UserAccountManager.instance.getUserId()
                    + " roomId: " + mRoomId
                    + " count: " + count
                    + " targetCount: " + targetCount
                    + " giftStr: " + bagGift.toString(), true);
            if (count < targetCount) {
                showToast(R.string.room_bag_gift_count_Insufficient);
                return false;
            }
            sendBagGift(bagGift, tabId, targetInfoList);
            return true;
        } catch (Exception e) {
            CommonUtils.logException(TAG, e, true);
            return false;
        }
    }

    /**
     * Returns true only when the gold check passes and the request is handed to sendGoldGift.
     * Recipients are checked first, and then gifts whose lockType is 32 take their own path.
     */
    public boolean sendGoldGiftWithCheckGold(@NonNull Gift gift) {
        if (mGiftInfo == null) {
            return false;
        }
        final GiftPanelViewModel viewModel = new ViewModelProvider(mGiftInfo).get(GiftPanelViewModel.class);
        List<ReceiveGiftUserInfo> targetInfoList = mGiftInfo.getReceiveGiftUserManager().getSendGiftTargetInfoList();
        if (targetInfoList == null || targetInfoList.isEmpty()) {
            showToast(R.string.voice_send_gift_no_user);
            return false;
        }

        // For this lockType no gold is checked and no send request is made. A local gift message
        // with count 1 and an empty result is posted, a gift-guide stage report goes out through
        // HttpManager, and the method returns false.
        if (gift.lockType == 32) {
            sendNotifyMsg(gift, new SendGiftMessageV2.SendGiftResult(), targetInfoList, 1);
            GiftGuideReportRequest request = new GiftGuideReportRequest(
                    GiftGuideStage.GiftUserGiftSend.getStage(), 1, new GiftIndexPoster(viewModel));
            HttpManager.getInstance().sendMessage(request);
            return false;
        }

        try {
            long value = UserAccountManager.instance.getCurrentAccount().golds;
            // The cost is the gold text times the grade count times the recipient count. For
            // example, a gold text of "5", a grade of 10 and 2 recipients gives 100.
            int targetValue = calculateGiftGold(gift, targetInfoList.size());
            CommonUtils.logDebug(TAG, "sendGoldGiftWithCheckGold uid: "
                    + UserAccountManager.instance.getUserId()
                    + " roomId: " + mRoomId
                    + " currentGold: " + value
                    + " targetGold: " + targetValue
                    + " giftStr: " + gift.toString(), true);
            if (value < targetValue) {
                // When the balance falls short, the send pay-source code is handed to
                // mGiftInfo.sendGift and no request is made.
                mGiftInfo.sendGift(sensors_pay_source_from_live_gift_send, 101, null);
                return false;
            }
            sendGoldGift(gift, targetInfoList);
            return true;
        } catch (Exception e) {
            CommonUtils.logException(TAG, e, true);
            return false;
        }
    }


    /**
     * realIndex is the tab id of the click and is used again when the result arrives. The combo is
     * started even when sendGiftMessage returns false, and in that case the sending flag stays
     * clear.
     */
    private void sendBagGift(@NonNull ExtendedGift bagGift, int realIndex, @NonNull List<ReceiveGiftUserInfo> targetInfoList) {
        if (mGiftInfo == null) {
            return;
        }

        if (mGiftDisplayObservable != null) {
            mGiftDisplayObservable.notifyItemUpdated(bagGift);
        }

        String[] userIds = ReceiveGiftUserInfo.extractUserIds(targetInfoList);
        // The count per recipient is taken now, so the callback reports the count that was sent
        // even if the grade changes before the reply.
        int count = mSelectedGrade == null ? 1 : mSelectedGrade.count;
        final GiftPanelViewModel viewModel = new ViewModelProvider(mGiftInfo).get(GiftPanelViewModel.class);
        // The lambda captures the gift, the recipients, the count and the index, and
        // onBagGiftSendResult receives exactly those values.
        if (viewModel.sendGiftMessage(mRoomId, mHostId, bagGift.giftId, userIds, count, SendGiftMessageV2.SendGiftScene.Room, SendGiftMessageV2.GiftType.BagGift,
                (success, result) -> {
                    onBagGiftSendResult(bagGift, targetInfoList, count, realIndex, success, result);
                })) {
            // Set only when the view model accepted the request. The guard in sendGoldGift then
            // blocks repeat sends until the result clears the flag.
            bagGift.sending = true;
        }
        onSendGiftCombo(mSelectedGift);
    }

    /**
     * success is unboxed by the if, so a null Boolean would throw. The sending flag is cleared on
     * both outcomes.
     */
    public void onBagGiftSendResult(
            ExtendedGift bagGift,
            List<ReceiveGiftUserInfo> targetInfoList,
            int count,
            int realIndex,
            Boolean success,
            SendGiftMessageV2.SendGiftResult result) {
        if (success) {
            // On success a chat gift message is posted, and the stock becomes the server's
            // remainValue, narrowed from long to int. The panel item at realIndex is refreshed and
            // IGiftInfo is told the new stock.
            sendNotifyMsg(bagGift, result, targetInfoList, count);
            bagGift.extraCount = (int) result.remainValue;
            if (mGiftDisplayObservable != null) {
                mGiftDisplayObservable.notifyItemStatusChanged(bagGift, realIndex);
            }
            mGiftInfo.notifyBagGiftSent(bagGift, (int) result.remainValue);
        } else {
            // On failure the combo is stopped, so the user goes back to the normal send button
            // state.
            cleanCombo();
        }
        bagGift.sending = false;
    }

    /**
     * Mirrors sendBagGift for coin gifts. The observable gets notifyItemError before the request,
     * where the bag path calls notifyItemUpdated, and the result carries a long coin balance.
     */
    private void sendGoldGift(@NonNull Gift gift, @NonNull List<ReceiveGiftUserInfo> targetInfoList) {
        if (mGiftInfo == null) {
            return;
        }

        if (mGiftDisplayObservable != null) {
            mGiftDisplayObservable.notifyItemError(gift);
        }

        String[] userIds = ReceiveGiftUserInfo.extractUserIds(targetInfoList);
        // Same count rule as bag gifts: the grade's count, or 1 when no grade is set.
        int count = mSelectedGrade == null ? 1 : mSelectedGrade.count;
        final GiftPanelViewModel viewModel = new ViewModelProvider(mGiftInfo).get(GiftPanelViewModel.class);
        if (viewModel.sendGiftMessage(
                mRoomId,
                mHostId,
                gift.giftId,
                userIds,
                count,
                SendGiftMessageV2.SendGiftScene.Room,
                SendGiftMessageV2.GiftType.CoinGift,
                (success, result) -> {
                    onCoinGiftSendResult(gift, targetInfoList, count, success, result);
                })) {
            // Cleared again in onCoinGiftSendResult, whichever way the request ends.
            gift.sending = true;
        }
        onSendGiftCombo(mSelectedGift);
    }

    public void onCoinGiftSendResult(
            Gift gift,
            List<ReceiveGiftUserInfo> targetInfoList,
            int count, Boolean success,
            SendGiftMessageV2.SendGiftResult result) {
        // Coin results only post the message and report the remaining coins. Unlike bag results,
        // no item status is refreshed.
        if (success) {
            sendNotifyMsg(gift, result, targetInfoList, count);
            mGiftInfo.notifyCoinGiftSent(gift, result.remainValue);
        } else {
            cleanCombo();
        }
        gift.sending = false;
    }

    private void sendNotifyMsg(Gift gift, SendGiftMessageV2.SendGiftResult result, List<ReceiveGiftUserInfo> targetInfoList, int count) {
        // Returns without posting if the gift or its id is missing, or if the result or recipient
        // list is null. Apart from this check the result is not read.
        if (gift == null || TextUtils.isEmpty(gift.giftId)
                || result == null || targetInfoList == null) {
            return;
        }
        // The sender fields come from the current account at posting time, not at click time.
        String ms_conversation_id = UserAccountManager.instance.getCurrentAccount().uid;
        String sUserImage = UserAccountManager.instance.getCurrentAccount().face;
        String uname = UserAccountManager.instance.getCurrentAccount().nickname;
        int ulevel = UserAccountManager.instance.getCurrentAccount().level;
        String user_levelPic = UserAccountManager.instance.getCurrentAccount().currentPlate;
        int nobleLevel = UserAccountManager.instance.getCurrentAccount().getNobleLevel();
        String nobleLevelBadgeImage = UserAccountManager.instance.getCurrentAccount().getNobleMedal();

        String giftId = gift.giftId;
        String giftName = gift.name;
        GiftMsgContent giftMsgContent = new GiftMsgContent();
        giftMsgContent.setGiftId(giftId);
        giftMsgContent.setGiftName(giftName);
        // lockType fills both the gift type and the lock type, and later the same medal image
        // fills both medal fields.
        giftMsgContent.setGiftType(gift.lockType);
        giftMsgContent.setGiftResUrl(gift.resourceUrl);
        giftMsgContent.setGiftSmallImage(gift.imageUrl);
        giftMsgContent.setGiftPanelImage(gift.imageUrl);
        // The count is per recipient, so a grade of 10 with 3 recipients posts 10 here with three
        // users in the list.
        giftMsgContent.setGiftCountPerPerson(count);
        giftMsgContent.setAnimationType(gift.animationType);
        giftMsgContent.setLockType(gift.lockType);
        giftMsgContent.setMine(true);
        giftMsgContent.setsUserId(ms_conversation_id);
        giftMsgContent.setsUserName(uname);
        giftMsgContent.setsUserImage(sUserImage);
        giftMsgContent.setLevelPic(user_levelPic);
        giftMsgContent.setUserLevel(ulevel);
        giftMsgContent.setNobelLevel(nobleLevel);
        giftMsgContent.setNobelEgMedal(nobleLevelBadgeImage);
        giftMsgContent.setNobelArMedal(nobleLevelBadgeImage);

        ArrayList<SimpleUserInfo> userList = new ArrayList<>();
        // Builds one SimpleUserInfo per recipient, in list order.
        for (int i = 0, n = targetInfoList.size(); i < n; i++) {
            ReceiveGiftUserInfo info = targetInfoList.get(i);
            userList.add(SimpleUserInfo
                    .newBuilder()
                    .withUid(info.userId)
                    .withHeadImgUrl(info.avatarUrl)
                    .withUserName(info.userName)
                    .build());
        }
        giftMsgContent.setrUserList(userList);
        giftMsgContent.setGiftRect(gift.bounds);
        // Posts on the default EventBus. Whichever subscribers are registered for GiftMsgContent
        // handle the display.
        EventBus.getDefault().post(giftMsgContent);

    }

    public int getClickTabId() {
        return mTabId;
    }

    @Override
    public void clickGift(final SelectionObservable.SelectableItem selectable, final int realIndex, boolean notifyDataSetChanged) {
        if (selectable == null) {
            return;
        }
        Gift gift = null;
        boolean isSelected = false;
        if (selectable == mSelectedGift) {
            // 第二次点击
            if (selectable instanceof ExtendedGift) {
                gift = (ExtendedGift) selectable;
            } else if (selectable instanceof Gift) {
                gift = (Gift) selectable;
            }
            isSelected = true;
        } else {
            // 第一次点击
            if (selectable instanceof Gift) {
                gift = (Gift) selectable;
            }
        }
        clickGiftSelect(selectable, notifyDataSetChanged, gift, isSelected, realIndex);
    }

    /**
     * Records the selection and tab first. Only a first click then updates the grade, item, send
     * button and room cache. A repeat click only forwards the selection to the observable.
     */
    private void clickGiftSelect(
            final SelectionObservable.SelectableItem selectable,
            boolean notifyDataSetChanged,
            Gift gift,
            boolean isSelected,
            final int realIndex
    ) {
        try {
            final List<GiftCount> sendGradeList;

            //记录最后一次操作tab位置
            mSelectedGift = selectable;
            mTabId = realIndex;
            // A non-Gift selection stops here, after mSelectedGift and mTabId have already
            // changed.
            if (gift == null) return;

            //更新选中状态
            if (mGiftDisplayObservable != null) {
                mGiftDisplayObservable.select(selectable, realIndex, isSelected);
            }

            boolean hasGrade = false;
            sendGradeList = gift.sendGradeList;
            if (sendGradeList != null && !sendGradeList.isEmpty()) {
                hasGrade = sendGradeList != null && !sendGradeList.isEmpty();

            }
            if (!isSelected) {
                GiftCount selectedGrade = null;

                // Status encodes the grade position: 0 means no grades, and status k points at
                // index size minus k.
                if (!hasGrade) {
                    selectable.setStatus(0);
                } else {
                    int gradeSize = sendGradeList.size();
                    // A plain selection starts at status 1, which is the first grade in the list.
                    if (!notifyDataSetChanged) {
                        selectable.setStatus(1);
                        selectedGrade = sendGradeList.get(0);
                    } else if (selectable.getStatus() == 0) {
                        selectable.setStatus(1);
                        selectedGrade = sendGradeList.get(0);
                    } else {
                        // Cycles through the grades when the data was refreshed and a status
                        // already exists. With 3 grades: status 1 goes to 2 and index 1; status 2
                        // wraps to 0, so status becomes 3 and index 0; status 3 goes to 1 and
                        // index 2.
                        int newStatus = (selectable.getStatus() + 1) % gradeSize;
                        //梯度最大值
                        if (newStatus == 0) {
                            selectable.setStatus(gradeSize);
                            selectedGrade = sendGradeList.get(0);
                        }
                        //已经超出
                        else if (newStatus > gradeSize) {
                        }
                        //当前梯度有效
                        else {
                            selectable.setStatus(newStatus);
                            selectedGrade = sendGradeList.get(gradeSize - newStatus);
                        }
                    }

                }

                // With no grades this stores null, so the next send counts 1 per recipient.
                selectable.setCurrentTarget(selectedGrade);
                this.mSelectedGrade = selectedGrade;

                //刷新梯度显示
                if (mGiftDisplayObservable != null) {
                    mGiftDisplayObservable.notifyItemReady(selectable);
                }

                //刷新发送键显示
                handleSendBtn(mSelectedGift);
                // The gift is passed to AppUtils.handlePushMessage after the send button is
                // refreshed for the new selection.
                AppUtils.handlePushMessage(gift);
                //缓存当前最后一次操作的tab和礼物
                GiftStatusPair giftStatus = mLastVisibilityTabCache.get(mRoomId);
                if (giftStatus == null) {
                    giftStatus = new GiftStatusPair(-1, mSelectedGift);
                    mLastVisibilityTabCache.put(mRoomId, giftStatus);
                }
                giftStatus.data = mSelectedGift;
                // Changing the selection stops any combo that was running for the previous gift.
                cleanCombo();
            }
        } catch (Exception e) {
            // Exceptions are logged. Fields already set above keep their new values.
            CommonUtils.logException(TAG, e, true);
        }
    }

    /**
     * Does nothing before the first send has created the controller. Otherwise it stops the
     * countdown and drops it, detaches the listener, cancels the three animators and releases the
     * controller's vibrator, while the controller itself stays for reuse.
     */
    public void cleanCombo() {
        if (mComboSendGiftManager != null) {
            mComboSendGiftManager.resetCombo();
            if (mComboSendGiftManager.countdownPresenter != null) {
                mComboSendGiftManager.countdownPresenter.cancel();
                mComboSendGiftManager.countdownPresenter = null;
            }
            mComboSendGiftManager.comboListener = null;
            if (mComboSendGiftManager.comboScaleAnimator != null) {
                mComboSendGiftManager.comboScaleAnimator.cancel();
            }
            if (mComboSendGiftManager.waveAnimator != null) {
                mComboSendGiftManager.waveAnimator.cancel();
            }
            if (mComboSendGiftManager.resetAnimator != null) {
                mComboSendGiftManager.resetAnimator.cancel();
            }
            mComboSendGiftManager.vibrator.onDestroy();
        }
    }

    /**
     * A null or non-Gift selection disables the button and drops the grade. When called from
     * clickGiftSelect, selected is mSelectedGift, so both grade-list checks read the same list.
     */
    public final void handleSendBtn(SelectionObservable.SelectableItem selected) {
        boolean disableSendAlpha = false;
        boolean isGradeShow;
        Gift selectedGift = null;
        if (selected == null) {
            disableSendAlpha = true;
        } else if (selected instanceof ExtendedGift) {
            selectedGift = (ExtendedGift) selected;
        } else if (selected instanceof Gift) {
            selectedGift = (Gift) selected;
        }
        if (selectedGift == null) {
            disableSendAlpha = true;
        }


        if (disableSendAlpha) {
            mSelectedGrade = null;
            refreshSendBtn(SEND_BUTTON_STATE.DISABLE);
            return;
        }

        List<GiftCount> lastGrades = null;
        if (mSelectedGift != null && mSelectedGift instanceof Gift) {
            lastGrades = ((Gift) mSelectedGift).sendGradeList;
        }
        // The grade layout needs both mSelectedGift and selected to have non-empty grade lists. A
        // grade must also be set, otherwise the button falls back to SINGLE and the grade is
        // cleared.
        isGradeShow =
                lastGrades != null && !lastGrades.isEmpty() &&
                        selectedGift.sendGradeList != null &&
                        !selectedGift.sendGradeList.isEmpty();


        // 梯度发送需
        // 1、当前和之前的选中礼物都有送礼梯度
        // 2、是否之前手动选择过
        if (isGradeShow && mSelectedGrade != null) {
            refreshSendBtn(SEND_BUTTON_STATE.GRADE);
            // The selector shows the grade count, with the arrow in its closed state.
            gradeSelectTv.setText(String.valueOf(mSelectedGrade.count));
            gradeSelectArrow.setBackgroundResource(R.drawable.grade_arrow_close);
        } else {
            mSelectedGrade = null;
            refreshSendBtn(SEND_BUTTON_STATE.SINGLE);
        }

    }

    /**
     * The stock needed is the grade count times the recipients, or one per recipient without a
     * grade. For example, a grade of 5 and 4 recipients gives 20. An exception is logged and gives
     * 0.
     */
    private int calculateBagGiftCount(@NonNull ExtendedGift bagGift, int targetUserSize) {
        try {
            if (mSelectedGrade != null) {
                return mSelectedGrade.count * targetUserSize;
            }
            return targetUserSize;
        } catch (Exception e) {
            CommonUtils.logException(TAG, e, true);
        }
        return 0;
    }

    /**
     * If the gold text is not a valid integer, Integer.parseInt throws, the error is logged and 0
     * is returned.
     */
    private int calculateGiftGold(@NonNull Gift gift, int targetUserSize) {
        try {
            if (mSelectedGrade != null) {
                return Integer.parseInt(gift.getGoldText()) * mSelectedGrade.count * targetUserSize;
            }
            return Integer.parseInt(gift.getGoldText()) * targetUserSize;
        } catch (Exception e) {
            CommonUtils.logException(TAG, e, true);
        }
        return 0;
    }

    /**
     * Returns without showing anything unless the selected Gift has grades. The popup is built
     * only when no pair is held, so while it is showing no second one is created.
     */
    private void showGradeSelectPopupWindow(View anchor) {
        if (mSelectedGift == null) {
            return;
        }
        List<GiftCount> sendGradeList = null;
        if (mSelectedGift instanceof Gift) {
            sendGradeList = ((Gift) mSelectedGift).sendGradeList;
        }
        if (sendGradeList == null || sendGradeList.isEmpty()) {
            return;
        }
        if (mPopupWindowPair == null) {
            Activity activity = getActivity();
            GiftCount selectedGrade = mSelectedGrade;
            Pair<PopupWindow, int[]> pair = null;
            // With a null anchor or no activity the pair stays null and nothing is shown.
            if (anchor != null && !sendGradeList.isEmpty() && activity != null) {
                View contentView = LayoutInflater.from(AppContext.application).inflate(R.layout.gift_grade_popup, null);
                LinearLayout gradeContainer = contentView.findViewById(R.id.grade_container);
                int popupWidth = DensityUtil.dp2px(50.0F);
                int itemHeight = DensityUtil.dip2px(activity, 35.0F);
                // The height grows with the grade count, 35 dp per row, while the width is fixed
                // at 50 dp.
                int popupHeight = sendGradeList.size() * itemHeight;
                final PopupWindow popupWindow = new RTLPopupWindow(contentView, popupWidth, popupHeight);
                for (int i = 0; i < sendGradeList.size(); i++) {
                    final GiftCount grade = sendGradeList.get(i);
                    View itemView = LayoutInflater.from(anchor.getContext())
                            .inflate(R.layout.layout_gift_panel_grade_item, gradeContainer, false);
                    TextView gradeTv = itemView.findViewById(R.id.text);
                    View line = itemView.findViewById(R.id.line);
                    gradeTv.setText(String.valueOf(grade.count));
                    // Each row dismisses the popup and applies its own grade through
                    // onGradeSelected.
                    itemView.setOnClickListener(v -> onGradeSelected(grade, popupWindow));
                    boolean isFirst = i == 0;
                    boolean isLast = i + 1 == sendGradeList.size();
                    line.setVisibility(isFirst ? View.GONE : View.VISIBLE);
                    // 首尾项使用圆角背景，选中项高亮
                    if (selectedGrade != null && selectedGrade.count == grade.count) {
                        if (isFirst) {
                            itemView.setBackgroundResource(R.drawable.gift_grade_item_select_top);
                        } else if (isLast) {
                            itemView.setBackgroundResource(R.drawable.gift_grade_item_select_bottom);
                        } else {
                            itemView.setBackgroundColor(AppUtils.getColor(R.color.gift_panel_grade_text_bg_selected));
                        }
                    } else if (isFirst) {
                        itemView.setBackgroundResource(R.drawable.gift_grade_item_top);
                    } else if (isLast) {
                        itemView.setBackgroundResource(R.drawable.gift_grade_item_bottom);
                    } else {
                        itemView.setBackgroundColor(AppUtils.getColor(R.color.gift_panel_grade_text_bg_unselected));
                    }
                    gradeContainer.addView(itemView);
                }
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(false);
                popupWindow.update();
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // 弹窗水平居中并显示在锚点上方
                int[] offset = {
                        (anchor.getWidth() - popupWindow.getWidth()) / 2,
                        -anchor.getHeight() - popupWindow.getHeight() - DensityUtil.dp2px(4.0F)
                };
                pair = new Pair<>(popupWindow, offset);
            }
            mPopupWindowPair = pair;
        }

        if (mPopupWindowPair != null) {
            // On dismiss the arrow is unselected and the pair is cleared so the next opening
            // rebuilds. The container's click listener is restored 500 ms later, not at once.
            mPopupWindowPair.first.setOnDismissListener(() -> {
                if (gradeSelectArrow != null) {
                    gradeSelectArrow.setSelected(false);
                }

                mHandler.postDelayed(() -> {
                    gradeSelectContainer.setOnClickListener(GiftPanelSendGiftManager.this);
                }, 500);
                mPopupWindowPair = null;
            });
            // While the popup shows, the arrow is selected and the container's own click listener
            // is removed.
            mPopupWindowPair.first.showAsDropDown(anchor, mPopupWindowPair.second[0], mPopupWindowPair.second[1]);
            gradeSelectArrow.setSelected(true);
            gradeSelectContainer.setOnClickListener(null);
        }
    }

    private void dismissGradePopupWindow() {
        // Dismisses only a popup that is actually showing. The dismiss listener then clears the
        // pair and restores the click listener.
        if (mPopupWindowPair != null && mPopupWindowPair.first.isShowing()) {
            mPopupWindowPair.first.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Removing all handler callbacks also drops the pending listener restore that the popup's
        // dismiss may just have posted.
        dismissGradePopupWindow();
        mPopupWindowPair = null;
        mHandler.removeCallbacksAndMessages(null);
        // The selected item's flag and target grade are cleared here. mTabId is reset only when an
        // item was selected.
        if (mSelectedGift != null) {
            mSelectedGift.setSelected(false);
            mSelectedGift.setCurrentTarget(null);
            mSelectedGift = null;
            mTabId = -2;
        }
        cleanCombo();
    }


    /**
     * With isHide it also clears the selection. Otherwise it only closes the grade popup.
     */
    private void resetGiftState(boolean isHide) {
        dismissGradePopupWindow();
        if (isHide) {
            reverseSelect();
        }
    }

    /**
     * handleSendBtn(null) disables the button and clears mSelectedGrade, so nothing from the old
     * selection carries over.
     */
    private void reverseSelect() {
        mSelectedGift = null;
        mTabId = -2;
        if (mGiftDisplayObservable != null) {
            mGiftDisplayObservable.clearSelection();
        }
        handleSendBtn(null);
    }

    /**
     * Applies a grade picked from the popup and maps it back to a status as size minus index, the
     * inverse of the mapping in clickGiftSelect. For example, in a list of 3, picking index 2
     * gives status 1. If several grades share a count, the last match sets the status.
     */
    private void selectGrade(GiftCount grade) {
        if (grade == null) {
            return;
        }

        this.mSelectedGrade = grade;
        gradeSelectTv.setText(String.valueOf(grade.count));
        gradeSelectArrow.setSelected(false);

        if (mSelectedGift != null) {
            List<GiftCount> gradeList = null;
            boolean isGift = mSelectedGift instanceof Gift;
            if (isGift) {
                gradeList = ((Gift) mSelectedGift).sendGradeList;
            }
            mSelectedGift.setCurrentTarget(grade);
            if (gradeList != null) {
                int index = 0;
                int size = gradeList.size();
                for (int i = index; i < size; i++) {
                    GiftCount tempGrade = gradeList.get(i);
                    if (tempGrade.count == grade.count) {
                        mSelectedGift.setStatus(size - i);
                    }
                }
            }
        }
        if (mGiftDisplayObservable != null) {
            mGiftDisplayObservable.notifyItemReady(mSelectedGift);
        }
    }

    /**
     * Creates the controller on first use and hides the send area so the combo button replaces it.
     * The count label uses the gift's localGiftGrade when its count is positive, not
     * mSelectedGrade, and otherwise shows x1.
     */
    private void onSendGiftCombo(final SelectionObservable.SelectableItem selectable) {
        if (selectable == null) {
            return;
        }
        if (mComboSendGiftManager == null) {
            initComboManager();
        }
        refreshSendBtn(SEND_BUTTON_STATE.GONE);
        if (mComboSendGiftManager.rootView != null) {
            mComboSendGiftManager.rootView.setVisibility(View.VISIBLE);
            mComboSendGiftManager.comboButtonView.setVisibility(View.VISIBLE);
        }
        // 连击区域展示当前选中礼物的图标和数量
        if (mSelectedGift != null) {
            // The selected item becomes the combo listener. cleanCombo sets it back to null.
            mComboSendGiftManager.comboListener = mSelectedGift;
            mComboSendGiftManager.giftIconView.displayImage(((Gift) mSelectedGift).imageUrl, R.drawable.chat_gift, null);
            int count = 1;
            if (mSelectedGift instanceof Gift) {
                Gift gift = (Gift) mSelectedGift;
                if (gift.localGiftGrade != null && gift.localGiftGrade.count > 0) {
                    count = gift.localGiftGrade.count;
                }
            } else if (mSelectedGift instanceof ExtendedGift) {
                Gift bagGift = (ExtendedGift) mSelectedGift;
                if (bagGift.localGiftGrade != null && bagGift.localGiftGrade.count > 0) {
                    count = bagGift.localGiftGrade.count;
                }
            }
            mComboSendGiftManager.giftNumText.setText("x" + count);
            mComboSendGiftManager.giftNumText.setVisibility(View.VISIBLE);
            // The countdown and wave animation run until cleanCombo cancels them on failure,
            // reselection, panel hide or destroy.
            mComboSendGiftManager.startCountdown();
            mComboSendGiftManager.startWaveAnimation();
        }
    }

    /**
     * The popup is dismissed before the grade is applied, so its dismiss listener runs first.
     */
    public void onGradeSelected(GiftCount grade, PopupWindow popupWindow) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        selectGrade(grade);
    }

    /**
     * The send manager's callback for its combo controller; the combo button and the controller
     * reach the send manager through this$0.
     */
    public static class ComboCallback implements GiftComboController.ComboSendCallback {
        /**
         * Fixed at construction. initComboManager passes the manager that is building the
         * controller.
         */
        public final GiftPanelSendGiftManager this$0;

        public ComboCallback(GiftPanelSendGiftManager manager) {
            this.this$0 = manager;
        }
    }
}
