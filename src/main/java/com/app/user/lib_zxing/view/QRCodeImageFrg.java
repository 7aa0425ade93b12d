/*
 * Shows the current user's profile card together with that user's QR code. Constructing the
 * fragment starts a background QR load for a URL built from the user id. onCreateView inflates the
 * page and a separate card layout, and reads the current account. onViewCreated then attaches the
 * card, fills it from that account, and renders a gender/age badge offscreen into a bitmap. A QR
 * bitmap that arrived before the views existed is applied at the end of onViewCreated.
 */
package com.app.user.lib_zxing.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.BloodEyeApplication;
import com.app.user.account.AccountInfo;
import com.app.user.fra.BaseFra;
import com.app.util.UserUtils;
import com.app.view.XRoundRectImageView;
import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.toast.BackgroundExecutor;
import app.feedback.ping.ServerUrls;
import app.net.request.UserAccountManager;
import app.core.user.qrcode.create.QRCodeLoadCallback;
import app.core.user.qrcode.create.QRCodeLoadTask;

public class QRCodeImageFrg extends BaseFra {
    public static final int INITIAL_VALUE = 0;
    public View contentView = null;
    public View cardView = null;
    public FrameLayout cardContainer = null;
    public ImageView qrImageView;
    public AccountInfo accountInfo;

    public XRoundRectImageView avatarView;
    public TextView nameView;
    public ImageView genderView;
    public TextView idView;
    public TextView locationView;
    // 关注与粉丝数目
    public TextView followingView;
    public TextView followersView;
    public ProgressBar loadingView;

    public Bitmap qrBitmap;

