package app.common.helper

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.RectF
import android.opengl.GLES20
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingResult
import com.app.audio.common.dialog.TwoButtonWithTitleDialog
import com.app.letter.view.chat.LetterChatInfo
import com.app.user.TestSwitchAct
import com.google.android.gms.dynamic.IObjectWrapper
// import com.google.android.gms.internal.measurement.zzbl  (library internal: see the functions left out below)
// import com.google.android.gms.internal.measurement.zzh  (library internal: see the functions left out below)
// import com.google.android.gms.measurement.internal.zzfv  (library internal: see the functions left out below)
// import com.google.android.play.core.internal.aa  (library internal: see the functions left out below)
// import com.google.android.play.core.tasks.i_2  (library internal: see the functions left out below)
import com.ralviria.recordlib.service.util.LogHelper
// import com.sobot.chat.api.ZhiChiApiImpl  (library internal: see the functions left out below)
import com.sobot.chat.api.apiUtils.SobotBaseUrl
import com.sobot.chat.api.model.Information
// import com.sobot.chat.core.http.callback.StringResultCallBack  (library internal: see the functions left out below)
// import com.sobot.chat.utils.LogUtils  (library internal: see the functions left out below)
import com.sobot.chat.utils.ResourceUtils
// import com.threatmetrix.TrustDefender.dddddx  (library internal: see the functions left out below)
// import com.threatmetrix.TrustDefender.xxxddd  (library internal: see the functions left out below)

import app.data.job.DataOperService
import app.data.job.DataOperTask
import app.feedback.ping.ServerUrls
// import app.query.model.RequestResult  (unidentified library internal: see the functions left out below)
// import app.query.model.BatchConfig  (unidentified library internal: see the functions left out below)
// import app.query.config.RequestConfig  (unidentified library internal: see the functions left out below)
import app.crash.PrefsHelper
import app.animation.task.result.BaseResult
// import app.query.engine.RequestExecutor  (unidentified library internal: see the functions left out below)
// import app.query.stats.CountStore  (unidentified library internal: see the functions left out below)

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlin.jvm.internal.Ref

import twitter4j.HttpParameter
import twitter4j.conf.Configuration

object CommonHelper {
    @JvmStatic
    fun putDialogArgument(
        argumentName: String,
        param: TwoButtonWithTitleDialog.Param?,
        dialog: TwoButtonWithTitleDialog
    ) {
        val argument = Bundle()
        argument.putSerializable(argumentName, param)
        // The argument bundle goes into the fragment's arguments under a fixed key, so whatever
        // reads it must use this exact string.
        dialog.fragment.dialogArguments.putBundle("LMDialog:saved_argument_data", argument)
    }

    @JvmStatic
    fun readBinderWrapper(parcel: Parcel): IObjectWrapper {
        // The binder is read before recycle(); after this call the parcel belongs to the pool and
        // the caller must not touch it.
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return wrapper
    }

    @JvmStatic
    fun postIntentHandler(
        self: DataOperService,
        data: Intent,
        mainHandler: Handler,
    ) {
        // The task runs later on the handler's thread, not inside this call.
        mainHandler.post(DataOperTask(self, data))
    }

    @JvmStatic
    fun fromEndOfList(list: List<*>, offsetFromEnd: Int): Any? {
        // An offset of 1 gives the last element. With size 5 and offset 2 this reads index 3. An
        // offset of 0, or one larger than size, throws IndexOutOfBoundsException.
        return list[list.size - offsetFromEnd]
    }

    @JvmStatic
    fun putListAndNewList(
        key: Int,
        map: HashMap<Any, Any>,
        existingList: ArrayList<Any>,
        newCapacity: Int,
        newValue: String,
    ): ArrayList<Any> {
        // The map keeps a reference to existingList, so later changes to it show through the map.
        // The caller must continue with the returned list, which already holds newValue.
        map[key] = existingList
        val newList = ArrayList<Any>(newCapacity)
        newList.add(newValue)
        return newList
    }

