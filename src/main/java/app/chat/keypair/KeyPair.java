/*
 * Holds a mutable string key and value, reports whether both are filled in, and treats two pairs
 * as equal when their keys match.
 */
package app.chat.keypair;

import android.text.TextUtils;

/**
 * 键值对(key-value)
 */
public class KeyPair {
    public String key;
    public String value;

    public KeyPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * @return 是否完整, 即key和value都不为空
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value);
    }

    @Override
    public boolean equals(Object o) {
        KeyPair pair = (KeyPair) o;
        // Values are ignored here, so ("a", "1") equals ("a", "2").
        return key.equals(pair.key);
    }
}
