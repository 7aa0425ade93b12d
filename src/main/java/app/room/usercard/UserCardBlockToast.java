/*
 * Shows the toast for a block result that UserCardBlockResultConsumer posted to the main handler.
 */
package app.room.usercard;

import android.widget.Toast;

import androidx.core.util.Pair;

import com.app.livesdk.R;

import app.toast.ToastUtils;

public final class UserCardBlockToast implements Runnable {

	public final UserCardBlockResultConsumer task;
	public final Pair result;

	@Override
	public final void run() {
		// A false flag shows nothing. A true flag with code 50001 shows block_repeat_content, and
		// any other code shows block_success.
		if ((Boolean) result.first) {
			if (((Integer) result.second).intValue() == 50001) {
				ToastUtils.showResToast(task.dialog.context, R.string.block_repeat_content, Toast.LENGTH_SHORT);
			} else {
				ToastUtils.showResToast(task.dialog.context, R.string.block_success, Toast.LENGTH_SHORT);
			}
		}
	}

	public UserCardBlockToast(UserCardBlockResultConsumer consumer, Pair pair) {
		this.task = consumer;
		this.result = pair;
	}
}
