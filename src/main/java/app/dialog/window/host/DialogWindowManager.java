/*
 * Acts as the ViewManager a DialogWindow shows through, stacking dialog containers inside one
 * shared SysWindow. Each manager owns one LMViewWindowViewParent container and inserts it into the
 * host content by priority. The first addView attaches the host, and the remove tasks dismiss the
 * host once it is empty. activateWindow moves the dim to the topmost container, and updateDimFlag
 * mirrors it into FLAG_DIM_BEHIND. Focus changes are posted on the main looper. Removal starts the
 * container's exit animation and hands over one of three Runnable tasks that detach the container.
 */
package app.dialog.window.host;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.app.dialog.exception.ContextNotActivityException;
import com.app.dialog.exception.WindowInitializeExcetion;
import com.app.dialog.window.impl.view.LMViewWindowViewParent;

import app.dialog.core.BaseDialog;
import app.util2.AppUtils;
import app.window.base.AbstractWindow;
import app.window.base.sys.SysWindow;

public final class DialogWindowManager implements ViewManager {
    public Context context;
    /**
     * Created on the first addView and reused afterwards. Its position among the host's children,
     * not this field, decides whether it is on top.
     */
    public LMViewWindowViewParent parentView;
    /**
     * The shared SysWindow whose content view holds the containers of every manager attached to
     * it.
     */
    public AbstractWindow window;
    public AbstractWindow ownerWindow; // the main caller window
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Higher values sit higher in the stack, and a value equal to an existing one goes above it.
     */
    public int priority;

    public DialogWindowManager(Context context, AbstractWindow window, AbstractWindow ownerWindow, int priority) throws WindowInitializeExcetion, ContextNotActivityException {
        if (!(context instanceof Activity))
            throw new ContextNotActivityException();
        // Only a SysWindow host is accepted. A null host means DialogWindow could not find or
        // create one.
        if (window == null) {
            throw new WindowInitializeExcetion("The parent window cannot be empty");
        } else {
            if (!(window instanceof SysWindow)) {
                throw new WindowInitializeExcetion("The parent window must be of LMSytemWindow");
            }
        }

        this.context = context;
        this.window = window;
        this.ownerWindow = ownerWindow;
        this.priority = priority;
    }


