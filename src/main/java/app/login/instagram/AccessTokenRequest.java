/*
 * Exchanges an authorization code for an access token on whatever thread runs it, posting a form
 * body to the token endpoint and parsing the JSON reply. On success it stores the token on the
 * owning InstagramAuth, notifies its authListener and saves the user through instagramPrefs.
 * Either way it ends by sending a message to the owner's handler, so the result is observed on
 * that handler's thread.
 */
package app.login.instagram;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

public class AccessTokenRequest implements Runnable {

    public final InstagramAuth owner;
    public final String authCode;

    public AccessTokenRequest(final InstagramAuth owner, final String authCode) {
        this.owner = owner;
        this.authCode = authCode;
    }


    // Exchanges the authorization code for an access token; reports 2 on success, 1 on failure.
    @Override
    public void run() {
        // Starts at the failure code, so any exception, including a missing JSON field, reports 1.
        int what = 1;
        OutputStreamWriter writer = null;
        try {
            final URL url = new URL("https://api.instagram.com/oauth/access_token");
            url.toString();
            final HttpURLConnection urlConnection =
                    (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            writer = new OutputStreamWriter(urlConnection.getOutputStream());
            // Fields are concatenated into the request body as is; the code is the one given to
            // the constructor.
            writer.write("client_id=" + owner.clientId +
                    "&client_secret=" + owner.clientSecret + "&grant_type=authorization_code" +
                    "&redirect_uri=" + InstagramAuth.REDIRECT_URI + "&code=" + authCode);

            writer.flush();
            final String response = InstagramAuth.read(owner, urlConnection.getInputStream());
            final JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
            owner.accessToken = jsonObj.getString("access_token");
            final JSONObject user = jsonObj.getJSONObject("user");
            final String id = user.getString("id");
            final String username = user.getString("username");
            final String fullName = user.getString("full_name");
            final String picture = user.getString("profile_picture");
            // The listener is called before the credentials are saved and before what becomes 2,
            // so an exception thrown inside it skips the save and reports 1.
            owner.authListener.onSuccess(owner.accessToken, id, username, picture);
            owner.instagramPrefs.saveCredentials(owner.accessToken, id, username, fullName);
            what = 2;
        } catch (Exception exception) {
            exception.printStackTrace();
            what = 1;
        } finally {
            // The writer is closed even after a failure; a close error is only printed and does
            // not change what.
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // arg1 of 1 tags this message as the token request's result; UserInfoRequest uses 2.
        owner.handler.sendMessage(owner.handler.obtainMessage(what, 1, 0));
    }

}
