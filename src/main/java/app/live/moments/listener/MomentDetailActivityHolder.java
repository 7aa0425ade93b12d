/*
 * Wraps a moment detail activity as a MomentDetailListener so listeners such as FansSelectListener
 * can reach its presenter and feed id.
 */
package app.live.moments.listener;

import com.app.moments.activity.MomentDetaileActivity;

import app.live.moments.detail.MomentDetailListener;

public class MomentDetailActivityHolder implements MomentDetailListener {
    public final MomentDetaileActivity activity;

    public MomentDetailActivityHolder(MomentDetaileActivity activity) {
        this.activity = activity;
    }
}
