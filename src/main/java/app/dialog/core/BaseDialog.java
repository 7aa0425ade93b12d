/*
 * Wraps an AbstractWindow as a prioritised popup dialog: a DialogWindow in mode 1 and a SysWindow
 * in mode 0. show, dismiss and cancel run their internal versions at once on the main thread; from
 * any other thread they post them to a main-looper handler. showInternal asks the DialogManager's
 * show filter and host for permission, fills the layout params on the first show, then marks the
 * dialog showing. dismissInternal hides the window and sends one copied template message plus an
 * internal 1005 message, which DialogMessageHandler turns into listener calls. The flags
 * initialized, created and showing decide which steps can run.
 */
package app.dialog.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import app.dialog.manager.DialogHost;
import app.dialog.window.host.DialogWindow;
import app.window.base.AbstractWindow;
import app.window.base.DisplayInsets;
import app.window.base.sys.SysWindow;

import com.app.dialog.exception.ContextNotActivityException;
import com.app.dialog.exception.WindowInitializeExcetion;

import java.lang.ref.WeakReference;

public class BaseDialog implements PopupDialog, AbstractWindow.TouchCallback, KeyEvent.Callback {

    /**
     * These are template messages. Each event sends a fresh copy made by Message.obtain, so a
     * template stays reusable after its copy is sent and recycled. A null template is skipped.
     */
    public Message showMessage;
    public Message dismissMessage;
    public Message cancelMessage;
    public Message exitMessage;

    /**
     * Carries the context's window type id, which is used to look up the host, the show filter and
     * the activity record.
     */
    public final WindowContext contextHelper;

    public int mode;

    public boolean cancelable;

    public boolean initialized;

    public boolean created;

    public boolean showing;

    /**
     * Bound to the main looper, so posted tasks and 1005 messages run on the main thread.
     */
    public Handler handler;

    public final Context context;

    public AbstractWindow window;

    public DialogMarker windowOwner;

    public int gravity;

    public int windowAnimations;

    /**
     * Defaults to 0.6. Like gravity and windowAnimations, it is copied into the layout params only
     * on the first show, so later changes to these three fields don't reach the window.
     */
    public float dimAmount;

    public final String id;

    public String tag;

    public int priority;

    public OnViewCreatedListener createListener;

    public OnDismissListener closeListener;

    public OnCancelListener cancelListener;

    public OnShowListener showListener;

    public OnKeyListener keyListener;

    public OnDestroyListener touchOutsideListener;

    public PopupDialog.OnDismissListener layoutListener;

    public OnTouchOutsideListener onTouchOutsideListener;

    /**
     * False keeps the back key from cancelling even a cancelable dialog.
     */
    public boolean cancelOnBack = true;

