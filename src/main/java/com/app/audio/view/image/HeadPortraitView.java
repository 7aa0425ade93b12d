/*
 * Shows a circular avatar with an optional decorative frame around it and a small badge image, all
 * sized from XML attributes. The constructor reads the attributes and inflates the three child
 * images into this layout. onFinishInflate then finds the children and runs updateHeadImage,
 * updateFrame and updateBadge to apply the stored values. The setters change one field and the
 * matching child's layout params, so they rely on the children having been found first. The frame
 * is imageSize times frameRatio wide, and when frameShowType is 0 the whole view is measured as a
 * square of that width.
 */
package com.app.audio.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.livecommon.R;
import com.app.view.ServerFrescoImage;
import com.facebook.drawee.generic.RoundingParams;

import app.core.base.util.DensityUtil;

public class HeadPortraitView extends ConstraintLayout {
   public ServerFrescoImage badgeImage;
   public int badgeMarginBottom;
   public int badgeMarginEnd;
   public int badgeResId;
   public int badgeSize;
   @ColorInt
   public int borderColor;
   public int borderSize;
   public int defaultBadgeMargin;
   public int defaultBadgeSize;
   public int defaultImageSize;
   public ServerFrescoImage headFrameImage;
   public ServerFrescoImage headImage;
   public int imageResId;
   public int imageSize;
   /**
    * Frame width divided by imageSize; it defaults to 1.3, so a 100px image gets a 130px-wide
    * frame.
    */
   public float frameRatio;
   public int frameResId;
   public boolean isShowBadge;
   /**
    * 0 measures the view as a square of the frame width, 2 keeps the frame hidden whatever
    * resource or URL is given, and any other value uses the parent's measure specs and shows the
    * frame when one is set.
    */
   public int frameShowType;
   public boolean isSquareMeasure;