    @JvmStatic
    fun addToListPutMap(
        newList: ArrayList<Any>,
        listValue: String,
        intKey: Int,
        dest: HashMap<Any, Any>,
        dataList: ArrayList<Any>,
        dataCapacity: Int,
    ): ArrayList<Any> {
        // newList is filled but not stored here; dest gets dataList, and the caller gets back an
        // empty list sized to dataCapacity.
        newList.add(listValue)
        dest[intKey] = dataList
        return ArrayList(dataCapacity)
    }

    @JvmStatic
    fun concat2(p1: String, p2: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(p1)
        sb.append(p2)
        return sb
    }


    @JvmStatic
    fun concat3(p1: String, p2: String, p3: String): StringBuilder {
        // Reuses concat2's builder, so all three parts end up in a single builder.
        return concat2(p1, p2).append(p3)
    }

    @JvmStatic
    fun concat4Mixed(str: String, num1: Int, str1: String, num2: Int): String {
        return StringBuilder().run {
            append(str)
            append(num1)
            append(str1)
            append(num2)
            return@run toString()
        }
    }

    @JvmStatic
    fun buildStringWithCapacity(capacity: Int, str: String, number: Int): String {
        val builder = StringBuilder(capacity)
        builder.append(str)
        builder.append(number)
        return builder.toString()
    }

    @JvmStatic
    fun buildStringCap4(capacity: Int, prefix: String, number: Int, suffix: String): String {
        return StringBuilder(capacity)
            .append(prefix)
            .append(number)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun buildString4Cap(capacity: Int, s1: String, s2: String, s3: String): String {
        return StringBuilder(capacity)
            .append(s1)
            .append(s2)
            .append(s3)
            .toString()
    }

    @JvmStatic
    fun concatObject(prefix: String, obj: Any?): String {
        // A null obj is appended as the text "null".
        return prefix + obj
    }

    @JvmStatic
    fun concatLong(prefix: String, value: Long): String {
        return prefix + value
    }

    @JvmStatic
    fun concatIntSuffix(prefix: String, value: Int): String {
        return prefix + value
    }

    @JvmStatic
    fun concatStrIntStr(prefix: String, num: Int, suffix: String): String {
        return prefix + num + suffix
    }

    @JvmStatic
    fun concat2b(p1: String, p2: String): String {
        return p1 + p2
    }

    @JvmStatic
    fun concat3b(p1: String, p2: String, p3: String): String {
        return p1 + p2 + p3
    }

    @JvmStatic
    fun concat4b(p1: String, p2: String, p3: String, p4: String): String {
        return p1 + p2 + p3 + p4
    }

    @JvmStatic
    fun concat5b(p1: String, p2: String, p3: String, p4: String, p5: String): String {
        return p1 + p2 + p3 + p4 + p5
    }

    @JvmStatic
    fun formulaSubDivAdd(a: Float, b: Float, c: Float, d: Float): Float {
        // c - a/b + d, e.g. a=6, b=3, c=10, d=1 gives 9. A zero b gives Infinity or NaN rather
        // than an exception.
        return c - (a / b) + d
    }

    @JvmStatic
    fun formulaDivAdd(a: Float, b: Float, c: Float, d: Float): Float {
        // e.g. a=6, b=3, c=1, d=1 gives 4.
        return (a / b) + c + d
    }

    @JvmStatic
    fun intFormulaDivAdd(a: Int, b: Int, c: Int, d: Int): Int {
        // Integer division truncates toward zero, e.g. (7-2)/2+1 = 3. A zero c throws
        // ArithmeticException.
        return (a - b) / c + d
    }

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        // Uses the fragment's toString().
        return prefix + fragment + suffix
    }

    @JvmStatic
    fun appendThreeInt(prefix: String, number: Int, suffix: String): StringBuilder {
        val builder = StringBuilder()
        builder.append(prefix)
        builder.append(number)
        builder.append(suffix)
        return builder
    }

