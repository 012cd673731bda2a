package app.account;

import com.jx.jztoolpro.APPInfo;

import retrofit2.Retrofit;

/**
 * 账户接口的 Retrofit 持有者：一个 Retrofit，基础地址为 APPInfo.AppID.urlBase。
 * serviceFactory 与 network 是同一个 Retrofit，api() 与 apiService() 给出登录接口。
 */
public final class ApiClient {
    public static volatile ApiClient instance;

    public final Retrofit network;
    public final Retrofit serviceFactory;

    public ApiClient() {
        network = new Retrofit.Builder().baseUrl(APPInfo.AppID.urlBase + "/").build();
        serviceFactory = network;
    }

    // 自动登录（拉取用户信息）
    public final UserApi api() {
        return network.create(UserApi.class);
    }

    // QQ 与微信登录
    public final ThirdPartyLoginApi apiService() {
        return network.create(ThirdPartyLoginApi.class);
    }
}
