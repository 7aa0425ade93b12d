/*
 * A shared ResultCallback for task-complete messages. It accepts only code 1 with a
 * TaskCompleteMessage.Result and casts the data to that type.
 */
package app.task.listener;

import com.app.apollo.ext.message.TaskCompleteMessage;

import feed.ResultCallback;

public final class TaskCompleteInstanceListener implements ResultCallback {
   public static final TaskCompleteInstanceListener INSTANCE;

   @Override
   public final void onResult(int code, Object data) {
      // Only code 1 with a non-null TaskCompleteMessage.Result passes this check.
      if (code == 1 && data != null && data instanceof TaskCompleteMessage.Result) {
         TaskCompleteMessage.Result result = (TaskCompleteMessage.Result)data;
      }

   }

   static {
      // Built in the static initializer, so INSTANCE is set as soon as the class loads.
      TaskCompleteInstanceListener listener = new TaskCompleteInstanceListener();
      INSTANCE = listener;
   }
}
