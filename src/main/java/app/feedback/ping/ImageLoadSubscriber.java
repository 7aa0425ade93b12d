/*
 * Receives the encoded image bytes a Fresco data source delivers, decodes them into a
 * density-scaled Bitmap and reports the outcome to an ImageLoadCallback. Cancellation and pipeline
 * failure report only while finished is still false and then set it; a new result is decoded from
 * a pooled-byte stream, stored in ImageUtils.bitmapCache on success, and both the stream and the
 * closeable reference are released afterwards.
 */
package app.feedback.ping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.context.AppContext;
import app.core.base.util.DensityUtil;

import com.app.live.utils.ImageUtils;
import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImageLoadSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {

    public final ImageUtils.ImageLoadCallback listener;

    public final ImageRequest request;
    /**
     * Set once cancellation, pipeline failure or a null decode has been reported; a successful
     * decode leaves it false.
     */
    public boolean finished = false;

    public ImageLoadSubscriber(String imageUrl, ImageUtils.ImageLoadCallback listener, ImageRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        super.onCancellation(dataSource);
        if (listener != null && !finished) {
            // The reported error is a new NullPointerException tagged with the event name, not the
            // data source's own failure cause, and the view argument is null.
            listener.onFailure(request.getSourceUri().toString(), null, new ImageLoadError(new NullPointerException("onCancellation")));
            finished = true;
        }
    }


    @Override
    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (listener != null && !finished) {
            listener.onFailure(request.getSourceUri().toString(), null, new ImageLoadError(new NullPointerException("onFailure")));
            finished = true;
        }
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // A null result or a null buffer reports nothing to the listener.
        CloseableReference<PooledByteBuffer> reference = dataSource.getResult();
        if (null != reference) {
            PooledByteBuffer byteBuffer = reference.get();
            if (null != byteBuffer) {
                PooledByteBufferInputStream inputStream = new PooledByteBufferInputStream(byteBuffer);

                BitmapFactory.Options options = new BitmapFactory.Options();
                Context context = AppContext.getContext();
                Float density = DensityUtil.density;

                // Bytes are treated as 480 dpi and scaled to the screen density, so a 300 px wide
                // image decodes to 200 px on a 320 dpi device (300*320/480).
                options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                options.inDensity = 480;
                options.inScaled = true;
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                // The stream is closed right after decoding, before the listener runs.
                Closeables.closeQuietly(inputStream);

                if (null != bitmap) {
                    ImageUtils.bitmapCache.put("", bitmap);
                    listener.onSuccess(request.getSourceUri().toString(), null, bitmap);
                } else {
                    String imageUrl = request.getSourceUri().toString();
                    // A URL ending in .webp whose decode failed is still passed to onSuccess with
                    // a null bitmap, so listeners must accept null; any other failed decode goes
                    // to onFailure.
                    if (!TextUtils.isEmpty(imageUrl) && imageUrl.toLowerCase().endsWith(".webp")) {
                        listener.onSuccess(request.getSourceUri().toString(), null, bitmap);
                    } else {
                        listener.onFailure(request.getSourceUri().toString(), null, new ImageLoadError(new NullPointerException("Bitmap null")));
                    }
                    finished = true;
                }
            }
            // Released on every non-null result, whether or not the buffer was present.
            CloseableReference.closeSafely(reference);
        }
    }
}
