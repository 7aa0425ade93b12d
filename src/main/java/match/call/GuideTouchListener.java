/*
 * Touch listener that closes the match guide dialog on any touch, after recording a close event
 * for the match guide.
 */
package match.call;

import android.view.MotionEvent;
import android.view.View;

import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.match.MatchGuideDialog;

import app.common.helper.AppUtils;

public class GuideTouchListener implements View.OnTouchListener {

    public final MatchGuideDialog dialog;

    public GuideTouchListener(MatchGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils.trackNewGuide(NewUserGuidePointType.match, NewUserGuidePointAction.close, -1);
        this.dialog.dismiss();
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false;
    }
}
