/*
 * Holds the content URI of the image chosen to send; ImageCompressTask reads only this field.
 */
package app.chat.send;

import android.net.Uri;

public class ImageSource {
    public Uri uri;
}
