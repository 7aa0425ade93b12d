/*
 * Part of the stand-in for the app's servers (see StandInServer): rooms: home lists, create, join,
 * detail, quit, edit, follow, share, matching, the day's gift senders of a room (from GiftRoutes'
 * sends). It keeps every room in memory (id, short id, owner,
 * title, notice, cover, tag, password, mic layout, seats, members online, visit history, followers,
 * admins, kicked users, the wrong passwords each user gave, live or closed, official or not), the short links it made,
 * the fans invited to rooms and the voice-match queue. Uploaded room covers go with ProfileRoutes' pictures (served back at
 * /upload/file/NAME).
 * Other areas reach a room through find(roomId) and its public fields.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomRoutes {

    /** One room as the stand-in keeps it. */
    public static final class Room {
        public final String id;
        public final String shortId;
        public final String owner;
        public String title = "";
        public String notice = "";
        public String cover = "";
        /** The tag as the catalogue holds it ({"tid","name","emoji","color"}), or null. */
        public JSONObject tag;
        public String password = "";
        public int vTypes;
        public int micNumber = 8;
        public int micMode;
        /** The uid on each seat ("" for a free seat), position 0 first. */
        public final List<String> seats = new ArrayList<>();
        public final Set<Integer> lockedSeats = new LinkedHashSet<>();
        /** Seated users whose mic is off. */
        public final Set<String> muted = new LinkedHashSet<>();
        public final Set<String> online = new LinkedHashSet<>();
        /** Every uid that ever entered, with the time of its last visit. */
        public final Map<String, Long> visits = new LinkedHashMap<>();
        public final Set<String> followers = new LinkedHashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();
        public final Set<String> kicked = new LinkedHashSet<>();
        /** The wrong passwords each user gave. */
        public final Map<String, Integer> wrongPasswords = new LinkedHashMap<>();
        public boolean live;
        public boolean closed;
        /** Marked official by the operator (a test). */
        public boolean official;
        public long lastHeartbeat;
        public final long created = System.currentTimeMillis();

        Room(String id, String shortId, String owner) {
            this.id = id;
            this.shortId = shortId;
            this.owner = owner;
        }

        /** The caller's role: 1 owner, 2 admin, 0 visitor (RoomUserRole). */
        public int roleOf(String uid) {
            return owner.equals(uid) ? 1 : admins.contains(uid) ? 2 : 0;
        }
    }

    /** One voice match: the two users, the match's room once paired, who took the call, whose identity each revealed. */
    public static final class Match {
        public final String id;
        public final String uid;
        public String peer;
        public String roomId = "";
        public boolean called;
        public boolean revealed;
        public boolean ended;

        Match(String id, String uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    /** The passwords a user may try on a password room. */
    static final int PASSWORD_TRIES = 5;

    private final StandInServer server;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private int nextRoom = 1;
    /** Short links by their code, to the url they stand for. */
    public final Map<String, String> shortLinks = new LinkedHashMap<>();
    /** The room invitations fans got (fan uid → the rooms they were invited to). */
    public final Map<String, List<String>> fanInvitations = new LinkedHashMap<>();
    /** Matches by user: the latest one each user started. */
    public final Map<String, Match> matches = new LinkedHashMap<>();
    private int nextMatch = 1;

    RoomRoutes(StandInServer server) {
        this.server = server;
        server.on("/user/videocover", this::uploadCover);
        server.on("/nujoom-room/v1/room/create", this::create);
        server.on("/nujoom-room/v1/room/detail", this::detail);
        server.on("/nujoom-room/v1/room/join", this::join);
        server.on("/nujoom-room/v1/room/quit", this::quit);
        server.on("/nujoom-room/v1/message/password_apply", this::passwordApply);
        server.on("/nujoom-room/v1/mic/onlinelist", this::seatList);
        server.on("/nujoom-room/v1/room/update", this::update);
        server.on("/nujoom-room/v1/room/heartbeat", this::heartbeat);
        server.on("/nujoom-room/v1/room/following", call -> follow(call, true));
        server.on("/nujoom-room/v1/room/unfollowing", call -> follow(call, false));
        server.on("/nujoom-room/v1/roomblack/list", this::kickedList);
        server.on("/nujoom-room/v1/roomblack/unset", this::unkick);
        server.on("/nujoom-room/v1/member/role/list", this::adminList);
        server.on("/nujoom-room/v1/interest/alllist", this::tags);
        server.on("/streamhub-room/v1/index/info", this::index);
        server.on("/Activitys/Leaderboard/senderDayRank", this::senderDayRank);
        server.on("/streamhub-room/v1/room/list", this::popular);
        server.on("/streamhub-room/v1/follow/colletction_list", this::followed);
        server.on("/streamhub-room/v1/follow/recent_list", this::recent);
        server.on("/streamhub-room/v1/recommend/info", this::recommend);
        server.on("/streamhub-room/v1/room/invitation", this::invitation);
        server.on("/streamhub-room/v1/matching/start", this::matchStart);
        server.on("/streamhub-room/v1/matching/heart", this::matchCall);
        server.on("/streamhub-room/v1/matching/success", this::matchCall);
        server.on("/streamhub-room/v1/matching/showide", this::matchCall);
        server.on("/streamhub-room/v1/matching/end", this::matchEnd);
        server.on("/link/create", this::shortLink);
        server.on("/short_link/s1/link/create", this::shortLink);
        server.on("/example-room/v1/share/invite_fans", this::inviteFans);
    }

    // ---- the public API other areas and tests use ----

    public synchronized Room find(String roomId) {
        return rooms.get(roomId);
    }

    /** The room the account owns, or null. */
    public synchronized Room roomOf(String ownerUid) {
        for (Room room : rooms.values()) {
            if (room.owner.equals(ownerUid)) {
                return room;
            }
        }
        return null;
    }

    public synchronized List<Room> all() {
        return new ArrayList<>(rooms.values());
    }

    /** The room's info as the app's RoomInfo.parse reads it, seen by the account uid. */
    public synchronized JSONObject roomInfo(Room room, String uid) throws Exception {
        JSONObject info = new JSONObject()
                .put("room_id", room.id)
                .put("room_short_id", room.shortId)
                .put("title", room.title)
                .put("cover", room.cover)
                .put("descriptions", room.notice)
                .put("v_types", room.vTypes)
                .put("mic_number", room.micNumber)
                .put("mic_mode", room.micMode)
                .put("watch_num", room.online.size())
                .put("member_number", room.followers.size())
                .put("is_follow", room.followers.contains(uid) ? 1 : 0)
                .put("role_in_room", room.roleOf(uid))
                .put("is_official", room.official ? 1 : 0)
                .put("share_url", server.url() + "/room/share?room_id=" + room.id);
        if (room.tag != null) {
            info.put("tag", room.tag);
        }
        if (!room.password.isEmpty()) {
            info.put("ext", sealed(new JSONObject().put("is_pwd", 1)));
        }
        Long visited = room.visits.get(uid);
        if (visited != null) {
            info.put("access_time", visited / 1000);
        }
        return info;
    }

    /** The room with its owner, as the room detail and the home lists carry it. */
    public synchronized JSONObject roomUserInfo(Room room, String uid) throws Exception {
        JSONArray watchers = new JSONArray();
        for (String member : room.online) {
            watchers.put(profile(member));
        }
        return new JSONObject().put("room_info", roomInfo(room, uid)).put("user", profile(room.owner))
                .put("watchlist", watchers);
    }

    /** The account's profile as the app reads a user (uid, nickname, face, ...). */
    public JSONObject profile(String uid) throws Exception {
        Accounts.Account account = server.accounts.byUid(uid);
        return account == null ? new JSONObject().put("uid", uid).put("nickname", "") : new JSONObject(account.info.toString());
    }

    private Room require(StandInServer.Call call) {
        Room room = find(call.param("room_id"));
        if (room == null) {
            throw StandInServer.fail(404, "room not found");
        }
        return room;
    }

    // ---- endpoints ----

    /**
     * UploadCoverRequest: a multipart body (userid, token, tuid, the picture as "face") → {user: {cover, big_cover}}:
     * the picture is kept with the stand-in's pictures and its url answered.
     */
    private Object uploadCover(StandInServer.Call call) throws Exception {
        Map<String, String> parts = ProfileRoutes.parts(call, server.accounts);
        Accounts.Account me = server.accounts.byUid(parts.get("tuid"));
        if (!parts.containsKey("face")) {
            throw StandInServer.fail(400, "no picture");
        }
        Map<String, byte[]> pictures = server.area(ProfileRoutes.class).uploads;
        String name = "cover" + me.uid + "_" + System.nanoTime() + ".jpg";
        synchronized (pictures) {
            pictures.put(name, parts.get("face").getBytes(StandardCharsets.ISO_8859_1));
        }
        String url = server.url() + "/upload/file/" + name;
        return StandInServer.ok(new JSONObject().put("user", new JSONObject().put("cover", url).put("big_cover", url)));
    }

    /** CreateRoomRequest: v_types, title, room_tag, cover, descriptions; the caller's one room. */
    private synchronized Object create(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Room room = roomOf(me.uid);
        if (room == null) {
            String n = String.valueOf(nextRoom++);
            room = new Room(String.valueOf(80000000 + Integer.parseInt(n)), String.valueOf(100000 + Integer.parseInt(n)), me.uid);
            rooms.put(room.id, room);
            for (int i = 0; i < room.micNumber; i++) {
                room.seats.add("");
            }
        }
        room.vTypes = call.intParam("v_types", 0);
        room.title = call.param("title");
        room.cover = call.param("cover");
        room.notice = call.param("descriptions");
        room.tag = tag(call.param("room_tag"));
        room.closed = false;
        server.log("room " + room.id + " created by " + me.uid + ": " + room.title);
        return StandInServer.ok(roomUserInfo(room, me.uid));
    }

    /** The tag of the catalogue with that id, or null. */
    JSONObject tag(String tid) {
        JSONArray groups = server.catalog("tags");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray tags = groups.optJSONObject(i).optJSONArray("list");
            for (int j = 0; tags != null && j < tags.length(); j++) {
                if (tags.optJSONObject(j).optString("tid").equals(tid)) {
                    return tags.optJSONObject(j);
                }
            }
        }
        return null;
    }

    /** QueryRoomRequest: room_id → {room_info, user, watchlist}. */
    private synchronized Object detail(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        return StandInServer.ok(roomUserInfo(require(call), me.uid));
    }

    /**
     * RoomJoinRequest: room_id (and pwd) → {code}: 0 entered, 40302 kicked out; a password room
     * answers is_pwd and how_many (the tries left) in its ext until the right pwd comes; with no
     * tries left, code 1021. The owner entering opens the room and tells its followers over IM (chat:anchor_online).
     */
    private synchronized Object join(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Room room = require(call);
        if (room.kicked.contains(me.uid)) {
            return StandInServer.ok(new JSONObject().put("code", 40302));
        }
        JSONObject reply = new JSONObject().put("code", 0);
        if (!room.password.isEmpty() && room.roleOf(me.uid) == 0) {
            int tries = PASSWORD_TRIES - room.wrongPasswords.getOrDefault(me.uid, 0);
            if (tries <= 0) {
                return StandInServer.ok(reply.put("code", 1021));
            }
            if (!call.params.containsKey("pwd")) {
                return StandInServer.ok(reply.put("ext", sealed(new JSONObject().put("is_pwd", 1).put("how_many", tries))));
            }
            boolean right = room.password.equals(call.param("pwd"));
            reply.put("ext", sealed(new JSONObject().put("status", right ? 1 : 0)));
            if (!right) {
                room.wrongPasswords.merge(me.uid, 1, Integer::sum);
                return StandInServer.ok(reply);
            }
        }
        room.online.add(me.uid);
        room.visits.put(me.uid, System.currentTimeMillis());
        // the server's join notice (JoinChatRoomMsgContent from sender "1"): a user holding an admission effect enters with it
        JSONObject effect = me.info.optJSONObject("admission_effect");
        if (effect != null) {
            server.area(ImRelay.class).sendToRoom(room.id, "1", "app:joinchatroommsgcontent",
                    profile(me.uid).put("noble_level", me.info.optInt("noble_level")).put("admission_effect", effect));
        }
        if (room.owner.equals(me.uid)) {
            room.live = true;
            room.closed = false;
            room.lastHeartbeat = System.currentTimeMillis();
            for (Accounts.Account fan : server.accounts.followers(me)) {
                server.area(ImRelay.class).sendSystem(fan.uid, me.uid, "chat:anchor_online", new JSONObject()
                        .put("roomid", room.id).put("uid", me.uid).put("time", System.currentTimeMillis())
                        .put("face", me.info.optString("face")).put("nickname", me.info.optString("nickname"))
                        .put("roomTitle", room.title));
            }
        }
        return StandInServer.ok(reply);
    }

    /** OnlineListRequest: roomid → the room's seated users by position, its locked seats, the heartbeat interval. */
    private synchronized Object seatList(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        Room room = find(call.param("roomid"));
        if (room == null) {
            throw StandInServer.fail(404, "room not found");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < room.seats.size(); i++) {
            if (!room.seats.get(i).isEmpty()) {
                list.put(profile(room.seats.get(i)).put("position", i).put("voice", room.muted.contains(room.seats.get(i)) ? 0 : 1)
                        .put("role", room.roleOf(room.seats.get(i))));
            }
        }
        return StandInServer.ok(new JSONObject().put("roomid", room.id).put("chatroomid", room.id).put("heart_interval", 10)
                .put("mic_disable", new JSONArray(room.lockedSeats)).put("list", list));
    }

    /** LeaveRoomRequest: room_id (reason); the owner leaving closes the room. */
    private synchronized Object quit(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Room room = require(call);
        room.online.remove(me.uid);
        for (int i = 0; i < room.seats.size(); i++) {
            if (room.seats.get(i).equals(me.uid)) {
                room.seats.set(i, "");
            }
        }
        if (room.owner.equals(me.uid)) {
            room.live = false;
        }
        return StandInServer.ok(null);
    }

    /**
     * An "ext" object as the app's AppUtils.decryptUserInfo reads it: t (its last 5 characters
     * make the key and iv), ct (the gzipped JSON, AES/CBC with zeros to the block, base64).
     */
    static JSONObject sealed(JSONObject value) throws Exception {
        String t = String.valueOf(System.currentTimeMillis());
        String suffix = t.substring(t.length() - 5);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(value.toString().getBytes(StandardCharsets.UTF_8));
        }
        byte[] plain = java.util.Arrays.copyOf(zipped.toByteArray(), (zipped.size() + 15) / 16 * 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(("KEY_PREFIX_" + suffix).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(("IV_PREFIX__" + suffix).getBytes(StandardCharsets.UTF_8)));
        return new JSONObject().put("t", t).put("ct", Base64.getEncoder().encodeToString(cipher.doFinal(plain)));
    }

    /** The room the caller may manage (owner, or admin), or status 403. */
    private Room managed(StandInServer.Call call, String roomParam) {
        Accounts.Account me = server.accounts.require(call);
        Room room = find(call.param(roomParam));
        if (room == null) {
            throw StandInServer.fail(404, "room not found");
        }
        if (room.roleOf(me.uid) == 0) {
            throw StandInServer.fail(403, "not allowed");
        }
        return room;
    }

    /**
     * PasswordApplyRequest: room_id, to_uid, type → {status 200}. Type 1, a visitor asks: the room's owner gets the
     * visitor's letter of type 51 (extra {status 0, desc, room_id}, the ask with its answer buttons); type 2, the owner
     * or an admin answers: to_uid gets a letter of type 52 with the password (extra {room_id}, the row that enters).
     */
    private synchronized Object passwordApply(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        boolean ask = call.intParam("type", 1) == 1;
        Room room = ask ? require(call) : managed(call, "room_id");
        Accounts.Account to = server.accounts.byUid(ask ? room.owner : call.param("to_uid"));
        if (to == null) {
            throw StandInServer.fail(404, "no such user");
        }
        String text = ask ? me.info.optString("nickname") + " asks for the password of " + room.title
                : "The password of " + room.title + " is " + room.password;
        JSONObject extra = new JSONObject().put("room_id", room.id);
        if (ask) {
            extra.put("status", 0).put("desc", text);
        }
        server.area(ImRelay.class).sendToUser(to.uid, me.uid, "app:lettermsgcontent", new JSONObject()
                .put("sid", me.uid).put("rid", to.uid).put("uname", me.info.optString("nickname"))
                .put("face", me.info.optString("face")).put("sex", me.info.optString("sex"))
                .put("relation", ChatRoutes.relation(to, me)).put("content", text).put("type", ask ? 51 : 52)
                .put("time", String.valueOf(System.currentTimeMillis())).put("extra", extra.toString()));
        return StandInServer.ok(null);
    }

    /** UpdateRoomRequest: room_id and the changed fields (cover, title, descriptions, room_tag, v_types, pwd, mic_mode, ...). */
    private synchronized Object update(StandInServer.Call call) throws Exception {
        Room room = managed(call, "room_id");
        Map<String, String> p = call.params;
        if (p.containsKey("cover")) {
            room.cover = p.get("cover");
        }
        if (p.containsKey("title")) {
            room.title = p.get("title");
        }
        if (p.containsKey("descriptions")) {
            room.notice = p.get("descriptions");
        }
        if (p.containsKey("room_tag")) {
            room.tag = tag(p.get("room_tag"));
        }
        if (p.containsKey("v_types")) {
            room.vTypes = call.intParam("v_types", room.vTypes);
        }
        if (p.containsKey("pwd")) {
            room.password = p.get("pwd");
        }
        if (p.containsKey("mic_mode")) {
            room.micMode = call.intParam("mic_mode", room.micMode);
        }
        return StandInServer.ok(null);
    }

    /** RoomHostHeartRequest: room_id → the room's info; the owner's beat keeps the room live. */
    private synchronized Object heartbeat(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Room room = require(call);
        if (room.owner.equals(me.uid)) {
            room.lastHeartbeat = System.currentTimeMillis();
        }
        return StandInServer.ok(new JSONObject().put("room_info", roomInfo(room, me.uid)));
    }

    /** FollowRoomRequest / UnfollowRoomRequest: room_id → {follow_status: 0}. */
    private synchronized Object follow(StandInServer.Call call, boolean follow) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Room room = require(call);
        if (follow) {
            room.followers.add(me.uid);
        } else {
            room.followers.remove(me.uid);
        }
        return StandInServer.ok(new JSONObject().put("follow_status", 0));
    }

    /** RoomKickOutListRequest: roomid, page_index (from 1), page_size → [{uid, nickname, face, ctime}]. */
    private synchronized Object kickedList(StandInServer.Call call) throws Exception {
        Room room = managed(call, "roomid");
        List<String> kicked = new ArrayList<>(room.kicked);
        JSONArray list = new JSONArray();
        for (String uid : page(kicked, call.intParam("page_index", 1), call.intParam("page_size", 50))) {
            list.put(profile(uid).put("ctime", room.created / 1000));
        }
        return StandInServer.ok(list);
    }

    /** RoomKickOutRemoveRequest: roomid, buid → data 1 once lifted. */
    private synchronized Object unkick(StandInServer.Call call) throws Exception {
        Room room = managed(call, "roomid");
        return StandInServer.ok(room.kicked.remove(call.param("buid")) ? 1 : 0);
    }

    /** AdminListRequest: room_id → [{uid, nickname, big_face}]. */
    private synchronized Object adminList(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        Room room = require(call);
        JSONArray list = new JSONArray();
        for (String uid : room.admins) {
            JSONObject admin = profile(uid);
            list.put(admin.put("big_face", admin.optString("face")));
        }
        return StandInServer.ok(list);
    }

    /** TagRequest: source (0 room tags, 1 personal tags) → the catalogue's groups of that source. */
    private Object tags(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        JSONArray groups = server.catalog("tags");
        JSONArray list = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).optInt("source") == call.intParam("source", 0)) {
                list.put(groups.getJSONObject(i));
            }
        }
        return StandInServer.ok(list);
    }

    /**
     * HomeIndexRequest: banners (the catalogue's), the caller's own room and the leaderboard card (king type 2):
     * its ext.leader_board_v2 holds a section per ranking, each the faces of the top three, ranked from the gifts
     * GiftRoutes recorded (senders by coins spent, receivers by income).
     */
    private synchronized Object index(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        JSONObject data = new JSONObject().put("banner_info", new JSONObject().put("banner", server.catalog("banners")));
        Room mine = roomOf(me.uid);
        if (mine != null) {
            data.put("my_room", roomUserInfo(mine, me.uid));
        }
        Map<String, Long> senders = new LinkedHashMap<>();
        Map<String, Long> receivers = new LinkedHashMap<>();
        synchronized (server.area(GiftRoutes.class).sent) {
            for (JSONObject gift : server.area(GiftRoutes.class).sent) {
                JSONObject notice = gift.getJSONObject("notice");
                senders.merge(gift.getString("from"), notice.getLong("totalIncome"), Long::sum);
                JSONArray to = gift.getJSONArray("to");
                for (int i = 0; i < to.length(); i++) {
                    receivers.merge(to.getString(i), notice.getJSONObject("gift").getLong("incomePerPerson"), Long::sum);
                }
            }
        }
        JSONObject boards = new JSONObject().put("sender", new JSONObject().put("title", "Top senders").put("data", topFaces(senders)))
                .put("receiver", new JSONObject().put("title", "Top receivers").put("data", topFaces(receivers)));
        data.put("king", new JSONArray().put(new JSONObject().put("type", 2).put("desc", "Leaderboard")
                .put("ext", new JSONObject().put("leader_board_v2", boards))));
        return StandInServer.ok(data);
    }

    /** The faces of the three highest totals, highest first. */
    private JSONArray topFaces(Map<String, Long> totals) throws Exception {
        JSONArray faces = new JSONArray();
        for (String uid : ranked(totals, 3)) {
            faces.put(profile(uid).optString("face"));
        }
        return faces;
    }

    /** The uids of the size highest totals, highest first. */
    private static List<String> ranked(Map<String, Long> totals, int size) {
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<String> uids = new ArrayList<>();
        for (Map.Entry<String, Long> entry : ranked.subList(0, Math.min(size, ranked.size()))) {
            uids.add(entry.getKey());
        }
        return uids;
    }

    /**
     * RoomRankRequest: room_id, size → the day's gift senders in the room (GiftRoutes' sends of today with the room
     * as their resource), the most coins sent first, the first size of them as {uid, face}.
     */
    private synchronized Object senderDayRank(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        Room room = require(call);
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Long> senders = new LinkedHashMap<>();
        synchronized (server.area(GiftRoutes.class).sent) {
            for (JSONObject gift : server.area(GiftRoutes.class).sent) {
                JSONObject notice = gift.getJSONObject("notice");
                if (room.id.equals(notice.getString("roomId")) && gift.getLong("time") >= today) {
                    senders.merge(gift.getString("from"), notice.getLong("totalIncome"), Long::sum);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (String uid : ranked(senders, call.intParam("size", 3))) {
            list.put(new JSONObject().put("uid", uid).put("face", profile(uid).optString("face")));
        }
        return StandInServer.ok(list);
    }

    /** The rooms open now (live, not closed), the fullest first. */
    private List<Room> liveRooms() {
        List<Room> live = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.live && !room.closed) {
                live.add(room);
            }
        }
        live.sort(Comparator.comparingInt((Room room) -> -room.online.size()));
        return live;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JSONArray cards(List<Room> rooms, String uid) throws Exception {
        JSONArray list = new JSONArray();
        for (Room room : rooms) {
            list.put(roomUserInfo(room, uid));
        }
        return list;
    }

    /** RecommendListRequest: page (from 1), page_size → {room_list, has_more}: the live rooms. */
    private synchronized Object popular(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        List<Room> live = liveRooms();
        int page = call.intParam("page", 1);
        int size = call.intParam("page_size", 20);
        return StandInServer.ok(new JSONObject().put("room_list", cards(page(live, page, size), me.uid))
                .put("has_more", page * size < live.size() ? 1 : 0));
    }

    private List<Room> followedBy(String uid) {
        List<Room> followed = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.followers.contains(uid)) {
                followed.add(room);
            }
        }
        return followed;
    }

    private List<Room> visitedBy(String uid) {
        List<Room> visited = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.visits.containsKey(uid) && !room.owner.equals(uid)) {
                visited.add(room);
            }
        }
        visited.sort(Comparator.comparingLong((Room room) -> -room.visits.get(uid)));
        return visited;
    }

    /**
     * FollowedListRequest: page, page_size → {list, recommend, colletction_num, recent_num, has_more}; with
     * none followed, the live rooms are recommended.
     */
    private synchronized Object followed(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        List<Room> followed = followedBy(me.uid);
        int page = call.intParam("page", 1);
        int size = call.intParam("page_size", 20);
        JSONObject data = new JSONObject().put("list", cards(page(followed, page, size), me.uid))
                .put("colletction_num", followed.size()).put("recent_num", visitedBy(me.uid).size())
                .put("has_more", page * size < followed.size() ? 1 : 0);
        if (followed.isEmpty()) {
            data.put("recommend", cards(liveRooms(), me.uid));
        }
        return StandInServer.ok(data);
    }

    /** RecentListRequest: page, page_size → {list, colletction_num, recent_num, has_more}: rooms visited, latest first. */
    private synchronized Object recent(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        List<Room> visited = visitedBy(me.uid);
        int page = call.intParam("page", 1);
        int size = call.intParam("page_size", 20);
        return StandInServer.ok(new JSONObject().put("list", cards(page(visited, page, size), me.uid))
                .put("colletction_num", followedBy(me.uid).size()).put("recent_num", visited.size())
                .put("has_more", page * size < visited.size() ? 1 : 0));
    }

    /** RecommendInfoRequest: from → the live rooms the caller does not own. */
    private synchronized Object recommend(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        List<Room> others = liveRooms();
        others.removeIf(room -> room.owner.equals(me.uid));
        return StandInServer.ok(cards(others, me.uid));
    }

    /** RoomInviteRequest: the fullest live room of another user → {roomid, nickname, face} of its host; none, no data. */
    private synchronized Object invitation(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        for (Room room : liveRooms()) {
            if (!room.owner.equals(me.uid)) {
                JSONObject host = profile(room.owner);
                return StandInServer.ok(new JSONObject().put("roomid", room.id).put("nickname", host.optString("nickname"))
                        .put("face", host.optString("face")));
            }
        }
        return StandInServer.ok(null);
    }

    /** The seconds a user's matching lasts before it times out (the start reply's "time"). */
    static final int MATCH_SECONDS = 60;

    /**
     * MatchStartRequest → {ret, matchid, waittime, time}: the caller waits, or is paired with the one
     * user already waiting (both then hold the same match room and each is told over IM, chat:match_success).
     */
    private synchronized Object matchStart(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Match match = new Match(String.valueOf(nextMatch++), me.uid);
        for (Match waiting : matches.values()) {
            if (waiting.peer == null && !waiting.ended && !waiting.uid.equals(me.uid)) {
                waiting.peer = me.uid;
                match.peer = waiting.uid;
                waiting.roomId = "m" + waiting.id;
                match.roomId = waiting.roomId;
                server.log("match " + waiting.roomId + ": " + waiting.uid + " with " + me.uid);
                for (Match side : List.of(waiting, match)) {
                    server.area(ImRelay.class).sendSystem(side.uid, "1", "chat:match_success", new JSONObject()
                            .put("matchid", side.id).put("roomid", side.roomId).put("tuid", side.uid).put("ouid", side.peer));
                }
                break;
            }
        }
        matches.put(me.uid, match);
        return StandInServer.ok(new JSONObject().put("ret", 0).put("matchid", match.id).put("waittime", 30)
                .put("time", MATCH_SECONDS));
    }

    /** The seconds an anonymous match call lasts (the call start notice's "chatTime"). */
    static final int CALL_SECONDS = 300;

    /**
     * MatchHeartRequest / MatchSuccessRequest / MatchShowIdeRequest: roomid of the caller's match; once both
     * took the call (success), the call starts in the match room (partychat:chat_start: its length and each
     * side's interests); revealing shows the caller's profile to the peer there (partychat:showidentity, uid the peer's).
     */
    private synchronized Object matchCall(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Match match = matches.get(me.uid);
        if (match == null || match.ended || !match.roomId.equals(call.param("roomid"))) {
            throw StandInServer.fail(404, "no such match");
        }
        Match other = match.peer == null ? null : matches.get(match.peer);
        if (call.path.endsWith("/success") && !match.called) {
            match.called = true;
            if (other != null && other.called && match.roomId.equals(other.roomId)) {
                JSONArray interest = new JSONArray();
                for (Match side : List.of(match, other)) {
                    interest.put(new JSONObject().put("uid", side.uid)
                            .put("list", profile(side.uid).optJSONArray("interests")));
                }
                server.area(ImRelay.class).sendLayerToRoom(match.roomId, "1", "partychat:chat_start", new JSONObject()
                        .put("roomid", match.roomId).put("chatTime", CALL_SECONDS).put("interest", interest));
            }
        }
        if (call.path.endsWith("/showide")) {
            match.revealed = true;
            server.area(ImRelay.class).sendLayerToRoom(match.roomId, me.uid, "partychat:showidentity", new JSONObject()
                    .put("uid", match.peer).put("userInfo", profile(me.uid)
                            .put("relation", ChatRoutes.relation(server.accounts.byUid(match.peer), me))));
        }
        return StandInServer.ok(null);
    }

    /** MatchEndRequest: the caller's match (waiting or paired) ends, for its peer too (partychat:match_end in the match room). */
    private synchronized Object matchEnd(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Match match = matches.get(me.uid);
        if (match != null) {
            match.ended = true;
            Match other = match.peer == null ? null : matches.get(match.peer);
            if (other != null && match.roomId.equals(other.roomId) && !other.ended) {
                other.ended = true;
                server.area(ImRelay.class).sendLayerToRoom(match.roomId, me.uid, "partychat:match_end", new JSONObject()
                        .put("end", 1).put("matchid", other.id).put("roomid", match.roomId).put("reason", "end"));
            }
        }
        return StandInServer.ok(null);
    }

    /** ShareShortLinkRequest: url → {short_link}: a link on the stand-in that leads to url. */
    private synchronized Object shortLink(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        String url = call.param("url");
        if (url.isEmpty()) {
            throw StandInServer.fail(400, "no url");
        }
        String code = Integer.toString(shortLinks.size() + 1, 36) + Integer.toHexString(url.hashCode() & 0xfff);
        shortLinks.put(code, url);
        return StandInServer.ok(new JSONObject().put("short_link", server.url() + "/s/" + code));
    }

    /**
     * ShareFansInviteRequest: from, extra {roomid}, share_uids → each fan is invited to the room and
     * gets the host's invitation over IM (RoomHostInviteFansMsg, "chat:anchor_online").
     */
    private synchronized Object inviteFans(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        String roomId = new JSONObject(call.param("extra").isEmpty() ? "{}" : call.param("extra")).optString("roomid");
        for (String uid : call.param("share_uids").split(",")) {
            if (!uid.isEmpty()) {
                fanInvitations.computeIfAbsent(uid, k -> new ArrayList<>()).add(roomId);
                server.log("fan " + uid + " invited by " + me.uid + " to room " + roomId);
                Room room = rooms.get(roomId);
                server.area(ImRelay.class).sendSystem(uid, me.uid, "chat:anchor_online", new JSONObject()
                        .put("roomid", roomId).put("uid", me.uid).put("time", System.currentTimeMillis())
                        .put("face", me.info.optString("face")).put("nickname", me.info.optString("nickname"))
                        .put("roomTitle", room == null ? "" : room.title));
            }
        }
        return StandInServer.ok(null);
    }
}
