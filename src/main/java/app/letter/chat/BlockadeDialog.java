/*
 * Builds a full-screen, non-cancelable dialog that confirms blocking one user, with text chosen by
 * its type. The confirm button calls blockUser, which sends an AddBlackRequest. Its
 * BlockadeCallback then reads this object's public context, listener, handler, dialogType and
 * source to dismiss the dialog, show a toast and notify the listener. The close and negative
 * buttons only dismiss.
 */
package app.letter.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.common.http.HttpManager;
import com.app.livesdk.R;

import app.cache.task.EventTracker;
import app.chat.api.AddBlackRequest;
import app.net.request.UserAccountManager;
import app.toast.ToastUtils;
import app.ui.dialog.MemoryDialog;

public class BlockadeDialog {
    public int dialogType = 0;
    public Dialog dialog;
    public TextView descView;
    public Button negativeButton;
    public Button positiveButton;

    public Context context;
    public String blockUserId;
    public BlockadeListener listener;
    public ImageView closeView;
    /**
     * Bound to the main looper so BlockadeCallback can post its UI work here from whatever thread
     * delivers the network result.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public int source;
    public BlockadeDialog(final Context context, int type, String uid, final int from, BlockadeListener listener) {
        this.context = context;
        dialogType = type;
        blockUserId = uid;
        this.listener = listener;
        source = from;
        dialog = new MemoryDialog(context, R.style.PhoneEmailDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_blockade_layout);
        // Back presses and outside touches are ignored, so the close, negative and positive
        // buttons are the only ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        closeView = (ImageView) dialog.findViewById(R.id.blockade_close);
        descView = (TextView) dialog.findViewById(R.id.blockade_desc);
        negativeButton = (Button) dialog.findViewById(R.id.blockade_negative);
        positiveButton = (Button) dialog.findViewById(R.id.blockade_positive);
        ImageView tv_bg = (ImageView) dialog.findViewById(R.id.dialog_root);

        // Types 0, 1 and 2 pick their description; any other type, such as 3, keeps the layout's
        // own text. Type 2 also hides the negative button, leaving only close and confirm.
        if (dialogType == 0) {
            descView.setText(R.string.blockade_desc);
        } else if (dialogType == 1) {
            descView.setText(R.string.blockade_be_other_desc);
        } else if (dialogType == 2) {
            descView.setText(R.string.blockade_other_desc);
            negativeButton.setVisibility(View.GONE);
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blockUser(BlockadeDialog.this);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }

    /**
     * Null counts as dead. An Activity is alive only while it is neither finishing nor destroyed,
     * and any other context, such as the application, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
        }
        return true;
    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();

    }

    /**
     * The dialog must be non-null. An empty or null user id shows the failure toast, sends nothing
     * and leaves the dialog open.
     */
    public static void blockUser(final BlockadeDialog dialog) {
        if (TextUtils.isEmpty(dialog.blockUserId)) {
            ToastUtils.showResToast(dialog.context, R.string.added_block_failed, Toast.LENGTH_SHORT);
        } else {
            /**
             * 拉黑
             */
            TranslateRequestManager.getInstance();
            // The blocker is the logged-in user from UserAccountManager; the result arrives later
            // in BlockadeCallback.
            AddBlackRequest request = new AddBlackRequest(dialog.blockUserId, UserAccountManager.instance.getUserId(), new BlockadeCallback(dialog));
            HttpManager.getInstance().sendMessage(request);
        }
    }


    /**
     * Fills a kewl_block event with source, status and act values, with automatic tracking off and
     * retries on. BlockadeCallback calls it with status 0 and action 2 after a successful block.
     */
    public static void reportBlockEvent(int source, int status, int action) {
        EventTracker event = new EventTracker("kewl_block");
        event.setAutoTrackEnabled(false);
        event.setRetryEnabled(true);
        event.values.put("source", Integer.valueOf(source));
        event.values.put("status", Integer.valueOf(status));
        event.values.put("act", Integer.valueOf(action));
    }

}
