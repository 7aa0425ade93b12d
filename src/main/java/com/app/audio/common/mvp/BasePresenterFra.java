/*
 * Ties an optional presenter to a HomeBaseFragment's lifecycle: it is attached in onAttach,
 * detached in onDetach and cleared in onDestroy, which runs before onDetach. A presenter assigned
 * after onAttach is never attached. showToast shows a plain string as a short toast.
 */
package com.app.audio.common.mvp;

import android.app.Activity;
import android.widget.Toast;

import com.app.user.fra.HomeBaseFragment;

import presenter.Presenter;
import presenter.PresenterView;
import app.toast.ToastUtils;

public class BasePresenterFra<T extends Presenter> extends HomeBaseFragment implements PresenterView {

    public T presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showTextToast(getContext(), msg, Toast.LENGTH_SHORT);
    }

}
