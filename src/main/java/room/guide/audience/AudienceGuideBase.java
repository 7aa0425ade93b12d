package room.guide.audience;

import app.audio.room.guide.GuideListener;
import app.room.view.RoomBaseFragment;

/**
 * Lớp cơ sở cho các hướng dẫn khán giả
 */
public abstract class AudienceGuideBase extends RoomBaseFragment implements GuideListener {

    /**
     * Đóng dialog hướng dẫn
     */
    public abstract void dismissDialog();
}
