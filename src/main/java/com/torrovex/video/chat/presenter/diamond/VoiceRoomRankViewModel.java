package com.torrovex.video.chat.presenter.diamond;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModel;

import com.app.common.http.HttpManager;

import app.room.request2.RoomRankRequest;
import d.l.f.a.e.message.RankResultDispatcher;

/**
 * Loads the room's day ranking of gift senders. Results come back on the main thread through
 * handler: the list, or null when the request failed.
 */
public class VoiceRoomRankViewModel extends ViewModel {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public void requestRank(String roomId, Consumer consumer) {
        HttpManager.getInstance().sendMessage(new RoomRankRequest(roomId, new RankResultDispatcher(this, consumer)));
    }
}
