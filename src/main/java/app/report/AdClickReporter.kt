/*
 * Builds an activity tracking event for an ad click, but only when adPos is positive. Null URL,
 * name and image become empty text. The user id is read from the account manager, and the
 * remaining numeric fields are fixed values or passed through.
 */
package app.report

import app.cache.task.EventTracker
import app.net.request.UserAccountManager

object AdClickReporter {
    @JvmStatic
    fun reportAdClick(adPos: Int, url: String?, name: String?, adImage: String?, contentType: Int, meAct: Int) {
        // Zero or a negative position builds no event at all.
        if (adPos > 0) {
            val event = EventTracker.createDefault("kewl_lm_activity_app")
            event.putString("url", url ?: "")
            event.putString("name", name ?: "")
            event.values.put("ad_pos", 9)
            event.values.put("ad_type", 1024)
            event.values.put("act", 1024)
            event.putString("ad_id", "")
            event.putString("ad_img", adImage ?:"")
            event.values.put("landingpage_type", 1024)
            event.values.put("content_type", contentType)
            event.putString("mid", "")
            event.values.put("me_act", meAct)
            event.putString("userid2", UserAccountManager.instance.userId ?: "")
            event.putString("cmsid", "")
        }
    }
}
