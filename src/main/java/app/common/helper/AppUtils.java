/*
 * Static helpers used by room, profile, feed and web screens. They build analytics reports with
 * BatchReportBuilder and send them, read pulled remote config as typed values with defaults, write
 * tagged log lines, style text views with spans and chat bubbles, merge room cards and seat lists,
 * and handle small jobs such as color blending, duration formatting, storage sizes, crash
 * signatures and payload decryption. Most methods stand alone. The logging methods funnel through
 * a few tag builders into LogHelper.fd, which is reached only when force is true. The config
 * getters return the default when the pull manager is absent or a value cannot be converted. The
 * shared state is the two static fields that gate logCmsCloud and the per-view URL tag that
 * loadBubbleBackground sets.
 */
package app.common.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.StatFs;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomExtensionInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.bean.TagInfo;
import com.app.audio.common.dialog.ThreeButtonDialog;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideStage;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideViewModel;
import com.app.audio.room.max.presenter.guide.giftclick.GiftSendGuideState;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.room.point.RoomShowType;
import com.app.audio.room.vote.configuration.view.VoteSwitchDialog;
import com.app.audio.router.RouteType;
import com.app.audio.share.page.ShareAction;
import com.app.audio.share.page.ShareScene;
import com.app.audio.webview.js.JSType;
import com.app.audio.webview.js.JsInterfaceLuckeySpin;
import com.app.audio.webview.js.JsInterfaceRoom;
import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.follow.ServerReturnCode;
import com.app.list.card.NewBaseCard;
import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.BubbleInfo;
import com.app.user.dialog.DialogSdkUtil;
import com.app.user.fra.BaseFra;
import com.app.util.PermissionUtil;
import com.app.view.BaseTextView;
import com.app.view.LetterAudioVolumeView;
import com.google.android.gms.common.util.BiConsumer;
import com.ralviria.recordlib.service.util.LogHelper;
import com.ralviria.recordlib.service.util.TakeMicStatus;

import app.net.request.UserAccountManager;
import app.core.base.util.DensityUtil;
import feed.ResultCallback;
import app.context.AppContext;
import app.base.resource.AppContextHolder;
import app.base.resource.ResourceTask;
import app.core.common.thread.TaskRunner;
import app.toast.ToastUtils;
import app.thread.ThreadUtils;
import app.ui.view.ToastCallback;
import app.ui.view.ViewActionListener;
import app.card.CardData;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.NinePatchImageListener;
import core.live.common.tools.log.CmsCloudLogger;
import app.pelreto.pull.CmsPullManager;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.room.request2.BlockUserRequest;
import app.vote.request.SetActivityInfoRequest;
import app.audio.room.vote.net.VoteEndRequest;
import ambientsound.presenter.AmbientSoundItem;
import app.room.chat.listener.ChatFraAccessor;
import app.audio.room.beam.BeamViewHost;
import app.router.Router;
import dialog.pick.ActionCallback;
import dialog.pick.ActionClickListener;
import dialog.pick.DismissDialogClick;
import dialog.pick.GalleryPickClick;
import dialog.pick.ImagePickClick;
import app.follow.user.FollowUserRequest;
import app.follow.user.UnfollowUserRequest;
import text.span.ColoredClickableSpan;
import text.span.ListenerClickableSpan;
import app.web.js.WebJsBridge;
import app.web.js.WebJsCallback;
import app.web.js.WebServiceCallback;
import app.crash.PrefsHelper;
import app.chance.ArrayMap;
import app.notification.listener.PushCountryChecker;
import app.report3.BatchReportBuilder;
import app.report3.ReportBuilder;
import app.view.anim.ClickableSpanMovementMethod;
import app.view.anim.RoundedTagSpan;
import app.gift.model3.Gift;
import app.common.helper.CommonHelper;

// import d.b.a.z.g0; (Lottie ValueParser, package-private: see parseAnimatedValues)

import app.crop.PhotoCropSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bundle of static helpers and small utilities used across the app.
 */
public final class AppUtils {

    /** Logger that has to be set for {@link #logCmsCloud} to emit. */
    public static CmsCloudLogger cmsCloudLogger;

    /** Whether CMS cloud-config logging should emit. */
    public static boolean cmsCloudLogEnabled;

    /** Logs a VideoCall exception with the {@code RoomLogUtils_VCallLog_} tag prefix. */
    public static void logVCallError(String context, Exception error) {
        // Only the prefixed tag is passed on. logRoomException then adds a second "RoomLogUtils "
        // prefix and uses force false, so LogHelper.fd is not reached on this path.
        logRoomException(buildRoomLogTag(context), error);
    }

    /**
     * roomUserInfo and its roomInfo are read without null checks, so both must be set. The room's
     * vTypes and roleInRoom go in as raw values, and the operate type's value goes under "act".
     */
    public static void trackRoomOperate(RoomUserInfo roomUserInfo, RoomOperateType operateType) {
        ReportBuilder rb = BatchReportBuilder.create("nujoom_room_fuction");
        rb.putString("roomid", roomUserInfo.roomInfo.roomId);

        rb.params.put("vtype", roomUserInfo.roomInfo.vTypes);
        rb.params.put("role", roomUserInfo.roomInfo.roleInRoom);
        rb.params.put("act", operateType.value);
        rb.send();
    }

    /**
     * The tag gets two prefixes: WebPageLog_ from buildWebPageLogTag, then "RoomLogUtils " from
     * logRoomMessageTagged. The full stack trace text is written only when force is true.
     */
    public static void logWebPageError(String context, Exception error, boolean force) {
        String className = buildWebPageLogTag(context);
        String exceptionMessage = Log.getStackTraceString(error);
        logRoomMessageTagged(className, exceptionMessage, force);
    }

    /**
     * The three ints go out unchanged as act, source_1 and source_2, next to the target uid as
     * b_uid.
     */
    public static void trackFollowAction(String targetUid, int action, int extra1, int extra2) {
        ReportBuilder rb = BatchReportBuilder.create("nujoom_app_follow");
        rb.putString("b_uid", targetUid);
        rb.params.put("act", action);
        rb.params.put("source_1", extra1);
        rb.params.put("source_2", extra2);
        rb.send();
    }

    /** Blends two colors, interpolating the RGB channels in linear color space. */
    public static int blendColor(float t, int colorA, int colorB) {
        // Equal colors return at once, which skips the six pow calls below.
        if (colorA == colorB) {
            return colorA;
        }
        // Alpha is interpolated as a plain fraction, while only the red, green and blue channels
        // pass through the sRGB curve. t is not clamped here.
        float startA = Color.alpha(colorA) / 255f;
        float startR = srgbToLinear(Color.red(colorA) / 255f);
        float startG = srgbToLinear(Color.green(colorA) / 255f);
        float startB = srgbToLinear(Color.blue(colorA) / 255f);
        float endR = srgbToLinear(Color.red(colorB) / 255f);
        float endG = srgbToLinear(Color.green(colorB) / 255f);
        float endB = srgbToLinear(Color.blue(colorB) / 255f);
        float a = CommonHelper.formulaSubMulAdd(Color.alpha(colorB) / 255f, startA, t, startA);
        float r = CommonHelper.formulaSubMulAdd(endR, startR, t, startR);
        float g = CommonHelper.formulaSubMulAdd(endG, startG, t, startG);
        float b = CommonHelper.formulaSubMulAdd(endB, startB, t, startB);
        // The channels go back through linearToSrgb and are packed as ARGB, with alpha in bits 24
        // to 31, red in 16 to 23, green in 8 to 15 and blue in 0 to 7. Rounded values are not
        // clamped, so each channel must stay within 0..1 for the shifts to land in their own byte.
        return Math.round(a * 255f) << 24 | Math.round(linearToSrgb(r) * 255f) << 16
                | Math.round(linearToSrgb(g) * 255f) << 8 | Math.round(linearToSrgb(b) * 255f);
    }

    /** Sets the launcher badge to the unread count stored for the current account. */
    public static void refreshBadgeCount() {
        // The stored count is keyed by the current user id, so each account keeps its own badge
        // number. The red inbox drawable is passed along to the badge setter.
        Context context = AppContext.getContext();
        int count = PrefsHelper.getInstance(context).getBadgeCount(UserAccountManager.instance.getUserId());
        app.letter.message.AppUtils.setBadgeCount(context, count, R.drawable.live_inbox_message_red_ico);
    }

    /**
     * posId is sent as "act" with no other fields.
     */
    public static void trackExposure(int posId) {
        BatchReportBuilder brb = BatchReportBuilder.create("nujoom_exposure");
        brb.params.put("act", posId);
        brb.send();
    }

