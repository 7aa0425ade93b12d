/*
 * Drives the second gift-sending guide in an audio room. onAttach2 must run first: it caches the
 * host activity, room accessor and view model, and registers this object with the guide manager
 * and beam control, which onDestroy later undoes. When GUIDE_GIFT_SEND is triggered,
 * onGuideTriggered closes two other room dialogs and builds a GuidePlayer whose six listeners each
 * wrap this object. isGuidePlaying, onItemsChanged and the close confirmation from dismissGuide
 * all depend on that player.
 */
package app.audio.room.guide.giftsend;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideViewModel;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.point.RoomOperateType;
import app.common.helper.AppUtils;
import com.app.livesdk.R;
import com.torrovex.push.common.utils.PushReportUtil;
import com.lm.lmguideview.GuidePlayer;

import app.room.chat.listener.ChatFraAccessor;
import app.gartevia.GarteViaBase;
import app.gift.panel.GiftPanelController;
import app.audio.room.guide.BaseRoomMsgHandler;
import room.guide.audience.AudienceGuideBase;
import app.context.AppContext;
import app.common.helper.CommonHelper;
import app.guide.GuideConfig;
import app.net.request.UserAccountManager;

import java.util.Objects;

public class GiftSendGuide extends AbstractGiftSendGuide {
    public String tag2  = "RoomGiftSendGuide";
    public GiftGuideViewModel viewModel;
    public BaseRoomMsgHandler guideManager;
    public BaseViewAudioBeamControl beamControl;
    public Activity activity;
    public GuidePlayer guidePlayer;
    public String uid;
    public GiftPanelFragment giftPanel;
    public ChatFraAccessor roomModule;
    public GiftPanelController giftModule;
    /**
     * Main-looper handler; onDestroy clears anything still queued on it.
     */
    public Handler handler;
    @Override
    public void onAttach2(ChatFraAccessor presenter) {
        // context and presenter are inherited fields, both set to the same accessor.
        this.context = presenter;
        this.presenter = presenter;
        activity = presenter.getHostActivity();
        roomModule = presenter;
        uid = UserAccountManager.instance.getUserId();
        // Scoped to the accessor's base fragment, so this shares the GiftGuideViewModel instance
        // held by that fragment's ViewModelStore.
        viewModel = new ViewModelProvider(presenter.getBaseFra()).get(GiftGuideViewModel.class);
        guideManager = (BaseRoomMsgHandler) presenter.getModule(ModuleType.GuideManager);
        // Registration is skipped when the module is absent, and onDestroy null-checks before
        // removing.
        if (guideManager!=null)guideManager.addGuideListener(this);
        if (roomModule.getRoomDataStore()!=null&&roomModule.getRoomDataStore().getBeamControl()!=null) {
            beamControl = roomModule.getRoomDataStore().getBeamControl();
            beamControl.listeners.addListener(this);
        }
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean isGuidePlaying() {
        // False until a guide has been built, and again after onDestroy drops the player.
        if (guidePlayer == null) return false;
        return guidePlayer.isDialogShowing();
    }

    @Override
    public void onGuideTriggered(GuideType guideType) {
        if (guideType == GuideType.GUIDE_GIFT_SEND) {
            // The seat-state module is cast to GiftPanelController, and its panel fragment is
            // cached so dismissGuide can reset it later.
            giftModule = (GiftPanelController) roomModule.getRoomSeatState();
            giftPanel = giftModule.giftPanelFragment;
            // Stops when the host activity is gone or the room host is not alive, leaving any
            // earlier player untouched.
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || roomModule == null || !roomModule.isHostAlive()){
                return;
            }
            // A guide whose dialog is already showing is not rebuilt, so repeated triggers don't
            // stack a second player.
            if (guidePlayer != null && guidePlayer.isDialogShowing()){
                return;
            }
            // Closes the dialogs of the GarteVia and room-follow guide modules before the gift
            // guide is set up.
            GarteViaBase garteViaBase = (GarteViaBase) roomModule.getModule(ModuleType.GarteVia);
            garteViaBase.dismissDialog();
            ((AudienceGuideBase) roomModule.getModule(ModuleType.GuideRoomFollow)).dismissDialog();
            // The text read from this asset goes into firstText and a scene name into secondText;
            // every callback set on the config holds a reference to this object.
            String path = PushReportUtil.readAssetFile(activity, "lmguide_gift_send_second.json");
            GuideConfig config = new GuideConfig(activity);
            config.firstText = path;
            config.secondText = "scene_gift_send_second";
            config.infoListener = new GuideBubbleListener(this);
            config.eventListener = new GuideButtonClickListener(this);
            config.actionListener = new BubbleCloseListener(this);
            config.progressListener = new GuideShowListener(this);
            config.stepChangeListener = new GuideDismissListener(this);
            config.pageController = new GiftSendGuideRef(this);
            guidePlayer = new GuidePlayer(config);

        }
    }

    @Override
    public void dismissGuide() {
        // requireNonNull throws NullPointerException at once when no application context is
        // available.
        Context context = AppContext.getContext();
        Objects.requireNonNull(context);
        String s1 = context.getString(R.string.guide_gift2_title);
        String s2 = AppUtils.getString2(R.string.guide_gift2_cancel);
        String s3 = AppUtils.getString2(R.string.guide_gift2_sure);
        // onConfirm leaves the guide running; only onDismiss closes it.
        TwoButtonWithTitleDialog.ButtonListener buttonListener = new TwoButtonWithTitleDialog.ButtonListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onDismiss() {
                // Does nothing when no guide was built; otherwise it tracks the close against the
                // room owner, dismisses the player and resets the gift panel if one is cached.
                if (GiftSendGuide.this.guidePlayer != null){
                    if (roomModule !=null){
                        AppUtils.trackRoomOperate(roomModule.getOwnerInfo(), RoomOperateType.Gift_Second_Guide_Close_Again_Click);
                    }
                    GiftSendGuide.this.guidePlayer.dismissDialog();
                    if (GiftSendGuide.this.giftModule != null){
                        GiftPanelFragment giftPanelFragment = GiftSendGuide.this.giftModule.giftPanelFragment;
                        if (giftPanelFragment != null){
                            giftPanelFragment.resetPanel();
                        }
                    }
                }

            }
        };
        final TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = s1;
        param.content = null;
        param.firstButtonContent = s2;
        param.secondButtonContent = s3;
        TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        // The param travels as a dialog argument under the key "param", while the listener is set
        // directly on the instance.
        CommonHelper.putDialogArgument("param", param, dialog);
        dialog.listener = buttonListener;
        dialog.show2(presenter.getFragmentManager(), "");

    }

    @Override
    public void onItemsChanged() {
        // While the guide dialog is showing, an open beam dialog is closed so the two are not on
        // screen at once.
        if (guidePlayer == null) return;
        if (guidePlayer.isDialogShowing()){
            if (beamControl != null && beamControl.dialogProxy!=null && beamControl.dialogProxy.isShowing()){
                beamControl.dialogProxy.dismiss();
            }
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Dismisses a visible guide and drops the player, so isGuidePlaying reports false
        // afterwards.
        if (guidePlayer != null) {
            if (guidePlayer.isDialogShowing()){
                guidePlayer.dismissDialog();
            }
            guidePlayer = null;
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        // Unregisters from the same two sources that onAttach2 registered with.
        if (beamControl!=null)beamControl.listeners.removeListener(this);
        if (guideManager!=null)guideManager.removeGuideListener(this);
    }


}
