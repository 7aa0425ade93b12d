/*
 * Stand-in for the RongCloud IM SDK (IMLib), which no package registry serves: io.rong.common.ParcelUtils.
 * Only the members the app calls. Each value is written as a presence flag (1 = present, 0 = null)
 * followed by the value, so null fields survive a round trip and reads stay in step with writes.
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelUtils {
    public static final int EXIST_SEPARATOR = 1;
    public static final int NON_SEPARATOR = 0;

    private ParcelUtils() {
    }

    private static boolean writeFlag(Parcel out, Object value) {
        out.writeInt(value != null ? EXIST_SEPARATOR : NON_SEPARATOR);
        return value != null;
    }

    private static boolean readFlag(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR;
    }

    public static void writeToParcel(Parcel out, String value) {
        if (writeFlag(out, value)) {
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (writeFlag(out, value)) {
            out.writeInt(value);
        }
    }

    public static void writeToParcel(Parcel out, Long value) {
        if (writeFlag(out, value)) {
            out.writeLong(value);
        }
    }

    public static void writeToParcel(Parcel out, Double value) {
        if (writeFlag(out, value)) {
            out.writeDouble(value);
        }
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T value) {
        if (writeFlag(out, value)) {
            out.writeParcelable(value, 0);
        }
    }

    public static void writeToParcel(Parcel out, List<?> value) {
        if (writeFlag(out, value)) {
            out.writeList(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return readFlag(in) ? in.readString() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return readFlag(in) ? in.readInt() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return readFlag(in) ? in.readLong() : null;
    }

    public static Double readDoubleFromParcel(Parcel in) {
        return readFlag(in) ? in.readDouble() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return readFlag(in) ? in.<T>readParcelable(cls.getClassLoader()) : null;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> readListFromParcel(Parcel in, Class<T> cls) {
        if (!readFlag(in)) {
            return null;
        }
        List<T> list = new ArrayList<>();
        in.readList(list, cls.getClassLoader());
        return list;
    }
}
