/*
 * Drives a room's first-charge prompt: an entry icon showing the first recharge product, a
 * recharge web dialog, and a gift that flies from the screen centre onto the icon. Two separate
 * events must both occur before the dialog is tried. The 45-second timeoutTask sets pageShown, and
 * the status reply sets contentReady; each then calls tryShowFirstCharge. Per-user preference
 * timestamps keep the dialog and the gift overlay to at most once per day each. View work runs on
 * the main-looper handler, whose queue onDestroy clears.
 */
package app.gartevia;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import app.audio.room.guide.giftsend.AbstractGiftSendGuide;
import app.beam.invite.listener.InviteListListener;
import app.chance.CommonUtils;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.gift.panel.BaseGiftPanelListener;
import app.net.request.UserAccountManager;
import app.recharge.ListResult;
import app.recharge.cache.ProductCache;
import app.room.bottombutton.luckeyspin.LuckeySpinPresenter;
import app.room.chat.listener.ChatFraAccessor;
import app.room.dialogs.RoomDialogBase;
import pay.base.PayChannel;
import pay.product.Commodity;

import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.module.ModuleType;
import com.app.audio.webview.CommonWebViewDialog;
import com.app.livesdk.R;
import com.app.view.AudioEmotionAnimView;
import com.google.android.gms.common.util.BiConsumer;

import java.util.List;
import java.util.Objects;

public class GarteViaPresenter extends GarteViaBase implements InviteListListener {
    public TextView rechargeText;
    public ConstraintLayout firstChargeLayout;
    /**
     * Created lazily over rootContainer. GiftViewRemoveListener removes it and sets it back to
     * null.
     */
    public FrameLayout giftContainer;
    public ViewGroup rootContainer;
    public AudioEmotionAnimView giftImage;
    /**
     * These three are fetched in onViewCreated2 and may be null. tryShowFirstCharge treats a null
     * one as not blocking.
     */
    public BaseGiftPanelListener roomModule;
    public AbstractGiftSendGuide seatModule;
    public LuckeySpinPresenter liveModule;
    public boolean pageShown = false;
    public boolean contentReady = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public CommonWebViewDialog webViewDialog;
    /**
     * Set while the invite list has items; it blocks tryShowFirstCharge.
     */
    public boolean paused = false;
    public BaseViewAudioBeamControl beamControl;
    public AnimatorSet animatorSet;


    /**
     * When the account manager reports code 17 for a logged-in user, this sets the entry icon's
     * visibility to match the config's enabled flag. All other codes are ignored.
     */
    class RechargeAccountListener implements UserAccountManager.AccountListener {

