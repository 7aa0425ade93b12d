/*
 * Part of the stand-in for the app's servers (see StandInServer): start-up and background: cloud config, reports, push tokens, settings, web pages, update.
 * Keeps: the cloud config sections and the pop-up message (an operator changes them through setConfig, offerUpdate,
 * setMessage), push tokens and push actions (receipt, open, dismissal), the account bound to each device, each account's
 * message switches, its set switch keys (/offon/set: the follow-tips and share switches, the policy versions it accepted)
 * and rich-notice switches, appeals and rating feedback, reports and their uploaded screenshots, uploaded logs, the events of the stats batches and of the analytics SDK, the addresses the app reported, the
 * hosts the network diagnosis checks, the update package. Answers the DNS-over-HTTP and public-address lookups with its own address. Serves the legal, event, user and the app's own pages (/app/...) as simple HTML.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SystemRoutes {
    private final StandInServer server;
    /** Cloud config: sections {key, res (a JSON text of attributes), status (1 = on)}. */
    private final JSONArray config = new JSONArray();

    /** The pop-up message /init/getcmsmessage hands out (an update offer), or null. */
    private JSONObject message;
    /** Push tokens reported (/rpc/gcm/report), newest last. */
    private final List<Map<String, String>> pushTokens = new ArrayList<>();
    /** Push actions reported (/rpc/taskback/gcm): receipt, open, dismissal, ... */
    private final List<Map<String, String>> pushActions = new ArrayList<>();
    /** The account (openid) bound to each device, by its push token (/rpc/user/device: action 1 binds, 2 unbinds). */
    private final Map<String, String> deviceAccounts = new HashMap<>();
    /** Per account: the message switches (useroff, ...) and rooms muted, by uid. */
    private final Map<String, JSONObject> messageOff = new HashMap<>();
    /** Per account: the switch keys set through /offon/set (each call flips its key), by uid. */
    private final Map<String, Set<String>> switchKeys = new HashMap<>();
    /** Per account: the users whose live starts it is told of, uid -> remind state (1 on, 0 off). */
    private final Map<String, Map<String, Integer>> reminds = new HashMap<>();
    /** Appeals and rating feedback (/sns/userAppeal), reports (/feedback/send), uploaded logs. */
    private final List<Map<String, String>> appeals = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<StandInServer.Call> logUploads = new ArrayList<>();
    /** Screenshots uploaded for reports (/Upload/getuploadurl, then a PUT to /report/shot/), by file name. */
    private final Map<String, byte[]> shots = new HashMap<>();
    /** The events of the app's stats batches (/v1: a gzipped JSON header whose "data" lists them), oldest first. */
    private final List<JSONObject> statsEvents = new ArrayList<>();
    /** The events the analytics SDK flushed (/sa: a JSON array of {event, distinct_id, properties}), oldest first. */
    private final List<JSONObject> sdkEvents = new ArrayList<>();
    /** The client addresses the app reported (/init/getippush). */
    private final List<Map<String, String>> ipReports = new ArrayList<>();
    /** The hosts the network diagnosis checks (/dns/v2/index), as the operator lists them. */
    private final List<String> checkHosts = new ArrayList<>();
    /** The update package the stand-in serves (/update/app.apk). */
    private byte[] apk = new byte[0];

    SystemRoutes(StandInServer server) {
        this.server = server;
        server.on("/init/getcmsconfig", this::cmsConfig);
        server.on("/init/getcmsmessage", call -> sealed(new JSONObject()
                .put("data", message == null ? new JSONArray() : new JSONArray().put(new JSONObject().put("res", message)))).put("status", 200));
        server.on("/rpc/gcm/report", call -> pushReport(pushTokens, call));
        server.on("/rpc/taskback/gcm", call -> pushReport(pushActions, call));
        server.on("/rpc/user/device", this::bindDevice);
        server.on("/converse/getHostidOffOnlist", this::messageSwitches);
        server.on("/converse/setUserMessageOff", call -> setMessageSwitch(call, 1));
        server.on("/converse/setUserMessageOn", call -> setMessageSwitch(call, 0));
        server.on("/offon/set", this::setSwitchKey);
        server.on("/BigR/lists", this::richList);
        server.on("/BigR/notice", this::richNotice);
        server.on("/sns/userAppeal", call -> {
            server.accounts.require(call);
            keep(appeals, call.params);
            return ok(new JSONObject().put("appealid", String.valueOf(appeals.size())).put("lasttime", System.currentTimeMillis() / 1000));
        });
        server.on("/feedback/send", call -> {
            server.accounts.require(call);
            keep(reports, call.params);
            return ok(null);
        });
        server.on("/Upload/getuploadurl", call -> {
            server.accounts.require(call);
            String url = server.url() + "/report/shot/" + UUID.randomUUID() + "." + call.param("filetype");
            return ok(new JSONObject().put("puturl", url).put("cdnurl", url));
        });
        server.onPrefix("/report/shot/", this::shot);
        server.on("/init/getippush", call -> {
            keep(ipReports, call.params);
            return ok(null);
        });
        server.on("/backserver/upload", call -> {
            keep(logUploads, call);
            return ok(null);
        });
        server.onPrefix("/protocol/dist/", SystemRoutes::page);
        server.onPrefix("/activity/", SystemRoutes::page);
        server.onPrefix("/app/", SystemRoutes::page);
        server.on("/user/index.html", SystemRoutes::page);
        server.on("/update/app.apk", call -> apk);
        server.on("/dns/v2/index", this::checkList);
        server.on("/ping", call -> "pong");
        server.on("/resolve", this::resolve);
        // the public-address lookups (each names the address in its own field)
        server.on("/json", call -> new JSONObject().put("YourFuckingIPAddress", ownAddress()));
        server.on("/", call -> new JSONObject().put("ip", ownAddress()));
        server.on("/v1", this::stats);
        server.on("/sa", this::sdkEvents);
    }

    private synchronized <T> void keep(List<T> list, T item) {
        list.add(item);
    }

    /** What the app sent, oldest first: push tokens, push actions, appeals, reports, ip reports (their params). */
    public synchronized List<Map<String, String>> pushTokens() {
        return new ArrayList<>(pushTokens);
    }

    public synchronized List<Map<String, String>> pushActions() {
        return new ArrayList<>(pushActions);
    }

    public synchronized List<Map<String, String>> appeals() {
        return new ArrayList<>(appeals);
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<JSONObject> statsEvents() {
        return new ArrayList<>(statsEvents);
    }

    private synchronized Object stats(StandInServer.Call call) throws Exception {
        byte[] json = new GZIPInputStream(new ByteArrayInputStream(call.body)).readAllBytes();
        JSONArray events = new JSONObject(new String(json, StandardCharsets.UTF_8)).getJSONArray("data");
        for (int i = 0; i < events.length(); i++) {
            statsEvents.add(events.getJSONObject(i));
        }
        return ok(null);
    }

    public synchronized List<JSONObject> sdkEvents() {
        return new ArrayList<>(sdkEvents);
    }

    private synchronized Object sdkEvents(StandInServer.Call call) throws Exception {
        JSONArray events = new JSONArray(new String(call.body, StandardCharsets.UTF_8));
        for (int i = 0; i < events.length(); i++) {
            sdkEvents.add(events.getJSONObject(i));
        }
        return "";
    }

    public synchronized List<Map<String, String>> ipReports() {
        return new ArrayList<>(ipReports);
    }

    /** A report screenshot: a PUT keeps its bytes under its name, a GET gives them back. */
    private synchronized Object shot(StandInServer.Call call) {
        String name = call.path.substring("/report/shot/".length());
        if ("PUT".equals(call.method)) {
            shots.put(name, call.body);
            return ok(null);
        }
        if (!shots.containsKey(name)) {
            throw StandInServer.httpError(404);
        }
        return new StandInServer.Reply(200, "image/jpeg", shots.get(name));
    }

    /** The screenshot a report's url names, or null. */
    public synchronized byte[] shot(String url) {
        return shots.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** The log uploads received (their body and headers). */
    public synchronized List<StandInServer.Call> logUploads() {
        return new ArrayList<>(logUploads);
    }

    /** The legal, about and event pages the app's web views load: a simple HTML page named after the path. */
    private static Object page(StandInServer.Call call) {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1).replace(".html", "");
        return "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
    }

    private static JSONObject ok(Object data) {
        return StandInServer.ok(data);
    }

    /** Offers an update as an operator would: the package served here, its md5 and size in the cloud config. */
    public synchronized void offerUpdate(long versionCode, byte[] apk) throws Exception {
        this.apk = apk;
        setConfig("versionupdate", "lm_update_url", server.url() + "/update/app.apk");
        setConfig("versionupdate", "lm_update_md5", hex(MessageDigest.getInstance("MD5").digest(apk)));
        setConfig("versionupdate", "lm_update_size", apk.length);
        setConfig("versionupdate", "lm_update_vercode", versionCode);
    }

    /** Lists the hosts the app's network diagnosis is to check, as an operator would. */
    public synchronized void setCheckHosts(String... hosts) {
        checkHosts.clear();
        checkHosts.addAll(Arrays.asList(hosts));
    }

    private synchronized Object checkList(StandInServer.Call call) throws Exception {
        JSONArray hosts = new JSONArray();
        for (String host : checkHosts) {
            hosts.put(new JSONObject().put("host", host).put("ping_verb", "get"));
        }
        return new JSONObject().put("control", new JSONObject().put("reset", 1).put("version", 7)).put("common", hosts);
    }

    /** The address the app reaches the stand-in at (on one machine, also the app's own public address). */
    private String ownAddress() {
        return java.net.URI.create(server.url()).getHost();
    }

    /** The DNS-over-HTTP answer: every name the app asks for is where the setting points, the stand-in's own address. */
    private Object resolve(StandInServer.Call call) throws Exception {
        return new JSONObject().put("Status", 0).put("Answer", new JSONArray().put(new JSONObject()
                .put("name", call.params.get("name") + ".").put("type", 1).put("TTL", 300).put("data", ownAddress())));
    }

    /** Sets the pop-up message (task_id, title, desc, url, is_close, ...) that the app's next start gets. */
    public synchronized void setMessage(JSONObject message) {
        this.message = message;
    }

    private synchronized Object pushReport(List<Map<String, String>> into, StandInServer.Call call) throws Exception {
        into.add(call.params);
        return new JSONObject().put("code", 0);
    }

    private synchronized Object bindDevice(StandInServer.Call call) throws Exception {
        if (call.param("action").equals("2")) {
            deviceAccounts.remove(call.param("regid"), call.param("openid"));
        } else {
            deviceAccounts.put(call.param("regid"), call.param("openid"));
        }
        return new JSONObject().put("code", 0);
    }

    /** The account bound to the device with this push token, or null. */
    public synchronized String deviceAccount(String regid) {
        return deviceAccounts.get(regid);
    }

    private synchronized JSONObject switchesOf(String uid) throws Exception {
        JSONObject switches = messageOff.get(uid);
        if (switches == null) {
            switches = new JSONObject().put("useroff", 0).put("followoff", 0).put("greetoff", 0).put("pushoff", 0)
                    .put("rooms", new JSONArray());
            messageOff.put(uid, switches);
        }
        return switches;
    }

    /** The account's message switches, as stored (read back by the settings screen). */
    public synchronized JSONObject messageSwitches(String uid) {
        try {
            return new JSONObject(switchesOf(uid).toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object messageSwitches(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        return ok(switchesOf(account.uid));
    }

    /** type 1: the account's own switch; 2: a room (rid); 3: a quiet period (statstime, endtime). */
    private synchronized Object setMessageSwitch(StandInServer.Call call, int off) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        JSONObject switches = switchesOf(account.uid);
        String type = call.param("type");
        if (type.equals("1")) {
            switches.put("useroff", off);
        } else if (type.equals("2")) {
            JSONArray rooms = new JSONArray();
            JSONArray old = switches.getJSONArray("rooms");
            for (int i = 0; i < old.length(); i++) {
                if (!old.getString(i).equals(call.param("rid"))) {
                    rooms.put(old.getString(i));
                }
            }
            switches.put("rooms", off == 1 ? rooms.put(call.param("rid")) : rooms);
        } else if (type.equals("3")) {
            switches.put("statstime", call.param("statstime")).put("endtime", call.param("endtime"));
        } else {
            throw StandInServer.fail(400, "unknown type");
        }
        return ok(new JSONObject().put("code", type));
    }

    /** The switch keys the account has set (a copy). */
    public synchronized Set<String> switchKeys(String uid) {
        return new HashSet<>(switchKeys.getOrDefault(uid, new HashSet<>()));
    }

    /** The app sends the same key to switch on and off: each call flips it. */
    private Object setSwitchKey(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        synchronized (this) {
            Set<String> keys = switchKeys.computeIfAbsent(account.uid, k -> new HashSet<>());
            if (!keys.remove(call.param("key"))) {
                keys.add(call.param("key"));
            }
        }
        return ok(new JSONObject().put("ok", 1));
    }

    /** The remind states the account has, by user (1 on, 0 off); its followers are on until switched. */
    public synchronized Map<String, Integer> remindsOf(Accounts.Account account) {
        Map<String, Integer> states = reminds.computeIfAbsent(account.uid, k -> new HashMap<>());
        for (Accounts.Account follower : server.accounts.followers(account)) {
            states.putIfAbsent(follower.uid, 1);
        }
        return states;
    }

    /** The followers whose live starts the caller is told of, 20 a page (pageIndex from 1). */
    private Object richList(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        Map<String, Integer> states = remindsOf(account);
        List<Accounts.Account> users = server.accounts.followers(account);
        int page = Math.max(1, call.intParam("pageIndex", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 20; i < Math.min(users.size(), page * 20); i++) {
            Accounts.Account user = users.get(i);
            list.put(new JSONObject().put("uid", user.uid).put("nickname", user.info.optString("nickname"))
                    .put("face", user.info.optString("face")).put("contribution", 0).put("remindstate", states.get(user.uid)));
        }
        return ok(new JSONObject().put("userlist", list).put("nextpage", users.size() > page * 20 ? 1 : 0));
    }

    private Object richNotice(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.require(call);
        String target = call.param("targetid");
        synchronized (this) {
            Map<String, Integer> states = remindsOf(account);
            if (!states.containsKey(target)) {
                throw StandInServer.fail(404, "not in the list");
            }
            states.put(target, call.intParam("remindstate", 0) == 1 ? 1 : 0);
            return ok(new JSONObject().put("targetid", target).put("remindstate", states.get(target)));
        }
    }

    /** Sets one attribute of a cloud config section, as an operator would; the app's next pull gets it. */
    public synchronized void setConfig(String section, String attr, Object value) throws Exception {
        for (int i = 0; i < config.length(); i++) {
            JSONObject item = config.getJSONObject(i);
            if (item.getString("key").equals(section)) {
                item.put("res", new JSONObject(item.getString("res")).put(attr, value).toString());
                return;
            }
        }
        config.put(new JSONObject().put("key", section).put("status", 1).put("res", new JSONObject().put(attr, value).toString()));
    }

    /** The whole config with its hash (verify_code); a client that holds that hash gets no data. */
    private synchronized Object cmsConfig(StandInServer.Call call) throws Exception {
        String content = config.toString();
        String hash = hex(MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8)));
        JSONArray data = hash.equals(call.param("verify_code")) ? new JSONArray() : config;
        return sealed(new JSONObject().put("data", data).put("verify_code", hash));
    }

    /** The cloud config service's sealed reply {"t", "ct"}: the gzipped JSON, AES/CBC with key and iv ending in t's last 5 chars. */
    private static JSONObject sealed(JSONObject payload) throws Exception {
        String t = UUID.randomUUID().toString().replace("-", "");
        String seed = t.substring(t.length() - 5);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(payload.toString().getBytes(StandardCharsets.UTF_8));
        }
        byte[] plain = Arrays.copyOf(zipped.toByteArray(), (zipped.size() + 15) / 16 * 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(("sER0Sb9BBHS" + seed).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(("yRIdN4vYmJy" + seed).getBytes(StandardCharsets.UTF_8)));
        return new JSONObject().put("t", t).put("ct", Base64.getEncoder().encodeToString(cipher.doFinal(plain)));
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
