/*
 * Groups the enum keys for data kinds and page types that list cards are bound with.
 */
package com.app.list;

public class NewPageStoreDataMgr {
    public enum DataType {
        HOME_PAGE,
    }

    public static enum NewPageType {
        PAGE_RECOMMEND,
        PAGE_JOINED,
        PAGE_FOLLOWED,
        PAGE_PERSONAL_FOLLOWED,
    }
}
