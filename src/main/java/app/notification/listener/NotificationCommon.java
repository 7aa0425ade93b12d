/*
 * Builds and posts image-bearing push notifications. setupNotificationImages picks a layout type
 * from the payload, starts a load per image slot, and each slot's handler marks its flag in a
 * shared ImageLoadState. The step that completes the flags isReadyToNotify requires calls
 * postNotification. On BackgroundExecutor, postNotification skips posting during the post-upgrade
 * quiet period; otherwise it notifies through the cached NotificationManager, records the entry in
 * NotificationIdManager and reports through reportMsgAction2. Helpers crop bitmaps, turn cached
 * images into a Uri the system UI can read, and parse loose values.
 */
package app.notification.listener;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.app.BloodEyeApplication;
import com.app.live.utils.ImageUtils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.bean.PushMessage;
import com.nujoom.live.R;

import app.core.PushServiceHolder;
import app.toast.BackgroundExecutor;
import app.toast.PendingIntentUtils;
import app.core.base.util.DensityUtil;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.ImageLoadError;
import app.feedback.ping.ImageSize;
import app.feedback.ping.NetDiagUtils;
import app.feedback.ping.WrappingImageListener;
import app.letter.message.AppUtils;
import app.logging.ErrorLogger;
import app.push.fcm.report.FcmPushReporter;
import app.push.log.DebugLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class NotificationCommon {

    /**
     * Shared cached manager. showNotification and postNotification each fill it on first use while
     * it is still null.
     */
    public static NotificationManager notificationManager;

    /**
     * Returns a Uri for the image of imgUrl taken from Fresco's main disk cache. It returns null
     * when the URL is empty, either directory is unavailable, the image is not cached or the final
     * file is empty.
     */
    public static Uri createShareUri(final String imgUrl) {

        File inputFile = null;
        File outputFile = null;
        Uri uri=null;

        File cacheExternalPath = BloodEyeApplication.instance.getExternalFilesDir("fresco_cache");
        File cacheInternalPath = BloodEyeApplication.instance.getCacheDir();

        if (!TextUtils.isEmpty(imgUrl) && cacheInternalPath != null && cacheExternalPath != null) {
            String systemVersion = NetDiagUtils.systemVersion;
            ImageSize screenSize = ImageUtils.screenSize;

            if(!TextUtils.isEmpty(imgUrl)){
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(ImageUtils.parseUri(imgUrl))
                        .setAutoRotateEnabled(true)
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setResizeOptions(null)
                        .setProgressiveRenderingEnabled(true)
                        .build();
                // Looks up the encoded image on disk only; nothing is downloaded here, so a cache
                // miss leaves inputFile null and the method returns null.
                CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                File cachedImage = null;
                if (resource != null) {
                    // The cast assumes the main file cache returns file-backed resources, which
                    // gives direct access to the cached file.
                    cachedImage = ((FileBinaryResource)resource).getFile();
                }
                inputFile = cachedImage;
            }

            if (inputFile != null && inputFile.exists() && inputFile.isFile() && inputFile.length() > 0) {
                // The copy keeps the cache file's name and goes into the external fresco_cache
                // directory.
                outputFile = new File(cacheExternalPath.getAbsolutePath().concat(File.separator).concat(inputFile.getName()));
                // Only files whose path contains the internal cache directory path are copied out;
                // any other file is used where it lies.
                if(inputFile.getAbsolutePath().contains(BloodEyeApplication.instance.getCacheDir().getAbsolutePath())){
                    String sourcePath = inputFile.getAbsolutePath();
                    String targetPath = outputFile.getAbsolutePath();
                    // The copy is skipped when source and target name the same path, compared
                    // ignoring case.
                    if (!TextUtils.isEmpty(sourcePath) && !TextUtils.isEmpty(targetPath) && !sourcePath.equalsIgnoreCase(targetPath)) {
                        File source = new File(sourcePath);
                        if (source.exists() && source.isFile()) {
                            File target = new File(targetPath);
                            if (!target.isDirectory()) {
                                try {
                                    // An existing target is overwritten in 1 KB chunks. A read or
                                    // write error is printed and the partial target deleted, so the
                                    // checks below return no Uri for it.
                                    if (target.exists() || target.createNewFile()) {
                                        byte[] tempBytes = new byte[1024];
                                        FileInputStream input = new FileInputStream(source);
                                        FileOutputStream output = null;
                                        try {
                                            output = new FileOutputStream(target);
                                            int len = -1;
                                            while ((len = input.read(tempBytes)) > 0) {
                                                output.write(tempBytes, 0, len);
                                            }
                                        } finally {
                                            try {
                                                input.close();
                                            } finally {
                                                if (output != null) {
                                                    output.close();
                                                }
                                            }
                                        }
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    target.delete();
                                }
                            }
                        }
                    }
                }else{
                    outputFile = new File(inputFile.getAbsolutePath());
                }
            }

            if (outputFile != null  ) {

                outputFile.getAbsolutePath();
                outputFile.length();

                // Existence and a non-zero length are checked again, so a failed or empty copy
                // yields null instead of a Uri.
                if ( outputFile.exists()
                        && outputFile.isFile()
                        && outputFile.length() > 0) {
                    uri = AppUtils.getFileUri(outputFile);
                    // Grants read and write access to the system UI package, which draws
                    // notifications, so it can open the Uri set into the RemoteViews.
                    BloodEyeApplication.instance.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

            }
        }

        return uri;
    }

    /**
     * Parses target's string form as a decimal int and returns -1 for null, empty text or
     * non-integer text. For example "42" gives 42 and "4.2" gives -1, so a real -1 cannot be told
     * apart from a failure.
     */
    public static int parseIntSafe(Object target) {
        int data = -1;
        if (target != null && !TextUtils.isEmpty(target.toString())) {
            try {
                data = Integer.parseInt(target.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Returns target's string form, or null when target is null or its string form is empty.
     */
    public static String toStringOrNull(Object target) {
        return target != null && !TextUtils.isEmpty(target.toString()) ? target.toString() : null;
    }

    /**
     * Registers a channel with the given id, name and importance. NotificationChannel exists only
     * from API 26, so callers must check the version first.
     */
    @TargetApi(26)
    public static void createNotificationChannel2(String channelId, String channelName, int importance,Context context) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.createNotificationChannel(channel);
    }


    /**
     * Starts every image load the payload's layout type needs and settles each slot in one shared
     * ImageLoadState. The step that settles the last required slot posts the notification. A null
     * notification returns at once; payload must be non-null because getNotificationType reads it.
     */
    public static void setupNotificationImages(final Context context, final Notification notification, final RemoteViews views, final RemoteViews bigViews, final PushPayload payload, final int notifyType) {
        if (notification == null){
            return;
        }
        final ImageLoadState state = new ImageLoadState();
        final int type = getNotificationType(payload);
        // Type 2 uses only the collapse and expand images, and its readiness ignores the small,
        // large and right slots.
        if (type == 2) {
            final NetDiagUtils iml = null;
            iml.loadImage(payload.collapseImageUrl, new ImageUtils.FileLoadCallback() {
                @Override
                public void onFailure(String imageUri, ImageLoadError failureCause) {
                    PushMessage pushMessage = payload.pushMessage;
                    if(pushMessage != null){
                        reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage,
                                17, "下载collapseImg失败；ImgUrl =" + payload.collapseImageUrl);
                    }
                }

                @Override
                public void onSuccess(String s, Bitmap loadedImage, File file) {
                    // The file is resolved again through the disk cache to get a Uri the system UI
                    // can read. A null Uri leaves the slot unsettled.
                    Uri uri = NotificationCommon.createShareUri(payload.collapseImageUrl);
                    if(uri != null){
                        if (bigViews != null) {
                            // The collapse image goes into bigViews, while the expand image below
                            // goes into views.
                            bigViews.setImageViewUri(R.id.image_collapse, uri);
                        }
                        state.collapseImageLoaded = true;
                        if (state.isReadyToNotify(payload)){
                            postNotification(notification, payload, notifyType);
                        }
                    }
                }
            });


            iml.loadImage(payload.expandImageUrl, new ImageUtils.FileLoadCallback() {
                @Override
                public void onFailure(String imageUri, ImageLoadError failureCause) {
                    PushMessage pushMessage = payload.pushMessage;
                    if(pushMessage != null){
                        reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage,
                                18, "下载expandImg失败；ImgUrl =" + payload.expandImageUrl);
                    }
                }

                @Override
                public void onSuccess(String s, Bitmap loadedImage, File file) {
                    Uri uri = NotificationCommon.createShareUri(payload.expandImageUrl);
                    if(uri != null){
                        if (views != null) {
                            views.setImageViewUri(R.id.image_expand, uri);
                        }
                        state.expandImageLoaded = true;
                        if (state.isReadyToNotify(payload)){
                            postNotification(notification, payload, notifyType);
                        }
                    }
                }
            });

        } else{

            // Type 3 adds a big picture to the small, large and right images. Every type except 2
            // goes on to load those three below.
            if (type == 3) {
                final NetDiagUtils iml = null;
                iml.loadImage(payload.bigPictureUrl, new ImageUtils.FileLoadCallback() {
                    @Override
                    public void onFailure(String imageUri, ImageLoadError failureCause) {
                        // Reported with code 19; bigImageLoaded stays false.
                        PushMessage pushMessage = payload.pushMessage;
                        if(pushMessage != null){
                            reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage,
                                    19, "下载largeImg失败；ImgUrl =" + payload.bigPictureUrl);
                        }
                    }

                    @Override
                    public void onSuccess(String s, Bitmap loadedImage, File file) {

                        Uri uri = NotificationCommon.createShareUri(payload.bigPictureUrl);
                        if(uri != null){
                            if (views != null) {
                                // The big picture is placed in the image_expand view of views.
                                views.setImageViewUri(R.id.image_expand, uri);
                            }
                            state.bigImageLoaded = true;
                            if (state.isReadyToNotify(payload)){
                                postNotification(notification, payload, notifyType);
                            }
                        }
                    }
                });
            }

            // With no small-image URL the slot is hidden in both layouts and settled at once, so a
            // payload without images can post as soon as the other slots settle the same way.
            if (TextUtils.isEmpty(payload.smallImageUrl)) {
                // views is used without a null check in this branch, unlike bigViews, so it must
                // be non-null here.
                views.setViewVisibility(R.id.small_image, View.GONE);
                if (null != bigViews) {
                    bigViews.setViewVisibility(R.id.small_image, View.GONE);
                }
                state.smallImageLoaded = true;

                if (state.isReadyToNotify(payload)) {
                    postNotification(notification,payload,notifyType);
                }
            } else {
                // Icons are requested 50 dp square, converted to pixels for this device.
                int iconW = DensityUtil.dpToPx(context,50f);
                int iconH = iconW;
                String smallIconUrl = payload.smallImageUrl;

                ImageUtils.ImageLoadCallback listener;
                // The callback holds both layouts, the shared state and the payload, so its
                // main-thread step can update the views and check readiness.
                listener = new SmallImageCallback(views,bigViews,state,payload,notification,notifyType);

                String systemVersion = NetDiagUtils.systemVersion;
                ImageUtils.loadImage(smallIconUrl, iconW, iconH, new WrappingImageListener(listener));

            }

            if (TextUtils.isEmpty(payload.largeIconUrl)) {
                // Without a large-icon URL the launcher icon, cut to a circle, stands in, and each
                // layout gets its own decoded copy.
                views.setImageViewBitmap(R.id.large_image,NotificationCommon.decodeCircleBitmap(context, R.mipmap.ic_launcher));
                if (null != bigViews) {
                    bigViews.setImageViewBitmap(R.id.large_image,NotificationCommon.decodeCircleBitmap(context, R.mipmap.ic_launcher));
                }
                state.largeIconLoaded = true;
                if (state.isReadyToNotify(payload)) {
                    postNotification(notification,payload,notifyType);
                }
            } else {
                int iconW = DensityUtil.dpToPx(context,50f);
                int iconH = iconW;

                String largeIconUrl = payload.largeIconUrl;
                ImageUtils.ImageLoadCallback listener;
                listener = new LargeImageCallback(views,bigViews,state,payload,notification,notifyType,context);



                String systemVersion = NetDiagUtils.systemVersion;
                ImageUtils.loadImage(largeIconUrl, iconW, iconH, new WrappingImageListener(listener));
            }

            // When its URL is absent, the right image is hidden and settled in the same way as the
            // small image.
            if (TextUtils.isEmpty(payload.rightImageUrl)) {
                views.setViewVisibility(R.id.right_img, View.GONE);
                if (null != bigViews) {
                    bigViews.setViewVisibility(R.id.right_img, View.GONE);
                }

                state.rightImageLoaded = true;

                if (state.isReadyToNotify(payload)) {
                    postNotification(notification,payload,notifyType);
                }
            } else {

                int iconW = DensityUtil.dpToPx(context,50f);
                int iconH = iconW;
                String rightImageUrl = payload.rightImageUrl;
                ImageUtils.ImageLoadCallback listener;
                listener = new RightImageCallback(views,bigViews,state,payload,notification,notifyType);


                String systemVersion = NetDiagUtils.systemVersion;
                ImageUtils.loadImage(rightImageUrl, iconW, iconH, new WrappingImageListener(listener));

            }
        }
    }

    /**
     * Decodes a resource and crops it to a circle. The output is a square of the shorter side; an
     * anti-aliased circle is drawn, then SRC_IN keeps the bitmap's pixels only inside it. A 120x80
     * resource gives an 80x80 output with a radius-40 circle centred at (40, 40), showing the
     * leftmost 80 columns because the source is drawn at the origin. Returns null if decoding
     * fails.
     */
    public static Bitmap decodeCircleBitmap(Context context,int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (null != bitmap) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            width = width > height ? height : width;
            Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            int half = width / 2;
            canvas.drawCircle(half, half, half, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return output;
        } else {
            return bitmap;
        }
    }

    /**
     * Applies the same circle crop to an existing bitmap and draws into a new bitmap, leaving src
     * unchanged. A null input returns null.
     */
    public static Bitmap toCircleBitmap(Bitmap src) {
        if (null != src) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            int width = src.getWidth();
            int height = src.getHeight();
            width = width > height ? height : width;
            Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            int half = width / 2;
            canvas.drawCircle(half, half, half, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(src, 0, 0, paint);
            return output;
        } else {
            return src;
        }
    }
    /**
     * Builds the notification and sets dismissIntent as its delete intent, using the entry's
     * notificationId for the PendingIntent. The plain assignment replaces any flags the builder
     * set with FLAG_AUTO_CANCEL alone.
     */
    public static Notification buildDismissableNotification(NotificationCompat.Builder builder, NotificationIdManager.NotificationEntry notificationEntry, Intent dismissIntent) {
        BloodEyeApplication ctx = BloodEyeApplication.instance;
        Notification notification = builder.build();
        notification.deleteIntent = PendingIntentUtils.createPendingIntent(ctx, notificationEntry.notificationId, dismissIntent);
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    /**
     * Maps a payload to a layout type, and the first match wins. payload.type 2 gives 4. A
     * non-empty bigPictureUrl gives 3. If the expand or collapse URL is empty, the result is 1
     * when isSimpleStyle and 0 otherwise; only both present gives 2. For example, type 0 with no
     * big picture, expand "a" and an empty collapse gives 0, or 1 if simple.
     */
    public static int getNotificationType(PushPayload payload) {
        int type = 0;
        if (payload.type == 2) {
            type = 4;
        } else if (!TextUtils.isEmpty(payload.bigPictureUrl)) {
            type = 3;
        } else if (TextUtils.isEmpty(payload.expandImageUrl) || TextUtils.isEmpty(payload.collapseImageUrl)) {
            type = payload.isSimpleStyle ? 1 : 0;
        } else {
            type = 2;
        }
        return type;
    }


    /**
     * Per-notification record of which image slots are settled. A slot counts as settled once it
     * is shown, hidden or given the default, and the code here only ever sets a flag to true.
     */
    public static class ImageLoadState {
        public boolean smallImageLoaded;
        public boolean largeIconLoaded;
        public boolean rightImageLoaded;
        public boolean collapseImageLoaded;
        public boolean expandImageLoaded;
        public boolean bigImageLoaded;

        /**
         * Recomputes the type from the payload and tests only the flags that type needs. Type 4
         * falls to the default case and is never ready, so the image steps never post it.
         */
        public boolean isReadyToNotify(PushPayload payload) {
            int type = getNotificationType(payload);
            switch (type) {
                case 3:
                    return largeIconLoaded && smallImageLoaded && rightImageLoaded && bigImageLoaded;
                case 2:
                    return collapseImageLoaded && expandImageLoaded;
                case 1:
                case 0:
                    return largeIconLoaded && smallImageLoaded && rightImageLoaded;
                default:
                    return false;
            }
        }
    }

    /**
     * Parsed push content passed through the image loaders to postNotification.
     */
    public static class PushPayload {
        public String title;
        public String content;
        public String subtitle;
        public String bigPictureUrl;
        public String expandImageUrl;
        public String collapseImageUrl;
        public String smallImageUrl;
        public String largeIconUrl;
        public String rightImageUrl;

        public String pushId;
        public PushMessage pushMessage;
        public String msgId;
        public boolean isSimpleStyle;
        /**
         * Passed to NotificationIdManager as the tag of the posted notification.
         */
        public String channelId;
        /**
         * Used both as the system notification id and as the id recorded in NotificationIdManager.
         */
        public int notifyId;
        public String extra;
        public int pushFrom;
        public int priority;
        /**
         * Only the value 2 is tested; it makes getNotificationType return 4.
         */
        public int type;

    }

    /**
     * Crops to a square of the shorter side with 12-pixel rounded corners, using the same SRC_IN
     * masking as the circle crops. A null input returns null.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            Paint paint = new Paint(); //创建画笔
            paint.setAntiAlias(true);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            width = width > height ? height : width;
            Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(0, 0, width, width), 12, 12, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return output;
        } else {
            return bitmap;
        }
    }
    /**
     * Formats the current time of day. If the configuration locale's language ends with "zh", the
     * am/pm marker leads ("ah:mm"); otherwise it trails ("h:mm a"). The marker text follows the
     * default locale.
     */
    public static String formatTime(Context context) {
        String languageSub = context.getResources().getConfiguration().locale.getLanguage();
        boolean chineseLanguage = languageSub.endsWith("zh");
        long eventTimeI = System.currentTimeMillis();
        SimpleDateFormat formatter = chineseLanguage ? new SimpleDateFormat("ah:mm") : new SimpleDateFormat("h:mm a");
        return formatter.format( System.currentTimeMillis());
    }

    /**
     * Returns true only while FeatureFlags.enabled is false and the current second is less than
     * the upgrade time plus 300, so the upgrade time is treated as seconds. With an upgrade time
     * of 1000 and a current second of 1200, 1300 > 1200 holds and posting is suppressed.
     */
    public static boolean isInQuietPeriod() {
        final boolean isQuietInHours = !FeatureFlags.enabled;
        if (isQuietInHours) {
            // Notifications are held back for five minutes after an upgrade
            long upgradeTime = BloodEyeApplication.instance.getUpgradeTime();
            long cirTime = System.currentTimeMillis() / 1000L;
            return (upgradeTime + 300) > cirTime;
        } else {
            return false;
        }
    }

    /**
     * Posts an already built notification at once unless the quiet period applies, then records it
     * with the entry's key, id, uid and tag and the given key. A msgFrom of 2 also refreshes the
     * badge count.
     */
    public static void showNotification(Context context,Notification notification, NotificationIdManager.NotificationEntry entry, int msgFrom, String key) {
        if (isInQuietPeriod()) {
           return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.notify(entry.notificationId, notification);
        NotificationIdManager.getInstance().addNotification(msgFrom, entry.key, entry.notificationId, entry.uid,entry.tag, key, "");
        if(msgFrom == 1){

        } else if (msgFrom== 2) {
            app.common.helper.AppUtils.refreshBadgeCount();
        }
    }


    /**
     * Sends the report on BackgroundExecutor. A pushFrom of 4 goes to the push service with the
     * fixed value 100 and 5 goes to the FCM reporter; any other pushFrom sends nothing.
     */
    public static void reportMsgAction2(String pushId, int channel, int pushFrom, PushMessage pushMessage, int toPlatform,String extra){

        String reportInfo = "NotificationCommon :: reportMsgAction() "
                + "params: " + "pushId = [" + pushId + "], action = [" + channel + "], pushFrom = [" + pushFrom +
                "], pushMessage = [" + pushMessage + "]";

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (pushFrom == 4) {
                    PushServiceHolder.service.sendMessage(channel, pushMessage,100,toPlatform,extra);
                } else if (pushFrom == 5) {
                    FcmPushReporter.FcmPushReporterHolder.INSTANCE.reportAction(channel, pushMessage,toPlatform,extra);
                }
            }
        });
    }

    /**
     * Does nothing when notification or payload is null; otherwise the work runs on
     * BackgroundExecutor, so the calling step returns at once.
     */
    public static void postNotification(final Notification notification, final PushPayload payload, final int notifyType){
        if(notification != null && payload != null){
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    PushPayload pushPayload = payload;
                    Notification notification1 = notification;
                    int notifyId = pushPayload.notifyId;
                    String key = pushPayload.channelId;
                    String pushId = pushPayload.pushId;

                    String tags = key;

                    int type = pushPayload.type;

                    int msgFrom = notifyType;

                    // Inside the quiet period the post is dropped and reported with code 9
                    // instead, and nothing is recorded.
                    if(isInQuietPeriod()){
                        if (pushPayload != null) {
                            PushMessage pushMessage = pushPayload.pushMessage;
                            if(pushMessage != null){
                                reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage,
                                        9, "刚升级五分钟内不允许弹通知");
                            }
                        }
                        return;
                    }

                    try {

                        if (notificationManager == null) {
                            notificationManager = (NotificationManager) BloodEyeApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
                        }
                        // The payload's notifyId decides which posted notification with the same
                        // id this one replaces.
                        notificationManager.notify(notifyId,notification1);

                    } catch (Exception e) {
                        ErrorLogger.logColorError("NotificationCommon", e, true);
                    }

                    DebugLogger instance = DebugLogger.getInstance();
                    // Throws if no DebugLogger instance exists, which ends this task before the
                    // record and the report.
                    Objects.requireNonNull(instance);
                    LogHelper.d("GCMlogCustom", "save");

                    // Records the notification under msgId, with the channel id as tag and the
                    // payload's extra.
                    NotificationIdManager.getInstance().addNotification(msgFrom, pushPayload.msgId, notifyId, tags, "", "", pushPayload.extra);
                    // Reports action 5 for the posted notification, with toPlatform 0 and no extra
                    // text.
                    reportMsgAction2(pushId, 5,pushPayload.pushFrom,pushPayload.pushMessage,0,"");
                }
            });
        }
    }



}
