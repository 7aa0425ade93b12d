/*
 * Reveals the tip chosen by a successful reply and, five seconds later, runs its follow-up task.
 */
package app.audio.room.guide;

import android.text.TextUtils;
import android.view.View;

public class TipDisplayTask implements Runnable {
    
    public final TipCallback callback;
    public final int code;
    public final Object content;

    public TipDisplayTask(TipCallback callback, int code, Object content) {
        this.callback = callback;
        this.code = code;
        this.content = content;
    }

    @Override
    public void run() {

        // Only code 1 with non-null content whose string form is non-empty shows anything; any
        // other reply is ignored.
        if (code == 1 && content != null){
            String name = content.toString();
            if (!TextUtils.isEmpty(name)) {
                // Position 1 shows the first tip and queues TipHideTask; position 2 shows the
                // bottom tip and queues GuideRetryTask. The name is not written to the view but is
                // carried to the delayed task.
                if (callback.position == 1) {
                    callback.tipView.officialTipFirst.setVisibility(View.VISIBLE);
                    callback.tipView.mainHandler.postDelayed(new TipHideTask(callback.tipView,name), 5000);
                } else if (callback.position == 2) {
                    callback.tipView.officialTipBottom.setVisibility(View.VISIBLE);
                    callback.tipView.mainHandler.postDelayed(new GuideRetryTask(callback.tipView,name), 5000);
                }
            }

        }


    }
}
