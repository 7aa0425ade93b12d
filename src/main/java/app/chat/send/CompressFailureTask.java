/*
 * Runs on the state machine's main handler once image preparation produced no file, and reports a
 * false result to the caller's consumer through the machine.
 */
package app.chat.send;

import androidx.core.util.Consumer;

public final class CompressFailureTask implements Runnable {
    public final ImageCompressTask compressTask;
    public final Consumer callback;

    @Override
    public final void run() {
        this.compressTask.machine.notifyResult(this.callback, false);
    }

    public CompressFailureTask(ImageCompressTask compressTask, Consumer callback) {
        this.compressTask = compressTask;
        this.callback = callback;
    }
}
