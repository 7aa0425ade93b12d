/*
 * Runnable that swaps an image for a text label with a bounce. It schedules the image to be hidden
 * 100 ms later on the LuckyNumberView's handler, makes the text visible, and animates its vertical
 * offset. The offset starts one text height below its resting place, rises past it and settles.
 */
package app.room.luckynumber;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.TextView;

import com.app.audio.room.max.presenter.luckynumber.LuckyNumberView;
import com.app.view.ServerFrescoImage;

public final class ShowTextAnimTask implements Runnable {
    public final LuckyNumberView luckyView;
    public final ServerFrescoImage image;
    public final TextView text;

    @Override
    public final void run() {
        LuckyNumberView view = this.luckyView;
        ServerFrescoImage serverFrescoImage = this.image;
        TextView textView = this.text;
        // The delay lets the text start moving before the image disappears, so the slot is never
        // empty for a frame.
        view.handler.postDelayed(new HideImageTask(serverFrescoImage), 100L);
        textView.setVisibility(View.VISIBLE);
        // Relies on the text having been measured already; a zero height makes every keyframe zero
        // and the text appears with no movement.
        int height = textView.getMeasuredHeight();
        float[] fArr = new float[6];
        // Example for height 50: offsets 50, 25, 10, 0, -10, 0. That is one text height below,
        // rising to rest, 20 percent above, then back to rest.
        fArr[0] = (float) height;
        fArr[1] = 0.5f * ((float) height);
        fArr[2] = ((float) height) * 0.2f;
        fArr[3] = 0.0f;
        fArr[4] = height * (-0.2f);
        fArr[5] = 0.0f;
        float[] values = fArr;
        // Six keyframes are spread evenly over 400 ms, so each of the five steps takes about 80
        // ms.
        ObjectAnimator.ofPropertyValuesHolder(textView, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, values)).setDuration(400L).start();
    }

    public ShowTextAnimTask(LuckyNumberView view, ServerFrescoImage image, TextView text) {
        luckyView = view;
        this.image = image;
        this.text = text;
    }
}
