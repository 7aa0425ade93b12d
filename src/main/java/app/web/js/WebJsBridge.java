/*
 * Exposes native functions to pages in a WebView. Each @JavascriptInterface method does one of
 * three things: forwards a page action to the WebJsCallback, returns app data as a JSON string, or
 * starts native work. Page actions are dropped when no callback is set. The data getters read the
 * global account, session, device and product-cache state. These methods run on a WebView
 * background thread, which is why the logout and the lucky-spin work are handed off to other
 * threads.
 */
package app.web.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import pay.product.Commodity;
import app.core.CountryHelper;
import app.room.bottombutton.luckeyspin.LuckeyDialogHolder;
import app.room.bottombutton.luckeyspin.LuckeySpinCostTask;
import app.room.bottombutton.luckeyspin.LuckeySpinShowTask;
import app.feedback.ping.DeviceUtils;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.chance.AppServiceImpl;
import app.context.AppContext;
import app.thread.ThreadUtils;
import app.recharge.ListResult;
import app.recharge.cache.ProductCache;
import pay.base.PayChannel;
import app.common.helper.AppUtils;

import com.app.BloodEyeApplication;
import com.app.livesdk.R;
import com.app.search.db.RecordManager;
import com.app.user.login.presenter.ILoginRunner;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridge {
    private Activity mAct;
    /**
     * Session id cached from the app service; filled by the first doTmxProfile call that finds it
     * empty, then reused.
     */
    private String mSessionid;
    public WebJsCallback onJSCallBack;
    /**
     * Used only by reduceCost and reducePageSize, which cast it to LuckeyDialogHolder, so any
     * other implementation makes those calls throw ClassCastException.
     */
    private final WebServiceCallback onServiceCallback;

    public WebJsBridge(Activity activity, WebJsCallback onJsCallBack, WebServiceCallback onServiceCallback){
        mAct = activity;
        this.onJSCallBack = onJsCallBack;
        this.onServiceCallback = onServiceCallback;
    }

    /**
     * Logs out through RecordManager with the activity and argument 3, and only when a user is
     * logged in.
     */
    public void openRecordPage() {
        if(UserAccountManager.instance.isLoggedIn()){
            Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
            RecordManager.logoutFromSettings(mAct, 3);
        }
    }

    @JavascriptInterface
    public void changeTitle(String title){
        if (onJSCallBack != null){
            onJSCallBack.onTitleChange(title);
        }
    }

    @JavascriptInterface
    public void closePage(String but){
        if (onJSCallBack != null){
            onJSCallBack.onClose();
        }
    }

    @JavascriptInterface
    public void copy(String contentInfo) {
        // Replaces the current clip with the text under the label "JS label", then asks the
        // callback to toast the clipped message.
        ClipboardManager cmb = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("JS label", contentInfo));
        if (onJSCallBack != null){
            onJSCallBack.onToast(AppUtils.getString(R.string.clipped));
        }
    }

    @JavascriptInterface
    public String doTmxProfile() {
        // Asks the app service only while the cache is null or empty, so later calls return the
        // stored id.
        if (TextUtils.isEmpty(mSessionid)) {
            mSessionid = ((AppServiceImpl) AppContext.appGlobals).getTmxSessionId();
        }
        return mSessionid;
    }

    @JavascriptInterface
    public String getBindInfo(){
        // Stays empty when logged out or when building the JSON fails. Otherwise it holds the
        // mobile country code (the pair's second value), the geo code and the login type code.
        String bindInfo = "";
        if(UserAccountManager.instance.isLoggedIn()){
            ILoginRunner.LOGIN_TYPE loginType = UserAccountManager.instance.getCurrentAccount().loginType;
            try {
                JSONObject jsonObject = new JSONObject();
                Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                jsonObject.put("country_mobile_code", RecordManager.getCountryCode().second);
                jsonObject.put("geo", CountryHelper.getGeo());
                jsonObject.put("login_type", loginType.code);
                bindInfo = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bindInfo;
    }

    @JavascriptInterface
    public String getNativeProductInfo(String channelCode){
        // Serialises each non-null cached commodity for the current pay channel, with localPrice
        // and contain_first always empty; with no cached items the result is an empty string.
        ListResult productList = ProductCache.CacheHolder.INSTANCE.getProducts(PayChannel.getChannelCode());
        String productInfo = "";
        if(productList != null && productList.items != null && productList.items.size() > 0){
            List<Commodity> list = productList.items;
            if(list == null || list.isEmpty()){
                return productInfo;
            }
            try {
                JSONArray jsonArray = new JSONArray();
                for (Commodity commodity : productList.items) {
                    if(commodity == null){
                        continue;
                    }
                    JSONObject job = new JSONObject();
                    job.put("product_id", commodity.productId);
                    job.put("money", commodity.money);
                    job.put("gold", commodity.gold);
                    job.put("contain_free", commodity.containFree);
                    job.put("moneydesc", commodity.moneyDesc);
                    job.put("localPrice", "");
                    job.put("contain_first", "");
                    jsonArray.put(job);
                }
                productInfo = jsonArray.toString();
            } catch (Exception e) {
                // an empty result is returned on failure
            }
        }
        return productInfo;
    }

    @JavascriptInterface
    public String getUserInfo(String extension){
        // Always carries the same five keys. When logged out, every value except deviceId is an
        // empty string; when logged in, it holds the user id, session token, Android id, country
        // code and area.
        JSONObject object = new JSONObject();
        if(UserAccountManager.instance.isLoggedIn()) {
            try {
                object.put("userId", UserAccountManager.instance.getUserId());
                object.put("token", SessionManager.instance.getToken());
                object.put("deviceId", DeviceUtils.getAndroidId(AppContext.application));
                object.put("countryCode", UserAccountManager.instance.getCurrentAccount().countryCode);
                object.put("area", UserAccountManager.instance.getCurrentAccount().area);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            try {
                object.put("userId", "");
                object.put("token", "");
                object.put("deviceId", DeviceUtils.getAndroidId(AppContext.application));
                object.put("countryCode", "");
                object.put("area", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }

    @JavascriptInterface
    public int getVerCode(String extension){
        // Constant values that are not read from the package manager, so a page sees these
        // whatever build is installed.
        return 15351880;
    }

    @JavascriptInterface
    public String getVerName(String extension){
        return "1.5.35";
    }

    @JavascriptInterface
    public boolean isAppForeground() {
        Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
        return !BloodEyeApplication.instance.inBackground;
    }

    @JavascriptInterface
    public void logoutApp() {
        // Moves the logout off the JavaScript thread through ThreadUtils.runAsync, so this call
        // returns at once.
        ThreadUtils.runAsync(this::openRecordPage);
    }

    @JavascriptInterface
    public void openPage(String url){
        if (onJSCallBack == null){
            return;
        }
        onJSCallBack.onOpenPage(url);
    }


    @JavascriptInterface
    public void openShareMenu(String url){
        if (onJSCallBack != null){
            onJSCallBack.onShareMenu(url);
        }
    }

    @JavascriptInterface
    public void openuserhomepage(String nickeName, String userCount, String userId, String avatar){
        if (onJSCallBack == null){
            return;
        }
        onJSCallBack.onUserHomePage(nickeName, userCount, userId, avatar);
    }

    @JavascriptInterface
    public void reduceCost(String json) {
        if (onJSCallBack != null) {
            // The JSON is wrapped in a LuckeySpinCostTask and posted to the spin dialog's main
            // handler, which moves the work off the JavaScript thread.
            LuckeyDialogHolder holder = (LuckeyDialogHolder) onServiceCallback;
            holder.dialog.mainHandler.post(new LuckeySpinCostTask(holder, json));
        }

    }

    @JavascriptInterface
    public void reducePageSize(String json) {
        if (onJSCallBack != null) {
            // Same pattern as reduceCost, but the JSON goes to a LuckeySpinShowTask.
            LuckeyDialogHolder holder = (LuckeyDialogHolder) onServiceCallback;
            holder.dialog.mainHandler.post(new LuckeySpinShowTask(holder, json));
        }
    }

    @JavascriptInterface
    public void startRechargeActivity(String productId){
        if (onJSCallBack != null){
            onJSCallBack.onRecharge(productId);
        }
    }

    @JavascriptInterface
    public void userInfoChange(String json){
        if (onJSCallBack != null){
            onJSCallBack.onUserInfoChange(json);
        }
    }

}
