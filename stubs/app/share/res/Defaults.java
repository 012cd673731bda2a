package app.share.res;

/*
 * STAND-IN for the QQ connect SDK's constants (not served): the folder shared images are copied to.
 */
public final class Defaults {
    public static final String IMAGE_DIR_NAME = "qqshare";
}
