/*
 * An update callback that, once the update completes, logs the converter's event list at level 4
 * in line mode. It then reports success to the FetchCallBack if one was given.
 */
package app.task.listener;

import com.app.apollo.LMEventManager;
import com.app.apollo.ext.Converter;
import com.app.apollo.ext.FetchCallBack;
import com.app.apollo.log.ESLog;
import com.app.apollo.log.PrintMode;

public final class TaskListPrinter implements LMEventManager.UpdateCallBack {
   public final Converter converter;
   public final FetchCallBack callback;

   @Override
   public final void complete() {
      Converter converter = this.converter;
      FetchCallBack callback = this.callback;
      // The converter must be non-null because getEvents is called on it unconditionally. Only the
      // callback is null-checked.
      ESLog.print(4, "任务列表", converter.getEvents(), PrintMode.LINE);
      if (callback != null) {
         callback.onSuccess();
      }

   }

   public TaskListPrinter(Converter converter, FetchCallBack callback) {
      this.converter = converter;
      this.callback = callback;
   }
}
