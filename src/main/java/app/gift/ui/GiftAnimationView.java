/*
 * Turns incoming gift messages into GiftShowItemBean items and plays them on a GiftAnimator, which
 * onViewCreated2 builds and binds to the host fragment's lifecycle. Until that animator exists,
 * onGift and playVideoAnimation do nothing. onGift chooses between one batched item, with sub
 * items for several receivers, and one item per gift unit, based on the message's animation type.
 * The helper queries read the presenter's room data store and seat state, and return null or false
 * whenever the presenter or store is missing.
 */
package app.gift.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.app.audio.bean.SimpleUserInfo;
import com.app.livesdk.R;
import com.torrovex.giftanim.GiftAnimator;
import com.live.immsgmodel.GiftMsgContent;

import audio.room.AudioRoomCallbacks;
import app.gift.panel.BaseGiftPanelListener;
import app.core.audio.room.chat.gift.panel.dialog.GiftDialog;
import app.net.request.UserAccountManager;
import app.chance.CommonUtils;
import app.gift.anim.GiftStateListener;
import app.gift.model2.GiftItemHolder;
import app.gift.model2.GiftShowItemBean;
import app.gift.slot.GiftSlotHost;
import app.gift.slot.GiftSlotListener;
import app.view.bounds.RectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GiftAnimationView extends AudioRoomMessageAdapter implements GiftSlotListener,
        GiftSlotHost {
    /**
     * Null until onViewCreated2 finds the animation container; each playing method checks it
     * first.
     */
    public GiftAnimator giftAnimator;


    /**
     * Created lazily by initGiftHelper and then reused; while it is null, isDialogShowing reports
     * false.
     */
    public GiftDialog giftHelper;

    /**
     * Builds one display item for a single receiver: sender and gift data come from the message,
     * receiver data from the given user, and batchCount from the giftCount argument.
     */
    public GiftShowItemBean buildGiftAnimInfo(GiftMsgContent giftMsgContent, SimpleUserInfo receiver, int giftCount) {

        GiftShowItemBean.Builder builder = new GiftShowItemBean.Builder();
        // Each item gets a fresh random key, so two items built from the same message never share
        // a key.
        builder.userItemKey = UUID.randomUUID().toString();
        // 送礼的用户信息
        builder.sendUserId = giftMsgContent.getsUserId();
        builder.sendUserName = giftMsgContent.getsUserName();
        builder.sendUserImage = giftMsgContent.getsUserImage();
        // 收礼的用户信息
        builder.receiveUserId = receiver.getUid();
        builder.receiveUserName = receiver.getUserName();
        builder.receiveUserImage = receiver.getHeadImgUrl();
        // 礼物信息
        builder.giftId = giftMsgContent.getGiftId();
        builder.giftName = giftMsgContent.getGiftName();
        builder.giftIcon = giftMsgContent.getGiftPanelImage();
        builder.giftSmallImage = giftMsgContent.getGiftSmallImage();
        builder.animationType = giftMsgContent.getAnimationType();
        builder.giftType = giftMsgContent.getGiftType();
        builder.extraInfo = giftMsgContent.getGiftResUrl();
        // The count comes from the caller, so one message can yield items with count 5 (batched)
        // or count 1 (per unit).
        builder.batchCount = giftCount;
        builder.showSlotOnFailed = true;
        builder.slotRect = giftMsgContent.getGiftRect();

        return new GiftShowItemBean(builder);

    }

    /**
     * Plays a standalone video animation that has no gift message behind it. The listener is
     * stored in the animator's giftAnims map under the item's key, and the item is then passed to
     * play().
     */
    @Override
    public void playVideoAnimation(@NonNull String extraInfo, @NonNull String sendUserId,
                                   int sendStatus, @Nullable Object showBottomCardData,
                                   @Nullable GiftStateListener giftStateListener) {

        if (this.giftAnimator == null) {
            return;
        }

        String userItemKey = UUID.randomUUID().toString();

        // A collision with an existing key is only logged; the new holder still replaces the old
        // entry below.
        if (this.giftAnimator.giftAnims.containsKey(userItemKey)) {

            CommonUtils.logError("GiftAnimator", "playVideoAnimation  key = " + userItemKey, false);

        }

        GiftShowItemBean itemBean = new GiftShowItemBean();

        itemBean.userItemKey = userItemKey;
        // Both receiver id and receiver name are set to the passed user id, because no display
        // name is available here.
        itemBean.receiveUserId = sendUserId;
        itemBean.receiveUserName = sendUserId;

        itemBean.sendStatus = sendStatus;
        itemBean.extraInfo = extraInfo;
        // Uses the same type value that onGift treats as one item per gift unit.
        itemBean.animationType = 6700;
        // showBottomCardData is not passed on; the payload stays empty
        itemBean.payload = null;

        // The holder is put into the map before play() is called, so the listener is already in
        // giftAnims when playback starts.
        GiftItemHolder giftItemHolder = new GiftItemHolder();
        giftItemHolder.data = giftStateListener;
        this.giftAnimator.giftAnims.put(userItemKey, giftItemHolder);

        this.giftAnimator.play(itemBean);

    }

    //<editor-fold desc="HELPER">
    public final void initGiftHelper() {
        // Needs both a presenter and its context; the dialog is created only once, and later calls
        // keep it.
        if (this.presenter == null) {
            return;
        }

        if (this.presenter.getContext() == null) {
            return;
        }

        if (giftHelper == null) {
            giftHelper = new GiftDialog(this.presenter.getContext());
        }
    }

    /**
     * Looks up the view shown for this user in the room and converts it to a Rect with RectUtils.
     * Returns null for an empty id, a missing presenter or a missing data store.
     */
    public Rect getViewRect(String targetUserId) {
        if (TextUtils.isEmpty(targetUserId)) {
            return null;
        }
        if (this.presenter == null) {
            return null;
        }
        if (this.presenter.getRoomDataStore() == null) {
            return null;
        }

        View viewInRoom = this.presenter.getRoomDataStore().getViewGroupById(targetUserId);

        return RectUtils.getViewRect(viewInRoom);
    }
//</editor-fold>


    public boolean hasRoomPermission(String targetUserId) {
        if (TextUtils.isEmpty(targetUserId)) {
            return false;
        }

        if (this.presenter == null) {
            return false;
        }
        AudioRoomCallbacks datastore = this.presenter.getRoomDataStore();
        if (datastore == null) {
            return false;
        }

        return datastore.isUserOnMic(targetUserId);
    }

    /**
     * Returns whatever the seat-state controller reports from isPanelShowing, or false when the
     * presenter or controller is missing.
     */
    public boolean isRoomMicOpen() {

        if (this.presenter == null) {
            return false;
        }

        BaseGiftPanelListener controller = this.presenter.getRoomSeatState();
        if (controller == null) {
            return false;
        }

        return controller.isPanelShowing();

    }

    public boolean isDialogShowing() {

        if (this.giftHelper != null) {

            return this.giftHelper.isShowing();
        }

        return false;
    }


    /**
     * Drops a message when it is null, the animator is missing or the receiver list is null or
     * empty. The sender check follows, and then the animation type picks the playback shape.
     */
    @Override
    public void onGift(GiftMsgContent giftMessage) {

        if (giftMessage == null) {
            return;
        }
        if (this.giftAnimator == null) {
            return;
        }

        List<SimpleUserInfo> recieverList = giftMessage.getrUserList();

        if (recieverList == null || recieverList.isEmpty()) {


            return;
        }

        // messages sent by the current user are only shown when marked as own
        if (TextUtils.equals(UserAccountManager.instance.getUserId(), giftMessage.getsUserId())) {

            if (!giftMessage.isMine()) {
                return;
            }
        }

        // Example of the split: with 2 receivers and 3 gifts per person, a batched type plays one
        // parent with 2 sub items of count 3 each, while a per-unit type plays 6 items of count 1
        // each.
        int animationType = giftMessage.getAnimationType();
        int rectValue = RectUtils.ICON_SIZE;


        boolean multipleRequired;

        // Only these three animation types take the per-unit path; every other value is batched.
        if (animationType == 6700 ||
                animationType == 67000 ||
                animationType == 6600) {

            // every gift unit is played as its own item
            multipleRequired = false;
        } else {
            multipleRequired = true;
        }

        int receiverCount = recieverList.size();

        if (multipleRequired) {

            // The receiver list was already checked as non-empty above, so this test always passes
            // here.
            if (receiverCount > 0) {

                GiftShowItemBean item;

                // A single receiver gets one item that carries the full per-person count and no
                // sub items.
                if (receiverCount == 1) {

                    item = this.buildGiftAnimInfo(giftMessage, recieverList.get(0), giftMessage.getGiftCountPerPerson());

                } else {

                    ArrayList<GiftShowItemBean> modelList = new ArrayList<>(receiverCount);

                    for (int pos = 0; pos < receiverCount; pos++) {

                        SimpleUserInfo simpleUserInfo = recieverList.get(pos);

                        modelList.add(this.buildGiftAnimInfo(giftMessage, simpleUserInfo, giftMessage.getGiftCountPerPerson()));

                    }

                    // parent item without receiver, holding one sub item per receiver
                    GiftShowItemBean.Builder builder = new GiftShowItemBean.Builder();
                    builder.userItemKey = UUID.randomUUID().toString();
                    builder.sendUserId = giftMessage.getsUserId();
                    builder.sendUserName = giftMessage.getsUserName();
                    builder.sendUserImage = giftMessage.getsUserImage();
                    builder.giftId = giftMessage.getGiftId();
                    builder.giftName = giftMessage.getGiftName();
                    builder.giftIcon = giftMessage.getGiftPanelImage();
                    builder.giftSmallImage = giftMessage.getGiftSmallImage();
                    builder.animationType = giftMessage.getAnimationType();
                    builder.giftType = giftMessage.getGiftType();
                    builder.extraInfo = giftMessage.getGiftResUrl();
                    builder.showSlotOnFailed = true;
                    builder.slotRect = giftMessage.getGiftRect();

                    item = new GiftShowItemBean(builder);

                    item.subItems = modelList;
                }

                // The animator receives one play call per message on this path, whatever the
                // number of receivers.
                this.giftAnimator.play(item);


            }


        } else {

            ArrayList<GiftShowItemBean> modelList = new ArrayList<>(receiverCount);

            for (int index = 0; index < receiverCount; index++) {

                SimpleUserInfo simpleUserInfo = recieverList.get(index);

                // A per-person count of 0 is raised to 1, so each receiver still sees at least one
                // animation. A negative count adds no items.
                int baseCount = giftMessage.getGiftCountPerPerson();
                if (baseCount == 0) {
                    baseCount = 1;
                }

                // Items are added receiver by receiver, so all units for the first receiver play
                // before any for the second.
                for (int pos = 0; pos < baseCount; pos++) {
                    modelList.add(this.buildGiftAnimInfo(giftMessage, simpleUserInfo, 1));
                }

            }

            // The list can only be empty when every receiver's per-person count was negative.
            if (!modelList.isEmpty()) {

                int count = modelList.size();

                for (int pos = 0; pos < count; pos++) {
                    this.giftAnimator.play(modelList.get(pos));
                }

            }
        }


    }


    /**
     * Stores the root view and registers this fragment as a user listener. It then builds the
     * animator over the giftAnimContainer view, using the host activity, room key and lifecycle,
     * with this class as both slot and panel listener.
     */
    @Override
    public void onViewCreated2(@NonNull View view) {

        this.rootView = view;

        if (this.presenter == null) {
            return;
        }

        this.presenter.fragment.addUserListener(this);

        View containerView = view.findViewById(R.id.giftAnimContainer);

        // Without the container, giftAnimator stays null, so later gift messages are ignored.
        if (containerView == null) {

            return;
        }
        ViewGroup container = (ViewGroup) containerView;

        Lifecycle lifecycle = this.presenter.getBaseFra().getLifecycle();

        GiftAnimator.GiftAnimatorParams params = new GiftAnimator.GiftAnimatorParams();
        params.activity = this.presenter.getHostActivity();
        params.container = container;
        params.giftKey = this.presenter.getRoomKey();
        params.lifecycle = lifecycle;
        params.slotHelperListener = this;
        params.panelHelperListener = this;

        this.giftAnimator = new GiftAnimator(params);

        // Observing the fragment lifecycle lets the animator follow the fragment's lifecycle
        // events.
        lifecycle.addObserver(this.giftAnimator);

    }

}
