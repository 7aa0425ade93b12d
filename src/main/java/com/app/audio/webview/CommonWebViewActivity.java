/*
 * Hosts one full-screen web page fragment, built from the H5ParamAct passed in the launch intent.
 * Back presses go to the page's history first, and the page's reload flag is honoured when the
 * activity comes back after being stopped.
 */
package com.app.audio.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.webview.bean.H5Param;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;

import app.webview.bridge.WebViewActivityHandler;

public class CommonWebViewActivity extends BaseActivity {
   public CommonWebViewFra fragment;
   public H5ParamAct param;

   // Runs the default back handling without asking the web page first.
   public static void callSuperOnBackPressed(CommonWebViewActivity activity) {
      activity.superOnBackPressed();
   }

   /**
    * Starting an activity from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK;
    * the param travels under the key "param", which onCreate reads back.
    */
   public static void launch(Context context, @NonNull H5ParamAct act) {
      Intent intent = new Intent(context, CommonWebViewActivity.class);
      if (!(context instanceof Activity)) {
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      intent.putExtra("param", act);
      context.startActivity(intent);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Forwards results so the fragment can pass them to the page's file chooser or to a waiting
      // payment listener.
      if (this.fragment != null) {
         this.fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public void onBackPressed() {
      if (this.fragment != null) {
         // The fragment consumes the press when the page can navigate back; otherwise the activity
         // handles it as usual.
         if (this.fragment.goBackIfPossible()) {
            return;
         }
      }

      super.onBackPressed();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_common_webview);
      Intent intent = this.getIntent();
      if (intent != null) {
         this.param = (H5ParamAct)intent.getSerializableExtra("param");
      }

      int flag = CommonWebViewFra.defaultFlag;
      // The handler becomes the fragment's close callback, so the page's close requests go to this
      // activity's handler; no web service listener is given.
      WebViewActivityHandler handler = new WebViewActivityHandler(this);
      H5ParamAct act = this.param;
      CommonWebViewFra fra = new CommonWebViewFra();
      Bundle arguments = new Bundle();
      arguments.putSerializable("param", act);
      fra.setArguments(arguments);
      fra.closeListener = handler;
      fra.listener = null;
      this.fragment = fra;
      this.getSupportFragmentManager().beginTransaction().add(R.id.container, this.fragment).commit();
   }

   @Override
   public void onRestart() {
      super.onRestart();
      if (this.fragment != null) {
         H5Param h5Param = this.fragment.h5Param;
         // Reloads the page on return from stop only when the page param asks for it.
         if (h5Param != null && this.fragment.h5Param.isReloadPage()) {
            this.fragment.webView.reload();
         }
      }

   }

   /**
    * Private helper that lets the static callSuperOnBackPressed reach the superclass back
    * handling.
    */
   private void superOnBackPressed() {
      super.onBackPressed();
   }
}
