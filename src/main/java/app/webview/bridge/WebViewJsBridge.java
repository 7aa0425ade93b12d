/*
 * Receives calls from a web page's JavaScript and turns them into app actions for one web view
 * fragment. Most callbacks post their work to the fragment's handler, so navigation and view
 * updates run on that handler's thread. onShareMenu and onToast act directly on the calling
 * thread, and onUserInfoChange can return before posting anything. JSON arguments are read with
 * optString and optInt, so missing fields give empty strings or 0 instead of throwing. The bridge
 * works entirely through fragment state: its close listener, title view, result counter and
 * pending-result map.
 */
package app.webview.bridge;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.app.apollo.ext.TaskSystem;
import com.app.audio.share.SharePageData;
import com.app.audio.share.ShareSource;
import com.app.audio.share.ShareType;
import com.app.audio.share.page.ShareDialog;
import com.app.audio.share.page.ShareScene;
import com.app.audio.webview.CommonWebViewDialog;
import com.app.audio.webview.CommonWebViewFra;
import com.app.common.router.RouterFrom;
import com.app.letter.view.chat.ReportInfoBean;
import com.app.live.activity.VideoListActivity;
import com.app.otherpage.PersonPageActivity;

import app.chance.AppServiceImpl;
import app.chance.WalletHelper;
import app.context.AppContext;
import app.callback.PayLifecycleListener;
import app.toast.ToastUtils;
import app.core.holder.AppContextHolder;
import app.net.request.UserAccountManager;
import app.net.request.AccountQuery;
import app.web.js.WebJsCallback;
import app.gartevia.GarteViaListener;
import app.router.Router;
import com.im.imlogic.utils.Base64Utils;
import app.common.helper.AppUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsBridge implements WebJsCallback {

    /**
     * The fragment whose handler, activity, listeners and views each callback works through.
     */
    public final CommonWebViewFra fragment;

    public WebViewJsBridge(CommonWebViewFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        // closeListener is read when the runnable runs, not when onClose is called; if it is unset
        // at that point, the call does nothing.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if(fragment.closeListener != null) {
                    fragment.closeListener.finishPage();
                }
            }
        });
    }

    @Override
    public void onUserHomePage(String userId, String roomId, String clickSrc, String rType) {
        // Opens the profile page of userId from the fragment's activity, on the handler thread.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                WalletHelper services = AppContextHolder.getInstance().appContext;
                Activity activity = fragment.activity;
                ReportInfoBean.ReportType.OTHER_ROOM.getValue();
                Objects.requireNonNull(services);
                PersonPageActivity.start(1, activity, userId);
            }
        });
    }

    @Override
    public void onUserInfoChange(String json) {
        AppUtils.logWebPageMessage("CommonWebView", " userInfoChange reason = " + json, true);

        // A reason of "1" marks the task as received for the current user and returns without
        // refreshing the account. Any other reason, JSON that fails to parse (reason stays ""), or
        // an empty json falls through to the refresh below. For example, {"reason":"2"} or "" both
        // refresh the account.
        if(!TextUtils.isEmpty(json)) {
            String reason = "";
            try {
                JSONObject object = new JSONObject(json);
                reason = object.optString("reason");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            if("1".equals(reason)) {
                AppContext.AppGlobalsHolder globals = AppContext.appGlobals;
                String userId = UserAccountManager.instance.getUserId();
                Objects.requireNonNull((AppServiceImpl) globals);
                TaskSystem.updateTaskReceiveStatus(userId, 1);
                return;
            }
        }

        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                AccountQuery.queryAccount(null, "");
            }
        });
    }

    @Override
    public void onShareMenu(String json) {
        // Logs the raw JSON first, so it is recorded even when parsing fails.
        try { // H5 传递了分享参数
            AppUtils.logWebPageMessage("CommonWebView", "openShareMenu json = " + json, true);

            JSONObject object = new JSONObject(json);
            final String url = object.optString("url");
            String content = object.optString("content");
            String source = object.optString("source");

            // The source is set on ShareScene.H5 before the url check, so it is applied even when
            // no dialog opens.
            ShareScene shareScene = ShareScene.H5;
            shareScene.setSource(source);

            // A missing or empty url shows nothing. The page's content goes into shareLinkContent,
            // title and share content are left empty, and the data reaches the dialog as its
            // "param" argument.
            if (!TextUtils.isEmpty(url)) {
                SharePageData.Builder builder = SharePageData.newBuilder();
                builder.shareType = ShareType.Link;
                builder.shareContent = "";
                builder.shareTitle = "";
                builder.isSupperShortLink = true;
                builder.shareSource = ShareSource.SOURCE_COMMON;
                builder.shareUrl = url;
                builder.shareLinkContent = content;
                builder.isNeedInstalled = false;
                builder.shareScene = shareScene;
                SharePageData data = new SharePageData(builder);
                ShareDialog shareDialog = new ShareDialog();
                Bundle args = new Bundle();
                args.putSerializable("param", data);
                shareDialog.setData(args);
                // All three listeners are null, so the web page hears nothing back about the share
                // result or the dialog closing.
                shareDialog.resultListener = null;
                shareDialog.completeListener = null;
                shareDialog.closeListener = null;   // 不要监听关闭事件
                // The dialog is shown directly rather than posted. Any exception on the way,
                // including malformed JSON, is logged under the web page tag.
                shareDialog.show2(fragment.getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            AppUtils.logRoomException(AppUtils.buildWebPageLogTag("CommonWebView"), e);
        }
    }

    @Override
    public void onRecharge(String json) {
        try {
            // A missing product_id returns before anything is posted, and an absent source
            // defaults to 0. Parse failures are swallowed without a log.
            JSONObject object = new JSONObject(json);
            final String productId = object.optString("product_id");
            final String sourceType = object.optString("source_type");
            final int source = object.optInt("source");
            if (TextUtils.isEmpty(productId)) {
                return;
            }

            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    ((AppServiceImpl) AppContext.appGlobals).showRechargeDialog(fragment.getActivity(), productId, sourceType, new GarteViaListener() {
                        @Override
                        public void onResult(@NonNull final PayLifecycleListener result) {
                            // Each result gets the next counter value as its key, e.g. 0, 1, 2 for
                            // three results. It is stored as a weak reference, so the map does not
                            // keep the listener reachable.
                            final int rc = fragment.counter.getAndIncrement();
                            fragment.pendingResults.put(rc, new WeakReference<PayLifecycleListener>(result));
                        }

                        @Override
                        public void onCountdown(int level, long countdownTimes) {
                            // Closes the web page when the countdown fires, but only while the
                            // activity is alive. Inside a CommonWebViewDialog the dialog is
                            // dismissed; otherwise the hosting activity finishes.
                            if (!fragment.isActivityAlive()) return;

                            if (fragment.getParentFragment() instanceof CommonWebViewDialog) {
                                ((CommonWebViewDialog) fragment.getParentFragment()).dismissSafely();
                            } else if (fragment.getActivity() != null) {
                                fragment.getActivity().finish();
                            }
                        }

                    }, source);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onToast(String toast) {
        // Not posted, so the toast is raised on whatever thread called the bridge.
        ToastUtils.showTextToast(fragment.getContext(), toast, Toast.LENGTH_SHORT);
    }

    @Override
    public void onOpenPage(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                String scheme = object.optString("scheme");
                if (!TextUtils.isEmpty(scheme)) {
                    final String url = URLDecoder.decode(scheme, "UTF-8");

                    AppUtils.logWebPageMessage("CommonWebView", "openPage url = " + url, true);

                    fragment.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // If the router does not handle the uri, the video list opens with
                                // -1, -1 as the fallback. Exceptions from routing are logged, not
                                // rethrown.
                                boolean ok = Router.InstanceHolder.instance.route(fragment.getContext(), Uri.parse(url), RouterFrom.Inner);
                                if (!ok) {
                                    WalletHelper services = AppContextHolder.getInstance().appContext;
                                    FragmentActivity activity = fragment.getActivity();
                                    Objects.requireNonNull(services);
                                    VideoListActivity.launch(activity, -1, -1);
                                }
                            } catch (Exception e) {
                                AppUtils.logWebPageError("CommonWebView", e, true);
                            }
                        }
                    });
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                AppUtils.logWebPageError("CommonWebView", e, true);
            }
        }
    }

    @Override
    public void onTitleChange(final String title) {

        // The empty check and the decoding both happen inside the runnable. The title arrives as
        // Base64, and its bytes are turned into a String with the platform default charset.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(title)) {
                    try {
                        String str1 = new String(Base64Utils.decode(title));
                        AppUtils.logWebPageMessage("CommonWebView", " changeTitle str1 = " + str1, true);
                        fragment.titleView.setText(str1);
                    } catch (IllegalArgumentException e) {
                        // Input that cannot be decoded leaves the current title unchanged.
                    }
                }
            }
        });
    }

}
