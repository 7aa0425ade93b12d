/*
 * Base class for report items. Callers collect values into a ContentValues through the chainable
 * putInt and putString, and each subclass decides in send how params and dataType are delivered.
 */
package app.report3;

import android.content.ContentValues;
import android.text.TextUtils;

/**
 * 上报项抽象类
 */
public abstract class ReportBuilder {
    public boolean initialized = false;
    public String dataType = null;

    /**
     * 缓存的数据
     */
    public ContentValues params = new ContentValues();

    public ReportBuilder(String dataType) {
        this.dataType = dataType;
        initialized = false;
        initialized = true;
    }

    /**
     * 定义一个int类型的上报属性和对应的值
     *
     * @param key key
     * @param value value
     * @return this
     */
    public ReportBuilder putInt(String key, int value) {
        // Putting a key that already exists replaces its earlier value, whatever type that value
        // had.
        params.put(key, value);
        return this;
    }

    /**
     * 定义一个String类型的上报属性和对应的值
     *
     * @param key key
     * @param value value
     * @return this
     */
    public ReportBuilder putString(String key, String value) {
        // A null value becomes "" and every "&" becomes "_", so "a&b" is stored as "a_b".
        if (value == null) {
            value = "";
        }
        String temp = value;
        if (!TextUtils.isEmpty(temp)) {
            value = temp.replace("&", "_");
        }

        params.put(key, value);
        return this;
    }

    /**
     * 发送该上报项
     */
    public abstract void send();

    /**
     * 返回该上报项的缓存数据的字符串表示
     *
     * @return 该上报项的缓存数据的字符串表示
     */
    @Override
    public String toString() {
        return String.valueOf(params);
    }
}
