package app.hostcheck

import android.os.Handler
import android.os.Looper
import app.toast.BackgroundExecutor
import app.util2.AppUtils
import com.ralviria.recordlib.service.util.LogHelper
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Checks the hosts of the host list (fetched once, kept in hostCheckGroup) and, for each origin
 * host that does not answer, finds a replacement host from its list that does. The replacement is
 * stored in HostCheckStore (one file for wifi, one for mobile), where resolveHost reads it.
 * One check runs at a time; a check asked for while one runs is run again after it (HostCheckTask).
 */
object HostCheckManager {

    @JvmField
    val instance: HostCheckManager = this

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Set while a check runs. running and checkRunning are the same flag.
     */
    @JvmField
    val checking = AtomicBoolean(false)

    @JvmField
    val running: AtomicBoolean = checking

    @JvmField
    val checkRunning: AtomicBoolean = checking

    /**
     * Set when a check is asked for while one runs. recheckRequested is the same flag.
     */
    @JvmField
    val cancelRequested = AtomicBoolean(false)

    @JvmField
    val recheckRequested: AtomicBoolean = cancelRequested

    @JvmField
    var inProgress = false

    @JvmField
    var wifiChecked = false

    @JvmField
    var mobileChecked = false

    @JvmField
    var checkStartTime = 0L

    @JvmField
    var checkDuration = 0L

    @JvmField
    var hostCheckGroup: HostCheckGroup? = null

    @JvmField
    val stateMachine = CheckStateMachine()

    private var ready = false

    /**
     * Called once at start-up: sets the host-check logger and the URL result listener.
     */
    fun init() {
        AppUtils.hostChecker = DefaultHostCheck()
        UrlReporter.INSTANCE.listener = DefaultListener.INSTANCE
        ready = true
        log("init")
    }

    fun isReady(): Boolean = ready

    fun log(message: String) {
        LogHelper.d("host-check", message)
    }

    fun startCheck() {
        log("startCheck")
        start()
    }

    /**
     * Runs a check on the kept host list, fetching the list first when there is none yet.
     */
    fun start() {
        fetchCheckList(CheckSessionStarter)
    }

    /**
     * Starts a check, or asks for one after the running check.
     */
    fun refresh() {
        if (checking.get()) {
            recheckRequested.set(true)
        } else {
            startCheck()
        }
    }

    /**
     * Gives block the host list: the kept one, else the one fetched from the backup URL.
     */
    fun fetchCheckList(block: (HostCheckGroup) -> Unit) {
        val group = hostCheckGroup
        if (group != null) {
            block(group)
        } else {
            BackgroundExecutor.execute(FetchCheckListTask(block))
        }
    }

    fun parseHostConfig(json: JSONObject): HostCheckGroup {
        return HostCheckParser.parseHostConfig(HostCheckParser, json)
    }

    /**
     * A request to host failed: the hosts are checked again, unless a check is running.
     */
    fun reportHost(host: String, success: Boolean) {
        if (success) {
            return
        }
        val group = hostCheckGroup ?: return
        if (group.hosts.none { HostCheckStore.resolveHost(it.host) == host }) {
            return
        }
        log("reportHost fail: $host")
        if (!checking.get()) {
            startCheck()
        }
    }

    /**
     * Runs on the calling thread (HostCheckTask's).
     */
    fun performCheck(group: HostCheckGroup) {
        val allSucceeded = Ref.BooleanRef()
        allSucceeded.element = true
        runChecks(group.hosts, CheckEndCallback(allSucceeded, group.hosts), CheckRunner)
    }

    /**
     * Checks each entry with batch(origin, host now in use, post, entries) and reports each
     * result with its index to eachResult.
     */
    fun runChecks(
        hostEntries: List<HostEntry>,
        eachResult: (Int, String, Boolean) -> Unit,
        batch: (String, String, Boolean, List<HostEntry>) -> Any
    ) {
        for ((index, entry) in hostEntries.withIndex()) {
            val now = HostCheckStore.resolveHost(entry.host)
            val success = batch(entry.host, now, entry.pingPost, hostEntries) == true
            eachResult(index, entry.host, success)
        }
    }

    /**
     * Checks the host now in use for origin; when it fails, checks origin's replacement hosts on
     * two threads and keeps the first that answers as origin's host. Returns whether a host
     * answered.
     */
    fun runChecks(
        origin: String,
        now: String,
        usePost: Boolean,
        checks: List<HostEntry>,
        checker: (String, String, Boolean) -> Boolean,
        logger: (String) -> Unit
    ): Boolean {
        logger("checkHost origin: $origin now: $now")
        if (checker(origin, now, usePost)) {
            logger("checkHost $now ok")
            return true
        }
        val urls = checks.firstOrNull { it.host == origin }?.replaces.orEmpty().filter { it != now }
        if (urls.isEmpty()) {
            logger("checkHost $origin no replace host")
            return false
        }
        val parts = urls.chunked((urls.size + 1) / 2)
        val stop = Ref.BooleanRef()
        val resultHost = Ref.ObjectRef<String>()
        val done = CountDownLatch(parts.size)
        for (part in parts) {
            Thread(HostCheckThread(logger, origin, part.toMutableList(), checker, usePost, stop, resultHost, done)).start()
        }
        // Waits until a thread has found a host or all have finished; the others then stop.
        while (!done.await(100L, TimeUnit.MILLISECONDS)) {
            val found: Any? = resultHost.element
            if (found != null) {
                break
            }
        }
        stop.element = true
        val found: Any? = resultHost.element
        if (found == null) {
            logger("checkHost $origin no host answers")
            return false
        }
        logger("checkHost $origin use $found")
        HostCheckStore.currentPrefs().edit().putString(origin, found as String).apply()
        return true
    }

    /**
     * The state of the running check: 1 started, 2 still running after 10 s without login,
     * 3 still running after 30 s, 4 ended ok, 5 ended with a failure, 6 over.
     */
    class CheckStateMachine {

        @JvmField
        val state = AtomicInteger(0)

        fun reset() {
            setState(1)
            handler.postDelayed(CheckStartTimeout10sTask(this), 10000L)
            handler.postDelayed(CheckStartTimeout30sTask(this), 30000L)
        }

        fun setState(newState: Int) {
            state.set(newState)
            log("state: $newState")
        }
    }
}
