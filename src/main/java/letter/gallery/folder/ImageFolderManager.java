/*
 * Process-wide holder of four ImageFolderBean lists, reached through a lazily created singleton.
 */
package letter.gallery.folder;

import com.app.letter.Gallery.bean.ImageFolderBean;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderManager {

    public static volatile ImageFolderManager instance;

    /**
     * Double-checked locking: the volatile field and the second null check under the class lock
     * keep two threads from creating separate instances.
     */
    public static ImageFolderManager getInstance() {
        if (instance == null) {
            synchronized (ImageFolderManager.class) {
                if (instance == null) {
                    instance = new ImageFolderManager();
                }
            }
        }
        return instance;
    }

    public List<ImageFolderBean> allFolders = new ArrayList<>();
    public List<ImageFolderBean> selectedFolders = new ArrayList<>();
    public List<ImageFolderBean> cachedFolders = new ArrayList<>();
    public List<ImageFolderBean> tempFolders = new ArrayList<>();

    /**
     * Empties only cachedFolders and tempFolders; allFolders and selectedFolders keep their
     * contents.
     */
    public void clear() {
        cachedFolders.clear();
        tempFolders.clear();
    }
}
