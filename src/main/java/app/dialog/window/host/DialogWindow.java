/*
 * Hosts a dialog's content inside a root LMViewWindowView and shows it through a
 * DialogWindowManager, which stacks the root over a SysWindow shared by the activity. The
 * constructor looks up that SysWindow in the registry by activity status. If none is registered,
 * it creates and registers one, but only when the dialog manager is enabled and the activity
 * record is still alive. show, dismiss and update send the root view to the manager's addView,
 * removeView and updateViewLayout. Changes to showing state or insets ask the BaseDialog callback
 * to refresh.
 */
package app.dialog.window.host;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import androidx.annotation.NonNull;

import com.app.dialog.exception.ContextNotActivityException;
import com.app.dialog.exception.WindowInitializeExcetion;
import com.app.dialog.window.impl.view.LMViewWindowView;

import app.dialog.core.BaseDialog;
import app.dialog.core.DialogManager;
import app.dialog.activity.ActivityRecord;
import app.dialog.activity.ActivityWatcher;
import app.util2.AppUtils;
import app.window.base.AbstractWindow;
import app.window.base.DisplayInsets;
import app.window.base.sys.SysWindow;
import app.window.base.sys.WindowRegistry;

public class DialogWindow extends AbstractWindow {
    public final Context context;
    public View contentView;
    public LMViewWindowView rootView;
    /**
     * Backs both isShowing and setShowing, so this value is what callers see as the showing state.
     */
    public boolean focusable;
    public DisplayInsets adaptInfo;
    public final ViewManager windowManager;
    /**
     * The shared SysWindow this dialog is stacked into. It stays null when none could be found or
     * created.
     */
    public AbstractWindow parentWindow;

    public DialogWindow(Context context, int priority) throws WindowInitializeExcetion, ContextNotActivityException {
        // The registry lookup and the casts below need an Activity, so any other context is
        // rejected first.
        if (!(context instanceof Activity)) {
            throw new ContextNotActivityException();
        }

        this.adaptInfo = DisplayInsets.fromDefaults((Activity) context);
        this.context = context;
        AbstractWindow parentWindow = null;
        int status = AppUtils.getActivityStatus((Activity) context);
        WindowRegistry registry = WindowRegistry.InstanceHolder.INSTANCE;
        // Windows are keyed by activity status, so dialogs whose activity has the same status
        // share one host window.
        AbstractWindow registryWindow = registry.windows.get(status);
        if (registryWindow == null) {
            if (DialogManager.InstanceHolder.INSTANCE.enabled) {
                ActivityRecord record = ActivityWatcher.findRecord(status);
                Activity activity = null;
                // A missing or destroyed record leaves activity null, so no SysWindow is created
                // and parentWindow stays null.
                if (record != null && !record.isDestroyed()) activity = record.getActivity();
                if (activity != null) {
                    registryWindow = new SysWindow(activity);
                    ((SysWindow) registryWindow).bearer = true;
                    registry.windows.put(status, registryWindow);
                    parentWindow = registryWindow;
                }
            }
        } else {
            parentWindow = registryWindow;
        }


        this.parentWindow = parentWindow;
        // The manager throws WindowInitializeExcetion when parentWindow is still null, so a dialog
        // cannot be built without a host window.
        windowManager = new DialogWindowManager(context, parentWindow, this, priority);
    }


    @Override
    public void dismiss() {
        // Without a root view nothing was ever added, so there is nothing to remove.
        if (rootView == null) return;
        windowManager.removeView(rootView);
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public boolean isShowing() {
        return this.focusable;
    }

    @Override
    public DisplayInsets getInsets() {
        return adaptInfo;
    }

    @NonNull
    @Override
    public ViewGroup getContentView() {
        if (rootView == null) {
            ensureRootView();
        }
        return rootView;
    }

    @Override
    public void setContentView(View view) {
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        // The root is created on first use. If it already exists, its earlier content is removed,
        // so each call replaces what the root showed.
        if (rootView == null) {
            ensureRootView();
        } else {
            rootView.removeAllViews();
        }
        contentView = view;
        rootView.addView(view, params);
        // Layout is pushed again through the dialog's window only after the dialog reports itself
        // created.
        BaseDialog dialog = (BaseDialog) callback;
        if (dialog != null && dialog.created) {
            dialog.window.update();
        }
    }

    @Override
    public void setShowing(boolean showing) {
        boolean flag = false;
        // flag is true exactly when the new value differs from the stored one, so repeated calls
        // with the same value trigger no refresh.
        if (focusable == !showing) flag = true;
        this.focusable = showing;
        if (flag) {
            if (callback != null) {
                ((BaseDialog) callback).refreshWindow();
            }
        }
    }


    @Override
    public void updateInsets(DisplayInsets adaptInfo) {
        // A refresh is requested only when updateFrom returns true. The existing insets object is
        // kept and updated rather than replaced.
        boolean hasChanged = this.adaptInfo.updateFrom(adaptInfo);
        if (hasChanged) {
            if (callback != null) {
                ((BaseDialog) callback).refreshWindow();
            }
        }
    }

    @Override
    public void show() {
        if (rootView == null) {
            ensureRootView();
        }
        // The manager adds the root with this window's own layoutParams. On the first add, the
        // manager also attaches and shows the shared SysWindow.
        windowManager.addView(rootView, layoutParams);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return rootView.superDispatchGenericMotionEvent(event);
    }

    @Override
    public boolean handleKeyDown(KeyEvent event) {
        return rootView.superDispatchKeyEvent(event);
    }

    @Override
    public boolean handleKeyUp(KeyEvent event) {
        return rootView.superDispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean handleGenericMotion(MotionEvent event) {
        return rootView.superDispatchTouchEvent(event);
    }

    @Override
    public void update() {
        // Before show the root has no parent, so there is nothing to relayout yet.
        if (rootView != null && rootView.getParent() != null) {
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }


    /**
     * Creates the root only once. setWindow runs on every call, so the root is bound to this
     * window each time.
     */
    public final void ensureRootView() {
        if (rootView == null) {
            rootView = new LMViewWindowView(context);
            rootView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        rootView.setWindow(this);
    }
}
