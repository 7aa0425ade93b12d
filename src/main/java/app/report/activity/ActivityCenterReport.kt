/*
 * Fills an activity-center tracker event with the given page, template, activity and click values
 * plus the current user id.
 */
package app.report.activity

import app.cache.task.EventTracker
import app.net.request.UserAccountManager

object ActivityCenterReport {
    @JvmStatic
    fun reportActivityClick(page: Int, templateId: Int, templateType: Int, activityId: Int, clickAction: Int) {
        val tracker = EventTracker("kewl_activity_center")
        tracker.setRetryEnabled(true)
        // Each int is stored as its decimal string, e.g. page 3 becomes "3".
        tracker.putString("page_show", "" + page)
        tracker.putString("template_id", "" + templateId)
        tracker.putString("template_type", "" + templateType)
        tracker.putString("activity_id", "" + activityId)
        tracker.putString("activity_count", "0")
        tracker.putString("click_action", "" + clickAction)
        // A null user id is stored as an empty string.
        tracker.putString("userid2", UserAccountManager.instance.getUserId() ?: "")
        tracker.putString("version", "1")
    }
}
