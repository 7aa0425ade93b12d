/*
 * A shared touch listener that consumes every touch, so touches do not pass to the views
 * underneath.
 */
package app.recharge.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
   public static final ConsumeTouchListener instance = new ConsumeTouchListener();

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // Returning true marks each event as handled.
      return true;
   }
}
