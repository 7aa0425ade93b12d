/*
 * Full-screen pager for a list of image URLs, opened through launch with the list and a starting
 * page. onCreate reads both extras, builds a ShowImageAdapter over the URLs and moves the pager to
 * the starting page. Page changes go to ShowImagePageListener, and a ShowImageRunnable is posted
 * to the pager. When the start page is the first, its image is loaded right here: a progress bar
 * shows during the load, and the default icon is used for an empty URL.
 */
package com.app.moments.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;
import com.app.moments.adapter.ShowImageAdapter;

import app.live.moments.listener.ShowImageLoadListener;
import app.live.moments.listener.ShowImagePageListener;
import app.live.moments.listener.ShowImageRunnable;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends BaseActivity {
  public TextView hintText = null;
  public ViewPager viewPager = null;
  public ProgressBar loadingBar = null;
  public ShowImageAdapter imageAdapter = null;
  public List<String> imageUrls = null;
  public int position;

  public static void launch(Context context, ArrayList<String> imageUrls, int defaultPagePos) {
    // A null context or a null URL list starts nothing.
    if (context == null || imageUrls == null) {
      return;
    }
    Intent intent = new Intent(context, ShowImageActivity.class);
    intent.putStringArrayListExtra("key_image_urls", imageUrls);
    intent.putExtra("key_position", defaultPagePos);
    context.startActivity(intent);
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_image);
    Intent intent = getIntent();
    this.imageUrls = intent.getStringArrayListExtra("key_image_urls");
    // Without the extra, the pager opens on the first image.
    this.position = intent.getIntExtra("key_position", 0);
    this.readPageFrom();
    this.findViewById(R.id.imge_back).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        finish();
      }
    });
    this.viewPager = (ViewPager) this.findViewById(R.id.viewpager_img_detail);
    this.loadingBar = (ProgressBar) this.findViewById(R.id.bar_load_image);
    this.hintText = (TextView) this.findViewById(R.id.tv_hint);
    
    this.imageAdapter = new ShowImageAdapter(this, this.imageUrls);
    this.viewPager.setAdapter(this.imageAdapter);
    
    this.viewPager.addOnPageChangeListener(new ShowImagePageListener(this));
    this.viewPager.setCurrentItem(this.position);
    
    // Only a start page of 0 loads its image here, through ShowImageLoadListener, which is given
    // this activity.
    if (this.position == 0) {
      if (!TextUtils.isEmpty(this.imageUrls.get(0))) {
        this.loadingBar.setVisibility(View.VISIBLE);
        this.imageAdapter.views.get(0).loadImage(
          this.imageUrls.get(0), 0, new ShowImageLoadListener(this)
        );
      } else {
        this.imageAdapter.views.get(0).setImageResource(R.drawable.default_icon);
      }
    }
    
    this.viewPager.post(new ShowImageRunnable(this));
    
    // The counter shows only when the list does not hold exactly one URL. Example: position 2 of 5
    // URLs shows "3 / 5".
    if (this.imageUrls.size() != 1) {
      this.hintText.setVisibility(View.VISIBLE);
      String hintString = String.valueOf(this.position + 1) + " / " + this.imageUrls.size();
      this.hintText.setText(hintString);
    }
  }

  /**
   * These lifecycle overrides only pass through to the superclass.
   */
  public void onStart() {
    super.onStart();
  }
  
  public void onRestart() {
    super.onRestart();
  }
  
  public void onResume() {
    super.onResume();
  }
  
  public void onPause() {
    super.onPause();
  }
  
  public void onStop() {
    super.onStop();
  }
  
  public void onDestroy() {
    super.onDestroy();
  }
}
