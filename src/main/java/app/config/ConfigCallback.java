/*
 * Two outcomes of a fetch: the loaded URL, or a failure carrying no detail.
 */
package app.config;

// 免密登录链接的获取结果
public interface ConfigCallback {
    void onLoaded(String url);

    void onFailed();
}
