/*
 * Part of the stand-in for the app's servers (see StandInServer): letters. It keeps every letter
 * sent (sender, receiver, text, time, delivered or refused) and the files uploaded for letters, and
 * answers:
 *   /VoiceConverse/pushConverseData (rid, content, extra1): a text letter, handed to the receiver
 *     through the IM relay as "app:lettermsgcontent"; refused (code "1") when the receiver blocked
 *     the sender, (code "2") when the sender blocked the receiver;
 *   /VoiceConverse/selruidoff (rid): the conversation's flags the stand-in holds: isblack (1 when
 *     the caller blocked rid) and relation (the caller's view of rid);
 *   /userFollow/getFriendListShip (page_index, page_size): the caller's mutual follows;
 *   /nujoom-room/v1/userblack/set, /example-room/v1/userblack/unset (buid) and
 *     /nujoom-room/v1/userblack/list (page_index): the caller's block list (Accounts.blocked);
 *   /im/uploadToken (ftype, fsize), /im/upload/{id} (the file's bytes), /im/file/{id}: the IM
 *     client's file uploads and their download links.
 * A follow (ProfileRoutes) tells the followed user over IM: sendFollowNotice.
 * The relation a letter carries is the receiver's view: 50008 mutual follows, 50001 the receiver
 * follows the sender, 50003 the sender follows the receiver, 50009 neither.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatRoutes {
    /** Letters per page of the block list (the app asks by page index only). */
    static final int BLOCK_PAGE = 20;

    /** One letter: from, to, text, time (ms), and whether it was delivered. */
    public static final class Letter {
        public final String from;
        public final String to;
        public final String content;
        public final long time;
        public final boolean delivered;

        Letter(String from, String to, String content, long time, boolean delivered) {
            this.from = from;
            this.to = to;
            this.content = content;
            this.time = time;
            this.delivered = delivered;
        }
    }

    private final StandInServer server;
    private final List<Letter> letters = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Long> blockTimes = new HashMap<>();
    private int nextFile = 1;

    ChatRoutes(StandInServer server) {
        this.server = server;
        server.on("/VoiceConverse/pushConverseData", this::pushLetter);
        server.on("/VoiceConverse/selruidoff", call -> {
            Accounts.Account me = server.accounts.require(call);
            Accounts.Account peer = server.accounts.byUid(call.param("rid"));
            if (peer == null) {
                throw StandInServer.fail(404, "no such user");
            }
            return StandInServer.ok(new JSONObject().put("isblack", me.blocked.contains(peer.uid) ? 1 : 0)
                    .put("relation", relation(me, peer)));
        });
        server.on("/userFollow/getFriendListShip", call -> {
            Accounts.Account me = server.accounts.require(call);
            int size = Math.max(1, call.intParam("page_size", 20));
            int from = (Math.max(1, call.intParam("page_index", 1)) - 1) * size;
            JSONArray page = new JSONArray();
            List<Accounts.Account> friends = new ArrayList<>();
            for (String uid : new ArrayList<>(me.following)) {
                Accounts.Account other = server.accounts.byUid(uid);
                if (other != null && other.following.contains(me.uid)) {
                    friends.add(other);
                }
            }
            for (int i = from; i < friends.size() && i < from + size; i++) {
                Accounts.Account friend = friends.get(i);
                page.put(new JSONObject().put("uid", friend.uid).put("uname", friend.info.optString("nickname"))
                        .put("face", friend.info.optString("face")).put("level", friend.info.optInt("level"))
                        .put("sex", friend.info.optString("sex")).put("relation", relation(me, friend)).put("ship", 1));
            }
            return StandInServer.ok(page);
        });
        server.on("/nujoom-room/v1/userblack/set", call -> {
            Accounts.Account me = server.accounts.require(call);
            if (server.accounts.byUid(call.param("buid")) == null) {
                throw StandInServer.fail(404, "no such user");
            }
            synchronized (this) {
                me.blocked.add(call.param("buid"));
                blockTimes.put(me.uid + ">" + call.param("buid"), System.currentTimeMillis() / 1000);
            }
            return StandInServer.ok(1);
        });
        server.on("/example-room/v1/userblack/unset", call -> {
            Accounts.Account me = server.accounts.require(call);
            synchronized (this) {
                me.blocked.remove(call.param("buid"));
            }
            return StandInServer.ok(1);
        });
        server.on("/nujoom-room/v1/userblack/list", call -> {
            Accounts.Account me = server.accounts.require(call);
            int from = (Math.max(1, call.intParam("page_index", 1)) - 1) * BLOCK_PAGE;
            List<String> blocked = new ArrayList<>(me.blocked);
            JSONArray page = new JSONArray();
            for (int i = from; i < blocked.size() && i < from + BLOCK_PAGE; i++) {
                Accounts.Account user = server.accounts.byUid(blocked.get(i));
                Long time = blockTimes.get(me.uid + ">" + blocked.get(i));
                page.put(new JSONObject().put("uid", user.uid).put("nickname", user.info.optString("nickname"))
                        .put("face", user.info.optString("face")).put("ctime", time == null ? 0 : time));
            }
            return StandInServer.ok(page);
        });
        server.on("/im/uploadToken", call -> {
            String id;
            synchronized (this) {
                id = String.valueOf(nextFile++);
            }
            String base = "http://" + call.header("host");
            return new JSONObject().put("ret", 0).put("msg", "success").put("data", new JSONObject()
                    .put("upurl", base + "/im/upload/" + id).put("fdl", base + "/im/file/" + id)
                    .put("fdl_expire", String.valueOf(System.currentTimeMillis() / 1000 + 30 * 86400)));
        });
        server.onPrefix("/im/upload/", call -> {
            synchronized (this) {
                files.put(call.path.substring("/im/upload/".length()), call.body);
            }
            return new JSONObject().put("ret", 0).put("msg", "success");
        });
        server.onPrefix("/im/file/", call -> {
            byte[] file = file(call.path.substring("/im/file/".length()));
            if (file == null) {
                throw StandInServer.httpError(404);
            }
            return file;
        });
    }

    private Object pushLetter(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Accounts.Account peer = server.accounts.byUid(call.param("rid"));
        if (peer == null) {
            throw StandInServer.fail(404, "no such user");
        }
        long now = System.currentTimeMillis();
        String code = peer.blocked.contains(me.uid) ? "1" : me.blocked.contains(peer.uid) ? "2" : "200";
        synchronized (this) {
            letters.add(new Letter(me.uid, peer.uid, call.param("content"), now, "200".equals(code)));
        }
        if ("200".equals(code)) {
            JSONObject letter = new JSONObject().put("sid", me.uid).put("rid", peer.uid)
                    .put("uname", me.info.optString("nickname")).put("face", me.info.optString("face"))
                    .put("sex", me.info.optString("sex")).put("relation", relation(peer, me))
                    .put("content", call.param("content")).put("type", 1).put("time", String.valueOf(now))
                    .put("extra1", call.param("extra1")).put("version", 1).put("miniversion", 1);
            server.area(ImRelay.class).sendToUser(peer.uid, me.uid, "app:lettermsgcontent", letter);
        }
        return StandInServer.ok(new JSONObject().put("code", code).put("relation", relation(me, peer))
                .put("time", now).put("num", count(me.uid, peer.uid)));
    }

    /**
     * Tells followed over IM that follower now follows them: a system message "chat:follow_message"
     * in the fields the app's follow notice reads (is_follow: whether followed follows back).
     */
    public void sendFollowNotice(Accounts.Account follower, Accounts.Account followed) throws Exception {
        JSONObject notice = new JSONObject().put("roomid", "").put("sUid", follower.uid)
                .put("sNickname", follower.info.optString("nickname")).put("sFace", follower.info.optString("face"))
                .put("level", follower.info.optInt("level")).put("time", System.currentTimeMillis())
                .put("is_follow", followed.following.contains(follower.uid) ? 1 : 0);
        server.area(ImRelay.class).sendSystem(followed.uid, follower.uid, "chat:follow_message", notice);
    }

    /** The relation as viewer sees other (see the top of this file). */
    static int relation(Accounts.Account viewer, Accounts.Account other) {
        boolean follows = viewer.following.contains(other.uid);
        boolean followed = other.following.contains(viewer.uid);
        return follows && followed ? 50008 : follows ? 50001 : followed ? 50003 : 50009;
    }

    /** The letters sent so far, oldest first. */
    public synchronized List<Letter> letters() {
        return new ArrayList<>(letters);
    }

    /** An uploaded file's bytes, or null. */
    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    /** How many letters from sent to to were delivered. */
    private synchronized int count(String from, String to) {
        int n = 0;
        for (Letter letter : letters) {
            if (letter.delivered && letter.from.equals(from) && letter.to.equals(to)) {
                n++;
            }
        }
        return n;
    }
}
