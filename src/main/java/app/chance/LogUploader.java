/*
 * Sends the shared report event queue in one batch: the queued maps become a JSON array, which is
 * gzip-compressed and posted to the report endpoint, with ReportCallback as the request listener.
 * After the attempt the queue is cleared, whether or not the request was built or sent, so events
 * from a failed upload are not retried.
 */
package app.chance;

import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;

public class LogUploader implements Runnable {
    public final ReportManager owner;
    public final String name;

    public LogUploader(ReportManager owner, String taskName) {
        this.owner = owner;
        this.name = taskName;
    }

    @Override
    public void run() {
        byte[] bytes;
        String tag = ReportManager.TAG;
        LinkedBlockingQueue<Map<String, Object>> queue = ReportManager.eventQueue;
        // With an empty queue nothing is sent and nothing is cleared.
        if (queue.size() > 0) {
            JSONArray jsonArray = new JSONArray(queue);
            String json = jsonArray.toString();
            jsonArray.toString();
            if (!TextUtils.isEmpty(json)) {
                // Gzip the JSON payload before posting it
                try {
                    // If compression throws, bytes stays null and the POST is still built and sent
                    // with that null body.
                    bytes = null;
                    if (!TextUtils.isEmpty(json)) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                        gzipOutputStream.write(json.getBytes());
                        // The gzip stream has to be closed before toByteArray so that its trailer
                        // is written and the buffer holds a complete gzip member.
                        gzipOutputStream.close();
                        bytes = byteArrayOutputStream.toByteArray();
                        byteArrayOutputStream.flush();
                        byteArrayOutputStream.close();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    bytes = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    bytes = null;
                }
                try {
                    // Only argument 1 yields a URL; if it comes back empty, no request is made but
                    // the queue is still cleared below.
                    String url = ReportManager.buildBaseUrl(1);
                    if (!TextUtils.isEmpty(url)) {
                        HttpMsg httpMsg = new HttpMsg(url);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("Content-Encoding", "gzip");
                        hashMap.put("Content-Type", "application/json");
                        httpMsg.addHeaders(hashMap);
                        httpMsg.setType(HttpMsg.ResponseType.STREAM);
                        httpMsg.setListener(new ReportCallback(httpMsg));
                        httpMsg.setMethod(HttpMsg.Method.POST);
                        httpMsg.setReqBinaryData(bytes);
                        HttpManager.getInstance().sendMessage(httpMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Objects.requireNonNull(this.owner);
            ReportManager.eventQueue.clear();
        }
    }
}
