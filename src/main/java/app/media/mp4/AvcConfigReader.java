package app.media.mp4;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Searches forward from the box at boxOffset for avcC and reads its first SPS and PPS.
 */
public class AvcConfigReader {
    public byte[] boxType = new byte[4];
    public long boxOffset = 0;

    public RandomAccessFile file;

    public int spsLength;
    public byte[] sps;
    public int ppsLength;
    public byte[] pps;

    public AvcConfigReader(RandomAccessFile file, long boxOffset) {
        this.file = file;
        this.boxOffset = boxOffset;
        try {
            // Skips the 8-byte size and type header of the box at boxOffset.
            file.seek(boxOffset + 8);
            // scan forward for the "avcC" box type
            while (true) {
                int value = file.read();
                if (value == -1) {
                    throw new EOFException();
                }
                if (value == 'a') {
                    file.read(boxType, 0, 3);
                    if (boxType[0] == 'v' && boxType[1] == 'c' && boxType[2] == 'C') {
                        break;
                    }
                }
            }
        } catch (IOException e) {
            // no avcC box or a read error: leave sps and pps null
            return;
        }

        try {
            // skip version, profile, compatibility, level, length size, SPS count
            // and the high byte of the SPS length
            file.skipBytes(7);
            // A single length byte, so each length is 0 to 255.
            spsLength = 0xFF & file.readByte();
            sps = new byte[spsLength];

            file.read(sps, 0, spsLength);
            // skip the PPS count and the high byte of the PPS length
            file.skipBytes(2);
            ppsLength = 0xFF & file.readByte();
            pps = new byte[ppsLength];
            file.read(pps, 0, ppsLength);

        } catch (IOException e) {
        }
    }
}
