package app.galvaren;

import OoOu264OoOu1055u264.O0oo0u174O0oo0u1009u174_2;
import OoOu264OoOu1055u264.Oo0OOu182Oo0OOub90u182_2;
import OoOu264OoOu1055u264.Oo0o0u184Oo0o0uc15u184_2;

import app.info.AppConfig;
import app.config.AsyncTaskRunner;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.user.pay.ActivityGalvaRen;

import java.util.concurrent.TimeUnit;

/**
 * @说明 支付回调异步链接任务
 * 支付完成后，通知后端
 */
public final class PaySuccessTask extends AsyncTaskRunner.Task {

    public final ActivityGalvaRen pay;

    public PaySuccessTask(ActivityGalvaRen pay) {
        this.pay = pay;
    }

    @Override
    public final Object call() {
        final UserSession session = UserSession.getInstance();
        // 申请链接 okhttp 链接类别
        final Oo0OOu182Oo0OOub90u182_2.oOooOu119oOooOu1051u119_2 clientBuilder =
                new Oo0OOu182Oo0OOub90u182_2.oOooOu119oOooOu1051u119_2();
        final TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.oOoooĚoOoooюĚ(5L, unit);
        clientBuilder.oOOooşoOOooವş(10L, unit);
        final Oo0OOu182Oo0OOub90u182_2 okHttpClient = new Oo0OOu182Oo0OOub90u182_2(clientBuilder);
        // 申请表单注册类
        final O0oo0u174O0oo0u1009u174_2.oOooOu119oOooOu1051u119_2 formBuilder =
                new O0oo0u174O0oo0u1009u174_2.oOooOu119oOooOu1051u119_2();
        // 设置表单参数
        formBuilder.oOooOęoOooOၑę("o_id", session.userId);
        formBuilder.oOooOęoOooOၑę("package_name", AppConfig.getInstance().packageName);
        formBuilder.oOooOęoOooOၑę("payment", pay.price);
        // 申请请求类
        final Oo0o0u184Oo0o0uc15u184_2.oOooOu119oOooOu1051u119_2 requestBuilder =
                new Oo0o0u184Oo0o0uc15u184_2.oOooOu119oOooOu1051u119_2();
        // 设置请求地址
        requestBuilder.O0O0oŦO0O0oࢼŦ(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess");
        // 表单请求体
        requestBuilder.O000oŠO000o͗Š(formBuilder.oOoooĚoOoooюĚ());
        final Oo0o0u184Oo0o0uc15u184_2 request = requestBuilder.oOooOęoOooOၑę();
        // 清除用户 ID
        session.userId = null;
        // 提交
        okHttpClient.oOooOęoOooOၑę(request).enqueue(new PaySuccessCallback(this, okHttpClient));
        return null;
    }
}
