package match.presenter;

import presenter.BasePresenter;
import match.message.MatchMessageListener;

/**
 * 随机聊天Presenter基类
 */
public abstract class MatchPresenterBase extends BasePresenter<MatchView> implements MatchMessageListener {
    
    public MatchPresenterBase() {
    }
    
    public abstract void sendGreeting(String message);
    
    public abstract void requestCancel();
    
    /**
     * 开始倒计时
     *
     * @param time 倒计时时间（秒）
     */
    public abstract void startCountdown(long time);
    
    /**
     * 取消倒计时
     */
    public abstract void cancelCountdown();
    
    public abstract void requestRandomMatch();
    
    public abstract void requestMatchCall(String callId);
    
    /**
     * MatchPresenter implements this with MatchShowIdeRequest and resets the matching flag on
     * failure.
     */
    public abstract void requestEndCall(String callId);

    /**
     * Follows the matched user.
     */
    public abstract void followUser(String uid);

    /**
     * Drops every pending callback when the match page goes away.
     */
    public abstract void release();
}
