/*
 * Static helpers that load images through the Fresco pipeline and report results through the two
 * callback interfaces. loadImage and loadImageToFile turn a uri string into a resized decode
 * request and hand it to fetchDecodedImage, which also pulls a still bitmap out of animated
 * images. loadImageToFile then searches Fresco's main disk cache for the encoded file and posts
 * the outcome to the UI thread. loadEncodedImage first swaps the url's scheme, host and port for
 * one resolved by HostUrls, then fetches undecoded bytes. The size helpers read layout params and
 * ImageView max sizes, and the screen size is memoized in a shared static field.
 */
package com.app.live.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ralviria.recordlib.service.util.LogHelper;

import app.hostcheck.HostUrls;
import app.feedback.ping.ImageLoadError;
import app.feedback.ping.ImageSize;
import app.feedback.ping.ImageLoadSubscriber;
import d.a.n0.k.bitmap.BitmapLruCache;
import app.thread.ThreadUtils;
import app.core.common.thread.TaskRunner;
import app.context.AppContext;
import app.common.helper.CommonHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;

public class ImageUtils {
    /**
     * Read once when the class is initialized, so later changes to AppContext.application are not
     * seen here.
     */
    public static Application appContext = AppContext.application;
    /**
     * Built with 5*1024*1024 = 5,242,880 as its constructor argument.
     */
    public static BitmapLruCache bitmapCache = new BitmapLruCache(5*1024*1024);
    /**
     * Filled by the first getScreenSize call and returned unchanged by every later call.
     */
    public static ImageSize screenSize;

    /**
     * Receives the results of loadImageToFile; apart from the empty-uri failure, which fires at
     * once on the caller's thread, both methods run on the UI thread.
     */
    public interface FileLoadCallback {
        void onSuccess(String uri, Bitmap bitmap, File file);

        void onFailure(String uri, ImageLoadError error);

    }
    /**
     * Every call made directly in this class passes null for view.
     */
    public interface ImageLoadCallback {
        void onSuccess(String uri, View view, Bitmap bitmap);

        void onFailure(String uri, View view, ImageLoadError error);

    }
    /**
     * Uri schemes counted as image sources by isValidImage; each constant keeps its bare scheme
     * and a prefix built once in the constructor.
     */
    public enum FrescoScheme {
        /**
         * 本地绝对路径
         */
        FILE("file"),
        /**
         * http网络图片
         */
        HTTP("http"),
        /**
         * https网络图片
         */
        HTTPS("https"),
        /**
         * Android资源文件
         */
        RES("res"),
        /**
         * asset目录下的资源
         */
        ASSET("asset"),
        /**
         * ContentProvider 下的资源
         */
        CONTENT("content");
        private final String scheme;
        private final String uriPrefix;

        FrescoScheme(String scheme) {
            this.scheme = scheme;
            this.uriPrefix = CommonHelper.concat2b(scheme, "://");
        }

        public String getScheme() {
            return scheme;
        }

        public String getUriPrefix() {
            return uriPrefix;
        }

        public String wrap(String path) {
            return CommonHelper.appendTwoBuild(new StringBuilder(), uriPrefix, path);
        }
    }
    public static Uri parseUri(String uriStr) {
        if (!TextUtils.isEmpty(uriStr) && uriStr.startsWith(FrescoScheme.HTTP.getScheme())) {
            return Uri.parse(Uri.encode(uriStr, "@#&=*+-_.,:!?()/~'%"));
        }
        return Uri.parse(uriStr);
    }

