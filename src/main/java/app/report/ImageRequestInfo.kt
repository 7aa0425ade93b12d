/*
 * Holds an image URL and attempt value; the URL is parsed as a Uri on creation.
 */
package app.report

import android.net.Uri

class ImageRequestInfo(val url: String, val attempt: Int) {
    init {
        Uri.parse(url)
    }
}
