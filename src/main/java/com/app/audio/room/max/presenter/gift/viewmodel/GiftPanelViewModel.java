/*
 * Holds gift panel data across configuration changes. loadGifts pairs a request source with a
 * loader source, runs them on an IO thread, and publishes the combined groups to gifts on the main
 * thread. sendGiftMessage checks its input, joins the resource ids and submits one send message,
 * whose result reaches the caller's callback through GiftResultPoster. Subscriptions collect in
 * disposables and posted work sits on handler, and onCleared releases both.
 */
package com.app.audio.room.max.presenter.gift.viewmodel;

import android.os.Handler;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.common.http.HttpManager;
import com.google.android.gms.common.util.BiConsumer;
import com.torrovex.video.chat.gift_v2.SendGiftMessageV2;

import app.gift.model.GiftStatusPair;
import app.gift.model3.GiftGroup;
import app.gift.viewmodel.EmptyListErrorConsumer;
import app.gift.viewmodel.EmptyListOnError;
import app.gift.viewmodel.GiftListLoader;
import app.gift.viewmodel.GiftListRequester;
import app.gift.viewmodel.GiftResultPoster;
import app.gift.viewmodel.OptionalItemCollector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GiftPanelViewModel extends ViewModel {

    public final Handler handler;
    public final CompositeDisposable disposables;
    public final MutableLiveData<List<GiftGroup>> gifts;
    public final MutableLiveData<String> tipMessage;
    public final MutableLiveData<Boolean> loading;
    public final Map<String, GiftStatusPair> selectedGifts;

    public GiftPanelViewModel() {
        // The no-argument Handler binds to the looper of the thread that constructs this view
        // model.
        handler = new Handler();
        disposables = new CompositeDisposable();
        gifts = new MutableLiveData<>();
        tipMessage = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        selectedGifts = new ArrayMap<>();
    }

    public void loadGifts(String audioId, String source, boolean giftGuideShow) {
        // zip emits only once both sources have emitted, pairing their items in order.
        // onErrorReturn turns an upstream failure into one fallback value, so the error consumer
        // sees only failures after that operator.
        disposables.add(
                Observable.zip(Observable.create(new GiftListRequester(this, audioId, source, giftGuideShow)),
                                Observable.create(new GiftListLoader(this)),
                                OptionalItemCollector.instance)
                        .onErrorReturn(EmptyListOnError.instance)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> gifts.setValue((List<GiftGroup>) value), new EmptyListErrorConsumer(this))
        );
    }

    public final boolean sendGiftMessage(
            @NonNull String audioId,
            String to,
            @NonNull String source,
            @NonNull String[] giftResIds,
            int giftNum,
            @NonNull SendGiftMessageV2.SendGiftScene sendGiftScene,
            @NonNull SendGiftMessageV2.GiftType giftType,
            BiConsumer<Boolean, SendGiftMessageV2.SendGiftResult> callback) {


        //Cannot send empty request
        if (giftResIds.length == 0) {
            return false;
        }
        // A non-positive count, like empty ids above, returns false before any message is built,
        // so false means nothing was sent.
        if ((giftNum <= 0)) {
            return false;
        }

        StringBuilder builder = new StringBuilder();
        // Ids are joined with commas and no spaces, so a, b, c gives a,b,c, and a single id is
        // used as is.
        for (int i = 0, giftResIdsLength = giftResIds.length; i < giftResIdsLength; i++) {
            String g = giftResIds[i];
            if (i == 0) {
                builder.append(g);
            } else {
                builder.append(",");
                builder.append(g);
            }
        }

        SendGiftMessageV2 sendGiftMessageV2 = new SendGiftMessageV2(source, builder.toString(), audioId, to, giftNum, sendGiftScene.getValue(), giftType.getValue(), new GiftResultPoster(this, callback));
        HttpManager.getInstance().sendMessage(sendGiftMessageV2);

        // true only means the message was handed to HttpManager. The outcome arrives later through
        // the callback.
        return true;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // A null token removes every pending callback and message, so nothing posted runs after
        // the view model is cleared.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }
}
