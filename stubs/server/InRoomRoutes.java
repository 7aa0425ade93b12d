/*
 * Part of the stand-in for the app's servers (see StandInServer): what the modules inside a room
 * call. Rooms, their seats, members, admins and kicked users are RoomRoutes' rooms, changed here
 * by the in-room requests. It keeps, per room: the background in use, topic/user votes with their
 * rounds and counts, lucky-number draws, picture messages (relayed to the room), the lucky spin game running
 * (its players' stakes taken at its start, its winner drawn when the host leaves), the ambient sound playing, seat invitations and mic applications; turn-plate wins; per
 * account: backgrounds owned (with expiry). Vote changes and counts go to the room over IM. Catalogues: "backgrounds", "emoji", "prizes", and the ambient sounds (type2 "5001") of "gifts". Coins are taken from the accounts' coins;
 * nothing here gives coins. Notices to the room's clients go out through ImRelay.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.LinkedHashSet;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

public final class InRoomRoutes {
    private final StandInServer server;
    private final Random random = new Random();

    /** Background in use per room id. */
    public final Map<String, String> roomBackground = new HashMap<>();
    /** Backgrounds owned per uid: background id to expiry (epoch seconds). */
    public final Map<String, Map<String, Long>> ownedBackgrounds = new HashMap<>();
    /** The room each uid last dressed. */
    private final Map<String, String> dressedRoom = new HashMap<>();
    /** Votes per room id, oldest first. */
    public final Map<String, List<Vote>> votes = new HashMap<>();
    /** The ambient sound playing per room id, and when it ends (epoch ms). */
    public final Map<String, String> ambientSound = new HashMap<>();
    private final Map<String, Long> ambientEnds = new HashMap<>();
    /** The turn-plate's prices in coins for 1, 10 and 100 spins; a coupon pays for one spin. */
    static final long PLATE_ONE = 10, PLATE_TEN = 90, PLATE_HUNDRED = 800;
    /** Turn-plate wins, latest first: {uid, uname, gift_num, gift_id, gift_img, gift_name, gift_type, timestamp}. */
    public final List<JSONObject> plateWins = new ArrayList<>();
    /** The lucky spin's share of the pot for its winner, and for the host when the host wins. */
    static final double ROULETTE_PERCENT = 0.9, ROULETTE_ANCHOR_PERCENT = 0.8;
    /** The lucky spin game running per room id: game_id, session_id, price, players (uids); drawn ones get winner. */
    public final Map<String, JSONObject> roulettes = new HashMap<>();
    private int nextGame = 1;
    /** Lucky numbers drawn per room id, in order. */
    public final Map<String, List<Integer>> luckyNumbers = new HashMap<>();
    private int nextVoteId = 1;

    /** One vote activity of a room and its rounds. */
    public static final class Vote {
        public int aid;
        public String hostUid;
        public String title = "";
        public int atype;
        public int vtype;
        public int voteNumber;
        public int roundNumber;
        public int nowRound;
        public long roundStart;
        public int inActivity;
        public int status;
        public JSONArray topics = new JSONArray();
        /** Votes per round: option id to count, and uid to votes used. */
        public final Map<Integer, Map<String, Integer>> counts = new HashMap<>();
        public final Map<Integer, Map<String, Integer>> used = new HashMap<>();
        /** Rounds ended, in order, with their start times. */
        public final Map<Integer, Long> ended = new LinkedHashMap<>();
    }

    InRoomRoutes(StandInServer server) {
        this.server = server;
        server.on("/nujoom-room/v1/goods/list", this::goodsList);
        server.on("/nujoom-room/v1/goods/buy", this::goodsBuy);
        server.on("/nujoom-room/v1/goods/use", this::goodsUse);
        server.on("/demo-room/v1/vote/getactivityinfo", this::voteInfo);
        server.on("/demo-room/v1/vote/setactivityinfo", this::voteSet);
        server.on("/streamhub-room/v1/vote/start", this::voteStart);
        server.on("/streamhub-room/v1/vote/vote", this::voteVote);
        server.on("/streamhub-room/v1/vote/end", this::voteEnd);
        server.on("/streamhub-room/v1/vote/optionlist", this::voteOptions);
        server.on("/nujoom-room/v1/vote/historylist", this::voteHistory);
        server.on("/nujoom-room/v1/vote/historydetail", this::voteOptions);
        server.on("/nujoom-room/v1/member/role/set", this::roleSet);
        server.on("/nujoom-room/v1/member/role/remove", this::roleRemove);
        server.on("/nujoom-room/v1/room/kick_out", this::kick);
        server.on("/nujoom-room/v1/message/lucky_number", this::luckyNumber);
        server.on("/nujoom-room/v1/message/send", this::pictureSend);
        server.on("/message/emojilist", this::emojiList);
        server.on("/message/emojicent", this::emojiSend);
        server.on("/nujoom-room/v1/room/audience_list", this::audience);
        server.on("/nujoom-room/v1/room/joined_list", this::visitors);
        server.on("/nujoom-room/v1/mic/online", this::takeSeat);
        server.on("/nujoom-room/v1/mic/outline", this::leaveSeat);
        server.on("/nujoom-room/v1/mic/offon", this::lockSeat);
        server.on("/nujoom-room/v1/mic/openVoice", call -> voice(call, true));
        server.on("/nujoom-room/v1/mic/shutVoice", call -> voice(call, false));
        server.on("/nujoom-room/v1/mic/invite", this::invite);
        server.on("/nujoom-room/v1/mic/accept", this::acceptInvite);
        server.on("/nujoom-room/v1/mic/apply", this::apply);
        server.on("/nujoom-room/v1/mic/apply/cancel", this::applyCancel);
        server.on("/nujoom-room/v1/mic/apply/list", this::applyList);
        server.on("/nujoom-room/v1/mic/apply/agree", call -> applyAnswer(call, true));
        server.on("/nujoom-room/v1/mic/apply/ignore", call -> applyAnswer(call, false));
        server.on("/gartevia/nujoomStatus", this::firstRechargeStatus);
        server.on("/app-room/v1/room/ambientsound", this::ambientSound);
        server.on("/finan/gameplat/roulette/draw", this::rouletteDraw);
        server.on("/finan/turnplate/info", this::plateInfo);
        server.on("/finan/turnplate/play", this::platePlay);
        server.on("/nujoom-room/v1/mic/heart", call -> {
            server.accounts.require(call);
            return ok(new JSONObject().put("time", now()));
        });
    }

    /** The room (kept by RoomRoutes) that the request names under key. */
    private RoomRoutes.Room room(StandInServer.Call call, String key) {
        RoomRoutes.Room room = server.area(RoomRoutes.class).find(call.param(key));
        if (room == null) {
            throw fail(404, "room not found");
        }
        return room;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static <K, V> Map<K, V> mapIn(Map<String, Map<K, V>> maps, String key) {
        return maps.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    // ---- room backgrounds (type 4 goods) ----

    private JSONObject background(String gid) {
        JSONArray list = server.catalog("backgrounds");
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString("gid").equals(gid)) {
                return list.optJSONObject(i);
            }
        }
        throw fail(40104, "no such background");
    }

    private JSONObject backgroundFor(Accounts.Account account, JSONObject item) throws Exception {
        JSONObject copy = new JSONObject(item.toString());
        Long expiry = mapIn(ownedBackgrounds, account.uid).get(item.optString("gid"));
        copy.put("lasttime", expiry == null ? 0 : expiry);
        String room = dressedRoom.get(account.uid);
        copy.put("isused", room != null && item.optString("gid").equals(roomBackground.get(room)) ? 1 : 0);
        return copy;
    }

    private synchronized Object goodsList(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        JSONArray list = new JSONArray();
        JSONArray catalog = server.catalog("backgrounds");
        for (int i = 0; i < catalog.length(); i++) {
            list.put(backgroundFor(account, catalog.getJSONObject(i)));
        }
        return ok(new JSONObject().put("list", list));
    }

    /** Buys (or renews) a background for its price in coins: its duration counts from now or from its expiry. */
    private synchronized Object goodsBuy(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        JSONObject item = background(call.param("goodsid"));
        long price = item.optLong("num");
        if (account.coins < price) {
            throw fail(40102, "not enough coins");
        }
        account.coins -= price;
        Map<String, Long> owned = mapIn(ownedBackgrounds, account.uid);
        Long expiry = owned.get(item.optString("gid"));
        long from = expiry == null || expiry < now() ? now() : expiry;
        owned.put(item.optString("gid"), from + item.optLong("effectiveDuration"));
        server.log("background " + item.optString("gid") + " bought by " + account.uid + " for " + price);
        return ok(backgroundFor(account, item));
    }

    /** Puts a free or owned, unexpired background up in the room. */
    private synchronized Object goodsUse(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        JSONObject item = background(call.param("goodsid"));
        int purchaseType = item.optInt("purchasetype");
        Long expiry = mapIn(ownedBackgrounds, account.uid).get(item.optString("gid"));
        if (purchaseType != 2 && purchaseType != 9 && (expiry == null || expiry < now())) {
            throw fail(40103, "background expired");
        }
        roomBackground.put(call.param("roomid"), item.optString("gid"));
        dressedRoom.put(account.uid, call.param("roomid"));
        // the room's members change background on the goods-change notice
        server.area(ImRelay.class).sendLayerToRoom(call.param("roomid"), account.uid, "live:goods_change", new JSONObject()
                .put("roomid", call.param("roomid")).put("userid", account.uid).put("goodsType", "4")
                .put("data", new JSONObject().put("room_background",
                        item.getJSONObject("resource_info").getJSONObject("room_background"))));
        return ok(null);
    }

    // ---- votes ----

    private synchronized Vote currentVote(String roomId) {
        List<Vote> list = votes.get(roomId);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private Vote vote(String roomId, String aid) {
        for (Vote vote : votes.getOrDefault(roomId, new ArrayList<>())) {
            if (String.valueOf(vote.aid).equals(aid)) {
                return vote;
            }
        }
        throw fail(40201, "no such vote");
    }

    /** The options of a round: topics, or the users of a user vote, with counts and the caller's marks. */
    private JSONObject options(Vote vote, int round, Accounts.Account caller) throws Exception {
        Map<String, Integer> counts = vote.counts.getOrDefault(round, new HashMap<>());
        JSONArray items = new JSONArray();
        if (vote.atype == 2) {
            for (int i = 0; i < vote.topics.length(); i++) {
                JSONObject topic = vote.topics.getJSONObject(i);
                String id = topic.optString("topic_id");
                items.put(new JSONObject().put("topic_id", id).put("topic_name", topic.optString("topic_name"))
                        .put("vote_number", counts.getOrDefault(id, 0)));
            }
        } else {
            for (String uid : counts.keySet()) {
                Accounts.Account user = server.accounts.byUid(uid);
                items.put(new JSONObject().put("uid", uid).put("nickname", user == null ? "" : user.info.optString("nickname"))
                        .put("face", user == null ? "" : user.info.optString("face")).put("vote_number", counts.get(uid))
                        .put("is_online", 1));
            }
        }
        List<JSONObject> sorted = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            sorted.add(items.getJSONObject(i));
        }
        sorted.sort((a, b) -> b.optInt("vote_number") - a.optInt("vote_number"));
        JSONArray ranked = new JSONArray();
        for (int i = 0; i < sorted.size(); i++) {
            ranked.put(sorted.get(i).put("ranking", i + 1));
        }
        return new JSONObject().put(vote.atype == 2 ? "topic_vote_info" : "user_vote_info", ranked);
    }

    private JSONObject config(Vote vote, Accounts.Account caller) throws Exception {
        JSONObject data = vote == null ? new JSONObject() : options(vote, vote.nowRound, caller);
        if (vote != null) {
            int used = vote.used.getOrDefault(vote.nowRound, new HashMap<>()).getOrDefault(caller.uid, 0);
            // a vote sent without topics (a user vote) answers no topic text
            data.put("activity_info", new JSONObject().put("aid", vote.aid).put("title", vote.title).put("atype", vote.atype)
                    .put("vtype", vote.vtype).put("vote_number", Math.max(0, vote.voteNumber - used))
                    .put("round_number", vote.roundNumber).put("now_round", vote.nowRound)
                    .put("round_starttime", vote.roundStart).put("in_activity", vote.inActivity)
                    .put("status", vote.status).put("topic", vote.topics.length() == 0 ? "" : vote.topics.toString()));
        }
        return data;
    }

    /** The vote's new state to everyone in the room (VoteMsgContent), sent by the server for the caller. */
    private void voteNotice(String roomId, Vote vote, Accounts.Account caller) throws Exception {
        server.area(ImRelay.class).sendLayerToRoom(roomId, "1", "live:vote_round_status", new JSONObject()
                .put("time", System.currentTimeMillis()).put("suid", caller.uid).put("data", config(vote, caller)));
    }

    /**
     * The room's latest vote (a room without one answers a stopped, empty activity) and, as title
     * suggestions, the titles of the room's earlier topic votes, latest first.
     */
    private synchronized Object voteInfo(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        String roomId = call.param("roomid");
        Vote vote = currentVote(roomId);
        JSONObject data = vote != null ? config(vote, caller)
                : new JSONObject().put("activity_info", new JSONObject().put("aid", 0).put("status", 4));
        Set<String> titles = new LinkedHashSet<>();
        List<Vote> all = votes.getOrDefault(roomId, new ArrayList<>());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).atype == 2 && !all.get(i).title.isEmpty()) {
                titles.add(all.get(i).title);
            }
        }
        return ok(data.put("default_topic_title", new JSONArray(titles)));
    }

    /** Saves (status 0) or starts (status 1) the room's vote with the host's settings. */
    private synchronized Object voteSet(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        String roomId = call.param("roomid");
        Vote vote = currentVote(roomId);
        if (vote == null || vote.status != 0) {
            vote = new Vote();
            vote.aid = nextVoteId++;
            votes.computeIfAbsent(roomId, k -> new ArrayList<>()).add(vote);
        }
        vote.hostUid = caller.uid;
        vote.title = call.param("title");
        vote.atype = call.intParam("atype", 1);
        vote.vtype = call.intParam("vtype", 1);
        vote.voteNumber = call.intParam("vote_number", 1);
        vote.roundNumber = call.intParam("round", 1);
        vote.inActivity = call.intParam("in_activity", 1);
        vote.topics = call.param("topic").isEmpty() ? new JSONArray() : new JSONArray(call.param("topic"));
        vote.status = call.intParam("status", 0);
        if (vote.status == 1) {
            vote.nowRound = 1;
            vote.roundStart = now();
            voteNotice(roomId, vote, caller);
        }
        return ok(config(vote, caller));
    }

    /** Starts the next round of the vote. */
    private synchronized Object voteStart(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        Vote vote = vote(call.param("roomid"), call.param("aid"));
        if (vote.status == 4 || vote.nowRound >= vote.roundNumber) {
            throw fail(40204, "vote over");
        }
        vote.nowRound++;
        vote.roundStart = now();
        vote.status = 1;
        voteNotice(call.param("roomid"), vote, caller);
        return ok(config(vote, caller));
    }

    /** One vote for an option of the running round; data is the caller's votes left. */
    private synchronized Object voteVote(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        Vote vote = vote(call.param("roomid"), call.param("aid"));
        int round = call.intParam("rid", -1);
        if (vote.status != 1 || round != vote.nowRound) {
            throw fail(40201, "round not running");
        }
        Map<String, Integer> used = vote.used.computeIfAbsent(round, k -> new HashMap<>());
        int usedNow = used.getOrDefault(caller.uid, 0);
        if (usedNow >= vote.voteNumber) {
            throw fail(40202, "no votes left");
        }
        used.put(caller.uid, usedNow + 1);
        vote.counts.computeIfAbsent(round, k -> new LinkedHashMap<>()).merge(call.param("optionid"), 1, Integer::sum);
        // the round's new counts to everyone in the room (VoteToOptionMsgContent), shown in the flow (issend 1)
        server.area(ImRelay.class).sendLayerToRoom(call.param("roomid"), "1", "live:vote_to_option", new JSONObject()
                .put("time", System.currentTimeMillis()).put("suid", caller.uid).put("data", options(vote, round, caller)
                        .put("uid", caller.uid).put("atype", vote.atype).put("nickname", caller.info.optString("nickname"))
                        .put("face", caller.info.optString("face")).put("issend", 1)));
        return ok(vote.voteNumber - usedNow - 1);
    }

    /** Ends the round (vtype 1) or the whole vote (vtype 2); the round goes to the history. */
    private synchronized Object voteEnd(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        Vote vote = vote(call.param("roomid"), call.param("aid"));
        if (vote.status == 1) {
            vote.ended.put(vote.nowRound, vote.roundStart);
        }
        vote.status = call.intParam("vtype", 1) == 2 || vote.nowRound >= vote.roundNumber ? 4 : 2;
        voteNotice(call.param("roomid"), vote, caller);
        return ok(config(vote, caller));
    }

    /** A round's options: the running one (optionlist) or an ended one (historydetail). */
    private synchronized Object voteOptions(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        Vote vote = vote(call.param("roomid"), call.param("aid"));
        return ok(options(vote, call.intParam("rid", vote.nowRound), caller));
    }

    /**
     * Ended rounds, newest first, grouped by day: history 1 the room's latest vote, 2 every vote
     * of the room; paged by page (from 1) and pagesize.
     */
    private synchronized Object voteHistory(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        List<Vote> list = new ArrayList<>(votes.getOrDefault(call.param("roomid"), new ArrayList<>()));
        if ("1".equals(call.param("history")) && !list.isEmpty()) {
            list = list.subList(list.size() - 1, list.size());
        }
        List<JSONObject> records = new ArrayList<>();
        for (Vote vote : list) {
            for (Map.Entry<Integer, Long> round : vote.ended.entrySet()) {
                records.add(0, new JSONObject().put("aid", vote.aid).put("rid", round.getKey()).put("title", vote.title)
                        .put("round", round.getKey()).put("atype", vote.atype).put("started_time", round.getValue()));
            }
        }
        int size = Math.max(1, call.intParam("pagesize", 30));
        int from = (Math.max(1, call.intParam("page", 1)) - 1) * size;
        Map<String, JSONArray> days = new LinkedHashMap<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (JSONObject record : records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()))) {
            days.computeIfAbsent(day.format(new Date(record.optLong("started_time") * 1000L)), k -> new JSONArray()).put(record);
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, JSONArray> entry : days.entrySet()) {
            data.put(new JSONObject().put("date", entry.getKey()).put("list", entry.getValue()));
        }
        return ok(data);
    }

    // ---- user card: admins set/removed, kick (profile, follow, block: ProfileRoutes; lists: RoomRoutes) ----

    /** Follow relation as the app reads it: 50008 both ways, 50001 the viewer follows, 50003 followed by, 50009 none. */
    static int relation(Accounts.Account viewer, Accounts.Account user) {
        boolean follows = viewer.following.contains(user.uid);
        boolean followed = user.following.contains(viewer.uid);
        return follows && followed ? 50008 : follows ? 50001 : followed ? 50003 : 50009;
    }

    /** Only the room's owner sets and removes admins. */
    private RoomRoutes.Room ownedRoom(StandInServer.Call call) {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "room_id");
        if (room.roleOf(caller.uid) != 1) {
            throw fail(40301, "not the owner");
        }
        return room;
    }

    private Object roleSet(StandInServer.Call call) throws Exception {
        RoomRoutes.Room room = ownedRoom(call);
        synchronized (server.area(RoomRoutes.class)) {
            room.admins.add(call.param("user_id"));
        }
        return ok(null);
    }

    private Object roleRemove(StandInServer.Call call) throws Exception {
        RoomRoutes.Room room = ownedRoom(call);
        synchronized (server.area(RoomRoutes.class)) {
            room.admins.remove(call.param("user_id"));
        }
        return ok(null);
    }

    /**
     * The owner or an admin kicks a user out: the user leaves the room and its seat and goes on
     * the room's kicked list (the room's entry refuses them); the kick notice goes out over IM.
     */
    private Object kick(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "room_id");
        String target = call.param("to_uid");
        if (room.roleOf(caller.uid) == 0 || room.roleOf(target) == 1) {
            throw fail(40301, "not allowed");
        }
        synchronized (server.area(RoomRoutes.class)) {
            room.kicked.add(target);
            room.online.remove(target);
            int seat = room.seats.indexOf(target);
            if (seat >= 0) {
                room.seats.set(seat, "");
            }
        }
        Accounts.Account user = server.accounts.byUid(target);
        // to the kicked user's own client (the app takes it with its letters and notices, not from the room)
        server.area(ImRelay.class).sendSystem(target, caller.uid, "chat:roomkickoutmessage", new JSONObject()
                .put("roomId", room.id).put("operatorUserId", caller.uid).put("operatorName", caller.info.optString("nickname"))
                .put("targetUserId", target).put("targetUserName", user == null ? "" : user.info.optString("nickname")));
        server.area(ImRelay.class).leave(room.id, target);
        server.log("room " + room.id + ": " + caller.uid + " kicked " + target);
        return ok(null);
    }

    // ---- audience and visit history (RoomRoutes' members and visits) ----

    /** A user as the audience lists read one, seen by viewer. */
    private JSONObject member(RoomRoutes.Room room, String uid, Accounts.Account viewer) throws Exception {
        Accounts.Account user = server.accounts.byUid(uid);
        JSONObject info = user == null ? new JSONObject().put("uid", uid) : new JSONObject(user.info.toString());
        info.put("role", room.roleOf(uid));
        if (user != null && viewer != null) {
            info.put("is_follow", relation(viewer, user));
        }
        return info;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        size = Math.max(1, size);
        int from = Math.max(0, page - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** Who is in the room now, paged (page from 1, page_size), with the totals of online and past visitors. */
    private Object audience(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "room_id");
        List<String> online;
        int visited;
        synchronized (server.area(RoomRoutes.class)) {
            online = new ArrayList<>(room.online);
            visited = room.visits.size();
        }
        JSONArray list = new JSONArray();
        for (String uid : page(online, call.intParam("page", 1), call.intParam("page_size", 20))) {
            list.put(member(room, uid, caller));
        }
        return ok(new JSONObject().put("total", String.valueOf(online.size())).put("history_total", String.valueOf(visited))
                .put("user_list", list));
    }

    /** Everyone who entered the room, latest visit first, paged (page from 1, pagesize). */
    private Object visitors(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "roomid");
        List<Map.Entry<String, Long>> visits;
        synchronized (server.area(RoomRoutes.class)) {
            visits = new ArrayList<>(room.visits.entrySet());
        }
        visits.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Long> visit : page(visits, call.intParam("page", 1), call.intParam("pagesize", 20))) {
            list.put(member(room, visit.getKey(), caller));
        }
        return ok(new JSONObject().put("user_list", list));
    }

    // ---- mic seats (RoomRoutes' seats, locked seats and muted users) ----

    /** Seats the user on a free, unlocked seat of the room (leaving any seat they had). */
    private void seat(RoomRoutes.Room room, String uid, int position) {
        synchronized (server.area(RoomRoutes.class)) {
            if (position < 0 || position >= room.seats.size()) {
                throw fail(40401, "no such seat");
            }
            if (room.lockedSeats.contains(position)) {
                throw fail(40402, "seat locked");
            }
            if (!room.seats.get(position).isEmpty() && !room.seats.get(position).equals(uid)) {
                throw fail(40403, "seat taken");
            }
            int old = room.seats.indexOf(uid);
            if (old >= 0) {
                room.seats.set(old, "");
            }
            room.seats.set(position, uid);
        }
        server.log("room " + room.id + ": " + uid + " on seat " + position);
    }

    private Object takeSeat(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "roomid");
        seat(room, caller.uid, call.intParam("position", -1));
        seatNotice(room, "online", caller.uid, caller.uid);
        return ok(new JSONObject().put("time", now()));
    }

    /** Frees the seat of muid (the caller's own, or a user the owner/an admin takes down). */
    private Object leaveSeat(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "roomid");
        String uid = call.param("muid").isEmpty() ? caller.uid : call.param("muid");
        synchronized (server.area(RoomRoutes.class)) {
            if (!uid.equals(caller.uid) && room.roleOf(caller.uid) == 0) {
                throw fail(40301, "not allowed");
            }
            int seat = room.seats.indexOf(uid);
            if (seat >= 0) {
                room.seats.set(seat, "");
            }
            room.muted.remove(uid);
        }
        seatNotice(room, "outline", uid, caller.uid);
        return ok(new JSONObject().put("time", now()));
    }

    /** The owner or an admin locks (disable 1) or unlocks (0) a seat. */
    private Object lockSeat(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "roomid");
        int position = call.intParam("position", -1);
        synchronized (server.area(RoomRoutes.class)) {
            if (room.roleOf(caller.uid) == 0) {
                throw fail(40301, "not allowed");
            }
            if ("1".equals(call.param("disable"))) {
                room.lockedSeats.add(position);
            } else {
                room.lockedSeats.remove(position);
            }
        }
        seatNotice(room, "offon", caller.uid, caller.uid);
        return ok(new JSONObject().put("time", now()));
    }

    /** Turns a seated user's mic on or off. */
    private Object voice(StandInServer.Call call, boolean open) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "roomid");
        String uid = call.param("muid").isEmpty() ? caller.uid : call.param("muid");
        synchronized (server.area(RoomRoutes.class)) {
            if (!uid.equals(caller.uid) && room.roleOf(caller.uid) == 0) {
                throw fail(40301, "not allowed");
            }
            if (open) {
                room.muted.remove(uid);
            } else {
                room.muted.add(uid);
            }
        }
        seatNotice(room, open ? "open" : "shut", uid, caller.uid);
        return ok(new JSONObject());
    }

    /** Invitations to a seat per room: invitee uid to the seat offered (-1 any). */
    private final Map<String, Map<String, Integer>> invites = new HashMap<>();

    /** The owner or an admin invites a listener to a seat; the invite goes to the invitee's own client over IM. */
    private Object invite(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "roomid");
        if (room.roleOf(caller.uid) == 0) {
            throw fail(40301, "not allowed");
        }
        String invitee = call.param("online_uid");
        synchronized (this) {
            mapIn(invites, room.id).put(invitee, call.intParam("position", -1));
        }
        server.area(ImRelay.class).sendSystem(invitee, caller.uid, "chat:roominvitemessage", new JSONObject()
                .put("roomId", room.id).put("inviterUserId", caller.uid).put("inviterName", caller.info.optString("nickname"))
                .put("invitedUserId", invitee).put("inviteType", call.intParam("invite_type", 2)));
        return ok(null);
    }

    /** The invitee accepts: seated on the seat offered, or the first free one. */
    private Object acceptInvite(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "roomid");
        Integer offered;
        synchronized (this) {
            offered = mapIn(invites, room.id).remove(caller.uid);
        }
        if (offered == null) {
            throw fail(40404, "no invitation");
        }
        int position = offered;
        synchronized (server.area(RoomRoutes.class)) {
            for (int i = 0; position < 0 && i < room.seats.size(); i++) {
                if (room.seats.get(i).isEmpty() && !room.lockedSeats.contains(i)) {
                    position = i;
                }
            }
        }
        seat(room, caller.uid, position);
        seatNotice(room, "online", caller.uid, caller.uid);
        return ok(new JSONObject().put("position", position).put("time", now()));
    }

    /** Mic applications per room: the applicants' uids, oldest first. */
    public final Map<String, List<String>> applications = new HashMap<>();

    /** A listener applies for a seat (in apply mode); the room hears of it over IM. */
    private Object apply(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "room_id");
        synchronized (this) {
            List<String> list = applications.computeIfAbsent(room.id, k -> new ArrayList<>());
            if (!list.contains(caller.uid)) {
                list.add(caller.uid);
            }
        }
        server.area(ImRelay.class).sendLayerToRoom(room.id, caller.uid, "live:room_auth_apply_mic",
                new JSONObject().put("room_id", room.id).put("uid", caller.uid));
        return ok(null);
    }

    private synchronized Object applyCancel(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        applications.getOrDefault(room(call, "room_id").id, new ArrayList<>()).remove(caller.uid);
        return ok(null);
    }

    /** The owner or an admin reads the applicants, oldest first, paged (page_index from 1, page_size). */
    private Object applyList(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "room_id");
        if (room.roleOf(caller.uid) == 0) {
            throw fail(40301, "not allowed");
        }
        List<String> uids;
        synchronized (this) {
            uids = new ArrayList<>(applications.getOrDefault(room.id, new ArrayList<>()));
        }
        JSONArray list = new JSONArray();
        for (String uid : page(uids, call.intParam("page_index", 1), call.intParam("page_size", 50))) {
            list.put(member(room, uid, caller));
        }
        return ok(list);
    }

    /**
     * The owner or an admin answers an application: agreeing invites the applicant to the first free
     * seat (their app takes it through mic/accept), ignoring drops it; the room hears the answer over IM
     * (msg_type 1 invited, 2 ignored).
     */
    private Object applyAnswer(StandInServer.Call call, boolean agree) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "room_id");
        if (room.roleOf(caller.uid) == 0) {
            throw fail(40301, "not allowed");
        }
        String uid = call.param("uid");
        synchronized (this) {
            if (!applications.getOrDefault(room.id, new ArrayList<>()).remove(uid)) {
                throw fail(40405, "no application");
            }
            if (agree) {
                mapIn(invites, room.id).put(uid, -1);
            }
        }
        server.area(ImRelay.class).sendLayerToRoom(room.id, caller.uid, "live:room_auth_operate", new JSONObject()
                .put("msg_type", agree ? 1 : 2).put("operator_uid", caller.uid).put("operated_uid", uid));
        return ok(null);
    }

    /**
     * The room's seats after a change, to everyone in the room over IM (the seat message of type
     * "liveme:familychatroom"): the action, the user it is about (operid), reason 1 when that user
     * did it and 2 when the owner or an admin did, and the seats as the seat list answers them.
     */
    private void seatNotice(RoomRoutes.Room room, String action, String uid, String operator) throws Exception {
        JSONArray list = new JSONArray();
        JSONObject notice = new JSONObject().put("action", action).put("operid", uid)
                .put("reason", uid.equals(operator) ? 1 : 2).put("time", now());
        synchronized (server.area(RoomRoutes.class)) {
            for (int i = 0; i < room.seats.size(); i++) {
                String seated = room.seats.get(i);
                if (!seated.isEmpty()) {
                    list.put(server.area(RoomRoutes.class).profile(seated).put("position", i)
                            .put("voice", room.muted.contains(seated) ? 0 : 1).put("role", room.roleOf(seated)));
                }
            }
            notice.put("mic_disable", new JSONArray(room.lockedSeats)).put("list", list);
        }
        server.area(ImRelay.class).sendLayerToRoom(room.id, "1", "liveme:familychatroom", notice);
    }

    // ---- ambient sounds ----

    /**
     * Plays a sound in the room for its duration (seconds): the list is locked for that long. While
     * another sound plays, the answer is that sound with the time it has left.
     */
    private synchronized Object ambientSound(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "roomid");
        long nowMs = System.currentTimeMillis();
        Long ends = ambientEnds.get(room.id);
        if (ends == null || ends <= nowMs) {
            ambientSound.put(room.id, call.param("sound"));
            ends = nowMs + call.intParam("duration", 0) * 1000L;
            ambientEnds.put(room.id, ends);
            server.log("room " + room.id + ": ambient sound " + call.param("sound"));
            // the sound to everyone in the room (the room's ambient sound message; its player skips its own),
            // with the url of the sound pack (the resource list's 5001, which holds the sound's file; GiftRoutes serves both)
            JSONObject notice = new JSONObject().put("room_id", room.id).put("suid", caller.uid)
                    .put("sound", call.param("sound")).put("cooldowntime", call.intParam("duration", 0));
            JSONArray resources = server.catalog("gifts");
            for (int i = 0; i < resources.length(); i++) {
                JSONObject entry = resources.getJSONObject(i);
                if ("5001".equals(entry.optString("type2"))) {
                    notice.put("res_url", server.url() + "/resource/file/" + entry.optString("file"));
                }
            }
            server.area(ImRelay.class).sendLayerToRoom(room.id, "1", "live:ambientsoundmsg", notice);
        }
        return ok(new JSONObject().put("lock", 1).put("time", (int) ((ends - nowMs + 999) / 1000))
                .put("sound", ambientSound.get(room.id)));
    }

    // ---- turn-plate (prizes from the "prizes" catalogue, drawn by their rate) ----

    private static int coupons(Accounts.Account account) {
        Object coupons = account.extra.get("turnplate_coupons");
        return coupons instanceof Number ? ((Number) coupons).intValue() : 0;
    }

    private synchronized Object plateInfo(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        JSONObject data = new JSONObject().put("tid", 0).put("status", 1)
                .put("isFirst", caller.extra.containsKey("turnplate_played") ? 0 : 1).put("goldCoin", caller.coins)
                .put("priceTypes", new JSONObject().put("one", PLATE_ONE).put("ten", PLATE_TEN).put("hund", PLATE_HUNDRED))
                .put("gifts", server.catalog("prizes"))
                .put("h5", new JSONObject().put("record", server.url() + "/activity/turnplate/record.html")
                        .put("intro", server.url() + "/activity/turnplate/intro.html"))
                .put("luckyStar", new JSONObject().put("number", caller.extra.getOrDefault("turnplate_spins", 0)));
        if (coupons(caller) > 0) {
            data.put("coupon", new JSONObject().put("num", coupons(caller)).put("name", "Turn-plate coupon"));
        }
        return ok(data);
    }

    /** Spins num times (1, 10 or 100), paid in coins (the first single spin free) or, with coupon 1, one coupon a spin; too few is refused. */
    private synchronized Object platePlay(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        int num = call.intParam("num", 1);
        long price = num == 1 ? PLATE_ONE : num == 10 ? PLATE_TEN : num == 100 ? PLATE_HUNDRED : -1;
        if (price < 0) {
            throw fail(40001, "no such spin");
        }
        boolean coupon = "1".equals(call.param("coupon"));
        int isFirst = caller.extra.containsKey("turnplate_played") ? 0 : 1;
        if (!coupon && num == 1 && isFirst == 1) {
            price = 0; // the first single spin is free
        }
        if (coupon ? coupons(caller) < num : caller.coins < price) {
            throw fail(40102, coupon ? "not enough coupons" : "not enough coins");
        }
        if (coupon) {
            caller.extra.put("turnplate_coupons", coupons(caller) - num);
        } else {
            caller.coins -= price;
        }
        caller.extra.put("turnplate_played", true);
        caller.extra.put("turnplate_spins", ((Number) caller.extra.getOrDefault("turnplate_spins", 0)).intValue() + num);
        JSONArray prizes = server.catalog("prizes");
        double total = 0;
        for (int i = 0; i < prizes.length(); i++) {
            total += Double.parseDouble(prizes.getJSONObject(i).optString("rate", "0"));
        }
        Map<String, JSONObject> won = new LinkedHashMap<>();
        JSONArray ids = new JSONArray();
        for (int spin = 0; spin < num; spin++) {
            double at = random.nextDouble() * total;
            JSONObject prize = prizes.getJSONObject(prizes.length() - 1);
            for (int i = 0; i < prizes.length(); i++) {
                at -= Double.parseDouble(prizes.getJSONObject(i).optString("rate", "0"));
                if (at < 0) {
                    prize = prizes.getJSONObject(i);
                    break;
                }
            }
            ids.put(prize.optLong("gid"));
            JSONObject entry = won.computeIfAbsent(prize.optString("gid"), k -> new JSONObject());
            if (entry.length() == 0) {
                entry = new JSONObject(prize.toString()).put("num", 0);
                won.put(prize.optString("gid"), entry);
            }
            entry.put("num", entry.optInt("num") + 1);
        }
        for (JSONObject prize : won.values()) {
            plateWins.add(0, new JSONObject().put("uid", caller.uid).put("uname", caller.info.optString("nickname"))
                    .put("gift_num", prize.optInt("num")).put("gift_id", prize.optLong("gid")).put("gift_img", prize.optString("img"))
                    .put("gift_name", prize.optString("name")).put("gift_type", prize.optInt("type"))
                    .put("timestamp", String.valueOf(now())));
        }
        // "coupon" is the coupons won by this spin (none here); the bag left is "couponInBag"
        JSONObject reply = new JSONObject().put("isFirst", isFirst).put("gold", caller.coins).put("coupon", 0)
                .put("gift", new JSONArray(won.values())).put("giftIds", ids);
        if (coupons(caller) > 0) {
            reply.put("couponInBag", new JSONObject().put("num", coupons(caller)).put("name", "Turn-plate coupon"));
        }
        return ok(reply);
    }

    // ---- first-recharge offer ----

    /**
     * The offer (status 1, its page) while the caller has no recharge on the stand-in: a test's own
     * call records one as the account's extra "first_recharge" (the billing stand-ins pay nothing).
     */
    private Object firstRechargeStatus(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        boolean recharged = caller.extra.containsKey("first_recharge");
        return ok(new JSONObject().put("status", recharged ? 0 : 1).put("h5", server.url() + "/app/first_charge.html"));
    }

    // ---- lucky spin (the roulette page's game platform starts games; the host's app draws on leaving) ----

    /**
     * The game platform starts a lucky spin in the room (the roulette page joins its players there, the app
     * calls none of it): each player's stake (price) is taken from their coins, and the room hears "start".
     */
    public synchronized JSONObject rouletteStart(String roomId, String gameId, int price, Accounts.Account... players) throws Exception {
        JSONArray uids = new JSONArray();
        for (Accounts.Account player : players) {
            if (player.coins < price) {
                throw fail(40001, "not enough coins");
            }
        }
        for (Accounts.Account player : players) {
            player.coins -= price;
            uids.put(player.uid);
        }
        JSONObject game = new JSONObject().put("game_id", gameId).put("session_id", "s" + (nextGame++))
                .put("price", price).put("players", uids);
        roulettes.put(roomId, game);
        server.area(ImRelay.class).sendLayerToRoom(roomId, "1", "app:gameeventmsg", new JSONObject()
                .put("game_id", gameId).put("session_id", game.getString("session_id")).put("action", "start")
                .put("time", now()).put("content", new JSONObject().put("price", price).put("member", uids.length())
                        .put("number", uids.length())));
        return game;
    }

    /**
     * The host (hostid) ends the room's (vid) running game (game_id, session_id): a player drawn at random wins
     * percent of the pot (the app's client books it); the room hears "Draw" with the winner.
     */
    private synchronized Object rouletteDraw(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "vid");
        JSONObject game = roulettes.get(room.id);
        if (game == null || game.has("winner") || !game.getString("session_id").equals(call.param("session_id"))
                || !game.getString("game_id").equals(call.param("game_id"))) {
            throw fail(404, "no such game");
        }
        if (!caller.uid.equals(room.owner) || !room.owner.equals(call.param("hostid"))) {
            throw fail(403, "not the room's host");
        }
        JSONArray players = game.getJSONArray("players");
        Accounts.Account winner = server.accounts.byUid(players.getString(random.nextInt(players.length())));
        game.put("winner", winner.uid);
        server.area(ImRelay.class).sendLayerToRoom(room.id, "1", "app:gameeventmsg", new JSONObject()
                .put("game_id", game.getString("game_id")).put("session_id", game.getString("session_id"))
                .put("action", "Draw").put("time", now()).put("content", new JSONObject()
                        .put("price", game.getInt("price")).put("member", players.length())
                        .put("percent", ROULETTE_PERCENT).put("anchor_percent", ROULETTE_ANCHOR_PERCENT)
                        .put("winner_info", new JSONObject().put("winner_uid", winner.uid)
                                .put("winner_name", winner.info.optString("nickname")).put("winner_face", winner.info.optString("face")))));
        return ok(null);
    }

    // ---- lucky number, emoji ----

    /** Draws the room's lucky number (two digits) for the caller. */
    private synchronized Object luckyNumber(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        int number = random.nextInt(100);
        luckyNumbers.computeIfAbsent(call.param("room_id"), k -> new ArrayList<>()).add(number);
        JSONObject drawn = new JSONObject().put("lucky_number", number).put("uid", caller.uid)
                .put("nickname", caller.info.optString("nickname")).put("level", caller.info.optInt("level"))
                .put("face", caller.info.optString("face"));
        // the number to everyone in the room, the drawer too (the room's lucky number message)
        server.area(ImRelay.class).sendLayerToRoom(call.param("room_id"), "1", "chat:roomluckynumber", drawn);
        return ok(drawn);
    }

    /**
     * A member's picture message (type 1) in the room (room_id): its content (the picture's uploaded link and
     * the sender) goes to the room's other members as a room picture (chat:roomimagecontent).
     */
    private Object pictureSend(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "room_id");
        if (call.intParam("type", 0) != 1) {
            throw fail(400, "unknown message type");
        }
        server.area(ImRelay.class).sendToRoom(room.id, caller.uid, "chat:roomimagecontent", new JSONObject(call.param("content")));
        return ok(null);
    }

    private Object emojiList(StandInServer.Call call) throws Exception {
        return ok(new JSONObject().put("list", server.catalog("emoji")));
    }

    /**
     * A member plays an emoji (type, from the list) in the room (vid): everyone in the room gets it
     * (AudioInteractMsgContent) with the caller, the emoji's animation (webp) and its picture (img).
     */
    private Object emojiSend(StandInServer.Call call) throws Exception {
        Accounts.Account caller = server.accounts.require(call);
        RoomRoutes.Room room = room(call, "vid");
        JSONArray list = server.catalog("emoji");
        for (int i = 0; i < list.length(); i++) {
            JSONObject emoji = list.getJSONObject(i);
            if (emoji.optInt("type") == call.intParam("type", -1)) {
                server.area(ImRelay.class).sendLayerToRoom(room.id, "1", "liveme:audiointeractmsgcontent", new JSONObject()
                        .put("uid", caller.uid).put("nickname", caller.info.optString("nickname"))
                        .put("level", caller.info.optInt("level")).put("face", caller.info.optString("face"))
                        .put("webp", emoji.optString("webp")).put("img", emoji.optString("img")));
                return ok(null);
            }
        }
        throw fail(40501, "no such emoji");
    }
}
