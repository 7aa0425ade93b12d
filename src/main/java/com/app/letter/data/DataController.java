package com.app.letter.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;

import app.cache.task.ProductQueue;
import app.chance.ArrayMap;
import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.data.job.DataListener;
import app.data.job.DataOperService;
import app.data.job.OfflineMessageConsumer;
import app.data.job.ReceiveMessageConsumer;
import app.data.job.SendMessageConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single entry point for data requests. Each call packs an Intent with a request_type code and
 * hands it to the DataOperService handler. Results come back through a ResultReceiver in that
 * Intent.
 */
public class DataController {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * controller.
     */
    public static volatile DataController instance;

    /**
     * Keyed by listener. Each value is the id list that listener registered with. Every access
     * locks on this map.
     */
    public final Map<UserListener, List<String>> listeners = new ArrayMap<UserListener, List<String>>();
    public Context context;
    public DataOperService messenger;

    public ProductQueue.Builder<PureMsg> pureMsgBuilder;
    public ProductQueue.Builder<ArrayList<PureMsg>> msgListBuilder;

    public ProductQueue pureMsgTimeoutLoader;
    public ProductQueue pureMsgFetchLoader;
    public ProductQueue msgListLoader;

    /**
     * Builds three loaders, each with a 60 * 1000 = 60000 ms timeout.
     */
    public DataController() {
        this.context = AppContext.application;
        this.pureMsgBuilder = new ProductQueue.Builder<>();
        this.msgListBuilder = new ProductQueue.Builder<>();

        this.pureMsgTimeoutLoader = null;
        this.pureMsgFetchLoader = null;
        this.msgListLoader = null;

        messenger = new DataOperService();

        pureMsgBuilder.setTimeout(60 * 1000);
        pureMsgBuilder.consumer = new ReceiveMessageConsumer(this);
        pureMsgTimeoutLoader = pureMsgBuilder.build();

        // The same builder is reused, so the timeout and consumer are set again before the second
        // build(). Each build() has to follow its own consumer assignment.
        pureMsgBuilder.setTimeout(60 * 1000);
        pureMsgBuilder.consumer = new SendMessageConsumer(this);
        pureMsgFetchLoader = pureMsgBuilder.build();

        msgListBuilder.setTimeout(60 * 1000);
        msgListBuilder.consumer = new OfflineMessageConsumer(this);
        msgListLoader = msgListBuilder.build();
    }

    /**
     * The second null test, inside the lock, stops two threads that both passed the first test
     * from each creating an instance.
     */
    public static DataController getInstance() {
        if (instance == null) {
            synchronized (DataController.class) {
                if (instance == null) {
                    instance = new DataController();
                }
            }
        }
        return instance;
    }

