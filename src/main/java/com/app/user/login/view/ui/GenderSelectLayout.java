/*
 * A two-label gender picker with an icon. It stores each label's selection as a STATUS in that
 * label's view tag and repaints the icon and labels for the selected gender in a WHITE or GRAY
 * palette. A label click either selects that gender or, if the label is already checked, falls
 * back to SECRET. Both paths go through setGender, which sets the drawables and tags and then
 * notifies the listener. getGender reads only the tags, so the tags are the selection state and
 * the drawables just mirror them.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.livesdk.R;

/**
 * @Description 性别选择器
 */
public class GenderSelectLayout extends LinearLayout {

    public ImageView genderIcon;
    /**
     * The tag of each label holds a STATUS. getGender reads these tags back, so any code that
     * recolors a label must keep its tag in step.
     */
    public TextView maleText, femaleText;
    public OnGenderClickListener genderListener;
    /**
     * This palette decides how setGender paints the unselected label and the icon. The default
     * GRAY matches the drawables the constructor applies.
     */
    public STYLE style = STYLE.GRAY;

    public interface OnGenderClickListener {
        void onGenderChanged();
    }

    /**
     * Repaints the icon and both labels in their unselected look for the new palette but leaves
     * the tags alone. To show an existing selection in the new style, call setGender after this.
     */
    public void setStyle(STYLE style) {
        this.style = style;
        if (style == STYLE.WHITE) {
            genderIcon.setImageResource(R.drawable.sign_gender_secret_white);
            femaleText.setBackgroundResource(R.drawable.bg_txt_gender_normal_white);
            femaleText.setTextColor(getResources().getColor(R.color.white));
            maleText.setBackgroundResource(R.drawable.bg_txt_gender_normal_white);
            maleText.setTextColor(getResources().getColor(R.color.white));
        } else if (style == STYLE.GRAY) {
            genderIcon.setImageResource(R.drawable.sign_gender_secret);
            femaleText.setBackgroundResource(R.drawable.bg_txt_gender_normal);
            femaleText.setTextColor(getResources().getColor(R.color.B3B4B3));
            maleText.setBackgroundResource(R.drawable.bg_txt_gender_normal);
            maleText.setTextColor(getResources().getColor(R.color.B3B4B3));
        }
    }

    public enum STATUS {
        CHECKED, UNCHECKED,
    }

    public enum GENDER {
        MALE, FEMALE, SECRET
    }

    public enum STYLE {
        WHITE, GRAY
    }


    public void setOnGenderClickListener(OnGenderClickListener listener) {
        genderListener = listener;
    }

    /**
     * Female is checked first, so if both tags were CHECKED the result would be FEMALE. setGender
     * never leaves both checked. With both tags UNCHECKED, or with a tag that is not a STATUS, the
     * result is SECRET.
     */
    public GENDER getGender() {
        if (femaleText.getTag() != null && femaleText.getTag() instanceof STATUS) {
            //选中状态
            if (femaleText.getTag() == STATUS.CHECKED) {
                return GENDER.FEMALE;
            }
        }
        if (maleText.getTag() != null && maleText.getTag() instanceof STATUS) {
            //选中状态
            if (maleText.getTag() == STATUS.CHECKED) {
                return GENDER.MALE;
            }
        }
        return GENDER.SECRET;
    }

