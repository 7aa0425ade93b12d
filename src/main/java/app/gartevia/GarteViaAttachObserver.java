/*
 * Binds the presenter's views when the observed value emits and starts the first-charge flow. That
 * flow is a delayed timeout, a status request whose reply goes to GarteViaEventListener, a click
 * handler on the entry layout, and an account listener.
 */
package app.gartevia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.net.request.UserAccountManager;

import com.app.audio.room.max.presenter.gartevia.FirstChargeClickListener;
import com.app.common.http.HttpManager;
import com.app.livesdk.R;
import com.app.view.AudioEmotionAnimView;

public final class GarteViaAttachObserver implements Observer {
    public final GarteViaPresenter presenter;
    public final View view;
    public GarteViaAttachObserver(GarteViaPresenter garteViaPresenter, View view) {
        this.presenter = garteViaPresenter;
        this.view = view;
    }
    @Override
    public void onChanged(Object obj) {
        // The views must be bound here, before the timeout or status reply can reach code that
        // dereferences them, such as tryShowFirstCharge and loadGarteViaData.
        presenter.rootContainer = (ViewGroup) view;
        presenter.rechargeText = (TextView) view.findViewById(R.id.tv_first_recharge_text);
        presenter.firstChargeLayout = (ConstraintLayout) view.findViewById(R.id.cl_first_charge);
        presenter.giftImage = (AudioEmotionAnimView) view.findViewById(R.id.sfi_first_recharge_img);
        // After 45000 ms, timeoutTask marks the page as shown. If onDestroy runs first, its
        // removeCallbacksAndMessages cancels the task.
        presenter.handler.postDelayed(presenter.timeoutTask, 45000L);
        GarteViaEventListener eventListener = new GarteViaEventListener(presenter);
        GarteViaStatusRequest statusRequest = new GarteViaStatusRequest(eventListener);
        HttpManager.getInstance().sendMessage(statusRequest);
        presenter.firstChargeLayout.setOnClickListener(new FirstChargeClickListener(presenter));
        // This is the same rechargeCallback instance that onDestroy removes, so removal finds it.
        UserAccountManager.instance.addListener(presenter.rechargeCallback);
    }
}
