/*
 * Runs background work on one shared thread pool and hands each result back on the Android main
 * thread. getInstance lazily creates the runner, and execute submits a Task whose call runs on a
 * pool thread. A successful result is wrapped in a ResultRunnable and posted to the main-looper
 * Handler, so onResult runs on the UI thread. If call throws, onException receives the message on
 * the pool thread and nothing is posted.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// 简单的单例线程池任务封装
// 用于统一调度后台任务并在回调中恢复到主线程
public final class AsyncTaskRunner {
    // 单实例引用
    public static volatile AsyncTaskRunner instance;

    // 自定义线程池，提升复用并控制大小
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(
        6, // 核心线程数，低于此值会创建新线程
        8, // 最大线程数，队列满后会创建新线程执行到此值
        10, // 非核心线程空闲存活时间
        TimeUnit.SECONDS, // 时间单位，与 keepAliveTime 配合
        new LinkedBlockingQueue<Runnable>(6), // 阻塞队列，缓存待执行任务
        // 当队列满且达到最大线程数时，丢弃最旧任务
        new ThreadPoolExecutor.DiscardOldestPolicy()
    );

    // 主线程 Handler，用于回调切换 UI
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 获取单例实例。注意这里没做双重检查锁优化。
     * @return AsyncTaskRunner
     */
    public static AsyncTaskRunner getInstance() {
        // The first caller creates the runner; every later call returns the stored one.
        if (instance == null) {
            instance = new AsyncTaskRunner();
        }
        return instance;
    }

    /**
     * 执行任务并在完成后切换回主线程。
     * @param task 需要执行的任务
     */
    public <T> void execute(Task<T> task) {
        // executor is a public, non-final field; if it is null the task is dropped and neither
        // callback runs.
        if (executor == null) {
            return;
        }
        // Capacity is 8 threads plus 6 queued tasks; a 15th pending task evicts the oldest queued
        // one, whose callbacks then never fire.
        executor.execute(() -> {
            // Only Exception subclasses are caught here; an Error still escapes to the pool
            // thread.
            try {
                // 执行任务
                T result = task.call();
                // 切换到主线程执行回调
                mainHandler.post(new ResultRunnable(task, result));
            } catch (Exception e) {
                // 捕获异常，打印异常信息
                e.printStackTrace();
                // 回调异常信息
                task.onException(e.getMessage());
            }
        });
    }

    /**
     * 任务抽象，泛型 T
     */
    public static abstract class Task<T> {
        /**
         * 执行时的耗时逻辑（运行在线程池）
         */
        public abstract T call();

        /**
         * 成功回调（运行在主线程）
         * @param t 结果
         */
        public void onResult(T t) {
        }

        /**
         * 执行异常时回调（运行在线程池），默认不做处理
         */
        public void onException(String message) {
        }
    }
}
