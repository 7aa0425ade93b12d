/*
 * A compound row, inflated from a layout, that holds a gender/age badge, a level view, a vip
 * image, a reseller image, a nameplate and a name decoration. The constructor reads XML attributes
 * for the visibility of age and level and for start margins, then sets each part's margin from
 * which parts are visible. Fluent setters fill each part and hide it when its input is empty.
 * Clicks on the level or vip image open web pages, but only when their clickable flags are set.
 */
package com.app.user.grade;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.app.audio.view.GenderAgeView;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;
import com.app.view.ServerFrescoImage;

import app.core.base.util.DensityUtil;
import core.app.user.grade.PrivilegeView;
import app.webview.links.WebPageLinks;

/**
 * 显示组合：性别年龄，等级，贵族图片，反向用户标识
 *
 */

public class LMBasicAttrsView extends LinearLayout implements View.OnClickListener, PrivilegeView {

    public GenderAgeView genderAgeView;
    public LevelView levelView;
    public ServerFrescoImage vipImage;
    public LMCommonImageView resellerImage;
    public Context context;
    public String privilegeTag;
    public int ageVisibility;
    public int levelVisibility;
    public int levelMarginStart;
    public int nobleMarginStart;
    public int resellerMarginStart;
    public boolean levelClickable = false;
    public boolean vipClickable = false;
    public int levelCode;
    public int vipType = 0;
    public ServerFrescoImage nameplateImage;
    public ServerFrescoImage decorationImage;
    public String roomId;
    public int roomSource;
    public int decorationType;
    public String extra;

