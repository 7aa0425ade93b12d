/*
 * Defines the dialog contract: show, dismiss and cancel, state queries, a priority that the
 * default compareTo turns into ascending order through DialogComparator, and the listener and
 * interceptor callback types. Builder gathers configuration in public fields, create constructs a
 * BaseDialog, and applyTo copies each set value onto it while fields still at -1000 are left
 * alone. SwipeableBuilder copies an existing Builder's fields, builds an AnimatedDialog instead,
 * then pushes its swipe settings into the dialog's animState.
 */
package app.dialog.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;

/**
 * 弹框接口
 *
 */
public interface PopupDialog extends Comparable<PopupDialog>
{
    /**
     * 弹框显示监听
     */
    interface OnShowListener
    {
        void onShow(PopupDialog dialog);
    }

    /**
     * 取消监听
     */
    interface OnCancelListener
    {
        void onCancel(PopupDialog dialog);
    }

    /**
     * 创建监听
     */
    interface OnViewCreatedListener
    {
        void onViewCreated(PopupDialog dialog, View view);
    }

    /**
     * 弹框销毁监听
     */
    interface OnDestroyListener
    {
        void onDestroy(PopupDialog dialog);
    }

    /**
     * 消失监听
     */
    interface OnDismissListener
    {
        void onDismiss(PopupDialog dialog);
    }

    /**
     * 键盘事件监听
     */
    interface OnKeyListener
    {
        boolean onKey(PopupDialog dialog, int keyCode, KeyEvent event);
    }

    /**
     * 弹框状态改变监听
     */
    interface DialogStateListener
    {
        void onStateChanged(PopupDialog dialog, @IntRange(from = 0, to = 2) int state);

        void onDismissed(PopupDialog dialog);
    }

    /**
     * 消失拦截器
     */
    interface DismissInterceptor {
        boolean shouldDismiss(PopupDialog dialog);
    }

    /**
     * 弹框隐藏监听
     */
    interface OnStateListener
    {
        void onHide(PopupDialog dialog);
    }

    /**
     * 点击弹框外部监听
     */
    interface OnTouchOutsideListener
    {
        void onTouchOutside(PopupDialog dialog);
    }

    void show();

    void dismiss();

    void cancel();

    DialogMarker getHost();

    WindowContext getContext();

    boolean isShow();

    int getPriority();

    /**
     * Subtracts priorities: priority 3 against 5 gives -2, so a sort by compareTo puts the lower
     * priority first.
     */
    default int comparePriorityTo(PopupDialog other) {
        return DialogComparator.comparePriority(this, other);
    }

    @Override
    default int compareTo(PopupDialog other) {
        // compareWith casts other and calls comparePriorityTo, so an implementation overriding
        // comparePriorityTo also changes compareTo.
        return DialogComparator.compareWith(this, other);
    }

    /**
     * Self-typed so setters can return the subclass through an unchecked cast to T, letting
     * SwipeableBuilder chain with its own type.
     */
    class Builder<T extends Builder>
    {
        public final Context context;
        public View view;
        public String tag, name;
        /**
         * Any of these left at -1000 is skipped by applyTo, so the dialog keeps its own setting;
         * id and mode instead go straight into the dialog constructor.
         */
        public int width = -1000, height = -1000, id = -1000, mode = 0, modal = -1000, showAnimated = -1000, gravity = -1000, windowAnimations = -1000;
        /**
         * -1000f is likewise skipped by applyTo; setDimEnabled(false) writes 0f.
         */
        public float dimAmount = -1000f;
        public OnShowListener showListener;
        public OnCancelListener cancelListener;
        public OnDestroyListener destroyListener;
        public OnKeyListener keyListener;
        public OnViewCreatedListener viewCreatedListener;
        public OnDismissListener dismissListener;
        public OnTouchOutsideListener onTouchOutsideListener;
        /**
         * Null leaves what setModal gave. Otherwise an outside touch cancels (true) or not (false),
         * and the back key cancels (true) or not (false).
         */
        public Boolean cancelOnTouchOutside, cancelOnBack;

        public Builder(Context context)
        {
            super();
            this.context = context;
        }

        /**
         * @param modal true 可取消，false 不可取消
         */
        public T setModal(boolean modal)
        {
            // Stored as 1 or 2, distinct from the -1000 default that applyTo skips; applyTo maps 1
            // to setCancelable(true) and 2 to setCancelable(false).
            this.modal = modal ? 1 : 2;
            return (T) this;
        }

        /**
         * 设置布局
         *
         * @param layoutId layout id
         */
        public T setContentLayout(@LayoutRes int layoutId)
        {
            // Inflated with no parent, so the layout root's own size attributes have no parent to
            // apply to; resetting width and height to -1000 makes applyTo use setContentView
            // instead of addView with explicit params.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            this.view = view;
            width = -1000;
            height = -1000;
            return (T) this;
        }

        public T setContentLayoutSize(@LayoutRes int layoutId, int width, int height)
        {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            return setContentView(view, width, height);
        }

        public T setContentView(View view, int width, int height)
        {
            // applyTo uses these sizes only when both differ from -1000; for example width -1 with
            // height -1000 falls back to setContentView.
            this.view = view;
            this.width = width;
            this.height = height;
            return (T) this;
        }

        /**
         * False turns dimming off; true leaves the dialog's own dim amount.
         */
        public T setDimEnabled(boolean enabled)
        {
            dimAmount = enabled ? -1000f : 0f;
            return (T) this;
        }

