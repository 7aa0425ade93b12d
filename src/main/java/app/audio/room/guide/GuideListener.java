/*
 * Single-method callback that receives the GuideType of a triggered guide.
 */
package app.audio.room.guide;

import com.app.audio.room.max.presenter.guide.GuideType;

public interface GuideListener {

    /**
     * 引导触发回调
     */
    void onGuideTriggered(GuideType guideType);
}
