/*
 * Contract the wheel uses for a prize: id, count, gold, type, bitmap, highlight, plate link and
 * image loading; LuckyGift implements it.
 */
package app.luckywheel.view;

import android.graphics.Bitmap;

public interface GiftItem {

    long getGid();
    void setPlateView(PlateView plateView);
    int getNum();
    Bitmap getBitmap();
    void setHighlighted(boolean isHighlight);
    int getGold();
    void loadImage();
    int getType();
}
