package app.base.resource;

/**
 * One resource download request for {@link AppContextHolder}.
 */
public class ResourceTask {
    public final String url;
    /** Folder type the resource is kept under (frameSrc, stickerSrc, ambientSound, splashRes ...). */
    public String srcType;
    public String id;
    /** Unzip the downloaded file into the resource folder. */
    public boolean unzip;
    /** Skip the download when the resource is already on disk. */
    public boolean checkExists;
    /** Keep the downloaded file after unzipping it. */
    public boolean keepFile;
    /** Folder to save into instead of the resource folder of srcType; may be null. */
    public String savePath;
    public int priority;
    public boolean frameFile;
    public int mode;

    public ResourceTask(Builder builder) {
        this.url = builder.url;
        this.srcType = builder.srcType;
        this.id = builder.id;
        this.unzip = builder.unzip;
        this.checkExists = builder.checkExists;
        this.keepFile = builder.keepFile;
        this.savePath = builder.savePath;
        this.priority = builder.priority;
        this.frameFile = builder.frameFile;
        this.mode = builder.mode;
    }

    public static class Builder {
        public final String url;
        public String srcType;
        public String id;
        public boolean unzip;
        public boolean checkExists;
        public boolean keepFile;
        public String savePath;
        public int priority;
        public boolean frameFile;
        public int mode;

        public Builder(String url) {
            this.url = url;
        }
    }
}
