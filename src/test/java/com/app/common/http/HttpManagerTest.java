package com.app.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.pelsaria.lmfeed.model.PelsaRiaContentModel;

import app.feed.request.FeedAddRequest;
import app.net.queue.RequestQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job M4: the HTTP transport, the request it builds and its consent gate (nothing is sent). */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Test
    public void postRequestCarriesItsParamsSignedAndNothingGoesOutBeforeConsent() throws Exception {
        PelsaRiaContentModel content = new PelsaRiaContentModel();
        content.setText("hi_there");
        FeedAddRequest request = new FeedAddRequest(content);

        // the app has just started: the usage agreement is not accepted yet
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
}
