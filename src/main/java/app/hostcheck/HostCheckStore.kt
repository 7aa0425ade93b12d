/*
 * Holds three lazily opened preference stores: host mappings for mobile networks, host mappings
 * for Wi-Fi, and plain SharedPreferences for the webview clear flag. resolveHost picks the host
 * store that matches the current network and maps an origin host to its stored replacement.
 * clearAllCaches wipes both host stores whatever the network is.
 */
package app.hostcheck

import android.content.Context
import android.content.SharedPreferences
import com.ralviria.recordlib.service.util.NetworkMonitor
import app.context.AppContext
import app.core.base.prefs.PreferenceStore

object HostCheckStore {

    /**
     * Builds the store chosen by which: 0 gives the regular store and 1 the Wi-Fi store; any other
     * value throws.
     */
    private class PrefsSupplier(private val which: Int) : Function0<PreferenceStore> {
        override fun invoke(): PreferenceStore {
            return when (which) {
                0 -> PreferenceStore.create(AppContext.getContext(), "host_check_preference")
                1 -> PreferenceStore.create(AppContext.getContext(), "host_check_preference_wifi")
                else -> throw NullPointerException()
            }
        }
        companion object {
            val regular = PrefsSupplier(0)
            val wifi = PrefsSupplier(1)
        }
    }

    private class WebCashPrefsSupplier : Function0<SharedPreferences> {
        override fun invoke(): SharedPreferences {
            return AppContext.getContext().getSharedPreferences("web_cash_preference", Context.MODE_PRIVATE) as SharedPreferences
        }
        companion object {
            val instance = WebCashPrefsSupplier()
        }
    }

    /**
     * Each store is created on first access only, and the default lazy mode synchronizes that
     * first access, so concurrent first reads get the same store.
     */
    val hostPrefs: PreferenceStore by lazy(PrefsSupplier.regular)
    val wifiHostPrefs: PreferenceStore by lazy(PrefsSupplier.wifi)
    val webCashPrefs: SharedPreferences by lazy(WebCashPrefsSupplier.instance)

    const val CLEAR_WEBVIEW_KEY = "manual_clear_webview_cash"

    // Falls back to the origin host when no mapping is stored
    fun resolveHost(originHost: String): String {
        val prefs = currentPrefs()
        var resolved = prefs.store.getString(originHost, originHost)
        // Handles a null from getString, which the default argument alone does not rule out.
        if (resolved == null) {
            resolved = originHost
        }
        return resolved
    }

    fun clearAllCaches() {
        // apply writes asynchronously, so a read right after this call may briefly see old values
        // on disk but not in memory.
        hostPrefs.edit().clear().apply()
        wifiHostPrefs.edit().clear().apply()
    }

    @JvmStatic
    fun saveClearFlag(flag: Int) {
        webCashPrefs.edit().putInt(CLEAR_WEBVIEW_KEY, flag).apply()
    }

    /**
     * The network is checked on every call, so a network change between calls switches stores.
     */
    fun currentPrefs(): PreferenceStore =
        if (NetworkMonitor.wifiNetwork()) wifiHostPrefs else hostPrefs
}
