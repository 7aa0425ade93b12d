/*
 * Defines what every window implementation must do: show, dismiss, manage content views and
 * insets, relayout, and route touch, key and generic motion events. Each instance owns one
 * WindowManager.LayoutParams created at construction, which subclasses adjust in place, plus
 * owner, callback and listener references that callers fill in. The only logic shared here is the
 * outside-touch test, which works against whatever getView returns.
 */
package app.window.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractWindow {

    /**
     * Final, so subclasses change its fields (type, flags, cutout mode) instead of replacing it;
     * the same object is handed to the WindowManager on every add and relayout.
     */
    public final WindowManager.LayoutParams layoutParams;
    public boolean outsideTouchable;

    public Owner owner;
    public TouchCallback callback;
    public Token listener;

    public AbstractWindow() {
        this.outsideTouchable = false;
        this.layoutParams = new WindowManager.LayoutParams();
    }

    public abstract void dismiss();

    @Nullable
    public abstract View getView();

    @NonNull
    public abstract ViewGroup getContentView();

    @NonNull
    public abstract DisplayInsets getInsets();

    public abstract void setContentView(View view);

    public abstract void addView(View view, ViewGroup.LayoutParams lp);

    public abstract void setShowing(boolean showing);

    public abstract boolean isShowing();

    public abstract void updateInsets(DisplayInsets insets);

    public abstract void update();

    public abstract boolean handleTouch(MotionEvent event);

    public abstract boolean handleKeyDown(KeyEvent event);

    public abstract boolean handleKeyUp(KeyEvent event);

    public abstract boolean handleGenericMotion(MotionEvent event);

    public abstract void show();

    // A touch counts as outside when it lies beyond the view bounds widened by the window touch slop.
    public boolean isTouchOutside(Context context, MotionEvent event) {
        View view = getView();
        // With no view to measure against, every touch counts as outside.
        if (view == null) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Example with slop 16 and view left 100: x = 90 is inside because it is not below 84,
        // while x = 80 is outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        return (x < (getView().getLeft() - slop)
                || y < (getView().getTop() - slop)
                || x > (getView().getRight() + slop)
                || y > (getView().getBottom() + slop));
    }

    public interface Owner {
    }

    public interface Token {
    }

    public interface TouchCallback {
        boolean dispatchTouchEvent(MotionEvent event);
    }
}
