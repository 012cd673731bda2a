package app.qqclient;

/*
 * STAND-IN for the QQ Connect SDK's UI listener (the answer of login and of the web API calls).
 */
public interface QqUiListener {
    void onComplete(Object response);

    void onError(QqUiError error);

    void onCancel();
}