    /**
     * Sends request type 23. On result code 1 the listener gets result_data > 0 as a boolean.
     * Other codes produce no callback.
     */
    public void queryMessageRecord(final int database, final String userId, final long result_time, final long time_online,
                                   final long result_local_time, final String msg_content, final int request_param, final DataListener listener) {
        Intent intent = new Intent();
        intent.putExtra("request_database", database);
        intent.putExtra("result_local_time", result_local_time);
        intent.putExtra("time_online", time_online);
        intent.putExtra("request_userid", userId);
        intent.putExtra("result_time", result_time);
        intent.putExtra("request_param", request_param);
        intent.putExtra("request_msg_content", msg_content);
        // A null handler means onReceiveResult runs on whichever thread delivers the result, not
        // the main thread.
        ResultReceiver callback = new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (resultCode == 1) {
                    int result = resultData.getInt("result_data");
                    if (listener != null) {
                        listener.onLoginStateChanged(result > 0);
                    }
                }
            }
        };
        intent.putExtra("result_call_back", callback);
        intent.putExtra("request_type", 23);
        // If the service has no handler yet, the request is dropped and no callback ever fires.
        Handler handler = messenger.handler;
        if (handler != null) {
            CommonHelper.postIntentHandler(messenger, intent, handler);
        }
    }

    /**
     * Sends request type 5. A non-empty list is copied, so later changes by the caller do not
     * alter what is sent or what listeners receive. Null or empty lists pass through as they are.
     */
    public void requestUserInfos(final int database, final ArrayList<String> userIds, final Integer request_conv_type) {
        ArrayList<String> list = userIds;
        if (list != null && !list.isEmpty()) {
            list = new ArrayList<>(list);
        }
        final ArrayList<String> ids = list;

        Intent intent = new Intent();
        intent.putExtra("request_userid", ids);
        intent.putExtra("request_param", database);
        intent.putExtra("request_type", 5);
        intent.putExtra("request_conv_type", request_conv_type);
        ResultReceiver callback = new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (resultCode == 1) {
                    // Iterates under the lock so register or unregister cannot change the map
                    // during the loop.
                    synchronized (listeners) {
                        Iterator<UserListener> it = listeners.keySet().iterator();
                        while (it.hasNext()) {
                            UserListener ls = it.next();
                            if (ls != null) {
                                ls.onUserIdsLoaded(database, ids);
                            }
                        }
                    }
                }
            }
        };
        intent.putExtra("result_call_back", callback);
        Handler handler = messenger.handler;
        if (handler != null) {
            CommonHelper.postIntentHandler(messenger, intent, handler);
        }
    }

    /**
     * A non-empty list sends request type 3 with a copy of the ids. The listener gets the list on
     * code 1 and null otherwise. A null or empty list sends nothing and reports null at once.
     */
    public void queryMessagesByIds(final int database, ArrayList<String> userIds, final DataListener listener) {
        if (userIds != null && !userIds.isEmpty()) {
            final ArrayList<String> ids = new ArrayList<>(userIds);
            Intent intent = new Intent();
            intent.putExtra("request_database", database);
            intent.putStringArrayListExtra("request_param", ids);
            ResultReceiver callback = new ResultReceiver(null) {
                @Override
                public void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    if (resultCode == 1) {
                        ArrayList result = resultData.getParcelableArrayList("result_data");
                        if (listener != null) {
                            listener.onUnreadInfoLoaded(database, result);
                        }
                    } else {
                        if (listener != null) {
                            listener.onUnreadInfoLoaded(database, null);
                        }
                    }
                }
            };
            intent.putExtra("result_call_back", callback);
            intent.putExtra("request_type", 3);
            Handler handler = messenger.handler;
            if (handler != null) {
                CommonHelper.postIntentHandler(messenger, intent, handler);
            }
        } else {
            listener.onUnreadInfoLoaded(database, null);
        }
    }

    /**
     * Sends request type 30: the unread counts of the listed conversations (database is their user
     * type). The listener gets the counts of the listed ids only, as UnReadMsgInfo, through
     * onUnreadInfoLoaded; it is held weakly, so a listener dropped by its page hears nothing.
     */
    public void queryUnreadCount(final int database, ArrayList<String> userIds, final java.lang.ref.WeakReference<DataListener> listenerRef) {
        if (userIds == null || userIds.isEmpty()) {
            return;
        }
        final ArrayList<String> ids = new ArrayList<>(userIds);
        Intent intent = new Intent();
        intent.putExtra("request_database", database);
        intent.putExtra("request_page", 100);
        intent.putExtra("request_offset", 0);
        ResultReceiver callback = new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                DataListener listener = listenerRef != null ? listenerRef.get() : null;
                if (listener == null) {
                    return;
                }
                ArrayList<UnReadMsgInfo> counts = new ArrayList<>();
                if (resultCode == 1 && resultData != null) {
                    ArrayList<UnReadMsgInfo> all = resultData.getParcelableArrayList("result_data");
                    if (all != null) {
                        for (UnReadMsgInfo info : all) {
                            if (info != null && ids.contains(info.userId)) {
                                counts.add(info);
                            }
                        }
                    }
                }
                listener.onUnreadInfoLoaded(database, counts);
            }
        };
        intent.putExtra("result_call_back", callback);
        intent.putExtra("request_type", 30);
        Handler handler = messenger.handler;
        if (handler != null) {
            CommonHelper.postIntentHandler(messenger, intent, handler);
        }
    }

    /**
     * Sends request type 31: the stored system messages that carry the message id of content's
     * extra1. The listener gets them, as BaseMessage, through onListLoaded.
     */
    public void querySysMessage(com.app.letter.message.rong.LetterSysMsgContent content, final DataListener listener) {
        Intent intent = new Intent();
        intent.putExtra("request_param", content);
        ResultReceiver callback = new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (listener != null) {
                    listener.onListLoaded(resultCode == 1 && resultData != null
                            ? resultData.getParcelableArrayList("result_data") : null);
                }
            }
        };
        intent.putExtra("result_call_back", callback);
        intent.putExtra("request_type", 31);
        Handler handler = messenger.handler;
        if (handler != null) {
            CommonHelper.postIntentHandler(messenger, intent, handler);
        }
    }

    /**
     * Sends request type 32: every stored system message with the message id of content's extra1
     * takes content's extra1.
     */
    public void saveSysMessage(com.app.letter.message.rong.LetterSysMsgContent content) {
        sendRequest(content, 32);
    }

    /**
     * The first registration wins: a listener already in the map keeps its original id list. A
     * null list is stored as an empty one, so this method never stores a null value.
     */
    public void registerListener(UserListener listener, List<String> userIds) {
        synchronized (listeners) {
            List<String> ids = listeners.get(listener);
            if (ids != null) {
                return;
            }
            if (userIds == null) {
                userIds = new ArrayList<>();
                listeners.put(listener, userIds);
            } else {
                listeners.put(listener, userIds);
            }
        }
    }

    public void unregisterListener(UserListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * A null info is ignored. Any other value is sent as request type 80.
     */
    public void updateUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("request_param", info);
        intent.putExtra("request_type", 80);
        Handler handler = messenger.handler;
        if (handler != null) {
            CommonHelper.postIntentHandler(messenger, intent, handler);
        }
    }

    /**
     * Sends any Parcelable with a request_type chosen by the caller.
     */
    public void sendRequest(Parcelable param, int actionType) {
        Intent intent = new Intent();
        intent.putExtra("request_param", param);
        intent.putExtra("request_type", actionType);
        Handler handler = messenger.handler;
        if (handler != null) {
            CommonHelper.postIntentHandler(messenger, intent, handler);
        }
    }

    /**
     * Callbacks for listeners added with registerListener. This class fires only onUserIdsLoaded.
     */
    public interface UserListener {
        void onUserInfoLoaded(int database, UserInfo userInfo);

        void onUserUpdated(UserInfo userInfo);

        void onUserChanged(UserInfo userInfo);

        void onRemarkChanged(String remark, int request_follow);

        void onUserIdsLoaded(int database, ArrayList<String> userIds);
    }
}
