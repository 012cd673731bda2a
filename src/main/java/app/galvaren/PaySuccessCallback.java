package app.galvaren;

import app.account.AccountHelper;
import app.config.SignUtil;
import session.UserState;

import OoOu264OoOu1055u264.O000ou160O000ou357u160_2;
import OoOu264OoOu1055u264.Oo0OOu182Oo0OOub90u182_2;
import OoOu264OoOu1055u264.OoO0ou18bOoO0ou1efu18b_2;
import OoOu264OoOu1055u264.oOOoou15foOOooucb5u15f_2;

import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

/**
 * @说明 支付成功通知回调
 */
public final class PaySuccessCallback implements O000ou160O000ou357u160_2 {

    public final PaySuccessTask task;

    public final Oo0OOu182Oo0OOub90u182_2 call;

    public PaySuccessCallback(PaySuccessTask task, Oo0OOu182Oo0OOub90u182_2 call) {
        this.task = task;
        this.call = call;
    }

    @Override
    public final void oOooOęoOooOၑę(oOOoou15foOOooucb5u15f_2 call, IOException e) {
        // 超时或连接异常时，用原请求重新访问
        if (e instanceof SocketTimeoutException) {
            this.call.oOooOęoOooOၑę(((OoOo0u268OoOo0ud0cu268.O000ou160O000ou357u160_2) call).Oo0oOƆOo0oOࡂƆ)
                    .enqueue(this);
            Log.d("ActivityGalvaRen", "paySuccessHandle-onFailure: 超时异常");
        }
        if (e instanceof ConnectException) {
            this.call.oOooOęoOooOၑę(((OoOo0u268OoOo0ud0cu268.O000ou160O000ou357u160_2) call).Oo0oOƆOo0oOࡂƆ)
                    .enqueue(this);
            Log.d("ActivityGalvaRen", "paySuccessHandle-onFailure: 连接异常");
        }
    }

    @Override
    public final void oOoooĚoOoooюĚ(oOOoou15foOOooucb5u15f_2 call, OoO0ou18bOoO0ou1efu18b_2 response) {
        try {
            final JSONObject json = new JSONObject(response.O0oo0ŴO0oo0ဉŴ.string());
            // 检测数据是否返回是否正确
            if (json.getInt("code") == 200 && json.has("result")) {
                // 尝试自动登录
                AccountHelper.checkAutoLogin(SignUtil.buildUserParams(UserState.getInstance().uId),
                        new GalvaRenCallback(task.pay));
            } else {
                // 提示通知后台失败
                task.pay.showToast("通知后台失败，请检测网络");
            }
        } catch (Exception e) {
            // 提示刷新状态失败
            task.pay.showToast("刷新状态失败，请重启应用");
        }
    }
}