    public LMBasicAttrsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LMBasicAttrsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The default margin is 10 dp in pixels and is used when the attribute is absent.
        int defaultValueInPixel = DensityUtil.dip2px(context, 10);
        LayoutInflater.from(this.context).inflate(R.layout.im_view_sex_privilege, this);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.im_style_privilege_attr, defStyleAttr, 0);
        // A default of 0 equals View.VISIBLE, so age and level show unless the XML sets another
        // value.
        ageVisibility = typedArray.getInt(R.styleable.im_style_privilege_attr_age_visibility, 0);
        levelVisibility = typedArray.getInt(R.styleable.im_style_privilege_attr_level_visibility, 0);
        levelMarginStart = typedArray.getDimensionPixelSize(
                R.styleable.im_style_privilege_attr_level_start, defaultValueInPixel);
        nobleMarginStart = typedArray.getDimensionPixelSize(
                R.styleable.im_style_privilege_attr_noble_start, defaultValueInPixel);
        resellerMarginStart = typedArray.getDimensionPixelSize(
                R.styleable.im_style_privilege_attr_reseller_start, DensityUtil.dp2px(10));
        // The TypedArray is recycled once all attributes have been read.
        typedArray.recycle();

        //初始化控件
        genderAgeView = findViewById(R.id.ll_sex_age);
        levelView = findViewById(R.id.level_view);
        vipImage = findViewById(R.id.sfi_vip_system);
        resellerImage = findViewById(R.id.reseller_identifier);
        nameplateImage = findViewById(R.id.iv_nameplate);
        decorationImage = findViewById(R.id.iv_name_decoration);

        // Any value other than VISIBLE, INVISIBLE included, maps to GONE.
        if (levelVisibility == View.VISIBLE) {
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }

        //level set margin start
        LinearLayout.LayoutParams levelLp = (LinearLayout.LayoutParams) levelView.getLayoutParams();
        // The level view gets its start margin only when the age badge is shown. Otherwise its
        // margin is 0.
        if (ageVisibility == View.VISIBLE) {
            levelLp.setMarginStart(levelMarginStart);
            genderAgeView.setVisibility(View.VISIBLE);
        } else {
            levelLp.setMarginStart(0);
            genderAgeView.setVisibility(View.GONE);
        }
        levelView.setLayoutParams(levelLp);
        //noble set margin start
        LinearLayout.LayoutParams nobleLp = (LinearLayout.LayoutParams) vipImage.getLayoutParams();
        // The noble image is indented if either level or age is shown, and is at 0 when both are
        // hidden.
        if (levelVisibility == View.VISIBLE || ageVisibility == View.VISIBLE) {
            nobleLp.setMarginStart(nobleMarginStart);
        } else {
            nobleLp.setMarginStart(0);
        }

        //reseller set margin start
        LinearLayout.LayoutParams resellerLp =
                (LinearLayout.LayoutParams) resellerImage.getLayoutParams();
        // The reseller image always gets its margin, whatever else is visible.
        resellerLp.setMarginStart(resellerMarginStart);


        //绑定点击事件
        levelView.setOnClickListener(this);
        vipImage.setOnClickListener(this);
    }

    @Override
    public PrivilegeView setVipClickable(boolean vipClickable) {
        this.vipClickable = vipClickable;
        return this;
    }

    @Override
    public PrivilegeView setVipImageUrl(String url) {
        // A null or empty url hides the vip image.
        if (!TextUtils.isEmpty(url)) {
            vipImage.setVisibility(View.VISIBLE);
            vipImage.displayImage(url, -1, null);
        } else {
            vipImage.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public PrivilegeView setLevel(int level, String url) {
        // When the XML hid the level, the level and url passed in are ignored and the view stays
        // GONE.
        if (levelVisibility == View.VISIBLE) {
            levelView.setLevel(level, url);
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public PrivilegeView setResellerImage(String url) {
        // A null or empty url hides the reseller image.
        if (TextUtils.isEmpty(url)) {
            resellerImage.setVisibility(View.GONE);
        } else {
            resellerImage.setVisibility(View.VISIBLE);
            resellerImage.loadImage(url, -1, null);
        }
        return this;
    }

    @Override
    public PrivilegeView setGenderAge(String age, String gender) {
        // Gender "1" gives the male background and icon, "0" female, and "-1" the secret style.
        // For "-1" the icon's visibility is left unchanged. Any other string keeps whatever
        // styling the badge had before.
        if (this.ageVisibility == View.VISIBLE) {
            GenderAgeView genderAgeView = this.genderAgeView;
            genderAgeView.ageText.setText(age);
            if (TextUtils.equals(gender, "1")) {
                genderAgeView.setBackgroundResource(com.app.livecommon.R.drawable.bg_sex_male);
                genderAgeView.genderImage.setVisibility(View.VISIBLE);
                genderAgeView.genderImage.setImageResource(com.app.livecommon.R.drawable.male);
            } else if (TextUtils.equals(gender, "0")) {
                genderAgeView.setBackgroundResource(com.app.livecommon.R.drawable.bg_sex_female);
                genderAgeView.genderImage.setVisibility(View.VISIBLE);
                genderAgeView.genderImage.setImageResource(com.app.livecommon.R.drawable.female);
            } else if (TextUtils.equals(gender, "-1")) {
                genderAgeView.setBackgroundResource(com.app.livecommon.R.drawable.bg_sex_secret);
                genderAgeView.genderImage.setImageResource(com.app.livecommon.R.drawable.gender_secret);
            }
            // The badge hides only for gender "-1" with an empty age. For example, gender "2" with
            // an empty age stays visible.
            if (TextUtils.equals(gender, "-1") && TextUtils.isEmpty(age)) {
                genderAgeView.setVisibility(View.GONE);
            } else {
                this.genderAgeView.setVisibility(View.VISIBLE);
            }
        } else {
            this.genderAgeView.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public PrivilegeView setPrivilege(String privilegeTag, int vipType) {
        // These values are stored only for the vip click, which passes them to the noble page.
        this.vipType = vipType;
        this.privilegeTag = privilegeTag;
        return this;
    }

    @Override
    public PrivilegeView setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public PrivilegeView bindRoom(String roomId, int source) {
        // Only stored: the room and the scene the view is shown in.
        this.roomId = roomId;
        this.roomSource = source;
        return this;
    }

    @Override
    public PrivilegeView setNameplate(String url) {
        // A null or empty url hides the nameplate.
        if (!TextUtils.isEmpty(url)) {
            nameplateImage.setVisibility(View.VISIBLE);
            nameplateImage.displayImage(url, -1, null);
        } else {
            nameplateImage.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public PrivilegeView setDecoration(String url, int type) {
        // The type is kept even when the url is empty and the image is hidden.
        this.decorationType = type;
        if (!TextUtils.isEmpty(url)) {
            decorationImage.setVisibility(View.VISIBLE);
            decorationImage.displayImage(url, -1, null);
        } else {
            decorationImage.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public PrivilegeView setExtra(String extra) {
        // Only stored.
        this.extra = extra;
        return this;
    }

    @Override
    public void onClick(View v) {
        // levelClickable and vipClickable both start false, so clicks do nothing until enabled.
        // setVipClickable enables the vip image. The level page opens with levelCode.
        if (v == levelView) {
            if (!levelClickable) {
                return;
            }
            WebPageLinks.openLevelPage(context, levelCode);
        } else if (v == vipImage) {
            if (vipImage == null || !vipClickable) {
                return;
            }
            WebPageLinks.openSubscribeNoblePage(context, privilegeTag, vipType);
        }
    }


}
