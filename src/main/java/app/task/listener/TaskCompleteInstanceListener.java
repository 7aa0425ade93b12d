package app.task.listener;

import com.app.apollo.ext.message.TaskCompleteMessage;
import com.app.apollo.ext.message.TaskReportMessage;

import feed.ResultCallback;

public final class TaskCompleteInstanceListener implements ResultCallback {
   /**
    * Single shared instance, created in the static initializer.
    */
   public static final TaskCompleteInstanceListener INSTANCE;

   @Override
   public final void onResult(int code, Object data) {
      // Only code 1 with a non-null TaskReportMessage.Result passes this check.
      if (code == 1 && data != null && data instanceof TaskReportMessage.Result) {
         TaskCompleteMessage.Result result = (TaskCompleteMessage.Result)data;
      }

   }

   static {
      TaskCompleteInstanceListener listener = new TaskCompleteInstanceListener();
      INSTANCE = listener;
   }
}
