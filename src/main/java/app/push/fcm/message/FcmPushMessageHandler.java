/*
 * Turns an incoming push payload into a PushMessage and delivers it at most once per push id. A
 * string payload is parsed from JSON, and the message's channel value picks a listener from the
 * registered channel list. The push id is then looked up in a local SQLite table. A first-seen
 * message is stored, handed to that listener and reported as action 1, while a repeated one is
 * only reported as suppressed. Payloads that are not strings or that fail to parse are tracked as
 * illegal pushes.
 */
package app.push.fcm.message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.bean.PushMessage;

import app.context.AppContext;
import app.notification.listener.NotificationCommon;
import app.push.common.db.PushDatabase;
import app.push.listener.PushMessageListener;
import app.push.common.util.PushChannelList;
import app.push.common.util.PushConfig;
import app.push.fcm.report.FcmPushReporter;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class FcmPushMessageHandler {

    public void handleMessage(Object obj) {
        PushMessage pushMessage = null;
        if (obj != null) {
            LogHelper.d("FcmPushMessageHandler", "onMsgReceive -> msg = " + obj);
            boolean parse = false;
            // Only String payloads are parsed; any other object leaves parse false and ends in the
            // illegal-push tracking below.
            if (obj instanceof String) {
                String content = (String) obj;
                LogHelper.d("FcmPushMessageParser", "parseMessage ->content = " + content);
                if (!TextUtils.isEmpty(content)) {
                    PushMessage pushMessage2 = new PushMessage();
                    pushMessage2.pushFrom = 5;
                    parse = pushMessage2.parseJson(content);
                    pushMessage = pushMessage2;
                }
            }
            // A message whose JSON did not parse is dropped here, so everything after this point
            // only sees fully parsed messages.
            if (!parse) {
                pushMessage = null;
            }
            if (pushMessage != null) {
                // pushThrough 0 is later reported by FcmPushReporter as passthrough 1, since only
                // the value 2 is reported as 2.
                pushMessage.pushThrough = 0;

                new StringBuilder().append("AbstractPushMessageHandler :: processMsg() params: pushMsg = [").append(pushMessage).append("]");
                Objects.requireNonNull(PushConfig.getInstance());
                PushChannelList channelList = PushChannelList.getChannelList(AppContext.getContext());
                // With no channel list the message is dropped without any report, as it also is
                // when no channel id matches.
                if (channelList != null) {
                    String channel = pushMessage.getValue("channel");
                    PushMessageListener listenerQ = null;
                    if (channel != null) {
                        // A channel value that is not a number leaves l at 0, so for example "abc"
                        // is looked up as channel 0, while "3" becomes 3 and selects the channel
                        // whose id is 3; negative ids skip the search entirely.
                        long l = (long)0;
                        try {
                            l = Long.valueOf(channel);
                        } catch (Exception ex) {
                        }
                        int channelId = (int)l;
                        if ((channelId >= 0)) {
                            // The first channel with a matching id wins; later entries with the
                            // same id are never reached.
                            for (PushChannelList.PushChannel pushChannel : channelList.channels) {
                            if (pushChannel.id == channelId) {
                                listenerQ = pushChannel.listener;
                                break;
                            }
                        }
                    }}
                    if (listenerQ != null) {
                        Objects.requireNonNull(PushConfig.getInstance());
                        Context context = AppContext.getContext();
                        PushDatabase instance;
                        // lazily create the shared database helper
                        synchronized (PushDatabase.class) {
                            if (PushDatabase.instance == null && context != null) {
                                PushDatabase.instance = new PushDatabase(context);
                            }
                            instance = PushDatabase.instance;
                        }
                        // Throws if there was no context to create the helper, ending handling
                        // before anything is stored or shown.
                        Objects.requireNonNull(instance);
                        Cursor cursor = null;
                        String pushId = pushMessage.getValue("pushid");
                        ArrayList<PushMessage> messages = null;
                        // An empty push id skips both the lookup and the insert, so messages stays
                        // null and the message is dispatched to the listener.
                        if (!TextUtils.isEmpty(pushId)) {
                            // PushDatabase.LOCK holds across the read and the insert, so two
                            // concurrent calls of this method with the same push id cannot both
                            // find the table empty.
                            synchronized (PushDatabase.LOCK) {
                                SQLiteDatabase readableDatabase = null;
                                boolean queried = false;
                                try {
                                    readableDatabase = instance.getReadableDatabase();
                                    if ((readableDatabase != null)) {
                                        cursor = readableDatabase.query("push_msg_table", new String[] { "push_content" }, "push_id = ?", new String[] { pushId }, null, null, null);
                                        if (cursor != null) {
                                            ArrayList<PushMessage> arrayList = new ArrayList<PushMessage>();
                                            while (cursor.moveToNext()) {
                                                // Stored rows hold the message JSON as bytes; empty
                                                // blobs are skipped, and every other row is reparsed
                                                // and added whether or not its parse succeeds.
                                                byte[] blob = cursor.getBlob(0);
                                                if (blob != null && blob.length > 0) {
                                                    String contentQ = new String(blob);
                                                    PushMessage pushMessage2 = new PushMessage();
                                                    pushMessage2.parseJson(contentQ);
                                                    arrayList.add(pushMessage2);
                                                }
                                            }
                                            messages = arrayList;
                                        }
                                        // queried marks a query that ran without throwing; if it
                                        // threw, nothing is inserted and messages may still be
                                        // null, so the message is still dispatched.
                                        queried = true;
                                    }
                                } catch (Exception ignore) {
                                } finally {
                                    // The database and the cursor are both closed in finally, even
                                    // when the query throws.
                                    if (readableDatabase != null) {
                                        readableDatabase.close();
                                    }
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                                // store the message when no earlier one has the same push id
                                if (queried && (messages == null || messages.size() == 0)) {
                                    instance.insertMessage(pushMessage);
                                }
                            }
                        }
                        // A non-empty result means this push id was already seen: the listener is
                        // skipped and the duplicate is reported through NotificationCommon with
                        // action -1 and a reason string.
                        if (messages != null && messages.size() > 0) {
                            PushConfig config = PushConfig.getInstance();
                            messages.toString();
                            Objects.requireNonNull(config);
                            NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), -1, pushMessage.pushFrom, pushMessage, 1, "push id 相同不展示");
                        } else {
                            // Delivery to the listener happens before the action 1 report is sent.
                            listenerQ.onPushMessage(pushMessage);
                            FcmPushReporter.FcmPushReporterHolder.INSTANCE.reportAction(1, pushMessage, 0, "");
                        }
                    }
                }
            } else {
                // Reached when the payload was not a string, was empty, or failed JSON parsing; a
                // null payload does nothing at all.
                AppUtils.trackIllegalPush(20, "FcmPushMessageHandler:解析msg失败");
            }
        }
    }
}
