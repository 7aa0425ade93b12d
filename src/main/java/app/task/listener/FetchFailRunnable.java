/*
 * A Runnable that calls onFail() on the given FetchCallBack, skipping a null callback.
 */
package app.task.listener;

import com.app.apollo.ext.FetchCallBack;

public final class FetchFailRunnable implements Runnable {
   public final FetchCallBack callback;

   @Override
   public final void run() {
      FetchCallBack callback = this.callback;
      if (callback != null) {
         callback.onFail();
      }

   }

   public FetchFailRunnable(FetchCallBack callback) {
      this.callback = callback;
   }
}
