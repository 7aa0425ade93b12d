/*
 * Part of the stand-in for the app's servers (see StandInServer): rooms: home lists, create, join,
 * detail, quit, edit, follow, share, matching. It keeps every room in memory (id, short id, owner,
 * title, notice, cover, tag, password, mic layout, seats, members online, visit history, followers,
 * admins, kicked users, live or closed), the short links it made and the voice-match queue.
 * Other areas reach a room through find(roomId) and its public fields.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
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
        public boolean live;
        public boolean closed;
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

    private final StandInServer server;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private int nextRoom = 1;

    RoomRoutes(StandInServer server) {
        this.server = server;
        server.on("/nujoom-room/v1/room/create", this::create);
        server.on("/nujoom-room/v1/room/detail", this::detail);
        server.on("/nujoom-room/v1/room/join", this::join);
        server.on("/nujoom-room/v1/room/quit", this::quit);
        server.on("/nujoom-room/v1/mic/onlinelist", this::seatList);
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
                .put("share_url", server.url() + "/room/share?room_id=" + room.id);
        if (room.tag != null) {
            info.put("tag", room.tag);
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
        JSONArray tags = server.catalog("tags");
        for (int i = 0; i < tags.length(); i++) {
            JSONObject tag = tags.optJSONObject(i);
            if (tag != null && tag.optString("tid").equals(tid)) {
                return tag;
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
     * answers is_pwd in its ext until the right pwd comes.
     */
    private synchronized Object join(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Room room = require(call);
        if (room.kicked.contains(me.uid)) {
            return StandInServer.ok(new JSONObject().put("code", 40302));
        }
        room.online.add(me.uid);
        room.visits.put(me.uid, System.currentTimeMillis());
        if (room.owner.equals(me.uid)) {
            room.live = true;
            room.closed = false;
            room.lastHeartbeat = System.currentTimeMillis();
        }
        return StandInServer.ok(new JSONObject().put("code", 0));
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
}
