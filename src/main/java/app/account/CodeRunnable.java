/*
 * Maps an integer code to a ResultListener callback on whatever thread runs it: code 1 hands the
 * listener to LoginCallback.notifyResponseError, and every other code calls onFinish.
 */
package app.account;

public final class CodeRunnable implements Runnable {
    public final int code;
    public final ResultListener listener;

    public CodeRunnable(ResultListener listener, int code) {
        this.code = code;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                listener.onFinish();
                return;
            case 1:
                LoginCallback.notifyResponseError(listener);
                return;
            default:
                listener.onFinish();
                return;
        }
    }
}
