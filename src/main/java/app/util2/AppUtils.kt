/*
 * Sets up the Sensors Analytics SDK with user and device super properties, fills tracking events
 * for push, rating and host checks, and gathers diagnostic logs into a staging directory that is
 * zipped and then removed, next to URL, date, file and resource helpers. A log upload runs
 * uploadLogFiles, which calls collectDeviceLogs and collectImSdkLogs to copy files into the
 * directory from getLogDirectory, then zipDirectory and the recursive addToZip to write the
 * archive at getLogZipPath. The object's fields are shared static state. A null hostChecker
 * switches off checkUrl, getHostContext, the domain-check helpers and the device-info text, while
 * lastLogUploadTime and cachedAppLabel throttle or cache work across calls. detectSchemeType
 * yields the type codes that resolveUrl accepts, and resolveUrl joins its parts through finishUrl.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import app.common.helper.AppUtils as BaseUtils
import feed.ResultCallback
import app.report2.ChannelHelper
import app.chance.CommonUtils
import app.chance.AppServiceImpl
import app.context.AppContext
import app.device.DeviceInfo
import app.crash.CrashFileUtils
import app.crash.LogFileCopier
import app.crash.LogFileCutter
import app.crash.PrefixFilenameFilter
import app.crash.PrefsHelper
import app.crash.ReverseOrderComparator
import app.common.helper.CommonHelper
import app.hostcheck.FetchCheckListCallback
import app.hostcheck.LogSink
import app.hostcheck.HostUrls
import app.hostcheck.ListParser
import app.list.callback.JsonParsedRequest
import im.messages.ImManager
// import app.letter.config.LetterConfig  (only used by buildUserInfoFromMsg, left out below)
import app.letter.message.AppUtils as LetterUtils
import app.util.file.AnrFileCallback
import app.util.file.CmimLogCallback
import app.util.file.CosLogCallback
import app.util.file.DumpLogCopier
import app.util.file.ImSdkLogCallback
import app.util.file.LastModifiedComparator
import app.util.file.LinkvLogCallback
import app.util.file.MiniDumpCallback
import app.util.file.NewestFirstComparator
import app.util.file.OpLogCopier
import app.util.file.QavSdkLogCallback
import app.util.file.ZegoLogCallback
import app.dialog.activity.ActivityStack
import app.dialog.activity.ActivityWatcher
import app.feedback.ping.DeviceUtils as DeviceIdUtils
import app.feedback.ping.FeatureFlags
import app.feedback.ping.NetDiagUtils
import app.feedback.ping.ServerUrls
import app.push.fcm.token.FcmManager
import app.cache.task.EventTracker
import app.cache.task.JsonEvent
import app.cache.task.TrackFlags
import app.config.store.ConfigStore
import app.net.request.UserAccountManager
import com.app.BloodEyeApplication
import com.app.LiveMeCommonFlavor
import com.app.cdumper.CDumper
import app.core.common.device.cpu.CpuInfoCache
import com.app.common.http.HttpManager
import com.app.common.http.HttpMsg
import com.app.letter.data.UserInfo
import com.app.letter.message.rong.BaseMsg
import com.app.letter.message.rong.LetterMsg
import com.app.letter.view.BO.GroupDetailBo
import com.app.livesdk.R
import com.app.search.db.RecordManager
import com.app.user.account.AccountInfo
import com.appsflyer.AppsFlyerLib
import com.im.imlogic.LVIMFileUtils
import com.ralviria.recordlib.service.util.LogHelper
import com.ralviria.recordlib.service.util.NetworkMonitor
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.live.common.holder.ContextUtils

object AppUtils {
    @JvmField
    var appContext: Context? = null

    /**
     * Caches the label from getLauncherAppName. Once it is set, later calls return it without
     * querying the PackageManager, and nothing in this object clears it.
     */
    @JvmField
    var cachedAppLabel: String? = null

    /**
     * Wall-clock millis of the last IM log copy in collectDeviceLogs. It starts at 0, so the first
     * call in a process always passes the three-minute check.
     */
    @JvmField
    var lastLogUploadTime: Long = 0

    /**
     * Acts as an on/off switch for this object: while it is null, trackDomainCheckTime,
     * saveHostCheckTime and checkUrl return at once, getHostContext returns null, and
     * collectDeviceLogs writes an empty device-info.txt.
     */
    @JvmField
    var hostChecker: LogSink? = null

    /**
     * Chooses the SDK debug mode and server URL, starts the shared SDK instance, and identifies
     * the device by its Android ID. It then registers super properties only when a current account
     * exists. A null context returns before the SDK is started. With no account the SDK is started
     * and identified, but no super properties are registered.
     */
    @JvmStatic
    fun initSensorsAnalytics(context: Context?) {
        if (context == null) {
            return
        }
        LetterUtils.logModule("mainActiveTracker", "Sensors Analytics SDK ", false)

        val url: String
        // FeatureFlags.enabled false selects the "production" project with debug off. Otherwise
        // the "default" project with DEBUG_AND_TRACK is used, and the next check can still turn
        // debugging off.
        if (!FeatureFlags.enabled) {
            JsonEvent.debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF
            url = HostUrls.resolveUrl(
                "https://sensor.example") + "/sa?project=" + "production"
        } else {
            JsonEvent.debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK
            url = HostUrls.resolveUrl(
                "https://sensor.example") + "/sa?project=" + "default"
        }

        // The preference defaults to true, so debug mode is turned off only when
        // "sensor_debug_switch" has been stored as false. The check runs only when debug mode is
        // not already off.
        if (JsonEvent.debugMode != SensorsDataAPI.DebugMode.DEBUG_OFF &&
            !PrefsHelper.of(AppContext.getContext()).getBoolean("sensor_debug_switch", true)) {
            JsonEvent.debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF
            JsonEvent.debugMode!!.name
        }

        // This overload with the URL must run before the no-argument sharedInstance() calls below,
        // which reuse the instance it creates.
        SensorsDataAPI.sharedInstance(context, url, JsonEvent.debugMode)

        // An empty Android ID skips identify, and the SDK keeps whatever identity it already had.
        val androidId = DeviceIdUtils.getAndroidId(AppContext.getContext())
        if (!TextUtils.isEmpty(androidId)) {
            SensorsDataAPI.sharedInstance().identify(androidId)
        }

        // Without a current account the method ends here, so none of the super properties below
        // are registered.
        val info = UserAccountManager.instance.getCurrentAccount() ?: return
        val configuration = BloodEyeApplication.instance.resources.configuration
        val displayMetrics = BloodEyeApplication.instance.resources.displayMetrics
        val mcc = configuration.mcc
        val mnc = configuration.mnc

        val tz = TimeZone.getDefault()
        // Uses rawOffset, so daylight saving is not included, and Long division truncates toward
        // zero. For example, a +5:30 zone gives 19800000 / 3600000 = 5, and a -3:30 zone gives -3.
        var tzOffsetHour = (tz.rawOffset / (3600L * 1000L))

        // The stored config value is multiplied by 1000. When "app_install_time" is missing, the
        // default -1 becomes -1000.
        val installDayStamp = 1000L * CommonUtils.getIntConfig(ConfigStore.getInstance().store, "app_install_time", -1)
        val sdkVersion = LiveMeCommonFlavor.provider.getSdkVersion()

        // The JsonEvent only gathers values into its properties object. Nothing reaches the SDK
        // until registerSuperProperties at the end.
        val superProperty = JsonEvent("super")
        superProperty.putInt("level", info.level)
        superProperty.putInt("bverify", info.isVerified)
        superProperty.putInt("islogin", RecordManager.mapLoginTypeToStat(info.loginType.code))
        superProperty.putString("xaid", DeviceIdUtils.getAndroidId(BloodEyeApplication.instance))
        superProperty.putInt("platform", 1)

        val vercode = 15351880
        superProperty.putString("vercode", vercode.toString())
        superProperty.putString("language", BaseUtils.getDefaultLocale().language)

        // The Long offset is put straight into the JSONObject. Its JSONException is caught and
        // printed so the remaining properties are still added.
        try {
            superProperty.properties.put("tmzone", tzOffsetHour)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        superProperty.putString("channel", ChannelHelper.getChannel())
        superProperty.putString("display", displayMetrics.widthPixels.toString() + "x" + displayMetrics.heightPixels)
        // Every "&" is removed from the serial before it is stored.
        superProperty.putString("serial", DeviceInfo.getSerial().replace("&", ""))
        superProperty.putString("apilevel", Build.VERSION.SDK_INT.toString() + "")
        superProperty.putInt("mcc", mcc)
        superProperty.putInt("mnc", mnc)

        try {
            superProperty.properties.put("installday", installDayStamp)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        superProperty.putString("afid", AppsFlyerLib.getInstance().getAppsFlyerUID(BloodEyeApplication.instance))
        superProperty.putInt("pkg", sdkVersion)
        superProperty.putString("oneshotid", BloodEyeApplication.instance.installId)

        // Values of 0 or below mean "not yet known". The native query then runs once and its
        // result is cached in CpuInfoCache for later calls.
        var cpuBit = CpuInfoCache.archBit
        if (cpuBit <= 0) {
            cpuBit = CDumper.getRuntimeArchBit()
            CpuInfoCache.archBit = cpuBit
        }
        superProperty.putInt("bit_width", cpuBit)

        // Uses the same lazy scheme as the bit width above: a cached value of 0 or below triggers
        // one native query, and its result is stored in CpuInfoCache.
        var cpuFamily = CpuInfoCache.cpuFamily
        if (cpuFamily <= 0) {
            cpuFamily = CDumper.getCpuFamilyID()
            CpuInfoCache.cpuFamily = cpuFamily
        }
        superProperty.putInt("arch_family", cpuFamily)

        // The suffix is the last three characters of the Android ID. For example, "a1b2c3d4" gives
        // "3d4", which is cached in NetDiagUtils.cachedInfo. An ID of three characters or fewer,
        // or an empty one, is used as is and not cached, so the lookup repeats on the next call.
        var xaidSuffix: String? = null
        if (!TextUtils.isEmpty(NetDiagUtils.cachedInfo)) {
            xaidSuffix = NetDiagUtils.cachedInfo
        } else {
            var androidIdLocal = DeviceIdUtils.getAndroidId(BloodEyeApplication.instance)
            if (!TextUtils.isEmpty(androidIdLocal) && androidIdLocal.length > 3) {
                androidIdLocal = androidIdLocal.substring(androidIdLocal.length - 3)
                NetDiagUtils.cachedInfo = androidIdLocal
                xaidSuffix = androidIdLocal
            } else {
                xaidSuffix = androidIdLocal
            }
        }
        superProperty.putString("xaid_suffix", xaidSuffix)
        // A missing extInfo reports pverify as 0. vip is 1 only when isNoble() is true.
        superProperty.putInt("pverify", info.extInfo?.identity ?: 0)
        superProperty.putInt("vip", if (info.isNoble()) 1 else 0)
        superProperty.putString("short_id", info.shortId)

        // Registration is skipped when the event produced no properties object.
        val props = superProperty.properties
        if (props != null) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(props)
        }
    }

    @JvmStatic
    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * Returns false when NetworkMonitor has no network info, as well as when it reports a network
     * that is not connected.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val info = NetworkMonitor.getNetworkInfo()
        return info != null && info.isConnected
    }

    /**
     * Calls the SDK login with the account uid, then re-registers three super properties. The
     * level goes under the key "ulevel", while initSensorsAnalytics uses "level", so both keys can
     * exist side by side. A null account does nothing.
     */
    @JvmStatic
    fun loginSensors(info: AccountInfo?) {
        if (info == null) {
            return
        }
        val userId = info.uid
        SensorsDataAPI.sharedInstance().login(userId)
        val event = JsonEvent("super")
        event.putInt("ulevel", info.level)
        event.putInt("bverify", info.isVerified)
        event.putInt("islogin", RecordManager.mapLoginTypeToStat(info.loginType.code))
        val props = event.properties
        if (props != null) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(props)
        }
    }

    /**
     * Both null and "" map to "". The !! cannot throw, because TextUtils.isEmpty returns true for
     * null.
     */
    @JvmStatic
    fun nullToEmpty(value: String?): String {
        return if (TextUtils.isEmpty(value))
            ""
        else
            value!!
    }

    /**
     * Fills an "lm_push_illegal" event. Most fields are fixed literals passed through nullToEmpty.
     * Only uid, inapp, code and reason change between calls, and a null reason is stored as "".
     */
    @JvmStatic
    fun trackIllegalPush(code: Int, reason: String?) {
        val event = EventTracker.createDefault("lm_push_illegal")
        event.putString("object", nullToEmpty("non action"))
        event.putString("notifyid", nullToEmpty("123456789abc"))
        event.putString("pushtype", nullToEmpty("12"))
        event.putString("picurl", nullToEmpty("www.baidu.com"))
        event.putString("text", nullToEmpty("数据解析失败"))
        event.putString("b_uid", nullToEmpty("12345678"))
        val uid = UserAccountManager.instance.getUserId()
        // A null user id is stored as "".
        event.putString("uid", if (uid != null) uid else "")
        // inapp takes its value from CommonUtils.getTopActivityFlag() at the moment of the call.
        event.values.put("inapp", CommonUtils.getTopActivityFlag())
        event.putString("vid", nullToEmpty("12345678"))
        event.putString("pform", "fcm")
        event.values.put("code", code)
        event.putString("reason", if (reason != null) reason else "")
    }

    /**
     * Records source, token and result, plus the version codes of two packages. The version codes
     * are looked up once and cached as strings in the FcmManager singleton. If a package is not
     * found, or the context or PackageManager is null, the field is sent as "" and the lookup is
     * tried again on the next call.
     */
    @JvmStatic
    fun trackPushToken(source: Int, token: String?, result: Int) {
        val event = EventTracker.createDefault("lm_push_token")
        event.values.put("source", source)
        event.putString("token", if (token != null) token else "")
        event.values.put("result", result)

        val fcmManager = FcmManager.FcmManagerHolder.INSTANCE
        if (TextUtils.isEmpty(fcmManager.gmsVersion)) {
            val context = fcmManager.context
            if (context != null) {
                val pm = context.packageManager
                if (pm != null) {
                    try {
                        // MATCH_UNINSTALLED_PACKAGES lets the lookup also find a package that was
                        // uninstalled but whose data was kept. A NameNotFoundException leaves
                        // gmsVersion unset.
                        val info: PackageInfo? = pm.getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES or PackageManager.MATCH_UNINSTALLED_PACKAGES)
                        if (info != null) {
                            // Stored as a decimal string, so the TextUtils.isEmpty check above
                            // skips the lookup from then on.
                            fcmManager.gmsVersion = "" + info.versionCode
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                }
            }
        }
        val gmsVersion = fcmManager.gmsVersion
        event.putString("gms_version", if (gmsVersion != null) gmsVersion else "")

        // Works like the block above for com.google.android.gms, but without
        // MATCH_UNINSTALLED_PACKAGES. The result is cached in playServiceCode.
        if (TextUtils.isEmpty(fcmManager.playServiceCode)) {
            val context = fcmManager.context
            if (context != null) {
                val pm = context.packageManager
                if (pm != null) {
                    try {
                        val info: PackageInfo? = pm.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES)
                        if (info != null) {
                            fcmManager.playServiceCode = "" + info.versionCode
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                }
            }
        }
        val playServiceCode = fcmManager.playServiceCode
        event.putString("google_play_service_code", if (playServiceCode != null) playServiceCode else "")
    }

    @JvmStatic
    fun trackRateUs(act: Int, triggers: Int, star: Int, uid: String?) {
        // Uses EventTracker.create rather than createDefault. A null uid is stored as "".
        val event = EventTracker.create("kewl_rate_us")
        event.values.put("act", act)
        event.values.put("triggers", triggers)
        event.values.put("star", star)
        event.putString("uid", uid ?: "")
    }

    /**
     * The "time" field is the elapsed millis since start, taken from the wall clock, so it can be
     * off if the clock changes in between. Nothing is recorded while hostChecker is null.
     */
    @JvmStatic
    fun trackDomainCheckTime(start: Long, toastTime: Long) {
        if (hostChecker == null) {
            return
        }
        val req = EventTracker.createDefault("kewl_check_domain_time")
        val time = System.currentTimeMillis() - start
        req.values.put("time", time)
        // A zero or negative toastTime is reported as 0. For example, -5 becomes 0 and 1200 stays
        // 1200.
        req.values.put("toast_time", if (toastTime <= 0L) 0L else toastTime)
    }

    /**
     * Stores the current wall-clock time under "check_lastHostCheckTime", writing it both through
     * the editor and through commitValue. Nothing is stored while hostChecker is null.
     */
    @JvmStatic
    fun saveHostCheckTime(time: Long) {
        if (hostChecker == null) {
            return
        }
        val prefsHelper = PrefsHelper.of(BloodEyeApplication.instance)
        val currentTime = System.currentTimeMillis()
        prefsHelper.editor.putLong("check_lastHostCheckTime", currentTime)
        prefsHelper.commitValue("check_lastHostCheckTime", currentTime)
    }

    // Left out of the build: this function fills a user/message model that the project's classes do not have
    // (UserInfo.sourceType/remark/vip/bigIcon/anchorLevel/frame/privilege/giftId/extraJson, LetterMsg.level/remark/vip/
    // bigIcon/anchorLevel/countryCode/frame, GroupDetailBo.userInfo/atMeList/AtMeInfo and its group fields,
    // LetterConfig, LetterUtils.getPrivilegeInfo/toPrivilege). The project builds UserInfo from a LetterMsg in
    // PushLetterTask instead. Nothing calls it.
    /*
    @JvmStatic
    fun buildUserInfoFromMsg(msg: BaseMsg?, isSender: Boolean): UserInfo? {
        if (msg == null) {
            return null
        }
        val info = UserInfo()
        // Messages that are not LetterMsg get only timestamp, msgType and the at-me handling.
        if (msg is LetterMsg) {
            info.sourceType = 1
            info.uid = if (isSender) {
                msg.senderUid
            } else {
                msg.receiverUid
            }
            info.nickname = msg.nickname
            try {
                info.level = Integer.parseInt(msg.level)
            } catch (e: NumberFormatException) {
                info.level = LetterConfig.defaultLevel
            }
            info.icon = msg.icon
            info.sex = msg.sex
            info.verify = msg.verify
            info.remark = msg.remark
            // Any vip value other than 1 is stored as 0.
            info.vip = if (msg.vip == 1) 1 else 0
            info.bigIcon = msg.bigIcon
            info.anchorLevel = msg.anchorLevel
            info.countryCode = msg.countryCode
            info.frame = msg.frame

            val giftPrivilegeDetail = LetterUtils.getPrivilegeInfo(msg, isSender)
            info.privilege = LetterUtils.toPrivilege(giftPrivilegeDetail)

            val type = msg.msgType
            if (type == 24 || type == 53) {
                // The gift id is read only from the sender side, for types 24 and 53. A gift id
                // that cannot be parsed leaves giftId unset.
                if (isSender) {
                    val giftInfo = LetterUtils.parseGiftInfo(msg.content)
                    if (giftInfo != null) {
                        try {
                            info.giftId = java.lang.Long.parseLong(giftInfo.giftId)
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Unlike level, a non-numeric timestamp is not caught here and propagates to the caller.
        info.timestamp = java.lang.Long.parseLong(msg.timestamp)
        info.msgType = msg.msgType

        val atMeList = msg.atUidList
        if ((atMeList == null || atMeList.isEmpty()) && !msg.atAll) {
            return info
        }

        // Mentioning everyone counts as mentioning the current user.
        if (msg.atAll) {
            val list = ArrayList<String>()
            // This replaces the message's own atUidList, so the caller's msg is changed. The
            // current user becomes the only entry.
            msg.atUidList = list
            list.add(UserAccountManager.instance.getUserId())
        }

        // Only the first uid equal to the current user counts. The returned object is the same
        // info instance, now carrying the group JSON in extraJson.
        for (uid in msg.atUidList) {
            if (TextUtils.equals(uid, UserAccountManager.instance.getUserId())) {
                val groupDetailBo = GroupDetailBo()
                groupDetailBo.userInfo = info

                val list = groupDetailBo.atMeList
                val atInfo = GroupDetailBo.AtMeInfo()
                atInfo.uid = msg.senderUid
                atInfo.timestamp = java.lang.Long.parseLong(msg.timestamp)
                list.add(atInfo)

                groupDetailBo.atMeList = list
                val json = JSONObject()
                try {
                    // These values come from a freshly built GroupDetailBo, so they are that
                    // object's defaults.
                    json.put("desc", groupDetailBo.desc)
                    json.put("invite_policy", groupDetailBo.invitePolicy)
                    json.put("member_count", groupDetailBo.memberCount)
                    json.put("role", groupDetailBo.role)
                    json.put("frozen", groupDetailBo.frozen)
                    json.put("disturb", groupDetailBo.disturb)
                    json.put("top", groupDetailBo.top)
                    json.put("prime", groupDetailBo.prime)
                    json.put("type", groupDetailBo.type)
                    json.put("level", groupDetailBo.level)
                    json.put("month_top", groupDetailBo.monthTop)
                    json.put("owner_name", groupDetailBo.ownerName)
                    json.put("owner_face", groupDetailBo.ownerFace)
                    json.put("owner_big_face", groupDetailBo.ownerBigFace)

                    if (groupDetailBo.atMeList != null && !groupDetailBo.atMeList.isEmpty()) {
                        val arr = JSONArray()
                        for (atMeInfo in groupDetailBo.atMeList) {
                            val obj = JSONObject()
                            obj.put("uid", atMeInfo.uid)
                            obj.put("timestamp", atMeInfo.timestamp)
                            arr.put(obj)
                        }
                        json.put("at_me_list", arr)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // If a JSONException happens, extraJson still receives whatever fields were put
                // before the failure.
                groupDetailBo.userInfo.extraJson = json.toString()
                return groupDetailBo.userInfo
            }
        }
        return info
    }
    */

    @JvmStatic
    @Throws(Exception::class)
    fun addToZip(basePath: String, fileName: String, zipOut: ZipOutputStream) {
        // Adds fileName, a path relative to basePath, to the archive. A regular file is copied
        // into an entry of the same name. Anything else is opened as a directory through
        // LogFileCopier, and its children are added one by one. A path that LogFileCopier.open
        // returns null for adds nothing. Exceptions are not caught here and reach the caller.
        val file = File(CommonHelper.concat2b(basePath, fileName))
        if (file.isFile) {
            // The entry name is the relative fileName, not the absolute path. This keeps the
            // archive rooted at the directory that zipDirectory was given.
            val entry = ZipEntry(fileName)
            val fis = FileInputStream(file)
            try {
                // putNextEntry closes any previous entry, so consecutive files need no explicit
                // closeEntry.
                zipOut.putNextEntry(entry)
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of file. The also block stores each chunk size of up to
                // 1024 bytes so that only that many bytes are written.
                while (fis.read(buffer, 0, 1024).also { length = it } != -1) {
                    zipOut.write(buffer, 0, length)
                }
            } finally {
                // The input stream is closed even when a write throws, and the exception still
                // propagates to zipDirectory.
                fis.close()
            }
        } else {
            val source = LogFileCopier.open(file.path)
            if (source != null) {
                try {
                    val children = (source as LogFileCopier.DirFileSource).names
                    // A directory with no children gets an entry ending in the separator, so it
                    // still appears in the archive. A non-empty directory gets no entry of its
                    // own, because its children's names carry its path.
                    if (children.isEmpty()) {
                        zipOut.putNextEntry(ZipEntry(fileName + File.separator))
                    }
                    for (childName in children) {
                        // Recursion keeps the same basePath and extends fileName. For example,
                        // staging dir "_live_log_" with child "dump" and grandchild "a.txt" gives
                        // the entry "_live_log_/dump/a.txt".
                        addToZip(basePath, fileName + File.separator + childName, zipOut)
                    }
                } finally {
                    (source as LogFileCopier.BaseFileSource).release()
                }
            }
        }
    }

    /**
     * Zips the directory at dirPath into zipFilePath, overwriting any existing file there. A null
     * argument returns before any file is created. For example, dirPath "/c/_live_log_" gives
     * basePath "/c/", and every entry starts with "_live_log_".
     */
    @JvmStatic
    @Throws(Exception::class)
    fun zipDirectory(dirPath: String?, zipFilePath: String?) {
        if (dirPath == null || zipFilePath == null) {
            return
        }
        val zipOut = ZipOutputStream(FileOutputStream(zipFilePath))
        try {
            val dir = File(dirPath)
            val basePath = dir.parent + File.separator
            addToZip(basePath, dir.name, zipOut)
            // close finishes the archive's central directory, so the file can only be read as a
            // zip once the finally block has run.
            zipOut.flush()
        } finally {
            zipOut.close()
        }
    }

    /**
     * Makes sure the path ends with the platform separator. A null or empty path gives just the
     * separator, "/a/b" becomes "/a/b/", and "/a/b/" is returned unchanged.
     */
    @JvmStatic
    fun ensureTrailingSeparator(path: String?): String {
        if (TextUtils.isEmpty(path)) {
            return File.separator
        }
        if (path!![path.length - 1] != File.separatorChar) {
            return CommonHelper.builderOfString(path).append(File.separatorChar).toString()
        }
        return path
    }

    /**
     * Creates dest's parent directories, then copies src in 1024-byte chunks. Every exception,
     * including a null src or dest, is printed and swallowed, so the caller cannot tell whether
     * the copy succeeded.
     */
    @JvmStatic
    fun copyFile(src: File?, dest: File?) {
        try {
            val destDir = File(dest!!.parent)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            val inputStream = FileInputStream(src)
            try {
                val outputStream: OutputStream = FileOutputStream(dest)
                try {
                    val buf = ByteArray(1024)
                    var length: Int
                    // The loop stops when read returns -1 at end of file. A read into a non-empty
                    // buffer does not return 0 before the end.
                    while (inputStream.read(buf).also { length = it } > 0) {
                        outputStream.write(buf, 0, length)
                    }
                } finally {
                    outputStream.close()
                }
            } finally {
                inputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The input is in seconds. It is multiplied by 1000, so 1500 becomes 1500000 ms, and is then
     * formatted in the device's default time zone and locale.
     */
    @JvmStatic
    fun formatDateTime(timestamp: Long): String {
        val date = Date(timestamp * 1000L)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(date)
    }

    /**
     * Returns only the time when timeMillis falls on today's calendar date in the default time
     * zone, and only the date otherwise. Future timestamps are judged the same way. Locale.US
     * keeps the digits ASCII whatever the device language.
     */
    @JvmStatic
    fun formatSmartDate(timeMillis: Long): String {
        val now = System.currentTimeMillis()
        val currentCal = Calendar.getInstance()
        currentCal.timeInMillis = now
        val currentYear = currentCal.get(Calendar.YEAR)
        val currentMonth = currentCal.get(Calendar.MONTH)
        val currentDay = currentCal.get(Calendar.DAY_OF_MONTH)

        val targetCal = Calendar.getInstance()
        targetCal.timeInMillis = timeMillis
        val targetYear = targetCal.get(Calendar.YEAR)
        val targetMonth = targetCal.get(Calendar.MONTH)
        val targetDay = targetCal.get(Calendar.DAY_OF_MONTH)

        // All of year, month and day must match. The same day and month in an earlier year still
        // gives the "yyyy-MM-dd" form.
        val pattern = if (currentYear == targetYear && currentMonth == targetMonth && currentDay == targetDay) {
            "HH:mm:ss"
        } else {
            "yyyy-MM-dd"
        }
        val date = Date(timeMillis)
        val format = SimpleDateFormat(pattern, Locale.US)
        return format.format(date)
    }

    /**
     * Does nothing when dir does not exist or is not a directory, so a plain file passed in is
     * left in place. Delete results are ignored. If listFiles throws or returns null, only the
     * final dir.delete() is tried.
     */
    @JvmStatic
    fun deleteRecursively(dir: File) {
        if (dir.exists() && dir.isDirectory) {
            var files: Array<File>? = null
            try {
                files = dir.listFiles()
            } catch (th: Throwable) {
            }
            if (files != null) {
                for (file in files) {
                    // Subdirectories are emptied first, because File.delete() only removes empty
                    // directories.
                    if (file.isDirectory) {
                        deleteRecursively(file)
                    }
                    file.delete()
                }
            }
            dir.delete()
        }
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Needs context() to be ready, or it throws.
        val density = context().resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26, and 3 dp at 1.5
        // gives 4.5 + 0.5, which becomes 5.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Sends a GET to url with 7000 ms connect and read timeouts. useJsonParsed picks a
     * JsonParsedRequest parsed by ListParser. Otherwise a plain text HttpMsg is sent whose
     * FetchCheckListCallback passes the result to callback. While hostChecker is null, no request
     * is sent and callback is never invoked.
     */
    @JvmStatic
    fun checkUrl(url: String?, callback: ResultCallback?, useJsonParsed: Boolean) {
        if (hostChecker == null) {
            return
        }
        LogHelper.d("host-check", "check url: $url common:$useJsonParsed")
        if (useJsonParsed) {
            val parser = ListParser
            val pairs = arrayOf(Pair("all", "0"))
            // The url!! throws on a null url only on this branch. The plain branch hands a null
            // url to HttpMsg as it is.
            val request = JsonParsedRequest(url!!, parser, *pairs)
            // resultListener is cleared so that the result reaches only resultCallback.
            request.resultListener = null
            request.resultCallback = callback
            request.setConnectTimeout(7000)
            request.setReadTimeout(7000)
            HttpManager.getInstance().sendMessage(request)
        } else {
            val httpMsg = HttpMsg(url)
            httpMsg.setMethod(HttpMsg.Method.GET)
            httpMsg.setType(HttpMsg.ResponseType.TEXT)
            httpMsg.setConnectTimeout(7000)
            httpMsg.setReadTimeout(7000)
            httpMsg.setListener(FetchCheckListCallback(httpMsg, callback))
            HttpManager.getInstance().sendMessage(httpMsg)
        }
    }

    /**
     * Fills dirPath with device-info.txt, an optional logcat dump, and copies of the anr, dump,
     * minidump and op log sources, then the IM log at most once every three minutes. Failures
     * while writing device-info.txt are printed and do not stop the later steps. A null dirPath
     * does nothing.
     */
    @JvmStatic
    fun collectDeviceLogs(dirPath: String?) {
        if (dirPath == null) {
            return
        }
        try {
            val prefix = ensureTrailingSeparator(dirPath)
            val infoFileName = prefix + "device-info.txt"
            val infoFile = File(infoFileName)
            if (!infoFile.exists()) {
                infoFile.createNewFile()
            }
            val writer = FileWriter(infoFile)
            try {
                // The device-info text is built only while hostChecker is set. Otherwise the file
                // is written empty.
                val deviceInfo = if (hostChecker == null) null else NetDiagUtils.buildDeviceInfo()
                writer.write(deviceInfo ?: "")
            } finally {
                writer.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without READ_LOGS granted to this process or its caller, the logcat step is skipped.
        if (AppContext.getContext().checkCallingOrSelfPermission("android.permission.READ_LOGS") == PackageManager.PERMISSION_GRANTED) {
            try {
                // exec starts logcat, and this waits for it to finish.
                Runtime.getRuntime().exec("logcat -v threadtime -d -f ${ensureTrailingSeparator(dirPath)}logcat.log").waitFor()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                // Restores the thread's interrupt flag so the caller can still see the
                // interruption. The remaining copies continue.
                Thread.currentThread().interrupt()
            }
        }

        // Each source is copied into its own destination under dirPath. The callback object passed
        // with it is handed to LogFileCopier.copy.
        LogFileCopier.copy("/data/anr",
            ensureTrailingSeparator(dirPath) + "data.anr",
            AnrFileCallback()
        )

        LogFileCopier.copy(
            CrashFileUtils.getCacheRootDir() + "dump/",
            ensureTrailingSeparator(dirPath) + "dump",
            DumpLogCopier()
        )

        LogFileCopier.copy(
            CrashFileUtils.getCacheRootDir() + "minidump/",
            ensureTrailingSeparator(dirPath) + "minidump",
            MiniDumpCallback()
        )

        LogFileCopier.copy(
            LogHelper.getLogHome().path,
            ensureTrailingSeparator(dirPath) + "op.log",
            OpLogCopier()
        )

        // The IM log is copied at most once every three minutes.
        val currentTime = System.currentTimeMillis()
        // For example, with the last copy at 100000 and now at 250000 the difference is 150000, so
        // the copy is skipped. The timestamp is updated before the log path is checked, so a
        // missing path still counts as an attempt.
        if (currentTime - lastLogUploadTime > 180000L) {
            lastLogUploadTime = currentTime
            // Throws a NullPointerException when ImManager has no instance. This is not caught
            // here, and it ends collectDeviceLogs before the IM copy.
            Objects.requireNonNull(ImManager.getInstance())
            val logPath = LVIMFileUtils.getLogPath()
            if (TextUtils.isEmpty(logPath)) {
                LogHelper.d("CMIM", "cmim log path null")
            } else {
                LogFileCopier.copy(
                    logPath,
                    ensureTrailingSeparator(dirPath) + "cmim.log",
                    CmimLogCallback()
                )
            }
        }
    }

    /**
     * Runs the whole upload preparation in order: create the staging directory, pass it to
     * deleteCacheDir, collect logs, pass any old log.zip to deleteCacheDir, zip the staging
     * directory to getLogZipPath, and finally pass the staging directory to deleteCacheDir.
     * uploadFlag adds device logs and uploadType adds IM SDK logs. Exceptions are reported through
     * logRoomExceptionIf, not thrown.
     */
    @JvmStatic
    fun uploadLogFiles(uploadFlag: Boolean, uploadType: Boolean) {
        var zippedDirPath: String? = null
        try {
            var logDirPath = getLogDirectory()
            if (logDirPath != null) {
                val logDir = File(logDirPath)
                if (!logDir.exists()) {
                    // mkdir creates only the last path segment. If it fails, isDirectory is false
                    // and logDirPath becomes null, so nothing is collected or zipped.
                    logDir.mkdir()
                }
                if (logDir.isDirectory) {
                    // Called with false here and with true in the finally block. The staging
                    // directory is passed to it before any new log is copied in.
                    CrashFileUtils.deleteCacheDir(logDir, false)
                } else {
                    logDirPath = null
                }
            }

            if (logDirPath != null) {
                if (uploadFlag) {
                    collectDeviceLogs(logDirPath)
                }
                if (uploadType) {
                    collectImSdkLogs(logDirPath)
                }
                // Set only after collection returns. If collection throws, zippedDirPath stays
                // null and the finally block does not touch the staging directory, which is
                // handled again at the start of the next run.
                zippedDirPath = getLogDirectory()

                // Zip preparation
                val oldZipPath = getLogZipPath()
                // An old archive is passed to deleteCacheDir before zipDirectory writes the new
                // one at the same path.
                if (!TextUtils.isEmpty(oldZipPath)) {
                    val oldFile = File(oldZipPath)
                    if (oldFile.exists()) {
                        CrashFileUtils.deleteCacheDir(oldFile, false)
                    }
                }

                // zipDirectory returns without writing when either path is null, for example when
                // external storage is no longer mounted.
                zipDirectory(zippedDirPath, getLogZipPath())
            }
        } catch (e: Exception) {
            BaseUtils.logRoomExceptionIf("LogUploadFile", e, true)
        } finally {
            // Runs after zipping as well as after a failure past collection, so the copied logs do
            // not stay on disk next to the archive.
            if (!TextUtils.isEmpty(zippedDirPath)) {
                val cleanupDir = File(zippedDirPath)
                if (cleanupDir.exists()) {
                    CrashFileUtils.deleteCacheDir(cleanupDir, true)
                }
            }
        }
    }

    /**
     * Copies IM SDK related logs into dirPath: up to two QAVSDK_*.log and up to two imsdk_*.log
     * files from the imsdklogs cache directory, zegoavlog files from the external files directory,
     * COS logs from each subdirectory of the external logs directory, and linkv_ files. A null
     * dirPath does nothing.
     */
    @JvmStatic
    fun collectImSdkLogs(dirPath: String?) {
        if (dirPath == null) {
            return
        }

        val qavLogDir = File(CrashFileUtils.getCacheRootDir() + "imsdklogs" + File.separator)
        // A missing directory, or a null from listFiles, gives an empty array. Otherwise the
        // matches are sorted with LastModifiedComparator, and take(2) keeps the first two in that
        // order.
        val qavLogFiles: Array<File> = if (!qavLogDir.exists()) {
            emptyArray()
        } else {
            qavLogDir.listFiles()?.let { files ->
                files.filter { it.name.startsWith("QAVSDK_") && it.name.endsWith(".log") }
                    .sortedWith(LastModifiedComparator())
                    .take(2)
                    .toTypedArray()
            } ?: emptyArray()
        }

        val imsdkLogDir = File(CrashFileUtils.getCacheRootDir() + "imsdklogs" + File.separator)
        // Scans the same imsdklogs directory as above with a different name filter, and orders the
        // matches with NewestFirstComparator before keeping two.
        val imsdkLogFiles: Array<File> = if (!imsdkLogDir.exists()) {
            emptyArray()
        } else {
            imsdkLogDir.listFiles()?.let { files ->
                files.filter { it.name.startsWith("imsdk_") && it.name.endsWith(".log") }
                    .sortedWith(NewestFirstComparator())
                    .take(2)
                    .toTypedArray()
            } ?: emptyArray()
        }

        // Process QAV logs
        for (i in qavLogFiles.indices) {
            var fileName = qavLogFiles[i].name
            var filePath = qavLogFiles[i].absolutePath
            // When LogFileCutter.cut returns a file, that file is copied in place of the original,
            // and ".cut" is appended to the destination name. When it returns null, the original
            // file is copied unchanged.
            val cutFile = LogFileCutter.cut(qavLogFiles[i], 5000000L)
            if (cutFile != null) {
                filePath = cutFile.absolutePath
                fileName = CommonHelper.concat2b(fileName, ".cut")
            }
            LogFileCopier.copy(filePath, ensureTrailingSeparator(dirPath) + fileName, QavSdkLogCallback())
            // Only the file made by cut is deleted after copying. The source log stays in place.
            cutFile?.delete()
        }

        // Process IM logs
        for (i in imsdkLogFiles.indices) {
            var fileName = imsdkLogFiles[i].name
            var filePath = imsdkLogFiles[i].absolutePath
            val cutFile = LogFileCutter.cut(imsdkLogFiles[i], 5000000L)
            if (cutFile != null) {
                filePath = cutFile.absolutePath
                fileName = CommonHelper.concat2b(fileName, ".cut")
            }
            LogFileCopier.copy(filePath, ensureTrailingSeparator(dirPath) + fileName, ImSdkLogCallback())
            cutFile?.delete()
        }

        // Process Zego logs
        val zegoLogs = LogFileCutter.listMatching(
            AppContext.getContext().getExternalFilesDir(null),
            "zegoavlog[0-9]*.txt",
            true,
            64
        )
        // Every file returned by listMatching is copied, and a null result skips the Zego step.
        if (zegoLogs != null) {
            for (i in zegoLogs.indices) {
                val path = zegoLogs[i].absolutePath
                // substring starts at the last "/", so fileName keeps its leading slash. The
                // destination therefore has two separators in a row, as in
                // "x/_live_log_//zegoavlog1.txt".
                val fileName = path.substring(path.lastIndexOf("/"))
                LogFileCopier.copy(path, ensureTrailingSeparator(dirPath) + fileName, ZegoLogCallback())
            }
        }

        // Turns the external files directory into its sibling "logs" directory. For example,
        // "/sdcard/Android/data/p/files" has length 28, so idx is 28 - 1 - 5 = 22, which leaves
        // "/sdcard/Android/data/p", and "/logs" is appended. A path not ending in "files" is
        // scanned as it is.
        var externalDir: File? = AppContext.getContext().getExternalFilesDir(null)
        if (externalDir != null) {
            var parentPath = externalDir.absolutePath
            if (!TextUtils.isEmpty(parentPath) && parentPath.endsWith("files")) {
                val idx = parentPath.length - 1 - 5
                if (idx > 0) {
                    parentPath = parentPath.substring(0, idx)
                    externalDir = File(parentPath + "/logs")
                }
            }

            // A null listing, for example when the logs directory does not exist, skips the COS
            // step.
            val logDirs = externalDir.listFiles()
            if (logDirs != null) {
                for (dir in logDirs) {
                    val cosLogs = LogFileCutter.listMatching(dir, "[0-9]*.COS.log", true, 64)
                    if (cosLogs != null) {
                        // COS logs go into a "cos.log" subdirectory of dirPath, created the first
                        // time any subdirectory gives a non-null match list.
                        val destDir = File(ensureTrailingSeparator("$dirPath/cos.log"))
                        if (!destDir.exists() || !destDir.isDirectory) {
                            destDir.mkdirs()
                        }
                        for (cosFile in cosLogs) {
                            val path = cosFile.absolutePath
                            // The subdirectory name is appended to keep same-named files apart.
                            // For example, "123.COS.log" from subdirectory "a" becomes
                            // "/123.COS.log_a". The leading slash is kept, as with the Zego files.
                            val fileName = path.substring(path.lastIndexOf("/")) + "_" + dir.name
                            LogFileCopier.copy(path, ensureTrailingSeparator("$dirPath/cos.log") + fileName, CosLogCallback())
                        }
                    }
                }
            }
        }

        // Process Linkv logs
        val ctx = AppContext.getContext()
        // Prefers the "linkv" directory under external files and falls back to cacheDir/linkv when
        // that is null or missing. The result is null when neither exists or the context is null.
        val linkvDir: File? = if (ctx != null && !TextUtils.isEmpty("linkv")) {
            var ext = ctx.getExternalFilesDir("linkv")
            if (ext == null || !ext.exists()) {
                ext = File(ctx.cacheDir, "linkv")
            }
            if (!ext.exists()) null else ext
        } else {
            null
        }

        if (linkvDir != null && linkvDir.exists()) {
            BaseUtils.logRoomMessageTagged("LogUploadFile", " dir = $linkvDir", true)
            val linkvPath = linkvDir.path
            val dirFile = File(linkvPath)
            // Lists the names accepted by PrefixFilenameFilter("linkv_"). A null or empty listing
            // leaves linkvFiles null, so nothing is copied.
            val files: Array<String>? = if (dirFile.exists()) {
                dirFile.list(PrefixFilenameFilter("linkv_"))
            } else {
                null
            }

            var linkvFiles: Array<File>? = null
            if (files != null && files.isNotEmpty()) {
                // The names are ordered with ReverseOrderComparator before being turned into
                // Files. Unlike the IM SDK logs, every match is copied, not just two.
                Arrays.sort(files, ReverseOrderComparator())
                linkvFiles = Array(files.size) { i ->
                    File(ensureTrailingSeparator(linkvPath) + files[i])
                }
            }

            if (linkvFiles != null && linkvFiles.isNotEmpty()) {
                for (i in linkvFiles.indices) {
                    val path = linkvFiles[i].absolutePath
                    BaseUtils.logRoomMessageTagged("LogUploadFile", " path = $path", true)
                    // The destination name keeps its leading slash, as in the Zego and COS copies.
                    val fileName = path.substring(path.lastIndexOf("/"))
                    LogFileCopier.copy(path, ensureTrailingSeparator(dirPath) + fileName, LinkvLogCallback())
                }
            }
        } else {
            // Logged when no linkv directory was found by either lookup.
            BaseUtils.logRoomMessageTagged("LogUploadFile", " dir is empty ", true)
        }
    }

    /**
     * Returns the application instance only while hostChecker is set, and null otherwise.
     */
    @JvmStatic
    fun getHostContext(): Context? {
        if (hostChecker == null) {
            return null
        }
        return BloodEyeApplication.instance
    }

    @JvmStatic
    fun context(): Context {
        // Throws with this message until the application has set its context (ContextUtils.appContext).
        return Objects.requireNonNull<Context>(ContextUtils.appContext, "UIUtils should init first")
    }

    /**
     * Returns the label of the activity that resolves the HOME intent, and caches it in
     * cachedAppLabel. A cached label is returned first, even when a different context is passed.
     * When the resolved package is "android", the result is "" and is not cached. A null context,
     * PackageManager or resolution gives null.
     */
    @JvmStatic
    fun getLauncherAppName(context: Context?): String? {
        cachedAppLabel?.let { return it }
        if (context == null) return null

        val pm = context.packageManager ?: return null
        val intent = Intent("android.intent.action.MAIN").apply {
            addCategory("android.intent.category.HOME")
        }
        val resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolveInfo?.activityInfo?.packageName != null) {
            if (resolveInfo.activityInfo.packageName == "android") {
                return ""
            }
            cachedAppLabel = resolveInfo.activityInfo.loadLabel(pm).toString()
            return cachedAppLabel
        }
        return null
    }

    /**
     * Returns null unless external storage is mounted. Otherwise it returns the crash cache root
     * plus "_live_log_", which uploadLogFiles uses as its staging directory.
     */
    @JvmStatic
    fun getLogDirectory(): String? {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return null
        }
        return CrashFileUtils.getCacheRootDir() + "_live_log_"
    }

    /**
     * Adds up file lengths recursively. Any exception, including a null listing for a path that is
     * not a readable directory, makes that call return 0. Because each nested call catches its own
     * exceptions, an unreadable subdirectory adds 0 while its siblings are still counted.
     */
    @JvmStatic
    fun getFolderSize(dir: File): Long {
        var size = 0L
        return try {
            val files = dir.listFiles()
            for (i in files.indices) {
                size += if (files[i].isDirectory) {
                    getFolderSize(files[i])
                } else {
                    files[i].length()
                }
            }
            size
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Resolves base against currentUrl, using type from detectSchemeType. Type 0, with no known
     * scheme, is resolved relative to currentUrl. Types 1 and 5 return the trimmed base as it is,
     * and any other type returns base unchanged. An empty base gives null, and any exception,
     * including a null base or a current URL too short for the checks, gives "".
     */
    @JvmStatic
    fun resolveUrl(base: String?, type: Short, currentUrl: String?): String? {
        var isRelativeFlag: Int
        when (type.toInt()) {
            0 -> isRelativeFlag = 0
            1, 5 -> isRelativeFlag = 1
            else -> return base
        }

        return try {
            if (base!!.isEmpty()) {
                return null
            }
            var cleanBase = base.trim()
            // A base of only whitespace is returned untrimmed.
            if (cleanBase == null || cleanBase.isEmpty()) {
                return base
            }

            var cleanCurrent = ""
            // A null or empty currentUrl leaves cleanCurrent as "". For type 0 the substring(0, 4)
            // below then throws and the result is "". A currentUrl of only whitespace returns
            // base.
            if (currentUrl != null && currentUrl.isNotEmpty()) {
                val tempCurrent = currentUrl.trim()
                if (tempCurrent != null && tempCurrent.isNotEmpty()) {
                    val paramIdx = tempCurrent.indexOf('?')
                    cleanCurrent = if (paramIdx > 0) {
                        tempCurrent.substring(0, paramIdx)
                    } else {
                        tempCurrent
                    }
                } else {
                    return base
                }
            }

            // A non-zero flag here means types 1 or 5, whose base is already absolute.
            if (isRelativeFlag != 0) {
                return cleanBase
            }

            var httpOffset = 0
            if (cleanCurrent.substring(0, 4).lowercase().compareTo("http") == 0) {
                httpOffset = 8
            }

            var pathEnd = cleanCurrent.indexOf('/', httpOffset)
            if (pathEnd <= 0) {
                pathEnd = cleanCurrent.length
            }

            var lastSlash = cleanCurrent.lastIndexOf('/')
            if (lastSlash < httpOffset) {
                lastSlash = cleanCurrent.length
            }

            val resultUrl: String
            if (cleanBase.length > 0 && cleanBase[0] == '/') {
                val length = pathEnd
                resultUrl = cleanCurrent.substring(0, length)
            } else if (cleanBase.length <= 0 || cleanBase[0] == '.') {
                // Path resolution logic
                var counter = 0
                var upCount = -1

                // Strips each leading "../" and counts it. The length > 3 test means a bare "../"
                // is not stripped, and a leading "./" is left in place. For example, "../../c.png"
                // gives upCount 2 and cleanBase "c.png".
                while (counter == 0) {
                    upCount++
                    if (cleanBase.length > 3) {
                        counter = cleanBase.substring(0, 3).compareTo("../")
                        if (counter == 0) {
                            cleanBase = cleanBase.substring(3, cleanBase.length)
                        }
                    } else {
                        counter = -1
                    }
                }

                var resultBuilder = cleanCurrent.substring(0, lastSlash)
                var ups = upCount
                while (ups > 0) {
                    val idx = resultBuilder.lastIndexOf('/')
                    // When no slash is left past index 0, the string stays as it is, but ups still
                    // counts down so the loop ends.
                    if (idx > 0) {
                        resultBuilder = resultBuilder.substring(0, idx)
                    }
                    ups--
                }

                return finishUrl(resultBuilder, cleanBase)
            } else {
                resultUrl = cleanCurrent.substring(0, lastSlash)
            }

            finishUrl(resultUrl, cleanBase)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Joins the two parts with exactly one slash. "a" and "b" give "a/b", "a/" and "b" give "a/b",
     * and "a/" and "/b" give "a/b". An empty argument throws, and resolveUrl turns that into "".
     */
    private fun finishUrl(baseUrl: String, path: String): String {
        val basePathChar = baseUrl[baseUrl.length - 1]
        val pathChar = path[0]

        if (pathChar == '/' || basePathChar == '/') {
            if (pathChar != '/' || basePathChar != '/') {
                return baseUrl + path
            }
            return baseUrl + path.substring(1, path.length)
        }
        return "$baseUrl/$path"
    }

    /**
     * Reads net.dns1 to net.dns4 through reflection on android.os.SystemProperties. Empty values
     * and repeats are skipped, and each kept server is followed by two spaces, so "a" and "b" give
     * "a  b  ". Any failure returns text built from the exception, prefixed with "dns = ", in
     * place of a list.
     */
    @JvmStatic
    fun getDnsServers(): String {
        var dnsServerList = ""
        return try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
            val uniqueServers = ArrayList<String>()
            val dnsKeys = arrayOf("net.dns1", "net.dns2", "net.dns3", "net.dns4")

            for (key in dnsKeys) {
                val server = getMethod.invoke(null, key) as String?
                if (null != server && "" != server && !uniqueServers.contains(server)) {
                    uniqueServers.add(server)
                }
            }

            for (server in uniqueServers) {
                dnsServerList += server + "  "
            }
            dnsServerList
        } catch (e: Exception) {
            CommonHelper.printAndBuilder(e, "dns = ").append(e.message).toString()
        }
    }

    @JvmStatic
    fun getLogZipPath(): String? {
        // Returns null when CrashFileUtils has no cache root. Otherwise "log.zip" is attached to
        // that root through CommonHelper.concat2b.
        val logDir = CrashFileUtils.getCacheRootDir() ?: return null
        return CommonHelper.concat2b(logDir, "log.zip")
    }

    /**
     * Translates a level code into a byte. 0, 5, 8, 9 and 10 map to themselves, 101 to 110 map to
     * their listed values, and any other code maps to 1. For example, 104 gives 6 and 42 gives 1.
     * Every call also stores the mapped value in TrackFlags.retryCount.
     */
    @JvmStatic
    fun mapLogLevel(level: Int): Byte {
        var mappedLevel: Int

        when (level) {
            0 -> mappedLevel = 0
            5 -> mappedLevel = 5
            8 -> mappedLevel = 8
            9 -> mappedLevel = 9
            10 -> mappedLevel = 10
            101 -> mappedLevel = 2
            102 -> mappedLevel = 4
            103 -> mappedLevel = 3
            104, 106, 107 -> mappedLevel = 6
            105 -> mappedLevel = 7
            108, 109 -> mappedLevel = 5
            110 -> mappedLevel = 11
            else -> mappedLevel = 1
        }

        TrackFlags.retryCount = mappedLevel
        return mappedLevel.toByte()
    }

    /**
     * Returns the activity's recordId from ActivityStack. It returns -1000 when the watcher is not
     * initialized, when the activity has no record, or when the record is marked destroyed.
     */
    @JvmStatic
    fun getActivityStatus(activity: Activity): Int {
        if (!ActivityWatcher.WatcherHolder.instance.initialized) {
            return -1000
        }

        ActivityWatcher.WatcherHolder.instance.checkInitialized()
        val activityRecord = ActivityStack.getRecord(activity)
        if (activityRecord != null && !activityRecord.isDestroyed) {
            return activityRecord.recordId
        }
        return -1000
    }

    /**
     * Returns 5 for https, 1 for http, 2 for wtai, 3 for mailto, 4 for javascript and 0 for
     * anything else. The match is case-insensitive. Only the prefix is checked, so "httpx:" also
     * gives 1. A uri shorter than a scheme gives 0 for it. A null uri throws. The codes feed the
     * type switch in resolveUrl.
     */
    @JvmStatic
    fun detectSchemeType(uri: String?): Short {
        val chars = uri!!.trim().padEnd(10).toCharArray()

        // Check HTTP
        if ((chars[0] == 'h' || chars[0] == 'H') &&
            (chars[1] == 't' || chars[1] == 'T') &&
            (chars[2] == 't' || chars[2] == 'T') &&
            (chars[3] == 'p' || chars[3] == 'P')) {

            if (chars[4] == 's' || chars[4] == 'S') {
                return 5 // https
            }
            return 1 // http
        }

        // Check WTAI
        if ((chars[0] == 'w' || chars[0] == 'W') &&
            (chars[1] == 't' || chars[1] == 'T') &&
            (chars[2] == 'a' || chars[2] == 'A') &&
            (chars[3] == 'i' || chars[3] == 'I')) {
            return 2
        }

        // Check MAILTO
        if ((chars[0] == 'm' || chars[0] == 'M') &&
            (chars[1] == 'a' || chars[1] == 'A') &&
            (chars[2] == 'i' || chars[2] == 'I') &&
            (chars[3] == 'l' || chars[3] == 'L') &&
            (chars[4] == 't' || chars[4] == 'T') &&
            (chars[5] == 'o' || chars[5] == 'O')) {
            return 3
        }

        // Check JAVASCRIPT
        if ((chars[0] == 'j' || chars[0] == 'J') &&
            (chars[1] == 'a' || chars[1] == 'A') &&
            (chars[2] == 'v' || chars[2] == 'V') &&
            (chars[3] == 'a' || chars[3] == 'A') &&
            (chars[4] == 's' || chars[4] == 'S') &&
            (chars[5] == 'c' || chars[5] == 'C') &&
            (chars[6] == 'r' || chars[6] == 'R') &&
            (chars[7] == 'i' || chars[7] == 'I') &&
            (chars[8] == 'p' || chars[8] == 'P') &&
            (chars[9] == 't' || chars[9] == 'T')) {
            return 4
        }

        return 0
    }

    /**
     * Returns the full printed stack trace, including causes, or "" if printing throws.
     */
    @JvmStatic
    fun stackTraceToString(throwable: Throwable): String {
        try {
            val sw = StringWriter()
            throwable.printStackTrace(PrintWriter(sw))
            return sw.toString()
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * A null or unknown type falls back to default_icon.
     */
    @JvmStatic
    fun getInboxIconRes(type: String?): Int {
        if (type == null) {
            return R.drawable.default_icon
        }
        return when (type) {
            "1" -> R.drawable.live_inbox_system_ico
            "100010001" -> R.drawable.live_inbox_live_ico
            "100010002" -> R.drawable.live_inbox_store_ico
            "100010003" -> R.drawable.live_inbox_event_ico
            "100010004" -> R.drawable.live_inbox_agency_ico
            else -> R.drawable.default_icon
        }
    }

    /**
     * An unknown type gets the same system_message title as type "1".
     */
    @JvmStatic
    fun getInboxTitleRes(type: String): Int {
        return when (type) {
            "1" -> R.string.system_message
            "100010001" -> R.string.live_me
            "100010002" -> R.string.store_me
            "100010003" -> R.string.event_me
            "100010004" -> R.string.agency_me
            else -> R.string.system_message // Default fallback
        }
    }

    @JvmStatic
    fun getServerBaseUrl(type: Int): String {
        // Only type 1 yields a URL. For other types the result is "". This throws if the app
        // service is missing or is not an AppServiceImpl.
        if (type != 1) {
            return ""
        }
        Objects.requireNonNull(AppContext.appGlobals as AppServiceImpl?)
        val builder = StringBuilder()
        // ServerUrls.networkEnv selects the QA host. Either host goes through HostUrls.resolveUrl,
        // and the result is joined with "/v1" through CommonHelper.appendTwoBuild.
        val url = if (ServerUrls.networkEnv) {
            HostUrls.resolveUrl("http://ldc-qa.example")
        } else {
            HostUrls.resolveUrl("https://ldc.example")
        }
        return CommonHelper.appendTwoBuild(builder, url, "/v1")
    }

    /**
     * Checks whether any of the bits 0x0C is set.
     */
    @JvmStatic
    fun hasSecondaryFlags(flags: Int): Boolean {
        // For example, 0x04 or 0x08 gives true, while 0x03 gives false.
        return (flags and 0x0C) != 0
    }

    /**
     * Checks whether any of the bits 0x03 is set.
     */
    @JvmStatic
    fun hasLowFlags(flags: Int): Boolean {
        // For example, 0x01 or 0x02 gives true, while 0x0C gives false.
        return (flags and 0x03) != 0
    }
}
