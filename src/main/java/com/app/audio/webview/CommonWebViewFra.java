/*
 * Hosts a WebView page described by an H5Param from the arguments, with an optional title bar and
 * back button. onCreateView builds the page, attaches the JavaScript bridge under the name android
 * and loads the URL with an alias parameter added. The webView field then stays set until
 * onDestroy clears it. Lifecycle changes are reported to the page through its onPageShow and
 * onPageHide functions, and activity results are routed to the file chooser or to a waiting
 * payment listener. Hosts set closeListener and listener before the view is created, and call
 * goBackIfPossible on back presses.
 */
package com.app.audio.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.app.LiveMeCommonFlavor;
import com.app.audio.webview.bean.H5Param;
import com.app.common.webview.LiveWebView;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.view.RoundRectWebView;

import app.common.helper.AppUtils;
import app.callback.PayLifecycleListener;
import app.webview.bridge.UrlParamUtil;
import app.webview.bridge.WebViewHostCallback;
import app.webview.bridge.WebViewJsBridge;
import app.web.js.WebJsBridge;
import app.web.js.WebServiceCallback;
import app.common.helper.CommonHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonWebViewFra extends BaseFra {
   public static final int defaultFlag = 0;
   public final AtomicInteger counter = new AtomicInteger(0);
   public WebViewHostCallback closeListener;
   public H5Param h5Param;
   public boolean isFirstShow = true;
   public WebServiceCallback listener;
   /**
    * Maps request codes to payment listeners held weakly, so this map does not keep a listener
    * alive.
    */
   public final Map<Integer, WeakReference<PayLifecycleListener>> pendingResults = new HashMap<>();
   /**
    * Reused for every onPageShow call, with only the isFirstShow value rewritten each time.
    */
   public final JSONObject pageParams = new JSONObject();
   public View rootView;
   public TextView titleView;
   public RoundRectWebView webView;
   public FrameLayout webViewContainer;

   // Calls the page function with the given argument if the page defines it.
   public final void callJs(String function, String argument) {
      if (this.webView != null) {
         // For function onPageShow and argument {"isFirstShow":true}, the script reads
         // javascript:onPageShow&&onPageShow('{"isFirstShow":true}'). The && guard skips the call
         // when the page lacks the function, and the argument goes between single quotes as given.
         this.webView.evaluateJavascript(CommonHelper.concat5("javascript:", function, "&&", function, "('").append(argument).append("')").toString(), null);
      }

   }

   public final boolean goBackIfPossible() {
      boolean defaultResult = false;
      boolean result = defaultResult;
      if (this.h5Param != null) {
         result = defaultResult;
         // Pages marked for immediate close never step back through history, so the host closes
         // them instead.
         if (this.h5Param.isImmediateClosePage()) {
            return result;
         }
      }

      result = defaultResult;
      if (this.webView != null) {
         result = defaultResult;
         // Returns true only after actually navigating back, which tells the caller the press was
         // used.
         if (this.webView.canGoBack()) {
            this.webView.goBack();
            result = true;
         }
      }

      return result;
   }

   @Override
   public boolean isInterceptBack() {
      return this.goBackIfPossible();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (this.webView != null) {
         this.getActivity();
         // Results for request code 11001 go to the WebView's file chooser handling.
         if (11001 == requestCode) {
            this.webView.handleFileResult(resultCode, data);
         }

         Iterator<Integer> iterator = this.pendingResults.keySet().iterator();

         // The first live listener whose onKeyDown accepts the request code gets the result and is
         // removed; returning right after the remove keeps the iterator from advancing over the
         // changed map.
         while(iterator.hasNext()) {
            Integer key = iterator.next();
            WeakReference<PayLifecycleListener> reference = this.pendingResults.get(key);
            if (reference != null) {
               PayLifecycleListener resultListener = reference.get();
               if (resultListener != null && resultListener.onKeyDown(requestCode)) {
                  resultListener.onPayActivityResult(requestCode, resultCode, data);
                  this.pendingResults.remove(key);
                  return;
               }
            }
         }

      }
   }

   @Override
   public void onAttach(@NonNull Context context) {
      super.onAttach(context);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // Reads the same "param" key that CommonWebViewActivity and CommonWebViewDialog write.
         this.h5Param = (H5Param)arguments.getSerializable("param");
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   @Nullable
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.fra_common_h5, container, false);
      if (this.h5Param != null) {
         int titleVisibility;
         // The title group shows only when the param asks for a title bar, and the title text,
         // colour and back button are set up only in that case.
         if (this.h5Param.isShowTitleBar()) {
            titleVisibility = View.VISIBLE;
         } else {
            titleVisibility = View.GONE;
         }

         ((Group)this.rootView.findViewById(R.id.titleGroup)).setVisibility(titleVisibility);
         View topBar = this.rootView.findViewById(R.id.topBar);
         View topBack = this.rootView.findViewById(R.id.topBack);
         this.titleView = (TextView)this.rootView.findViewById(R.id.topTitle);
         if (this.h5Param.isShowTitleBar()) {
            if (!TextUtils.isEmpty(this.h5Param.getTitleMessage())) {
               this.titleView.setText(this.h5Param.getTitleMessage());
            }

            if (!TextUtils.isEmpty(this.h5Param.getTitleBackgroundColor())) {
               try {
                  // Colour strings that fail to parse are ignored, and the bar keeps its layout
                  // colour.
                  int parsedColor = Color.parseColor(this.h5Param.getTitleBackgroundColor());
                  if (parsedColor != -1) {
                     topBar.setBackgroundColor(parsedColor);
                  }
               } catch (Exception ignored) {
               }
            }

            topBack.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  // The title-bar back button first steps back in page history and closes the page
                  // through the host only when there is nothing to go back to.
                  if (!CommonWebViewFra.this.goBackIfPossible()) {
                     if (CommonWebViewFra.this.closeListener != null) {
                        CommonWebViewFra.this.closeListener.closePage();
                     }
                  }

               }
            });
         }
      }

      this.webViewContainer = (FrameLayout)this.rootView.findViewById(R.id.webViewContainer);
      this.webView = RoundRectWebView.create(this.getContext());
      // Without an H5Param the WebView is still created, but it is never added to the container or
      // given the bridge.
      if (this.webView != null && this.h5Param != null) {
         this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         this.webViewContainer.addView(this.webView);
         // A radius array is applied only when it holds exactly 8 values.
         if (this.h5Param != null && this.h5Param.getRadiusArray() != null && this.h5Param.getRadiusArray().length == 8) {
            this.webView.setRadiusArray(this.h5Param.getRadiusArray());
         }

         this.webView.requestFocus();
         // The bridge is built from the page's jsType, this fragment's WebViewJsBridge and the
         // host's listener; page scripts reach it as window.android.
         WebJsBridge jsBridge = AppUtils.createJsInterface(this.getActivity(), this.h5Param.getJsType(), new WebViewJsBridge(this), this.listener);
         this.webView.addJavascriptInterface(jsBridge, "android");
      }

      if (this.webView != null) {
         if (this.h5Param != null && !TextUtils.isEmpty(this.h5Param.getUrl())) {
            LiveWebView liveWebView = this.webView;
            String url = this.h5Param.getUrl();
            HashMap<String, String> urlParams = new HashMap<>();
            urlParams.put("alias", LiveMeCommonFlavor.getModel());
            Iterator<Map.Entry<String, String>> iterator = urlParams.entrySet().iterator();

            // Each entry is appended to the URL as a query parameter, and the map holds only the
            // alias entry.
            while(iterator.hasNext()) {
               Map.Entry<String, String> entry = iterator.next();
               url = UrlParamUtil.appendParam(url, entry.getKey(), entry.getValue());
            }

            liveWebView.loadUrl(url);
         }
      }

      return this.rootView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (this.webView != null) {
         this.webView.removeAllViews();
         // The WebView is detached from its parent before destroy, and the field is cleared so
         // later callJs and onActivityResult calls do nothing.
         if (this.webView.getParent() != null) {
            ((ViewGroup)this.webView.getParent()).removeView(this.webView);
         }
         this.webView.setTag(null);
         this.webView.clearHistory();
         this.webView.destroy();
         this.webView = null;
      }

   }

   @Override
   public void onResume() {
      super.onResume();

      try {
         // The first resume sends {"isFirstShow":true}, and every later resume sends
         // {"isFirstShow":false}.
         this.pageParams.put("isFirstShow", this.isFirstShow);
      } catch (JSONException e) {
         AppUtils.logWebPageError("CommonWebView", e, true);
      }

      this.callJs("onPageShow", this.pageParams.toString());
      if (this.isFirstShow) {
         this.isFirstShow = false;
      }

   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
      // Pairs with onPageShow; here the page receives an empty string as the argument.
      this.callJs("onPageHide", "");
   }
}
