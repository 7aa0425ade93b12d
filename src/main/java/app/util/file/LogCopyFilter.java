package app.util.file;

import com.ralviria.recordlib.service.util.LogHelper;

import java.io.File;
import java.io.FileFilter;

/**
 * The filter LogFileCopier.copy is given when logs are gathered for upload: only readable files
 * go (system dirs such as /data/anr hold entries the app may not read), and each file taken is
 * logged under the kind of log it is.
 */
public abstract class LogCopyFilter implements FileFilter {
    public final String kind;

    protected LogCopyFilter(String kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (!file.canRead()) {
            LogHelper.d("LogUploadFile", kind + " not readable: " + file.getPath());
            return false;
        }
        LogHelper.d("LogUploadFile", kind + " copy: " + file.getPath());
        return true;
    }
}
