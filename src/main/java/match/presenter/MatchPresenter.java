/*
 * Presenter for random matching: it sends the match start, success, show-identity and end HTTP
 * requests, runs a cancellable countdown on a main-thread handler, and relays IM match messages
 * and request results to the attached MatchView. Every result and message is posted to that
 * handler and checks that a view is still attached, so after detach, which nulls the view and
 * clears the handler, late callbacks are dropped without effect.
 */
package match.presenter;

import android.os.Handler;
import android.os.Looper;

import com.app.audio.match.bean.MatchStartBean;
import com.app.audio.match.msg.MatchCallEndMsg;
import com.app.audio.match.msg.MatchCallStartMsg;
import com.app.audio.match.msg.MatchShowIdentityMsg;
import com.app.audio.match.msg.MatchSuccessMsg;
import com.app.common.http.HttpManager;

import app.match.request.MatchEndRequest;
import app.match.request.MatchShowIdeRequest;
import app.match.request.MatchStartRequest;
import app.match.request.MatchSuccessRequest;
import feed.ResultCallback;
import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

import app.common.helper.AppUtils;
import app.context.AppContext;

/**
 * 随机聊天Presenter实现类 - 处理匹配请求的具体实现
 */
public class MatchPresenter extends MatchPresenterBase {
    /**
     * Main-looper handler: all view updates go through it, and both detach and release clear
     * everything queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by startCountdown; it tells the view the countdown has ended, but only if a view is
     * still attached.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.onCountdownEnd();
            }
        }
    };

    
    public MatchPresenter() {
    }

    /**
     * Nulls the view before clearing the queue; a task that is already running checks the view for
     * null.
     */
    @Override
    public void detach() {
        this.view = null;
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public void sendGreeting(String text) {
    }

    
    /**
     * Sends an end request with no callback, so the view hears nothing about the outcome.
     */
    @Override
    public void requestCancel() {
        MatchEndRequest req2 = new MatchEndRequest(null);
        HttpManager.getInstance().sendMessage(req2);
    }
    
    /**
     * time is in seconds and becomes a delay in milliseconds, so 30 gives 30000 ms. Calling this
     * twice without cancelling queues the same task twice.
     */
    @Override
    public void startCountdown(long time) {
        if (handler != null) {
            handler.postDelayed(countdownTask, time * 1000);
        }
    }
    
    /**
     * A failed follow shows the follow-fail toast; a successful one needs nothing more here,
     * because the views switch their follow icon before calling.
     */
    @Override
    public void followUser(String uid) {
        // The toast is shown from the handler, so it runs on the main thread whatever thread the
        // follow result arrives on.
        AppUtils.followUser(uid, new BiConsumer<Boolean, ServerReturnCode>() {
            @Override
            public void accept(final Boolean success, final ServerReturnCode code) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!success) {
                            AppUtils.showFollowFailToast(AppContext.getContext(), code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike detach, this keeps the view attached and only drops pending tasks, the countdown
     * among them.
     */
    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes every queued copy of the countdown task; a countdown that has already fired is not
     * undone.
     */
    @Override
    public void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    
    /**
     * Only result code 1 with a MatchStartBean counts as started; any other code or result type
     * reports failure, so code 1 with a null result goes to onMatchFailed.
     */
    @Override
    public void requestRandomMatch() {
        MatchStartRequest request = new MatchStartRequest(new ResultCallback() {
            @Override
            public void onResult(final int code, final Object result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1 && result instanceof MatchStartBean) {
                            if (view != null) {
                                view.onMatchStart((MatchStartBean) result);
                            }
                        } else {
                            // 匹配失败
                            if (view != null) {
                                view.onMatchFailed();
                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }

    
    /**
     * Sends the match success request for callId and ignores its result.
     */
    @Override
    public void requestMatchCall(String callId) {
        MatchSuccessRequest request = new MatchSuccessRequest(callId, new ResultCallback() {
            @Override
            public void onResult(int code, Object result) {
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }
    
    /**
     * Sends a MatchShowIdeRequest for callId; any code other than 1 tells the view that matching
     * has stopped, and success changes nothing here.
     */
    @Override
    public void requestEndCall(String callId) {
        MatchShowIdeRequest request = new MatchShowIdeRequest(callId, new ResultCallback() {
            @Override
            public void onResult(int code, Object result) {
                // 失败时重置匹配状态
                if (code != 1) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.setMatching(false);
                            }
                        }
                    });
                }
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }
    
    // ========== MatchMessageListener - forward IM messages to UI ==========
    
    @Override
    public void onMatchSuccess(final MatchSuccessMsg msg) {
        // This handler and the three below only repost the message to the main thread and hand it
        // to an attached view; a message that arrives after detach is dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onMatchSuccess(msg);
                }
            }
        });
    }
    
    @Override
    public void onCallStart(final MatchCallStartMsg msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onCallStart(msg);
                }
            }
        });
    }
    
    @Override
    public void onCallEnd(final MatchCallEndMsg msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onCallEnd(msg);
                }
            }
        });
    }
    
    @Override
    public void onShowIdentity(final MatchShowIdentityMsg msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onShowIdentity(msg);
                }
            }
        });
    }
}
