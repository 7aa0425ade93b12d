/*
 * Asks the server for a room's lucky number and watches for the reply. The view model is fetched
 * in onViewCreated2 and is shared with the host activity's other users of that model.
 * requestLuckyNumber returns early until both presenter and view model exist. So it only works
 * after the view has been created.
 */
package app.room.luckynumber;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.room.max.presenter.luckynumber.LuckyNumberViewModel;
import com.app.common.http.HttpManager;
import com.app.network.NetworkLiveData;

import app.network.ResponseContext;

public class LuckyNumberPresenter extends LuckyRoomMsgHandler {

    public LuckyNumberViewModel viewModel;

    @Override
    public void requestLuckyNumber(String roomId) {
        // Both guards return silently, so a call made before onViewCreated2 sends no request at
        // all.
        if(presenter==null){
            return;
        }
        if(this.viewModel==null){
            return;
        }
        LuckyNumberViewModel luckyNumberVM = viewModel;
        // A fresh live-data holder per call, so replies to separate requests never share one
        // observer.
        NetworkLiveData<ResponseContext> respData = new NetworkLiveData<>();
        LuckyNumberRequest request = new LuckyNumberRequest(roomId);
        request.setNetworkLiveData(respData);
        HttpManager.getInstance().sendMessage(request);
        // The observer is registered with the host activity as lifecycle owner. It casts each
        // delivered value to ResponseContext.
        respData.observe(presenter.getHostActivity(), new Observer(){
            @Override
            public void onChanged(Object value) {
                ResponseContext responseContext = (ResponseContext)value;
            }
        });
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        // Scoping the provider to the host activity returns the same LuckyNumberViewModel instance
        // to every fragment of that activity.
        viewModel = new ViewModelProvider(presenter.getHostActivity()).get(LuckyNumberViewModel.class);
    }
}