    public BaseDialog(@NonNull Context context, int mode, String id, String tag, int priority) {
        this.gravity = Gravity.CENTER;
        this.showing = false;
        this.created = false;
        this.initialized = false;
        this.handler = new DialogMessageHandler(this);
        // mode 1 shows in a dialog window, mode 0 in a system window
        if (mode > 1 || mode < 0) {
            mode = 1;
        }
        this.mode = mode;
        DialogManager manager = DialogManager.InstanceHolder.INSTANCE;
        if (!manager.enabled && this.mode == 1) {
            this.mode = 0;
        }
        this.context = context;
        this.contextHelper = new WindowContext(this.context);
        this.id = id;
        this.tag = tag;
        this.priority = priority;
        this.dimAmount = 0.6f;
        this.windowOwner = new WindowSizer(this);
        if (manager.enabled) {
            // -1000 marks a non-Activity context, which has no host to consult.
            int i = getContext().windowTypeId;
            if (i != -1000) {
                DialogHost dialog = manager.eventRecorder.getHost(i);
                if (dialog != null) {
                    // Host values override the constructor's tag and priority. The priority is
                    // then used to build the window.
                    this.tag = dialog.getStringOption(getId(), getTag());
                    this.priority = dialog.getIntOption(getId(), getPriority());
                }
            }
        }
        // Either window exception is only printed. initialized then stays false, and showInternal
        // does nothing for this dialog.
        try {
            if (this.mode == 1) {
                this.window = new DialogWindow(context, this.priority);
            } else {
                this.window = new SysWindow(context);
            }
            this.window.setShowing(this.showing);
            this.window.callback = this;
            // Runs after the window exists, so outsideTouchable reaches it.
            setCancelable(true);
            initWindow();
            this.initialized = true;
        } catch (WindowInitializeExcetion e) {
            e.printStackTrace();
        } catch (ContextNotActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public WindowContext getContext() {
        return contextHelper;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Also drives window.outsideTouchable. dispatchTouchEvent requires both flags before an
     * outside touch cancels the dialog.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        AbstractWindow window = this.window;
        if (window != null) {
            window.outsideTouchable = cancelable;
        }
    }

    public void setWindowAnimations(@StyleRes int animations) {
        this.windowAnimations = animations;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public boolean isShow() {
        return showing;
    }

    public boolean handleKeyEvent(@NonNull KeyEvent keyEvent) {
        if (window.handleKeyUp(keyEvent)) {
            return true;
        }
        keyEvent.getKeyCode();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Tracking the down is what makes isTracking() true in onKeyUp. An up without a tracked
        // down is not handled there.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            event.startTracking();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
                && event.isTracking() && !event.isCanceled()) {
            // A tracked back or escape up is consumed even when the dialog can't be cancelled.
            if (cancelable && cancelOnBack) {
                cancel();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }


    public boolean handleGenericMotion(MotionEvent event) {
        if (window.handleTouch(event)) {
            return true;
        }
        return false;
    }

    public boolean dispatchKey(KeyEvent event) {
        // Handlers are tried in order: the keyListener first, then the window's handleKeyDown. The
        // first true result consumes the event.
        if (this.keyListener != null && this.keyListener.onKey(
                this,
                event.getKeyCode(),
                event
        )) {
            return true;
        }
        if (window.handleKeyDown(event)) {
            return true;
        }
        KeyEvent.DispatcherState state = null;
        if (window.getContentView() != null) {
            state = window.getContentView().getKeyDispatcherState();
        }
        // KeyEvent.dispatch routes the event to this dialog's onKeyDown, onKeyUp, onKeyLongPress
        // or onKeyMultiple. The content view's dispatcher state tracks the down-up pair; it is
        // null when there is no content view.
        return event.dispatch(this, state, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The window gets the event first. If it consumes the event, both outside checks below are
        // skipped.
        if (this.window.handleGenericMotion(event)) {
            return true;
        }
        // An outside touch is either an up outside the window bounds or ACTION_OUTSIDE. While the
        // dialog is showing, the listener fires for it whether or not the dialog is cancelable,
        // and before any cancel below.
        if (onTouchOutsideListener != null && showing && (event.getAction() == MotionEvent.ACTION_UP
                && window.isTouchOutside(context, event) || event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
            onTouchOutsideListener.onTouchOutside(this);
        }
        if (cancelable && showing) {
            AbstractWindow window = this.window;
            boolean outside = event.getAction() == MotionEvent.ACTION_UP && window.isTouchOutside(context, event)
                    || event.getAction() == MotionEvent.ACTION_OUTSIDE;
            // Cancels only when cancelable and outsideTouchable both hold. Otherwise the outside
            // touch is reported but not consumed.
            if (window.outsideTouchable && outside) {
                cancel();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the content view's parent size for a DialogWindow only. It returns null for a
     * SysWindow, when there is no content view, or when the parent is not a View, and both sizes
     * read 0 until that parent is laid out.
     */
    public final int[] getSizeOnScreen() {
        if (this.window instanceof DialogWindow
                && this.window.getContentView() != null) {
            ViewParent viewParent = this.window.getContentView().getParent();
            if (viewParent instanceof View) {
                View view = (View) viewParent;
                return new int[]{
                        view.getWidth(),
                        view.getHeight()
                };
            }
        }
        return null;
    }

    /**
     * Applies wrap-content size, application type and translucent format. copyFrom returns a
     * bitmask of changed fields, so a refresh is asked for only on a real change, and
     * refreshWindow does nothing before the first show.
     */
    public final void initWindow() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        AbstractWindow window = this.window;
        if (window.layoutParams.copyFrom(params) != 0) {
            AbstractWindow.TouchCallback callback = window.callback;
            // The callback was set to this dialog in the constructor just before initWindow runs,
            // so the cast holds here.
            if (callback != null) {
                ((BaseDialog) callback).refreshWindow();
            }
        }
    }

    @Override
    public DialogMarker getHost() {
        return windowOwner;
    }

    public final void sendCancelMessage() {
        if (cancelMessage != null) {
            Message message = Message.obtain(cancelMessage);
            message.sendToTarget();
        }
    }

    public final void sendDismissMessage() {
        if (dismissMessage != null) {
            Message message = Message.obtain(dismissMessage);
            message.sendToTarget();
        }
    }

    public final void sendExitMessage() {
        if (exitMessage != null) {
            Message message = Message.obtain(exitMessage);
            message.sendToTarget();
        }
    }

    @Override
    public void show() {
        // On the main thread this shows at once. From any other thread showInternal runs later, so
        // isShow() can still be false right after show() returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.showInternal();
        } else {
            handler.post(
                    this::showInternal
            );
        }
    }

    @Override
    public void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissInternal(0);
        } else {
            handler.post(
                    new DismissTask(this)
            );
        }
    }

    @Override
    public void cancel() {
        // cancel uses type 1 and dismiss uses type 0. Off the main thread, the matching task is
        // posted instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissInternal(1);
        } else {
            handler.post(
                    new CancelTask(this)
            );
        }
    }

    public void showInternal() {
        // Does nothing unless the constructor succeeded and the dialog is not already showing.
        if (!initialized) {
            return;
        }
        DialogManager manager = DialogManager.InstanceHolder.INSTANCE;
        if (this.showing) {
            return;
        }
        // With the manager enabled, a true isContextValid() blocks showing. According to
        // WindowContext, that means a non-Activity context, or an activity with no record or a
        // destroyed one.
        if (manager.enabled && this.contextHelper.isContextValid()) {
            return;
        }
        boolean show = false;
        // A disabled manager skips every filter and host check.
        if (!manager.enabled) {
            show = true;
        } else {
            int i = getContext().windowTypeId;
            if (i != -1000) {
                WeakReference<ShowFilter> reference = manager.showFilters.get(i);
                ShowFilter filter;
                // A missing or collected filter counts as a pass. Even then, a host must exist and
                // its shouldShow must agree; with no host the dialog stays hidden.
                if (reference == null || (filter = reference.get()) == null || filter.canShow(this)) {
                    DialogHost dialog = manager.eventRecorder.getHost(i);
                    if (dialog != null) {
                        show = dialog.shouldShow(this);
                    }
                }
            }
        }
        if (!show) {
            return;
        }
        // onWindowCreated runs first, so the gravity and windowAnimations values it sets
        // (AnimatedDialog sets both) are the ones copied. For example, dimAmount 0.6 adds
        // FLAG_DIM_BEHIND while 0 leaves it off, and an animation value of 0 keeps the window's
        // existing animations.
        if (!this.created) {
            onWindowCreated(null);
            WindowManager.LayoutParams layoutParams = this.window.layoutParams;
            layoutParams.dimAmount = this.dimAmount;
            if (this.dimAmount > 0.0f) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }
            if (this.windowAnimations != 0) {
                layoutParams.windowAnimations = this.windowAnimations;
            }
            layoutParams.gravity = this.gravity;
            this.created = true;
        } else {
            // On later shows the layout params are left as they are, and the content view receives
            // the current resource configuration.
            Configuration configuration = context.getResources().getConfiguration();
            this.window.getContentView().dispatchConfigurationChanged(configuration);
        }
        this.window.show();
        this.showing = true;
        if (showMessage != null) {
            Message message = Message.obtain(showMessage);
            message.sendToTarget();
        }
        manager.notifyDismissed(this);
    }

    // type: 1 = cancel, 2 = exit, anything else = dismiss
    public void dismissInternal(int type) {
        // Closing a dialog that is not showing does nothing and sends no messages.
        if (!this.showing) {
            return;
        }
        try {
            window.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.showing = false;
            if (type == 1) {
                sendCancelMessage();
            } else if (type == 2) {
                sendExitMessage();
            } else {
                sendDismissMessage();
            }
            // 1005 goes to this dialog's own handler with the type in arg1. For example, cancel()
            // sends a copy of the cancel template, then 1005 with arg1 set to 1.
            Message message = handler.obtainMessage(1005);
            message.arg1 = type;
            message.sendToTarget();
        }
    }

    public void onWindowCreated(Bundle state) {
        if (createListener != null) {
            this.createListener.onViewCreated(this, window.getView());
        }
    }

    /**
     * Before the first show there is nothing to update, so layout-param changes reach the window
     * only once created is true.
     */
    public void refreshWindow() {
        if (created) {
            this.window.update();
        }
    }

    /**
     * Does the same inset refresh as DialogLayoutTask, but only when turn is true. The cast needs
     * an Activity context.
     */
    public void handleMove(boolean turn) {
        if (turn) {
            DisplayInsets insets = DisplayInsets.create(
                    (Activity) context,
                    window instanceof DialogWindow,
                    this.getSizeOnScreen()
            );
            this.window.updateInsets(insets);
        }
    }

    @Override
    public int compareTo(PopupDialog dialog) {
        return DialogComparator.compareWith(this, dialog);
    }

    @Override
    public int comparePriorityTo(PopupDialog dialog) {
        return DialogComparator.comparePriority(this, dialog);
    }

    public interface OnDismissListener {
        void onDismiss(PopupDialog dialog);
    }

    /**
     * Runs on the main looper and holds the dialog weakly, so queued messages don't keep it
     * reachable. Once the dialog is collected, every message is a no-op.
     */
    public static final class DialogMessageHandler extends Handler {

        public final WeakReference<BaseDialog> dialogRef;

        public DialogMessageHandler(BaseDialog dialog) {
            super(Looper.getMainLooper());
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            // Codes 1001 to 1005 each call one listener field, and a missing listener is skipped.
            // The codes are those PopupDialog.Builder gives the show, dismiss, cancel and exit
            // messages: 1001 show, 1002 dismiss, 1003 cancel, 1004 exit.
            switch (msg.what) {
                case 1001: {
                    if (dialog.showListener != null) {
                        dialog.showListener.onShow(dialog);
                    }
                    break;
                }
                case 1002: {
                    if (dialog.touchOutsideListener != null) {
                        dialog.touchOutsideListener.onDestroy(dialog);
                    }
                    break;
                }
                case 1003: {
                    if (dialog.cancelListener != null) {
                        dialog.cancelListener.onCancel(dialog);
                    }
                    break;
                }
                case 1004: {
                    if (dialog.layoutListener != null) {
                        dialog.layoutListener.onDismiss(dialog);
                    }
                    break;
                }
                // dismissInternal sends this for every kind of close, queued after the
                // type-specific template message. So closeListener fires for dismiss, cancel and
                // exit alike, and the manager receives the close type.
                case 1005: {
                    if (dialog.closeListener != null) {
                        dialog.closeListener.onDismiss(dialog);
                    }
                    DialogManager.InstanceHolder.INSTANCE.notifyStateChanged(dialog, msg.arg1);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
