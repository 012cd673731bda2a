package app.account;

public final class FinishRunnable implements Runnable {
    public final int dummy;
    public final ResultListener listener;

    public FinishRunnable(ResultListener listener, int dummy) {
        this.dummy = dummy;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The value is ignored; every run ends in onFinish.
        switch (dummy) {
            default:
                listener.onFinish();
                return;
        }
    }
}