    @JvmStatic
    fun newIntRefChecked(value: Any?): Ref.IntRef {
        // value is only checked. The returned ref does not hold it, and its element starts at 0.
        value!!
        val intRef = Ref.IntRef()
        return intRef
    }

    @JvmStatic
    fun <K, V> singleEntryMap(key: K, value: V): HashMap<K, V> {
        val map = HashMap<K, V>()
        map[key] = value
        return map
    }

    @JvmStatic
    fun <K, V> twoEntryMap(k1: K, v1: V, k2: K, v2: V): HashMap<K, V> {
        // If k2 equals k1, v2 replaces v1 and the map holds one entry.
        val map = singleEntryMap(k1, v1)
        map[k2] = v2
        return map
    }

    @JvmStatic
    fun putFourEntries(
        firstValue: Int,
        map: HashMap<Any, Any>,
        firstKey: String,
        secondValue: Int,
        secondKey: String,
        thirdValue: Int,
        thirdKey: String,
        fourthValue: Int,
        fourthKey: String,
    ) {
        // Keys are written in order, so a repeated key keeps the later value. Values are stored
        // boxed as Int.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
        map[thirdKey] = thirdValue
        map[fourthKey] = fourthValue
    }

    @JvmStatic
    fun logAndReportBuilder(result: BaseResult, builder: StringBuilder, tag: String, flag: Boolean) {
        // Appends to the caller's builder, which keeps the added text after the call.
        builder.append(result.toString())
        AppUtils.logAnimationDebug(tag, builder.toString(), flag)
    }

    @JvmStatic
    fun logConcat(prefix: String, suffix: String, tag: String) {
        val message = StringBuilder()
        message.append(prefix)
        message.append(suffix)
        LogHelper.d(tag, message.toString())
    }

    @JvmStatic
    fun appendStrLongStr(builder: StringBuilder, prefix: String, value: Long, suffix: String) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    @JvmStatic
    fun appendIntStr(builder: StringBuilder, num: Int, str: String): String {
        builder.append(num)
        builder.append(str)
        return builder.toString()
    }

