/*
 * Wraps the avatar sex and callback in a FaceListRequest and hands it to the shared HttpManager.
 */
package app.startup2;

import com.app.common.http.HttpManager;

import app.braravel.face.FaceListRequest;

import feed.ResultCallback;

public class RequestSender {
    public void sendRequest(String avatarSex, ResultCallback callback) {
        FaceListRequest request = new FaceListRequest(avatarSex, callback);
        HttpManager.getInstance().sendMessage(request);
    }
}