    /**
     * The request is sent at once. The callback decides the result from the code and the type of
     * the returned object.
     */
    public static void followUser(@NonNull String userId,
            @NonNull BiConsumer<Boolean, ServerReturnCode> resultConsumer) {
        FollowUserRequest request = new FollowUserRequest(userId, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                // Success needs both code 1 and a ServerReturnCode object. Only then are account
                // listeners notified with event 12, after the consumer has run. A failure that
                // carries a code passes that code on, and any other result maps to
                // ServerReturnCode.Others, so the consumer always gets a non-null code.
                if (code == 1 && obj instanceof ServerReturnCode) {
                    resultConsumer.accept(true, (ServerReturnCode) obj);
                    UserAccountManager.instance.notifyListeners(12);
                } else if (obj instanceof ServerReturnCode) {
                    resultConsumer.accept(false, (ServerReturnCode) obj);
                } else {
                    resultConsumer.accept(false, ServerReturnCode.Others);
                }
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }

    /**
     * Returns before any side effect when no account is signed in. Otherwise it sets
     * first_to_open, clears the cache, login and session prefs, sends the active report and logs
     * the call site.
     */
    public static void reportMainActive(int type) {
        if (UserAccountManager.instance.getCurrentAccount() == null) {
            return;
        }
        Context context = AppContext.getContext();
        PrefsHelper.getInstance(context).putBoolean("first_to_open", true);
        PrefsHelper.getInstance(context).clearCache();
        PrefsHelper.getInstance(context).clearLogin();
        PrefsHelper.getInstance(context).clearSession();
        PermissionUtil.isNotificationEnabled();
        BatchReportBuilder rb = BatchReportBuilder.create("nujoom_active");
        // flushImmediately is set on this report only; the scene number goes under "scene".
        rb.flushImmediately = true;
        rb.params.put("scene", type);
        rb.send();

        // A new Exception is built only to capture the caller's stack and is never thrown. Its
        // message carries the scene number, and force true makes the log write.
        app.letter.message.AppUtils.logIfEnabled("mainActiveTracker",
                Log.getStackTraceString(new Exception(
                        CommonHelper.concatIntSuffix("reportMainActive scene  = ",
                                type))),
                true);
    }

    /**
     * Accepts a Boolean or a case-insensitive "true" or "false" string. A string such as "1" or
     * "yes", a number, a null value or a missing pull manager all give defValue.
     */
    public static boolean getConfigBoolean(String category, String name, boolean defValue) {
        final CmsPullManager pullManager = CmsPullManager.getInstance();
        if (pullManager != null) {
            final Object object = pullManager.getValue(category, name, defValue);
            if (object instanceof Boolean) {
                return (Boolean) object;
            }
            if (object instanceof String) {
                if ("true".equalsIgnoreCase((String) object)) {
                    return true;
                }
                if ("false".equalsIgnoreCase((String) object)) {
                    return false;
                }
            }
        }
        return defValue;
    }

    /**
     * durationMs goes out unchanged as "length", so callers supply milliseconds.
     */
    public static void trackPageStay(int pageType, long durationMs) {
        BatchReportBuilder rb = BatchReportBuilder.create("nujoom_pagestay_length");
        rb.params.put("page", pageType);
        rb.params.put("length", durationMs);
        rb.send();
    }

    /**
     * Each call creates one DialogSdkHolder and shares it between the cancel listener and the
     * three click handlers, so all of them act on the same dialog instance.
     */
    public static LMDialogFragmentProxy createChangeHeadDialog(Activity activity, PhotoCropSession picker,
            ResultCallback callback, ActionCallback pickCallback) {
        final DialogSdkUtil.DialogSdkHolder holder = new DialogSdkUtil.DialogSdkHolder();
        return new LMDialogFragmentProxy() {
            @Override
            public PopupDialog createDialog(Context context) {
                // The content layout must contain id_take_photo, id_local_photo and id_cancel,
                // because onCreate looks all three up and uses them without null checks.
                PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
                builder.setContentLayout(R.layout.dialog_change_head);
                PopupDialog.SwipeableBuilder options = new PopupDialog.SwipeableBuilder(builder, 2);
                // The cancel listener gets the ResultCallback, which is how the caller hears that
                // the sheet was dismissed without a pick.
                options.cancelListener = new ActionClickListener(callback, holder);
                return options.create();
            }

            @Override
            public void onCreate(Bundle bundle) {
                ((WindowSizer) getWindowOwner()).resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View takePhotoView = findView(R.id.id_take_photo);
                // Camera and gallery clicks both get the same picker and activity, so the crop
                // session continues in whichever flow the user picks.
                takePhotoView.setOnClickListener(
                        new ImagePickClick(this, (ActionCallback) null, picker, holder, activity));
                View localPhotoView = findView(R.id.id_local_photo);
                localPhotoView.setOnClickListener(new GalleryPickClick(this, picker, holder, activity));
                View cancelView = findView(R.id.id_cancel);
                cancelView.setOnClickListener(new DismissDialogClick(this, holder));
            }
        };
    }

    public static void trackCardAction(String targetUid, int source, int action) {
        // type is 1 when the card belongs to the signed-in user and 2 otherwise. TextUtils.equals
        // treats two nulls as equal, so a null target uid while signed out also gives 1.
        int type = TextUtils.equals(targetUid, UserAccountManager.instance.getUserId())
                ? 1 : 2;
        ReportBuilder rb = BatchReportBuilder.create("nujoom_card_action");
        rb.params.put("type", type);
        rb.putString("b_uid", targetUid);
        rb.params.put("source", source);
        rb.params.put("act", action);
        rb.send();
    }

    public static int getContextColor(@ColorRes int id) {
        // Uses Resources.getColor(int) without a theme on the context from
        // AppContext.getContext(). getAppColor does the same through AppContext.application.
        return AppContext.getContext().getResources().getColor(id);
    }

    public static void trackReport(String cfg, String iid, int url1, int url2) {
        // The names stand as given: cfg goes out as roomid, iid as b_uid, url1 as source and url2
        // as kid.
        ReportBuilder rb = BatchReportBuilder.create("nujoom_report");
        rb.putString("roomid", cfg);
        rb.putString("b_uid", iid);
        rb.params.put("source", url1);
        rb.params.put("kid", url2);
        rb.send();
    }

    public static int getAppColor(@ColorRes int id) {
        // Colors resolve against the application's resources, so activity theme overlays do not
        // apply.
        return AppContext.application.getResources().getColor(id);
    }

    public static void trackFunction(int parentId) {
        // Sends only "act" with the given id.
        BatchReportBuilder brb = BatchReportBuilder.create("nujoom_fuction");

        brb.params.put("act", parentId);
        brb.send();
    }

    /**
     * Returns "" for an empty source, and the source unchanged when the key or value is empty or
     * the key is not found. Every occurrence of the key is replaced, but only the first
     * replacement is colored.
     */
    public static CharSequence highlightText(String source, String replaceKey, String replaceValue, @ColorRes int colorId) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (TextUtils.isEmpty(replaceKey) || TextUtils.isEmpty(replaceValue)) {
            return source;
        }

        int keyIndex = source.indexOf(replaceKey);
        if (keyIndex < 0) {
            return source;
        }

        // valueEnd is measured in the replaced text. The first occurrence sits at keyIndex, so no
        // replacement happens before it and the offset still holds. Example: source "Hi {n}!", key
        // "{n}" and value "Sam" give keyIndex 3, and the span covers 3..6 of "Hi Sam!".
        int valueEnd = keyIndex + replaceValue.length();
        String target = source.replace(replaceKey, replaceValue);
        SpannableStringBuilder builder = new SpannableStringBuilder(target);
        ForegroundColorSpan span = new ForegroundColorSpan(getAppColor(colorId));
        // INCLUSIVE_EXCLUSIVE lets text inserted right before the value take the color, but not
        // text appended after it.
        builder.setSpan(span, keyIndex, valueEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static void trackCreateRoom(String imgUrl, int channelId, int giftCount,
            String weight, int num) {
        ReportBuilder report = BatchReportBuilder.create("nujoom_createroom");
        report.putString("roomid", imgUrl);
        report.params.put("create_result", channelId);
        report.params.put("room_source", giftCount);
        report.putString("fail_reason", weight);
        report.params.put("vtype", num);
        report.send();
    }

    /**
     * A create-room report sent under the user's uid, e.g. when a link opens the create-room page
     * with a source; roomId and failReason are "" until a room exists.
     */
    public static void reportRoomEvent(String roomId, String uid, int source, String failReason,
            int vtype) {
        // Differs from trackCreateRoom by sending b_uid and leaving out create_result.
        ReportBuilder report = BatchReportBuilder.create("nujoom_createroom");
        report.putString("roomid", roomId);
        report.putString("b_uid", uid);
        report.params.put("room_source", source);
        report.putString("fail_reason", failReason);
        report.params.put("vtype", vtype);
        report.send();
    }

    public static String getCurrentUid() {
        return UserAccountManager.instance.getUserId();
    }

    public static void trackRoomExposure(RoomUserInfo roomUserInfo, RoomShowType showType) {
        // Same fields as trackRoomOperate, under the exposure event. The show type's value goes
        // under "act".
        ReportBuilder rb = BatchReportBuilder.create("nujoom_room_exposure");
        rb.putString("roomid", roomUserInfo.roomInfo.roomId);

        rb.params.put("vtype", roomUserInfo.roomInfo.vTypes);
        rb.params.put("role", roomUserInfo.roomInfo.roleInRoom);
        rb.params.put("act", showType.value);
        rb.send();
    }

    public static Locale getDefaultLocale() {
        // From API 24 the first entry of the default LocaleList, the user's top preference, is
        // used. Older releases use Locale.getDefault().
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0)
                : Locale.getDefault();
    }

    public static void trackActivityApp(int activityId, int parentId, String bannerId) {
        // activityId goes out as act, parentId as type and bannerId as img.
        ReportBuilder report = BatchReportBuilder.create("nujoom_activity_app");
        report.params.put("act", activityId);
        report.params.put("type", parentId);
        report.putString("img", bannerId);
        report.send();
    }

    /** Sizes of a partition in bytes, as getDataStorageInfo reads them. */
    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;
    }

