/*
 * Fresco controller listener tied to one image request. At construction it wraps the source string
 * and type in an ImageRequestInfo. Its callbacks read the clock, cast the image info, or create an
 * exception when a failure arrives without one.
 */
package app.report

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class ImageLoadListener(val obj: String?, val sourceType: Int) :
    ControllerListener<Any?> {
    val requestInfo: ImageRequestInfo
    
    init {
        // A null source becomes empty text so the Uri parse gets a string; sourceType is passed on
        // as the attempt value.
        requestInfo = ImageRequestInfo(obj ?: "", sourceType)
    }

    override fun onSubmit(str: String?, obj: Any?) {
        System.currentTimeMillis()
    }

    /**
     * A null image passes the cast; an object that is not ImageInfo throws ClassCastException.
     */
    override fun onFinalImageSet(str: String?, obj: Any?, animatable: Animatable?) {
        (obj as ImageInfo?)
    }

    override fun onIntermediateImageSet(str: String?, obj: Any?) {
        (obj as ImageInfo?)
    }

    override fun onIntermediateImageFailed(str: String?, th: Throwable?) {
        requestInfo
        if (th == null) {
            Exception() as Throwable
        }
    }

    override fun onFailure(str: String?, th: Throwable?) {
        requestInfo
        if (th == null) {
            Exception() as Throwable
        }
    }

    override fun onRelease(str: String?) {
    }
}
