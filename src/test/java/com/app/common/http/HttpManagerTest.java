package com.app.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.app.otherpage.PersonPageActivity;

import com.pelsaria.lmfeed.model.PelsaRiaContentModel;

import app.crash.PrefsHelper;
import app.feed.request.FeedAddRequest;
import app.pelreto.pull.CloudConfigPull;
import server.Accounts;
import server.StandInApp;

import app.net.queue.RequestQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Test
    public void withHttp2OffSignedInRequestsStillReachTheStandIn() throws Exception {
        StandInApp.signIn("Nick");
        Accounts.Account sami = StandInApp.server().accounts.create();
        sami.info.put("nickname", "Sami");
        // the cloud config turns http/2 off: requests go through the http/1.x queue
        CloudConfigPull.change("network_http2", "http2_enabled", false);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            PersonPageActivity.start(1, caller, sami.uid);
            PersonPageActivity page = Robolectric.buildActivity(PersonPageActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            // her profile shows: the stand-in answers it to the signed-in caller's session only
            StandInApp.waitFor(() -> "Sami".equals(page.headView.nameView.getText().toString()));
        } finally {
            CloudConfigPull.change("network_http2", "http2_enabled", true);
        }
    }
}
