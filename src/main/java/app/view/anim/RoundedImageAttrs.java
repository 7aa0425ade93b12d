/*
 * Reads the XML attributes of a rounded image view from three styleable sets into public fields.
 * It then builds the shared drawing objects and an endless rotation animation. All three
 * TypedArrays are read first and recycled together afterwards; after recycling, none of them may
 * be touched again.
 */
package app.view.anim;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.app.view.R;

import app.core.base.util.DensityUtil;
import app.chance.CommonUtils;

public class RoundedImageAttrs {
    public int normalAlpha;
    public int pressAlpha;

    public float selectedAlpha;
    public float unselectedAlpha;

    public boolean contentRotate;
    public boolean useRotateAnimation;

    public boolean round;
    public boolean roundRect;

    public float roundRadius;
    public float leftTopRadius;
    public float leftBottomRadius;
    public float rightTopRadius;
    public float rightBottomRadius;

    public boolean attachedShow;
    public boolean needPressChangeAlpha;
    public boolean autoRecycle;
    public String baseUrl;
    public boolean oldCmsUrlEnabled;
    public boolean roundRectWithContentCenter;
    public boolean hexagon;

    public int borderThickness;
    public int borderOutsideColor;
    public int borderInsideColor;

    public int rotateDirectionType;
    public float rotateSweep, pivotX, pivotY;
    public int rotateDuration;

    public Context context;
    public RectF rectF;
    public Rect rect;
    public Paint paint;

    public RotateAnimation rotateAnimation;
    public int imageWidth;
    public String imageTag;

    public RoundedImageAttrs(Context context, AttributeSet attrs) {
        // The value from CommonUtils is replaced further down by the LMBaseUrl attribute.
        this.baseUrl = CommonUtils.getCloudResPath();
        this.borderThickness = 0;
        this.borderOutsideColor = 0;
        this.borderInsideColor = 0;

        // rotateAnimation
        rotateSweep = 360 * 2;
        pivotX = pivotY = 0.5f;
        rotateDuration = 1200;

        // styleable : LMCommonImageView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LMCommonImageView);
        Drawable normalSrcDrawable = typedArray.getDrawable(R.styleable.LMCommonImageView_LMNormalSrc);
        Drawable pressedSrcDrawable = typedArray.getDrawable(R.styleable.LMCommonImageView_LMPressSrc);
        // Press and normal alphas are integers with defaults of 255 and 128; the selected and
        // unselected alphas are floats with defaults of 1.0 and 0.3.
        normalAlpha = typedArray.getInteger(R.styleable.LMCommonImageView_LMNormalAlpha, 255);
        pressAlpha = typedArray.getInteger(R.styleable.LMCommonImageView_LMPressAlpha, 128);
        selectedAlpha = typedArray.getFloat(R.styleable.LMCommonImageView_LMSelectedAlpha, 1.0f);
        unselectedAlpha = typedArray.getFloat(R.styleable.LMCommonImageView_LMunSelectedAlpha, 0.3f);
        contentRotate = typedArray.getBoolean(R.styleable.LMCommonImageView_LMContentRotate, false);
        useRotateAnimation = typedArray.getBoolean(R.styleable.LMCommonImageView_LMUseRotateAnimation, false);
        round = typedArray.getBoolean(R.styleable.LMCommonImageView_LMRound, false);
        roundRect = typedArray.getBoolean(R.styleable.LMCommonImageView_LMRoundRect, false);
        needPressChangeAlpha = typedArray.getBoolean(R.styleable.LMCommonImageView_LMNeedPressChangeAlphaValue, false);
        // getDimension converts the radii to pixels as floats, and a missing attribute gives 0.
        roundRadius = typedArray.getDimension(R.styleable.LMCommonImageView_LMRoundRadius, 0);
        leftTopRadius = typedArray.getDimension(R.styleable.LMCommonImageView_LMLeftTopRadius, 0);
        leftBottomRadius = typedArray.getDimension(R.styleable.LMCommonImageView_LMLeftBottomRadius, 0);
        rightTopRadius = typedArray.getDimension(R.styleable.LMCommonImageView_LMRightTopRadius, 0);
        rightBottomRadius = typedArray.getDimension(R.styleable.LMCommonImageView_LMRightBottomRadius, 0);
        attachedShow = typedArray.getBoolean(R.styleable.LMCommonImageView_LMAttachedShow, false);
        rotateDirectionType = typedArray.getInt(R.styleable.LMCommonImageView_LMRotateDirectionType, 0);
        autoRecycle = typedArray.getBoolean(R.styleable.LMCommonImageView_LMAutoRecycle, false);
        // TypedArray.getString returns null when LMBaseUrl is absent from the XML, and that value
        // overwrites the default set above.
        baseUrl = typedArray.getString(R.styleable.LMCommonImageView_LMBaseUrl);
        imageTag = typedArray.getString(R.styleable.LMCommonImageView_LMImageTag);
        oldCmsUrlEnabled = typedArray.getBoolean(R.styleable.LMCommonImageView_LMOldCmsUrl, false);
        roundRectWithContentCenter = typedArray.getBoolean(R.styleable.LMCommonImageView_LMRoundRectWithContentCenter, false);
        hexagon = typedArray.getBoolean(R.styleable.LMCommonImageView_LMHexagon, false);

        // styleable : roundedimageview
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
        // The border thickness is rounded to whole pixels, and both border colors default to 0.
        borderThickness = styledAttrs.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
        borderOutsideColor = styledAttrs.getColor(R.styleable.roundedimageview_border_outside_color, 0);
        borderInsideColor = styledAttrs.getColor(R.styleable.roundedimageview_border_inside_color, 0);
        int contentBackgroundColor = styledAttrs.getColor(R.styleable.roundedimageview_content_background, 0);

        // styleable : EmojiTextView
        Theme theme = context.getTheme();
        // Reading through the theme, with no default style attribute or resource, lets theme-level
        // values fill in attributes missing from the XML.
        TypedArray emojiArray = theme.obtainStyledAttributes(attrs, R.styleable.EmojiTextView, 0, 0);
        // The default width is 11 dp converted by DensityUtil.
        imageWidth = emojiArray.getDimensionPixelSize(R.styleable.EmojiTextView_image_width, DensityUtil.dip2px(context, 11f));
        emojiArray.getDimensionPixelSize(R.styleable.EmojiTextView_image_height, DensityUtil.dip2px(context, 11f));

        emojiArray.recycle();
        styledAttrs.recycle();
        typedArray.recycle();

        this.context = context;
        rectF = new RectF();
        rect = new Rect();
        new Matrix();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        // RELATIVE_TO_SELF with pivots of 0.5 keeps the rotation centred, whatever size the view
        // is measured at.
        rotateAnimation = new RotateAnimation(0, rotateSweep,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);

        // The linear interpolator keeps the speed constant, and an infinite repeat in RESTART mode
        // jumps back to 0 degrees, which looks the same as 720, so the loop is seamless.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(rotateDuration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // Set Default Size
        int defaultSize = DensityUtil.dip2px(context, 11f);
        // This fallback covers an attribute explicitly set to 0, because the default above already
        // applies only when the attribute is absent.
        if (imageWidth == 0) {
            imageWidth = defaultSize;
        }
        DensityUtil.dip2px(context, 11f);

        // A nonzero roundRadius overrides every corner: with roundRadius 8 and leftTopRadius 4,
        // all four corners become 8.
        if (roundRadius != 0) {
            leftTopRadius = leftBottomRadius = rightTopRadius = rightBottomRadius = roundRadius;
        }
    }

}
