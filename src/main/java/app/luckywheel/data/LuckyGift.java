/*
 * Builds a wheel prize from its JSON record and serves it to the wheel through the GiftItem
 * interface. fromJson fills the name, type, id, count, icon URL, gold and price. The wheel then
 * attaches its plate view, sets the highlight state and calls loadImage. When the icon arrives,
 * the bitmap is cached on the item. If the item is highlighted and attached, the plate view is
 * also posted as a delayed task after 300 ms.
 */
package app.luckywheel.data;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.feedback.ping.DeviceUtils;
import app.feedback.ping.ImageLoadError;
import app.luckywheel.view.GiftItem;
import app.luckywheel.view.PlateView;

import com.app.game.wellania.view.LuckyWheelView;
import com.app.live.utils.ImageUtils;

import org.json.JSONObject;

public class LuckyGift  implements GiftItem{


    /**
     * Set by setHighlighted and read inside the image callback to decide whether the plate view is
     * reposted.
     */
    public boolean highlighted;
    public PlateView plateView;
    public Bitmap bitmap;

    //礼物名字
    public String giftName;
    //礼物类型
    public int giftType;
    // 奖励的礼物id
    public long giftId;
    // 礼物个数
    public int giftNum;
    // 礼物图标
    public String giftImg;
    // 礼物金额
    public int gold;
    // 礼物价格
    public String price;


    /**
     * Returns null for null input; missing keys fall back to 0 or empty strings, so a partial
     * record still yields a gift.
     */
    public static GiftItem fromJson(JSONObject json) {
        if (json == null)
            return null;

        try{
            LuckyGift gift = new LuckyGift();
            String  giftName     =  json.optString("name");
            gift.giftName = giftName;
            int  giftType     =  json.optInt("type");
            gift.giftType = giftType;

            long  giftId     =  json.optLong("gid");
            gift.giftId = giftId;
            String  giftNote     =  json.optString("typenotes");
            String  giftImg     =  json.optString("img");
            gift.giftImg = giftImg;

            int  gold     =  json.optInt("gold");
            gift.gold = gold;

            int  giftOrder     =  json.optInt("order");
            String  giftRate     =  json.optString("rate");
            int  giftNum     =  json.optInt("num");
            gift.giftNum = giftNum;
            String  giftPrice     =  json.optString("price");
            gift.price = giftPrice;
            return gift;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public long getGid() {
        return giftId;
    }

    @Override
    public void setPlateView(PlateView plateView) {
        this.plateView = plateView;
    }

    @Override
    public int getNum() {
        // Only gifts whose type is 2 report their count; every other type reports 0, e.g. type 1
        // with num 5 returns 0.
        if (giftType == 2)
            return giftNum;
        return 0;
    }

    @NonNull
    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void setHighlighted(boolean isHighlight) {
        this.highlighted = isHighlight;
    }

    @Override
    public int getGold() {
        return gold;
    }

    @Override
    public void loadImage() {
        //图片的地址

        if(!TextUtils.isEmpty(giftImg)){
            ImageUtils.ImageLoadCallback iconSaveCallback = new ImageUtils.ImageLoadCallback() {
                @Override
                public void onSuccess(String s, View view, Bitmap bitmap) {

                    // The bitmap is stored before the repost so the plate view can read it when
                    // the posted task runs.
                    LuckyGift.this.bitmap = bitmap;

                    // The cast requires any plate view given to this item to be a LuckyWheelView,
                    // which is itself passed as the posted Runnable.
                    if (highlighted && plateView!= null) {
                        ((LuckyWheelView)plateView).postDelayed(((LuckyWheelView)plateView), 300);
                    }

                }

                @Override
                public void onFailure(String url, View view, ImageLoadError imageLoadError) {

                }
            };
            DeviceUtils.loadImage(giftImg, iconSaveCallback);
        }
    }



    @Override
    public int getType() {
        return giftType;
    }
}
