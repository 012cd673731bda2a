package app.qqutil;

/*
 * STAND-IN for the QQ Connect SDK's APK channel reader: the channel properties (such as
 * "channelNo") are kept as "key=value" lines in the comment of the APK's zip archive.
 * readChannelData returns that comment, or null when the archive has none.
 */

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class QqChannelReader {
    private static final int END_RECORD = 0x06054b50;
    private static final int END_RECORD_SIZE = 22;

    public static byte[] readChannelData(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The end record is the last thing in the archive, followed only by the comment (< 64 KiB).
        long stop = Math.max(0, length - END_RECORD_SIZE - 0xFFFF);
        for (long pos = length - END_RECORD_SIZE; pos >= stop; pos--) {
            file.seek(pos);
            if (Integer.reverseBytes(file.readInt()) != END_RECORD) {
                continue;
            }
            file.seek(pos + 20);
            int commentLength = Short.reverseBytes(file.readShort()) & 0xFFFF;
            if (commentLength == 0 || pos + END_RECORD_SIZE + commentLength != length) {
                return null;
            }
            byte[] comment = new byte[commentLength];
            file.readFully(comment);
            return comment;
        }
        return null;
    }

    public static final class ChannelInfo {
        public final Properties properties = new Properties();

        public final void parse(byte[] data) throws IOException {
            properties.load(new java.io.InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
        }
    }
}
