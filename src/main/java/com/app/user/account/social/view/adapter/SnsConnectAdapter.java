/*
 * Feeds the connect-account ListView with one row per SnsAccountBO, drawn as bound when bindStatus
 * is "1" and as unbound otherwise. Tapping an unbound row, or the settings icon of a bound one,
 * builds a LoginHandler for that account's name and stores it in connector; the host activity
 * reads that field to forward activity and permission results. The accounts list is the caller's
 * own object, so the host can refill it and then call notifyDataSetChanged. Row views are reused
 * through a ViewHolder2 kept in each view's tag.
 */
package com.app.user.account.social.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.BloodEyeApplication;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.live.activity.BaseActivity;
import com.app.user.account.social.presenter.util.SocialConst;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.nujoom.live.R;

import app.core.base.util.DensityUtil;
import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.user.login.social.LoginHandler;
import app.user.login.social.email.EmailBindHandler;
import app.user.login.social.generic.ThirdPartyBindHandler;
import app.user.login.social.google.GoogleBindHandler;
import app.user.login.social.instagram.InstagramBindHandler;
import app.user.login.social.phone.PhoneBindHandler;
import app.user.login.social.twitter.TwitterBindHandler;
import app.user.sns.email.SnsAccountSettingDialog;

import java.util.List;

