/*
 * Listener for a PersonpageTitleView, passed to the block dialog by PersonpageTitleClickListener.
 * A secondary click finishes the page by casting the title view's context to Activity, which must
 * hold; a primary click hands this listener and the view to ViewHelper.attachListener.
 */
package d.a.s.person;

import android.app.Activity;
import android.view.View;

import app.ui.view.ViewActionListener;
import app.ui.view.ViewHelper;
import com.app.audio.person.view.PersonpageTitleView;

public class PersonpageTitleBackListener implements ViewActionListener {

    public final PersonpageTitleView titleView;

    public PersonpageTitleBackListener(PersonpageTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onSecondaryClick(View view) {
        // 返回
        ((Activity) titleView.context).finish();
    }

    @Override
    public void onPrimaryClick(View view) {
        ViewHelper.attachListener(this, view);
    }
}
