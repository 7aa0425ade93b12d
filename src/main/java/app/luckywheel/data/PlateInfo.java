/*
 * Parses the wheel info response into one object: user gold, the three prices, web page URLs,
 * prizes, lucky star count, coupon and image set. Parsing runs under the data object; without it
 * an empty PlateInfo is returned. A JSONException, such as one from the required gifts array,
 * yields null. The image set is also written as Gson JSON to the shared preference store.
 */
package app.luckywheel.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.core.base.prefs.PreferenceStore;
import app.luckywheel.view.GiftItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlateInfo{

    public int tid;
    public int isFirst;
    // 金币
    public long goldCoin;

    // 1个礼物价格
    public long priceOne;
    //10个礼物价格
    public long priceTen;
    //100个礼物价格
    public long priceHund;

    // 道具商店
    public String storeUrl;
    // 抽奖记录
    public String recordUrl;
    // 规则说明
    public String introUrl;

    //转盘奖品
    public List<GiftItem> gifts;

    public LuckyStar luckyStar;

    public Coupon coupon;


    //图片资源
    public PlateImages imgs;

    /**
     * Expects a non-null json; sections missing from data leave their fields at default, e.g. no
     * priceTypes leaves all three prices 0 and no coupon leaves coupon null.
     */
    public static PlateInfo fromJson(JSONObject json) {

        try{
            PlateInfo plateInfoBean = new PlateInfo();

            JSONObject json2Object = json.optJSONObject("data");
            // 没有data时返回空对象
            if(json2Object == null)
                return plateInfoBean;

            // Scalar fields use opt getters, so absent keys read as 0.
            int tid  =  json2Object.optInt("tid");
            plateInfoBean.tid = tid;
            int isFirst     =  json2Object.optInt("isFirst");
            plateInfoBean.isFirst = isFirst;
            int  status     =  json2Object.optInt("status");

            //金币
            long gold = json2Object.optLong("goldCoin");
            plateInfoBean.goldCoin = gold;

            //礼物价格
            JSONObject prices  =  json2Object.optJSONObject("priceTypes");
            if (prices!=null) {
                long one = prices.optLong("one");
                plateInfoBean.priceOne = one;

                long ten = prices.optLong("ten");
                plateInfoBean.priceTen = ten;

                long hund = prices.optLong("hund");
                plateInfoBean.priceHund = hund;
            }

            // The URLs are set only if h5 exists; otherwise they stay null rather than empty.
            JSONObject h5 =  json2Object.optJSONObject("h5");
            if (h5 != null) {
               String storeUrl = h5.optString("store");
               plateInfoBean.storeUrl = storeUrl;

               String recordUrl = h5.optString("record");
               plateInfoBean.recordUrl = recordUrl;

               String introUrl = h5.optString("intro");
               plateInfoBean.introUrl = introUrl;
            }


            JSONObject imgObject = json2Object.optJSONObject("img");
            if(imgObject != null){
                PlateImages images = PlateImages.fromJson(imgObject);
                plateInfoBean.imgs = images;

                if (images ==null) {
                    PreferenceStore.getInstance().edit().putString("WellaNiaInfoImgBean_Key", "").apply();
                }else {
                    //存储在本地
                    try {
                        // Serialization errors are caught here so a failed save does not stop the
                        // prize parsing below.
                        Gson gson = new GsonBuilder().create();
                        String imgJson = gson.toJson(images, PlateImages.class);
                        PreferenceStore.getInstance().edit().putString("WellaNiaInfoImgBean_Key", imgJson).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // getJSONArray throws when gifts is absent or not an array, which drops the whole
            // result to null; an empty array gives an empty list.
            JSONArray array = json2Object.getJSONArray("gifts");
            List<GiftItem> gifts = new ArrayList<>();
            if (array.length() >0) {
                for (int i=0;i<array.length();i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    // Each array element yields exactly one list entry, in the same order.
                    GiftItem gift = LuckyGift.fromJson(object1);
                    gifts.add(gift);
                }
            }
            plateInfoBean.gifts = gifts;


            // luckyStar and coupon stay null when their objects are absent.
            JSONObject luckyStar =  json2Object.optJSONObject("luckyStar");
            if (luckyStar != null) {
                LuckyStar star =  new LuckyStar();
                int number =  luckyStar.optInt("number");
                star.number = number;
                plateInfoBean.luckyStar = star;
            }

            JSONObject cpJSONObject  =  json2Object.optJSONObject("coupon");
            if (cpJSONObject != null) {
                Coupon couponInfo = Coupon.fromJson(cpJSONObject);
                plateInfoBean.coupon = couponInfo;

            }
            return plateInfoBean;


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 when no coupon was sent, else the coupon's num.
     */
    public int getCouponNum() {
        if (this.coupon == null)
            return 0;
        else
            return coupon.num;
    }
}
