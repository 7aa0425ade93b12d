package server;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;

import com.app.BloodEyeApplication;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.context.AppContext;
import app.crash.PrefsHelper;
import app.dialog.activity.ActivityWatcher;
import app.dialog.core.DialogManager;
import app.dns.HostResolver;
import app.gift.list.GiftsListManager;
import app.pelreto.pull.CmsPullManager;
import app.login.session.LoginSessionManager;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import visitor.login.status.VoiceCheckManager;

/**
 * The app's start under test (robolectric.properties names it): the app's own application class,
 * with its server setting (debug_server_url) pointed at the server stand-in, which this starts once
 * per JVM and clears at every app start. Tests reach the stand-in's state through server(), act as
 * another device through call(), and wait for the app's background requests with waitFor().
 */
public class StandInApp extends BloodEyeApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        StandInServer server = StandInServer.start();
        server.reset();
        PrefsHelper.of(this).putString(HostResolver.SERVER_SETTING, server.url());
        // the cloud config manager, gift list cache, login channels and dialog watcher as a new process has them (one per process;
        // the app's statics outlive an app start)
        CmsPullManager.context = this;
        CmsPullManager.Holder.instance = new CmsPullManager(null);
        GiftsListManager.instance = null;
        VoiceCheckManager.instance = null;
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        // an account an earlier test signed in is signed out the app's way (the stand-in no longer knows its token)
        if (AppContext.application != null && UserAccountManager.instance.isLoggedIn()) {
            app.user.session.SessionManager.clearSession();
        }
    }

    /**
     * The test's end (Robolectric ends the app here): the answers still on their way are let reach the app's
     * background loopers, which run them while the app still stands, so that none runs into the next test's app.
     */
    @Override
    public void onTerminate() {
        for (int round = 0; round < 3; round++) {
            long end = System.currentTimeMillis() + 5000;
            while (server().inFlight() > 0 && System.currentTimeMillis() < end) {
                pause();
            }
            pause();
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    try {
                        Shadows.shadowOf(looper).idle();
                    } catch (RuntimeException e) {
                        // a looper that quit meanwhile has nothing left to run
                    }
                }
            }
        }
        super.onTerminate();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static StandInServer server() {
        return StandInServer.running();
    }

    /**
     * A returning user: an account made on the stand-in with a nickname (a complete profile), whose
     * consent, token, login session and account the app holds as an earlier sign-in left them (the login jobs sign
     * in through the app's own screens instead).
     */
    public static Accounts.Account signIn(String nickname) throws Exception {
        Accounts.Account account = server().accounts.create();
        account.info.put("nickname", nickname);
        account.email = nickname.toLowerCase() + "@mail.test";
        account.password = "secret123";
        account.verified = true;
        PrefsHelper.of(StandInApp.instance).setIntAndSync("privacy_authorized", 1);
        SessionManager.instance.setToken(account.token);
        LoginSessionManager.instance.saveSession(new JSONObject().put("sid", account.token)
                .put("sso_token", account.token).put("access_token", account.token).toString());
        AccountInfo info = new AccountInfo();
        info.uid = account.uid;
        info.nickname = nickname;
        info.filled = 1;
        info.loginType = new ILoginRunner.LOGIN_TYPE(2);
        UserAccountManager.instance.saveAccount(info);
        return account;
    }

    /** Runs the main looper until condition holds (the app's requests answer on worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; stand-in saw " + server().requests());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that from starts next (once the app's requests have answered), built and shown; it must be a type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but " + started[0].getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The last code the stand-in "sent" to target (an address, or country code + number), or "". */
    public static String code(String target) {
        String code = "";
        for (String line : server().log()) {
            if (line.startsWith("code for " + target + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Waits for the code the stand-in sends to target and types it into input digit by digit, as the user does. */
    public static void enterCode(String target, EditText input) {
        waitFor(() -> !code(target).isEmpty());
        for (char digit : code(target).toCharArray()) {
            input.append(String.valueOf(digit));
        }
    }

    /** Another device's request to the stand-in: a form POST to path, signed with token (may be null). */
    public static JSONObject call(String path, String token, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        if (token != null) {
            form.append("token=").append(URLEncoder.encode(token, "UTF-8"));
        }
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        if (code >= 400) {
            throw new AssertionError("HTTP " + code + " for " + path);
        }
        return new JSONObject(body.toString("UTF-8"));
    }
}
