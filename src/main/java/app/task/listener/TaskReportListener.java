/*
 * A shared ResultCallback for task reports. Code 1 with a TaskReportMessage.Result whose re_pull
 * is 1 fetches the task list again, and any other case does nothing.
 */
package app.task.listener;

import com.app.apollo.ext.TaskSystem;
import com.app.apollo.ext.message.TaskReportMessage;

import feed.ResultCallback;

public final class TaskReportListener implements ResultCallback {
   public static final TaskReportListener INSTANCE;

   @Override
   public final void onResult(int code, Object data) {
      if (code == 1 && data != null && data instanceof TaskReportMessage.Result && ((TaskReportMessage.Result)data).getRe_pull() == 1) {
         TaskSystem.fetchTaskList();
      }

   }

   static {
      // Built in the static initializer, so INSTANCE exists once the class loads.
      TaskReportListener listener = new TaskReportListener();
      INSTANCE = listener;
   }
}
