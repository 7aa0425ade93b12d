package app.audio.room.guide;

public class GuideRetryTask implements Runnable {
    public final RoomOfficialTipView manager;
    public final String key;

    public GuideRetryTask(RoomOfficialTipView tip, String key) {
        this.manager = tip;
        this.key = key;
    }

    @Override
    public void run() {
        RoomOfficialTipView.animateTipOut(manager, manager.officialTipBottom);
        // After the tip animates out, the gift is sent 180000 ms (3 minutes) later, and only if
        // the user is still on the mic at that moment.
        manager.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (manager.presenter.getSeatPanel().isSelfOnMic()) {
                    RoomOfficialTipView.sendTipGift(manager, key);
                }
            }
        }, 3 * 60 * 1000);
    }
}
