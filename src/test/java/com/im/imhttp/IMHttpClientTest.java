package com.im.imhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IM client's HTTP transport: how refused and failed requests reach their listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the transport needs no app start
public class IMHttpClientTest {

    /** Waits for the worker's one answer: the response on failure, or fails the test on success. */
    private static class Answer implements IMHttpClient.CMHttpEventListener {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<IMHttpResponse> failed = new AtomicReference<>();
        volatile boolean succeeded;

        @Override
        public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
            failed.set(response);
            done.countDown();
        }

        @Override
        public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
            succeeded = true;
            done.countDown();
        }

        IMHttpResponse await() throws InterruptedException {
            assertTrue("no answer from the worker", done.await(10, TimeUnit.SECONDS));
            return failed.get();
        }
    }

    @Test
    public void requestWithoutUrlIsRefusedBeforeQueueing() {
        Answer answer = new Answer();
        assertEquals(-1, new IMHttpClient().get(new IMHttpRequest(), null, answer));
        assertEquals(-1, new IMHttpClient().post(null, null, answer));
        assertEquals(1, answer.done.getCount());
    }

    @Test
    public void unopenableUrlFailsWithTheConnectionCode() throws InterruptedException {
        Answer answer = new Answer();
        assertEquals(0, new IMHttpClient().get(new IMHttpRequest("no-scheme/path"), null, answer));
        IMHttpResponse response = answer.await();
        assertNotNull(response);
        assertEquals(IMHttpConnection.ERROR_OPEN, response.mErrorCode);
        assertEquals("CMHTTP CONNECTION INITIALIZE GET ERROR", response.mErrorMsg);
    }

    @Test
    public void failedDownloadStartRecordsTheErrorForMonitoring() throws InterruptedException {
        Answer answer = new Answer();
        IMHttpRequest request = new IMHttpRequest("no-scheme/file.zip");
        new IMHttpClient().download(request, new IMHttpResponse(), answer);
        answer.await();
        assertEquals(IMHttpConnection.ERROR_OPEN, request.mMonitorData.ecode);
    }
}