    /** Reads total and available bytes of the data partition; the *Long StatFs getters are used when present. */
    public static StorageInfo getDataStorageInfo() {
        // Returns null when the data directory is null or StatFs cannot be built for it. A
        // StorageInfo exists only when all three block values were read.
        File dataDirectory = Environment.getDataDirectory();
        Method blockSizeMethod = null;
        StorageInfo info = null;
        if (dataDirectory != null) {
            StatFs statFs;
            try {
                statFs = new StatFs(dataDirectory.getPath());
            } catch (Exception e) {
                return info;
            }
            Method availableMethod;
            try {
                // Each Long getter is looked up by reflection, so the method also runs where it is
                // absent. A missing method or a failed invoke falls back to the int getter of the
                // same value.
                availableMethod = statFs.getClass().getMethod("getAvailableBlocksLong");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                availableMethod = null;
            }
            long availableBlocks;
            if (availableMethod == null) {
                availableBlocks = statFs.getAvailableBlocks();
            } else {
                try {
                    availableBlocks = (Long) availableMethod.invoke(statFs);
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    availableBlocks = statFs.getAvailableBlocks();
                }
            }
            Method blockCountMethod;
            try {
                blockCountMethod = statFs.getClass().getMethod("getBlockCountLong");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                blockCountMethod = null;
            }
            long blockCount;
            if (blockCountMethod == null) {
                blockCount = statFs.getBlockCount();
            } else {
                try {
                    blockCount = (Long) blockCountMethod.invoke(statFs);
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    blockCount = statFs.getBlockCount();
                }
            }
            try {
                blockSizeMethod = statFs.getClass().getMethod("getBlockSizeLong");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            long blockSize;
            if (blockSizeMethod == null) {
                blockSize = statFs.getBlockSize();
            } else {
                try {
                    blockSize = (Long) blockSizeMethod.invoke(statFs);
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    blockSize = statFs.getBlockSize();
                }
            }
            info = new StorageInfo();
            // Bytes are block count times block size. For example, 1,000,000 blocks of 4096 bytes
            // give 4,096,000,000 bytes, which is why long arithmetic is used.
            long totalBytes = blockCount * blockSize;
            info.totalBytes = totalBytes;
            info.availableBytes = availableBlocks * blockSize;
            // Available bytes are capped at the total, so callers never see more free space than
            // the partition holds.
            if (totalBytes < info.availableBytes) {
                info.availableBytes = totalBytes;
            }
        }
        return info;
    }

    public static void setClickableLinkText(BaseTextView textView, String source, String replaceKey, String replaceValue,
                                            @ColorRes int colorId, int cornerPx, int paddingHorizontal, View.OnClickListener clickListener) {
        // A null view returns at once. Otherwise text is always set: the styled builder when the
        // key is found, and the plain source (even null) otherwise.
        if (textView == null) {
            return;
        }

        SpannableStringBuilder builder = null;
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(replaceKey)
                && !TextUtils.isEmpty(replaceValue)) {
            int keyIndex = source.indexOf(replaceKey);
            if (keyIndex >= 0) {
                // The end offset is computed the same way as in highlightText, so only the first
                // replaced value gets the click and tag spans.
                int valueEnd = keyIndex + replaceValue.length();
                String target = source.replace(replaceKey, replaceValue);
                builder = new SpannableStringBuilder(target);

                ListenerClickableSpan clickable = new ListenerClickableSpan(clickListener);
                RoundedTagSpan span = new RoundedTagSpan(cornerPx, getAppColor(colorId),
                        paddingHorizontal);

                // The click span is INCLUSIVE_EXCLUSIVE but the rounded tag is
                // INCLUSIVE_INCLUSIVE. Text inserted right after the value would widen the drawn
                // tag but not the clickable range.
                builder.setSpan(clickable, keyIndex, valueEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(span, keyIndex, valueEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        // 处理文本链接
        textView.setLinkTouchMovementMethod(new ClickableSpanMovementMethod());

        // builder stays null when any input was empty or the key was missing. The link movement
        // method set above is installed in both cases.
        textView.setText(builder != null ? builder : source);
    }

    /** Builds a CRC32 signature of the exception from its first relevant stack line and its message. */
    public static String computeErrorCode(Throwable error) {
        Throwable t = error;
        StackTraceElement[] s = null;
        // Walks the cause chain to the innermost throwable and keeps its stack, so a wrapped crash
        // is signed by its root frames.
        while (t != null) {
            s = t.getStackTrace();
            t = t.getCause();
        }
        // s stays null only when error is null, since the loop never runs then. 1001 therefore
        // marks a null error.
        if (error == null && s == null) {
            return "1001";
        }
        // An empty root stack falls back to the outer error's stack. 1002 marks both as empty.
        if (s == null || s.length == 0) {
            s = error.getStackTrace();
        }
        if (s == null || s.length == 0) {
            return "1002";
        }
        boolean first = false;
        String line = "";
        String err = null;
        // err takes the text before the first colon of toString(). For an exception with a message
        // this is its class name, such as "java.lang.IllegalStateException". Without a message
        // toString() has no colon and err stays null.
        if (!TextUtils.isEmpty(error.toString())) {
            int index = error.toString().indexOf(":");

            if (index != -1) {
                err = error.toString().substring(0, index);
            }
        }
        String errMsg = error.getLocalizedMessage();
        if (!TextUtils.isEmpty(errMsg)) {
            err = CommonHelper.concat2b(err, errMsg);
        }
        // The first frame that is not inside android.os.Parcel or AsyncTaskEx.java is kept. The
        // loop still scans the rest, but the first flag blocks any later frame.
        for (StackTraceElement stack : s) {
            if (!TextUtils.isEmpty(stack.toString())
                    && !stack.toString().contains("android.os.Parcel")
                    && !stack.toString().contains("AsyncTaskEx.java") && first == false) {
                line = stack.toString();
                first = true;
            }
        }
        if (!TextUtils.isEmpty("")) {
            line = trimStackLine("");
        } else {
            line = trimStackLine(line);
        }
        String toSign;
        // With a class or message part the signed text is line, "|", err. Otherwise it is just the
        // trimmed line.
        if (!TextUtils.isEmpty(err)) {
            toSign = CommonHelper.concat3b(line, "|", err);
        } else {
            toSign = line;
        }
        // CRC32 over the platform-default bytes gives an unsigned 32-bit value printed in decimal,
        // from 0 to 4294967295. The code is at most ten digits and is equal for equal inputs.
        CRC32 crc = new CRC32();
        crc.update(toSign.getBytes());
        return Long.toString(crc.getValue());
    }

    public static void applyBubbleStyle(View view, TextView tv, LetterAudioVolumeView volumeView,
            BubbleInfo bubbleInfo, boolean isSelf, int defaultBgRes, int defWidth,
            @ColorInt int defaultColor) {
        // tv and volumeView are used without null checks, so only view may be null.
        if (view == null) {
            return;
        }
        if (bubbleInfo != null) {
            final String bubbleUrl = bubbleInfo.getBubbleUrl();
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // With a bubble the height switches to wrap content and the remote background loads.
            // isSelf is passed as the auto-mirror flag for nine-patch backgrounds.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            loadBubbleBackground(view, bubbleUrl, isSelf);
            // A missing or unparsable font color becomes white. The same color fills the volume
            // item's 30dp-rounded background, so the bars match the text.
            final int fontColor = parseColorOrDefault(bubbleInfo.getFontColor(), Color.WHITE);
            tv.setTextColor(fontColor);
            final GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(DensityUtil.dp(30.0f));
            gradientDrawable.setColor(fontColor);
            volumeView.setItemBackground(gradientDrawable);
        } else {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // Without a bubble the view gets a fixed 40dp height, defWidth and the default
            // background. The params are changed in place without calling setLayoutParams here.
            params.height = DensityUtil.dp(40.0f);
            params.width = defWidth;
            view.setBackgroundResource(defaultBgRes);
            tv.setTextColor(defaultColor);
            volumeView.setItemBackground(com.app.livecommon.R.drawable.audio_volume_bg);
        }
    }

    public static String getFrameSrcConfig(String giftEffectRes) {
        final Context context = AppContextHolder.context;
        // Resolves the gift effect's local path for source type "frameSrc", the same type that
        // handlePushMessage queues for download.
        return AppContextHolder.Holder.INSTANCE.getResourcePath(giftEffectRes, "frameSrc", "", false);
    }

    public static void applyBubbleBackground(View view, TextView tv, BubbleInfo bubbleInfo,
            boolean shouldFilter, int defaultBgRes, Rect padding) {
        // Returns for a null view or text view. padding is read only when there is no bubble, and
        // it must be non-null then.
        if (view == null || tv == null) {
            return;
        }
        if (bubbleInfo != null) {
            final String bubbleUrl = bubbleInfo.getBubbleUrl();
            final int fontColor = parseColorOrDefault(bubbleInfo.getFontColor(), Color.WHITE);
            // An empty bubble URL returns before the font color is applied and leaves the view as
            // it was.
            if (TextUtils.isEmpty(bubbleUrl)) {
                return;
            }
            tv.setTextColor(fontColor);
            loadBubbleBackground(view, bubbleUrl, shouldFilter);
        } else {
            // With no bubble the view wraps its content on both axes and takes the given padding
            // with the default background.
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            view.setBackgroundResource(defaultBgRes);
        }
    }

    /** Formats a duration as "[N days ]HH:mm:ss". */
    public static String formatDuration(long millis) {
        // Splits millis by subtraction into days, hours, minutes and seconds. For example,
        // 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, giving the day text, a space, then
        // "01:01:01".
        long days = millis / 86400000L;
        long dayRemainder = millis - 86400000L * days;
        long hours = dayRemainder / 3600000L;
        long hourRemainder = dayRemainder - 3600000L * hours;
        long minutes = hourRemainder / 60000L;
        long seconds = (hourRemainder - 60000L * minutes) / 1000L;
        StringBuilder builder = new StringBuilder();
        // The day part uses the fansgroup_day format string with the count. It is left out for
        // zero days, so hours stay below 24 in the clock part.
        if (days > 0L) {
            builder.append(String.format(AppContext.application.getResources().getString(R.string.fansgroup_day),
                    days));
            builder.append(" ");
        }
        String hourText = CommonHelper.concatLong("", hours);
        // Values up to 9 get a leading "0", so each field of the clock part has at least two
        // digits.
        String hourStr = hours <= 9L ? CommonHelper.concatLong("0", hours) : hourText;
        String minuteText = CommonHelper.concatLong("", minutes);
        String minuteStr = minutes <= 9L ? CommonHelper.concatLong("0", minutes) : minuteText;
        String secondText = CommonHelper.concatLong("", seconds);
        return builder.append(CommonHelper.concat5(hourStr, ":", minuteStr, ":",
                seconds <= 9L ? CommonHelper.concatLong("0", seconds) : secondText)).toString();
    }

    public static void applyBubbleFromJson(View view, TextView tv, String bubbleJson,
            boolean shouldFilter, int defaultBgRes, Rect padding) {
        // The same null check as applyBubbleBackground, done here so the JSON is not parsed for
        // missing views.
        if (view == null || tv == null) {
            return;
        }
        final BubbleInfo bubbleInfo = BubbleInfo.parse(bubbleJson);
        applyBubbleBackground(view, tv, bubbleInfo, shouldFilter, defaultBgRes, padding);
    }

    /**
     * Returns null for a null list and "" for an empty one. Otherwise entries are joined with
     * commas and no spaces, so [a, b, c] gives "a,b,c". A null entry appears as "null", since
     * StringBuilder.append writes that for a null String.
     */
    public static String joinStrings(List<String> strs) {
        if (strs == null) {
            return null;
        }
        if (strs.isEmpty()) {
            return "";
        }
        int sz = strs.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sz; i++) {
            sb.append(strs.get(i));
            if (sz > 1 && i != sz - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static void loadBubbleBackground(View view, String url, boolean mirrored) {
        final int bubbleUrlKey = com.app.livecommon.R.integer.bubble_url;
        final Object tag = view.getTag(bubbleUrlKey);
        if (tag instanceof String) {
            final String oldUrl = (String) tag;
        }
        // The requested URL is stored as a view tag before the load starts. A failed load, seen as
        // a null drawable, resets the tag to "".
        view.setTag(bubbleUrlKey, url);
        final Consumer<Drawable> consumer = new Consumer<Drawable>() {
            @Override
            public void accept(Drawable drawable) {
                if (drawable == null) {
                    view.setTag(com.app.livecommon.R.integer.bubble_url, "");
                } else if (drawable instanceof NinePatchDrawable) {
                    view.setPadding(0, 0, 0, 0);
                    drawable.setAutoMirrored(mirrored);
                    view.setBackground(drawable);
                } else {
                    view.setBackground(drawable);
                }
            }
        };
        Consumer<Drawable> outerConsumer = new Consumer<Drawable>() {
            @Override
            public void accept(Drawable drawable) {
                // The image callback may arrive off the main thread. It is reposted with
                // ThreadUtils.post then, because views may only be changed on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    consumer.accept(drawable);
                } else {
                    ThreadUtils.post(() -> consumer.accept(drawable));
                }
            }
        };
        // -1 for both sizes is passed through to the loader, and NinePatchImageListener hands the
        // decoded drawable to outerConsumer.
        ImageUtils.loadEncodedImage(url, -1, -1, new NinePatchImageListener(outerConsumer));
    }

    /**
     * An Integer returns directly, and other Numbers are truncated with intValue. A String is
     * parsed as a double and cast, so "3.9" gives 3 and "1e3" gives 1000. An unparsable string,
     * another type or a null value gives defValue.
     */
    public static int getConfigInt(String category, String name, int defValue) {
        final CmsPullManager pullManager = CmsPullManager.getInstance();
        if (pullManager != null) {
            final Object object = pullManager.getValue(category, name, defValue);
            if (object instanceof Integer) {
                return (Integer) object;
            }
            if (object instanceof Number) {
                return ((Number) object).intValue();
            }
            if (object instanceof String) {
                try {
                    return (int) Double.parseDouble((String) object);
                } catch (NumberFormatException e) {
                    return defValue;
                }
            }
        }
        return defValue;
    }

    /**
     * Unlike setClickableLinkText, a null or empty source is shown as "" rather than passed
     * through. The click span itself carries the color id, with no separate color span.
     */
    public static void setClickableText(BaseTextView textView, String source, String replaceKey, String replaceValue,
            @ColorRes int colorId, View.OnClickListener clickListener) {
        if (textView == null) {
            return;
        }

        CharSequence content = source;
        if (TextUtils.isEmpty(source)) {
            content = "";
        } else {
            if (TextUtils.isEmpty(replaceKey)
                    || TextUtils.isEmpty(replaceValue)) {
                content = source;
            } else {
                int keyIndex = source.indexOf(replaceKey);
                if (keyIndex < 0) {
                    content = source;
                } else {
                    // The offset works as in highlightText: only the first replaced value is
                    // clickable, though every occurrence of the key is replaced.
                    int valueEnd = keyIndex + replaceValue.length();
                    String target = source.replace(replaceKey, replaceValue);
                    SpannableStringBuilder builder = new SpannableStringBuilder(target);
                    ColoredClickableSpan clickableSpan = new ColoredClickableSpan(clickListener, colorId);
                    builder.setSpan(clickableSpan, keyIndex, valueEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    content = builder;
                }
            }
        }

        // 处理文本链接
        textView.setLinkTouchMovementMethod(new ClickableSpanMovementMethod());

        textView.setText(content);
    }

    /**
     * A string outside the long range is clamped by the double-to-long cast, so "1e30" gives
     * Long.MAX_VALUE. "abc" gives defValue.
     */
    public static long getConfigLong(String category, String name, long defValue) {
        final CmsPullManager pullManager = CmsPullManager.getInstance();
        if (pullManager != null) {
            final Object object = pullManager.getValue(category, name, defValue);
            if (object instanceof Long) {
                return (Long) object;
            }
            if (object instanceof Number) {
                return ((Number) object).longValue();
            }
            if (object instanceof String) {
                try {
                    return (long) Double.parseDouble((String) object);
                } catch (NumberFormatException e) {
                    return defValue;
                }
            }
        }
        return defValue;
    }

    /**
     * The params map goes into a SetActivityInfoRequest and is sent at once. The result comes back
     * only through callback.
     */
    public static void sendCallbackRequest(HashMap<String, String> params, ResultCallback callback) {
        SetActivityInfoRequest request = new SetActivityInfoRequest(params, callback);
        HttpManager.getInstance().sendMessage(request);
    }

    /** Composes {@code <app dir cms_cloud_config>/<environmentKey>_cms_cloud.json}. */
    public static String getPelreToPath(Context context, String environmentKey) {
        // Returns null for a null context and "" if the app directory cannot be obtained. getDir
        // creates the directory if needed and prefixes its name with "app_", so key "prod" gives
        // ".../app_cms_cloud_config/prod_cms_cloud.json".
        if (context == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String path = "";
        try {
            final File dir = context.getApplicationContext()
                    .getDir("cms_cloud_config", Context.MODE_PRIVATE);
            return builder.append(dir.getAbsolutePath())
                    .append(File.separator).append(environmentKey)
                    .append("_cms_cloud.json").toString();
        } catch (Exception th) {
            return path;
        }
    }

    public static void setCountryCode(String countryCode) {
        String message = CommonHelper.concat2b("setCountryCode countryCode = ", countryCode);
        // The debug log sits in its own try, so a logging failure cannot stop the save below.
        try {
            LogHelper.d("GlobalEnvUtil", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
        // The code is put into the prefs editor and into the in-memory cache under the same key.
        // PushCountryChecker then runs on the TaskRunner with the new value.
        prefs.editor.putString("country_code_local", countryCode);
        prefs.cacheString("country_code_local", countryCode);
        TaskRunner.execute(new PushCountryChecker(countryCode));
    }

    /**
     * Only ranks 1 to 3 have icons. Any other position, including 0 or negative values, returns
     * -1, which callers must treat as no image.
     */
    public static int getVoteRankIcon(int position) {
        int imgId = -1;
        switch (position) {
            case 1:
                imgId = com.app.livesdk.R.drawable.icon_vote_rank_one;
                break;
            case 2:
                imgId = com.app.livesdk.R.drawable.icon_vote_rank_two;
                break;
            case 3:
                imgId = com.app.livesdk.R.drawable.icon_vote_rank_three;
                break;
            default:
                break;
        }
        return imgId;
    }

    public static void saveFirstChargePageShowTime(String uid, long time) {
        // The key is the uid followed by "_frist_charge_page_show_times". Its spelling must stay
        // as it is for stored values to be found again.
        PrefsHelper.getInstance(AppContext.getContext())
                .saveLong(CommonHelper.concat3b(uid, "_", "frist_charge_page_show_times"),
                        time);
    }

    public static String getAppString(int id, Object ... args) {
        // The args are passed to Context.getString as format arguments. getString below uses this
        // path only when args are present.
        return AppContext.application.getString(id, args);
    }

    public static void saveRoomFollowGuideCount(String currentUid, int selfHasLike) {
        // The key is "<uid>_room_follow_user_guide_count". The int is stored as given, with no
        // increment here.
        PrefsHelper.getInstance(AppContext.getContext())
                .saveInt(currentUid + "_room_follow_user_guide_count", selfHasLike);
    }

    /**
     * Non-string values are turned into text with String.valueOf, so Boolean true becomes "true".
     * Only a null value or a missing pull manager gives defValue.
     */
    public static String getConfigString(String category, String name, String defValue) {
        final CmsPullManager pullManager = CmsPullManager.getInstance();
        if (pullManager != null) {
            final Object object = pullManager.getValue(category, name, defValue);
            if (object instanceof String) {
                return (String) object;
            }
            if (object != null) {
                return String.valueOf(object);
            }
        }
        return defValue;
    }

    public static void saveRoomFollowGuideTime(String currentUid, long time) {
        // Stored under "<uid>_room_follow_user_guide_times", in the same prefs as the guide count.
        PrefsHelper.getInstance(AppContext.getContext())
                .saveLong(CommonHelper.concat3b(currentUid, "_",
                        "room_follow_user_guide_times"), time);
    }

    public static String buildAnimationLogTag(String context) {
        return CommonHelper.concat2b("AnimationLogUtils ", context);
    }

    public static void trackShare(ShareScene shareScene, ShareAction action, String cid, int itm) {
        // cid goes out as channel, itm as cnt, the action value as act and the scene code as type.
        ReportBuilder rb = BatchReportBuilder.create("nujoom_share");
        rb.putString("channel", cid);
        rb.params.put("act", action.getValue());
        rb.putString("type", shareScene.getCode());
        rb.params.put("cnt", itm);
        rb.send();
    }

    public static String buildRoomLogTag(String context) {
        return CommonHelper.concat2b("RoomLogUtils_VCallLog_", context);
    }

    public static void showFollowFailToast(Context context, ServerReturnCode returnCode) {
        // Only the two block codes show a toast. Any other code, including success or Others,
        // shows nothing.
        if (returnCode == ServerReturnCode.BlockHe) {
            ToastUtils.show(context, R.string.failed_follow_block_opposite, Toast.LENGTH_SHORT);
        } else if (returnCode == ServerReturnCode.BlockMy) {
            ToastUtils.show(context, R.string.failed_follow_block_me, Toast.LENGTH_SHORT);
        }
    }

    public static String buildWebPageLogTag(String context) {
        return CommonHelper.concat2b("WebPageLog_", context);
    }

    public static void showKickUpMicDialog(FragmentManager manager, final Consumer<Boolean> callback) {
        String titleStr = getAppString(R.string.room_switch_kick_up_mic);
        String okStr = getAppString(R.string.room_switch_kick_up_mic_confirm);
        String blockStr = getAppString(R.string.room_switch_kick_up_mic_cancel);

        // Only onDismiss is overridden, and it reports true. No path here hands false to the
        // callback.
        TwoButtonWithTitleDialog.ButtonListener buttonListener = new TwoButtonWithTitleDialog.ButtonListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.accept(true);
                }
            }
        };
        // The cancel text is the first button and the confirm text the second. The dialog has no
        // body text.
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = titleStr;
        param.content = null;
        param.firstButtonContent = blockStr;
        param.secondButtonContent = okStr;

        TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        CommonHelper.putDialogArgument("param", param, dialog);

        dialog.listener = buttonListener;
        dialog.showDialog(manager, "");
    }

    public static String formatNetError(TakeMicStatus status) {
        // A null status is shown as TakeMicStatus.Unknown. The result is the net_err text followed
        // by the status code in parentheses.
        TakeMicStatus takeMicStatus = status == null ? TakeMicStatus.Unknown : status;
        return String.format("%s(%s)", AppContext.application.getString(R.string.net_err),
                takeMicStatus.getCode());
    }

    public static void showVoteSwitchDialog(ChatFraAccessor handler,
            final Consumer<Boolean> callback) {
        // A null handler returns without showing anything. The handler also supplies the room id,
        // the fragment manager and the controller used for the switch.
        if (handler == null) {
            return;
        }
        int dialogType = VoteSwitchDialog.TYPE_DEFAULT;
        String contentStr = getAppString(R.string.vote_switch_room_type_content);
        String blockStr = getAppString(R.string.room_switch_kick_up_mic_cancel);
        String okStr = getAppString(R.string.room_switch_kick_up_mic_confirm);
        String roomId = handler.getRoomKey();

        // The consumer is wrapped so the dialog's switch callback can pass the confirmation back
        // to the caller.
        ConsumerSwitchCallback buttonListener = new ConsumerSwitchCallback(callback);

        VoteSwitchDialog dialog = new VoteSwitchDialog();
        dialog.title = contentStr;
        dialog.firstText = blockStr;
        dialog.secondText = okStr;
        dialog.switchCallback = buttonListener;
        // VoteSwitchConfirmListener sends contentText as the room id of the switch request.
        dialog.contentText = roomId;
        // The handler is kept as switchController so the dialog can act on the room the id came
        // from.
        dialog.switchController = handler;
        dialog.show(handler.getFragmentManager(), "");
    }

    /** Hands the vote switch dialog's confirmation to the consumer given to showVoteSwitchDialog. */
    public static class ConsumerSwitchCallback extends VoteSwitchDialog.SwitchCallback {
        public final Consumer<Boolean> consumer;

        public ConsumerSwitchCallback(Consumer<Boolean> consumer) {
            this.consumer = consumer;
        }
    }

    public static float srgbToLinear(float x) {
        // The standard sRGB decoding curve is linear below 0.04045 and a 2.4 power above it. For
        // example, 128/255 ≈ 0.502 maps to about 0.216.
        return x <= 0.04045f ? x / 12.92f : (float) Math.pow((x + 0.055f) / 1.055f, 2.4f);
    }

    public static Drawable createTagDrawable(TagInfo tagInfo) {
        // tagInfo must be non-null. Its color is a comma-separated list of hex colors without '#',
        // and only the first two entries are used.
        final String colorStr = tagInfo.getTagColor();
        String[] colorStrArray = null;
        String startColorStr = null;
        String endColorStr = null;
        final int empty = -1;
        int startColorInt = empty;
        int endColorInt = empty;
        if (!TextUtils.isEmpty(colorStr)) {
            // For example, "FF0000,00FF00" gives "#FF0000" as the start and "#00FF00" as the end.
            // Extra entries are ignored.
            colorStrArray = colorStr.split(",");
            if (colorStrArray.length >= 1) {
                startColorStr = CommonHelper.concat2b("#", colorStrArray[0]);
            }
            if (colorStrArray.length >= 2) {
                endColorStr = CommonHelper.concat2b("#", colorStrArray[1]);
            }
            try {
                if (startColorStr != null) {
                    startColorInt = Color.parseColor(startColorStr);
                }
                if (endColorStr != null) {
                    endColorInt = Color.parseColor(endColorStr);
                }
            } catch (Exception e) {
                logColorError("ColorHelper", e, true);
                startColorInt = empty;
                endColorInt = empty;
            }
        }
        final Pair<Integer, Integer> colors = new Pair<>(startColorInt, endColorInt);
        startColorInt = colors.first;
        endColorInt = colors.second;
        boolean isOneColor = false;
        // A missing start color uses the built-in two-color gradient. A start without an end draws
        // a solid fill.
        if (startColorInt == empty) {
            startColorInt = Color.parseColor("#FF32DBE1");
            endColorInt = Color.parseColor("#FF46EA99");
            isOneColor = false;
        } else if (endColorInt == empty) {
            isOneColor = true;
        }

        final GradientDrawable gradientDrawable;
        // A single color is repeated at both ends, so the left-to-right gradient draws as a solid
        // fill with the same 12dp corners.
        if (isOneColor) {
            gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColorInt, startColorInt});
        } else {
            gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColorInt, endColorInt});
        }
        gradientDrawable.setCornerRadius(DensityUtil.dp(12.0f));

        return gradientDrawable;
    }

    public static void unFollowUser(@NonNull String userId,
            @NonNull BiConsumer<Boolean, ServerReturnCode> resultConsumer) {
        // Same contract as followUser: success needs code 1 and a ServerReturnCode, then listeners
        // are notified with event 12. Other results map to false with the returned code or Others.
        UnfollowUserRequest request = new UnfollowUserRequest(userId, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                if (code == 1 && obj instanceof ServerReturnCode) {
                    resultConsumer.accept(true, (ServerReturnCode) obj);
                    UserAccountManager.instance.notifyListeners(12);
                } else if (obj instanceof ServerReturnCode) {
                    resultConsumer.accept(false, (ServerReturnCode) obj);
                } else {
                    resultConsumer.accept(false, ServerReturnCode.Others);
                }
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }

    /** Masks object addresses and strips the line number so equal crashes yield equal lines. */
    public static String trimStackLine(String line) {
        // The first {...} block is cut out to its closing brace and replaced by " -ADDR- ".
        // replace() swaps every equal occurrence, not just the first.
        int indexStart = line.indexOf("{");
        int indexEnd = line.indexOf("}");
        if (indexStart != -1 && indexEnd != -1) {
            String substring = line.substring(indexStart, indexEnd + 1 > line.length() ?
                    line.length() : indexEnd + 1);
            line = line.replace(substring, " -ADDR- ").trim();
        }
        // An '@' and up to eight characters after it are masked. This covers an identity hash that
        // Object.toString prints as @ plus hex digits.
        int indexStart2 = line.indexOf("@");
        if (indexStart2 != -1) {
            String substring = line.substring(indexStart2, indexStart2
                    + 9 > line.length() ? line.length() : indexStart2 + 9);
            line = line.replace(substring, " -ADDR- ").trim();
        }
        // For a frame such as "a.B.run(B.java:42)" everything from the last colon is cut, leaving
        // "a.B.run(B.java". Lines without '(' keep their colons.
        if (line.indexOf("(") != -1) {
            int indexEnd2 = line.lastIndexOf(":");
            if (indexEnd2 != -1) {
                line = line.substring(0, indexEnd2).trim();
            }
        }
        return line;
    }

    public static int getRouteTypeFromUri(Uri uri) {
        // uri must be non-null. Only a scheme accepted by Router.isJoomScheme maps through the
        // host; a missing or other scheme gives RouteType.DEFAULT's value.
        final String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return RouteType.DEFAULT.mValue;
        } else {
            if (Router.isJoomScheme(scheme)) {
                return RouteType.getRouteType(uri.getHost());
            } else {
                return RouteType.DEFAULT.mValue;
            }
        }
    }

    public static void sendSubmitRequest(ResultCallback callback, String firstValue, String secondValue,
            String thirdValue, int intValue) {
        // The four values go to VoteEndRequest in the order given, and the request is sent at
        // once.
        VoteEndRequest request = new VoteEndRequest(callback, firstValue, secondValue, thirdValue, intValue);
        HttpManager.getInstance().sendMessage(request);
    }

    public static float linearToSrgb(float x) {
        // The inverse of srgbToLinear: linear 0.5 gives 0.5^(1/2.4)·1.055 − 0.055 ≈ 0.735, which
        // is 188 of 255.
        return x <= 0.0031308f ? x * 12.92f : (float) (Math.pow(x, 1f / 2.4f) * 1.055f - 0.055f);
    }

    public static boolean isListAtEnd(RecyclerView rv, int newState) {
        if (rv != null && rv.getLayoutManager() != null) {
            // Answers only once scrolling has stopped. Any other state, a null view or no layout
            // manager gives false.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItemPosition = -1;
                int itemCount = -1;
                // GridLayoutManager extends LinearLayoutManager, so this first branch handles
                // grids as well.
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisibleItemPosition =
                            ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                    itemCount = ((LinearLayoutManager) rv.getLayoutManager()).getItemCount();
                } else if (rv.getLayoutManager() instanceof GridLayoutManager) {
                    lastVisibleItemPosition =
                            ((GridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                    itemCount = ((GridLayoutManager) rv.getLayoutManager()).getItemCount();
                }
                // An empty list gives position −1 and count 0, so it counts as at the end. Other
                // layout managers leave both at −1, and −1 ≠ −2 gives false.
                return lastVisibleItemPosition == itemCount - 1;
            }
        }
        return false;
    }

    /**
     * Throws an IllegalArgumentException with no message, so the stack trace is the only clue.
     */
    public static void checkArgument(boolean expr) {
        if (!expr) {
            throw new IllegalArgumentException();
        }
    }

    public static boolean containsAudioUser(List<GroupAudioUser> audioUserList, String uid) {
        // A null list, a null uid or an empty uid gives false. Otherwise the uid is matched with
        // TextUtils.equals, stopping at the first hit, and list entries must be non-null.
        if (audioUserList == null || uid == null) {
            return false;
        }
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        for (int i = 0, sz = audioUserList.size(); i < sz; i++) {
            GroupAudioUser userInfo = audioUserList.get(i);
            if (TextUtils.equals(userInfo.getUid(), uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lists are raw. Every element of from must be a RoomUserInfo or the cast throws, while to
     * may hold other types, which are skipped when matching. A user is appended only when no
     * RoomUserInfo in to has the same room id.
     */
    public static void mergeRoomUsers(List to, List from) {
        if (to == null || from == null) {
            return;
        }
        for (int i = 0, sz = from.size(); i < sz; i++) {
            final RoomUserInfo newUser = (RoomUserInfo) from.get(i);
            boolean exist = false;
            // to.size() is read again on each outer pass, so users appended earlier in this call
            // are matched too. Duplicates within from are therefore dropped.
            for (int j = 0, s = to.size(); j < s; j++) {
                final Object obj = to.get(j);
                if (obj instanceof RoomUserInfo) {
                    final RoomUserInfo userInfo = (RoomUserInfo)obj;
                    if (TextUtils.equals(newUser.roomInfo.roomId, userInfo.roomInfo.roomId)) {
                        exist = true;
                        break;
                    }
                }
            }
            if (!exist) {
                to.add(newUser);
            }
        }
    }

    /**
     * Entries are matched by room id, not by user, so two users in the same room count as one
     * card. Both roomInfo objects must be set.
     */
    public static boolean containsRoomUser(@NonNull List<CardData<?>> cardList,
            @NonNull RoomUserInfo newUser) {
        boolean exist = false;
        for (int i = 0, sz = cardList.size(); i < sz; i++) {
            final CardData<?> cardData = cardList.get(i);
            final Object obj = cardData.data;
            if (obj instanceof RoomUserInfo) {
                final RoomUserInfo userInfo = (RoomUserInfo)obj;
                if (TextUtils.equals(newUser.roomInfo.roomId, userInfo.roomInfo.roomId)) {
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    public static void addCardsFromUsers(@NonNull List<CardData<?>> resultList,
            @NonNull List<RoomUserInfo> userList,
            @NonNull NewBaseCard.CardType cardType) {
        // Entries are type-checked at runtime. Each RoomUserInfo becomes a card of cardType only
        // if its room id is new to resultList, and each ArrayMap becomes a recommend card with no
        // duplicate check. Anything else is dropped.
        for (int i = 0, sz = userList.size(); i < sz; i++) {
            final Object object = userList.get(i);
            if (object instanceof RoomUserInfo) {
                final RoomUserInfo userInfo = (RoomUserInfo)object;
                // resultList grows during the loop, so a room repeated within userList is added
                // only once.
                if (!containsRoomUser(resultList, userInfo)) {
                    final CardData.CardDataBuilder<Object> cardDataBuilder = new CardData.CardDataBuilder<>();
                    cardDataBuilder.type = cardType;
                    cardDataBuilder.data = userInfo;
                    resultList.add(new CardData<>(cardDataBuilder));
                }
            } else if (object instanceof ArrayMap) {
                final CardData.CardDataBuilder<Object> cardDataBuilder = new CardData.CardDataBuilder<>();
                cardDataBuilder.type = NewBaseCard.CardType.CARD_RECOMMEND;
                cardDataBuilder.data = object;
                resultList.add(new CardData<>(cardDataBuilder));
            }
        }
    }

    public static boolean hasAmbientSound(String chId) {
        // Returns true only when the channel's "ambientSound" resource path resolves to a
        // non-empty value and the holder reports that it exists.
        if (TextUtils.isEmpty(chId)) {
            return false;
        }
        final Context context = AppContextHolder.context;
        AppContextHolder helper = AppContextHolder.Holder.INSTANCE;
        String url = helper.getResourcePath(chId, "ambientSound", "", false);
        if (!TextUtils.isEmpty(url) && helper.exists(url)) {
            return true;
        }
        return false;
    }

    public static void lockSeats(@NonNull List<GroupAudioUser> list, List<Integer> lockList) {
        // For each lock position, an existing seat at that position is marked locked. Otherwise a
        // new empty seat is appended already locked.
        if (lockList != null && !lockList.isEmpty()) {
            for (int i = 0, sz = lockList.size(); i < sz; i++) {
                final int lockPosition = lockList.get(i);
                GroupAudioUser audioUser = null;
                // 遍历列表，判断是否已经存在麦位
                for (int j = 0, s = list.size(); j < s; j++) {
                    final GroupAudioUser user = list.get(j);
                    if (user.getPosition() == lockPosition) {
                        audioUser = user;
                        break;
                    }
                }
                if (audioUser != null) {
                    audioUser.setLocked(true);
                } else {
                    audioUser = new GroupAudioUser();
                    audioUser.setPosition(lockPosition);
                    audioUser.setLocked(true);
                    list.add(audioUser);
                }
            }
        }
    }

    /**
     * path must be non-null, since the File constructor throws on null. A file counts when its
     * length is non-zero, and a directory when listFiles returns at least one entry. A missing
     * path or an unreadable directory gives false.
     */
    public static boolean isFileNonEmpty(String path) {
        boolean nonEmpty = false;
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                nonEmpty = file.length() != 0;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    nonEmpty = true;
                }
            }
        }
        return nonEmpty;
    }

    public static void setHostUser(@NonNull List<GroupAudioUser> userList, String uid) {
        // Only the first seat whose uid matches is marked as host. No seat is cleared, so an
        // earlier host flag stays set.
        for (int i = 0, sz = userList.size(); i < sz; i++) {
            final GroupAudioUser audioUser = userList.get(i);
            if (TextUtils.equals(uid, audioUser.getUid())) {
                audioUser.setHost(true);
                break;
            }
        }
    }

    /**
     * Compares the serialized form: only exactly "[]" counts as empty, and any element makes the
     * result true. The whole array is serialized to check this.
     */
    public static boolean isNonEmptyJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return false;
        }
        String json = jsonArray.toString();
        return !json.startsWith("[") || !json.endsWith("]") || json.length() != 2;
    }

    public static void trackMusic(String bversion, int posId, long type, int givers) {
        // The names stand as given: bversion goes out as roomid, posId as kid and givers as vtype.
        ReportBuilder rb = BatchReportBuilder.create("nujoom_music");
        rb.putString("roomid", bversion);
        rb.params.put("kid", posId);

        rb.params.put("vtype", givers);
        // length is added only for posId 104, carrying the value passed as type.
        if (posId == 104) {
            rb.params.put("length", type);
        }
        rb.send();
    }

    public static void logCmsCloud(String content) {
        // Both a non-null cmsCloudLogger and the enabled flag are needed. The logger object is
        // only tested; LogHelper.d writes under the cms_cloud_log tag.
        if (cmsCloudLogger != null && cmsCloudLogEnabled) {
            LogHelper.d("cms_cloud_log", content);
        }
    }

    /**
     * Calling this has side effects. A guide left in progress or unfinished is first marked
     * finished in both the fragment's view model and prefs, before the answer is worked out.
     */
    public static boolean shouldShowGiftGuide(ChatFraAccessor handler) {
        String currentUserId = UserAccountManager.instance.getUserId();
        int giftGuideState = PrefsHelper.getInstance(AppContext.getContext())
                .getGiftGuideState(currentUserId);
        if (giftGuideState == GiftSendGuideState.ING_STATE.getState()
                || giftGuideState == GiftSendGuideState.NO_FINISH_STATE.getState()) {
            BaseFra fragment = handler.getBaseFra();
            // ViewModelProvider scoped to the fragment returns the GiftGuideViewModel the fragment
            // already holds, so its observers see the stage update.
            GiftGuideViewModel viewModel = new ViewModelProvider(fragment)
                    .get(GiftGuideViewModel.class);
            viewModel.updateStageState(GiftGuideStage.GiftClickGuide,
                    GiftSendGuideState.FINISH_STATE.getState());
            PrefsHelper.getInstance(AppContext.getContext())
                    .setGiftGuideState(currentUserId, GiftSendGuideState.FINISH_STATE.getState());
        }
        // The answer is false when the stored status is finished, when the count equals the
        // finished value or when the config switch is off.
        int status = PrefsHelper.getInstance(AppContext.getContext())
                .getGiftGuideStatus(currentUserId);
        if (status == GiftSendGuideState.FINISH_STATE.getState()) {
            return false;
        }
        int count = PrefsHelper.getInstance(AppContext.getContext())
                .getGiftGuideCount(currentUserId);
        boolean isCmsOpen = UserAccountManager.instance.getConfigHolder().isEnabled();
        if (count != GiftSendGuideState.FINISH_STATE.getState() && isCmsOpen) {
            BeamViewHost seatPanel = handler.getSeatPanel();
            List<GroupAudioUser> talkingUsers = seatPanel.getTalkingUsers();
            if (talkingUsers == null) {
                return false;
            }
            if (talkingUsers.size() <= 0) {
                return false;
            }
            // With the switch on it still needs someone talking, and the user alone on mic does
            // not count. Any other non-empty talking list gives true.
            if (talkingUsers.size() == 1 && seatPanel.isSelfOnMic()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static void trackVoiceMatch(String voiceStatus, String voiceId, long totalDuration,
            long durationToMatch, int act, int success) {
        // Built with the constructor rather than create, and the two booleans are passed as they
        // stand. voiceStatus goes out as vid and voiceId as b_uid.
        BatchReportBuilder builder = new BatchReportBuilder("nujoom_voice_match", false, true);
        builder.putString("vid", voiceStatus);
        builder.putString("b_uid", voiceId);
        builder.params.put("voice_length", totalDuration);
        builder.params.put("match_length", durationToMatch);
        builder.params.put("act", act);
        builder.params.put("status", success);
        builder.send();
    }

    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        try {
            // Any existing file is deleted first, so a failed copy leaves a partial file and no
            // old one.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] bytes = new byte[4096];
                // Copies in 4 KB chunks until read returns −1. Returning true inside the loop
                // still runs the finally block, which flushes, syncs to storage and closes.
                while (true) {
                    int read = inputStream.read(bytes);
                    if (read < 0) {
                        return true;
                    }
                    outputStream.write(bytes, 0, read);
                }
            } finally {
                outputStream.flush();
                // A failed sync is ignored, so the copy still counts as written. The input stream
                // is never closed here and stays the caller's to close.
                try {
                    outputStream.getFD().sync();
                } catch (IOException e) {
                }
                outputStream.close();
            }
        } catch (IOException e) {
            logCmsCloud(CommonHelper.builderOfString("FileUtil: copyToFile-> IOException = ")
                    .append(e.getMessage()).toString());
            return false;
        }
    }

    public static void showBlockDialog(final String userId, final Context context,
            FragmentManager manager, final ViewActionListener listener) {
        final String blockStr = context.getString(R.string.report_cancel);
        final String okStr = context.getString(R.string.block);
        String titleStr = context.getString(R.string.added_block_desc_content);

        // onDismiss is the confirm path: it sends BlockUserRequest, and ToastCallback on the given
        // context reports the result. onCancel does nothing.
        TwoButtonWithTitleDialog.ButtonListener blockListener =
                new TwoButtonWithTitleDialog.ButtonListener() {
                    @Override
                    public void onDismiss() {
                        BlockUserRequest request = new BlockUserRequest(userId, new ToastCallback(context));
                        HttpManager.getInstance().sendMessage(request);
                    }

                    @Override
                    public void onCancel() {
                    }
                };

        // The first button shows the report_cancel text and the second the block text. The
        // description string is used as the title.
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = titleStr;
        param.content = null;
        param.firstButtonContent = blockStr;
        param.secondButtonContent = okStr;

        TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        CommonHelper.putDialogArgument("param", param, dialog);

        dialog.listener = blockListener;
        dialog.showDialog(manager, "");
    }

    public static WebJsBridge createJsInterface(Activity activity, JSType type, WebJsCallback host,
            WebServiceCallback callback) {
        // Room and LUCKEY_SPIN get their own bridges. Any other type, including null, gets the
        // plain WebJsBridge.
        if (type == JSType.Room) {
            return new JsInterfaceRoom(activity, host, callback);
        }
        if (type == JSType.LUCKEY_SPIN) {
            return new JsInterfaceLuckeySpin(activity, host, callback);
        }
        return new WebJsBridge(activity, host, callback);
    }

    public static void showAddedBlockDialog(final Context context, FragmentManager manager,
            final ViewActionListener listener) {
        // Only the two button texts are set here. Each ThreeButtonHandler is built from the given
        // context and listener.
        ThreeButtonDialog.Param.Builder builder = new ThreeButtonDialog.Param.Builder();
        builder.firstButtonContent = context.getString(R.string.added_block);
        builder.secondButtonContent = context.getString(R.string.report_ok);
        // The dialog's button listeners cast its listener to ThreeButtonHandler to reach listener.
        ThreeButtonDialog.newInstance(new ThreeButtonDialog.Param(builder),
                new app.config.ThreeButtonHandler(context, listener)).showDialog(manager, "");
    }

    public static void logAnimationDebug(String context, String exceptionMessage, boolean force) {
        if (FeatureFlags.enabled && !force) {
            buildAnimationLogTag(context);
        }
        // Writes through LogHelper.fd only when force is true, under the tag "AnimationLogUtils "
        // plus context.
        if (force) {
            LogHelper.fd(buildAnimationLogTag(context), exceptionMessage);
        }
    }

    public static RoomUserInfo parseRoomUserInfo(JSONObject object) {
        if (object == null) {
            return null;
        }
        // For a non-null object this never returns null. room_info and user are required, and a
        // missing one ends parsing with the fields read so far kept, so roomInfo or accountInfo
        // may stay unset.
        final RoomUserInfo info = new RoomUserInfo();
        try {
            final RoomInfo roomInfo = RoomInfo.parse(object.getJSONObject("room_info"));
            if (roomInfo != null) {
                info.roomInfo = roomInfo;
            }
            // 4 is passed as it stands to AccountInfo.fromJson.
            info.accountInfo = AccountInfo.fromJson(object.getJSONObject("user"), 4);
            info.simpleUsers = SimpleUserInfo.parse(object.optJSONArray("watchlist"));
            JSONObject exObject = object.optJSONObject("extension");
            // watchlist and extension are optional. optInt gives 0 when in_finan_gamesplat is
            // absent, so extensionInfo is always set once parsing reaches this point.
            RoomExtensionInfo exInfo = new RoomExtensionInfo();
            if (exObject != null) {
                try {
                    exInfo.value = exObject.optInt("in_finan_gamesplat");
                } catch (Exception ignored) {}
            }
            info.extensionInfo = exInfo;
        } catch (JSONException ignored) {
        }
        return info;
    }

    public static void logRawIfEnabled(String className, String rawMessage, boolean force) {
        if (force) {
            // Writes the message under className with no prefix, and only when forced.
            LogHelper.fd(className, rawMessage);
        }
    }

    // Lottie parser internals (package-private KeyframesParser/ValueParser and the parsers behind them) that R8
    // merged here; no public Lottie API does the same, so this stays out of the build.
    /*
    @Nullable
    public static <T> List<d.b.a.b0.a_2<T>> parseAnimatedValues(
            JsonReader reader, d.b.a.d_2 composition, g0<T> parser) throws IOException {
        return d.b.a.z.q.a(reader, composition, 1.0f, parser);
    }
    */

    public static void logRoomMessage(String className, String rawMessage, boolean force) {
        // Behaves like logRoomMessageTagged: the "RoomLogUtils " prefix is added and the line is
        // written only when force is true.
        String tag = CommonHelper.concat2b("RoomLogUtils ", className);
        if (force) {
            LogHelper.fd(tag, rawMessage);
        }
    }

    /** Parses every entry; on a JSON error the entries parsed so far are returned. */
    public static List<RoomUserInfo> parseRoomUserInfoList(JSONArray jsonArray) {
        // Returns null for null input. Each element must be a JSON object, since getJSONObject
        // throws on anything else and the list built so far is returned. parseRoomUserInfo never
        // gives null here, so the list has no null entries.
        List<RoomUserInfo> result = null;
        if (jsonArray == null) {
            return null;
        }
        try {
            int size = jsonArray.length();
            result = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                RoomUserInfo roomUserInfo = parseRoomUserInfo(object);
                result.add(roomUserInfo);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    public static void logRoomError(String context, String message) {
        String className = buildRoomLogTag(context);
        // force is false, so logRoomMessage does not call LogHelper.fd for this message.
        logRoomMessage(className, message, false);
    }

    @ColorInt
    public static int parseColorOrDefault(String colorStr, @ColorInt int defaultColor) {
        try {
            if (TextUtils.isEmpty(colorStr)) {
                return defaultColor;
            }
            // A missing '#' is added, so "FF8800" and "#FF8800" both parse. A color name such as
            // "red" becomes "#red" and fails. Null or empty input returns the default without a
            // log line.
            return Color.parseColor(!colorStr.startsWith("#") ? "#" + colorStr : colorStr);
        } catch (Exception e) {
            // A bad string logs its stack trace under ColorHelper before the default is returned.
            logColorError("ColorHelper", e, true);
            return defaultColor;
        }
    }

    public static void logRoomCall(String context, String exceptionMessage, boolean force) {
        // The tag gets "RoomLogUtils_VCallLog_" and then "RoomLogUtils " from logRoomMessage. The
        // line is written only when force is true.
        String className = buildRoomLogTag(context);
        logRoomMessage(className, exceptionMessage, force);
    }

    // Lottie parser internals (package-private KeyframesParser/ValueParser and the parsers behind them) that R8
    // merged here; no public Lottie API does the same, so this stays out of the build.
    /*
    public static d.b.a.x.i.a_2 parseFloatData(
            JsonReader reader, d.b.a.d_2 composition) throws IOException {
        return new d.b.a.x.i.a_2(parseAnimatedValues(reader, composition, d.b.a.z.e_2.a));
    }
    */

    public static void logWebPageMessage(String context, String exceptionMessage, boolean force) {
        String className = buildWebPageLogTag(context);
        // The tag is "WebPageLog_" plus context, with "RoomLogUtils " added in front by
        // logRoomMessage.
        logRoomMessage(className, exceptionMessage, force);
    }

    public static com.airbnb.lottie.model.animatable.AnimatableFloatValue parseTextData(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // Text values are parsed as density-scaled floats via parseKeyframeData with useDp true.
        return parseKeyframeData(reader, composition, true);
    }

    /** Decrypts the AES payload in "ct" (key and IV derived from the tail of "t") and gunzips it to JSON. */
    public static JSONObject decryptUserInfo(JSONObject j) {
        // Null input, a "t" shorter than five characters, failed decryption, or a gzip or JSON
        // error all give null.
        JSONObject result = null;
        if (j == null) {
            return null;
        }
        j.optString("t");
        j.optString("ct");
        String t = j.optString("t");
        String ct = j.optString("ct");
        // The last five characters of t are appended to fixed 11-character key and IV prefixes.
        // For ASCII text that makes 16 bytes each, the sizes AES-128 and a CBC IV need.
        if (!TextUtils.isEmpty(t) && t.length() >= 5) {
            final int len = t.length();
            String suffix = t.substring(len - 5, len);
            byte[] data = aesDecrypt(ct, "AES", "AES/CBC/NoPadding",
                    CommonHelper.concat2b("KEY_PREFIX_", suffix),
                    CommonHelper.concat2b("IV_PREFIX__", suffix));
            if (data == null) {
                return result;
            }
            try {
                // The decrypted bytes are treated as a gzip stream and read in 1 KB chunks into
                // memory.
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                GZIPInputStream gzipIn = new GZIPInputStream(bais);
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int offset;
                while ((offset = gzipIn.read(buffer)) != -1) {
                    bos.write(buffer, 0, offset);
                }
                gzipIn.close();
                // The decompressed bytes are decoded as UTF-8 and must form a JSON object, not an
                // array.
                final String objStr = bos.toString("UTF-8");
                return new JSONObject(objStr);
            } catch (JSONException | IOException e) {
            }
        }
        return result;
    }

    public static com.airbnb.lottie.model.animatable.AnimatableFloatValue parseKeyframeData(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition, boolean useDp) throws IOException {
        // Float keyframes, scaled by the screen density when useDp is set.
        return com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(reader, composition, useDp);
    }

    public static byte[] aesDecrypt(String base64Data, String algorithm, String transformation, String keyText,
                                    String ivText) {
        // Any failure gives null, from bad Base64 to a wrong key size or ciphertext length. With a
        // NoPadding transformation, CBC input must be a whole number of 16-byte AES blocks.
        try {
            // base64
            byte[] encryptedData = Base64.decode(base64Data, Base64.DEFAULT);

            // aes
            SecretKeySpec secretKey = null;
            try {
                // The key and IV are the raw UTF-8 bytes of the given texts, used with no
                // derivation step.
                secretKey = new SecretKeySpec(keyText.getBytes("UTF-8"), algorithm);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec iv = new IvParameterSpec(ivText.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

            byte[] decryptedData = cipher.doFinal(encryptedData);
            return decryptedData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Lottie parser internals (package-private KeyframesParser/ValueParser and the parsers behind them) that R8
    // merged here; no public Lottie API does the same, so this stays out of the build.
    /*
    public static d.b.a.x.i.d_2 parsePathData(
            JsonReader reader, d.b.a.d_2 composition) throws IOException {
        return new d.b.a.x.i.d_2(parseAnimatedValues(reader, composition, d.b.a.z.n_2.a));
    }
    */

    public static void logWebPageException(String context, Exception error) {
        // The stack trace goes to logAnimationMessage with force false, so LogHelper.fd is not
        // called.
        String exceptionMessage = Log.getStackTraceString(error);
        logAnimationMessage(context, exceptionMessage, false);
    }

    // Lottie parser internals (package-private KeyframesParser/ValueParser and the parsers behind them) that R8
    // merged here; no public Lottie API does the same, so this stays out of the build.
    /*
    public static d.b.a.x.i.f_2 parseVectorData(
            JsonReader reader, d.b.a.d_2 composition) throws IOException {
        return new d.b.a.x.i.f_2(d.b.a.z.q.a(reader, composition, d.b.a.a0.g_2.c(),
                d.b.a.z.v.a));
    }
    */

    public static void logAnimationMessage(String context, String exceptionMessage, boolean force) {
        if (FeatureFlags.enabled) {
            buildAnimationLogTag(context);
        }
        // force alone decides whether the line is written, whatever the FeatureFlags value.
        if (force) {
            LogHelper.fd(buildAnimationLogTag(context), exceptionMessage);
        }
    }

    public static List<AmbientSoundItem> parseAmbientTemplates(File file, String templateId) {
        List<AmbientSoundItem> list = null;
        FileInputStream stream = null;
        try {
            // The file is read in a single call sized by available(). If fewer bytes come back the
            // result stays null.
            stream = new FileInputStream(file);
            int available = stream.available();
            byte[] bytes = new byte[available];
            if (stream.read(bytes) == available) {
                // The text is decoded with the platform charset, parsed as an object, and its
                // ambientList array goes to AmbientSoundItem.parseList with the template id. A
                // missing file, bad JSON or no ambientList gives null.
                String jsonStr = new String(bytes);
                logRoomMessage("parseSingleTemplate", " jsonStr = " + jsonStr, false);
                JSONArray array = new JSONObject(jsonStr).optJSONArray("ambientList");
                if (array != null) {
                    list = AmbientSoundItem.parseList(array, templateId);
                }
            }
        } catch (IOException | JSONException e) {
            logRoomException("parseSingleTemplate", e);
        } finally {
            // The stream is closed in finally whether or not parsing worked, and a failed close is
            // only logged.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    logRoomException("parseSingleTemplate", e);
                }
            }
        }
        return list;
    }

    public static void logColorError(String className, Exception error, boolean force) {
        // The full stack trace is written under the given tag with no prefix, and only when
        // forced.
        String exceptionMessage = Log.getStackTraceString(error);
        if (force) {
            LogHelper.fd(className, exceptionMessage);
        }
    }

    public static void trackRoomMinimize(String id, int cnt) {
        // id goes out as roomid and cnt as kid.
        ReportBuilder report = BatchReportBuilder.create("nujoom_room_minimize");
        report.putString("roomid", id);
        report.params.put("kid", cnt);
        report.send();
    }

    public static void logRoomException(String context, Exception error) {
        // force is false, so logRoomMessageTagged does not write this trace.
        String message = Log.getStackTraceString(error);
        logRoomMessageTagged(context, message, false);
    }

    /** Queues a frame-animation resource download for animation types 6600 and 6700. */
    public static void handlePushMessage(Gift message) {
        // Gifts with animation type 0 or no resource URL are ignored.
        if (message.animationType != 0 && !TextUtils.isEmpty(message.resourceUrl)) {
            ResourceTask.Builder builder = new ResourceTask.Builder(message.resourceUrl);
            builder.id = message.giftId;
            // keepFile, checkExists and priority 1 are set on the builder before the task is
            // built.
            builder.keepFile = true;
            builder.checkExists = true;
            builder.priority = 1;
            final ResourceTask request = new ResourceTask(builder);
            int animationType = message.animationType;
            // The task is built before this check, so gifts of other types simply drop it.
            if (animationType != 6600 && animationType != 6700) {
                return;
            }
            // "frameSrc" is the source type that getFrameSrcConfig later resolves. unzip marks the
            // download for extraction.
            request.srcType = "frameSrc";
            request.unzip = true;
            final Context context = AppContextHolder.context;
            // The task is queued as message 1 on the holder's handler only while its worker thread
            // is alive. Otherwise it is dropped with no retry.
            if (!TextUtils.isEmpty(request.url) && AppContextHolder.handler != null
                    && AppContextHolder.workerThread.isAlive()) {
                Handler handler = AppContextHolder.handler;
                handler.sendMessage(handler.obtainMessage(1, request));
            }
        }
    }

    public static void logRoomExceptionIf(String context, Exception error, boolean force) {
        // Same as logRoomException, except that the caller chooses force.
        String message = Log.getStackTraceString(error);
        logRoomMessageTagged(context, message, force);
    }

    public static void trackNewGuide(NewUserGuidePointType type, NewUserGuidePointAction action, int vtype) {
        // action.value goes out as act, type.value as gtype and vtype as given.
        BatchReportBuilder builder = BatchReportBuilder.create("nujoom_new_guide");
        builder.params.put("act", action.value);
        builder.params.put("gtype", type.value);
        builder.params.put("vtype", vtype);
        builder.send();
    }

    public static void logRoomMessageTagged(String context, String message, boolean force) {
        // Sink for the tagged room loggers: "RoomLogUtils " is put before the tag, and
        // LogHelper.fd runs only when force is true.
        String className = CommonHelper.concat2b("RoomLogUtils ", context);
        if (force) {
            LogHelper.fd(className, message);
        }
    }

    public static void trackPositionInfo(int posType, int act, int location, String bannerId) {
        // posType goes out as type and bannerId as bannerid, next to act and location.
        ReportBuilder rb = BatchReportBuilder.create("nujoom_position_info");
        rb.params.put("type", posType);
        rb.params.put("act", act);
        rb.params.put("location", location);
        rb.putString("bannerid", bannerId);
        rb.send();
    }

    public static String getString(int id, Object... args) {
        // With no args the plain getString(int) is used, so a literal '%' in the resource text is
        // not treated as a format character.
        return args.length == 0 ? AppContext.application.getString(id) : getAppString(id, args);
    }

    public static String getString2(int id, Object... args) {
        // Same as getString(int, Object...).
        return getString(id, args);
    }

    public static int getColor(@ColorRes int id) {
        // getColor and getColor2 both resolve through getAppColor against the application's
        // resources.
        return getAppColor(id);
    }

    public static int getColor2(@ColorRes int id) {
        return getAppColor(id);
    }

    public static String getString(String category, String name, String defValue) {
        // An overload by parameter types: three Strings read remote config, while getString(int,
        // ...) reads resources.
        return getConfigString(category, name, defValue);
    }

    public static String getCloudString(String category, String name, String defValue) {
        return getConfigString(category, name, defValue);
    }

    public static int isEnable(String category, String name, int defValue) {
        // Returns the config int, not a boolean, so callers must compare it themselves.
        return getConfigInt(category, name, defValue);
    }

    public static long getLongConfig(String category, String name, long defValue) {
        // Same as getConfigLong, except that Long values take the Number branch. The results are
        // equal.
        final CmsPullManager pullManager = CmsPullManager.getInstance();
        if (pullManager != null) {
            final Object object = pullManager.getValue(category, name, defValue);
            if (object instanceof Number) {
                return ((Number) object).longValue();
            }
            if (object instanceof String) {
                try {
                    return (long) Double.parseDouble((String) object);
                } catch (NumberFormatException e) {
                    return defValue;
                }
            }
        }
        return defValue;
    }

    public static void log(String tag, String message, boolean force) {
        // log, logRoomInfo, logRoomWarning and logRoomIf all pass straight to
        // logRoomMessageTagged. The level in the name changes nothing about how the line is
        // written.
        logRoomMessageTagged(tag, message, force);
    }

    public static void logRoomInfo(String tag, String message, boolean force) {
        logRoomMessageTagged(tag, message, force);
    }

    public static void logRoomWarning(String tag, String message, boolean force) {
        logRoomMessageTagged(tag, message, force);
    }

    public static void logRoomIf(String tag, String message, boolean force) {
        logRoomMessageTagged(tag, message, force);
    }

    public static void logRoomVCall(String context, String message, boolean force) {
        // logRoomVCall and logRoomVCallWarn both go through logRoomCall, so they get the same
        // double tag prefix.
        logRoomCall(context, message, force);
    }

    public static void logRoomVCallWarn(String context, String message, boolean force) {
        logRoomCall(context, message, force);
    }

    public static void logDebug(String tag, String message) {
        // force is false, so logRoomMessageTagged writes nothing for this message.
        logRoomMessageTagged(tag, message, false);
    }

    public static void logException(String tag, Exception error, boolean force) {
        // logException and logError both go to logColorError: the stack trace under the bare tag,
        // written only when forced.
        logColorError(tag, error, force);
    }

    public static void logError(String tag, Exception error, boolean force) {
        logColorError(tag, error, force);
    }

    public static boolean fileExists(String path) {
        // A null or empty path gives false without building a File.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
