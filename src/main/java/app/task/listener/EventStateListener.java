/*
 * Reports task completion when an event reaches state 1. An id ending in "_trigger" goes to
 * reportTriggerComplete and one ending in "_finish" goes to reportFinishComplete, each with the id
 * before the suffix.
 */
package app.task.listener;

import com.app.apollo.LMEvent;
import com.app.apollo.LMEventStateChangeListener;
import com.app.apollo.ext.ApiReportManager;
import com.app.apollo.log.ESLog;

public final class EventStateListener implements LMEventStateChangeListener {
   public static final EventStateListener INSTANCE;

   @Override
   public final void onChange(LMEvent event) {
      if (event.getState() == 1) {
         String taskId;
         if (event.getEventId().endsWith("_trigger")) {
            // For example, "task7_trigger" yields task id "task7". Ids with neither suffix are
            // ignored.
            taskId = event.getEventId().substring(0, event.getEventId().indexOf("_trigger"));
            ApiReportManager.reportTriggerComplete(taskId);
            ESLog.print("Trigger任务完成，任务id：" + taskId);
         } else if (event.getEventId().endsWith("_finish")) {
            taskId = event.getEventId().substring(0, event.getEventId().indexOf("_finish"));
            ApiReportManager.reportFinishComplete(taskId);
            ESLog.print("Finish任务完成，任务id：" + taskId);
         }
      }

   }

   static {
      EventStateListener listener = new EventStateListener();
      INSTANCE = listener;
   }
}
