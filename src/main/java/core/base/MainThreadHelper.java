/*
 * Lazily created singleton TaskExecutor that forwards disk-IO posting, main-thread posting and the
 * main-thread check to a DefaultTaskExecutor.
 */
package core.base;

import android.os.Looper;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.Objects;

public final class MainThreadHelper extends TaskExecutor {
    public static volatile MainThreadHelper instance;
    public DefaultTaskExecutor inputFilter;
    public DefaultTaskExecutor lock;

    public MainThreadHelper() {
        // Both fields hold the same executor, and the delegating methods use only lock.
        DefaultTaskExecutor checker = new DefaultTaskExecutor();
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
        // It answers by comparing the main Looper's thread with the current thread, without
        // calling the delegate.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        lock.executeOnDiskIO(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        lock.postToMainThread(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return lock.isMainThread();
    }
}
