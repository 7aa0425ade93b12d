/*
 * Contract for the wheel view: takes prizes, ring image URLs and listeners, spins to a given
 * index, and reports spinning and ended state.
 */
package app.luckywheel.view;

import java.util.List;

public interface LuckyWheelPanel {
    void reset();
    boolean isSpinning();
    void startSpin(int index, boolean canShowDialog);

    boolean isEnded();

    void setEnd(boolean end);

    void setGiftList(List<GiftItem> gifts);
    void setOnLuckyTurnPlateListener(PlateListener listener);
    void setOnLuckyWheelDrawListener(DrawListener listener);
    void setWheelInnerBgImg(String imgUrl);
    void setWheelOutBgImg(String imgUrl);
}
