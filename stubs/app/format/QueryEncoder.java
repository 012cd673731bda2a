package app.format;

/*
 * STAND-IN for a QQ connect SDK string helper (not served): appends the parts in order.
 */
public final class QueryEncoder {
    public static StringBuilder appendParts(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