        @Override
        public void onAccountChanged(final int i) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (UserAccountManager.instance.isLoggedIn() && i == 17) {
                        if (!UserAccountManager.instance.getConfigHolder().isEnabled()) {
                            firstChargeLayout.setVisibility(View.GONE);
                        } else {
                            firstChargeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

    }




    /**
     * Shows the first product's moneyDesc on the icon. A null list, null or empty items, or a null
     * first item leaves the icon's visibility unchanged.
     */
    public final void showGarteViaInfo(ListResult listResult) {
        ListResult garteVia = listResult;
        if (garteVia != null) {
            List<Commodity> items = garteVia.items;
            if (items != null && items.size() > 0) {
                Commodity parse = listResult.items.get(0);
                if (parse != null) {
                    firstChargeLayout.setVisibility(View.VISIBLE);
                    // Passes Integer.MAX_VALUE as the second argument, where the overlay gift
                    // passes 1 with an end callback.
                    giftImage.loadAnimation(UserAccountManager.instance.getConfigHolder().config.widgetUrl, Integer.MAX_VALUE, null);
                    rechargeText.setText(parse.moneyDesc);
                }
            }
        }
    }
    /**
     * Opens the recharge web dialog through the Recharge module, passing i unchanged
     * (tryShowFirstCharge passes 5). The dialog is kept for isDialogShowing and dismissDialog.
     */
    public final void showFirstChargeDialog(final int i) {
        if (presenter == null || !presenter.isHostAlive()) {
            return;
        }
        // The show time is saved before the module lookup, so it is recorded even when no Recharge
        // module exists.
        AppUtils.saveFirstChargePageShowTime(UserAccountManager.instance.getUserId(), System.currentTimeMillis());
        RoomDialogBase roomRechargeModule = (RoomDialogBase) presenter.getModule(ModuleType.Recharge);
        if (roomRechargeModule != null) {
            webViewDialog = roomRechargeModule.showWebDialog(i, new Consumer<Boolean>() {

                @Override
                public void accept(Boolean obj) {
                    // The overlay is considered only when the consumer reports true, the host is
                    // alive and the config is enabled.
                    if (obj.booleanValue() && presenter != null && presenter.isHostAlive() && UserAccountManager.instance.getConfigHolder().isEnabled()) {
                        String userId = UserAccountManager.instance.getUserId();
                        PrefsHelper prefs = PrefsHelper.getInstance(AppContext.getContext());
                        Objects.requireNonNull(prefs);

                        long showTimes = prefs.getLong(userId + "_frist_charge_show_times", 0L);


                        // A missing key yields 0, the epoch, which is never today. A user's first
                        // dialog therefore always gets the overlay.
                        if (!CommonUtils.isSameDay(System.currentTimeMillis(), showTimes)) {
                            Context context = presenter.getContext();
                            // An overlay container that has not yet been removed is reused rather
                            // than stacked.
                            if (giftContainer == null) {
                                giftContainer = new FrameLayout(context);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                rootContainer.addView(giftContainer, layoutParams);
                            }
                            String userId2 = UserAccountManager.instance.getUserId();
                            long currentTimeMillis = System.currentTimeMillis();
                            PrefsHelper prefs3 = PrefsHelper.getInstance(AppContext.getContext());
                            Objects.requireNonNull(prefs3);

                            // The timestamp is written before the animation starts, so a second
                            // accept on the same day skips the overlay even if this one never
                            // finishes.
                            prefs3.putLong(userId2 + "_frist_charge_show_times", currentTimeMillis);
                            FrameLayout inflate = (FrameLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.lm_fragemnt_gartevia, null);
                            ((AudioEmotionAnimView) inflate.findViewById(R.id.giftImage)).loadAnimation(UserAccountManager.instance.getConfigHolder().config.animateUrl, 1, new GiftAnimationEndListener(GarteViaPresenter.this));
                            giftContainer.addView(inflate);
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the asynchronous product request.
     */
    public class GarteViaRunnable implements BiConsumer {
        public final GarteViaPresenter presenter = GarteViaPresenter.this;

        @Override
        public void accept(@NonNull Object success, @NonNull Object result) {
            // Only a true success with a non-null result is shown, posted to the main handler as a
            // ShowGarteViaTask. On failure the icon is left as it was.
            if ((Boolean) success && (ListResult) result != null) {
                handler.post(new ShowGarteViaTask(GarteViaRunnable.this, (ListResult) result));
            }

        }
    }

    /**
     * When the config is disabled, the icon is hidden and no products are fetched.
     */
    public final void loadGarteViaData() {
        if (!UserAccountManager.instance.getConfigHolder().isEnabled()) {
            firstChargeLayout.setVisibility(View.GONE);
            return;
        }
        // Cached products for the current pay channel are shown at once. On a cache miss, a
        // request is made whose result arrives through GarteViaRunnable.
        ListResult products = ProductCache.CacheHolder.INSTANCE.getProducts(PayChannel.getChannelCode());
        if (products != null) {
            showGarteViaInfo(products);
        } else {
            ProductCache.CacheHolder.INSTANCE.requestProducts(new GarteViaRunnable());
        }
    }

    public Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {

            pageShown = true;
            tryShowFirstCharge();
            // Also drops any further pending posts of this same runnable.
            handler.removeCallbacks(timeoutTask);
        }
    };

    /**
     * Checks its gates in this order: disabled config or playing guide, open panel, the
     * paused/pageShown/contentReady flags, an open liveModule webview, and the stored page time.
     * Example: at the timeout with contentReady still false, nothing happens. The later status
     * reply sets contentReady, calls this again and proceeds if nothing else blocks.
     */
    public void tryShowFirstCharge() {
        if (!UserAccountManager.instance.getConfigHolder().isEnabled() || (seatModule != null && seatModule.isGuidePlaying())) {
            return;
        }
        if (roomModule == null || !roomModule.isPanelShowing()) {
            if (!paused && pageShown && contentReady) {
                if (liveModule == null || liveModule.webviewDialog == null || !liveModule.webviewDialog.isShowing()) {
                    String userId = UserAccountManager.instance.getUserId();
                    PrefsHelper prefs = PrefsHelper.getInstance(AppContext.getContext());
                    Objects.requireNonNull(prefs);
                    // This key differs from the gift-overlay key. Its default of 0 is never today,
                    // so the first attempt proceeds.
                    long showTimes = prefs.getLong(userId + "_frist_charge_page_show_times", 0L);
                    if (!CommonUtils.isSameDay(System.currentTimeMillis(), showTimes)) {
                        showFirstChargeDialog(5);
                    }
                }
            }
        }
    }


    /**
     * onItemsCleared only resets this flag and does not retry the dialog itself.
     */
    @Override
    public void onItemsChanged() {
        this.paused = true;
    }

    @Override
    public void onDestroy() {
        UserAccountManager.instance.removeListener(rechargeCallback);
        if (animatorSet != null) {
            // Ending the set runs its end listeners, including GiftViewRemoveListener.
            animatorSet.end();
        }
        if (beamControl != null) {
            beamControl.inviteListeners.removeListener(this);
        }
        // Passing null drops every pending post, including timeoutTask and queued status or
        // product work.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemsCleared() {
        this.paused = false;
    }

    @Override
    public boolean isDialogShowing() {
        return webViewDialog != null && webViewDialog.isShowing();
    }

    @Override
    public void dismissDialog() {
        // Does nothing if no dialog was opened or it is already hidden.
        if (webViewDialog != null && webViewDialog.isShowing()) {
            webViewDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        // View lookup is deferred to GarteViaAttachObserver, which runs when the observed
        // value emits.
        rootView = view;
        roomModule = presenter.getRoomSeatState();
        seatModule = presenter.fragment.getMicSeatView();
        liveModule = (LuckeySpinPresenter) presenter.getRoomAudio();
        // The invite listener is registered only when both the data store and its beam control
        // exist, which is why onDestroy null-checks beamControl.
        if (presenter.getRoomDataStore() != null && presenter.getRoomDataStore().getBeamControl() != null) {
            beamControl = presenter.getRoomDataStore().getBeamControl();
            beamControl.inviteListeners.addListener(this);
        }

        ChatFraAccessor chatFraAccessor = presenter;
        GarteViaAttachObserver garteViaAttachObserver = new GarteViaAttachObserver(this, view);
        chatFraAccessor.fragment.observeRoomUser(chatFraAccessor.getBaseFra(), garteViaAttachObserver);
    }

    /**
     * A single instance is shared by the add in GarteViaAttachObserver and the remove in
     * onDestroy.
     */
    public UserAccountManager.AccountListener rechargeCallback = new RechargeAccountListener();
}
