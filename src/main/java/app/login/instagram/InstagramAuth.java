package app.login.instagram;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Instagram sign-in through the OAuth page: start() shows the page in a web view; when it
 * redirects to REDIRECT_URI with a code, AccessTokenRequest exchanges the code for a token on a
 * worker thread and the results come back to handler (arg1 1: the token exchange, what 2 success;
 * arg1 2: the profile fetch of UserInfoRequest, what 0 success).
 */
public class InstagramAuth {
    public static final String AUTH_URL = "https://api.instagram.com/oauth/authorize/";
    public static String REDIRECT_URI = "";

    public final Context context;
    public final String clientId;
    public final String clientSecret;
    public final InstagramPrefs instagramPrefs;
    public String accessToken;
    public AuthListener authListener;
    public ProfileCallback profileCallback;
    public Dialog dialog;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                if (msg.what == 2) {
                    // Token saved: the profile is fetched next.
                    new Thread(new UserInfoRequest(InstagramAuth.this)).start();
                } else if (authListener != null) {
                    authListener.onError("Failed to get access token");
                }
            } else if (msg.arg1 == 2 && profileCallback != null) {
                profileCallback.onProfileLoaded(msg.what == 0);
            }
        }
    };

    public InstagramAuth(Context context, String clientId, String clientSecret, String callbackUrl) {
        this.context = context;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        REDIRECT_URI = callbackUrl;
        instagramPrefs = new InstagramPrefs(context);
    }

    public void start() {
        String url = AUTH_URL + "?client_id=" + clientId + "&redirect_uri=" + Uri.encode(REDIRECT_URI)
                + "&response_type=code";
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String loadingUrl) {
                if (!TextUtils.isEmpty(REDIRECT_URI) && loadingUrl.startsWith(REDIRECT_URI)) {
                    onRedirect(Uri.parse(loadingUrl));
                    return true;
                }
                return false;
            }
        });
        dialog = new Dialog(context);
        dialog.setOnCancelListener(d -> {
            if (authListener != null) {
                authListener.onError("Sign-in page closed");
            }
        });
        dialog.setContentView(webView);
        dialog.show();
        webView.loadUrl(url);
    }

    public void onRedirect(Uri uri) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String code = uri.getQueryParameter("code");
        if (!TextUtils.isEmpty(code)) {
            new Thread(new AccessTokenRequest(this, code)).start();
        } else if (authListener != null) {
            String error = uri.getQueryParameter("error_description");
            authListener.onError(error == null ? "Authorization failed" : error);
        }
    }

    /**
     * The whole stream as text.
     */
    public static String read(InstagramAuth owner, InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } finally {
            reader.close();
        }
        return text.toString();
    }

    public interface AuthListener {
        void onSuccess(String accessToken, String id, String username, String avatar);

        void onError(String error);
    }

    public interface ProfileCallback {
        void onProfileLoaded(boolean success);
    }
}
