/*
 * Part of the stand-in for the app's servers (see StandInServer): the accounts it keeps in memory,
 * their tokens, profiles (a free-form JSON object per account), coins and income, follows and blocks.
 * Every area reaches the signed-in caller through require(call); an unknown or expired token is
 * answered with status 410, which the app's SessionManager.checkSession handles (logout).
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Accounts {

    public static final class Account {
        public final String uid;
        public String token;
        public String email = "";
        public String phone = "";
        public String countryCode = "";
        public String password = "";
        public boolean verified;
        public boolean visitor;
        public String deviceId = "";
        /** Profile fields by the names the app reads (nickname, face, sex, birthday, sign, level, ...). */
        public final JSONObject info = new JSONObject();
        public long coins;
        public long income;
        public final Set<String> following = new LinkedHashSet<>();
        public final Set<String> blocked = new LinkedHashSet<>();
        /** Per-area values keyed by the area's own names. */
        public final Map<String, Object> extra = new HashMap<>();

        Account(String uid) {
            this.uid = uid;
        }
    }

    private final StandInServer server;
    private final Map<String, Account> byUid = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private long nextUid = 10001;

    Accounts(StandInServer server) {
        this.server = server;
    }

    /** A new account with a fresh uid and token. */
    public synchronized Account create() {
        Account account = new Account(String.valueOf(nextUid++));
        byUid.put(account.uid, account);
        issueToken(account);
        try {
            account.info.put("uid", account.uid).put("nickname", "").put("face", "").put("level", 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return account;
    }

    /** Gives the account a new token; the old one no longer signs anything. */
    public synchronized String issueToken(Account account) {
        if (account.token != null) {
            byToken.remove(account.token);
        }
        account.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(account.token, account);
        return account.token;
    }

    /** Expires the account's token: its next session request is answered 410. */
    public synchronized void expire(Account account) {
        byToken.remove(account.token);
        account.token = null;
    }

    public synchronized Account byUid(String uid) {
        return byUid.get(uid);
    }

    public synchronized Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public synchronized Account byEmail(String email) {
        for (Account account : byUid.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byPhone(String countryCode, String phone) {
        for (Account account : byUid.values()) {
            if (!phone.isEmpty() && phone.equals(account.phone) && countryCode.equals(account.countryCode)) {
                return account;
            }
        }
        return null;
    }

    public synchronized List<Account> all() {
        return new ArrayList<>(byUid.values());
    }

    /** The caller that the request's token signs in, or null. */
    public Account caller(StandInServer.Call call) {
        return byToken(call.param("token"));
    }

    /** extra key: the text of a ban on the account (set by a test, as an operator would). */
    public static final String FORBIDDEN = "forbidden";

    /** extra key: the ban's evidence pictures, names of uploads this stand-in serves (ProfileRoutes' /upload/file/). */
    public static final String FORBIDDEN_IMAGES = "forbidden_images";

    /** extra key: a risk status (50800-50802) that the risk control holds for the account. */
    public static final String RISK = "risk";

    /**
     * The signed-in caller; ends the request with status 410 when its token is unknown or expired,
     * with 444 while the account is banned, and with the account's risk status while the risk control
     * holds one.
     */
    public Account require(StandInServer.Call call) {
        Account account = caller(call);
        if (account == null) {
            throw StandInServer.fail(410, "token expired");
        }
        Object ban = account.extra.get(FORBIDDEN);
        if (ban != null) {
            // the ban as the app's RecordManager.handleUserForbidden reads it
            try {
                JSONObject data = new JSONObject().put("uid", account.uid).put("nickname", account.info.optString("nickname"))
                        .put("face", account.info.optString("face")).put("short_id", account.uid).put("type", 1).put("text", ban);
                if (account.extra.get(FORBIDDEN_IMAGES) != null) {
                    JSONArray images = new JSONArray();
                    for (Object name : (List<?>) account.extra.get(FORBIDDEN_IMAGES)) {
                        images.put(server.url() + "/upload/file/" + name);
                    }
                    data.put("forbid_info", new JSONObject().put("type", 1).put("warningmsg", ban).put("images", images));
                }
                throw new StandInServer.Reply(200, "application/json",
                        StandInServer.status(444, "account forbidden").put("data", data).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Object risk = account.extra.get(RISK);
        if (risk != null) {
            throw StandInServer.fail((Integer) risk, "risk");
        }
        return account;
    }

    /** Only a test's own call gives coins: the billing stand-ins pay nothing. */
    public synchronized void addCoins(Account account, long coins) {
        account.coins += coins;
    }

    public synchronized void follow(Account from, Account to, boolean follow) {
        if (follow) {
            from.following.add(to.uid);
        } else {
            from.following.remove(to.uid);
        }
    }

    public synchronized List<Account> followers(Account account) {
        List<Account> followers = new ArrayList<>();
        for (Account other : byUid.values()) {
            if (other.following.contains(account.uid)) {
                followers.add(other);
            }
        }
        return followers;
    }

    public StandInServer server() {
        return server;
    }
}
