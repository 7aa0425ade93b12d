/*
 * Compares two objects as Strings in natural order; a non-String argument throws
 * ClassCastException.
 */
package app.login.request;

import java.util.Comparator;

/**
 * 构建签名 用的 字符串排序
 */
public class StringOrderComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return ((String) first).compareTo((String) second);
    }
}
