/*
 * Generic two-path callback: the typed response on success, the exception on failure.
 */
package callback;

/**
 * network.HttpTask 的结果回调，在主线程调用：成功时给出响应正文，失败时给出异常。
 */
public interface ResponseCallback<T> {
    void onResponse(T response);

    void onError(Exception e);
}
