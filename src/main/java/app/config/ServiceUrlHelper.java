/*
 * Builds the support page URL from an entry tag and opens it in the in-app WebView screen.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.other.ActivityWebView;

/**
 * 客服页：按入口标记拼出客服地址，用 WebView 页以标题“联系客服”打开（页内不再显示客服键）
 */
public final class ServiceUrlHelper {

    // 入口标记：android_button（个人页）、web_qiyukf_button（网页内链接）、android_question（帮助中心、网页客服键）
    public static String buildCustomerServiceUrl(String tag) {
        // The tag goes in as-is: "android_button" yields urlBase + "/kefu?from=android_button".
        return APPInfo.AppID.urlBase + "/kefu?from=" + tag;
    }

    public static void openServiceUrl(Context context, String tag) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("show_url", buildCustomerServiceUrl(tag));
        intent.putExtra("title_text", "联系客服");
        intent.putExtra("isNeedKefu", false);
        // Starting an activity from a non-Activity context needs NEW_TASK; otherwise startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as openServiceUrl, but typed to require an Activity.
     */
    public static void openCustomerService(Activity activity, String tag) {
        openServiceUrl(activity, tag);
    }
}