    /**
     * Called by the remove tasks after they detach a container, so the host closes together with
     * its last dialog.
     */
    public final void dismissIfEmpty() {
        if (window.getContentView().getChildCount() == 0) {
            window.dismiss();
        }
    }


    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        float dimAlpha = 0f;
        float preDimAlpha;
        boolean isTopWindow;
        // The first dialog on this host copies the owner's insets and builds full-height
        // translucent params with zero window dim, then shows the host.
        if (!isAttached()) {
            window.updateInsets(ownerWindow.getInsets());
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (ownerWindow.getInsets().hasInsets) {
                layoutParams.width = ownerWindow.getInsets().width;
            } else {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.type = 2;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.type = 2;
            layoutParams.dimAmount = 0f;
            // copyFrom returns a nonzero change mask when any field differed, and only then is the
            // host's dialog callback asked to refresh.
            if (window.layoutParams.copyFrom(layoutParams) != 0) {
                if (window.callback != null) {
                    ((BaseDialog) window.callback).refreshWindow();
                }
            }
            window.show();
        }


        // dimAlpha becomes the dim of whichever container is on top before this one is inserted,
        // or stays 0 when there is none. It seeds the dim animation below.
        search:
        {
            int childCount = window.getContentView().getChildCount();
            if (childCount > 0) {
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = window.getContentView().getChildAt(i);
                    if (child instanceof LMViewWindowViewParent) {
                        dimAlpha = ((LMViewWindowViewParent) child).getDimAmount();
                        break search;
                    }
                }
            }
        }
        // A new or detached container is inserted into the stack. A container that is still
        // attached keeps its place and is only refilled.
        if (parentView == null || parentView.getParent() == null) {
            // according to the priority, to decide the index
            if (parentView == null) {
                parentView = new LMViewWindowViewParent(context, priority);
            }
            int index = 0;
            // Scanning from the top, the container goes just above the first one whose priority is
            // not greater. Example: existing priorities [1, 5] with a new 3 give index 1, between
            // them. A new 5 gives index 2, on top. A new 0 matches nothing and goes to index 0.
            search2:
            {
                int childCount = window.getContentView().getChildCount();
                if (childCount > 0) {
                    for (int i = childCount - 1; i >= 0; i--) {
                        View child = window.getContentView().getChildAt(i);
                        if (child instanceof LMViewWindowViewParent) {
                            if (priority >= ((LMViewWindowViewParent) child).getPriority()) {
                                index = i + 1;
                                break search2;
                            }
                        }
                    }
                }

            }
            window.getContentView().addView(parentView, index, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // judge if it is the top window
            if (index == window.getContentView().getChildCount() - 1) {
                isTopWindow = true;
            } else {
                isTopWindow = false;
            }

        } else {
            isTopWindow = isTopWindow(parentView);
        }

        // if the params.width is WRAP_CONTENT, means wrap the child view's width
        parentView.removeAllViews();
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            parentView.setChangeMeasureWidth(true);
        } else {
            parentView.setChangeMeasureWidth(false);
        }
        // Plain ViewGroup params carry no dim or animations, so they mean no dim. The container
        // then keeps its previous windowAnimations.
        if (params instanceof WindowManager.LayoutParams) {
            parentView.setDimAmount(((WindowManager.LayoutParams) params).dimAmount);
            parentView.setWindowAnimations(loadAnimations(((WindowManager.LayoutParams) params).windowAnimations));
        } else {
            parentView.setDimAmount(0f);
        }
        preDimAlpha = parentView.getDimAmount();
        parentView.setImmersive(ownerWindow.isShowing());
        parentView.setWindowAdaptInfo(ownerWindow.getInsets());
        parentView.addView(view, params);
        // run the enter animation while the lifecycle is still alive
        long duration = 0L;
        LifecycleOwner owner = parentView.lifecycleOwner;
        // The enter animation runs only while the container's lifecycle is not destroyed. A null
        // owner also skips it, which leaves duration at 0.
        if (owner != null && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            Animation animation = null;
            try {
                int[] animations = parentView.windowAnimations;
                // Index 0 holds the enter id from loadAnimations, and -1 means the style had none.
                if (animations != null && animations[0] != -1) {
                    animation = AnimationUtils.loadAnimation(parentView.getContext(), parentView.windowAnimations[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (animation != null) {
                duration = animation.getDuration();
                view.startAnimation(animation);
                animation.setAnimationListener(new AnimationBlockListener(parentView, view));
            }
        }
        if (isTopWindow) {
            activateWindow(parentView, dimAlpha);
            // Passes the previous top's dim and this container's target dim to animateDim, using
            // the enter animation's duration.
            parentView.animateDim(dimAlpha, preDimAlpha, duration);
            updateDimFlag(parentView.getDimAmount() > 0f);
            // The container now second from the top loses window focus and the new top gains it,
            // both by post. When there is no second container, no focus event is sent.
            View secondWindow = findSecondWindowView();
            if (secondWindow != null) {
                handler.post(() -> secondWindow.dispatchWindowFocusChanged(false));
                postWindowFocus(parentView, true);
            }
        }
    }

    public final void postWindowFocus(View view, boolean hasFocus) {
        handler.post(() -> view.dispatchWindowFocusChanged(hasFocus));
    }


    /**
     * Counts containers from the top and returns the second one, or null when fewer than two
     * exist. Children that are not containers are skipped.
     */
    public final LMViewWindowViewParent findSecondWindowView() {
        int size = window.getContentView().getChildCount();
        if (size > 0) {
            for (int i = size - 1, count = 0; i >= 0; i--) {
                View child = window.getContentView().getChildAt(i);
                if (child instanceof LMViewWindowViewParent) {
                    count++;
                }
                if (count == 2) {
                    return (LMViewWindowViewParent) child;
                }
            }
        }
        return null;
    }

    public final boolean isAttached() {
        return window.getContentView().getParent() != null;
    }

    @Override
    public void removeView(View view) {
        // if the parent has already removed, ignore it
        if (!isAttached())
            return;
        // for status -1000, just remove them directly
        Activity activity = (Activity) context;
        int status = AppUtils.getActivityStatus(activity);
        // For this status every container is removed at once, without animation, and the host is
        // dismissed.
        if (status == -1000) {
            window.getContentView().removeAllViews();
            window.dismiss();
            return;
        }
        // if this is the top window, hand the dim and the focus over to the window below it
        if (!isTopWindow(parentView)) {
            // A container below the top only animates out, so dim and focus stay with the current
            // top.
            parentView.startWindowAnimation(view, new RemoveCallbackTask(this));
        } else {
            LMViewWindowViewParent second = findSecondWindowView();
            // For the last container, its dim goes to 0 over the exit duration and ChildRemoveTask
            // is handed over to finish the removal.
            if (second == null) {
                long duration = parentView.startWindowAnimation(view, new ChildRemoveTask(this));
                parentView.animateDim(parentView.getDimAmount(), 0f, duration);
            } else {
                // When another container remains, it is activated starting from the leaving
                // container's dim and animated to its own amount. It then sets FLAG_DIM_BEHIND and
                // receives focus by post.
                long duration = parentView.startWindowAnimation(view, new ParentRemoveTask(this));
                activateWindow(second, parentView.getDimAmount());
                second.animateDim(parentView.getDimAmount(), second.getDimAmount(), duration);
                // update dim flag
                updateDimFlag(second.getDimAmount() > 0f);
                handler.post(() -> second.dispatchWindowFocusChanged(true));
            }
            // The leaving top container is told it lost focus in both branches.
            postWindowFocus(parentView, false);
        }
    }

    /**
     * True only when the given container is the highest LMViewWindowViewParent in the host.
     * Children above it that are not containers are ignored.
     */
    public final boolean isTopWindow(LMViewWindowViewParent window) {
        int size = this.window.getContentView().getChildCount();
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                View child = this.window.getContentView().getChildAt(i);
                if (child instanceof LMViewWindowViewParent) {
                    return child == window;
                }
            }
        }
        return false;
    }

    @SuppressLint("ResourceType")
    public final int[] loadAnimations(int windowAnimations) {
        // 0 means no animation style. Otherwise the resource is read as an array whose item 0 is
        // enter and item 1 is exit, with -1 for a missing item. Any failure while reading returns
        // null, which leaves the container with no enter animation.
        if (windowAnimations != 0) {
            try {
                TypedArray array = context.getResources().obtainTypedArray(windowAnimations);
                int enter = array.getResourceId(0, -1);
                int exit = array.getResourceId(1, -1);
                array.recycle();
                return new int[]{enter, exit};
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Afterwards the given container is dim-enabled with dimAlpha as its current dim. Every other
     * container in the host has dim disabled and is redrawn.
     */
    public final void activateWindow(LMViewWindowViewParent window, float dimAlpha) {
        window.dimEnabled = true;
        window.dimAlpha = dimAlpha;
        window.invalidate();

        int size = this.window.getContentView().getChildCount();
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                View child = this.window.getContentView().getChildAt(i);
                if (child instanceof LMViewWindowViewParent) {
                    if (child != window) {
                        ((LMViewWindowViewParent) child).dimEnabled = false;
                        ((LMViewWindowViewParent) child).invalidate();
                    }
                }
            }
        }
    }

    public final void updateDimFlag(boolean dimEnabled) {
        AbstractWindow window = this.window;
        // Host insets are first synced with the owner's. When they differed, the host width is
        // recomputed the same way as in addView.
        boolean hasChanged = window.getInsets().updateFrom(ownerWindow.getInsets());
        if (hasChanged) {
            window.updateInsets(ownerWindow.getInsets());
            WindowManager.LayoutParams layoutParams = window.layoutParams;
            if (ownerWindow.getInsets().hasInsets) {
                layoutParams.width = ownerWindow.getInsets().width;
            } else {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }
        boolean flagChanged = false;
        int tmpFlags = window.layoutParams.flags;
        // FLAG_DIM_BEHIND is toggled only when its state differs from dimEnabled, so repeated
        // calls leave the params alone.
        if (((tmpFlags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) != dimEnabled) {
            flagChanged = true;
            if (dimEnabled) {
                window.layoutParams.flags = tmpFlags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            } else {
                window.layoutParams.flags = tmpFlags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }
            hasChanged = true;
        }
        if (hasChanged) {
            window.update();
        }
        // After a flag change, the activity window's own attributes are set again without changes.
        if (flagChanged) {
            Activity activity = (Activity) context;
            Window windowCompat = activity.getWindow();
            WindowManager.LayoutParams layoutParams = windowCompat.getAttributes();
            windowCompat.setAttributes(layoutParams);
        }
    }


    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        // Does nothing until both the host and this container are attached. It never inserts or
        // reorders containers.
        if (!isAttached())
            return;
        if (parentView == null || parentView.getParent() == null) {
            return;
        }
        boolean isTopWindow = isTopWindow(parentView);
        // if the params.width is WRAP_CONTENT, means wrap the child view's width
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            parentView.setChangeMeasureWidth(true);
        } else {
            parentView.setChangeMeasureWidth(false);
        }
        if (params instanceof WindowManager.LayoutParams) {
            parentView.setDimAmount(((WindowManager.LayoutParams) params).dimAmount);
            parentView.setWindowAnimations(loadAnimations(((WindowManager.LayoutParams) params).windowAnimations));
        } else {
            parentView.setDimAmount(0f);
        }
        parentView.setImmersive(ownerWindow.isShowing());
        parentView.setWindowAdaptInfo(ownerWindow.getInsets());
        parentView.updateViewLayout(view, params);
        // Unlike addView, the dim is applied at once with no animation, using the container's own
        // amount.
        if (isTopWindow) {
            activateWindow(parentView, parentView.getDimAmount());
            updateDimFlag((parentView.getDimAmount() > 0f));
        }
    }
}
