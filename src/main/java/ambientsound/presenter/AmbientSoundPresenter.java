/*
 * Presenter for a room's ambient sound picker. It attaches to the room controller in
 * onViewCreated2, builds the popup on first show, and runs a per-second countdown after a sound
 * plays, with the popup's rows disabled until it ends. Ticks arrive on the main thread and update
 * the matching row. Completion or error calls CountdownCallbackImpl.onFinish, which clears
 * countingDown and re-enables the rows. onViewCreated2 must run before showPopup or
 * startCountdown, since both return early while popup is null.
 */
package ambientsound.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.view.recycler.MarginItemDecoration;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.ambientsound.AmbientSoundAdapter;
import com.app.audio.room.max.presenter.ambientsound.HideAmbientSoundPopupListener;
import com.app.audio.room.min.floating.view.DragFrameLayout;
import com.app.livesdk.R;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.room.presenter.ambient.AmbientSoundListener;
import app.room.presenter.ambient.AmbientSoundView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AmbientSoundPresenter extends BaseAmbientSoundPresenter implements AmbientSoundListener {

    public String roomId;

    /**
     * 房间控制器
     */
    public AmbientSoundView roomController;

    /**
     * 锚点
     */
    public DragFrameLayout anchorLayout;

    public AmbientSoundPopup popup;

    //倒计时订阅
    public Disposable disposable;

    /**
     * 倒计时
     */
    public boolean countingDown = false;

    /**
     * Bound to the looper of the thread that constructs the presenter; SendResultCallback posts
     * its results here.
     */
    public final Handler handler = new Handler();

    public List<AmbientSoundItem> items;

    /**
     * Toggles the popup. Before opening, it reloads the sound list from the room controller. If
     * that list is empty, it asks the controller to request sounds again and shows a failure toast
     * instead of opening.
     */
    @Override
    public void showPopup() {
        final AmbientSoundPopup ambientSoundPopup = popup;
        if (null == ambientSoundPopup) {
            return;
        }

        if (ambientSoundPopup.showing) {
            ambientSoundPopup.hidePopup();
        } else {
            final AmbientSoundView controller = roomController;
            if (null != controller) {
                items = controller.getSounds();
            }
            if (null != this.items && !this.items.isEmpty()) {
                final AmbientSoundPopup pop = popup;
                pop.items = this.items;

                // Refreshes an adapter built on an earlier show, so its rows reflect the reloaded
                // list and the current enabled flag.
                final RecyclerView.Adapter currentAdapter = pop.adapter;
                if (null != currentAdapter) {
                    pop.adapter.items = pop.buildItems(pop.items);
                    currentAdapter.notifyDataSetChanged();
                }

                // 首次展示时创建并添加弹出view
                if (pop.context != null && pop.container != null) {
                    final List<AmbientSoundItem> data = pop.items;
                    // popupAdded is false on the first show and again after onSeatChanged removes
                    // the view from the container. The view itself is inflated only once and then
                    // reused.
                    if (data != null && !data.isEmpty() && !pop.popupAdded) {
                        View popupView = pop.popupView;
                        if (popupView == null) {
                            popupView = LayoutInflater.from(AppContext.application).inflate(R.layout.ambient_sound_popup, pop.container, false);
                            pop.popupView = popupView;
                            RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler);
                            popupView.findViewById(R.id.close).setOnClickListener(new HideAmbientSoundPopupListener(pop));
                            LinearLayoutManager manager = new LinearLayoutManager(AppContext.application, LinearLayoutManager.HORIZONTAL, false);
                            pop.adapter = new AmbientSoundAdapter(pop.buildItems(pop.items), new AmbientSoundAdapterListener(pop));
                            pop.adapter.setHasStableIds(true);
                            recyclerView.setAdapter(pop.adapter);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.addItemDecoration(new MarginItemDecoration(DensityUtil.dp2px(8.0F), DensityUtil.dp2px(0.0F),
                                    DensityUtil.dp2px(12.0F)));
                        }
                        // Rows are rebuilt after attaching, so a reused adapter matches the
                        // current items.
                        pop.container.addView(popupView);
                        pop.popupAdded = true;
                        final AmbientSoundAdapter soundAdapter = pop.adapter;
                        soundAdapter.items = pop.buildItems(pop.items);
                        soundAdapter.notifyDataSetChanged();
                    }
                }
                pop.popupView.setVisibility(View.VISIBLE);
                pop.showing = true;
                final AmbientSoundPopup.PopupCallback callback = pop.listener;
                if (callback != null) {
                    final AmbientSoundPopup.PopupCallback popupCallback = (PopupCallbackImpl) callback;
                }
            } else {
                final AmbientSoundView ambientSoundView = roomController;
                if (null != ambientSoundView) {
                    ambientSoundView.requestSounds();
                }
                showToast(R.string.ambient_sound_resource_fail);
            }
        }
    }

    /**
     * Ignored while a countdown is running, so another played sound cannot restart it. With
     * seconds of 0 or less it finishes at once and re-enables the rows. Otherwise it disables the
     * rows and emits the remaining seconds once per second.
     */
    public final void startCountdown(int seconds, final String soundName, boolean stop) {
        final AmbientSoundPopup currentPopup = popup;
        if (null == currentPopup) {
            return;
        }
        if (countingDown) {
            return;
        }

        final long num = seconds;

        CountdownCallbackImpl callback = new CountdownCallbackImpl(currentPopup, soundName);

        if (num <= 0) {
            callback.onFinish();

        } else {
            countingDown = true;

            currentPopup.setEnabled(false);

            // interval emits 0, 1, 2 and so on, take keeps num + 1 of them, and the mapper turns
            // them into a count down to zero. For seconds = 3 the ticks are 3, 2, 1, 0, and then
            // completion calls onFinish.
            Observable<Long> intervalObservable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation());
            Observable<Long> takeObservable = intervalObservable.take(num + 1);
            Observable<Long> map = takeObservable.map(new RemainingSecondsFunction(num));
            // Ticks are observed on the main thread because the consumer changes adapter rows and
            // notifies the adapter. The Disposable is kept so onDestroy can stop it.
            disposable = map.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownTickConsumer(callback), new CountdownErrorConsumer(callback), new CountdownCompleteAction(callback));
        }
    }

    @Override
    public void onSeatChanged(int index, int role) {
        final AmbientSoundPopup currentPopup = this.popup;
        if (currentPopup == null) {
            return;
        }
        // When the user's new role is the visitor role, an open popup is removed from the
        // container and marked not added, so the next showPopup attaches the same view again.
        if (role != RoomUserRole.Admin.getRole() && role == RoomUserRole.Visitor.getRole()) {
            if (currentPopup.showing) {
                final FrameLayout container = currentPopup.container;
                if (container != null) {
                    container.removeAllViews();
                    currentPopup.hidePopup();
                    currentPopup.popupAdded = false;
                }
            }
        }
    }

    /**
     * Each played sound starts a countdown of the given length for that sound's row.
     */
    @Override
    public void onSoundPlayed(int seconds, String soundName) {
        startCountdown(seconds, soundName, false);
    }

    @Override
    public void onDestroy() {

        // Hides the popup, disposes any running countdown and drops the listeners that
        // onViewCreated2 added, so no tick or room event reaches the popup afterwards.
        if (null != popup) {
            if (popup.showing) {
                popup.hidePopup();
            }
        }
        if (null != disposable) {
            disposable.dispose();
        }
        presenter.getAudienceManager().removeUserInfoListener(this);
        roomController.removeListener(this);
    }

    /**
     * Registers this presenter with the audience manager and the room controller, which onDestroy
     * later undoes, and builds a popup anchored in the ambientSoundAnchor layout. The popup view
     * is not inflated here; showPopup does that on the first show.
     */
    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        presenter.getAudienceManager().addUserInfoListener(this);
        roomController = presenter.fragment.getRoomAdapter();
        roomController.addListener(this);
        anchorLayout = (DragFrameLayout) view.findViewById(R.id.ambientSoundAnchor);

        roomId = presenter.getRoomKey();

        AmbientSoundPopup popup = new AmbientSoundPopup();
        items = roomController.getSounds();

        Context context = view.getContext();
        DragFrameLayout anchorLayout = this.anchorLayout;
        List<AmbientSoundItem> items = this.items;
        AmbientSoundPopup.PopupCallback listener = new PopupCallbackImpl(this, popup);

        popup.context = context;
        popup.container = anchorLayout;
        popup.items = items;
        popup.listener = listener;

        this.popup = popup;
    }

    /**
     * Links a popup back to its presenter. SendResultHandler reaches the presenter through owner,
     * and ShowAdapterTask reaches the popup through popup.
     */
    public static class PopupCallbackImpl implements AmbientSoundPopup.PopupCallback {

        public final AmbientSoundPresenter owner;

        public final AmbientSoundPopup popup;

        PopupCallbackImpl(AmbientSoundPresenter owner, AmbientSoundPopup popup) {
            this.owner = owner;
            this.popup = popup;
        }
    }

    /**
     * An inner class, so onFinish can clear the presenter's countingDown flag. It holds the popup
     * and the sound name whose row the ticks update.
     */
    public class CountdownCallbackImpl implements CountdownCallback {

        public final AmbientSoundPopup popup;

        public final String soundName;

        CountdownCallbackImpl(AmbientSoundPopup popup, String soundName) {
            this.popup = popup;
            this.soundName = soundName;
        }

        /**
         * Runs on completion, on error, or directly for a non-positive length; once it has run, a
         * new countdown may start.
         */
        public void onFinish() {
            countingDown = false;

            AmbientSoundPopup ambientSoundPopup = popup;
            ambientSoundPopup.setEnabled(true);
            AmbientSoundAdapter adapter = ambientSoundPopup.adapter;
            if (adapter != null) {
                adapter.setAllEnabled(true);
            }
        }
    }

}
