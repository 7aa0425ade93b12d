/*
 * Click listener for the head-icon adapter that only stores the audience presenter and the host
 * activity; it declares no methods of its own.
 */
package app.audience.list.presenter;

import android.app.Activity;

import com.torrovex.video.chat.recycler.HeadIconAdapter;

public class HeadIconClickListener implements HeadIconAdapter.OnIconClickListener {
    public final AudienceListPresenter presenter;
    public final Activity activity;

    public HeadIconClickListener(AudienceListPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }
}
