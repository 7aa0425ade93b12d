package app.audio.room.guide;

/**
 * Lớp lắng nghe trạng thái hướng dẫn
 */
public class GuideStateListener implements GuideQueue.QueueListener {
    /**
     * Gives GuideChoiceListener access to the manager's queue and its broadcast list.
     */
    public final RoomGuideManager manager;

    /**
     * Khởi tạo đối tượng lắng nghe trạng thái hướng dẫn.
     * @param manager - Quản lý hướng dẫn phòng
     */
    public GuideStateListener(RoomGuideManager manager) {
        this.manager = manager;
    }
}
