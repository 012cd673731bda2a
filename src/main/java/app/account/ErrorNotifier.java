/*
 * Runnable that reports a Throwable's message to the listener's onError when the main Handler runs
 * it; every mode takes the same path.
 */
package app.account;

// 错误通知
public final class ErrorNotifier implements Runnable {
    public final ResultListener listener;
    public final Throwable error;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                listener.onError(error.getMessage());
                break;
            default:
                listener.onError(error.getMessage());
        }
    }

    // 构造函数
    public ErrorNotifier(ResultListener listener, Throwable error, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.error = error;
    }
}
