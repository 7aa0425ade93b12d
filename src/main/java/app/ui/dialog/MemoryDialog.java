/*
 * Wraps a platform Dialog so display and dismissal pass through extra checks. Each constructor
 * gives Dialog a private dismiss listener and looks up an IDialogManager from the context. The
 * public setOnDismissListener only records the caller's listener, which the private one calls
 * before recycling Dialog's stored messages through reflection. show and dismiss go to the manager
 * when one was found, otherwise straight to Dialog behind a context check and exception logging,
 * while realShow and realDismiss always go straight to Dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.video.chat.manager.dialog.IDialogManager;

import app.common.helper.CommonHelper;
import app.room.lookup.ItemLookup;
import app.room.lookup.ItemProvider;

import java.lang.reflect.Field;

/**
 * Dialog that clears its pending show, dismiss and cancel messages after dismissal,
 * and routes show and dismiss through the context's dialog manager when one is available.
 */
public class MemoryDialog extends Dialog {

    private static final String TAG = "MemoryDialog";
    /**
     * Registered on Dialog by each constructor; it reads mDismissListener at dismissal time, so a
     * listener set after construction is still called.
     */
    private DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // The caller's listener runs before the stored messages are cleared.
            if(null != mDismissListener) {
                mDismissListener.onDismiss(dialog);
            }
            clearListener();
        }
    };
    /**
     * Holds the caller's listener, because the overridden setOnDismissListener never reaches
     * Dialog; null means none.
     */
    private DialogInterface.OnDismissListener mDismissListener = null;
    private Context mContext;
    private IDialogManager mDialogManager;
    /**
     * Set and read only through its accessors; nothing in this class's show or dismiss path reads
     * it.
     */
    public boolean mBottomEntryDialog = false;

    public MemoryDialog(@NonNull Context context) {
        super(context);
        // super is called explicitly because this class's own setOnDismissListener would only
        // store the listener, not register it with Dialog.
        super.setOnDismissListener(listener);
        init(context);
    }

    public MemoryDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        super.setOnDismissListener(listener);
        init(context);
    }

    public MemoryDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        super.setOnDismissListener(listener);
        init(context);
    }

    private void init(Context paramContext) {

        mContext = paramContext;
        initLiveDialog(mContext);
    }

    private void initLiveDialog(Context paramContext) {
        // A manager is found only through an ItemProvider context; otherwise, or with a null
        // lookup, mDialogManager stays null and show and dismiss act on Dialog directly.
        if (paramContext instanceof ItemProvider) {
            ItemLookup serviceManager = ((ItemProvider) paramContext).getLookup();
            if (null != serviceManager) {
                // Cast without a type check, so the item under this key must be an IDialogManager
                // or null.
                mDialogManager = (IDialogManager) serviceManager.findItem("MANAGER_DIALOG");
            }
        }
    }

    private void clearDismissMessage() {
        try {
            // Reads Dialog's private field by name; if it does not exist, the NoSuchFieldException
            // is printed and nothing changes.
            Field mDismissMessageField = Dialog.class.getDeclaredField("mDismissMessage");
            mDismissMessageField.setAccessible(true);
            Message mDismissMessage = (Message) mDismissMessageField.get(this);
            if (mDismissMessage != null) {
                // A recycle failure is caught on its own so the field is still set to null
                // afterwards.
                try {
                    mDismissMessage.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The reference is cleared so the recycled Message is not sent again.
            mDismissMessageField.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void clearShowMessage() {
        try {
            // Same pattern as the dismiss message: recycle first, then clear the field.
            Field mShowMessageField = Dialog.class.getDeclaredField("mShowMessage");
            mShowMessageField.setAccessible(true);
            Message mShowMessage = (Message) mShowMessageField.get(this);
            if (mShowMessage != null) {
                try {
                    mShowMessage.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mShowMessageField.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void clearCancelMessage() {
        try {
            Field mCancelMessageField = Dialog.class.getDeclaredField("mCancelMessage");
            mCancelMessageField.setAccessible(true);
            Message mCancelMessage = (Message) mCancelMessageField.get(this);
            if (mCancelMessage != null) {
                try {
                    mCancelMessage.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mCancelMessageField.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // Recycles the Message objects Dialog keeps for its dismiss, show and cancel callbacks.
    private void clearListener() {
        // Runs from the private dismiss listener after the caller's listener; each step catches
        // its own reflection exceptions, so a failing step does not stop the others.
        clearDismissMessage();
        clearShowMessage();
        clearCancelMessage();
    }

    /**
     * A null, finishing or destroyed activity gives false; only a live one gives true.
     */
    public static boolean isActivityValid(Activity activity) {
        if (activity == null)
            return false;
        if (!activity.isFinishing() && !activity.isDestroyed())
            return true;
        return false;
    }

    @Override
    public void dismiss() {
        // Logs the simple class name and hash, e.g. "dismiss = MemoryDialog_12345", so instances
        // and subclasses can be told apart.
        LogHelper.d(TAG, CommonHelper.builderOfString("dismiss = ").append(this.getClass().getSimpleName()).append("_").append(this.hashCode()).toString());
        // With a manager, dismissal is left to removeDialog and super.dismiss is not called on
        // this branch.
        if (mDialogManager != null) {
            mDialogManager.removeDialog(this);
        } else {
            // Without a manager, an exception from Dialog.dismiss is logged instead of reaching
            // the caller.
            try {
                super.dismiss();
            } catch (Exception e) {
                CommonHelper.printAndLog(e,"dismiss Exception = ", e,TAG);
            }
        }
    }

    public boolean isBottomEntryDialog() {
        return mBottomEntryDialog;
    }

    /**
     * An Activity context counts only while it is neither finishing nor destroyed; any other
     * non-null context always counts as available.
     */
    public boolean isContextAvailable() {
        if (mContext == null) {
            return false;
        }
        if (mContext instanceof Activity) {
            return !((Activity)mContext).isFinishing() && !((Activity)mContext).isDestroyed();
        }
        return true;
    }

    /**
     * Dismisses through Dialog directly, skipping mDialogManager; calling dismiss() instead would
     * route back into removeDialog.
     */
    public void realDismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            CommonHelper.printAndLog(e,"realDismiss Exception = ", e,TAG);
        }
    }

    /**
     * Shows through Dialog directly when the context is available, skipping mDialogManager, so it
     * never re-enters addDialog the way show() would.
     */
    public void realShow() {
        if (isContextAvailable()) {
            try {
                super.show();
            } catch (Exception e) {
                CommonHelper.printAndLog(e,"realShow Exception = ", e,TAG);
            }
        }
    }

    public void setBottomEntryDialog(boolean bottomEntryDialog) {
        mBottomEntryDialog = bottomEntryDialog;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setLayoutDirection();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Does not call super: Dialog keeps the private listener, which calls this one; passing
        // null removes only the caller's listener.
        mDismissListener = listener;
    }

    private void setLayoutDirection() {
        Window window = getWindow();
        if (window != null) {
            // LAYOUT_DIRECTION_LOCALE makes the decor view and its children follow the locale's
            // direction, mirroring layouts in right-to-left languages.
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        }
    }

    @Override
    public void show() {
        LogHelper.d(TAG, CommonHelper.builderOfString("show = ").append(this.getClass().getSimpleName()).append("_").append(this.hashCode()).toString());

        // With a manager, the context check is skipped here and showing is left to addDialog.
        if (mDialogManager != null) {
            mDialogManager.addDialog(this);
        } else {
            // Without a manager, an unavailable context turns show into a silent no-op, so no
            // window is shown for a finishing or destroyed Activity.
            if (!isContextAvailable()) {
                return;
            }
            try {
                super.show();
            } catch (Exception e) {
                CommonHelper.printAndLog(e,"show Exception = ", e,TAG);
            }
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // Every setContentView variant ends this way so the direction applies whichever overload
        // set the content.
        setLayoutDirection();
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setLayoutDirection();
    }
}
