/*
 * Posted runnable that signals completion: run ignores kind, because the switch has only a default
 * branch, and always calls listener.onFinish().
 */
package app.account;

public final class FinishRunnable implements Runnable {
    public final int kind;
    public final ResultListener listener;

    public FinishRunnable(ResultListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                listener.onFinish();
                return;
        }
    }
}
