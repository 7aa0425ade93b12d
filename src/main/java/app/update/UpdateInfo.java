/*
 * Describes an available update: version, expected file size and MD5, and download URLs tried in
 * order.
 */
package app.update;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateInfo {

    public final List<String> urls = new ArrayList<String>();
    public long versionCode;
    public long fileSize;
    public String md5;

    /**
     * True if the version or size is not positive, md5 is empty, or no URLs exist; do/while(false)
     * serves as a breakable block.
     */
    public boolean isInvalid() {
        do {
            if (versionCode <= 0) {
                break;
            }
            if (fileSize <= 0) {
                break;
            }
            if (TextUtils.isEmpty(md5)) {
                break;
            }
            if (urls.isEmpty()) {
                break;
            }
            return false;
        } while (false);
        return true;
    }

}
