/*
 * Handles taps in the social account settings dialog: disconnecting the linked account, toggling
 * its public or private setting, and cancelling. It reads the dialog's login callback, account
 * object bo and bind listener straight from the dialog's fields. Every branch ends by dismissing
 * the dialog, but only when its context is an unfinished Activity and the dialog is showing.
 */
package com.app.user.account.social.view.ui;

import android.app.Activity;
import android.view.View;

import com.nujoom.live.R;

import app.user.sns.email.SnsAccountSettingDialog;
import app.user.login.social.LoginHandler;
import app.user.account.social.manager.SnsAccountManager;
import app.user.login.social.email.EmailBindHandler;
import app.user.login.social.generic.ThirdPartyBindHandler;
import app.user.login.social.instagram.InstagramBindHandler;
import app.user.login.social.phone.PhoneBindHandler;
import app.user.login.social.twitter.TwitterBindHandler;
import app.user.login.social.google.GoogleBindHandler;

public class SnsAccountSettingClickListener implements View.OnClickListener {
    public final SnsAccountSettingDialog dialog;

    public SnsAccountSettingClickListener(SnsAccountSettingDialog dialog) {
      this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.layout_disconnect:
          // Unbinds through the dialog's handler, signs out, then reports a per-provider code with
          // 2 as the second argument: Twitter 1, Google 2, Instagram 3, generic third party 4,
          // phone 5. The first matching instanceof wins.
          if (this.dialog.loginCallback != null) {
            this.dialog.loginCallback.unbind(this.dialog.bo, this.dialog.bindListener);
            this.dialog.loginCallback.signOut();
            if (this.dialog.loginCallback instanceof TwitterBindHandler) {
              LoginHandler.report(1, 2);
            } else if (this.dialog.loginCallback instanceof GoogleBindHandler) {
              LoginHandler.report(2, 2);
            } else if (this.dialog.loginCallback instanceof InstagramBindHandler) {
              LoginHandler.report(3, 2);
            } else if (this.dialog.loginCallback instanceof ThirdPartyBindHandler) {
              LoginHandler.report(4, 2);
            } else if (this.dialog.loginCallback instanceof PhoneBindHandler) {
              LoginHandler.report(5, 2);
            } else if (this.dialog.loginCallback instanceof EmailBindHandler) {
              // email unbinding is not reported
            } 
          } 
          // Dismiss is skipped unless the context is an unfinished Activity and the dialog is
          // showing. The same guard is repeated in each branch.
          if (this.dialog.context != null && this.dialog.context instanceof Activity && !((Activity)this.dialog.context).isFinishing() && this.dialog.isShowing())
            this.dialog.dismiss(); 
          break;
        case R.id.layout_private:
          // When isPublic is "1", "2" is sent to updatePrivacy; any other value sends "1". equals
          // is called on isPublic, so it must be non-null.
          if (this.dialog.bo.isPublic.equals("1")) {
            SnsAccountManager.Holder.INSTANCE.updatePrivacy("2", this.dialog.bo, this.dialog.bindListener);
          } else {
            // Only the branch that sends "1" changes the label here, setting it to set_as_public.
            this.dialog.txtPrivate.setText(R.string.set_as_public);
            SnsAccountManager.Holder.INSTANCE.updatePrivacy("1", this.dialog.bo, this.dialog.bindListener);
          } 
          if (this.dialog.context != null && this.dialog.context instanceof Activity && !((Activity)this.dialog.context).isFinishing() && this.dialog.isShowing())
            this.dialog.dismiss(); 
          break;
        case R.id.layout_select_cancel:
          if (this.dialog.context != null && this.dialog.context instanceof Activity && !((Activity)this.dialog.context).isFinishing() && this.dialog.isShowing())
            this.dialog.dismiss(); 
          break;
      } 
    }
  }
