/*
 * Wraps a preference store named "Instagram_Preferences" and writes the signed-in user's id, full
 * name, access token and username to it.
 */
package app.login.instagram;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.base.prefs.PreferenceStore;

public class InstagramPrefs {


    public PreferenceStore prefs = null;
    public SharedPreferences.Editor editor = null;

    public InstagramPrefs(final Context context) {
        this.prefs = PreferenceStore.open(context, "Instagram_Preferences");
        // A single editor is created here and reused for every save.
        this.editor = this.prefs.edit();
    }


    public void saveCredentials(final String token, final String id, final String username,
                                final String fullName) {
        this.editor.putString("id", id);
        this.editor.putString("name", fullName);
        this.editor.putString("access_token", token);
        this.editor.putString("username", username);
        // apply() commits asynchronously, so a read made immediately after may not yet see the
        // values.
        this.editor.apply();
    }


}
