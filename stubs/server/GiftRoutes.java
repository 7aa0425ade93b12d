/*
 * Part of the stand-in for the app's servers (see StandInServer): gifts and wallet. It stands in for
 * the gift service (gift panel list, backpack, sending with its charge), the effect resource list and
 * the resource files themselves (small bytes made here), the balance and income queries, recharge
 * products, the starlight exchange tiers and exchange, and the pay service's orders (created, never
 * paid: the billing stand-ins pay nothing), and the official room's tip (its free official gift, sent
 * once per user and room), the gift guide (the stages each user reported; the official gift sent once to
 * a user in a room as the guide's start; the guide's gift to send on, "lock_type" 32, listed to them
 * alone), and the marquee of a gift the catalogue gives one ("marquee_type"). It keeps the backpack of
 * each account (gift, quantity, expiry), the orders created, the gifts sent (with their time) and who sent the official
 * gift where, the guide's stages and whom the guide's gift went to; coins and income are the accounts'
 * own. Gifts, effect resources, products and exchange tiers come from catalog.json ("gifts", "products").
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class GiftRoutes {

    /** Gift send result codes the app reads from data.code. */
    static final int SENT = 200;
    static final int TOO_FEW_COINS = 40017;
    static final int TOO_FEW_BAG_GIFTS = 40027;

    public static final class BagGift {
        public final String giftId;
        public int quantity;
        public final long expiresAt;

        BagGift(String giftId, int quantity, long expiresAt) {
            this.giftId = giftId;
            this.quantity = quantity;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Order {
        public final String orderId;
        public final String uid;
        public final String productId;
        public final String channel;
        public final String kind;

        Order(String orderId, String uid, String productId, String channel, String kind) {
            this.orderId = orderId;
            this.uid = uid;
            this.productId = productId;
            this.channel = channel;
            this.kind = kind;
        }
    }

    private final StandInServer server;
    private final Map<String, Map<String, BagGift>> bags = new LinkedHashMap<>();
    public final List<Order> orders = Collections.synchronizedList(new ArrayList<Order>());
    /** Each gift sent: order id, sender, receivers, scene and the gift notice for the room or the peer. */
    public final List<JSONObject> sent = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** "uid/roomId" of each user who sent the official gift (the catalogue's "official" gift) in that room. */
    public final Set<String> officialSent = new LinkedHashSet<>();
    /** The gift guide's stages each account reported (1 the gift icon's tip, 2 the send tip, 3 its gift sent): uid to stage to value. */
    public final Map<String, Map<Integer, Integer>> guideStages = new LinkedHashMap<>();
    /** The accounts the official gift went to as the gift guide's start. */
    public final Set<String> guideGiftTo = new LinkedHashSet<>();
    private int nextOrder = 1;

    GiftRoutes(StandInServer server) {
        this.server = server;
        server.on("/gift_jade/v1/gift/list", this::giftList);
        server.on("/gift_jade/v1/bag/gift", this::bag);
        server.on("/gift_jade/v1/gift/send", this::send);
        server.on("/gift_jade/v1/officialRoom/status", this::officialStatus);
        server.on("/gift_jade/v1/giftGuide/status", this::guideStatus);
        server.on("/gift_jade/v1/giftGuide/report", this::guideReport);
        server.on("/gift_jade/v1/giftGuide/officialSendGift", this::guideGift);
        server.on("/nujoom-room/v1/resource/list", this::resources);
        server.onPrefix("/resource/file/", this::resourceFile);
        server.on("/com/lists", this::products);
        server.on("/com/listsV2", this::products);
        server.on("/finan_data/v1/rules/get", this::income);
        server.on("/UserBankH5/goldStallsH5", this::stalls);
        server.on("/UserBankH5/starsToGolds", this::exchange);
        server.on("/payx/v1/create", call -> createOrder(call, "coins"));
        server.on("/payx/v2/create", call -> createOrder(call, "coins"));
        server.on("/subscribe/create", call -> createOrder(call, "subscription"));
        server.on("/app/bill/dist/index.html", this::billPage);
    }

    /** A test's own gift to an account's backpack: quantity of giftId, expiring in seconds. */
    public synchronized void giveBagGift(Accounts.Account account, String giftId, int quantity, long seconds) {
        bagOf(account).put(giftId, new BagGift(giftId, quantity, System.currentTimeMillis() + seconds * 1000));
    }

    private Map<String, BagGift> bagOf(Accounts.Account account) {
        Map<String, BagGift> bag = bags.get(account.uid);
        if (bag == null) {
            bag = new LinkedHashMap<>();
            bags.put(account.uid, bag);
        }
        return bag;
    }

    private JSONObject gift(String giftId) {
        JSONArray gifts = server.catalog("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject gift = gifts.optJSONObject(i);
            if (gift.has("gift_id") && gift.optString("gift_id").equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    /** A catalog gift as the panel reads it; its animation resource is a file of this stand-in. */
    private JSONObject giftJson(JSONObject entry) throws Exception {
        JSONObject gift = new JSONObject(entry.toString());
        gift.remove("tab");
        gift.remove("resource");
        gift.remove("marquee_type");
        gift.put("img", server.url() + "/resource/file/" + entry.optString("gift_id") + ".png");
        if (entry.has("resource")) {
            gift.put("resource_url", server.url() + "/resource/file/" + entry.optString("resource"));
        }
        return gift;
    }

    private Object giftList(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Map<Integer, JSONObject> panels = new LinkedHashMap<>();
        JSONArray gifts = server.catalog("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject entry = gifts.getJSONObject(i);
            // the guide's gift to send on (lock_type 32) is listed only to those the guide's official gift went to
            if (!entry.has("gift_id") || entry.optInt("lock_type") == 32 && !guideGiftTo.contains(me.uid)) {
                continue;
            }
            JSONObject tab = entry.getJSONObject("tab");
            JSONObject panel = panels.get(tab.getInt("tab_id"));
            if (panel == null) {
                panel = new JSONObject().put("gift_tab", tab).put("gift_list", new JSONArray());
                panels.put(tab.getInt("tab_id"), panel);
            }
            panel.getJSONArray("gift_list").put(giftJson(entry));
        }
        return StandInServer.ok(new JSONObject().put("gift_panel", new JSONArray(panels.values())));
    }

    private synchronized Object bag(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        for (BagGift item : bagOf(account).values()) {
            JSONObject entry = gift(item.giftId);
            if (item.quantity <= 0 || item.expiresAt <= now || entry == null) {
                continue;
            }
            list.put(giftJson(entry).put("quantity", item.quantity)
                    .put("count_down", (item.expiresAt - now) / 1000).put("expiration", item.expiresAt / 1000));
        }
        JSONObject tab = new JSONObject().put("tab_id", 100).put("tab_type", 100).put("name", "Backpack");
        return StandInServer.ok(new JSONObject().put("version", 1)
                .put("gift_panel", new JSONObject().put("gift_tab", tab).put("gift_list", list)));
    }

    /**
     * rid: the receivers' uids, comma separated; send_num per receiver; source_type 201 coins, 202
     * backpack. Coins: price x count x receivers from the sender; each receiver's income grows by
     * price x count.
     */
    private synchronized Object send(StandInServer.Call call) throws Exception {
        Accounts.Account sender = server.accounts.require(call);
        JSONObject gift = gift(call.param("giftId"));
        if (gift == null) {
            throw StandInServer.fail(404, "no such gift");
        }
        List<Accounts.Account> receivers = new ArrayList<>();
        for (String uid : call.param("rid").split(",")) {
            Accounts.Account receiver = server.accounts.byUid(uid.trim());
            if (receiver != null) {
                receivers.add(receiver);
            }
        }
        int count = call.intParam("send_num", 1);
        if (receivers.isEmpty() || count <= 0) {
            throw StandInServer.fail(400, "no receiver");
        }
        if (gift.optInt("official") == 1 && !officialSent.add(sender.uid + "/" + call.param("resourceId"))) {
            throw StandInServer.fail(400, "official gift already sent");
        }
        long price = gift.optLong("gold");
        boolean fromBag = call.intParam("source_type", 201) == 202;
        JSONObject data = new JSONObject().put("scene_type", call.intParam("scene_type", 0))
                .put("source_type", call.intParam("source_type", 201)).put("send_num", count).put("price", price);
        long remain;
        if (fromBag) {
            BagGift item = bagOf(sender).get(gift.optString("gift_id"));
            if (item == null || item.expiresAt <= System.currentTimeMillis()
                    || item.quantity < count * receivers.size()) {
                return StandInServer.ok(data.put("code", TOO_FEW_BAG_GIFTS).put("remainValue", item == null ? 0 : item.quantity));
            }
            item.quantity -= count * receivers.size();
            remain = item.quantity;
        } else {
            long total = price * count * receivers.size();
            if (sender.coins < total) {
                return StandInServer.ok(data.put("code", TOO_FEW_COINS).put("remainValue", sender.coins));
            }
            sender.coins -= total;
            remain = sender.coins;
        }
        JSONArray uids = new JSONArray();
        JSONArray rUser = new JSONArray();
        for (Accounts.Account receiver : receivers) {
            receiver.income += price * count;
            uids.put(receiver.uid);
            rUser.put(user(receiver).put("userGold", receiver.income));
        }
        String orderId = "gift" + (sent.size() + 1);
        JSONObject shown = giftJson(gift);
        JSONObject notice = notice(call.param("resourceId"), user(sender), rUser, gift, count);
        sent.add(new JSONObject().put("orderID", orderId).put("from", sender.uid).put("to", uids).put("bag", fromBag)
                .put("scene_type", call.intParam("scene_type", 0)).put("time", System.currentTimeMillis()).put("notice", notice));
        server.log("gift " + gift.optString("gift_id") + " x" + count + " from " + sender.uid + " to " + uids);
        if (!call.param("resourceId").isEmpty()) {
            // the room's gift message type (GiftMsgContent's @ModuleInfo) to everyone in the room
            server.area(ImRelay.class).sendLayerToRoom(call.param("resourceId"), sender.uid, "live:giftmsgcontent", notice);
            RoomRoutes.Room room = server.area(RoomRoutes.class).find(call.param("resourceId"));
            if (gift.has("marquee_type") && room != null) {
                // a gift the catalogue gives a marquee: the marquee notice (LiveMarqueeMsgContent, source 1 a gift); it
                // names no gift image (the app's image pipeline never answers a load under the test runtime)
                JSONObject ext = new JSONObject().put("senderName", sender.info.optString("nickname"))
                        .put("giftName", gift.optString("name")).put("roomName", room.title);
                server.area(ImRelay.class).sendLayerToRoom(room.id, "1", "chat:marquee", new JSONObject().put("source", 1)
                        .put("type", gift.optInt("marquee_type")).put("time", System.currentTimeMillis()).put("ext", ext));
            }
        } else if (call.intParam("scene_type", 0) == 2) {
            // a gift in a private chat: the receiver gets a gift letter (type 53), as the chat's letters are relayed
            long now = System.currentTimeMillis();
            // the gift letter's extra as the sending app writes it (GiftSendResultRunnable): it expires a day on
            JSONObject extra = new JSONObject().put("expire", String.valueOf(now + 86400000L)).put("gift_id", gift.optString("gift_id"))
                    .put("gift_count", count).put("gift_value", String.valueOf(price)).put("animationType", gift.optInt("animation_type"))
                    .put("gift_animation_res", shown.optString("resource_url")).put("gift_image", shown.optString("img"))
                    .put("gift_name", gift.optString("name"));
            for (Accounts.Account receiver : receivers) {
                JSONObject letter = new JSONObject().put("sid", sender.uid).put("rid", receiver.uid)
                        .put("uname", sender.info.optString("nickname")).put("face", sender.info.optString("face"))
                        .put("relation", ChatRoutes.relation(receiver, sender)).put("type", 53)
                        .put("content", gift.optString("name")).put("time", String.valueOf(now))
                        .put("extra", extra.toString()).put("version", 1).put("miniversion", 1);
                server.area(ImRelay.class).sendToUser(receiver.uid, sender.uid, "app:lettermsgcontent", letter);
            }
        }
        return StandInServer.ok(data.put("code", SENT).put("remainValue", remain).put("orderID", orderId));
    }

    /** The gift notice in the shape the room's and the chat's gift message (GiftMsgContent) reads. */
    private JSONObject notice(String roomId, JSONObject sUser, JSONArray rUser, JSONObject gift, int count) throws Exception {
        long price = gift.optLong("gold");
        JSONObject shown = giftJson(gift);
        return new JSONObject().put("roomId", roomId)
                .put("totalIncome", price * count * rUser.length()).put("sUser", sUser).put("rUser", rUser)
                .put("gift", new JSONObject().put("giftId", gift.optString("gift_id")).put("giftName", gift.optString("name"))
                        .put("giftResUrl", shown.optString("resource_url")).put("giftSmallImage", shown.optString("img"))
                        .put("giftPanelImage", shown.optString("img")).put("giftCountPerPerson", count)
                        .put("animationType", gift.optInt("animation_type")).put("incomePerPerson", String.valueOf(price * count)));
    }

    /** The catalogue's official gift (the last one it marks "official"), or null. */
    private JSONObject officialGift() throws Exception {
        JSONObject gift = null;
        JSONArray gifts = server.catalog("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            if (gifts.getJSONObject(i).optInt("official") == 1) {
                gift = gifts.getJSONObject(i);
            }
        }
        return gift;
    }

    /**
     * vid: the room. Status 1 with the official gift's id while the room is official and the caller has not
     * sent that gift there; else status 0.
     */
    private synchronized Object officialStatus(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        RoomRoutes.Room room = server.area(RoomRoutes.class).find(call.param("vid"));
        JSONObject gift = officialGift();
        boolean open = room != null && room.official && gift != null && !officialSent.contains(me.uid + "/" + room.id);
        return StandInServer.ok(new JSONObject().put("status", open ? 1 : 0).put("giftId", open ? gift.optString("gift_id") : ""));
    }

    private Map<Integer, Integer> stagesOf(String uid) {
        return guideStages.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /**
     * The caller's gift guide: the stages reported (0 where none), sendGift 1 once they reported the guide's gift sent
     * or sent any gift, recvGift 1 once the guide's official gift went to them.
     */
    private synchronized Object guideStatus(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        Map<Integer, Integer> stages = stagesOf(me.uid);
        boolean sentOne = Integer.valueOf(1).equals(stages.get(3));
        synchronized (sent) {
            for (JSONObject gift : sent) {
                sentOne |= me.uid.equals(gift.optString("from"));
            }
        }
        return StandInServer.ok(new JSONObject().put("firstStage", stages.getOrDefault(1, 0))
                .put("secondStage", stages.getOrDefault(2, 0)).put("sendGift", sentOne ? 1 : 0)
                .put("recvGift", guideGiftTo.contains(me.uid) ? 1 : 0));
    }

    /** stage, value: the caller's guide reached value (0 not done, 1 done, 2 under way) at that stage. */
    private synchronized Object guideReport(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        stagesOf(me.uid).put(call.intParam("stage", 0), call.intParam("value", 0));
        return StandInServer.ok(new JSONObject());
    }

    /**
     * rid: the user, resourceId: the room. The catalogue's official gift goes to the user in that room from the system
     * (uid 1), once per user: the room hears the gift message that starts the user's gift guide.
     */
    private synchronized Object guideGift(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        Accounts.Account user = server.accounts.byUid(call.param("rid"));
        RoomRoutes.Room room = server.area(RoomRoutes.class).find(call.param("resourceId"));
        JSONObject gift = officialGift();
        if (user == null || room == null || gift == null || !guideGiftTo.add(user.uid)) {
            throw StandInServer.fail(400, "no guide gift");
        }
        JSONObject notice = notice(room.id, new JSONObject().put("userId", "1"), new JSONArray().put(user(user)), gift, 1);
        server.area(ImRelay.class).sendLayerToRoom(room.id, "1", "live:giftmsgcontent", notice);
        return StandInServer.ok(new JSONObject());
    }

    private static JSONObject user(Accounts.Account account) throws Exception {
        return new JSONObject().put("userId", account.uid).put("userName", account.info.optString("nickname"))
                .put("userImage", account.info.optString("face"));
    }

    private Object resources(StandInServer.Call call) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray gifts = server.catalog("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject entry = gifts.getJSONObject(i);
            if (entry.has("rid")) {
                JSONObject resource = new JSONObject(entry.toString());
                resource.remove("file");
                resource.remove("ambientList");
                list.put(resource.put("url", server.url() + "/resource/file/" + entry.optString("file")));
            }
        }
        return StandInServer.ok(list);
    }

    /**
     * The files named by the gifts and resources: small bytes of the name, or for a .zip name (a gift's animation)
     * a zip of the two files the app's webp player reads from its folder: gift.webp and config.txt (full screen);
     * for the ambient sound pack (a resource with an "ambientList"), a zip of its list (ambient.json, {ambientList})
     * and the icons and sounds the list names.
     */
    private Object resourceFile(StandInServer.Call call) throws Exception {
        String name = call.path.substring("/resource/file/".length());
        if (!named(name)) {
            throw StandInServer.httpError(404);
        }
        byte[] content = ("stand-in resource " + name).getBytes(StandardCharsets.UTF_8);
        if (!name.endsWith(".zip")) {
            return content;
        }
        JSONArray sounds = null;
        JSONArray gifts = server.catalog("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            if (name.equals(gifts.getJSONObject(i).optString("file"))) {
                sounds = gifts.getJSONObject(i).optJSONArray("ambientList");
            }
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (sounds == null) {
            files.put("gift.webp", content);
            files.put("config.txt", "{\"full_screen\":1}".getBytes(StandardCharsets.UTF_8));
        } else {
            files.put("ambient.json", new JSONObject().put("ambientList", sounds).toString().getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < sounds.length(); i++) {
                for (String file : new String[] {sounds.getJSONObject(i).getString("icon"), sounds.getJSONObject(i).getString("sound")}) {
                    files.put(file, ("stand-in resource " + file).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private boolean named(String name) {
        JSONArray gifts = server.catalog("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject entry = gifts.optJSONObject(i);
            if (name.equals(entry.optString("file")) || name.equals(entry.optString("resource"))
                    || name.equals(entry.optString("gift_id") + ".png")) {
                return true;
            }
        }
        return false;
    }

    private List<JSONObject> products(String kind) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray products = server.catalog("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (kind.equals(product.optString("kind"))) {
                list.add(product);
            }
        }
        return list;
    }

    private JSONObject product(String productId) {
        JSONArray products = server.catalog("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (productId.equals(product.optString("product_id"))) {
                return product;
            }
        }
        return null;
    }

    /** The recharge products (type: the pay channel) of the channel's group, with the caller's coins. */
    private Object products(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        String group = "channel" + call.param("type");
        JSONArray list = new JSONArray();
        for (JSONObject product : products("coins")) {
            JSONObject item = new JSONObject(product.toString());
            item.remove("kind");
            list.put(item.put("infos", new JSONObject().put("groupId", group)));
        }
        return StandInServer.ok(new JSONObject().put("gold", account.coins)
                .put("group_key", group).put("list", list));
    }

    private Object income(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        return StandInServer.ok(new JSONObject().put("finan", new JSONObject().put("stars_bal", account.income)
                .put("golds", account.coins)));
    }

    private Object stalls(StandInServer.Call call) throws Exception {
        server.accounts.require(call);
        JSONArray list = new JSONArray();
        for (JSONObject stall : products("exchange")) {
            list.put(new JSONObject().put("id", stall.optString("id")).put("stars", stall.optLong("stars"))
                    .put("golds", stall.optLong("golds")));
        }
        return StandInServer.ok(list);
    }

    /** Moves a tier's starlight (income) to coins; a tier above the income held is refused (status 0). */
    private Object exchange(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        JSONObject stall = null;
        for (JSONObject candidate : products("exchange")) {
            if (candidate.optString("id").equals(call.param("stall_id"))) {
                stall = candidate;
            }
        }
        synchronized (server.accounts) {
            if (stall == null || account.income < stall.optLong("stars")) {
                return StandInServer.ok(new JSONObject().put("status", 0));
            }
            account.income -= stall.optLong("stars");
            account.coins += stall.optLong("golds");
            return StandInServer.ok(new JSONObject().put("status", 1).put("remain_finan",
                    new JSONObject().put("stars_bal", account.income).put("golds", account.coins)));
        }
    }

    /** An order for a product of the catalog, created unpaid: only a paid purchase would credit it. */
    private synchronized Object createOrder(StandInServer.Call call, String kind) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        JSONObject product = product(call.param("product_id"));
        if (product == null || !kind.equals(product.optString("kind"))) {
            throw StandInServer.fail(404, "no such product");
        }
        Order order = new Order("order" + nextOrder++, account.uid, product.optString("product_id"), call.param("type"), kind);
        orders.add(order);
        server.log("order " + order.orderId + " created for " + order.productId + " by " + account.uid);
        return StandInServer.ok(new JSONObject().put("order_id", order.orderId).put("product_id", order.productId)
                .put("uid", account.uid).put("payload", new JSONObject().put("s", new JSONObject().put("c", order.orderId)).toString()));
    }

    /** The bill page: the caller's orders and gifts sent, when the page is asked with a token. */
    private Object billPage(StandInServer.Call call) {
        Accounts.Account account = server.accounts.caller(call);
        StringBuilder page = new StringBuilder("<html><body><h1>Bill</h1><ul>");
        if (account != null) {
            synchronized (orders) {
                for (Order order : orders) {
                    if (order.uid.equals(account.uid)) {
                        page.append("<li>").append(order.productId).append(" unpaid").append("</li>");
                    }
                }
            }
        }
        return page.append("</ul></body></html>").toString();
    }
}
