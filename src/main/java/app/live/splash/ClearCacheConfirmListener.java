/*
 * Positive-button handler for a clear-cache dialog on the settings screen. It marks the shared
 * flag array as confirmed, clears the cache for the session's flavor id, applies preferences and
 * logs out through RecordManager.
 */
package app.live.splash;

import android.content.DialogInterface;

import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.base.file.CacheCleaner;
import app.crash.PrefsHelper;

import com.app.live.activity.SettingAct;
import com.app.search.db.RecordManager;

import java.util.Objects;

public class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    public final SettingAct activity;
    public final boolean[] checked;

    public ClearCacheConfirmListener(SettingAct activity, boolean[] checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The checked array is shared with ClearCacheDismissListener, so setting element 0 here is
        // visible to that listener when the dialog closes.
        this.checked[0] = true;
        SettingAct settingAct = this.activity;
        int flag = SettingAct.DEFAULT_FLAG;
        Objects.requireNonNull(settingAct);
        // The cache is cleared for the session's flavor id, and then preferences are applied.
        CacheCleaner.clear(app.net.request.SessionManager.flavorId);
        PrefsHelper.getInstance(AppContext.application).apply();
        CacheCleaner.clear(app.net.request.SessionManager.flavorId);
        PrefsHelper.getInstance(AppContext.application).apply();
        // Logout comes last, after the cache is cleared.
        RecordManager.logoutFromSettings(settingAct, 1);
    }
}
