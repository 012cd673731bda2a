package app.share;

/*
 * STAND-IN for the QQ connect SDK's result listener (IUiListener), which is not served.
 */
public interface ShareCallback {
    void onComplete(Object response);

    void onCancel();

    void onError(ShareError error);
}