        public T setShowAnimated(boolean animated)
        {
            // 1 makes applyTo call window.setShowing(true), 2 calls setShowing(false), and the
            // default -1000 calls neither.
            showAnimated = animated ? 1 : 2;
            return (T) this;
        }

        public PopupDialog create()
        {
            // id, tag, name and mode are fixed at construction; everything else arrives through
            // applyTo.
            BaseDialog dialog = new BaseDialog(context, id, tag, name, mode);
            applyTo(dialog);
            return dialog;
        }

        public <D extends BaseDialog> void applyTo(D p)
        {
            // Every window-bound setting here is skipped when the dialog has no window, so
            // showAnimated, the content view and cancelOnTouchOutside then have no effect.
            if (showAnimated == 1 && p.window != null)
            {
                p.window.setShowing(true);
            } else if (showAnimated == 2 && p.window != null)
            {
                p.window.setShowing(false);
            }
            if (view != null)
            {
                if (width != -1000 && height != -1000)
                {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                    if (p.window != null)
                        p.window.addView(view, params);
                } else
                {
                    if (p.window != null)
                        p.window.setContentView(view);
                }
            }
            if (modal == 1)
            {
                p.setCancelable(true);
            } else if (modal == 2)
            {
                p.setCancelable(false);
            }
            if (cancelOnTouchOutside != null && p.window != null)
            {
                p.window.outsideTouchable = cancelOnTouchOutside;
            }
            if (cancelOnBack != null)
            {
                p.cancelOnBack = cancelOnBack;
            }
            // Assigned unconditionally, so a null listener here clears any listener the dialog
            // already had; the same holds for each listener below.
            p.onTouchOutsideListener = onTouchOutsideListener;
            if (gravity != -1000)
            {
                p.setGravity(gravity);
            }
            if (windowAnimations != -1000)
            {
                p.setWindowAnimations(windowAnimations);
            }
            if (dimAmount != -1000f)
            {
                p.dimAmount = dimAmount;
            }
            p.showListener = showListener;
            if (showListener != null)
            {
                // Each listener that is set gets a pre-obtained Message from the dialog's handler
                // with its own what code; a missing listener sets that message to null.
                p.showMessage = p.handler.obtainMessage(1001);
            } else
            {
                p.showMessage = null;
            }
            p.cancelListener = cancelListener;
            if (cancelListener != null)
            {
                p.cancelMessage = p.handler.obtainMessage(1003);
            } else
            {
                p.cancelMessage = null;
            }
            p.touchOutsideListener = destroyListener;
            if (destroyListener != null)
            {
                p.dismissMessage = p.handler.obtainMessage(1002);
            } else
            {
                p.dismissMessage = null;
            }
            p.keyListener = keyListener;
            p.createListener = viewCreatedListener;
            p.layoutListener = dismissListener;
            if (dismissListener != null)
            {
                p.exitMessage = p.handler.obtainMessage(1004);
            } else
            {
                p.exitMessage = null;
            }
        }
    }

    class SwipeableBuilder extends Builder<SwipeableBuilder> {
        public final int type;
        public boolean enabled = true;
        public boolean swipeEnabled = true;
        /**
         * Fraction of the content size a swipe must cover; create resets values outside 0.2 to 0.8
         * back to 0.45.
         */
        public float dismissThreshold = 0.45f;
        /**
         * Px per second a release must exceed to count as a fling; -1 keeps the system's minimum.
         */
        public float velocityThreshold = -1;

        /**
         * Copies every configuration field of the given builder, including listeners and -1000
         * values, so nothing set earlier is lost by switching builders.
         */
        public SwipeableBuilder(Builder builder, int type) {
            super(builder.context);
            this.view = builder.view;
            this.tag = builder.tag;
            this.name = builder.name;
            this.showListener = builder.showListener;
            this.cancelListener = builder.cancelListener;
            this.destroyListener = builder.destroyListener;
            this.keyListener = builder.keyListener;
            this.viewCreatedListener = builder.viewCreatedListener;
            this.dismissListener = builder.dismissListener;
            this.onTouchOutsideListener = builder.onTouchOutsideListener;
            this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
            this.cancelOnBack = builder.cancelOnBack;
            this.width = builder.width;
            this.height = builder.height;
            this.mode = builder.mode;
            this.id = builder.id;
            this.showAnimated = builder.showAnimated;
            this.modal = builder.modal;
            this.gravity = builder.gravity;
            this.windowAnimations = builder.windowAnimations;
            this.dimAmount = builder.dimAmount;
            this.type = type;
        }

        @Override
        public PopupDialog create() {
            // applyTo runs first so the shared Builder settings land before the swipe-specific
            // fields.
            AnimatedDialog dialog = new AnimatedDialog(context, id, tag, name, mode, type);
            applyTo(dialog);
            // The range check rewrites the builder field itself: 0.9 or 0.1 become 0.45, while 0.2
            // and 0.8 are kept.
            if (dismissThreshold > 0.8f || dismissThreshold < 0.2f) {
                dismissThreshold = 0.45f;
            }
            // These primitives are copied into animState after construction, so changing the
            // builder afterwards does not affect this dialog.
            dialog.animState.enabled = enabled;
            dialog.animState.swipeEnabled = swipeEnabled;
            dialog.animState.dismissThreshold = dismissThreshold;
            dialog.animState.velocityThreshold = velocityThreshold;
            return dialog;
        }

    }
}