public class SnsConnectAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, open the web view and build handlers; a YouTube bind casts it to
     * BaseActivity.
     */
    public Activity activity = null;
    /**
     * The host sets this after construction; handlers built later by createConnector receive it.
     */
    public ResultCallback listener = null;
    public List<SnsAccountBO> accounts = null;
    /**
     * Replaced on each createConnector call, except that a YouTube row keeps an existing
     * GoogleBindHandler.
     */
    public LoginHandler connector;
    /**
     * Starts at 0, so the first tap always passes the 500 ms check.
     */
    public long lastClickTime;

    /**
     * Keeps the caller's list without copying it and removes the first YouTube entry from it,
     * which also changes the caller's view of the list. A null list leaves accounts null, and
     * getCount then returns 0.
     */
    public SnsConnectAdapter(@NonNull Activity activity, @NonNull List<SnsAccountBO> accounts, int source) {
        this.activity = activity;
        this.accounts = accounts;
        if (accounts == null) {
            return;
        }
        // drop the first YouTube entry from the list
        for (int i = 0; i < this.accounts.size(); i++) {
            SnsAccountBO accountBO = this.accounts.get(i);
            String youtube = SocialConst.SnsName.YouTube.name();
            if (accountBO != null && TextUtils.equals(accountBO.snsName, youtube)) {
                // The loop breaks right after the removal, so the index shift caused by remove
                // never skips an element, and at most one entry goes.
                this.accounts.remove(i);
                break;
            }
        }
    }

    @Override
    public int getCount() {
        if (accounts != null) {
            return accounts.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (accounts != null) {
            return accounts.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable key, so the position itself serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The row's account is captured by the click listeners below, while some listeners read
        // accounts.get(position) again at click time.
        final SnsAccountBO account = accounts.get(position);
        ViewHolder2 holder2;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_sns_connect,
                    null);
            // Rows fill the parent's width and are 56dp tall, converted to pixels for the current
            // screen density.
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DensityUtil.dp2px(56.0F)));
            holder2 = new ViewHolder2();

            holder2.accountInfoLayout = (ViewGroup) convertView.findViewById(R.id.layout_account_info);
            holder2.privateLayout = (ViewGroup) convertView.findViewById(R.id.layout_private);
            holder2.logoImage = (ImageView) convertView.findViewById(R.id.img_sns_logo);
            holder2.settingImage = (ImageView) convertView.findViewById(R.id.img_setting);
            holder2.snsNameText = (TextView) convertView.findViewById(R.id.txt_sns);
            holder2.accountIdText = (TextView) convertView.findViewById(R.id.txt_account_id);
            holder2.freeGoldText = (TextView) convertView.findViewById(R.id.free_gold_dis);
            holder2.connectText = (TextView) convertView.findViewById(R.id.txt_connect);
            // The holder is stored in the tag so recycled views skip the findViewById lookups.
            convertView.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) convertView.getTag();
        }

        // Every branch below sets each view it uses, because a recycled view may still show the
        // other state.
        if (account.bindStatus.equals("1")) { // account is connected
            holder2.logoImage.setImageResource(getIconRes(account, true));

            String snsName = account.snsName;
            // Phone is shown with a localized label, matched case-insensitively; every other name
            // is shown as stored.
            holder2.snsNameText.setText(
                    (!TextUtils.isEmpty(snsName) &&
                            SocialConst.SnsName.Phone.name.equalsIgnoreCase(snsName)) ?
                            BloodEyeApplication.instance.getString(R.string.sns_connect_phone) : snsName);

            holder2.accountInfoLayout.setVisibility(View.VISIBLE);

            holder2.accountIdText.setText(account.userName);

            holder2.connectText.setVisibility(View.GONE);

            // Only isPublic "2" shows the private badge; any other value hides it.
            if ("2".equals(account.isPublic)) {
                holder2.privateLayout.setVisibility(View.VISIBLE);
            } else {
                holder2.privateLayout.setVisibility(View.GONE);
            }

            // The settings icon is hidden only for the Phone row when the current login type code
            // is 104; every other bound row gets it.
            if (UserAccountManager.instance.getCurrentAccount().loginType.code == 104 &&
                    account.snsName.equalsIgnoreCase(SocialConst.SnsName.Phone.name)) {
                holder2.settingImage.setVisibility(View.GONE);
            } else {
                holder2.settingImage.setVisibility(View.VISIBLE);
                holder2.settingImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The connector is created before the dialog, so the dialog gets the
                        // handler for this account; the dialog instance is not kept here.
                        createConnector(SnsConnectAdapter.this, account);
                        SnsAccountBO account1 = accounts.get(position);
                        new SnsAccountSettingDialog(
                                activity, account1, connector, listener, false);
                    }
                });
            }
            // Tapping a bound row opens its snsLink in the web view, titled with the account name;
            // an empty link does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = accounts.get(position).snsLink;
                    if (!TextUtils.isEmpty(url)) {
                        H5ParamAct.Builder builder = H5ParamAct.newBuilder();
                        builder.url = url;
                        builder.titleMessage = accounts.get(position).snsName;
                        H5ParamAct param = builder.build();
                        CommonWebViewActivity.launch(activity, param);
                    }

                }
            });

            // Bound rows never show the hint text.
            holder2.freeGoldText.setVisibility(View.GONE);
        } else { // account isn't connected

            String snsName = account.snsName;
            // Unbound Facebook, Phone and Email rows show the info area with the "unbound" text;
            // other names hide it.
            if (account.snsName.equalsIgnoreCase(SocialConst.SnsName.Facebook.name) ||
                    account.snsName.equalsIgnoreCase(SocialConst.SnsName.Phone.name) ||
                    account.snsName.equalsIgnoreCase(SocialConst.SnsName.Email.name)) {
                holder2.accountInfoLayout.setVisibility(View.VISIBLE);
                // Hidden explicitly because a recycled bound row may have shown the private badge.
                holder2.privateLayout.setVisibility(View.GONE);
                String string = BloodEyeApplication.instance.getResources()
                        .getString(R.string.account_private_UnBind);
                holder2.accountIdText.setText(string);
            } else {
                holder2.accountInfoLayout.setVisibility(View.GONE);
            }

            holder2.logoImage.setImageResource(getIconRes(account, false));
            holder2.snsNameText.setText(account.snsName);

            holder2.freeGoldText.setVisibility(View.GONE);
            if (snsName.equalsIgnoreCase(SocialConst.SnsName.Phone.name)) {
                // The reconnect hint becomes visible only for a Phone row with bindStatus "3"; its
                // text is set for every unbound Phone row.
                if (account.bindStatus.equals("3")) {
                    holder2.freeGoldText.setVisibility(View.VISIBLE);
                }
                holder2.freeGoldText
                        .setText(BloodEyeApplication.instance.getResources().getString(R.string.reconnect_hint));
            }

            // Email and Phone keep the visibility chosen above, and every other name is hidden
            // again.
            if (account.snsName.equalsIgnoreCase(SocialConst.SnsName.Email.name) ||
                    account.snsName.equalsIgnoreCase(SocialConst.SnsName.Phone.name)) {

            } else {
                holder2.freeGoldText.setVisibility(View.GONE);
            }

            // Unbound rows show the connect label and never the settings icon.
            holder2.connectText.setVisibility(View.VISIBLE);

            holder2.settingImage.setVisibility(View.GONE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ignore taps within 500 ms of the previous one
                    long currentTime = System.currentTimeMillis();
                    // The time is saved even for ignored taps, so taps at 1000, 1300 and 1700 ms
                    // are measured 300 and 400 ms apart and both later ones are dropped.
                    long delt = currentTime - lastClickTime;
                    lastClickTime = currentTime;
                    if (delt < 500) {
                        return;
                    }
                    // A name that createConnector does not match leaves the previous connector in
                    // place, and that one is started instead.
                    createConnector(SnsConnectAdapter.this, account);
                    if (connector != null) {
                        connector.start();
                        // Each handler type reports its own first code with 3 as the second; Email
                        // reports nothing.
                        if (connector instanceof TwitterBindHandler) {
                            LoginHandler.report(1, 3);
                        } else if (connector instanceof GoogleBindHandler) {
                            LoginHandler.report(2, 3);
                        } else if (connector instanceof InstagramBindHandler) {
                            LoginHandler.report(3, 3);
                        } else if (connector instanceof ThirdPartyBindHandler) {
                            LoginHandler.report(4, 3);
                        } else if (connector instanceof PhoneBindHandler) {
                            LoginHandler.report(5, 3);
                        } else if (connector instanceof EmailBindHandler) {

                        }
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Matches names case-insensitively. Every branch builds a new handler except YouTube, which
     * keeps an existing GoogleBindHandler so the one waiting for a permission result in the
     * activity is not replaced. An unmatched name leaves connector unchanged.
     */
    public static void createConnector(SnsConnectAdapter adapter, SnsAccountBO snsAccountBO) {
        if (snsAccountBO.snsName.equalsIgnoreCase(SocialConst.SnsName.Instagram.name)) {
            adapter.connector = new InstagramBindHandler(adapter.activity, adapter.listener);
        } else if (snsAccountBO.snsName.equalsIgnoreCase(SocialConst.SnsName.Twitter.name)) {
            adapter.connector = new TwitterBindHandler(adapter.activity, adapter.listener);
        } else if (snsAccountBO.snsName.equalsIgnoreCase(SocialConst.SnsName.YouTube.name)) {
            if (adapter.connector == null || !(adapter.connector instanceof GoogleBindHandler)) {
                adapter.connector = new GoogleBindHandler((BaseActivity) (adapter.activity),
                        adapter.listener);
            }
        } else if (snsAccountBO.snsName.equalsIgnoreCase(SocialConst.SnsName.Facebook.name)) {
            adapter.connector = new ThirdPartyBindHandler(adapter.activity,
                    1, adapter.listener);
        } else if (snsAccountBO.snsName.equalsIgnoreCase(SocialConst.SnsName.Phone.name)) {
            adapter.connector = new PhoneBindHandler(adapter.activity, adapter.listener);
        } else if (snsAccountBO.snsName.equalsIgnoreCase(SocialConst.SnsName.Email.name)) {
            // Unlike the other handlers, this one is not given the result listener.
            adapter.connector = new EmailBindHandler(adapter.activity);
        }
    }

    /**
     * Matches names exactly, with case. Twitter gets one icon in either state, and only unbound
     * Phone gets the disconnected phone icon. Bound Phone and every unmatched name, such as
     * Instagram, fall through to the connected phone icon.
     */
    public final int getIconRes(SnsAccountBO accountInfo, boolean connected) {
        if (TextUtils.equals(accountInfo.snsName, SocialConst.SnsName.Twitter.name)) {
            return R.drawable.login_icon_big_twitter;
        } else if (TextUtils.equals(accountInfo.snsName, SocialConst.SnsName.Facebook.name)) {
            return connected ? R.drawable.ic_sns_fb_connected : R.drawable.ic_sns_fb_disconnected;
        } else if (TextUtils.equals(accountInfo.snsName, SocialConst.SnsName.Email.name)) {
            return connected ? R.drawable.ic_email_connected : R.drawable.ic_email_unconnected;
        } else if (TextUtils.equals(accountInfo.snsName, SocialConst.SnsName.Phone.name) && !connected) {
            return R.drawable.ic_phone_disconnected;
        }

        return R.drawable.ic_phone_connected;

    }

    /**
     * Holds the subviews found once when a row is inflated; getView reads it back from the row's
     * tag on reuse.
     */
    public class ViewHolder2 {
        public ViewGroup accountInfoLayout;
        public ViewGroup privateLayout;
        public ImageView logoImage;
        public ImageView settingImage;
        public TextView snsNameText;
        public TextView freeGoldText;
        public TextView accountIdText;
        public TextView connectText;
    }
}
