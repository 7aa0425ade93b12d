/*
 * Shows a clickable banner whose visibility and click action depend on the logged-in user's banner
 * config from UserAccountManager. The constructor inflates the layout into this view, mirrors the
 * banner image for RTL and sends clicks on the whole view to onClick. canShowBanner gates both
 * refreshVisibility and onClick. A click with a listener set opens the config's H5 page in a
 * dialog over the gift panel and hides the panel. Without a listener it opens the page in a web
 * activity, and the pointId and source from setPoint shape the tracking and URL parameters.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.CommonWebViewDialog;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.audio.webview.bean.H5ParamDialog;
import com.app.livesdk.R;

import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.net.request.BannerConfig;
import app.core.base.util.DensityUtil;
import app.room.chat.listener.ChatFraAccessor;
import app.gift.panel.GarteViaListener;
import app.webview.bridge.UrlParamUtil;
import app.chance.LocaleUtil;

import java.util.HashMap;
import java.util.Map;

public class LMGarteViaBanner extends ConstraintLayout implements View.OnClickListener {
    public ServerFrescoImage bannerImage;
    public View rootView;
    public Context context;
    public UserClickListener clickListener;

    /**
     * The defaults of -1 are non-zero, so an unfilled PointInfo passed to setPoint still triggers
     * tracking and a source parameter in onClick.
     */
    public static class PointInfo {
        public int pointType;
        public int pointId = -1;
        public int source = -1;
    }

    /**
     * Starts at 0, which onClick treats as no tracking point.
     */
    public int pointId;

    public int source;

    /**
     * Needs a logged-in user, a config holder, a non-null config and isEnabled; any missing piece
     * hides the banner and blocks clicks.
     */
    public final boolean canShowBanner() {
        if(!UserAccountManager.instance.isLoggedIn()){//未登录用户不可显示
            return false;
        }
        if(UserAccountManager.instance.getConfigHolder()==null){//获取不到配置无法显示
            return false;
        }
        return UserAccountManager.instance.getConfigHolder().config!=null&&UserAccountManager.instance.getConfigHolder().isEnabled();
    }



    public void refreshVisibility() {
        setVisibility(canShowBanner()?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        if(!canShowBanner()){//未登录用户不可显示
            return;
        }
        if(clickListener!=null) {
            // Any listener other than a GarteViaListener makes this cast throw.
            GiftPanelFragment fragment = ((GarteViaListener) clickListener).fragment;
            ChatFraAccessor accessor = fragment.presenter;
            if (accessor != null) {
                AppUtils.trackRoomOperate(accessor.getOwnerInfo(), RoomOperateType.Gift_PANEL_FIRSTREHARGE_BANNER_Click);
            }
            // Without a presenter no dialog opens, yet hidePanel below still runs.
            if (fragment.presenter != null) {
                // Holds 12dp for the first four entries and 0 for the last four, and is passed to
                // the dialog parameters as it is.
                float[] radiusArray = {DensityUtil.dpToPxFloat(12.0F), DensityUtil.dpToPxFloat(12.0F),
                        DensityUtil.dpToPxFloat(12.0F), DensityUtil.dpToPxFloat(12.0F), 0.0F, 0.0F, 0.0F, 0.0F};
                String url = UserAccountManager.instance.getConfigHolder().config.h5Url;
                if (!TextUtils.isEmpty(url)) {
                    // roomId and source=2 are appended one at a time, and HashMap iteration order
                    // decides which comes first in the URL.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("roomId", fragment.presenter.getRoomKey());
                    map.put("source", "" + 2);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        url = UrlParamUtil.appendParam(url, entry.getKey(), entry.getValue());
                    }
                    // 弹窗高度为屏幕高度的三分之二
                    int dialogHeight = DensityUtil.getScreenHeight() * 2 / 3;
                    CommonWebViewDialog dialog = new CommonWebViewDialog();
                    H5ParamDialog param = new H5ParamDialog();
                    param.setUrl(url);
                    param.setJsType(null);
                    param.setTitleBackgroundColor(null);
                    param.setTitleMessage(null);
                    param.setShowTitleBar(false);
                    param.setRadiusArray(radiusArray);
                    param.setGravity(0);
                    param.setDialogWidth(0);
                    // The height is in pixels from the screen height, so a 1800 px screen gives
                    // 1200; width 0 and gravity 0 are passed as they are.
                    param.setDialogHeight(dialogHeight);
                    param.setWindowTransparent(true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("param", param);
                    dialog.setArguments(bundle);
                    dialog.dismissListener = null;
                    dialog.show(fragment.presenter.getFragmentManager(), "");
                }
            }
            fragment.hidePanel();
        }
        else {
            // No null check is needed here, because canShowBanner above has just confirmed the
            // config.
            BannerConfig bannerConfig=UserAccountManager.instance.getConfigHolder().config;
            // 记录一下本地弹出显示的时间
            AppUtils.saveFirstChargePageShowTime( UserAccountManager.instance.getUserId(),System.currentTimeMillis());
            Context context = this.context;

            String url = bannerConfig.h5Url;
            if(pointId!=0){
                AppUtils.trackFunction(pointId);
            }
            HashMap<String, String> map = new HashMap<>();
            String valueData ="1";
            // valueData parses to 1, so fs=1 is always appended, while source is added only when
            // non-zero.
            map.put("fs",""+(Integer.parseInt(valueData)));
            if(source != 0){
                map.put("source", ""+source);
            }
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                url = UrlParamUtil.appendParam(url, entry.getKey(), entry.getValue());
            }
            builder.url = url;
            builder.isShowTitleBar = false;

            CommonWebViewActivity.launch(context, builder.build());
        }
    }

    public LMGarteViaBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMGarteViaBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, inflate returns this view, so the click listener below covers
        // the whole banner.
        rootView = LayoutInflater.from(context).inflate(R.layout.lm_layout_gartevia_banner, this, true);
        bannerImage = rootView.findViewById(R.id.banner);
        if (LocaleUtil.isRtlLayout()) {
            bannerImage.setRotationY(180f);
        } else {
            bannerImage.setRotationY(0f);
        }
        rootView.setOnClickListener(this);
    }

    /**
     * Declares no methods; onClick uses it only by casting it to GarteViaListener to reach the
     * gift panel fragment.
     */
    public interface UserClickListener{
    }

    public void setOnUserClickListener(UserClickListener listener){
        clickListener = listener;
    }

    public void setPoint(PointInfo pointInfo) {
        // A null argument leaves the previous pointId and source in place.
        if (pointInfo == null) return;
        pointId = pointInfo.pointId;
        source = pointInfo.source;
    }
}
