/*
 * Part of the stand-in for the app's servers (see StandInServer): the IM relay. It keeps the
 * connected IM clients by uid, each account's queue of messages not yet fetched (kept while the
 * client is away, handed over at its next poll), chat room membership and every message it
 * delivered. A client (the RongCloud stand-in, io.rong.imlib.RongIMClient) connects with its
 * account's token and long-polls its queue over HTTP:
 *   /im/connect, /im/disconnect, /im/poll (wait = ms), /im/send (type, targetId, objectName,
 *   content), /im/joinRoom and /im/quitRoom (roomId); each signed by the token param.
 * A chat room message reaches every other member of the room (the sender shows its own), a private
 * message its peer (refused with 405 when the peer blocked the sender). Other areas send the
 * server's own messages through the public methods: sendToRoom, sendToUser, sendSystem; a room
 * notice of a type the app reads inside its layer message (its @ModuleInfo types, e.g. the gift
 * notice "live:giftmsgcontent") goes through sendLayerToRoom, as "app:layermsgcontent" with the
 * content {"type", "content" (the notice's JSON text)}.
 * A message as clients get it: {"id", "type": PRIVATE|CHATROOM|SYSTEM, "targetId" (the room, the
 * peer who sent it, or the sender of a system message), "senderId", "objectName" (the content's
 * message tag, e.g. "app:lettermsgcontent", "RC:TxtMsg"), "content" (the content's JSON text),
 * "sentTime"}.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImRelay {
    private final StandInServer server;
    private final Set<String> connected = new HashSet<>();
    private final Map<String, Deque<JSONObject>> queues = new HashMap<>();
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private final Map<String, List<JSONObject>> delivered = new HashMap<>();
    private long nextId = 1;

    ImRelay(StandInServer server) {
        this.server = server;
        server.on("/im/connect", call -> {
            Accounts.Account me = server.accounts.require(call);
            synchronized (this) {
                connected.add(me.uid);
            }
            return StandInServer.ok(new JSONObject().put("uid", me.uid));
        });
        server.on("/im/disconnect", call -> {
            Accounts.Account me = server.accounts.require(call);
            synchronized (this) {
                connected.remove(me.uid);
                for (Set<String> members : rooms.values()) {
                    members.remove(me.uid);
                }
                notifyAll();
            }
            return StandInServer.ok(null);
        });
        server.on("/im/poll", call -> {
            Accounts.Account me = server.accounts.require(call);
            return StandInServer.ok(poll(me.uid, Math.min(call.intParam("wait", 0), 5000)));
        });
        server.on("/im/joinRoom", call -> {
            Accounts.Account me = server.accounts.require(call);
            if (call.param("roomId").isEmpty()) {
                throw StandInServer.fail(33003, "no room");
            }
            join(call.param("roomId"), me.uid);
            return StandInServer.ok(null);
        });
        server.on("/im/quitRoom", call -> {
            Accounts.Account me = server.accounts.require(call);
            if (!leave(call.param("roomId"), me.uid)) {
                throw StandInServer.fail(23406, "not in the chat room");
            }
            return StandInServer.ok(null);
        });
        server.on("/im/send", call -> {
            Accounts.Account me = server.accounts.require(call);
            String type = call.param("type");
            String target = call.param("targetId");
            JSONObject content = new JSONObject(call.param("content").isEmpty() ? "{}" : call.param("content"));
            if ("CHATROOM".equals(type)) {
                if (!members(target).contains(me.uid)) {
                    throw StandInServer.fail(23406, "not in the chat room");
                }
                return StandInServer.ok(sendToRoom(target, me.uid, call.param("objectName"), content));
            }
            Accounts.Account peer = server.accounts.byUid(target);
            if (!"PRIVATE".equals(type) || peer == null) {
                throw StandInServer.fail(33003, "unknown target");
            }
            if (peer.blocked.contains(me.uid)) {
                throw StandInServer.fail(405, "rejected by blacklist");
            }
            return StandInServer.ok(sendToUser(target, me.uid, call.param("objectName"), content));
        });
    }

    // ---- the public API other areas use ----

    /**
     * Sends a chat room message from senderUid (a user, or the server's own id such as "1") to every
     * member of roomId but the sender. Returns the message as the members get it.
     */
    public synchronized JSONObject sendToRoom(String roomId, String senderUid, String objectName, JSONObject content) {
        JSONObject message = message("CHATROOM", roomId, senderUid, objectName, content);
        for (String uid : members(roomId)) {
            if (!uid.equals(senderUid)) {
                deliver(uid, message);
            }
        }
        return message;
    }

    /** Sends a room notice of a layer type (see the top) to every member of roomId but the sender. */
    public synchronized JSONObject sendLayerToRoom(String roomId, String senderUid, String type, JSONObject content) {
        try {
            return sendToRoom(roomId, senderUid, "app:layermsgcontent",
                    new JSONObject().put("type", type).put("content", content.toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a private message from senderUid to uid (it shows in their conversation with senderUid). */
    public synchronized JSONObject sendToUser(String uid, String senderUid, String objectName, JSONObject content) {
        JSONObject message = message("PRIVATE", senderUid, senderUid, objectName, content);
        deliver(uid, message);
        return message;
    }

    /** Sends a system message (notices of the server: kicks, follows, ...) from senderUid to uid. */
    public synchronized JSONObject sendSystem(String uid, String senderUid, String objectName, JSONObject content) {
        JSONObject message = message("SYSTEM", senderUid, senderUid, objectName, content);
        deliver(uid, message);
        return message;
    }

    /** Puts uid in roomId (the room areas may seat a user themselves; clients join through /im/joinRoom). */
    public synchronized void join(String roomId, String uid) {
        Set<String> members = rooms.get(roomId);
        if (members == null) {
            members = new LinkedHashSet<>();
            rooms.put(roomId, members);
        }
        members.add(uid);
    }

    /** Takes uid out of roomId; false when it was not in. */
    public synchronized boolean leave(String roomId, String uid) {
        Set<String> members = rooms.get(roomId);
        return members != null && members.remove(uid);
    }

    /** The uids in roomId, in the order they joined. */
    public synchronized Set<String> members(String roomId) {
        Set<String> members = rooms.get(roomId);
        return members == null ? new LinkedHashSet<>() : new LinkedHashSet<>(members);
    }

    /** Whether uid's IM client is connected. */
    public synchronized boolean isConnected(String uid) {
        return connected.contains(uid);
    }

    /** Every message delivered to uid (fetched or still queued), oldest first. */
    public synchronized List<JSONObject> received(String uid) {
        List<JSONObject> list = delivered.get(uid);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // ---- the queues ----

    private JSONObject message(String type, String targetId, String senderUid, String objectName, JSONObject content) {
        try {
            return new JSONObject().put("id", nextId++).put("type", type).put("targetId", targetId)
                    .put("senderId", senderUid).put("objectName", objectName)
                    .put("content", content.toString()).put("sentTime", System.currentTimeMillis());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void deliver(String uid, JSONObject message) {
        queues.computeIfAbsent(uid, k -> new ArrayDeque<>()).add(message);
        delivered.computeIfAbsent(uid, k -> new ArrayList<>()).add(message);
        server.log("im " + message.optString("type") + " " + message.optString("objectName") + " "
                + message.optString("senderId") + " -> " + uid);
        notifyAll();
    }

    /** uid's queued messages, waiting up to waitMillis for one while the queue is empty. */
    private synchronized JSONArray poll(String uid, long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        Deque<JSONObject> queue = queues.computeIfAbsent(uid, k -> new ArrayDeque<>());
        while (queue.isEmpty() && connected.contains(uid) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        JSONArray list = new JSONArray();
        while (!queue.isEmpty()) {
            list.put(queue.poll());
        }
        return list;
    }
}
