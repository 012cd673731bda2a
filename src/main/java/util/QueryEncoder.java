/*
 * Builds a StringBuilder that starts with a key followed by a separator, ready for the value to be
 * appended.
 */
package util;

/**
 * 查询串拼接：键与分隔符，如 concat("appKey", "=") 得到 "appKey="
 */
public final class QueryEncoder {

    public static StringBuilder concat(String key, String separator) {
        return new StringBuilder().append(key).append(separator);
    }
}
