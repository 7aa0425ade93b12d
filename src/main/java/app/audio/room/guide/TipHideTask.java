/*
 * Slides the first tip off screen, then after another 60 seconds sends the gift named tipText.
 */
package app.audio.room.guide;

public class TipHideTask  implements Runnable{
    public final RoomOfficialTipView presenter;
    public final String tipText;


    public TipHideTask(RoomOfficialTipView presenter, String tipText) {
        this.presenter = presenter;
        this.tipText = tipText;
    }

    @Override
    public void run() {
        RoomOfficialTipView.animateTipOut(presenter, presenter.officialTipFirst);
        // The gift send is posted on mainHandler, so onDestroy cancels it if it is still pending.
        presenter.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RoomOfficialTipView.sendTipGift(presenter,tipText);
            }
        }, 60000);


    }
}
