/*
 * HTTP request to the roulette draw path, appended by CommonHelper.appendRBase. It sends room,
 * game, video, session and host ids as GET text parameters and no POST text parameters.
 * LuckeySpinPresenter sends it when the host pauses mid-game.
 */
package app.room.bottombutton.luckeyspin;

import java.util.HashMap;
import java.util.Map;

import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;

public class LuckeySpinDrawRequest extends SessionHttpMsg {

    public String roomId;
    public String gameId;
    public String videoId;
    public String sessionId;
    public String hostId;

    public LuckeySpinDrawRequest(String roomId, String gameId, String videoId, String sessionId, String hostId) {
        super(false);
        this.roomId = roomId;
        this.gameId = gameId;
        this.videoId = videoId;
        this.sessionId = sessionId;
        this.hostId = hostId;
        // Runs after all five fields are assigned, so anything build() reads from them is already
        // set.
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/finan/gameplat/roulette/draw");
    }

    @Override
    public int onRawResultContent(String content) {
        // The response body is not read; 0 is returned for any content.
        return 0;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("rid", roomId);
        params.put("game_id", gameId);
        params.put("vid", videoId);
        params.put("session_id", sessionId);
        params.put("hostid", hostId);
        return params;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }
}
