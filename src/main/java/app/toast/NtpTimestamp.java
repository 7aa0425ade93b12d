package app.toast;

/**
 * Converts between Java millisecond times and 64-bit NTP timestamps. An NTP timestamp holds 32-bit
 * seconds and a 32-bit fraction, both big endian. The seconds and fraction fields are never read
 * or written by these methods.
 */
public class NtpTimestamp {

   public long seconds;

   public long fraction;

   /**
    * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
    */
   public final long readUInt32(byte[] buffer, int offset) {
      int i0 = buffer[offset];
      int i1 = buffer[offset + 1];
      int i2 = buffer[offset + 2];
      int i3 = buffer[offset + 3];
      // Java lacks unsigned data types, so a negative byte is turned back
      // into its unsigned value (0x80..0xFF) before it is shifted into place.
      i0 = (i0 & 0x80) == 0x80 ? (i0 & 0x7F) + 0x80 : i0;
      i1 = (i1 & 0x80) == 0x80 ? (i1 & 0x7F) + 0x80 : i1;
      i2 = (i2 & 0x80) == 0x80 ? (i2 & 0x7F) + 0x80 : i2;
      i3 = (i3 & 0x80) == 0x80 ? (i3 & 0x7F) + 0x80 : i3;

      // The long casts keep the result in 0..0xFFFFFFFF. Without them, a first byte of 0x80 or
      // more would make the sum negative.
      return ((long)i0 << 24) +
              ((long)i1 << 16) +
              ((long)i2 << 8) +
              i3;
   }

   /**
    * Reads the NTP time stamp at the given offset in the buffer and returns 
    * it as a system time (milliseconds since January 1, 1970). 
    */
   //  NTP时间戳（64 位）:
   //  自 1900 年 1 月 1 日（UTC 时间）以来的秒数，H端
   //  秒的小数部分，L端
   public final long readTimestampMillis(byte[] buffer, int offset) {
      long seconds = readUInt32(buffer, offset);
      // fraction is below 2^32, so fraction * 1000 fits in a long. For example, 0x80000000 gives
      // 500 ms.
      long fraction = readUInt32(buffer, offset + 4);
      // 把从1900年开始的秒数换算成从1970年开始的毫秒数，再加上小数部分的毫秒数
      return ((seconds - 0x83AA7E80L) * 1000 + (fraction * 1000L) / 0x100000000L);
   }

   /**
    * Writes system time (milliseconds since January 1, 1970) as an NTP time stamp 
    * at the given offset in the buffer.
    */
   public final void writeTimestamp(byte[] buffer, int offset, long time) {
      // NTP高位表示从1900年开始的秒数
      long seconds = time / 1000L;
      // For a non-negative time this lies in 0..999.
      long milliseconds = time - seconds * 1000L;
      seconds += 0x83AA7E80L;
      // 秒值和小数值分隔处理
      // write seconds in big endian format
      buffer[offset++] = (byte)(seconds >> 24);
      buffer[offset++] = (byte)(seconds >> 16);
      buffer[offset++] = (byte)(seconds >> 8);
      buffer[offset++] = (byte)(seconds >> 0);

      // The fraction counts units of 1/2^32 second. For example, 500 ms gives 500 * 2^32 / 1000 =
      // 0x80000000.
      long fraction = milliseconds * 0x100000000L / 1000L;
      // write fraction in big endian format
      buffer[offset++] = (byte)(fraction >> 24);
      buffer[offset++] = (byte)(fraction >> 16);
      buffer[offset++] = (byte)(fraction >> 8);
      // low order bits should be random data
      buffer[offset++] = (byte)(Math.random() * 255.0);
   }
}
