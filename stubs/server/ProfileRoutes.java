/*
 * Part of the stand-in for the app's servers (see StandInServer): profiles, follows, blocks, moments,
 * badges, check-in and search (visitors are refused profiles: 4100). A profile carries the room its user created. Profiles are the accounts' info objects (nickname, face, sex, birthday,
 * usign, company, professional, level, short_id, worn_badge, badge_url); follows and blocks are the
 * accounts' following and blocked sets. This file keeps the moments (posts, their likes, comments and
 * replies), the moment notices, the pictures uploaded to it (bytes by name, served back at
 * /upload/file/NAME; a face uploaded to /BraraVel/upposter too), the goods each account wears (a level's
 * reward) and each account's check-in days.
 * Catalogue keys: "badges" (badgeid, badgename, badge_dis, badge_url, kind honor/activity, level: owned
 * from that account level on) and "checkin" (the 7 days' prizes). Search finds users and the rooms area's rooms.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.Set;

public final class ProfileRoutes {
    private static final int FEED_PAGE = 10;

    /** A moment: its author, text, pictures, likers and comments. */
    public static final class Feed {
        public final String id;
        public final String uid;
        public final String text;
        public final JSONArray pics;
        public final long createTime;
        public final Set<String> likers = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();

        Feed(String id, String uid, String text, JSONArray pics, long createTime) {
            this.id = id;
            this.uid = uid;
            this.text = text;
            this.pics = pics;
            this.createTime = createTime;
        }
    }

    /** A comment on a moment, or (replyTo set) a reply to a comment. */
    public static final class Comment {
        public final String id;
        public final String feedId;
        public final String uid;
        public final String text;
        public final String toUid;
        public final long createTime;
        public final Set<String> likers = new LinkedHashSet<>();
        public final List<Comment> replies = new ArrayList<>();

        Comment(String id, String feedId, String uid, String text, String toUid, long createTime) {
            this.id = id;
            this.feedId = feedId;
            this.uid = uid;
            this.text = text;
            this.toUid = toUid;
            this.createTime = createTime;
        }
    }

    private final StandInServer server;
    /** The moments by id, oldest first. */
    public final Map<String, Feed> feeds = new LinkedHashMap<>();
    /** Each account's moment notices (likes and comments on its moments), oldest first. */
    public final Map<String, List<JSONObject>> notices = new HashMap<>();
    /** The pictures uploaded to the stand-in, by file name. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** The goods each account wears (a level's reward), goods id by goods type. */
    public final Map<String, Map<String, String>> wornGoods = new HashMap<>();
    /** Each account's check-in days. */
    public final Map<String, List<LocalDate>> checkIns = new HashMap<>();
    private long nextId = 1;

    ProfileRoutes(StandInServer server) {
        this.server = server;
        server.on("/nujoom-room/v1/braravel/getprofile", this::profile);
        server.on("/nujoom-room/v1/braravel/checknickname", this::checkNickname);
        server.on("/nujoom-room/v1/braravel/editprofile", this::editProfile);
        server.on("/nujoom-room/v1/user/following", call -> follow(call, true));
        server.on("/nujoom-room/v1/user/unfollowing", call -> follow(call, false));
        server.on("/userFollow/getFollowingListShip", call -> followList(call, true));
        server.on("/userFollow/getFollowerListShip", call -> followList(call, false));
        server.on("/Upload/getuploadurllist", this::uploadUrls);
        server.onPrefix("/upload/file/", this::uploadFile);
        server.on("/BraraVel/upposter", this::uploadFace);
        server.on("/feed-app/v1/feed/add", this::addFeed);
        server.on("/feed-app/v1/user/feedlist", this::feedList);
        server.on("/feed-app/v1/feed/detail", this::feedDetail);
        server.on("/feed-app/v1/feed/like", call -> like(call, true));
        server.on("/feed-app/v1/feed/dislike", call -> like(call, false));
        server.on("/feed-app/v1/feed/delete", this::deleteFeed);
        server.on("/feed-app/v1/feed/likelist", this::likeList);
        server.on("/feed-app/v1/comment/add", this::addComment);
        server.on("/feed-app/v1/comment/reply", this::addReply);
        server.on("/feed-app/v1/comment/delete", this::deleteComment);
        server.on("/feed-app/v1/comment/list", this::commentList);
        server.on("/feed-app/v1/comment/replylist", this::replyList);
        server.on("/feed-app/v1/notice/list", this::noticeList);
        server.on("/feed-app/v1/notice/status", this::noticeStatus);
        server.on("/Badge/getList", this::badgeList);
        server.on("/Badge/chose", this::wearBadge);
        server.on("/nujoom-room/v1/goods/wear", this::wearGoods);
        server.on("/nujoom-room/v1/signin/list", this::checkInList);
        server.on("/nujoom-room/v1/signin/do", this::checkIn);
        server.on("/example-room/v1/search/all", call -> search(call, "all"));
        server.on("/example-room/v1/search/user", call -> search(call, "user"));
        server.on("/example-room/v1/search/room", call -> search(call, "room"));
    }

    private synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // ---- profiles ----

    /** The short id shown as "ID:": the profile's own, else the uid. */
    static String shortId(Accounts.Account account) {
        String shortId = account.info.optString("short_id");
        return shortId.isEmpty() ? account.uid : shortId;
    }

    /** A user as the moments' parsers read it, seen by viewer. */
    private JSONObject feedUser(Accounts.Account account, Accounts.Account viewer) throws Exception {
        return new JSONObject().put("uid", account.uid).put("nickname", account.info.optString("nickname"))
                .put("face", account.info.optString("face")).put("sex", account.info.optInt("sex", 1))
                .put("short_id", shortId(account))
                .put("is_follow", viewer != null && viewer.following.contains(account.uid) ? 1 : 0);
    }

    private Object profile(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        if (me.visitor) {
            throw StandInServer.fail(4100, "guests may not");
        }
        Accounts.Account user = server.accounts.byUid(call.param("userid"));
        if (user == null) {
            throw StandInServer.fail(404, "no such user");
        }
        boolean mine = me.following.contains(user.uid);
        boolean theirs = user.following.contains(me.uid);
        int relation = user == me ? 50007 : mine ? theirs ? 50008 : 50001 : theirs ? 50003 : 50009;
        JSONObject info = new JSONObject(user.info.toString()).put("uid", user.uid).put("short_id", shortId(user))
                .put("is_follow", relation).put("user_relation", relation)
                .put("blockState", user.blocked.contains(me.uid) ? 2 : me.blocked.contains(user.uid) ? 1 : 0);
        if (user == me) {
            info.put("golds", me.coins);
        }
        int friends = 0;
        for (String uid : user.following) {
            Accounts.Account other = server.accounts.byUid(uid);
            friends += other != null && other.following.contains(user.uid) ? 1 : 0;
        }
        JSONObject counts = new JSONObject().put("follower_count", server.accounts.followers(user).size())
                .put("following_count", user.following.size()).put("friends_count", friends);
        RoomRoutes rooms = server.area(RoomRoutes.class);
        RoomRoutes.Room room = rooms.find(call.param("room_id")); // a room's user card: her role there
        RoomRoutes.Room own = rooms.roomOf(user.uid); // the room she created
        return StandInServer.ok(new JSONObject().put("user_info", info).put("count_info", counts)
                .put("room_info", own == null ? null : rooms.roomInfo(own, me.uid))
                .put("enter_room_info", room == null ? null : new JSONObject().put("role", room.roleOf(user.uid))));
    }

    private Accounts.Account holderOf(String nickname, Accounts.Account except) {
        for (Accounts.Account account : server.accounts.all()) {
            if (account != except && nickname.equalsIgnoreCase(account.info.optString("nickname"))) {
                return account;
            }
        }
        return null;
    }

    private Object checkNickname(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        String nickname = call.param("nickname").trim();
        if (nickname.isEmpty()) {
            throw StandInServer.fail(400, "nickname empty");
        }
        if (holderOf(nickname, me) != null) {
            String suggestion = nickname;
            for (int n = 1; holderOf(suggestion, me) != null; n++) {
                suggestion = nickname + n;
            }
            JSONObject reply = StandInServer.status(603, "nickname taken");
            return reply.put("data", new JSONObject().put("suggest_nickname", suggestion));
        }
        return StandInServer.ok(new JSONObject());
    }

    private Object editProfile(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        String nickname = call.param("nickname").trim();
        if (!nickname.isEmpty() && holderOf(nickname, me) != null) {
            throw StandInServer.fail(603, "nickname taken");
        }
        for (String key : new String[]{"nickname", "sex", "birthday", "usign", "company", "professional"}) {
            if (call.params.containsKey(key)) {
                me.info.put(key, call.param(key));
            }
        }
        // fid: a preset face of the catalogue ("faces", the login area's: urls on this stand-in)
        JSONArray groups = server.catalog("faces");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray list = groups.getJSONObject(i).getJSONArray("list");
            for (int j = 0; j < list.length(); j++) {
                JSONObject face = list.getJSONObject(j);
                if (face.getString("fid").equals(call.param("fid"))) {
                    me.info.put("face", server.url() + face.getString("face"))
                            .put("big_face", server.url() + face.getString("bigface"));
                }
            }
        }
        return StandInServer.ok(new JSONObject());
    }

    // ---- follows ----

    private Object follow(StandInServer.Call call, boolean follow) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Accounts.Account user = server.accounts.byUid(call.param("open_id"));
        if (user == null || user == me) {
            throw StandInServer.fail(400, "no such user");
        }
        server.accounts.follow(me, user, follow);
        if (follow) server.area(ChatRoutes.class).sendFollowNotice(me, user);
        return StandInServer.ok(new JSONObject().put("follow_status", 0));
    }

    /** One page (page_index from 1, page_size) of the following or follower list of access_token's user. */
    private Object followList(StandInServer.Call call, boolean following) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Accounts.Account user = server.accounts.byUid(call.param("access_token"));
        if (user == null) {
            throw StandInServer.fail(404, "no such user");
        }
        List<Accounts.Account> list = new ArrayList<>();
        if (following) {
            for (String uid : user.following) {
                list.add(server.accounts.byUid(uid));
            }
        } else {
            list.addAll(server.accounts.followers(user));
        }
        Collections.reverse(list);
        JSONArray page = new JSONArray();
        for (Accounts.Account account : page(list, call.intParam("page_index", 1), call.intParam("page_size", 30))) {
            int ship = me.following.contains(account.uid) ? account.following.contains(me.uid) ? 2 : 1 : 0;
            JSONObject user1 = new JSONObject().put("uid", account.uid).put("nickname", account.info.optString("nickname"))
                    .put("face", account.info.optString("face")).put("short_id", shortId(account))
                    .put("sex", account.info.optInt("sex", 1)).put("usign", account.info.optString("usign"))
                    .put("badge_url", account.info.optString("badge_url")).put("ship", ship);
            page.put(new JSONObject().put("user", user1));
        }
        return StandInServer.ok(page);
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    // ---- uploads ----

    /** One upload url and one picture url per requested file type: PUT the bytes, GET them back. */
    private Object uploadUrls(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        JSONArray urls = new JSONArray();
        for (String type : call.param("filetype").split(",")) {
            String url = server.url() + "/upload/file/" + newId() + "." + type.trim();
            urls.put(new JSONObject().put("puturl", url).put("cdnurl", url));
        }
        return StandInServer.ok(new JSONObject().put("urllist", urls));
    }

    private Object uploadFile(StandInServer.Call call) {
        String name = call.path.substring("/upload/file/".length());
        if ("PUT".equals(call.method)) {
            synchronized (uploads) {
                uploads.put(name, call.body);
            }
            return StandInServer.ok(null);
        }
        byte[] bytes;
        synchronized (uploads) {
            bytes = uploads.get(name);
        }
        if (bytes == null) {
            throw StandInServer.httpError(404);
        }
        return new StandInServer.Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    /**
     * UploadFaceMessage: a multipart body (userid, token, tuid, and the picture as "poster"). The picture is kept
     * and served back; it becomes the caller's face.
     */
    private Object uploadFace(StandInServer.Call call) throws Exception {
        Map<String, String> parts = parts(call, server.accounts);
        Accounts.Account me = server.accounts.byUid(parts.get("tuid"));
        if (!parts.containsKey("poster")) {
            throw StandInServer.fail(400, "no picture");
        }
        String name = newId() + ".jpg";
        synchronized (uploads) {
            uploads.put(name, parts.get("poster").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        String url = server.url() + "/upload/file/" + name;
        me.info.put("face", url).put("big_face", url);
        return StandInServer.ok(new JSONObject().put("face", url).put("big_face", url));
    }

    /**
     * An upload's multipart body ("\n--B\n" headers "\n\n" value "\n" per part) by part name; its tuid and token
     * must be a session of the stand-in (else status 410).
     */
    static Map<String, String> parts(StandInServer.Call call, Accounts accounts) throws Exception {
        String type = call.headers.getOrDefault("content-type", "");
        String text = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : text.split("\n--" + java.util.regex.Pattern.quote(type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\n\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && part.endsWith("\n")) {
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 2, part.length() - 1));
            }
        }
        Accounts.Account me = accounts.byUid(parts.getOrDefault("tuid", ""));
        if (me == null || !me.token.equals(java.net.URLDecoder.decode(parts.getOrDefault("token", ""), "UTF-8"))) {
            throw StandInServer.fail(410, "session expired");
        }
        return parts;
    }

    // ---- moments ----

    private synchronized JSONObject feedJson(Feed feed, Accounts.Account viewer) throws Exception {
        JSONArray pics = new JSONArray();
        for (int i = 0; i < feed.pics.length(); i++) {
            JSONObject pic = feed.pics.getJSONObject(i);
            pics.put(new JSONObject().put("pic_url", pic.optString("pic_url")).put("index", i)
                    .put("image_type", pic.optString("image_type")));
        }
        JSONObject content = new JSONObject().put("text", feed.text).put("pic", pics).put("thumbnail", pics);
        int comments = 0;
        for (Comment comment : feed.comments) {
            comments += 1 + comment.replies.size();
        }
        return new JSONObject().put("feed_id", feed.id).put("type", 0).put("user_id", feed.uid)
                .put("comment_count", String.valueOf(comments)).put("like_count", String.valueOf(feed.likers.size()))
                .put("share_count", 0).put("is_liked", viewer != null && feed.likers.contains(viewer.uid) ? 1 : 0)
                .put("create_time", feed.createTime).put("content", content)
                .put("user", feedUser(server.accounts.byUid(feed.uid), viewer));
    }

    private synchronized Feed feed(StandInServer.Call call) throws Exception {
        Feed feed = feeds.get(call.param("feed_id"));
        if (feed == null) {
            throw new StandInServer.Reply(200, "application/json",
                    StandInServer.status(400, "feed removed").put("code", 40004).toString().getBytes());
        }
        return feed;
    }

    private Object addFeed(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        String text = call.param("text").trim();
        JSONArray pics = call.param("pics").isEmpty() ? new JSONArray() : new JSONArray(call.param("pics"));
        if (text.isEmpty() && pics.length() == 0) {
            throw StandInServer.fail(400, "empty moment");
        }
        if (pics.length() > 9) {
            throw StandInServer.fail(400, "too many pictures");
        }
        Feed feed = new Feed(newId(), me.uid, text, pics, System.currentTimeMillis() / 1000);
        synchronized (this) {
            feeds.put(feed.id, feed);
        }
        return StandInServer.ok(feedJson(feed, me));
    }

    /** One page of user_id's moments, newest first, after last_id. */
    private Object feedList(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        List<Feed> list = new ArrayList<>();
        synchronized (this) {
            for (Feed feed : feeds.values()) {
                if (feed.uid.equals(call.param("user_id"))) {
                    list.add(0, feed);
                }
            }
        }
        return afterLastId(call, list, feed -> feed.id, feed -> feedJson(feed, me));
    }

    private Object feedDetail(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        return StandInServer.ok(feedJson(feed(call), me));
    }

    private Object like(StandInServer.Call call, boolean like) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Feed feed = feed(call);
        synchronized (this) {
            if (like && feed.likers.add(me.uid)) {
                notice(feed.uid, me, "feed", feed.id, "like", "liked your moment");
            } else if (!like) {
                feed.likers.remove(me.uid);
            }
            return StandInServer.ok(new JSONObject().put("is_like", like ? 1 : 0).put("like_count", feed.likers.size()));
        }
    }

    private Object deleteFeed(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Feed feed = feed(call);
        if (!feed.uid.equals(me.uid)) {
            throw StandInServer.fail(403, "not the author");
        }
        synchronized (this) {
            feeds.remove(feed.id);
        }
        return StandInServer.ok(null);
    }

    private Object likeList(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Feed feed = feed(call);
        List<String> likers;
        synchronized (this) {
            likers = new ArrayList<>(feed.likers);
        }
        Collections.reverse(likers);
        JSONArray data = new JSONArray();
        for (String uid : likers) {
            data.put(feedUser(server.accounts.byUid(uid), me));
        }
        return StandInServer.ok(data).put("last_id", "").put("has_more", 0);
    }

    /** A notice to the moment's author (not for their own acts). */
    private synchronized void notice(String toUid, Accounts.Account sender, String objType, String objId, String kind,
                                     String text) throws Exception {
        if (toUid.equals(sender.uid)) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        notices.computeIfAbsent(toUid, k -> new ArrayList<>()).add(new JSONObject().put("id", newId())
                .put("sender_uid", sender.uid).put("obj_type", objType).put("obj_id", objId).put("kind", kind)
                .put("text", text).put("is_read", 0).put("created_at", now).put("updated_at", now)
                .put("sender", feedUser(sender, null)));
    }

    private JSONObject commentJson(Comment comment, Accounts.Account viewer) throws Exception {
        JSONObject json = new JSONObject().put("comment_id", comment.id).put("type", 0)
                .put("like_count", String.valueOf(comment.likers.size()))
                .put("is_like", viewer != null && comment.likers.contains(viewer.uid) ? 1 : 0)
                .put("create_time", comment.createTime).put("content", new JSONObject().put("text", comment.text))
                .put("user", feedUser(server.accounts.byUid(comment.uid), viewer));
        if (comment.toUid == null) {
            JSONArray replies = new JSONArray();
            for (Comment reply : comment.replies) {
                replies.put(replyJson(reply, viewer));
            }
            json.put("reply_count", String.valueOf(comment.replies.size()))
                    .put("reply_list", new JSONObject().put("data", replies).put("last_id", "").put("has_more", 0));
        }
        return json;
    }

    private JSONObject replyJson(Comment reply, Accounts.Account viewer) throws Exception {
        Accounts.Account to = server.accounts.byUid(reply.toUid);
        return new JSONObject().put("comment_id", reply.feedId).put("reply_id", reply.id).put("type", 0)
                .put("create_time", reply.createTime).put("content", new JSONObject().put("text", reply.text))
                .put("user", feedUser(server.accounts.byUid(reply.uid), viewer))
                .put("to_user", to == null ? new JSONObject() : feedUser(to, viewer));
    }

    private Object addComment(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Feed feed = feed(call);
        if (call.param("text").trim().isEmpty()) {
            throw StandInServer.fail(400, "empty comment");
        }
        Comment comment = new Comment(newId(), feed.id, me.uid, call.param("text"), null, System.currentTimeMillis() / 1000);
        synchronized (this) {
            feed.comments.add(comment);
            notice(feed.uid, me, "feed", feed.id, "comment", call.param("text"));
        }
        return StandInServer.ok(commentJson(comment, me));
    }

    /** The comment with that id, on any moment, or null. */
    public synchronized Comment comment(String id) {
        for (Feed feed : feeds.values()) {
            for (Comment comment : feed.comments) {
                if (comment.id.equals(id)) {
                    return comment;
                }
            }
        }
        return null;
    }

    private Object addReply(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Comment comment = comment(call.param("comment_id"));
        if (comment == null) {
            throw StandInServer.fail(400, "no such comment");
        }
        String toUid = call.param("to_uid").isEmpty() ? comment.uid : call.param("to_uid");
        Comment reply = new Comment(newId(), comment.id, me.uid, call.param("text"), toUid, System.currentTimeMillis() / 1000);
        synchronized (this) {
            comment.replies.add(reply);
            notice(feeds.get(comment.feedId).uid, me, "feed", comment.feedId, "comment", call.param("text"));
        }
        return StandInServer.ok(replyJson(reply, me));
    }

    /** Deletes a comment or a reply: its writer or the moment's author may. */
    private Object deleteComment(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        String id = call.param("comment_id");
        synchronized (this) {
            for (Feed feed : feeds.values()) {
                for (Comment comment : feed.comments) {
                    if (comment.id.equals(id) && (comment.uid.equals(me.uid) || feed.uid.equals(me.uid))) {
                        feed.comments.remove(comment);
                        return StandInServer.ok(null);
                    }
                    for (Comment reply : comment.replies) {
                        if (reply.id.equals(id) && (reply.uid.equals(me.uid) || feed.uid.equals(me.uid))) {
                            comment.replies.remove(reply);
                            return StandInServer.ok(null);
                        }
                    }
                }
            }
        }
        throw StandInServer.fail(400, "no such comment");
    }

    private Object commentList(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Feed feed = feed(call);
        List<Comment> comments;
        synchronized (this) {
            comments = new ArrayList<>(feed.comments);
        }
        Collections.reverse(comments);
        return afterLastId(call, comments, comment -> comment.id, comment -> commentJson(comment, me));
    }

    interface ToJson<T> {
        JSONObject json(T item) throws Exception;
    }

    /** The page of items that follows the request's last_id (the first page without one), with its own last_id. */
    private static <T> JSONObject afterLastId(StandInServer.Call call, List<T> items, Function<T, String> idOf, ToJson<T> toJson)
            throws Exception {
        int from = 0;
        for (int i = 0; i < items.size(); i++) {
            if (idOf.apply(items.get(i)).equals(call.param("last_id"))) {
                from = i + 1;
            }
        }
        JSONArray data = new JSONArray();
        String lastId = "";
        for (T item : items.subList(from, Math.min(items.size(), from + FEED_PAGE))) {
            data.put(toJson.json(item));
            lastId = idOf.apply(item);
        }
        return StandInServer.ok(data).put("last_id", lastId).put("has_more", from + FEED_PAGE < items.size() ? 1 : 0);
    }

    private Object replyList(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Comment comment = comment(call.param("comment_id"));
        if (comment == null) {
            throw StandInServer.fail(400, "no such comment");
        }
        JSONArray data = new JSONArray();
        synchronized (this) {
            for (Comment reply : comment.replies) {
                data.put(replyJson(reply, me));
            }
        }
        return StandInServer.ok(data).put("last_id", "").put("has_more", 0);
    }

    /** The caller's notices, newest first; listing them marks them read. */
    private Object noticeList(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        JSONArray data = new JSONArray();
        synchronized (this) {
            List<JSONObject> mine = notices.getOrDefault(me.uid, new ArrayList<>());
            for (int i = mine.size() - 1; i >= 0; i--) {
                data.put(new JSONObject(mine.get(i).toString()));
                mine.get(i).put("is_read", 1);
            }
        }
        return StandInServer.ok(data).put("last_id", "").put("has_more", 0);
    }

    private Object noticeStatus(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        int unread = 0;
        JSONObject latest = null;
        synchronized (this) {
            for (JSONObject notice : notices.getOrDefault(me.uid, new ArrayList<>())) {
                unread += notice.optInt("is_read") == 0 ? 1 : 0;
                latest = notice;
            }
        }
        return StandInServer.ok(new JSONObject().put("new_num", unread)
                .put("latest_notice", latest == null ? "" : latest.toString()));
    }

    // ---- badges ----

    private Object badgeList(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        Accounts.Account user = server.accounts.byUid(call.param("uid"));
        if (user == null) {
            throw StandInServer.fail(404, "no such user");
        }
        JSONArray honor = new JSONArray();
        JSONArray activity = new JSONArray();
        int owned = 0;
        String worn = new JSONObject(user.info.optString("worn_badge", "{}")).optString("badgeid");
        JSONArray catalog = server.catalog("badges");
        for (int i = 0; i < catalog.length(); i++) {
            JSONObject badge = new JSONObject(catalog.getJSONObject(i).toString());
            boolean has = user.info.optInt("level", 1) >= badge.optInt("level", 1);
            owned += has ? 1 : 0;
            badge.put("has_get", has ? 1 : 0).put("is_dress", badge.optString("badgeid").equals(worn) ? 1 : 0);
            ("activity".equals(badge.optString("kind")) ? activity : honor).put(badge);
        }
        return StandInServer.ok(new JSONObject().put("nickname", user.info.optString("nickname"))
                .put("badgecount", owned).put("badge_url", user.info.optString("badge_url"))
                .put("honorlist", honor).put("activitylist", activity));
    }

    /** Wears an owned badge (its profile shows it); an empty or unknown id takes it off. */
    private Object wearBadge(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        JSONArray catalog = server.catalog("badges");
        for (int i = 0; i < catalog.length(); i++) {
            JSONObject badge = catalog.getJSONObject(i);
            if (badge.optString("badgeid").equals(call.param("badgeid"))) {
                if (me.info.optInt("level", 1) < badge.optInt("level", 1)) {
                    throw StandInServer.fail(400, "badge not owned");
                }
                me.info.put("worn_badge", badge.toString()).put("badge_url", badge.optString("badge_url"));
                return StandInServer.ok(null);
            }
        }
        me.info.remove("worn_badge");
        me.info.put("badge_url", "");
        return StandInServer.ok(null);
    }

    /** Wears the goods of goodsinfo ([{goodsid, goodstype}], or empty): one worn goods a type. */
    private synchronized Object wearGoods(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        JSONArray goods = call.param("goodsinfo").isEmpty() ? new JSONArray() : new JSONArray(call.param("goodsinfo"));
        Map<String, String> worn = wornGoods.computeIfAbsent(me.uid, k -> new HashMap<>());
        for (int i = 0; i < goods.length(); i++) {
            worn.put(goods.getJSONObject(i).getString("goodstype"), goods.getJSONObject(i).getString("goodsid"));
        }
        return StandInServer.ok(null);
    }

    // ---- daily check-in ----

    /** Days checked in this 7-day round (a missed day starts a new round) and whether today is one. */
    private int[] round(Accounts.Account account) {
        List<LocalDate> days = checkIns.getOrDefault(account.uid, new ArrayList<>());
        LocalDate today = LocalDate.now();
        boolean checkedToday = !days.isEmpty() && days.get(days.size() - 1).equals(today);
        int streak = 0;
        LocalDate expect = checkedToday ? today : today.minusDays(1);
        for (int i = days.size() - 1; i >= 0 && days.get(i).equals(expect); i--) {
            streak++;
            expect = expect.minusDays(1);
        }
        int done = checkedToday ? (streak - 1) % 7 + 1 : streak % 7;
        return new int[]{done, checkedToday ? 1 : 0};
    }

    private static long secondsToMidnight() {
        LocalDateTime now = LocalDateTime.now();
        return now.until(now.toLocalDate().plusDays(1).atStartOfDay(), ChronoUnit.SECONDS);
    }

    private Object checkInList(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        int[] round;
        synchronized (this) {
            round = round(me);
        }
        JSONArray prizes = server.catalog("checkin");
        JSONArray list = new JSONArray();
        for (int day = 0; day < 7; day++) {
            int status = day < round[0] ? 2 : day == round[0] && round[1] == 0 ? 1 : 0;
            JSONObject prize = prizes.optJSONObject(day);
            list.put(new JSONObject().put("status", status)
                    .put("prize", prize == null ? new JSONArray() : new JSONArray().put(prize)));
        }
        return StandInServer.ok(new JSONObject().put("list", list).put("remaining_time", secondsToMidnight())
                .put("can_signin", round[1] == 0 ? 0 : 1));
    }

    /** Checks in today and gives today's prize; a second check-in the same day is answered 120101. */
    private Object checkIn(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        int day;
        synchronized (this) {
            int[] round = round(me);
            if (round[1] == 1) {
                throw StandInServer.fail(120101, "already checked in today");
            }
            day = round[0];
            checkIns.computeIfAbsent(me.uid, k -> new ArrayList<>()).add(LocalDate.now());
        }
        JSONObject prize = server.catalog("checkin").optJSONObject(day);
        return StandInServer.ok(new JSONObject().put("remaining_time", secondsToMidnight())
                .put("prize_info", prize == null ? new JSONArray() : new JSONArray().put(prize)));
    }

    // ---- search ----

    /** Users whose nickname or id (uid, short id) contains the keyword, and rooms whose title or id does. */
    private Object search(StandInServer.Call call, String kind) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        String keyword = call.param("keyword").trim().toLowerCase();
        List<Accounts.Account> found = new ArrayList<>();
        for (Accounts.Account account : server.accounts.all()) {
            String nickname = account.info.optString("nickname").toLowerCase();
            if (!keyword.isEmpty() && account != me && (nickname.contains(keyword) || account.uid.contains(keyword)
                    || shortId(account).contains(keyword))) {
                found.add(account);
            }
        }
        RoomRoutes roomArea = server.area(RoomRoutes.class);
        List<RoomRoutes.Room> foundRooms = new ArrayList<>();
        for (RoomRoutes.Room room : roomArea.all()) {
            if (!keyword.isEmpty() && !room.closed && (room.title.toLowerCase().contains(keyword)
                    || room.id.contains(keyword) || room.shortId.contains(keyword))) {
                foundRooms.add(room);
            }
        }
        int size = call.intParam("page_size", 20);
        int pageNo = call.intParam("page", 1);
        List<Accounts.Account> page = "room".equals(kind) ? new ArrayList<>() : page(found, pageNo, size);
        JSONArray users = new JSONArray();
        for (Accounts.Account account : page) {
            users.put(new JSONObject().put("uid", account.uid).put("short_id", shortId(account))
                    .put("nickname", account.info.optString("nickname")).put("face", account.info.optString("face"))
                    .put("sex", account.info.optInt("sex", 1)).put("level", account.info.optInt("level", 1))
                    .put("user_relation", InRoomRoutes.relation(me, account)));
        }
        JSONArray rooms = new JSONArray();
        for (RoomRoutes.Room room : "user".equals(kind) ? new ArrayList<RoomRoutes.Room>() : page(foundRooms, pageNo, size)) {
            rooms.put(roomArea.roomUserInfo(room, me.uid));
        }
        int total = "room".equals(kind) ? foundRooms.size() : "user".equals(kind) ? found.size()
                : Math.max(found.size(), foundRooms.size());
        boolean more = Math.max(pageNo, 1) * size < total;
        JSONObject data = new JSONObject().put("has_more", more ? 1 : 0);
        if ("all".equals(kind)) {
            data.put("user", users).put("room", rooms);
        } else if ("user".equals(kind)) {
            data.put("user_list", users);
        } else {
            data.put("room_list", rooms);
        }
        return StandInServer.ok(data);
    }
}
