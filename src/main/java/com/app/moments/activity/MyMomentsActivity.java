/*
 * Hosts a MomentsFragment for the signed-in user's own moments, under a title bar whose back
 * button closes the page. onCreate reads the SOURCE extra, using -1 when it is missing or when
 * there is no intent, and adds the fragment to the frame container in one committed transaction.
 */
package com.app.moments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;
import com.app.moments.fragment.MomentsFragment;

import app.net.request.UserAccountManager;

public class MyMomentsActivity extends BaseActivity implements View.OnClickListener {
  public static final int DEFAULT_VALUE = 0;
  public int source;

  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.my_dynamic_back) {
      this.finish();
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_my_moments);
    
    Intent intent = getIntent();
    if (intent != null) {
      this.source = intent.getIntExtra("SOURCE", -1);
    }
    
    this.findViewById(R.id.my_dynamic_back).setOnClickListener(this);
    
    // The fragment gets the current account, the source read above, and true.
    MomentsFragment fragment = MomentsFragment.newInstance(
      UserAccountManager.instance.getCurrentAccount(), 
      this.source, 
      true
    );

    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(R.id.my_dynamic_framlyout, fragment);
    transaction.commit();
  }
}
