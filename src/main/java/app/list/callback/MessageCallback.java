package app.list.callback;

import feed.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MessageCallback implements ResultCallback {
    public final BaseRequest owner;

    public MessageCallback(BaseRequest baseRequest) {
        super();
        this.owner = baseRequest;
    }

    @Override
    public final void onResult(int code, Object obj) {
        BaseRequest baseRequest = this.owner;
        Intrinsics.checkNotNullParameter(baseRequest, "this$0");
        // Handling is posted to BaseRequest.MainHandler.INSTANCE, so CallbackRunnable runs there
        // with code and obj rather than on the calling thread.
        BaseRequest.MainHandler.INSTANCE.post(new CallbackRunnable(baseRequest, code, obj));
    }
}
