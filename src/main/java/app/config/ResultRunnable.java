package app.config;

/**
 * 在主线程把任务结果交给任务的 onResult 回调。
 */
public final class ResultRunnable implements Runnable{
    // 待回调的任务
    public final AsyncTaskRunner.Task task;
    // 执行结果
    public final Object result;

    /**
     * 构造函数。
     * @param t 任务实例
     * @param re 结果对象
     */
    public ResultRunnable(AsyncTaskRunner.Task t, Object re) {
        // The task is stored as a raw type, so the result is not checked against the task's T
        // until onResult uses it.
        task = t;
        result = re;
    }

    /**
     * 在主线程执行结果回调。
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // 执行对应的 onResult
        task.onResult(result);
    }
}
