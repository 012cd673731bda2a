package core;

/**
 * 任务接口
 *
 */
public interface Task {
    /**
     * 清除任务
     *
     */
    public void clear();

    /**
     * 判断任务是否在进行中
     *
     * @return 进行中则返回true
     */
    public boolean isRunning();

    /**
     * 判断任务是否已完成
     *
     * @return 完成则返回true
     */
    public boolean isDone();

    /**
     * 判断任务是否被取消
     *
     * @return 返回是否取消
     */
    public boolean isCancelled();

    /**
     * 开始任务操作
     */
    public void start();

    /**
     * 停止任务操作
     */
    public void stop();
}
