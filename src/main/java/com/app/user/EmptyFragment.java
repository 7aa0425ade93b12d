/*
 * Fragment that inflates the fra_empty layout and has no content logic of its own. It logs
 * onCreate, onDestroy and visibility hint changes along with the instance hash, so separate
 * instances can be told apart in the logs.
 */
package com.app.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.ralviria.recordlib.service.util.LogHelper;

public class EmptyFragment extends BaseFra {

    private static final String TAG = "EmptyFragment";

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogHelper.d(TAG, "onCreate, savedInstanceState = " + savedInstanceState + ", hash = " + hashCode());

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_empty, container, false);
        // The view is kept in the inherited rootView field as well as returned; it is not attached
        // to container here because attachToRoot is false.
        rootView = view;
        return view;
    }

    @Override
    public void onDestroy() {
        LogHelper.d(TAG, "onDestroy , hash = " + hashCode());
        super.onDestroy();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogHelper.d(TAG, "setUserVisibleHint, isVisibleToUser = " + isVisibleToUser + ", hash = " + hashCode());
    }

}
