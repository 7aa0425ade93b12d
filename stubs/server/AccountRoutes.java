/*
 * Part of the stand-in for the app's servers (see StandInServer): accounts. It stands in for the
 * login SDK's account service (cgi/*: register, login, SMS and mail codes, code sign-in, password
 * reset, phone binding, third-party sign-in) and for the API's sign-in and profile-completion
 * endpoints (visitor login /sns/deviceLogin, the login channels /sns/voiceCheckList, which offers a signed-in
 * account the current policy version and page until SystemRoutes holds that version as one of its switch keys, the login page's
 * device ban /sns/loginConfig, preset faces, e-mail binding /bind/getcode, /bind/checkcode,
 * /bind/report, the bindings /bind/get; ProfileRoutes checks nicknames and saves profiles). It keeps the verification codes
 * it "sent" (written to the stand-in's
 * log as "code for <target>: 123456", target = e-mail address or country code + number), the targets
 * whose code was checked, the banned devices and the visitor accounts by their device password; accounts themselves
 * live in Accounts (a banned one, extra Accounts.FORBIDDEN, is answered 444 on its session requests). A
 * third-party token can't be verified here, so cgi/third is refused. A mail's link (the page a mail client opens: activation, or a new password) is /cgi/mail.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class AccountRoutes {
    /** ret codes of the account service, as the app's callbacks read them. */
    static final int OK = 1, UNVERIFIED = 4051, BAD_NAME = 12000, WRONG_PASSWORD = 12004, REGISTERED = 12005,
            REGISTERED_UNVERIFIED = 12006, PHONE_REGISTERED = 12007, UNKNOWN_ACCOUNT = 12018, WRONG_SMS_CODE = 12015,
            WRONG_CODE = 12102, THIRD_TOKEN_INVALID = 12010;
    /** Login channels (the app's login type codes): phone and e-mail, which this service signs in. */
    static final int PHONE = 104, EMAIL = 108;
    /** Third-party channels: their buttons run the SDKs, whose tokens this service refuses. */
    static final int FACEBOOK = 101, TWITTER = 103, INSTAGRAM = 105;
    /** How an account was registered (the app's login type codes). */
    static final int PHONE_SIGN_UP = 106, EMAIL_SIGN_UP = 109, VISITOR = 301;

    /** The current policy version (voiceCheckList's "message"); its page is served by SystemRoutes. */
    static final String POLICY_VERSION = "policy-2";

    private final StandInServer server;
    private final Random random = new Random();
    /** The last code sent to each target. */
    private final Map<String, String> codes = new HashMap<>();
    /** The country code and number of each phone target an SMS went to. */
    private final Map<String, String[]> phones = Collections.synchronizedMap(new HashMap<>());
    /** Targets whose code was checked (cgi/code_exist): they may be registered or get a password once. */
    private final Set<String> checked = Collections.synchronizedSet(new HashSet<>());
    /** Visitor accounts by the device password the service gave them. */
    private final Map<String, Accounts.Account> visitors = Collections.synchronizedMap(new HashMap<>());
    /** Banned devices, by the device id the app sends (header xd); a test bans one with forbidDevice. */
    private final Set<String> forbiddenDevices = Collections.synchronizedSet(new HashSet<>());

    AccountRoutes(StandInServer server) {
        this.server = server;
        server.on("/cgi/is_exist", this::isExist);
        server.on("/cgi/register", this::register);
        server.on("/cgi/login", this::login);
        server.on("/cgi/codelogin", this::codeLogin);
        server.on("/cgi/sendsms", this::sendSms);
        server.on("/cgi/sendmail", this::sendMail);
        server.on("/cgi/mail", this::mailLink);
        server.on("/cgi/code_exist", this::codeExist);
        server.on("/cgi/setpwd", this::setPassword);
        server.on("/cgi/bindmobile", call -> bindMobile(call, true));
        server.on("/cgi/unbind_mobile", call -> bindMobile(call, false));
        server.on("/cgi/third", call -> ret(THIRD_TOKEN_INVALID));
        server.on("/bind/getcode", this::bindGetCode);
        server.on("/bind/checkcode", this::bindCheckCode);
        server.on("/bind/report", this::bindReport);
        server.on("/bind/get", this::bindings);
        server.on("/sns/deviceLogin", this::deviceLogin);
        server.on("/sns/voiceCheckList", this::voiceCheckList);
        server.on("/sns/loginConfig", this::loginConfig);
        server.on("/nujoom-room/v1/braravel/facelist", this::faceList);
    }

    // ---- the login SDK's account service ----

    private Object isExist(StandInServer.Call call) throws Exception {
        String name = call.param("name");
        Accounts.Account account = byName(name);
        if (account == null) {
            return ret(isEmail(name) || isPhone(name) ? UNKNOWN_ACCOUNT : BAD_NAME);
        }
        return ret(!account.email.isEmpty() ? (account.verified ? REGISTERED : REGISTERED_UNVERIFIED) : PHONE_REGISTERED);
    }

    private Object register(StandInServer.Call call) throws Exception {
        String name = call.param("name");
        if (byName(name) != null) {
            return ret(REGISTERED);
        }
        if (isEmail(name)) {
            Accounts.Account account = server.accounts.create();
            account.email = name;
            account.password = call.param("password");
            sendCode(name);
            return ret(UNVERIFIED);
        }
        if (!isPhone(name)) {
            return ret(BAD_NAME);
        }
        if (!useCode(name, call.param("vcode")) && !checked.remove(name)) {
            return ret(WRONG_SMS_CODE);
        }
        Accounts.Account account = createPhoneAccount(name);
        account.password = call.param("password");
        return signedIn(account);
    }

    private Object login(StandInServer.Call call) throws Exception {
        Accounts.Account account = byName(call.param("name"));
        if (account == null) {
            return ret(isEmail(call.param("name")) || isPhone(call.param("name")) ? UNKNOWN_ACCOUNT : BAD_NAME);
        }
        if (!account.password.equals(call.param("password"))) {
            return ret(WRONG_PASSWORD);
        }
        if (!account.email.isEmpty() && !account.verified) {
            return ret(UNVERIFIED);
        }
        return signedIn(account);
    }

    private Object codeLogin(StandInServer.Call call) throws Exception {
        String name = call.param("name");
        if (!useCode(name, call.param("vcode"))) {
            return ret(WRONG_SMS_CODE);
        }
        Accounts.Account account = byName(name);
        return signedIn(account != null ? account : createPhoneAccount(name));
    }

    private Object sendSms(StandInServer.Call call) throws Exception {
        String target = call.param("itc") + call.param("mobile");
        phones.put(target, new String[]{call.param("itc"), call.param("mobile")});
        sendCode(target, call.intParam("length", 6));
        return ret(OK);
    }

    private Object sendMail(StandInServer.Call call) throws Exception {
        String email = call.param("sid");
        if (server.accounts.byEmail(email) == null) {
            return ret(UNKNOWN_ACCOUNT);
        }
        sendCode(email);
        return ret(OK);
    }

    /** The page a mail's link opens: with its code it verifies the address, and sets password when given. */
    private Object mailLink(StandInServer.Call call) throws Exception {
        Accounts.Account account = server.accounts.byEmail(call.param("email"));
        if (account == null || !useCode(account.email, call.param("code"))) {
            return ret(WRONG_CODE);
        }
        account.verified = true;
        if (!call.param("password").isEmpty()) {
            account.password = call.param("password");
        }
        return ret(OK);
    }

    private Object codeExist(StandInServer.Call call) throws Exception {
        String name = call.param("name");
        synchronized (codes) {
            if (call.param("code").isEmpty() || !call.param("code").equals(codes.get(name))) {
                return ret(WRONG_SMS_CODE);
            }
        }
        checked.add(name);
        return ret(OK);
    }

    private Object setPassword(StandInServer.Call call) throws Exception {
        String address = call.param("address");
        Accounts.Account account = byName(address);
        if (account == null) {
            return ret(UNKNOWN_ACCOUNT);
        }
        if (account != server.accounts.byToken(call.param("sid")) && !checked.remove(address)) {
            return ret(WRONG_CODE);
        }
        account.password = call.param("password");
        return ret(OK);
    }

    /** cgi/bindmobile and cgi/unbind_mobile: the signed-in account (sid) with the code sent to the number. */
    private Object bindMobile(StandInServer.Call call, boolean bind) throws Exception {
        Accounts.Account account = server.accounts.byToken(call.param("sid"));
        String target = call.param("mobile");
        if (account == null) {
            return ret(UNKNOWN_ACCOUNT);
        }
        if (!useCode(target, call.param("code"))) {
            return ret(WRONG_CODE);
        }
        Accounts.Account owner = byName(target);
        if (bind && owner != null && owner != account) {
            return ret(PHONE_REGISTERED);
        }
        String[] phone = phones.getOrDefault(target, new String[]{"", target});
        account.countryCode = bind ? phone[0] : "";
        account.phone = bind ? phone[1] : "";
        return ret(OK);
    }

    // ---- the API's e-mail binding (a code to the address, checked, then the binding reported) ----

    private Object bindGetCode(StandInServer.Call call) throws Exception {
        require(call);
        if (!isEmail(call.param("mail"))) {
            throw StandInServer.fail(BAD_NAME, "bad address");
        }
        sendCode(call.param("mail"));
        return StandInServer.ok(null);
    }

    private Object bindCheckCode(StandInServer.Call call) throws Exception {
        Accounts.Account caller = require(call);
        if (!useCode(call.param("mail"), call.param("code"))) {
            throw StandInServer.fail(WRONG_CODE, "wrong code");
        }
        checked.add(caller.uid + " " + call.param("mail"));
        return StandInServer.ok(null);
    }

    /**
     * A binding reported: an e-mail address (type 108) once its code was checked by the caller, a
     * phone (type 104) once cgi/bindmobile bound it; a third party's can't be verified here.
     */
    private Object bindReport(StandInServer.Call call) throws Exception {
        Accounts.Account caller = require(call);
        String address = URLDecoder.decode(call.param("bind_uid"), "UTF-8"); // the app encodes the values it posts
        if ("104".equals(call.param("bind_type")) && !caller.phone.isEmpty()) {
            return StandInServer.ok(null);
        }
        if (!"108".equals(call.param("bind_type")) || !checked.remove(caller.uid + " " + address)) {
            throw StandInServer.fail(WRONG_CODE, "binding not verified");
        }
        Accounts.Account owner = server.accounts.byEmail(address);
        if (owner != null && owner != caller) {
            throw StandInServer.fail(REGISTERED, "address bound to another account");
        }
        caller.email = address;
        caller.verified = true;
        return StandInServer.ok(null);
    }

    /** The bindings of the signed-in caller (the app reads only the status, then lists the ones it stored). */
    private Object bindings(StandInServer.Call call) throws Exception {
        Accounts.Account caller = require(call);
        return StandInServer.ok(new JSONObject().put("email", caller.email).put("mobile", caller.phone));
    }

    // ---- the API's sign-in and profile-completion endpoints ----

    private Object deviceLogin(StandInServer.Call call) throws Exception {
        String pwd = call.param("pwd");
        Accounts.Account account = visitors.get(pwd);
        if (account == null && !pwd.isEmpty()) {
            throw StandInServer.fail(WRONG_PASSWORD, "unknown visitor");
        }
        if (account == null) {
            account = server.accounts.create();
            account.visitor = true;
            account.deviceId = call.header("xd");
            account.info.put("nickname", "Guest" + account.uid);
            pwd = Long.toHexString(random.nextLong());
            visitors.put(pwd, account);
        } else {
            server.accounts.issueToken(account);
        }
        return StandInServer.ok(new JSONObject().put("user_info", userInfo(account)).put("token", account.token)
                .put("access_token", account.token).put("pwd", pwd));
    }

    public void forbidDevice(String deviceId) {
        forbiddenDevices.add(deviceId);
    }

    /** The login page's configuration: whether the calling device is banned ("devicesstatus" "1"). */
    private Object loginConfig(StandInServer.Call call) throws Exception {
        return StandInServer.ok(new JSONObject().put("devicesstatus", forbiddenDevices.contains(call.header("xd")) ? "1" : "0"));
    }

    /**
     * The sign-in channels: "showbig" the large buttons, "showsmall" the row below (Facebook when its app is installed);
     * to a signed-in caller that has not accepted it, the policy version ("message") and its page ("reserved").
     */
    private Object voiceCheckList(StandInServer.Call call) throws Exception {
        JSONArray small = new JSONArray();
        if ("1".equals(call.param("isfb"))) {
            small.put(FACEBOOK);
        }
        small.put(TWITTER).put(INSTAGRAM).put(EMAIL);
        JSONObject data = new JSONObject().put("showbig", new JSONArray().put(PHONE)).put("showsmall", small);
        Accounts.Account caller = server.accounts.caller(call);
        if (caller != null && !server.area(SystemRoutes.class).switchKeys(caller.uid).contains(POLICY_VERSION)) {
            data.put("message", POLICY_VERSION).put("reserved", server.url() + "/protocol/dist/policyupdate.html");
        }
        return StandInServer.ok(data);
    }

    /** The preset faces of the catalogue ("faces": groups by sex), urls on this stand-in. */
    private Object faceList(StandInServer.Call call) throws Exception {
        if (server.accounts.caller(call) != null) {
            require(call);
        }
        JSONArray groups = new JSONArray(server.catalog("faces").toString());
        for (int i = 0; i < groups.length(); i++) {
            JSONArray list = groups.getJSONObject(i).getJSONArray("list");
            for (int j = 0; j < list.length(); j++) {
                JSONObject item = list.getJSONObject(j);
                item.put("face", server.url() + item.getString("face")).put("bigface", server.url() + item.getString("bigface"));
            }
        }
        return StandInServer.ok(new JSONObject().put("facelist", groups));
    }

    // ---- helpers ----

    /** The signed-in caller (Accounts.require: 410 for an unknown token, 444 for a banned account). */
    private Accounts.Account require(StandInServer.Call call) {
        return server.accounts.require(call);
    }

    /** The profile as the app's AccountInfo.fromJson reads it; filled once it has a nickname; reg_type how it was made. */
    public JSONObject userInfo(Accounts.Account account) throws Exception {
        JSONObject info = new JSONObject(account.info.toString());
        info.put("uid", account.uid).put("email", account.email).put("mobile", account.phone)
                .put("countryCode", account.countryCode).put("is_activate", account.verified)
                .put("filled", info.optString("nickname").isEmpty() ? 0 : 1)
                .put("reg_type", account.visitor ? VISITOR : account.email.isEmpty() ? PHONE_SIGN_UP : EMAIL_SIGN_UP);
        return info;
    }

    /** A sign-in reply: the session (sid, sso_token, access_token) and, as "userinfo", the profile and API token. */
    private JSONObject signedIn(Accounts.Account account) throws Exception {
        String token = server.accounts.issueToken(account);
        return StandInServer.ok(new JSONObject().put("user_info", userInfo(account)).put("token", token))
                .put("ret", OK).put("sid", token).put("sso_token", token).put("access_token", token);
    }

    private Accounts.Account createPhoneAccount(String target) {
        Accounts.Account account = server.accounts.create();
        String[] phone = phones.getOrDefault(target, new String[]{"", target});
        account.countryCode = phone[0];
        account.phone = phone[1];
        account.verified = true;
        return account;
    }

    private Accounts.Account byName(String name) {
        if (isEmail(name)) {
            return server.accounts.byEmail(name);
        }
        for (Accounts.Account account : server.accounts.all()) {
            if (!account.phone.isEmpty() && name.equals(account.countryCode + account.phone)) {
                return account;
            }
        }
        return null;
    }

    private void sendCode(String target) {
        sendCode(target, 6);
    }

    /** Sends a code of length digits to target: the stand-in's log is its "mail" or "SMS". */
    private void sendCode(String target, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        }
        synchronized (codes) {
            codes.put(target, code.toString());
        }
        server.log("code for " + target + ": " + code);
    }

    /** Whether code is the one last sent to target; a right code is used up. */
    private boolean useCode(String target, String code) {
        synchronized (codes) {
            return !code.isEmpty() && codes.remove(target, code);
        }
    }

    private static boolean isEmail(String name) {
        return name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean isPhone(String name) {
        return name.matches("\\+?[0-9]{6,}");
    }

    private static JSONObject ret(int ret) throws Exception {
        return new JSONObject().put("ret", ret);
    }
}
