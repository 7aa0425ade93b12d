/*
 * Turns a yes-or-no answer about one guide into action on the room guide manager reached through
 * its state listener. A no reports the current guide as done to the manager's queue, if one
 * exists, while a yes broadcasts the stored type to every registered guide listener.
 */
package app.audio.room.guide;

import com.app.audio.room.max.presenter.guide.GuideType;

import app.room.gift.guide.listener.GiftGuideTarget;

public class GuideChoiceListener implements GiftGuideTarget {
    public final GuideStateListener listener;
    public final Object guideType;

    public GuideChoiceListener(GuideStateListener listener, Object guideType) {
        this.listener = listener;
        this.guideType = guideType;
    }

    public void onGuideResult(boolean shouldShow) {
        if (!shouldShow) {
            if (listener.manager.notifier != null) {
                listener.manager.notifier.onGuideDone();
            }
            return;
        }
        // guideType is held as Object, so anything other than a GuideType fails this cast at run
        // time.
        listener.manager.guides.showGuide((GuideType) guideType);
    }
}
