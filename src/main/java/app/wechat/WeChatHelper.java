/*
 * Creates the shared WeChat API object once, in a static initializer, from the application
 * context.
 */
package app.wechat;

import android.content.Context;

import com.jx.jztoolpro.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台接口的持有者：登录（LoginActivity）与支付共用同一个 IWXAPI，
 * 首次使用时以应用上下文创建并注册到微信。
 */
public final class WeChatHelper {
    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static Context context;
    public static IWXAPI api;

    static {
        // Runs once at class load; if the application instance is not set yet, both fields stay
        // null for good.
        if (MyApplication.instance != null) {
            context = MyApplication.instance.getApplicationContext();
            api = WXAPIFactory.createWXAPI(context, APP_ID, true);
            api.registerApp(APP_ID);
        }
    }
}
