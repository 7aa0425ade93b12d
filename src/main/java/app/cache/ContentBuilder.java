/*
 * Abstract base that collects column values into a ContentValues for one named table. String
 * values are stored with each "&" replaced by "_", booleans become 1 or 0, and all putters except
 * putString return this so calls can chain. toString prints the collected values.
 */
package app.cache;

import android.content.ContentValues;
import android.text.TextUtils;

@Deprecated
public abstract class ContentBuilder {
    public boolean active = true;
    public String tableName = null;
    public ContentValues values = new ContentValues();

    public ContentBuilder(String sql) {
        tableName = sql;
        active = false;
        active = false;
        active = true;
    }

    public void putString(String key, String value) {
        // A null value is skipped, so the key stays absent; putNonNullString instead turns null
        // into an empty string, which is stored as is.
        if(value==null)return;
        String str = TextUtils.isEmpty(value)?value:value.replace("&", "_");
        values.put(key, str);
    }

    public ContentBuilder putInt(String key, int value) {
        values.put(key, value);
        return this;
    }

    public ContentBuilder putLong(String key, long value) {
        values.put(key, value);
        return this;
    }

    public ContentBuilder putNonNullString(String key, String value) {
        putString(key, value == null ? "" : value);
        return this;
    }

    public ContentBuilder putBoolean(String key, boolean value) {
        values.put(key, value ? 1 : 0);
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(values);
    }
}