    /**
     * True when the string is a uri of one of the FrescoScheme schemes, for example
     * "https://host/a.png" or "res://pkg/123"; empty text or another scheme gives false.
     */
    public static boolean isValidImage(String uriStr) {
        if (TextUtils.isEmpty(uriStr)) {
            return false;
        }
        // A string with no scheme, such as "/sdcard/a.png", gives a null scheme, and
        // equalsIgnoreCase(null) is false, so such paths are rejected.
        String scheme = Uri.parse(uriStr).getScheme();
        for (FrescoScheme frescoScheme : FrescoScheme.values()) {
            if (frescoScheme.getScheme().equalsIgnoreCase(scheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null instead of throwing when Fresco.getImagePipeline fails, for instance before
     * Fresco is initialized; the callers turn a null pipeline into a "not init" failure.
     */
    public static ImagePipeline getImagePipeline() {
        try {
            return Fresco.getImagePipeline();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tries three sources in order: the measured height unless the params say WRAP_CONTENT, then a
     * positive params height, then the ImageView max height. With MATCH_PARENT before layout,
     * getHeight is 0 and params.height is -1, so the max height is used. The view must be an
     * ImageView whenever that last step is reached, or the cast throws ClassCastException.
     */
    public static int getViewHeight(View view) {
        int imageHeight = 0;
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                imageHeight = view.getHeight();
            }
            if (imageHeight <= 0 && params != null) {
                imageHeight = params.height;
            }
            if (imageHeight <= 0) {
                imageHeight = getMaxSizeField((ImageView) view, "mMaxHeight");
            }
        }
        return imageHeight;
    }
    /**
     * Same three-step order as getViewHeight, applied to widths: measured width, then a positive
     * params width, then the ImageView max width.
     */
    public static int getViewWidth(View view) {
        int imageWidth = 0;
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                imageWidth = view.getWidth();
            }
            if (imageWidth <= 0 && params != null) {
                imageWidth = params.width;
            }
            if (imageWidth <= 0) {
                imageWidth = getMaxSizeField((ImageView) view, "mMaxWidth");
            }
        }
        return imageWidth;
    }
    /**
     * Reads ImageView's max height or width and returns 0 when no limit is set or the read fails,
     * so callers can treat 0 as "unknown".
     */
    public static int getMaxSizeField(Object object, String fieldName) {
        int value = 0;
        try {
            // Above API level P the public getters are used, and only the two known field names
            // give a value. On P and below the named private field is read by reflection.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if("mMaxHeight".equals(fieldName)) {
                    value = ((ImageView) object).getMaxHeight();
                } else if("mMaxWidth".equals(fieldName)) {
                    value = ((ImageView) object).getMaxWidth();
                }

            } else {
                Field field = ImageView.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                // field.get returns a boxed Integer, which the cast unboxes.
                value = (int) field.get(object);
            }
            // ImageView stores Integer.MAX_VALUE when no max is set, so that value, like any
            // non-positive one, is reported as 0.
            if (value <= 0 || value >= Integer.MAX_VALUE) {
                value = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.d("ImageUtils", e.getMessage());
        }
        return value;
    }
    /**
     * The first context passed decides the stored size, and later calls ignore their context
     * argument.
     */
    public static ImageSize getScreenSize(Context context) {
        if (screenSize != null) {
            return screenSize;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        screenSize = new ImageSize(width, height);
        return screenSize;
    }
    public static Bitmap decodeResourceBitmap(int resId) {
        // Non-positive ids are rejected before any resource lookup.
        if (resId <= 0) {
            return null;
        }
        Resources resources = AppContext.getContext().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        if (bitmap != null) {
            // Makes a mutable ARGB_8888 copy, since the decoded bitmap may be immutable and
            // callers can then draw on the result.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

    /**
     * Decodes the image, then finds the file that backs it. It sleeps on a worker thread while
     * polling the disk cache, and delivers the bitmap copy and the file together on the UI thread.
     */
    public static void loadImageToFile(String uriStr, int width, int height, @Nullable FileLoadCallback callback) {
        if (TextUtils.isEmpty(uriStr)) {
            if (callback != null) {
                callback.onFailure(uriStr, new ImageLoadError(new IllegalArgumentException("uriStr null")));
            }
            return;
        }
        ResizeOptions resizeOptions = null;
        // Both sizes must be positive to be used. A request such as (300, 0) falls back to the
        // full screen size. When appContext is null the request goes out without resize options.
        if (width > 0 && height > 0) {
            resizeOptions = new ResizeOptions(width, height);
        } else if (appContext != null) {
            ImageSize imageSize = getScreenSize(appContext);
            if (imageSize != null) {
                resizeOptions = new ResizeOptions(imageSize.width, imageSize.height);
            }
        }

        ImageRequest imageRequest1 = ImageRequestBuilder.newBuilderWithSource(parseUri(uriStr))
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(resizeOptions)
                .build();
        ImageRequest finalImageRequest = imageRequest1;
        // Decode callbacks run on TaskRunner.executor, so the blocking cache polling below stays
        // off the UI thread.
        fetchDecodedImage(imageRequest1, new ImageLoadCallback() {
            @Override
            public void onSuccess(String uri, View view, Bitmap bitmap) {
                if (callback != null) {
                    File ret = null;
                    // Any uri whose text does not start with "file", including res, asset and
                    // content uris, goes to the disk cache lookup.
                    if (!uri.startsWith(FrescoScheme.FILE.getScheme())) {// 网络图片
                        int count = 0;
                        // Polls up to six times. Sleeps of 200, 300, 400, 500, 600 and 700 ms
                        // follow the lookups, and the loop breaks after the last sleep at count 5,
                        // so a miss waits about 2.7 s in all. An interrupt is swallowed and the
                        // loop goes on.
                        while (true) {
                            //fresco CacheKey
                            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(finalImageRequest, null);
                            //从Fresco磁盘缓存中获取文件
                            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                            // The encoded cache key comes from the same request used for the
                            // fetch, so it matches the key under which the pipeline stored the
                            // bytes.
                            ret = resource != null ? ((FileBinaryResource) resource).getFile() : null;
                            if (ret != null) {
                                break;
                            }
                            try {
                                Thread.sleep(200 + 100*count);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (count >= 5) {
                                break;
                            }
                            count++;
                        }
                    } else {
                        File file = new File(uri.replace(FrescoScheme.FILE.getUriPrefix(), ""));
                        if (file.exists() && file.isFile()) {
                            ret = file;
                        }
                    }
                    File finalRet = ret;
                    // The bitmap handed to a BaseBitmapDataSubscriber is only valid during the
                    // callback, because its reference is closed afterwards, so an immutable copy
                    // is posted instead.
                    Bitmap finalBitmap = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalRet != null) {
                                callback.onSuccess(uri, finalBitmap, finalRet);
                            } else {
                                // A decode that succeeded is still reported as a failure when no
                                // backing file was found.
                                callback.onFailure(uri, new ImageLoadError(new NullPointerException("io time out")));
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String uri, View view, ImageLoadError error) {
                // Failures are also moved to the UI thread so both outcomes reach the callback on
                // the same thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(uri, error);
                        }
                    }
                });
            }
        }, TaskRunner.executor);
    }
    /**
     * Same request setup as loadImageToFile, but results come through
     * UiThreadImmediateExecutorService. They run at once when already on the UI thread and are
     * posted otherwise. No file lookup is done.
     */
    public static void loadImage(String uriStr, int width, int height, @Nullable ImageLoadCallback callback) {
        if (TextUtils.isEmpty(uriStr)) {
            if (callback != null) {
                callback.onFailure(uriStr, null, new ImageLoadError(new IllegalArgumentException("uriStr null")));
            }
            return;
        }
        ResizeOptions resizeOptions = null;
        if (width > 0 && height > 0) {
            resizeOptions = new ResizeOptions(width, height);
        } else {
            // appContext is passed without a null check here, unlike in loadImageToFile.
            ImageSize imageSize = getScreenSize(appContext);
            if (imageSize != null) {
                resizeOptions = new ResizeOptions(imageSize.width, imageSize.height);
            }
        }

        ImageRequest imageRequest1 = ImageRequestBuilder.newBuilderWithSource(parseUri(uriStr))
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(resizeOptions)
                .build();
        fetchDecodedImage(imageRequest1, callback, UiThreadImmediateExecutorService.getInstance());
    }
    /**
     * Fetches undecoded bytes after rewriting the url's host. Here callback is called without null
     * checks, so it must be non-null.
     */
    public static void loadEncodedImage(String origUri, int width, int height,
                                        ImageLoadCallback callback) {
        if (TextUtils.isEmpty(origUri)) {
            callback.onFailure(origUri, null, new ImageLoadError(new IllegalArgumentException("uriStr null")));
            return;
        }
        ResizeOptions resizeOptions = null;
        if (width > 0 && height > 0) {
            resizeOptions = new ResizeOptions(width, height);
        } else {
            ImageSize imageSize = getScreenSize(appContext);
            if (imageSize != null) {
                resizeOptions = new ResizeOptions(imageSize.width, imageSize.height);
            }
        }
        String uriStr = origUri;
        if (!TextUtils.isEmpty(uriStr)) {
            URL url = null;
            try {
                url = new URL(uriStr);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (url != null) {
                String host = url.getHost();
                if (!TextUtils.isEmpty(host)) {
                    // replace scheme, host and port with the resolved one, keeping path and query
                    String hostUrl = url.getProtocol() + "://" + host + (url.getPort() != -1 ? ":" + url.getPort() : "");
                    String resolvedHost = HostUrls.resolveUrl(hostUrl);
                    // An empty resolution, or one equal to the original origin ignoring case,
                    // keeps origUri as it is.
                    if (!TextUtils.isEmpty(resolvedHost) && !hostUrl.equalsIgnoreCase(resolvedHost)) {
                        StringBuilder builder = CommonHelper.builderOfString(resolvedHost);
                        builder.append(url.getPath());
                        String query = url.getQuery();
                        if (!TextUtils.isEmpty(query)) {
                            builder.append("?");
                            builder.append(query);
                        }
                        uriStr = builder.toString();
                    } else {
                        uriStr = origUri;
                    }
                }
            }
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource((TextUtils.isEmpty(uriStr) ? parseUri(origUri) : parseUri(uriStr)))
                .setRotationOptions(RotationOptions.autoRotate())
                .setLocalThumbnailPreviewsEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(resizeOptions)
                .build();
        Executor executor = UiThreadImmediateExecutorService.getInstance();
        ImagePipeline imagePipeline = getImagePipeline();
        if(imagePipeline == null){
            callback.onFailure(request.getSourceUri().toString(),
                    null,new ImageLoadError(new NullPointerException("not init")));
        } else{
            // Result handling for the encoded bytes is delegated to ImageLoadSubscriber with the
            // same request and callback.
            imagePipeline
                    .fetchEncodedImage(request, null)
                    .subscribe(new ImageLoadSubscriber("", callback, request), executor);
        }
    }
    /**
     * Runs a decode request and turns the pipeline events into at most one callback invocation.
     * The callback and executor given decide the delivery thread.
     */
    public static void fetchDecodedImage(ImageRequest request,
                                         @Nullable ImageLoadCallback callback,
                                         Executor executor) {
        ImagePipeline imagePipeline = getImagePipeline();
        if (imagePipeline == null) {
            if (callback != null) {
                callback.onFailure(request.getSourceUri().toString(), null, new ImageLoadError(new NullPointerException("not init")));
            }
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, null);
        if (dataSource != null) {
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                // Set by the first callback made; later events, including further results from
                // progressive rendering, are then ignored.
                boolean notified = false;
                @Override
                public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onCancellation(dataSource);
                    if (callback != null && !notified) {
                        callback.onFailure(request.getSourceUri().toString(), null, new ImageLoadError(new NullPointerException("onCancellation")));
                        notified = true;
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (callback != null && !notified) {
                        callback.onFailure(request.getSourceUri().toString(), null, new ImageLoadError(new NullPointerException("onFailure")));
                        notified = true;
                    }
                }

                @Override
                public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // getResult hands back a new reference owned by this subscriber, so both
                    // branches below close it in finally.
                    CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                    CloseableReference<Bitmap> previewReference = null;
                    Bitmap b = null;
                    // BaseBitmapDataSubscriber yields a null bitmap for any result that is not a
                    // static bitmap, so animated images are handled here first.
                    if (imageReference != null && (imageReference.get() instanceof CloseableAnimatedImage)) {
                        try {
                            CloseableAnimatedImage animatedImage = (CloseableAnimatedImage) (imageReference.get());
                            AnimatedImageResult animatedImageResult = animatedImage.getImageResult();
                            if (animatedImageResult != null) {
                                // getPreviewBitmap returns its own reference, which is kept in
                                // previewReference so it can be closed after delivery.
                                CloseableReference<Bitmap> closeableReference = animatedImageResult.getPreviewBitmap();
                                previewReference = closeableReference;
                                b = closeableReference != null ? closeableReference.get() : null;
                                // With no preview bitmap, frame 0 is rendered at the image's full
                                // size into a new ARGB_8888 bitmap, and the frame is disposed even
                                // if rendering throws.
                                if (b == null) {
                                    AnimatedImage animatedImage1 = animatedImageResult.getImage();
                                    if (animatedImage1 != null && animatedImage1.getFrameCount() > 0) {
                                        AnimatedImageFrame frame = animatedImage1.getFrame(0);
                                        if (frame != null) {
                                            try {
                                                int width = animatedImage1.getWidth();
                                                int height = animatedImage1.getHeight();
                                                b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                frame.renderFrame(width, height, b);
                                            } finally {
                                                frame.dispose();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // A bitmap taken from an animated image is delivered directly; otherwise the
                    // base class extracts the static bitmap, or null.
                    if (b != null) {
                        try {
                            onNewResultImpl(b);
                        } finally {
                            // The preview bitmap belongs to previewReference, so it is only valid
                            // while the callback runs.
                            CloseableReference.closeSafely(imageReference);
                            CloseableReference.closeSafely(previewReference);
                        }
                    } else {
                        try {
                            super.onNewResultImpl(dataSource);
                        } finally {
                            CloseableReference.closeSafely(imageReference);
                            CloseableReference.closeSafely(previewReference);
                        }
                    }
                }

                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    if (callback != null && !notified) {
                        if(bitmap!=null){
                            callback.onSuccess(request.getSourceUri().toString(), null, bitmap);
                        }else{
                            String sourceUri = request.getSourceUri().toString();
                            if(!TextUtils.isEmpty(sourceUri) && sourceUri.toLowerCase().endsWith(".webp")){
                                callback.onSuccess(request.getSourceUri().toString(), null, bitmap);
                            }else {
                                callback.onFailure(request.getSourceUri().toString(), null, new ImageLoadError(new NullPointerException("Bitmap null")));
                            }
                        }
                        notified = true;
                    }
                }
            }, executor);
        }else{
            // A null DataSource is reported like any other failure, with the request's source uri.
            if (callback != null) {
                callback.onFailure(request.getSourceUri().toString(), null, new ImageLoadError(new NullPointerException("DataSource null")));
            }
        }
    }

}
