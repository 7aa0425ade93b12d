/*
 * Base for the audience list pages, carrying the room id, chat listener and tab callback that
 * AudienceListFra assigns right after construction; its lifecycle overrides only call through to
 * the parent.
 */
package com.app.audio.room.core.module.audiencelist.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.user.fra.BaseFra;

import app.room.chat.listener.ChatFraAccessor;
import app.audience.tab.TabCallback;

public class BaseRoomAudienceFra extends BaseFra {

    public String roomId;
    public ChatFraAccessor listener;
    public TabCallback callback;
    public static final int DEFAULT_TYPE = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
