/*
 * Supplies a home-tab fragment that inflates the fra_audio_list layout once and caches it in
 * rootView. It keeps a process-wide count of instances that have been created but not yet
 * destroyed. Its reporting, reload and data-loading hooks are empty, and its lifecycle overrides
 * only forward to the base class.
 */
package com.app.audio.joined;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.audio.NewHomeTabBaseFragment;
import com.app.homepage.R;
import stream.report.CardExposureReporter;

public class JoinedFragment extends NewHomeTabBaseFragment {


    /**
     * Static and shared by all instances: onCreate adds one and onDestroy subtracts one, so two
     * live fragments give 2.
     */
    public static int instanceCount = 0;


    /**
     * Holds the activity passed to onAttach.
     */
    public Activity activity5;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity5 = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
    }


    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The view is inflated once per fragment and cached in rootView; later calls return that
        // same view instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_audio_list, container, false);
        }

        return rootView;
    }

    @Override
    public void onReportData(CardExposureReporter reporter2) {

    }

    @Override
    public void reloadContent() {

    }

    @Override
    public void loadData(boolean first) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        instanceCount--;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