    /**
     * Paints the chosen label with the checked drawable and color and tags it CHECKED. It repaints
     * the other label in the current style's unselected look and tags it UNCHECKED. SECRET
     * unchecks and repaints both labels.
     */
    public void setGender(GENDER gender) {
        if (gender == GENDER.MALE) {
            maleText.setBackgroundResource(R.drawable.bg_txt_gender_checked);
            maleText.setTextColor(getResources().getColor(R.color.ff42ff));
            maleText.setTag(STATUS.CHECKED);

            if (style == STYLE.WHITE) {
                genderIcon.setImageResource(R.drawable.sign_gender_male_white);
                femaleText.setBackgroundResource(R.drawable.bg_txt_gender_normal_white);
                femaleText.setTextColor(getResources().getColor(R.color.white));
            } else if (style == STYLE.GRAY) {
                genderIcon.setImageResource(R.drawable.sign_gender_male);
                femaleText.setBackgroundResource(R.drawable.bg_txt_gender_normal);
                femaleText.setTextColor(getResources().getColor(R.color.B3B4B3));
            }

            femaleText.setTag(STATUS.UNCHECKED);
        } else if (gender == GENDER.FEMALE) {
            femaleText.setBackgroundResource(R.drawable.bg_txt_gender_checked);
            femaleText.setTextColor(getResources().getColor(R.color.ff42ff));
            femaleText.setTag(STATUS.CHECKED);

            if (style == STYLE.WHITE) {
                genderIcon.setImageResource(R.drawable.sign_gender_female_white);
                maleText.setBackgroundResource(R.drawable.bg_txt_gender_normal_white);
                maleText.setTextColor(getResources().getColor(R.color.white));
            } else if (style == STYLE.GRAY) {
                genderIcon.setImageResource(R.drawable.sign_gender_female);
                maleText.setBackgroundResource(R.drawable.bg_txt_gender_normal);
                maleText.setTextColor(getResources().getColor(R.color.B3B4B3));
            }
            maleText.setTag(STATUS.UNCHECKED);
        } else if (gender == GENDER.SECRET) {
            if (style == STYLE.WHITE) {
                genderIcon.setImageResource(R.drawable.sign_gender_secret_white);
                maleText.setBackgroundResource(R.drawable.bg_txt_gender_normal_white);
                maleText.setTextColor(getResources().getColor(R.color.white));
                femaleText.setBackgroundResource(R.drawable.bg_txt_gender_normal_white);
                femaleText.setTextColor(getResources().getColor(R.color.white));
            } else if (style == STYLE.GRAY) {
                genderIcon.setImageResource(R.drawable.sign_gender_secret);
                maleText.setBackgroundResource(R.drawable.bg_txt_gender_normal);
                maleText.setTextColor(getResources().getColor(R.color.B3B4B3));
                femaleText.setBackgroundResource(R.drawable.bg_txt_gender_normal);
                femaleText.setTextColor(getResources().getColor(R.color.B3B4B3));
            }
            maleText.setTag(STATUS.UNCHECKED);
            femaleText.setTag(STATUS.UNCHECKED);
        }

        // The listener fires on every call, even when the gender is unchanged or is null (a null
        // gender matches no branch and repaints nothing).
        if (genderListener != null) {
            genderListener.onGenderChanged();
        }
    }

    public GenderSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout's root params, so width MATCH_PARENT and
        // height WRAP_CONTENT are set by hand before addView.
        View view = inflater.inflate(R.layout.layout_select_gender, null);
        genderIcon = view.findViewById(R.id.img_gender);
        genderIcon.setImageResource(R.drawable.sign_gender_secret);

        femaleText = view.findViewById(R.id.txt_female);
        femaleText.setBackgroundResource(R.drawable.bg_txt_gender_normal);
        femaleText.setTextColor(getResources().getColor(R.color.B3B4B3));
        // Both labels start UNCHECKED, so getGender returns SECRET until the user or setGender
        // picks a gender.
        femaleText.setTag(STATUS.UNCHECKED);

        maleText = view.findViewById(R.id.txt_male);
        maleText.setBackgroundResource(R.drawable.bg_txt_gender_normal);
        maleText.setTextColor(getResources().getColor(R.color.B3B4B3));
        maleText.setTag(STATUS.UNCHECKED);

        //添加到目标控件中
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);

        // Tapping acts as a toggle. If female is already checked, a tap clears to SECRET.
        // Otherwise it selects female and setGender unchecks male. For example, with male checked,
        // a female tap gives FEMALE.
        femaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (femaleText.getTag() != null && femaleText.getTag() instanceof STATUS) {
                    //选中状态
                    if (femaleText.getTag() == STATUS.CHECKED) {
                        setGender(GENDER.SECRET);
                        return;
                    }
                }
                setGender(GENDER.FEMALE);
            }
        });

        // This mirrors the female handler: tapping a checked male label clears to SECRET, and any
        // other tap selects MALE.
        maleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maleText.getTag() != null && maleText.getTag() instanceof STATUS) {
                    //选中状态
                    if (maleText.getTag() == STATUS.CHECKED) {
                        setGender(GENDER.SECRET);
                        return;
                    }
                }
                setGender(GENDER.MALE);
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
