/*
 * Requests the profile of the user whose id was saved in instagramPrefs, using the owner's current
 * access token, and reports only whether the reply parsed. Completion goes to the owner's handler
 * with arg1 2, which sets it apart from the token request.
 */
package app.login.instagram;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

public class UserInfoRequest implements Runnable {

    public final InstagramAuth owner;

    public UserInfoRequest(InstagramAuth owner) {

        this.owner = owner;
    }

    // Fetches the stored user's profile; reports 0 on success, 1 on failure.
    @Override
    public void run() {
        int what = 1;
        try {
            // With no saved id, getString returns null and the text "null" becomes part of the
            // URL.
            final URL url = new URL("https://api.instagram.com/v1/users/" + this.owner.instagramPrefs.prefs.store.getString("id", null) +
                    "/?access_token=" + owner.accessToken);
            url.toString();
            final HttpURLConnection urlConnection =
                    (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            final String response = InstagramAuth.read(owner, urlConnection.getInputStream());
            final JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
            // Reading both fields makes a reply without data, full_name or bio count as failure.
            jsonObj.getJSONObject("data").getString("full_name");
            jsonObj.getJSONObject("data").getString("bio");
            what = 0;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Success is 0 here but 2 in the token request, so the handler must check arg1 before
        // reading what.
        owner.handler.sendMessage(owner.handler.obtainMessage(what, 2, 0));
    }
}
