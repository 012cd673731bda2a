package support;

/*
 * STAND-IN for the app-update library's constants (io.github.azhon:appupdate, not served): the
 * FileProvider authority the downloaded APK is shared for installation under.
 */
public final class Constants {
    public static String authority;
}
