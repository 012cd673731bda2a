package app.text;

/*
 * STAND-IN for a QQ connect SDK string helper (not served).
 */
public final class BuilderUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
