/*
 * Adapts a Kotlin function with no arguments to Runnable. Each run invokes the function once, and
 * a null function makes the run throw.
 */
package app.hostcheck;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeTask implements Runnable {
    public final Function0 function;

    @Override
    public final void run() {
        Function0 callback = this.function;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke();
    }

    public InvokeTask(Function0 function) {
        this.function = function;
    }
}
