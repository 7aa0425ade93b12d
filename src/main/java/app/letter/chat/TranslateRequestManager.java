/*
 * Lazily creates one shared instance, checking the field once without a lock and again while
 * holding the class lock.
 */
package app.letter.chat;

public class TranslateRequestManager {
    public static TranslateRequestManager instance;

    public static TranslateRequestManager getInstance() {
        if (instance == null) {
            synchronized (TranslateRequestManager.class) {
                if(instance==null){
                    instance = new TranslateRequestManager();
                }
            }
        }
        return instance;
    }
}
