/*
 * Lazily creates one shared holder with double-checked locking in getInstance; the holder carries
 * a WalletHelper in appContext for callers to set and read.
 */
package app.core.holder;

import app.chance.WalletHelper;

public class AppContextHolder {
    public static AppContextHolder instance;
    public WalletHelper appContext;

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }
}
