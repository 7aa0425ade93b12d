/*
 * Handles a send click. It reads the trimmed input and the current mention from the presenter's
 * input fragment before that fragment clears them. A logged-out user is sent to the login screen,
 * while for a logged-in user any non-empty text is posted as a WordCheckTask on a background
 * executor, along with the room name. Separately, when the chat accessor exists and the first
 * mentionPair value is below the second, it sends a chat-room experience upgrade request whose
 * result reaches the view model and an InputMentionConsumer.
 */
package com.app.audio.room.max.presenter.input;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.app.common.http.HttpManager;
import com.app.user.grade.UpGradeExperienceType;
import com.app.user.grade.viewmodel.UserUpgradeViewModel;
import com.app.user.login.view.activity.LoginMainAct;

import app.room.chat.listener.ChatFraAccessor;
import app.chat.input.presenter.InputMentionConsumer;
import app.chat.input.presenter.MessageInputPresenter;
import app.chat.input.presenter.WordCheckTask;
import app.chat.keypair.KeyPair;
import app.context.AppContext;
import app.toast.BackgroundExecutor;
import app.chance.AppServiceImpl;
import app.net.request.UserAccountManager;
import app.user.grade.callback.UpgradeResultCallback;
import app.user.grade.request.UpgradeExperienceRequest;

import java.util.Objects;

public class SendMessageClickListener implements View.OnClickListener {
    public final MessageInputPresenter presenter;

    public SendMessageClickListener(MessageInputPresenter messageInputPresenter) {
        this.presenter = messageInputPresenter;
    }

    @Override
    public void onClick(View view) {
        MessageInputPresenter messageInputPresenter = this.presenter;
        // Both values are read here, before any work starts, so later edits to the box do not
        // change what is checked and sent.
        String inputText = messageInputPresenter.inputFragment.getInputText();
        KeyPair keyPair = this.presenter.inputFragment.mentionTarget;
        ChatFraAccessor chatFraAccessor = messageInputPresenter.presenter;
        if (chatFraAccessor != null) {
            String keyword = chatFraAccessor.getRoomName();
            if (!UserAccountManager.instance.isLoggedIn()) {
                AppContext.AppGlobalsHolder appGlobals = AppContext.appGlobals;
                Application application = AppContext.application;
                // Throws if the globals holder is null or is not an AppServiceImpl; the cast value
                // itself is not used.
                Objects.requireNonNull((AppServiceImpl) appGlobals);
                LoginMainAct.launch(application, 2, 8);
            } else if (!TextUtils.isEmpty(inputText)) {
                BackgroundExecutor.getInstance().post(new WordCheckTask(messageInputPresenter, inputText, keyword, keyPair));
            }
        }
        MessageInputPresenter messageInputPresenter3 = this.presenter;
        // The upgrade does not depend on login or on the text. Example: first 2 and second 5 sends
        // the request, while 5 and 5 returns.
        if (messageInputPresenter3.presenter == null || messageInputPresenter3.mentionPair.first.intValue() >= messageInputPresenter3.mentionPair.second.intValue()) {
            return;
        }
        UserUpgradeViewModel userUpgradeViewModel = messageInputPresenter3.upgradeViewModel;
        String type = UpGradeExperienceType.CHAT_ROOM.getType();
        String roomKey = messageInputPresenter3.presenter.getRoomKey();
        InputMentionConsumer upgradeMentionCallback = new InputMentionConsumer(messageInputPresenter3);
        // Throws before any request is built if no view model is set.
        Objects.requireNonNull(userUpgradeViewModel);
        UpgradeExperienceRequest upgradeRequest = new UpgradeExperienceRequest(type, roomKey, new UpgradeResultCallback(userUpgradeViewModel, upgradeMentionCallback));
        HttpManager.getInstance().sendMessage(upgradeRequest);
    }
}