    public QRCodeImageFrg() {
        // The QR content is ServerUrls.userCenterUrl followed by "s=" and the current user id,
        // rendered at 120 dp.
        String url = ServerUrls.userCenterUrl + "s=" + UserAccountManager.instance.getUserId();
        int size = DensityUtil.dpToPx(120);
        QRCardType qrCardType = QRCardType.NORMAL;
        // The load starts as soon as the object is constructed, before any view exists. The
        // callback receives this fragment, so qrBitmap may already be set when onViewCreated runs.
        BackgroundExecutor.execute(new QRCodeLoadTask(url, size, new QRCodeLoadCallback(this)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the layout is inflated with a null parent, the layout_* attributes on its root
        // are not applied.
        contentView = inflater.inflate(R.layout.qr_image, null);
        cardView = View.inflate(BloodEyeApplication.instance.getApplicationContext(), R.layout.qr_mypage_user_card, null);
        // onViewCreated dereferences accountInfo without a null check, so a current account must
        // exist by this point.
        accountInfo = UserAccountManager.instance.getCurrentAccount();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup goes through contentView rather than the view argument. Both refer to the
        // same view, because onCreateView returns contentView.
        cardContainer = contentView.findViewById(R.id.qr_usercard_img);

        int cardWidthDp = 315;
        // The card has a fixed width of 315 dp and takes its height from its content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtil.dpToPx(cardWidthDp),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cardView.setLayoutParams(lp);
        cardContainer.addView(cardView);

        avatarView = cardView.findViewById(R.id.user_face);
        nameView = cardView.findViewById(R.id.user_name);
        genderView = cardView.findViewById(R.id.gender_and_old);
        ImageView levelView = cardView.findViewById(R.id.user_level);
        idView = cardView.findViewById(R.id.user_id);
        locationView = cardView.findViewById(R.id.user_location);
        followingView = cardView.findViewById(R.id.user_following);
        followersView = cardView.findViewById(R.id.user_followers);
        qrImageView = cardView.findViewById(R.id.user_qr_img);
        loadingView = cardView.findViewById(R.id.qr_loading);

        //初始化
        avatarView.setImageResource(R.drawable.recommend_card_default_avatar);
        nameView.setText(accountInfo.nickname);

        // gender and age
        int genderWidthDp = 43;
        int genderHeightDp = 16;
        // Any layout params from inflation are reused but forced to 43 by 16 dp. The badge
        // geometry below is computed from these sizes.
        ViewGroup.LayoutParams lp1 = genderView.getLayoutParams();
        if (lp1 == null) {
            lp1 = new ViewGroup.LayoutParams(DensityUtil.dpToPx(genderWidthDp), DensityUtil.dpToPx(genderHeightDp));
        }
        lp1.width = DensityUtil.dpToPx(genderWidthDp);
        lp1.height = DensityUtil.dpToPx(genderHeightDp);
        genderView.setLayoutParams(lp1);

        final String sex = accountInfo.sex;
        final String age = accountInfo.age;
        // This badge view is never attached to a window. It is measured and laid out by hand, and
        // only its drawing cache is displayed.
        View view1 = View.inflate(BloodEyeApplication.instance.getApplicationContext(), R.layout.gender_and_old_view, null);
        ImageView genderIv = (ImageView) view1.findViewById(R.id.gender_image);
        TextView ageTv = (TextView) view1.findViewById(R.id.old_tv);
        View genderBg = view1.findViewById(R.id.gender_bg);

        // A sex of "0" gets the female background, "1" the male one, and any other non-null value
        // the default. A null sex leaves the background from the layout.
        if (genderBg != null && sex != null) {
            switch (sex) {
                case "0":
                    genderBg.setBackgroundResource(com.app.livesdk.R.drawable.gender_female_bg);
                    break;
                case "1":
                    genderBg.setBackgroundResource(com.app.livesdk.R.drawable.gender_male_bg);
                    break;
                default:
                    genderBg.setBackgroundResource(com.app.livesdk.R.drawable.gender_default_bg);
            }
        }

        // res stays at -1 for any sex other than "1" or "0", null included. That value selects the
        // age-only layout.
        int res = -1;
        if ("1".equals(sex)) {
            res = com.app.livecommon.R.drawable.male;
        } else if ("0".equals(sex)) {
            res = com.app.livecommon.R.drawable.female;
        }

        if (res == -1) {   // unknown gender: age only, on half the width.
            int _singleOrDouble = lp1.width / 2;
            view1.measure(_singleOrDouble, lp1.height);
            view1.layout(0, 0, _singleOrDouble, lp1.height);

            // Example at 86 by 32 px: the icon size is 6*32/7 = 27, padding is (43-27)/2 = 8, and
            // padding1 is (32-27)/2 = 2. The age text then fills x 8..35, y 2..29, centred in the
            // left half.
            int __iconSize = 6 * lp1.height / 7;
            int _padding = (lp1.width / 2 - __iconSize) / 2;
            int _padding1 = (lp1.height - __iconSize) / 2;
            int _padding2 = lp1.width / 2 - _padding;
            int _padding3 = _padding1 + __iconSize;

            genderIv.setVisibility(View.GONE);
            ageTv.measure(_padding2 - _padding, _padding3 - _padding1);
            ageTv.layout(_padding, _padding1, _padding2, _padding3);


            // setTextSize(float) takes sp, so the text size is 4/5 of the icon size in px,
            // converted to sp. At 27 px the icon gives 21 px.
            ageTv.setTextSize(DensityUtil.pxToSp(AppContext.application, 4 * __iconSize / 5));

            ageTv.setText(age);

        } else {
            view1.measure(lp1.width, lp1.height);
            view1.layout(0, 0, lp1.width, lp1.height);

            // Example at 86 by 32 px: the icon occupies x 8..35 and y 2..29. The age uses padding4
            // = 43+8 = 51 and padding5 = 86-8 = 78, so each half holds a centred 27 px box.
            int iconSize = 6 * lp1.height / 7;
            int padding = (lp1.width / 2 - iconSize) / 2;
            int padding1 = (lp1.height - iconSize) / 2;
            int padding2 = padding + iconSize;
            int padding3 = padding1 + iconSize;

            int padding4 = lp1.width / 2 + padding;
            int padding5 = lp1.width - padding;

            genderIv.measure(padding2 - padding, padding3 - padding1);
            genderIv.layout(padding, padding1, padding2, padding3);

            ageTv.measure(padding5 - padding4, padding3 - padding1);
            ageTv.layout(padding4, padding1, padding5, padding3);

            genderIv.setImageResource(res);


            ageTv.setTextSize(DensityUtil.pxToSp(AppContext.application, 4 * iconSize / 5));

            ageTv.setText(age);
        }
        // The cache reflects only the manual measure and layout above, because view1 never gets a
        // layout pass of its own.
        view1.buildDrawingCache();
        genderView.setImageBitmap(view1.getDrawingCache());

        CommonHelper.appendAndSetText(CommonHelper.builderOfString("ID: "), accountInfo.shortId, idView);

        // If showDistance is false, or both parts are empty, the location shows the unknown label.
        // If only the country is empty, it shows the city. Otherwise it shows "city,country", even
        // when the city is empty. country and city must be non-null, since isEmpty is called on
        // them.
        if (!accountInfo.showDistance) { // hide the location.
            locationView.setText(R.string.nearby_header_location_unknown);
        } else if (accountInfo.country.isEmpty() && accountInfo.city.isEmpty()) {
            locationView.setText(R.string.nearby_header_location_unknown);
        } else if (accountInfo.country.isEmpty() && !accountInfo.city.isEmpty()) {
            locationView.setText(accountInfo.city);
        } else {
            CommonHelper.appendAndSetText(new StringBuilder().append(accountInfo.city).append(","), accountInfo.country, locationView);
        }

        followingView.setText(UserUtils.formatCount(accountInfo.followingCount));
        followersView.setText(UserUtils.formatCount(accountInfo.followerCount));

        avatarView.displayImage(accountInfo.face, R.drawable.recommend_card_default_avatar, null);
        // This check applies a QR bitmap delivered before the views existed and hides the spinner.
        // When qrBitmap is still null, nothing changes here.
        if (qrBitmap != null && loadingView.getVisibility() == View.VISIBLE) {
            qrImageView.setImageBitmap(qrBitmap);
            loadingView.setVisibility(View.GONE);
        }
    }
}
