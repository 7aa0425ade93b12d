/*
 * Hosts the audio match screen. It reads match_count_key from the launching intent, passes it to a
 * new MatchCallFragment through its arguments, and adds that fragment into match_container. Back
 * presses do nothing while the fragment shows MATCHSUCCESS. Otherwise the fragment's selected tags
 * are submitted and its presenter released before the activity closes.
 */
package com.app.audio.match;

import android.content.Intent;
import android.os.Bundle;

import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;

public class MatchCallActivity extends BaseActivity {
    public int matchCount = 0;
    public MatchCallFragment matchCallFragment;

    @Override
    public void onBackPressed() {
        // 匹配成功状态下不可返回
        boolean flag = (this.matchCallFragment != null && this.matchCallFragment.currentUIStyle == MatchUIStyle.MATCHSUCCESS);
        if (flag) return;
        // Reached only outside the success state. This relies on matchCallFragment having been set
        // in onCreate.
        this.matchCallFragment.submitSelectedTags();
        this.matchCallFragment.presenter.release();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.matchCount = intent.getIntExtra("match_count_key", 0);

        setContentView(R.layout.activity_audio_match);
        matchCallFragment = new MatchCallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("match_count_key", this.matchCount);
        matchCallFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.match_container, matchCallFragment).commit();

    }

}
