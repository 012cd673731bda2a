/*
 * Runnable posted to the main Handler that picks a static error notifier by mode: 0 calls
 * LoginCallback's deletion-failed message, 1 calls EmailLoginCallback, and any other value calls
 * PhoneLoginCallback.
 */
package app.account;

// 回调分发器
public final class CallbackDispatcher implements Runnable {
    public final ResultListener listener;
    public final int mode;

    public CallbackDispatcher(ResultListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LoginCallback.notifyDeleteFailed(listener);
                break;
            case 1:
                EmailLoginCallback.notifyException(listener);
                break;
            default:
                PhoneLoginCallback.notifyException(listener);
        }
    }
}
