/*
 * Swaps UnbindPhoneAct from the code entry layout to the success layout; because it changes views
 * it has to run on the UI thread, for example through a main handler post.
 */
package app.user.login.bindphone.listener;

import android.view.View;

import com.app.user.login.view.activity.bindphone.UnbindPhoneAct;

public class UnbindPhoneViewSwitcher implements Runnable {

    public final UnbindPhoneAct activity;

    public UnbindPhoneViewSwitcher(UnbindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.codeLayout.setVisibility(View.GONE);
        activity.successLayout.setVisibility(View.VISIBLE);
    }
}
