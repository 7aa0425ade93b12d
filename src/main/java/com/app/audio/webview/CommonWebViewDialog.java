/*
 * Shows the same web page fragment inside a dialog, nested as a child fragment under the dialog's
 * content view. Its H5ParamDialog arrives in the arguments under "param" and is read in onAttach.
 * onCreateView passes it on to the fragment it builds, and onStart later sizes and places the
 * window from the same param. The page's close and finish requests both dismiss the dialog, and a
 * reload flag in the param makes later resumes reload the page.
 */
package com.app.audio.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.webview.bean.H5Param;
import com.app.audio.webview.bean.H5ParamDialog;
import com.app.livesdk.R;
import com.app.view.RTLDialogFragment;

import app.ui.dialog.MemoryDialog;
import app.webview.bridge.WebViewDialogKeyListener;
import app.webview.bridge.WebViewHostCallback;
import app.web.js.WebServiceCallback;

public class CommonWebViewDialog extends RTLDialogFragment {
   public static final int zeroValue = 0;
   public View contentView;
   public CommonWebViewFra fragment;
   /**
    * Lets onResume skip the first resume, which comes while the page has only just started
    * loading.
    */
   public boolean isFirstResume = true;
   /**
    * Copied into the fragment in setupFragment, so it must be set before the view is created for
    * the page to receive it.
    */
   public WebServiceCallback listener;
   public H5ParamDialog param;
   /** Told when the dialog is dismissed; callers that need no notice set it to null. */
   public DialogInterface.OnDismissListener dismissListener;

   /**
    * Dismisses only when the dialog exists and is showing; any exception thrown by the dismiss is
    * printed rather than rethrown.
    */
   public void dismissSafely() {
      try {
         if (this.getDialog() != null) {
            boolean showing = this.getDialog().isShowing();
            if (showing) {
               super.dismiss();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void setupFragment() {
      WebViewHostCallback hostCallback = new WebViewHostCallback() {
         // Close and finish both map to a plain dismiss of this dialog.
         @Override
         public void closePage() {
            CommonWebViewDialog.this.dismiss();
         }

         @Override
         public void finishPage() {
            CommonWebViewDialog.this.dismiss();
         }
      };
      WebServiceCallback serviceCallback = this.listener;
      H5ParamDialog dialogParam = this.param;
      CommonWebViewFra fra = new CommonWebViewFra();
      Bundle arguments = new Bundle();
      arguments.putSerializable("param", dialogParam);
      fra.setArguments(arguments);
      fra.closeListener = hostCallback;
      fra.listener = serviceCallback;
      this.fragment = fra;
      // The child fragment manager ties the web fragment to this dialog's lifecycle;
      // R.id.container has to exist in the inflated dialog_common_h5 layout.
      this.getChildFragmentManager().beginTransaction().add(R.id.container, this.fragment).commit();
   }

   public boolean isShowing() {
      boolean showing;
      if (this.getDialog() != null && this.getDialog().isShowing()) {
         showing = true;
      } else {
         showing = false;
      }

      return showing;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (this.fragment != null) {
         this.fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public void onAttach(@NonNull Context context) {
      super.onAttach(context);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.param = (H5ParamDialog)arguments.getSerializable("param");
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   @NonNull
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new MemoryDialog(this.getActivity(), this.getTheme());
   }

   @Override
   @Nullable
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
      this.contentView = inflater.inflate(R.layout.dialog_common_h5, container, false);
      // The fragment is added each time the view is created, after contentView is set, so its
      // container exists.
      this.setupFragment();
      if (this.getDialog() != null) {
         // Key presses on the dialog are handed to a listener bound to this dialog.
         this.getDialog().setOnKeyListener(new WebViewDialogKeyListener(this));
      }

      return this.contentView;
   }

   @Override
   public void onResume() {
      super.onResume();
      boolean firstResume = this.isFirstResume;
      if (firstResume) {
         this.isFirstResume = false;
      }

      // Example: open the dialog, leave for another screen, then return. The first resume only
      // clears the flag; the second reloads the page if isReloadPage is set.
      if (!firstResume) {
         if (this.fragment != null) {
            H5Param h5Param = this.fragment.h5Param;
            if (h5Param != null && this.fragment.h5Param.isReloadPage()) {
               this.fragment.webView.reload();
            }
         }
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      if (this.param != null) {
         Dialog dialog = this.getDialog();
         if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
               WindowManager.LayoutParams attributes = window.getAttributes();
               // Width always fills the screen, and a height of zero or less leaves the window's
               // existing height.
               attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
               if (this.param.getDialogHeight() > 0) {
                  attributes.height = this.param.getDialogHeight();
               }

               window.setAttributes(attributes);
               int gravity = this.param.getGravity();
               // A gravity of 0 means none was given, so the dialog sits at the bottom.
               if (gravity == 0) {
                  gravity = Gravity.BOTTOM;
               }

               window.setGravity(gravity);
               if (this.param.isWindowTransparent()) {
                  window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               }

            }
         }
      }
   }

   @Override
   public void onDismiss(@NonNull DialogInterface dialog) {
      super.onDismiss(dialog);
      // The listener is optional and runs after the framework's own dismiss handling.
      if (dismissListener != null) {
         dismissListener.onDismiss(dialog);
      }
   }
}