    @JvmStatic
    fun appendFourVoid(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String,
    ) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    @JvmStatic
    fun appendFourBuild(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String,
    ): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntChar(builder: StringBuilder, num: Int, ch: Char): String {
        builder.append(num)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    fun appendLongChar(builder: StringBuilder, value: Long, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntStrMap(
        builder: StringBuilder,
        num: Int,
        str: String,
        map: MutableMap<String, in String>,
        key: String,
    ): StringBuilder {
        builder.append(num)
        builder.append(str)
        map[key] = builder.toString()
        // A fresh empty builder, so calls can be chained for the next entry.
        return StringBuilder()
    }

    @JvmStatic
    fun appendStrCharStr(builder: StringBuilder, s1: String, ch: Char, s2: String) {
        builder.append(s1)
        builder.append(ch)
        builder.append(s2)
    }

    @JvmStatic
    fun appendStrCharBuild(builder: StringBuilder, str: String, ch: Char): String {
        builder.append(str)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoChars(builder: StringBuilder, str: String, ch1: Char, ch2: Char): String {
        builder.append(str)
        builder.append(ch1)
        builder.append(ch2)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoolChar(builder: StringBuilder, flag: Boolean, ch: Char): String {
        builder.append(flag)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    fun appendLongStr(builder: StringBuilder, value: Long, str: String): String {
        builder.append(value)
        builder.append(str)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoolStr(builder: StringBuilder, flag: Boolean, str: String): String {
        builder.append(flag)
        builder.append(str)
        return builder.toString()
    }

    @JvmStatic
    fun appendThree(builder: StringBuilder, s1: String, s2: String, s3: String) {
        builder.append(s1)
        builder.append(s2)
        builder.append(s3)
    }

    @JvmStatic
    fun appendThreeBuild(builder: StringBuilder, s1: String, s2: String, s3: String): String {
        builder.append(s1)
        builder.append(s2)
        builder.append(s3)
        return builder.toString()
    }

    @JvmStatic
    fun appendFourParts(builder: StringBuilder, n1: Int, s1: String, n2: Int, s2: String) {
        builder.append(n1)
        builder.append(s1)
        builder.append(n2)
        builder.append(s2)
    }

    @JvmStatic
    fun appendTwoBuild(builder: StringBuilder, s1: String, s2: String): String {
        builder.append(s1)
        builder.append(s2)
        return builder.toString()
    }

    @JvmStatic
    fun appendRBase(builder: StringBuilder, suffix: String): String {
        builder.append(ServerUrls.getServerUrl())
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBaseIp(builder: StringBuilder, suffix: String): String {
        builder.append(SobotBaseUrl.getBaseIp())
        builder.append(suffix)
        return builder.toString()
    }

    // Left out of the build: R8 merged this body from an unidentified library's internals (app.query.*: CountStore),
    // which stand nowhere in the project under any name and no served artifact exposes. Nothing calls it.
    /*
    @JvmStatic
    fun appendTwoGetInt(
        builder: StringBuilder,
        s1: String,
        s2: String,
        lookup: CountStore.CountLookup,
    ): Int {
        builder.append(s1)
        builder.append(s2)
        return lookup.count(builder.toString())
    }
    */

    @JvmStatic
    fun addHttpParam(name: String, value: String, params: ArrayList<Any>) {
        val p = HttpParameter(name, value)
        params.add(p)
    }

    @JvmStatic
    fun printAndLog(e1: Exception, msg: String, e2: Exception, tag: String) {
        e1.printStackTrace()
        // e1's stack trace is printed, while the logged message uses e2's toString(); the two may
        // be different exceptions.
        LogHelper.d(tag, msg + e2)
    }

    // Left out of the build: R8 merged this body from a library's internals (Sobot ZhiChiApiImpl's synthetic accessors a() and a(impl)), which no
    // served artifact exposes under this name and no public API does the same. Nothing calls it.
    /*
    @JvmStatic
    fun appendAppIdLog(builder: StringBuilder, suffix: String, e: Exception) {
        builder.append(ZhiChiApiImpl.a())
        builder.append(suffix)
        LogUtils.i(builder.toString(), e)
    }

    @JvmStatic
    fun failCallback(
        impl: ZhiChiApiImpl,
        errorResName: String,
        callback: StringResultCallBack,
        e: Exception,
    ) {
        val errorMsg = ResourceUtils.getResString(ZhiChiApiImpl.a(impl), errorResName)
        callback.onFailure(e, errorMsg)
    }
    */

    @JvmStatic
    fun appendRestUrl(
        configuration: Configuration,
        builder: StringBuilder,
        suffix: String,
    ): String {
        // No separator is inserted between the base URL and suffix, so suffix must carry any
        // needed slash.
        builder.append(configuration.getRestBaseURL())
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendRestUrlLong(
        configuration: Configuration,
        builder: StringBuilder,
        prefix: String,
        value: Long,
    ) {
        // Same as appendRestUrlLong's sibling below but returns nothing; the result stays in the
        // caller's builder.
        builder.append(configuration.getRestBaseURL())
        builder.append(prefix)
        builder.append(value)
    }

    @JvmStatic
    fun appendRestUrlLongB(
        configuration: Configuration,
        builder: StringBuilder,
        prefix: String,
        value: Long,
    ): String {
        builder.append(configuration.getRestBaseURL())
        builder.append(prefix)
        builder.append(value)
        return builder.toString()
    }

    @JvmStatic
    fun intMulDivAdd(a: Int, b: Int, c: Int, d: Int): Int {
        // Multiplying before dividing keeps precision, e.g. 3*5/2+1 = 8. a*b can overflow Int
        // silently, and a zero c throws.
        return a * b / c + d
    }

    @JvmStatic
    fun rectWidthFormula(rect: RectF, a: Float, b: Float): Float {
        val width = rect.width()
        // e.g. width 100, a=2, b=5 gives 55.
        return width / a + b
    }

    @JvmStatic
    fun formulaRectSub(rect: RectF, a: Float, b: Float): Float {
        // e.g. width 100, a=4, b=30 gives 5.
        return b - (rect.width() / a)
    }

    @JvmStatic
    fun formulaSubMulAdd(a: Float, b: Float, c: Float, d: Float): Float {
        // e.g. (5-2)*3+1 = 10.
        return (a - b) * c + d
    }

    @JvmStatic
    fun formulaRectHeightDiv(rect: RectF, a: Float, b: Float): Float {
        val h = rect.height()
        return h / a + b
    }

    @JvmStatic
    fun formulaRectHeightMul(rect: RectF, a: Float, b: Float): Float {
        return rect.height() * a + b
    }

    @JvmStatic
    fun formulaRectHeightSub(rect: RectF, a: Float, b: Float): Float {
        return b - (rect.height() / a)
    }

    @JvmStatic
    fun formulaMaxDivSub(a: Float, b: Float, c: Float, d: Float): Float {
        // The larger of a and b is divided, e.g. a=4, b=8, c=2, d=10 gives 6.
        return d - (Math.max(a, b) / c)
    }

    @JvmStatic
    fun intFormulaMulDiv(a: Int, b: Int, c: Int, d: Int): Int {
        // Multiplies before dividing, e.g. (10-3)*3/2 = 21/2 = 10. A zero d throws
        // ArithmeticException.
        return (a - b) * c / d
    }

    @JvmStatic
    fun lengthPlusInt(s: String?, delta: Int): Int {
        // A null s becomes "null" via toString(), so null with delta 1 gives 5, not 1.
        return s.toString().length + delta
    }

    @JvmStatic
    fun concatMixed5(
        first: String,
        age: Int,
        second: String,
        flag: Int,
        third: String,
    ): StringBuilder {
        val sb = StringBuilder()
        sb.append(first)
        sb.append(age)
        sb.append(second)
        sb.append(flag)
        sb.append(third)
        return sb
    }

    @JvmStatic
    fun concat5(k1: String, v1: String, k2: String, v2: String, k3: String): StringBuilder {
        val sb = concat3(k1, v1, k2)
        sb.append(v2)
        sb.append(k3)
        return sb
    }

    @JvmStatic
    fun intPlusString(a: Int, b: String): String {
        val sb = StringBuilder()
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun hashTimesMul(s: String, offset: Int, m: Int): Int {
        // Int arithmetic wraps on overflow without error, e.g. "a" hashes to 97, so offset 3 and m
        // 2 give 200.
        val mult = s.hashCode() + offset
        return mult * m
    }

    // Left out of the build: R8 merged this body from an unidentified library's internals (app.query.*: RequestExecutor, BatchConfig),
    // which stand nowhere in the project under any name and no served artifact exposes. Nothing calls it.
    /*
    @JvmStatic
    fun updateCountAndGet(
        list: RequestExecutor.ValueLookup,
        s1: String,
        map: BatchConfig,
        n: Int,
        s2: String,
    ): Int {
        // s1 is looked up and stored at index n before s2 is looked up; the returned value is
        // s2's.
        val v = list.lookup(s1)
        map.setValue(n, v)
        return list.lookup(s2)
    }
    */

    @JvmStatic
    fun concatViewSuffix(prefix: String, view: View, suffix: String): String {
        // Uses the view's toString().
        return prefix + view + suffix
    }

    @JvmStatic
    fun putBoolAndPref(
        editor: SharedPreferences.Editor,
        key1: String,
        value1: Boolean,
        value2: Boolean,
        pref: PrefsHelper,
        key2: String,
    ) {
        // The editor change is not persisted until the caller calls apply() or commit(); the pref
        // write happens independently.
        editor.putBoolean(key1, value1)
        pref.saveBoolean(key2, value2)
    }

    @JvmStatic
    fun readPrefFlag(
        pref: PrefsHelper,
        prefix: String,
        middle: String,
        suffix: String,
        defaultValue: Boolean,
    ): Boolean {
        // The parts are joined without a separator, so "a"+"bc"+"" and "ab"+"c"+"" read the same
        // key.
        return pref.getBoolean(prefix + middle + suffix, defaultValue)
    }

    @JvmStatic
    fun writePrefFlag(
        pref: PrefsHelper,
        prefix: String,
        middle: String,
        suffix: String,
        value: Boolean,
    ) {
        // The key must be built the same way as in readPrefFlag for the flag to be read back.
        pref.putBoolean(prefix + middle + suffix, value)
    }

    @JvmStatic
    fun bundleOfString(name: String, value: String): Bundle {
        val bundle = Bundle()
        bundle.putString(name, value)
        return bundle
    }

    @JvmStatic
    fun printAndBuilder(e: Exception, suffix: String): StringBuilder {
        e.printStackTrace()
        val sb = StringBuilder()
        sb.append(suffix)
        return sb
    }

    @JvmStatic
    fun newBuilderFour(capacity: Int, s1: String, s2: String, s3: String, n: Int): StringBuilder {
        val sb = StringBuilder(capacity)
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(n)
        return sb
    }

    @JvmStatic
    fun builderOfString(prefix: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(prefix)
        return sb
    }

    @JvmStatic
    fun glClearFrame(
        buffer: Int,
        texture: Int,
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        flags: Int,
    ) {
        // Binding comes first so the clear hits this framebuffer, and the color is set before
        // glClear uses it. Both bind and color stay in effect after return, and the call needs a
        // current GL context on this thread.
        GLES20.glBindFramebuffer(buffer, texture)
        GLES20.glClearColor(r, g, b, a)
        GLES20.glClear(flags)
    }

    @JvmStatic
    fun asNativeFloatBuffer(buffer: ByteBuffer): FloatBuffer {
        // order() changes the given buffer's byte order in place. The float view shares its
        // content and starts at its current position.
        val nfb = buffer.order(ByteOrder.nativeOrder()).asFloatBuffer()
        return nfb
    }

    @JvmStatic
    fun appendMap(s1: String, s2: String, mMap: HashMap<Any, Any>, key: String) {
        mMap[key] = s1 + s2
    }

    // Left out of the build: R8 merged this body from an unidentified library's internals (app.query.*: RequestExecutor, BatchConfig, RequestConfig, RequestResult),
    // which stand nowhere in the project under any name and no served artifact exposes. Nothing calls it.
    /*
    @JvmStatic
    fun createAndFill(
        router: RequestExecutor,
        highlightResult: BatchConfig,
        requestId: RequestConfig,
        countries: RequestExecutor.ValueLookup,
    ): RequestResult {
        val resultPool = RequestResult()
        // execute fills resultPool, which is returned only after execute finishes.
        router.execute(highlightResult, requestId, countries, resultPool)
        return resultPool
    }
    */

    @JvmStatic
    fun setTextColorFromRes(
        src: Context,
        color1: String,
        dest: Context,
        view: TextView,
    ) {
        // The color id is resolved by name through src, and the color value through dest.
        view.setTextColor(ContextCompat.getColor(dest, ResourceUtils.getResColorId(src, color1)))
    }

    @JvmStatic
    fun setFourActInts(
        act: TestSwitchAct,
        aliasId: Int,
        verifiedId: Int,
        elevationId: Int,
        affinityId: Int,
    ) {
        act.hideView(aliasId)
        act.hideView(verifiedId)
        act.hideView(elevationId)
        act.hideView(affinityId)
    }

    @JvmStatic
    fun addDialogItem(
        type: String,
        name: String,
        value: Boolean,
        list: MutableList<TestSwitchAct.Country>,
    ) {
        val c = TestSwitchAct.Country(type, name, value)
        list.add(c)
    }

    @JvmStatic
    fun setTextAndBuild(
        act: Context,
        switchRes: Int,
        debugSwitch: TextView,
        append: String,
    ): StringBuilder {
        debugSwitch.setText(act.getString(switchRes))
        return builderOfString(append)
    }

    // Left out of the build: R8 merged this body from a library's internals (GMS measurement zzbl/zzh), which no
    // served artifact exposes under this name and no public API does the same. Nothing calls it.
    /*
    @JvmStatic
    fun getListItemChecked(
        name: zzbl,
        groupId: Int,
        row: MutableList<*>,
        serialNumber: Int,
    ): Any? {
        zzh.zzh(name.name, groupId, row)
        // serialNumber must be within row's bounds or get throws IndexOutOfBoundsException.
        return row[serialNumber]
    }
    */

    // Left out of the build: R8 merged this body from a library's internals (Play Core's logger internal.aa and task implementation tasks.i), which no
    // served artifact exposes under this name and no public API does the same. Nothing calls it.
    /*
    @JvmStatic
    fun logAndCreateTask(logger: aa, message: String, args: Array<Any?>): i_2<Any> {
        logger.c(message, *args)
        return i_2()
    }
    */

    @JvmStatic
    fun appendPropertyPutMap(
        propertyName: String,
        defaultValue: String,
        builder: StringBuilder,
        suffix: String,
        map: HashMap<Any, Any>,
        key: String,
    ): StringBuilder {
        // defaultValue is used when the property is unset. The caller's builder keeps its text,
        // and a fresh empty builder is returned.
        builder.append(System.getProperty(propertyName, defaultValue))
        builder.append(suffix)
        map[key] = builder.toString()
        return StringBuilder()
    }

    @JvmStatic
    fun appendIntPutMapNewBuilder(
        builder: StringBuilder,
        num: Int,
        str: String,
        map: HashMap<Any, Any>,
        key: String,
    ): StringBuilder {
        builder.append(num)
        builder.append(str)
        map[key] = builder.toString()
        // The map gets the built text; the returned builder is new and empty, not the one passed
        // in.
        return StringBuilder()
    }

    @JvmStatic
    fun appendStrPutMapNewBuilder(
        builder: StringBuilder,
        s1: String,
        s2: String,
        map: HashMap<Any, Any>,
        key: String,
    ): StringBuilder {
        builder.append(s1)
        builder.append(s2)
        map[key] = builder.toString()
        return StringBuilder()
    }

    @JvmStatic
    fun putMapNewBuilder(map: MutableMap<String, in String?>, key: String, value: String?): StringBuilder {
        map[key] = value
        return StringBuilder()
    }

    @JvmStatic
    fun appendHex(value: Int, builder: StringBuilder): String {
        // Negative values print as unsigned 32-bit, e.g. -1 gives "ffffffff", in lowercase with no
        // "0x" prefix.
        builder.append(Integer.toHexString(value))
        return builder.toString()
    }

    @JvmStatic
    fun trimmedText(text: EditText): String {
        // Only leading and trailing whitespace is removed.
        return text.getText().toString().trim()
    }

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // RecyclerView's exceptionLabel() text, built from its public getters.
        builder.append(" " + view + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context)
        return builder.toString()
    }

    @JvmStatic
    fun appendAppKey(information: Information, builder: StringBuilder, s1: String, s2: String): String {
        builder.append(information.getApp_key())
        builder.append(s1)
        builder.append(s2)
        return builder.toString()
    }

    @JvmStatic
    fun appendClassName(cls: Class<*>, builder: StringBuilder): String {
        builder.append(cls.name)
        return builder.toString()
    }

    // Drops startIndex characters from the front and endCount characters from the end.
    @JvmStatic
    fun cutString(s: String, endCount: Int, startIndex: Int): String {
        // e.g. "abcdef" with endCount 1 and startIndex 2 gives "cde". If startIndex exceeds
        // s.length - endCount, substring throws.
        return s.substring(startIndex, s.length - endCount)
    }

    @JvmStatic
    fun newObjectRefChecked(value: Any?): Ref.ObjectRef<Any> {
        value!!
        // value is only checked, and the returned ref's element starts null.
        return Ref.ObjectRef()
    }

    @JvmStatic
    fun putIntAndPref(
        editor: SharedPreferences.Editor,
        key1: String,
        value1: Int,
        value2: Int,
        pref: PrefsHelper,
        key2: String,
    ) {
        // As with putBoolAndPref, the editor write is not persisted until the caller applies or
        // commits it.
        editor.putInt(key1, value1)
        pref.saveInt(key2, value2)
    }

    @JvmStatic
    fun logChatInfo(info: LetterChatInfo, builder: StringBuilder, tag: String) {
        builder.append(info.toString())
        LogHelper.d(tag, builder.toString())
    }

    // Left out of the build: R8 merged this body from a library's internals (GMS measurement zzfv and its loggers), which no
    // served artifact exposes under this name and no public API does the same. Nothing calls it.
    /*
    @JvmStatic
    fun logMeasurementError(measurement: zzfv, message: String) {
        measurement.zzay().zzd().zza(message)
    }

    @JvmStatic
    fun logMeasurementInfo(measurement: zzfv, message: String) {
        measurement.zzay().zzj().zza(message)
    }

    @JvmStatic
    fun logMeasurementWarning(measurement: zzfv, message: String) {
        measurement.zzay().zzk().zza(message)
    }
    */

    // Left out of the build: R8 merged this body from a library's internals (ThreatMetrix TrustDefender xxxddd/dddddx), which no
    // served artifact exposes under this name and no public API does the same. Nothing calls it.
    /*
    @JvmStatic
    fun reportSecurityException(e1: SecurityException, tag: String, message: String, e2: SecurityException) {
        xxxddd.dxxddd.b0074t00740074t0074(tag, message, e1.toString())
        dddddx.bp0070p0070pp(e2)
    }
    */

    @JvmStatic
    fun appendAndSetText(builder: StringBuilder, str: String?, view: TextView) {
        builder.append(str)
        view.setText(builder.toString())
    }

    @JvmStatic
    fun appendTimeMillis(builder: StringBuilder, suffix: String): String {
        // Wall-clock milliseconds, which can jump if the device clock changes.
        builder.append(System.currentTimeMillis())
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendAndLog(builder: StringBuilder, str: String, tag: String) {
        builder.append(str)
        LogHelper.d(tag, builder.toString())
    }

    @JvmStatic
    fun addFour(set: HashSet<Any>, s1: String, s2: String, s3: String, s4: String) {
        // Equal strings are stored once, so the set may end up with fewer than four entries.
        set.add(s1)
        set.add(s2)
        set.add(s3)
        set.add(s4)
    }

    @JvmStatic
    fun fileExists(path: String): Boolean {
        // Also returns true for a directory at that path.
        return File(path).exists()
    }

    // Left out of the build: R8 merged this body from an unidentified library's internals (app.query.*: BatchConfig),
    // which stand nowhere in the project under any name and no served artifact exposes. Nothing calls it.
    /*
    @JvmStatic
    fun addEntryAndNewBuilder(
        config: BatchConfig,
        index: Int,
        s1: String,
        s2: String,
        s3: String,
    ): StringBuilder {
        config.addEntry(index, s1, s2, s3)
        return StringBuilder()
    }
    */

    @JvmStatic
    fun buildBillingResult(responseCode: Int, debugMessage: String): BillingResult {
        val builder = BillingResult.newBuilder()
        builder.setResponseCode(responseCode)
        builder.setDebugMessage(debugMessage)
        return builder.build()
    }

}
