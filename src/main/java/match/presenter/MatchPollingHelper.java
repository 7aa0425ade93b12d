package match.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.common.http.HttpManager;

import app.match.request.MatchHeartRequest;
import match.state.MatchTag;
import feed.ResultCallback;
import live.vcall.player.VcallAudiencePlayer;
import app.core.audio.match.session.CallSession;

/**
 * 匹配轮询辅助类
 */
public class MatchPollingHelper {

	public MatchTag matchView;
	public VcallAudiencePlayer player;
	/** The call the helper polls for; set when the call starts. */
	public CallSession session;
	/** Whether the call's own microphone is muted; toggled by the mute button. */
	public boolean muted;
	public String roomId = "";
	public Handler handler = new Handler(Looper.getMainLooper());
	public boolean polling = false;

	public MatchPollingHelper() {
	}

	/**
	 * Sends a heartbeat for roomId, then reposts itself every 10000 ms. Heartbeat results are not
	 * acted on.
	 */
	public Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			// Returning without reposting ends the loop. Clearing roomId stops polling at the next
			// tick.
			if (TextUtils.isEmpty(roomId)) {
				return;
			}
			
			// 发送心跳请求
			MatchHeartRequest request = new MatchHeartRequest(roomId, new ResultCallback() {
				@Override
				public void onResult(int code, Object result) {
				}
			});
			HttpManager.getInstance().sendMessage(request);

			// 10秒后再次轮询
			handler.postDelayed(pollTask, 10000L);
		}
	};
}
