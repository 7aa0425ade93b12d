/*
 * Listener for a PersonPageHeadView, passed to the block dialog by PersonHeadClickListener. A
 * secondary click finishes the page by casting the head view's context to Activity, so that
 * context must be an Activity; a primary click hands this listener and the view to
 * ViewHelper.attachListener.
 */
package d.a.s.person;

import android.app.Activity;
import android.view.View;

import app.ui.view.ViewActionListener;
import app.ui.view.ViewHelper;
import com.app.audio.person.view.PersonPageHeadView;

public class PersonHeadBackListener implements ViewActionListener {

    public final PersonPageHeadView headView;

    public PersonHeadBackListener(PersonPageHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onSecondaryClick(View view) {
        // 返回
        ((Activity) headView.context).finish();
    }

    @Override
    public void onPrimaryClick(View view) {
        ViewHelper.attachListener(this, view);
    }
}
