/*
 * Parses the serialized nine-patch chunk carried by a Bitmap into its division arrays, colors and
 * padding rectangle. parse reads the buffer in native byte order as a flag byte, three count
 * bytes, skipped and padding integers, then the division and color arrays filled by readInts;
 * checkDivCount rejects zero or odd division counts before any array is filled.
 */
package app.feedback.ping;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    public final Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    /**
     * Throws for 0 or any odd count such as 3; counts like 2 or 4 pass.
     */
    public static void checkDivCount(int length) {
        if (length == 0 || (length & 0x01) != 0) {
            throw new RuntimeException("invalid nine-patch: " + length);
        }
    }

    public static NinePatchChunk parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        byte wasSerialized = buffer.get();
        // A zero flag byte means the chunk was not serialized and yields null instead of a chunk.
        if (wasSerialized == 0) {
            return null;
        }

        NinePatchChunk chunk = new NinePatchChunk();
        chunk.xDivs = new int[buffer.get()];
        chunk.yDivs = new int[buffer.get()];
        chunk.colors = new int[buffer.get()];

        checkDivCount(chunk.xDivs.length);
        checkDivCount(chunk.yDivs.length);

        // skip 8 bytes
        buffer.getInt();
        buffer.getInt();

        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        //skip 4 bytes
        buffer.getInt();

        readInts(chunk.xDivs, buffer);
        readInts(chunk.yDivs, buffer);
        readInts(chunk.colors, buffer);
        return chunk;
    }

    public static void readInts(int[] array, ByteBuffer buffer) {
        for (int i = 0, count = array.length; i < count; i++) {
            array[i] = buffer.getInt();
        }
    }
}