   public HeadPortraitView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public HeadPortraitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.defaultImageSize = DensityUtil.dpToPx(context, 56.0F);
      this.defaultBadgeSize = DensityUtil.dpToPx(context, 16.0F);
      this.defaultBadgeMargin = DensityUtil.dpToPx(context, 5.0F);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeadPortraitView, defStyleAttr, 0);
      this.imageSize = array.getDimensionPixelSize(R.styleable.HeadPortraitView_hpv_imageSize, this.defaultImageSize);
      this.imageResId = array.getResourceId(R.styleable.HeadPortraitView_hpv_imageSrc, R.drawable.default_icon);
      // the round size attribute is read but not applied
      array.getDimensionPixelSize(R.styleable.HeadPortraitView_hpv_imageRoundSize, -1);
      // -1 marks no border, because updateHeadImage only draws a border when this is above zero.
      this.borderSize = array.getDimensionPixelSize(R.styleable.HeadPortraitView_hpv_imageBorderSize, -1);
      this.borderColor = array.getColor(R.styleable.HeadPortraitView_hpv_imageBorderColor, -1);
      this.frameRatio = array.getFloat(R.styleable.HeadPortraitView_hpv_frameRatio, 1.3F);
      // -1 marks no frame, because updateFrame only decodes frameResId when it is greater than
      // zero.
      this.frameResId = array.getResourceId(R.styleable.HeadPortraitView_hpv_frameSrc, -1);
      this.frameShowType = array.getInteger(R.styleable.HeadPortraitView_hpv_frameShowType, 0);
      this.isSquareMeasure = this.frameShowType == 0;
      this.badgeResId = array.getResourceId(R.styleable.HeadPortraitView_hpv_badgeSrc, R.drawable.default_icon);
      this.badgeSize = array.getDimensionPixelSize(R.styleable.HeadPortraitView_hpv_badgeSize, this.defaultBadgeSize);
      this.isShowBadge = array.getBoolean(R.styleable.HeadPortraitView_hpv_isShowBadge, true);
      this.badgeMarginEnd = array.getDimensionPixelSize(R.styleable.HeadPortraitView_hpv_badgeMarginEnd, this.defaultBadgeMargin);
      this.badgeMarginBottom = array.getDimensionPixelSize(R.styleable.HeadPortraitView_hpv_badgeMarginBottom, this.defaultBadgeMargin);
      array.recycle();
      // Inflating with attachToRoot true adds the layout's children directly to this view; their
      // fields stay null until onFinishInflate looks them up.
      LayoutInflater.from(context).inflate(R.layout.layout_head_portrait_view, this, true);
   }

   public final void updateBadge() {
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.badgeImage.getLayoutParams();
      layoutParams.width = this.badgeSize;
      layoutParams.height = this.badgeSize;
      // setMargins writes the right and bottom margins, and setMarginEnd also records the end
      // margin so the badge keeps its offset from the end edge in right-to-left layouts.
      layoutParams.setMargins(0, 0, this.badgeMarginEnd, this.badgeMarginBottom);
      layoutParams.setMarginEnd(this.badgeMarginEnd);
      this.badgeImage.setLayoutParams(layoutParams);
      // Each call decodes the resource into a full bitmap; badgeResId falls back to default_icon
      // when the attribute is absent.
      Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), this.badgeResId);
      this.badgeImage.setImageBitmap(bitmap);
      int visibility;
      if (this.isShowBadge) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      this.badgeImage.setVisibility(visibility);
   }

   public final void updateFrame() {
      ViewGroup.LayoutParams layoutParams = this.headFrameImage.getLayoutParams();
      // Example: imageSize 100px with frameRatio 1.3 gives width 130 and height (int)(130 * 1.3) =
      // 169; the height factor is fixed at 1.3 and does not follow frameRatio.
      int frameWidth = (int)((float)this.imageSize * this.frameRatio);
      layoutParams.width = frameWidth;
      layoutParams.height = (int)((float)frameWidth * 1.3F);
      this.headFrameImage.setLayoutParams(layoutParams);
      // Type 2 hides the frame even when frameResId is set; otherwise the frame shows only with a
      // positive resource id.
      if (this.frameShowType == 2) {
         this.headFrameImage.setVisibility(View.GONE);
      } else if (this.frameResId > 0) {
         Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), this.frameResId);
         this.headFrameImage.setImageBitmap(bitmap);
         this.headFrameImage.setVisibility(View.VISIBLE);
      } else {
         this.headFrameImage.setVisibility(View.GONE);
      }

   }

   public final void updateHeadImage() {
      ViewGroup.LayoutParams layoutParams = this.headImage.getLayoutParams();
      layoutParams.width = this.imageSize;
      layoutParams.height = this.imageSize;
      this.headImage.setLayoutParams(layoutParams);
      // The avatar is always clipped to a circle; a border is added on top only when borderSize is
      // positive, drawn in borderColor.
      RoundingParams roundingParams = RoundingParams.asCircle();
      if (this.borderSize > 0) {
         roundingParams.setBorder(this.borderColor, (float)this.borderSize);
      }

      this.headImage.getHierarchy().setRoundingParams(roundingParams);
      Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), this.imageResId);
      this.headImage.setImageBitmap(bitmap);
   }

   /**
    * Half of the extra width the frame adds around the image, which is how far the image sits
    * inside the frame on each side. Example: imageSize 100 and frameRatio 1.3 give (130 - 100) / 2
    * = 15.
    */
   public int getHeadImageOffset() {
      float extraSize = (float)this.imageSize * this.frameRatio - (float)this.imageSize;
      return (int)(extraSize / 2.0F);
   }

   /**
    * The child fields are null until this runs, so the update methods and the setters that lack
    * null checks would throw if called earlier.
    */
   @Override
   public void onFinishInflate() {
      super.onFinishInflate();
      this.headImage = (ServerFrescoImage)this.findViewById(R.id.hpv_image);
      this.headFrameImage = (ServerFrescoImage)this.findViewById(R.id.hpv_headFrame);
      this.badgeImage = (ServerFrescoImage)this.findViewById(R.id.hpv_badge);
      this.updateHeadImage();
      this.updateFrame();
      this.updateBadge();
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int size;
      // With frameShowType 0, both dimensions are forced to exactly imageSize * frameRatio (for
      // example 130px for a 100px image), ignoring the parent's specs; otherwise the parent's
      // specs pass through unchanged and size is not used.
      if (this.isSquareMeasure) {
         size = (int)((float)this.imageSize * this.frameRatio);
      } else {
         size = 0;
      }

      int widthSpec;
      if (this.isSquareMeasure) {
         widthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
      } else {
         widthSpec = widthMeasureSpec;
      }

      int heightSpec;
      if (this.isSquareMeasure) {
         heightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
      } else {
         heightSpec = heightMeasureSpec;
      }

      super.onMeasure(widthSpec, heightSpec);
   }

   /**
    * Changes visibility only; isShowBadge keeps its attribute value, so setBadgeUrl still follows
    * that value.
    */
   public void setBadgeShow(boolean show) {
      int visibility;
      if (show) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      this.badgeImage.setVisibility(visibility);
   }

   /**
    * Only the size changes; the margins set by updateBadge stay as they are.
    */
   public void setBadgeSize(int size) {
      this.badgeSize = size;
      ViewGroup.LayoutParams layoutParams = this.badgeImage.getLayoutParams();
      layoutParams.width = size;
      layoutParams.height = size;
      this.badgeImage.setLayoutParams(layoutParams);
   }

   public void setBadgeUrl(String url) {
      // Does nothing when the badge was disabled by attribute or the children have not been found
      // yet; an empty or null URL hides the badge instead of loading one.
      if (this.isShowBadge) {
         if (this.badgeImage != null) {
            if (!TextUtils.isEmpty(url)) {
               this.badgeImage.loadImage(url, -1, null);
               this.badgeImage.setVisibility(View.VISIBLE);
            } else {
               this.badgeImage.setVisibility(View.GONE);
            }

         }
      }
   }

   public void setBadgeVisible(int visibility) {
      this.badgeImage.setVisibility(visibility);
   }

   public void setFrameUrl(String url) {
      if (this.frameShowType != 2) {
         if (this.headFrameImage != null) {
            if (TextUtils.isEmpty(url)) {
               this.headFrameImage.setVisibility(View.GONE);
            } else {
               this.headFrameImage.setVisibility(View.VISIBLE);
               this.headFrameImage.loadImage(url, -1, null);
            }

         }
      }
   }

   /**
    * Unlike the other URL setters, this loads even when the URL is empty, and the placeholder is
    * passed straight to loadImage.
    */
   public void setHeadImageUrl(String url, int placeholder) {
      if (this.headImage != null) {
         this.headImage.loadImage(url, placeholder, null);
      }
   }

   public void setImageRoundSize(int size) {
   }

   /**
    * Resizes the head image and its frame with the same formula as updateFrame and leaves the
    * badge untouched; the new imageSize also changes the square size used by onMeasure and the
    * result of getHeadImageOffset.
    */
   public void setImageSize(int size) {
      this.imageSize = size;
      ViewGroup.LayoutParams layoutParams = this.headImage.getLayoutParams();
      layoutParams.width = size;
      layoutParams.height = size;
      this.headImage.setLayoutParams(layoutParams);
      ViewGroup.LayoutParams frameParams = this.headFrameImage.getLayoutParams();
      frameParams.width = (int)((float)size * this.frameRatio);
      frameParams.height = (int)((float)frameParams.width * 1.3F);
      this.headFrameImage.setLayoutParams(frameParams);
   }
}
