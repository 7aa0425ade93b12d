/*
 * Handles calls from the spin web page shown in LuckeyWebViewFra: closing the page, opening a
 * user's profile, refreshing the account, sharing, recharging, toasts, opening app pages and
 * changing the title. Most handlers post their work to the fragment's handler, but onShareMenu and
 * onToast act on the calling thread. onRecharge and onOpenPage parse their JSON before posting.
 * Payloads arrive as strings, mostly JSON text, with Base64 for the title. Parse errors are
 * logged, except in onRecharge, whose catch block does nothing with them.
 */
package app.room.bottombutton.luckeyspin;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebViewFra;
import com.app.audio.share.SharePageData;
import com.app.audio.share.ShareSource;
import com.app.audio.share.ShareType;
import com.app.audio.share.page.ShareDialog;
import com.app.audio.share.page.ShareScene;
import com.app.common.router.RouterFrom;
import com.app.letter.view.chat.ReportInfoBean;
import com.app.live.activity.VideoListActivity;
import com.app.otherpage.PersonPageActivity;

import app.chance.AppServiceImpl;
import app.chance.WalletHelper;
import app.context.AppContext;
import app.core.holder.AppContextHolder;
import app.net.request.AccountQuery;
import app.callback.PayLifecycleListener;
import app.router.Router;
import app.toast.ToastUtils;
import com.im.imlogic.utils.Base64Utils;
import app.web.js.WebJsCallback;
import app.gartevia.GarteViaHelper;
import app.gartevia.GarteViaListener;
import app.common.helper.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckeyWebJsInterface implements WebJsCallback {

    /**
     * The web fragment whose handler, activity, back-press listener and title view these callbacks
     * use.
     */
    public final LuckeyWebViewFra fragment;

    public LuckeyWebJsInterface(LuckeyWebViewFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
         // Posted to the fragment's handler; nothing happens when no backPressListener is set.
         fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.backPressListener != null) {
                    fragment.backPressListener.finishPage();
                }
            }
        });
    }

    @Override
    public void onUserHomePage(final String userId, String url, String type, String iconUrl) {
         fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                WalletHelper appContext = AppContextHolder.getInstance().appContext;
                Activity activity = fragment.activity;
                ReportInfoBean.ReportType fromRoom = ReportInfoBean.ReportType.OTHER_ROOM;
                fromRoom.getValue();
                // Throws NullPointerException inside the posted task if the holder has no app
                // context, and the profile page is then not opened.
                Objects.requireNonNull(appContext);
                // Opens the person page for userId in the fragment's activity.
                PersonPageActivity.start(1, activity, userId);
            }
        });
    }

    @Override
    public void onUserInfoChange(String url) {
        // The reason string is logged before the query is posted.
        AppUtils.logWebPageMessage("CommonWebView", " userInfoChange reason = " + url, true);
         fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs AccountQuery.queryAccount(null, "") on the fragment's handler.
                AccountQuery.queryAccount(null, "");
            }
        });
    }

    @Override
    public void onShareMenu(String url) {
        try {
            AppUtils.logWebPageMessage("CommonWebView", "openShareMenu json = " + url, true);

            // The argument is JSON text. Missing keys read as empty strings through optString, and
            // malformed JSON is caught and logged below.
            JSONObject jsonObject = new JSONObject(url);
            // 传递的字符串
            String viewUrl = jsonObject.optString("url");
            String shareContent = jsonObject.optString("content");
            String shareSource = jsonObject.optString("source");

            ShareScene shareScene = ShareScene.H5;
            // The source is set on the ShareScene.H5 object itself, so every later use of that
            // constant sees it.
            shareScene.setSource(shareSource);

            // Without a url no dialog is shown.
            if (!TextUtils.isEmpty(viewUrl)) {
                SharePageData.Builder builder = SharePageData.newBuilder();
                builder.shareType = ShareType.Link;
                // Title and content stay empty; the page's content is sent as the link content
                // instead.
                builder.shareTitle = "";
                builder.shareContent = "";
                builder.isSupperShortLink = true;
                builder.shareSource = ShareSource.SOURCE_COMMON;
                builder.shareUrl = viewUrl;
                builder.shareLinkContent = shareContent;
                builder.isNeedInstalled = false;
                builder.shareScene = shareScene;
                SharePageData shareData = new SharePageData(builder);

                ShareDialog shareDialog = new ShareDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("param", shareData);
                shareDialog.setData(bundle);
                shareDialog.resultListener = null;
                shareDialog.completeListener = null;
                shareDialog.closeListener = null;
                // Shown directly from the calling thread through the fragment's child fragment
                // manager, with no result, complete or close listener.
                shareDialog.show2(fragment.getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            AppUtils.logRoomException(AppUtils.buildWebPageLogTag("CommonWebView"), e);
        }


    }

    @Override
    public void onRecharge(String url) {
        try {

            JSONObject jsonObject = new JSONObject(url);

            // product_id and source_type default to empty strings and source defaults to 0 when
            // absent.
            String productId = jsonObject.optString("product_id");
            String sourceType = jsonObject.optString("source_type");
            int source = jsonObject.optInt("source");

            // An empty product id ends the call with no dialog.
            if (TextUtils.isEmpty(productId)
            ) {
                return;
            }

             // The recharge dialog is opened from the fragment's handler with the product, source
             // type and source read above.
             fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    ((AppServiceImpl) AppContext.appGlobals).showRechargeDialog(fragment.getActivity(), productId, sourceType, new GarteViaListener() {


                        @Override
                        public void onCountdown(int totalPriceLocal, long remainTime) {

                            // On countdown, the hosting activity is finished when the fragment
                            // reports its activity alive and has an activity.
                            if (fragment.isActivityAlive()) {
                                if (fragment.getActivity() != null) {
                                    fragment.getActivity().finish();
                                }
                            }
                        }

                        @Override
                        public void onResult(PayLifecycleListener listener) {
                            // Payment lifecycle results go to GarteViaHelper.dispatch together
                            // with this listener.
                            GarteViaHelper.dispatch(this, listener);
                        }

                    }, source);

                }
            });


        } catch (Exception e) {

        }
    }

    @Override
    public void onToast(String url) {
        // Shows the raw string as a short toast without posting to the handler.
        ToastUtils.showTextToast(fragment.getContext(), url, Toast.LENGTH_SHORT);
    }

    @Override
    public void onOpenPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // Only the "scheme" key is used; an empty or missing scheme does nothing.
                JSONObject urlJson = new JSONObject(url);
                String scheme = urlJson.optString("scheme");
                if (!TextUtils.isEmpty(scheme)) {
                    // URL-decoded as UTF-8, so "a%2Fb" becomes "a/b" and "+" becomes a space.
                    String url1 = URLDecoder.decode(scheme, "UTF-8");
                    AppUtils.logWebPageMessage("CommonWebView", "openPage url = " + url1, true);
                     fragment.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Exceptions thrown while routing or launching are caught and logged.
                            try {
                                // When the router does not take the URI, the video list is
                                // launched instead with -1, -1.
                                if (!Router.InstanceHolder.instance.route(fragment.getContext(), Uri.parse(url1), RouterFrom.Inner)) {
                                    WalletHelper appContext = AppContextHolder.getInstance().appContext;
                                    FragmentActivity activity = fragment.getActivity();
                                    Objects.requireNonNull(appContext);
                                    VideoListActivity.launch(activity, -1, -1);
                                }
                            } catch (Exception e) {
                                AppUtils.logWebPageError("CommonWebView", e, true);
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                // Malformed JSON and an unsupported encoding are both logged without opening
                // anything.
                AppUtils.logWebPageError("CommonWebView", e, true);
            } catch (UnsupportedEncodingException e) {
                AppUtils.logWebPageError("CommonWebView", e, true);
            }
        }
    }

    @Override
    public void onTitleChange(final String url) {
         fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty title changes nothing.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // The Base64 text is decoded and the bytes are turned into text with the
                        // platform default charset. An IllegalArgumentException from decoding
                        // leaves the title as it was.
                        String str1 = new String(Base64Utils.decode(url));
                        AppUtils.logWebPageMessage("CommonWebView", " changeTitle str1 = " + str1, true);
                        fragment.titleView.setText(str1);
                    } catch (IllegalArgumentException e) {
                        // do nothing
                    }

                }
            }
        });
    }

}
