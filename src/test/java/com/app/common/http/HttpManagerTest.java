package com.app.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.pelsaria.lmfeed.model.PelsaRiaContentModel;

import app.crash.PrefsHelper;
import app.feed.request.FeedAddRequest;
import app.pelreto.pull.CloudConfigPull;
import app.user.upload.FeedbackRequest;
import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

import java.util.HashMap;
import java.util.Map;
import app.net.queue.RequestQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M4: the HTTP transport, the request it builds, its consent gate, and its requests reaching the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Test
    public void postRequestCarriesItsParamsSignedAndNothingGoesOutBeforeConsent() throws Exception {
        PelsaRiaContentModel content = new PelsaRiaContentModel();
        content.setText("hi_there");
        FeedAddRequest request = new FeedAddRequest(content);

        // the app has just started: the usage agreement is not accepted yet (the preference helper outlives an app start)
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 0);
        assertEquals(0, HttpManager.getInstance().sendMessage(request));
        assertEquals(0, RequestQueueManager.getInstance().queue.size());

        assertTrue(request.beforeRequestStart());
        assertEquals(HttpMsg.Method.POST, request.getMethod());
        assertTrue(request.getUrl(), request.getUrl().endsWith("/feed-app/v1/feed/add"));
        Uri body = Uri.parse("?" + request.getReqTextData());
        assertEquals("hi_there", body.getQueryParameter("text"));
        assertEquals("[]", body.getQueryParameter("at_uids"));
        assertTrue(body.getQueryParameterNames().contains("sig"));
    }

    private static void sendFeedback(String text) {
        int[] result = {0};
        HashMap<String, String> params = new HashMap<>();
        params.put("content", text);
        HttpManager.getInstance().sendMessage(new FeedbackRequest(params, (code, data) -> result[0] = code));
        StandInApp.waitFor(() -> result[0] != 0);
        assertEquals(1, result[0]);
    }

    @Test
    public void signedInRequestsReachTheStandInWithTheSessionOverEitherProtocol() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
        sendFeedback("over http/2 settings");
        Map<String, String> kept = system.reports().get(0);
        assertEquals("over http/2 settings", kept.get("content"));
        assertEquals(me.token, kept.get("token"));
        assertEquals(me.uid, kept.get("tuid"));

        // the cloud config turns http/2 off: requests go through the http/1.x queue
        CloudConfigPull.change("network_http2", "http2_enabled", false);
        try {
            sendFeedback("over http/1.1");
            assertEquals("over http/1.1", system.reports().get(1).get("content"));
        } finally {
            CloudConfigPull.change("network_http2", "http2_enabled", true);
        }
    }
}
