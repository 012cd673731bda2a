/*
 * Delivers a failed request's Throwable to a ResultListener when posted to a handler. The kind
 * field is stored, but both branches call onError with error.getMessage(), so kind does not change
 * the result.
 */
package app.account;

public final class FailureNotifier implements Runnable {
    public final int kind;
    public final ResultListener listener;
    public final Throwable error;

    public FailureNotifier(ResultListener listener, Throwable error, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                listener.onError(error.getMessage());
                return;
            default:
                listener.onError(error.getMessage());
                return;
        }
    }
}
