/*
 * Click listener that opens the route named by the gift config's roomTag through the app service.
 * It tags the navigation as coming from Letter and uses the clicked view's context.
 */
package app.letter.chat.listener.click;

import android.view.View;

import app.context.AppContext;
import app.chat.api.ChatGiftConfig;
import app.chance.AppServiceImpl;

import com.app.common.router.RouterFrom;

public final class UpgradeClickListener implements View.OnClickListener {
    public final ChatGiftConfig item;

    @Override
    public final void onClick(View view) {
        // AppContext.appGlobals is cast to AppServiceImpl, so another type fails here.
        ChatGiftConfig chatGiftConfig = this.item;
        ((AppServiceImpl) AppContext.appGlobals).openRoute(view.getContext(), chatGiftConfig.roomTag, RouterFrom.Letter);
    }

    public UpgradeClickListener(ChatGiftConfig chatGiftConfig) {
        this.item = chatGiftConfig;
    }
}
