/*
 * On any LiveData change, marks a show as pending on the manager and, unless a guide was already
 * shown, asks the manager to show guides; the value itself is ignored.
 */
package app.audio.room.guide;

import androidx.lifecycle.Observer;

import app.common.helper.AppUtils;

public final class RoomGuideObserver implements Observer {
    public final RoomGuideManager manager;

    public RoomGuideObserver(RoomGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onChanged(Object obj) {
        RoomGuideManager manager = this.manager;
        manager.pendingShow = true;
        AppUtils.log("RoomGuideManager", " isGuided = " + manager.guideShown, true);
        if (!manager.guideShown) {
            manager.showGuides();
        }
    }
}
