/*
 * Drives a login screen: it builds the row of login-type icons from the result held by
 * VoiceCheckManager or from a built-in fallback, slides two panels across the screen width with a
 * pair of animators, and shows the forgot-password chooser and the terms and privacy links. It
 * also starts the login configuration request once privacy consent exists. init turns pendingFlags
 * into tip, ban or toast feedback, then either sends the request or waits for onAuthorized. Every
 * icon and tip click goes to onLoginTypeSelected. A posted VoiceCheckResult or a configuration
 * change rebuilds the icon row, and onDestroy undoes the EventBus and consent registrations.
 */
package com.app.user.login.view.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.app.BloodEyeApplication;
import com.app.LiveMeCommonFlavor;
import com.app.common.http.HttpManager;
import com.app.live.activity.AboutWebViewActivity;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.UserForbidBO;
import com.app.user.dialog.BackDismissClickListener;
import com.app.user.dialog.ForgetPhonePwdClickListener;
import com.app.user.dialog.ForgetEmailPwdClickListener;
import com.app.user.login.view.ui.ForbidUserDialog;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.view.RoundImageView;
import com.app.view.PressAlphaImageView;
import com.nujoom.live.R;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.flavor.live.login.LoginBase;
import core.app.common.login.net.request.LoginConfigRequest;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.feedback.ping.ShareChannelHandler;
import app.net.request.UserAccountManager;
import app.feedback.FeedbackManager;
import visitor.login.status.VoiceCheckData;
import visitor.login.status.VoiceCheckItem;
import visitor.login.status.VoiceCheckListener;
import visitor.login.status.VoiceCheckManager;
import visitor.login.status.VoiceCheckRequest;
import app.startup2.DeviceStatusCallback;
import app.startup2.ListenerHolder;
import app.user.session.SessionManager;
import app.login.widget.VisitorLoginDialog;
import visitor.login.VisitorLoginManager;
import app.ui.dialog.MemoryDialog;
import app.chance.ReportManager;

import java.util.ArrayList;

/**
 * 登录页的root act
 */
public class LoginMainBaseAct extends LoginBaseAct implements NetDiagUtils.PrivacyCallback {

    /**
     * Holds the canonical name of LoginMainAct, not of this class.
     */
    public static final String className = LoginMainAct.class.getCanonicalName();

    /**
     * Eight backgrounds for large login buttons; loginIconsSmall lists the small icons in the same
     * order, so one index selects both.
     */
    public static final int[] loginButtonBackgrounds = {R.drawable.bg_new_user_fb_login_btn, R.drawable.bg_new_user_twitter_login_btn, R.drawable.bg_new_user_google_login_btn, R.drawable.voice_phone_common_gradient_bg, R.drawable.bg_new_user_instagram_login_btn, R.drawable.voice_email_common_gradient_bg, R.drawable.bg_new_user_line_login_btn, R.drawable.bg_new_user_huawei_login_btn};
    public static final int[] loginIconsSmall = {R.drawable.login_icon_small_facebook, R.drawable.login_icon_small_twitter, R.drawable.ic_google_small_white, R.drawable.login_icon_small_phone, R.drawable.login_icon_small_instagram, R.drawable.login_icon_small_email, R.drawable.login_icon_small_line, R.drawable.login_icon_small_huawei};
    public String lastAccount;
    public RegisterBottomButton registerButton;
    public TextView agreementView;
    public TextView policyView;
    public PhoneAccPwdLayout phoneAccPwdLayout;
    public AccountInfo accountInfo;
    public boolean requestStarted = false;
    public long startTime;
    /**
     * Bit flags read by init. Bit 1 logs out and clears the session on its own; of 16, 32, 64 and
     * 512, only the first set one in that order is handled.
     */
    public int pendingFlags;
    /**
     * Shared by the 16 and 64 branches of init; a new dialog is built only when none is showing,
     * so repeated init calls do not stack them.
     */
    public Dialog tipDialog;
    /**
     * Ban details used by the 32 branch of init; when null, that branch shows nothing. Its text is
     * rewritten in place there.
     */
    public UserForbidBO forbidInfo;
    public ForbidUserDialog forbidDialog;
    /**
     * Holds only the device-forbidden dialog from ForgotListener, so the next tap can dismiss it
     * before showing another.
     */
    public Dialog forgetDialog;
    /**
     * Created lazily by startLoginRequest and reused; each request replaces its request field.
     */
    public ListenerHolder loginPresenter;
    public LoginBase thirdPartyLoginHelper;
    public ViewGroup rightPanel;
    public ViewGroup leftPanel;
    /**
     * Built by initAnimators and rebuilt on configuration change, so both animators use the
     * current screen width.
     */
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    public TextView titleView;
    public TextView forgetPwd;
    public TextView footerView;
    public TextView otherAccountsView;
    /**
     * Login-type groups last drawn by refreshIcons; the more icon's handler reads this at click
     * time, so it sees the latest groups.
     */
    public VoiceCheckData recordGroups;
    public boolean flagShow = true;
    public ViewGroup bottomPanel;
    public ImageView logoView;
    public RoundImageView avatarView;
    public LinearLayout iconLayout;
    public boolean isLoading = false;
    public VisitorLoginDialog loginHelper;
    public String lastInput = "";

