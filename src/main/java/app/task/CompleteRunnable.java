/*
 * A Runnable that calls complete() on the given LMEventManager.UpdateCallBack, doing nothing when
 * the callback is null.
 */
package app.task;

import com.app.apollo.LMEventManager;

public final class CompleteRunnable implements Runnable {
   public final LMEventManager.UpdateCallBack callback;

   @Override
   public final void run() {
      LMEventManager.UpdateCallBack callback = this.callback;
      if (callback != null) {
         callback.complete();
      }

   }

   public CompleteRunnable(LMEventManager.UpdateCallBack callback) {
      this.callback = callback;
   }
}
