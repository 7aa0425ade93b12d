/*
 * Base DialogFragment that lays its root view out in the locale's direction, and guards show and
 * dismiss against fragment state that has already been saved. hasSaveInstanceState becomes true in
 * onSaveInstanceState and false again in onResume; dismiss reads it to choose between a normal
 * dismiss and a state-loss dismiss. show does nothing when the manager is null, destroyed or has
 * saved its state, and the caller is not told. The showLoading variants share one LoadingView,
 * created lazily from the host activity. hideSoftInput closes the keyboard for the activity's
 * focused view.
 */
package com.app.view;

import android.app.Activity;
import android.app.Service;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.livesdk.R;
import com.ralviria.recordlib.service.util.LogHelper;

import app.user.login.widget.LoadingView;

public class RTLDialogFragment extends DialogFragment {
    private static final String TAG = "RTLDialogFragment";

    /**
     * True between onSaveInstanceState and the next onResume, while committing fragment
     * transactions is not allowed.
     */
    public boolean hasSaveInstanceState = false;
    // loading框
    public LoadingView mLoadingManager;

    /**
     * 设置fragment布局方向
     */
    private void setLayoutDirection(View view) {
        if (view == null) {
            return;
        }

        // Children that inherit their direction follow this, so right-to-left locales mirror the
        // dialog's layout.
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }

    public final void hideLoading() {
        if (null != mLoadingManager) {
            mLoadingManager.hide();
        }
    }

    /**
     * Returns false when there is no activity, no focused view or no input manager; otherwise it
     * returns the result of hideSoftInputFromWindow.
     */
    public final boolean hideSoftInput() {
        if (getActivity() == null) {
            return false;
        }

        View view = getActivity().getCurrentFocus();
        if (view == null) {
            return false;
        }

        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
            Service.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return false;
        }

        return inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        LogHelper.d(TAG,"dismiss = " + getClass().getSimpleName() + "_" + hashCode());

        // A fragment without a manager is not shown, so there is nothing to dismiss.
        if(getFragmentManager() == null) return;

        // A plain dismiss after state is saved would commit a transaction too late and throw
        // IllegalStateException; the state-loss variant avoids that.
        if (hasSaveInstanceState) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        LogHelper.d(TAG,"dismissAllowingStateLoss = " + getClass().getSimpleName() + "_" + hashCode());

        // Without this guard the framework dismiss would run with no manager; callers see a silent
        // no-op instead.
        if(getFragmentManager() == null) return;

        super.dismissAllowingStateLoss();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once resumed, transactions can be committed normally again.
        hasSaveInstanceState = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        hasSaveInstanceState = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayoutDirection(view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        LogHelper.d(TAG,"show = " + getClass().getSimpleName() + "_" + hashCode());
        // Skipped silently rather than letting the framework throw when state is already saved.
        if(manager != null && !manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    /**
     * 显示等待框
     */
    public final void showLoading() {
        if (null == mLoadingManager) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                mLoadingManager = new LoadingView(activity);
            }
        }

        // An overlay that is already visible is left unchanged, and its text is not updated.
        if (null != mLoadingManager && !mLoadingManager.visible) {
            mLoadingManager.showStatusRes(1,
                    R.string.photostrim_tag_str_loading);
        }
    }

    public final void showLoading(int strResId) {
        if (null == mLoadingManager) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                mLoadingManager = new LoadingView(activity);
            }
        }
        if (null != mLoadingManager && !mLoadingManager.visible) {
            mLoadingManager.showStatusRes(1, strResId);

        }
    }

    public final void showLoading(String text) {
        if (null == mLoadingManager) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                mLoadingManager = new LoadingView(activity);
            }
        }

        if (null != mLoadingManager) {
           // Unlike the resource variants, this one updates the title of an overlay that is
           // already visible instead of ignoring the call.
           if(mLoadingManager.visible) {
               if(mLoadingManager.titleText != null){
                   mLoadingManager.titleText.setText(text);
               }
           }else {
               mLoadingManager.showStatus(1, text);
           }
        }


    }
}
