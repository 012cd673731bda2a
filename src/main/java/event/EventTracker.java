/*
 * Builds a WeChat webpage message with a fixed link, title and description and sends it through
 * the WeChat SDK. It returns whether the SDK accepted the request.
 */
package event;

import android.content.Context;

import com.jx.jztoolpro.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：把应用的介绍网页发给微信好友（scene 0，会话）或朋友圈（scene 1）
 */
public final class EventTracker {

    public static boolean shareWebpage(int scene) {
        // Depends on MyApplication.instance, which is set in the application's onCreate.
        Context context = MyApplication.instance;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = "https://www.sample-vendor.example/qualitytoolapp";
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = "画质助手ToolPro";
        message.description = "拯救低画质帧率，见证超神时刻";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp gives each transaction string a distinct value from one call
        // to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1 falls back to a chat session; for example, 0 and 5 both share to
        // a conversation.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
