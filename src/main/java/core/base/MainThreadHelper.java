package core.base;

import android.os.Looper;

import java.util.Objects;

public final class MainThreadHelper extends ComponentBase {
    public static volatile MainThreadHelper instance;
    public ThreadChecker inputFilter;
    public ThreadChecker lock;

    public MainThreadHelper() {
        ThreadChecker checker = new ThreadChecker();
        this.inputFilter = checker;
        this.lock = checker;
    }

    public static MainThreadHelper getInstance() {
        if (instance == null) {
            synchronized (MainThreadHelper.class) {
                if (instance == null) {
                    instance = new MainThreadHelper();
                }
            }
        }
        return instance;
    }

    public final boolean isOnMainThread() {
        Objects.requireNonNull(this.lock);
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
