/*
 * String helpers: concat joins its parts in order through a single StringBuilder, newBuilder
 * starts a builder from a given text, and valueOrDefault swaps in a default for null.
 */
package text;

/**
 * 字符串拼接工具
 */
public final class StringUtils {

    // 依次拼接各段，如 concat("JPEG_", "20240101_120000", ".jpeg")
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // StringBuilder.append writes a null part as the four letters "null".
            sb.append(part);
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    // 为 null 时给出默认值
    public static String valueOrDefault(String value, String defaultValue) {
        // Only null is replaced; an empty string is returned as it is.
        return value == null ? defaultValue : value;
    }
}
