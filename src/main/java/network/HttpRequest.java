/*
 * Holds one URL and turns it into an OkHttp GET request each time build() is called.
 */
package network;

import okhttp3.Request;

/**
 * 一次 GET 请求的描述（地址），由 HttpTask 发出。
 */
public final class HttpRequest {
    public final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public final Request build() {
        return new Request.Builder().url(url).get().build();
    }
}
