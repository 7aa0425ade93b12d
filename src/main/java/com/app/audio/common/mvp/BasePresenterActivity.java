/*
 * Ties an optional presenter to an activity. It is attached in attachBaseContext, which runs after
 * construction but before onCreate, so it must be assigned during construction. On destroy it is
 * detached and then cleared.
 */
package com.app.audio.common.mvp;

import android.content.Context;

import com.app.live.activity.BaseActivity;

import presenter.Presenter;
import presenter.PresenterView;

public class BasePresenterActivity<T extends Presenter> extends BaseActivity implements PresenterView {

    public T presenter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (presenter != null) {
            presenter.clear();
        }
    }

}
