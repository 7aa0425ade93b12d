/*
 * Realises the window contract by adding an LMSysWindowView wrapper to the activity's
 * WindowManager as an application-type window. The wrapper is created lazily by ensureView and
 * holds one content view at a time. show and update derive a full-screen mode from the insets and
 * the bearer and shown flags, set layout flags to match, then add or relayout the wrapper. Changes
 * in shown state or in insets call back into the BaseDialog held as callback so it shows again.
 */
package app.window.base.sys;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.dialog.exception.ContextNotActivityException;
import com.app.dialog.window.impl.sys.LMSysWindowView;

import app.dialog.core.BaseDialog;
import app.window.base.AbstractWindow;
import app.window.base.DisplayInsets;

public class SysWindow extends AbstractWindow {

    /**
     * Set by setShowing; also one of the inputs that decide full-screen mode.
     */
    public boolean shown;
    public boolean bearer;
    @NonNull
    public final Context context;

    public DisplayInsets insets;

    @NonNull
    public final WindowManager windowManager;

    public LMSysWindowView view;
    public View contentView;

    /**
     * The insets and the window manager both come from the activity, so any other kind of context
     * is refused.
     */
    public SysWindow(Context context) throws ContextNotActivityException {
        super();
        if (!(context instanceof Activity)) {
            throw new ContextNotActivityException();
        }

        final Activity activity = (Activity) context;

        this.insets = DisplayInsets.fromDefaults(activity);

        this.windowManager = activity.getWindowManager();

        this.context = context;

        // Both constructors mark the window as an application window tied to the activity.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    public SysWindow(Activity activity) {
        super();
        this.insets = DisplayInsets.fromDefaults(activity);

        this.windowManager = activity.getWindowManager();

        this.context = activity;

        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    @Override
    public void dismiss() {
        // Removes the wrapper at once; shown and view are left as they are.
        if (this.view == null) {
            return;
        }

        windowManager.removeViewImmediate(this.view);
    }

    @Nullable
    @Override
    public View getView() {
        // Returns the content child rather than the wrapper, so the outside-touch test measures
        // the content's bounds.
        return this.contentView;
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Nullable
    @Override
    public DisplayInsets getInsets() {
        return this.insets;
    }

    @NonNull
    @Override
    public ViewGroup getContentView() {
        if (this.view == null) {
            ensureView();
        }

        return this.view;
    }

    @Override
    public void setContentView(@NonNull View view) {
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(@NonNull View view, @NonNull ViewGroup.LayoutParams lp) {
        // Only one content child is kept: a new one replaces whatever the wrapper held.
        if (this.view == null) {
            ensureView();
        } else {
            this.view.removeAllViews();
        }

        this.contentView = view;
        this.view.addView(view, lp);

        // The callback is taken to be a BaseDialog; once that dialog is created its window is
        // relaid out for the new content.
        if (callback != null) {
            BaseDialog dialog = ((BaseDialog) callback);
            if (dialog.created) {
                dialog.window.update();
            }
        }
    }

    @Override
    public void setShowing(boolean showing) {
        // True when the flag flips; for example shown false and showing true gives false == false,
        // which is true.
        boolean statusChanged = this.shown == (!showing);
        this.shown = showing;

        if (statusChanged && callback != null) {
            ((BaseDialog) callback).show();
        }
    }

    @Override
    public void updateInsets(DisplayInsets wm) {
        // The dialog is shown again only when a field actually changed.
        boolean changes = this.insets.updateFrom(wm);

        if (changes && callback != null) {
            ((BaseDialog) callback).show();
        }
    }

    @Override
    public void show() {
        if (this.view == null) {
            ensureView();
        }

        // Example: hasInsets true, bearer false, shown true gives full screen with compatible
        // navigation; with bearer true it is still full screen, but compatible navigation is off.
        boolean fullScreen = insets.hasInsets && (bearer || shown);

        updateLayoutParams(fullScreen);

        this.view.setBearer(bearer);
        this.view.setCompatibleNavigation(fullScreen && !bearer);

        // The wrapper is added on every call, and the framework refuses a view that is already
        // attached, so dismiss must come before a second show.
        windowManager.addView(this.view, layoutParams);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // The event handlers forward to dispatch methods of the wrapper and do not call
        // ensureView, so the wrapper must already exist.
        return this.view.dispatchChildGenericMotionEvent(event);
    }

    @Override
    public boolean handleKeyDown(KeyEvent event) {
        return this.view.dispatchChildKeyEvent(event);
    }

    @Override
    public boolean handleKeyUp(KeyEvent event) {
        return this.view.dispatchChildKeyShortcutEvent(event);
    }

    @Override
    public boolean handleGenericMotion(MotionEvent event) {
        return this.view.dispatchChildTouchEvent(event);
    }

    /**
     * update view
     */
    @Override
    public void update() {
        // A wrapper with no parent has not been added yet or has been removed, and relayout needs
        // it attached.
        if (this.view == null || this.view.getParent() == null) {
            return;
        }

        boolean fullScreen = insets.hasInsets && (bearer || shown);

        updateLayoutParams(fullScreen);
        this.view.setBearer(bearer);
        this.view.setCompatibleNavigation(fullScreen && !bearer);
        windowManager.updateViewLayout(this.view, layoutParams);
    }

    /**
     * Creates the wrapper once and lets its children take focus before it does; the window link is
     * set again on every call.
     */
    public final void ensureView() {
        if (this.view == null) {
            this.view = new LMSysWindowView(this.context);
            this.view.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        this.view.setWindow(this);
    }

    /**
     * Does nothing until the wrapper exists. On API 29 full-screen mode leaves the translucent
     * flags as they are.
     */
    public final void updateLayoutParams(boolean isFull) {
        if (this.view == null) {
            return;
        }

        if (isFull) {
            layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ keeps the navigation bar translucent.
                layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Android 10 the translucent bar flags are cleared.
                layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

            // SHORT_EDGES lets content extend into the cutout area along the short screen edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } else {
            // Leaving full screen clears all three bar flags and, from API 28, resets cutout
            // handling to the default.
            layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
        }
    }
}
