package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jx.jztoolpro.other.ActivityWebView;
import com.jx.jztoolpro.user.exchangevip.ExchangeVIPActivity;
import com.jx.jztoolpro.user.login.LoginActivity;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import session.UserState;

// 页面跳转导航工具
// 统一处理需要登录的跳转逻辑与 WebView 打开逻辑
public final class Navigator {

    /**
     * 使用 WebView Activity 打开指定地址。
     * @param act 上下文
     * @param url 要展示的地址
     * @param title 页面标题
     */
    public static void openWebView(Context act, String url, String title) {
        // The WebView page reads these extras by their exact key names, so renaming a key on
        // either side breaks the page.
        Intent intent = new Intent(act, ActivityWebView.class);
        intent.putExtra("show_url", url);
        intent.putExtra("title_text", title);
        // 指定显示客服联系方式 (若 WebView 页需要展示)
        intent.putExtra("isNeedKefu", true);
        act.startActivity(intent);
    }

    /**
     * 跳转到目标 Activity，若未登录则跳转至登录页。
     * @param act 当前 Activity
     * @param cls 目标页面 Class
     */
    public static void navigateTo(Activity act, Class cls) {
        // 未登录或 uId 为空：引导登录
        if (UserState.getInstance().uId == null || UserState.getInstance().uId.isEmpty() || UserState.getInstance().uId.equals("0")) {
            // An id of null, empty or "0" all count as logged out. The requested page is not
            // opened; the login page is opened instead.
            Intent login = new Intent(act, LoginActivity.class);
            // 目标页面不是登录页时需要携带 next_intent_name 参数
            if (!LoginActivity.class.getName().equals(cls.getName()))
                // 登录成功后可跳转到该页面
                login.putExtra("next_intent_name", cls.getName());
            act.startActivity(login);
            return;
        }
        // 若为会员相关页面且已永久会员，则不再跳转
        try {
            // Class names are compared instead of class objects. Only the two membership pages are
            // skipped for permanent members.
            if(PayVIPActivity.class.getName().equals(cls.getName()) ||
                    ExchangeVIPActivity.class.getName().equals(cls.getName())) {
                // Any exception from the membership check is swallowed, so the target page still
                // opens when the check fails.
                if(UserState.isPermanentMember())
                    return;
            }
        }catch (Exception e) {
        }
        act.startActivity(new Intent(act, cls));
    }

    /**
     * 打开隐私政策或用户协议页面。
     * @param act 当前 Activity
     * @param isShowPrivacy true 显示隐私政策，false 显示用户协议
     */
    public static void openPrivacyOrAgreement(Activity act, boolean isShowPrivacy) {
        // The title and the kefu flag both follow isShowPrivacy, so changing one URL does not
        // affect the other page's settings.
        String url = "https://www.appmaker.example/privacy";
        if(!isShowPrivacy)
            url = "https://www.appmaker.example/agreement";
        Intent intent = new Intent(act, ActivityWebView.class);
        intent.putExtra("show_url", url);
        intent.putExtra("title_text", isShowPrivacy ? "隐私政策" : "用户协议");
        // 协议页面无客服提示
        intent.putExtra("isNeedKefu", false);
        act.startActivity(intent);
    }

}
