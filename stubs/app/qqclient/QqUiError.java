package app.qqclient;

/*
 * STAND-IN for the QQ Connect SDK's error value (code, message, detail).
 */
public final class QqUiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public QqUiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}
