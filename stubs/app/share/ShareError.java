package app.share;

/*
 * STAND-IN for the QQ connect SDK's error value (UiError), which is not served.
 */
public final class ShareError {
    public final int code;
    public final String message;
    public final String detail;

    public ShareError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
