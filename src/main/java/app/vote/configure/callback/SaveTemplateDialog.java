package app.vote.configure.callback;

import com.app.audio.room.vote.configuration.view.DialogWindowCallback;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.ui.dialog.MemoryDialog;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.vote.configuration.view.ConfigureWheelFra;
import com.app.audio.room.vote.configuration.view.VoteConfigureFra;
import com.app.livesdk.R;

/**
 * A custom dialog that acts as a container for the vote configuration fragment. It handles touch
 * events outside the dialog's boundaries; on the last page such a touch asks whether to save
 * the template.
 */
public class SaveTemplateDialog extends MemoryDialog {

    /**
     * The touch handler casts this to DialogWindowCallback, so only that
     * implementation works here.
     */
    public VoteActionListener listener;

    public SaveTemplateDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isShowing()) {
            // An ACTION_UP beyond the window bounds (plus the touch slop) or an ACTION_OUTSIDE counts as a touch outside.
            boolean outside = false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Context context = getContext();

                int x = (int) event.getX();
                int y = (int) event.getY();
                // A release up to the window touch slop beyond the decor view's edges still counts
                // as inside.
                int touchSlops = ViewConfiguration.get(context).getScaledWindowTouchSlop();
                View decor = getWindow().getDecorView();
                if (x < -touchSlops || y < -touchSlops || x > decor.getWidth() + touchSlops || y > decor.getHeight() + touchSlops) {
                    outside = true;
                }
            }

            // Touches inside the window get only the default handling.
            if (!outside && event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                return super.onTouchEvent(event);
            }

            // With no listener, an outside touch is consumed here and never reaches the base
            // handler, so it cannot cancel the dialog.
            if (listener == null) {
                return true;
            }
            DialogWindowCallback windowCallback = (DialogWindowCallback) listener;
            VoteConfigureFra configureFra = windowCallback.fragment;

            // On the last page, show the "Save Template" dialog to the user.
            if (configureFra.currentPage == configureFra.pages.size() - 1) {
                ConfigureWheelFra wheelFra = windowCallback.fragment.wheelFra;
                VoteConfigureCallback configureCallback = new VoteConfigureCallback(windowCallback);
                String title = AppUtils.getString2(R.string.vote_save_template);
                // The first button carries the "no" string and the second the "yes" string,
                // whatever these variable names suggest.
                String confirmText = AppUtils.getString2(R.string.no);
                String cancelText = AppUtils.getString2(R.string.yes);
                WheelSaveDialogCallback callback = new WheelSaveDialogCallback(wheelFra, configureCallback);

                TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
                param.title = title;
                param.content = null;
                param.firstButtonContent = confirmText;
                param.secondButtonContent = cancelText;

                TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
                CommonHelper.putDialogArgument("param", param, dialog);
                dialog.listener = callback;
                dialog.showDialog(wheelFra.getFragmentManager(), "");
            }
        }
        // The event still reaches the base handler after the prompt. On the last page
        // touch-outside cancel is off, so the dialog stays open.
        return super.onTouchEvent(event);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }
}
