/*
 * Holds one Retrofit on the app base URL and makes a new account service proxy from it on every
 * call.
 */
package app.account;

import com.jx.jztoolpro.APPInfo;

import retrofit2.Retrofit;

/**
 * 账户接口的 Retrofit 持有者：一个 Retrofit，基础地址为 APPInfo.AppID.urlBase。
 * userApi() 与 thirdPartyLoginApi() 给出登录接口。
 */
public final class ApiClient {
    public static volatile ApiClient instance;

    public final Retrofit retrofit;

    public ApiClient() {
        // No converter is added, so service methods may only return built-in types such as
        // ResponseBody.
        retrofit = new Retrofit.Builder().baseUrl(APPInfo.AppID.urlBase + "/").build();
    }

    // 自动登录（拉取用户信息）
    public final UserApi userApi() {
        return retrofit.create(UserApi.class);
    }

    // QQ 与微信登录
    public final ThirdPartyLoginApi thirdPartyLoginApi() {
        return retrofit.create(ThirdPartyLoginApi.class);
    }
}