    /**
     * Builds square params sized by login_thrid_size (getDimension gives pixels, truncated to
     * int), with the same margin on both sides and weight 1, so each icon adds 2 * marginLeft of
     * spacing.
     */
    public final LinearLayout.LayoutParams createIconParams(int marginLeft) {
        int h = (int) getResources().getDimension(R.dimen.login_thrid_size);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(h, h);
        lp.weight = 1.0f;
        lp.setMarginStart(marginLeft);
        lp.setMarginEnd(marginLeft);
        return lp;
    }

    /**
     * Both animators move the two panels together by one screen width w over 250 ms. showAnimator
     * runs -w to 0: rightPanel slides from -w to 0 while leftPanel moves from 0 to w. hideAnimator
     * reverses this: leftPanel goes w to 0 and rightPanel 0 to -w. For w = 1080, halfway through
     * showAnimator rightPanel is at -540 and leftPanel at 540.
     */
    public void initAnimators() {
        int w = DensityUtil.getScreenWidth(AppContext.getContext());
        showAnimator = ValueAnimator.ofInt(-w, 0);
        showAnimator.setDuration(250);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                LoginMainBaseAct.this.rightPanel.setX(((float) ((Integer) animation.getAnimatedValue()).intValue()));
                LoginMainBaseAct.this.leftPanel.setX(((float) (((Integer) animation.getAnimatedValue()).intValue() + w)));
            }
        });
        showAnimator.setInterpolator(new LinearInterpolator());
        // No interpolator is set here, so hiding keeps ValueAnimator's default timing rather than
        // the linear one used for showing.
        hideAnimator = ValueAnimator.ofInt(w, 0);
        hideAnimator.setDuration(250);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                LoginMainBaseAct.this.leftPanel.setX(((float) ((Integer) animation.getAnimatedValue()).intValue()));
                LoginMainBaseAct.this.rightPanel.setX(((float) (((Integer) animation.getAnimatedValue()).intValue() - w)));
            }
        });
    }

    /**
     * Rebuilds iconLayout from scratch. It picks the groups, removes old views, adds one icon per
     * small item plus a trailing more icon when hidden items exist, and spaces them so that icons
     * and gaps fill the screen width.
     */
    public void refreshIcons() {
        int itemCount;
        VoiceCheckRequest.VoiceCheckResult result = VoiceCheckManager.getInstance().result;
        VoiceCheckData cacheData;
        if (result == null) {
            cacheData = null;
        } else {
            cacheData = result.voiceData;
        }
        // Falls back to built-in types when there is no result or all four lists are empty; a
        // non-empty extra list alone is enough to keep the server groups.
        if (cacheData == null || cacheData.showBig.isEmpty() && cacheData.showSmall.isEmpty() && cacheData.moreHide.isEmpty() && cacheData.extra.isEmpty()) {
            cacheData = new VoiceCheckData();
            int[] bigTypes;
            int[] smallTypes;
            // The Huawei flavor gets one more small type than the others. Types that RecordManager
            // cannot resolve (null) are skipped, so the fallback can hold fewer icons.
            if (LiveMeCommonFlavor.isHuawei()) {
                bigTypes = new int[]{104};
                smallTypes = new int[]{102, 112, 108, 101};
            } else {
                bigTypes = new int[]{104};
                smallTypes = new int[]{102, 108, 101};
            }
            for (int type : bigTypes) {
                VoiceCheckItem info = RecordManager.getLoginTypeInfo(type);
                if (info != null) {
                    cacheData.showBig.add(info);
                }
            }
            for (int type : smallTypes) {
                VoiceCheckItem info2 = RecordManager.getLoginTypeInfo(type);
                if (info2 != null) {
                    cacheData.showSmall.add(info2);
                }
            }
            for (int type : new int[0]) {
                VoiceCheckItem info3 = RecordManager.getLoginTypeInfo(type);
                if (info3 != null) {
                    cacheData.moreHide.add(info3);
                }
            }
            for (int type : new int[0]) {
                VoiceCheckItem info4 = RecordManager.getLoginTypeInfo(type);
                if (info4 != null) {
                    cacheData.extra.add(info4);
                }
            }
        }
        this.recordGroups = cacheData;
        ArrayList<VoiceCheckItem> showSmalls = this.recordGroups.showSmall;
        ArrayList<VoiceCheckItem> moreHideItems = this.recordGroups.moreHide;
        this.iconLayout.removeAllViews();
        int w = DensityUtil.getScreenWidth(AppContext.getContext());
        // The more icon takes a slot, so it counts toward itemCount.
        if (moreHideItems.size() > 0) {
            itemCount = showSmalls.size() + 1;
        } else {
            itemCount = showSmalls.size();
        }
        // Spacing p = (w - size * n) / (2 * (n + 1)). Each icon gets p on both sides and the
        // layout gets p at both ends, 2p(n+1) in all, which equals the width left after the icons.
        // For w = 1080, size = 120 and n = 3, p = 720 / 8 = 90. With four small items plus more, n
        // = 5 and p = 480 / 12 = 40.
        float padding = ((float) ((w - (((int) getResources().getDimension(R.dimen.login_thrid_size)) * itemCount)) * 1)) / ((float) (((itemCount + 1) * 2) * 1));
        // When the icons alone are wider than the screen, p is negative, so a fixed 8 dp is used
        // instead.
        if (padding < 0.0f) {
            padding = (float) DensityUtil.dp2px(8.0f);
        }
        for (int i = 0; i < showSmalls.size(); i++) {
            ImageView iv = new PressAlphaImageView(this);
            iv.setLayoutParams(createIconParams((int) padding));
            final VoiceCheckItem item = showSmalls.get(i);
            // itemType is used as a drawable resource id; itemId is what the click passes on.
            iv.setImageResource(item.itemType);
            iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LoginMainBaseAct.this.onLoginTypeSelected(item.itemId);
                }
            });
            this.iconLayout.addView(iv);
        }
        // Tapping more logs two tracking events and redraws the row without a more icon; the row
        // stays that way until refreshIcons runs again.
        if (moreHideItems.size() > 0) {
            ImageView iv2 = new PressAlphaImageView(this);
            iv2.setLayoutParams(createIconParams((int) padding));
            iv2.setImageResource(R.drawable.login_icon_big_more);
            iv2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LoginMainBaseAct act = LoginMainBaseAct.this;
                    app.util2.AppUtils.mapLogLevel(9);
                    app.letter.message.AppUtils.trackHomepageButton(8, 1);
                    VoiceCheckData groups = act.recordGroups;
                    if (groups != null) {
                        // show every small and hidden login type in one row
                        ArrayList<VoiceCheckItem> smallItems = groups.showSmall;
                        ArrayList<VoiceCheckItem> hiddenItems = groups.moreHide;
                        // With both lists empty the row is hidden; count is then 0 and gap is
                        // width / 2, but no icons are added.
                        if (smallItems.isEmpty() && hiddenItems.isEmpty()) {
                            act.iconLayout.setVisibility(View.GONE);
                        } else {
                            act.iconLayout.setVisibility(View.VISIBLE);
                        }
                        act.iconLayout.removeAllViews();
                        int width = DensityUtil.getScreenWidth(AppContext.getContext());
                        int count = hiddenItems.size() + smallItems.size();
                        // Uses the same spacing rule with n = small + hidden items and no extra
                        // slot. For example, with w = 1080, size 120, three small and two hidden
                        // items, n = 5 and gap = 480 / 12 = 40.
                        float gap = ((float) (width - ((int) act.getResources().getDimension(R.dimen.login_thrid_size)) * count)) / ((float) ((count + 1) * 2));
                        if (gap < 0.0f) {
                            gap = (float) DensityUtil.dp2px(8.0f);
                        }
                        for (int i = 0; i < smallItems.size(); i++) {
                            ImageView smallView = new PressAlphaImageView(act);
                            smallView.setLayoutParams(act.createIconParams((int) gap));
                            VoiceCheckItem smallItem = smallItems.get(i);
                            smallView.setImageResource(smallItem.itemType);
                            smallView.setOnClickListener(new SmallIconClickListener(act, smallItem));
                            act.iconLayout.addView(smallView);
                        }
                        for (int i = 0; i < hiddenItems.size(); i++) {
                            ImageView hiddenView = new PressAlphaImageView(act);
                            hiddenView.setLayoutParams(act.createIconParams((int) gap));
                            VoiceCheckItem hiddenItem = hiddenItems.get(i);
                            hiddenView.setImageResource(hiddenItem.itemType);
                            hiddenView.setOnClickListener(new HiddenIconClickListener(act, hiddenItem));
                            act.iconLayout.addView(hiddenView);
                        }
                        act.iconLayout.setPaddingRelative((int) gap, 0, (int) gap, 0);
                    }
                }
            });
            this.iconLayout.addView(iv2);
        }
        // Layout padding supplies the outer two of the 2(n+1) gaps counted in the spacing formula.
        this.iconLayout.setPaddingRelative((int) padding, 0, (int) padding, 0);
    }

    /**
     * The back arrow of the login screen acts like the system back key.
     */
    public class BackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * The login tips under the login panel: a tap signs in as a visitor (type 301), through the
     * same ban check and debounce as the login icons.
     */
    public class VisitWithTipsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onLoginTypeSelected(301);
        }
    }

    /**
     * Opens the phone password reset page. loginFrom is narrowed to a byte, so values outside
     * -128..127 wrap; for example, 200 becomes -56.
     */
    public void forgetPhonePwd() {
        app.letter.message.AppUtils.trackHomepageButton(22, 1);
        startActivity(createIntentWithPage(this, ForgetPhonePwdAct.class, (byte) loginFrom));
    }

    /**
     * Opens the e-mail password reset page, like forgetPhonePwd.
     */
    public void forgetEmailPwd() {
        app.letter.message.AppUtils.trackHomepageButton(23, 1);
        startActivity(createIntentWithPage(this, ForgetEmailPwdAct.class, (byte) loginFrom));
    }

    /**
     * On a device flagged forbidden, shows the ban dialog with the device id appended in
     * parentheses and stops. Otherwise it opens a chooser whose phone and email rows call
     * forgetPhonePwd or forgetEmailPwd.
     */
    public class ForgotListener implements View.OnClickListener {
        ForgotListener() {
        }

        public void onClick(View v) {
            if (app.letter.message.AppUtils.isDeviceForbidden()) {
                // Dismisses the previous ban dialog first, so repeated taps leave only one on
                // screen.
                if (LoginMainBaseAct.this.forgetDialog != null) {
                    LoginMainBaseAct.this.forgetDialog.dismiss();
                    LoginMainBaseAct.this.forgetDialog = null;
                }
                LoginMainBaseAct loginMainBaseAct = LoginMainBaseAct.this;
                String forbiddenText = loginMainBaseAct.getString(R.string.device_forbidden);
                loginMainBaseAct.forgetDialog = RecordManager.showLoginFailedDialog(loginMainBaseAct, forbiddenText + "(" + DeviceUtils.getDeviceIdParam() + ")");
                LoginMainBaseAct.this.forgetDialog.show();
                return;
            }
            app.letter.message.AppUtils.trackHomepageButton(21, 1);
            LoginMainBaseAct act = LoginMainBaseAct.this;
            // Bridges the chooser rows back to this activity's reset pages; the row listeners also
            // receive the dialog.
            VoiceCheckListener listener = new VoiceCheckListener() {
                public void onPhoneListener() {
                    LoginMainBaseAct.this.forgetPhonePwd();
                }

                public void onEmailListener() {
                    LoginMainBaseAct.this.forgetEmailPwd();
                }
            };
            // Centered, wrap-content dialog that ignores outside taps, and the back image
            // dismisses it. It is a local and is not kept in forgetDialog.
            MemoryDialog dialog = new MemoryDialog(act, R.style.PhoneEmailDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_forget_pwd);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            dialog.findViewById(R.id.img_back).setOnClickListener(new BackDismissClickListener(dialog));
            View phoneLayout = dialog.findViewById(R.id.phone_layout);
            View emailLayout = dialog.findViewById(R.id.email_layout);
            phoneLayout.setOnClickListener(new ForgetPhonePwdClickListener(listener, dialog));
            emailLayout.setOnClickListener(new ForgetEmailPwdClickListener(listener, dialog));
            dialog.show();
        }
    }

    /**
     * Each call sends a fresh LoginConfigRequest through HttpManager. The request is stored on the
     * shared presenter, and its DeviceStatusCallback also holds that presenter. requestStarted
     * only records that at least one request went out.
     */
    public void startLoginRequest() {
        // While nobody is logged in, ShareChannelHandler is told to run preInit before the
        // request.
        if (!UserAccountManager.instance.isLoggedIn()) {
            new ShareChannelHandler(null, 0).callMethod("preInit");
        }
        if (this.loginPresenter == null) {
            this.loginPresenter = new ListenerHolder();
        }
        ListenerHolder presenter = this.loginPresenter;
        presenter.request = new LoginConfigRequest(true, new DeviceStatusCallback(presenter));
        HttpManager.getInstance().sendMessage(presenter.request);
        if (!this.requestStarted) {
            this.requestStarted = true;
        }
    }

    /**
     * Formats stringRes with the terms and privacy labels as its two arguments, colors the whole
     * text with one fixed color, and underlines each label as a link to AboutWebViewActivity (page
     * 1 or 3). A null textView is ignored.
     */
    public final void setAgreementText(TextView textView, @StringRes int stringRes) {
        if (textView != null) {
            final int linkColor = Color.parseColor("#FF767676");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(linkColor);
            String userStr = getString(R.string.policy_login_term_of_service);
            String otherStr = getString(R.string.policy_login_privacy_policy);
            String termStr = getString(stringRes, new Object[]{userStr, otherStr});
            SpannableString spanStr = new SpannableString(termStr);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spanStr.setSpan(colorSpan, 0, termStr.length(), 33);
            // indexOf finds only the first occurrence; if a translation drops a label, that part
            // stays plain text with no link.
            int userIndex = termStr.indexOf(userStr);
            if (userIndex >= 0) {
                spanStr.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                        // Launched with the application instance, not this activity.
                        AboutWebViewActivity.launch(BloodEyeApplication.instance, 1);
                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                        ds.setUnderlineText(true);
                    }
                }, userIndex, userStr.length() + userIndex, 33);
            }
            int policyIndex = termStr.indexOf(otherStr);
            if (policyIndex >= 0) {
                spanStr.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                        AboutWebViewActivity.launch(BloodEyeApplication.instance, 3);
                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                        ds.setUnderlineText(true);
                    }
                }, policyIndex, otherStr.length() + policyIndex, 33);
            }
            // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
            // highlight hides the press highlight.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(getResources().getColor(R.color.transparent));
            textView.setText(spanStr);
        }
    }

    /**
     * Called through NetDiagUtils.PrivacyCallback once consent is given, after init has queued
     * this activity in authListeners.
     */
    public void onAuthorized() {
        startLoginRequest();
    }

    /**
     * readPageFrom runs before pendingFlags is read. Flag feedback comes next, then the config
     * request or the wait for consent. Last, an empty AccountInfo is saved when the stored account
     * is not valid.
     */
    public void init() {
        readPageFrom();
        // Checked apart from the chain below, so a logout can combine with one of the tip dialogs.
        if ((this.pendingFlags & 1) != 0) {
            LoginBase.logout(this);
            SessionManager.clearSession();
        }
        if ((this.pendingFlags & 16) != 0) {
            if (this.tipDialog == null || !this.tipDialog.isShowing()) {
                LoginMainBaseAct loginMainBaseAct = this;
                this.tipDialog = RecordManager.showLoginFailedDialog(loginMainBaseAct, getString(R.string.sign_another) + " (living)");
                this.tipDialog.show();
            }
        } else if ((this.pendingFlags & 32) != 0) {
            // Needs forbidInfo, or nothing is shown; falls back to account_forbid_default_tips
            // when forbidInfo.text is empty.
            if ((this.tipDialog == null || !this.tipDialog.isShowing()) && this.forbidInfo != null) {
                String msg = BloodEyeApplication.instance.getString(R.string.account_forbid_default_tips);
                if (!TextUtils.isEmpty(this.forbidInfo.text)) {
                    msg = this.forbidInfo.text;
                }
                // Guards against both texts being empty.
                if (!TextUtils.isEmpty(msg)) {
                    if (this.forbidDialog != null) {
                        this.forbidDialog.dismiss();
                        this.forbidDialog = null;
                    }
                    // This rewrites forbidInfo.text in place to append the device id before the
                    // dialog reads it, unless the text already ends with it.
                    String deviceSuffix = "(" + DeviceUtils.getDeviceIdParam() + ")";
                    // Example: text "Banned" with device param "X" becomes "Banned(X)", and a
                    // second init leaves it unchanged.
                    this.forbidInfo.text = msg.endsWith(deviceSuffix) ? msg : msg + deviceSuffix;
                    this.forbidDialog = new ForbidUserDialog(this, this.forbidInfo, this.forbidInfo.type);
                    this.forbidDialog.show();
                }
            }
        } else if ((this.pendingFlags & 64) != 0) {
            if (this.tipDialog == null || !this.tipDialog.isShowing()) {
                LoginMainBaseAct loginMainBaseAct2 = this;
                this.tipDialog = RecordManager.showLoginFailedDialog(loginMainBaseAct2, getString(R.string.sign_another) + " (error)");
                this.tipDialog.show();
            }
        } else if ((this.pendingFlags & 512) != 0) {
            // Only a toast here, no dialog.
            showToast(R.string.token_expire_hint);
        }
        // Without consent, the request waits. This activity joins authListeners under the
        // NetDiagUtils class lock, and the contains check keeps a second init from adding it
        // twice.
        if (NetDiagUtils.isPrivacyAuthorized()) {
            startLoginRequest();
        } else {
            // wait for onAuthorized() before requesting
            synchronized (NetDiagUtils.class) {
                if (!NetDiagUtils.authListeners.contains(this)) {
                    NetDiagUtils.authListeners.add(this);
                }
            }
        }
        if (!UserAccountManager.instance.isAccountValid()) {
            UserAccountManager.instance.saveAccount(new AccountInfo());
        }
    }

    /**
     * The body is empty here, so icon and tip taps do nothing unless a subclass overrides it;
     * itemId comes from a VoiceCheckItem or the fixed 301.
     */
    public void onLoginTypeSelected(int itemId) {
    }

    /**
     * The screen width may change, so icon spacing and both animators are rebuilt first. If
     * exactly one panel sits at translation 0, the other is moved to the new off-screen spot: with
     * left shown, right goes to -w; with right shown, left goes to w. When both are at 0 or both
     * are displaced, nothing moves.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshIcons();
        initAnimators();
        if (this.leftPanel != null && this.rightPanel != null) {
            int w = DensityUtil.getScreenWidth(AppContext.getContext());
            if (this.leftPanel.getTranslationX() != 0.0f || this.rightPanel.getTranslationX() != 0.0f) {
                if (this.leftPanel.getTranslationX() == 0.0f) {
                    this.rightPanel.setTranslationX((float) (-w));
                } else if (this.rightPanel.getTranslationX() == 0.0f) {
                    this.leftPanel.setTranslationX((float) w);
                }
            }
        }
    }

    /**
     * Registration lets onEventMainThread receive posted VoiceCheckResult events; onDestroy
     * unregisters.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Undoes the registrations from onCreate and init, so neither EventBus nor NetDiagUtils calls
     * back into a destroyed activity, and clears VisitorLoginManager's callback.
     */
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        synchronized (NetDiagUtils.class) {
            NetDiagUtils.authListeners.remove(this);
        }
        VisitorLoginManager.instance.callback = null;
    }

    /**
     * EventBus delivers this on the main thread. The argument is not read, because refreshIcons
     * takes VoiceCheckManager's stored result. The redraw is skipped once the activity is
     * finishing or destroyed.
     */
    public void onEventMainThread(VoiceCheckRequest.VoiceCheckResult result) {
        if (!isFinishing() && !isDestroyed()) {
            refreshIcons();
        }
    }

    /**
     * Opens feedback with fixed arguments and reports status 2041.
     */
    public static class FeedbackClickListener implements View.OnClickListener {
        public final LoginMainBaseAct activity;

        public FeedbackClickListener(LoginMainBaseAct loginMainBaseAct) {
            this.activity = loginMainBaseAct;
        }

        public void onClick(View v) {
            FeedbackManager.instance.startFeedback(this.activity, 3, false);
            ReportManager.reportStatus(2041);
        }
    }

    /**
     * Makes both panels visible before starting showAnimator so the slide can be seen;
     * initAnimators must have run first, or showAnimator is null.
     */
    public static class ShowPanelClickListener implements View.OnClickListener {
        public final LoginMainBaseAct activity;

        public ShowPanelClickListener(LoginMainBaseAct loginMainBaseAct) {
            this.activity = loginMainBaseAct;
        }

        public void onClick(View v) {
            this.activity.rightPanel.setVisibility(View.VISIBLE);
            this.activity.leftPanel.setVisibility(View.VISIBLE);
            this.activity.showAnimator.start();
        }
    }

    /**
     * Used by the expanded row for small items; forwards the item's itemId.
     */
    public static class SmallIconClickListener implements View.OnClickListener {
        public final LoginMainBaseAct activity;
        public final VoiceCheckItem item;

        public SmallIconClickListener(LoginMainBaseAct loginMainBaseAct, VoiceCheckItem voiceCheckItem) {
            this.activity = loginMainBaseAct;
            this.item = voiceCheckItem;
        }

        public void onClick(View v) {
            this.activity.onLoginTypeSelected(this.item.itemId);
        }
    }

    /**
     * Same as SmallIconClickListener, for hidden items in the expanded row.
     */
    public static class HiddenIconClickListener implements View.OnClickListener {
        public final LoginMainBaseAct activity;
        public final VoiceCheckItem item;

        public HiddenIconClickListener(LoginMainBaseAct loginMainBaseAct, VoiceCheckItem voiceCheckItem) {
            this.activity = loginMainBaseAct;
            this.item = voiceCheckItem;
        }

        public void onClick(View v) {
            this.activity.onLoginTypeSelected(this.item.itemId);
        }
    }
}
