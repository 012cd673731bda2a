package com.alipay.sdk.app;

/*
 * STAND-IN for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), which is served but
 * can't be used here: its payV2 talks to Alipay's gateways (mobilegw.alipay.com,
 * loggw-exsdk.alipay.com) and to the Alipay app, neither of which may be reached. Billing stand-in:
 * it reads the order string the app was given, hands the order's out_trade_no to the cashier and
 * answers as Alipay does when the user leaves the cashier without paying (resultStatus "6001").
 * The cashier is empty unless a test's own call sets one; only an order the test's cashier says
 * is paid gets resultStatus "9000". Called members only.
 */

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The user at Alipay's cashier: told an order's out_trade_no, answers true when they pay it. */
    public interface Cashier {
        boolean pays(String outTradeNo);
    }

    /** Set only by a test; none means the user leaves every cashier unpaid. */
    public static volatile Cashier cashier;

    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays an order string ("k=v&..." with URL-encoded values); returns resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String outTradeNo = null;
        try {
            for (String pair : String.valueOf(orderInfo).split("&")) {
                if (pair.startsWith("biz_content=")) {
                    String biz = URLDecoder.decode(pair.substring("biz_content=".length()), "UTF-8");
                    outTradeNo = new JSONObject(biz).optString("out_trade_no", null);
                }
            }
        } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
            outTradeNo = null;
        }
        Map<String, String> answer = new HashMap<>();
        Cashier user = cashier;
        if (outTradeNo == null) {
            answer.put("resultStatus", "4000");
            answer.put("memo", "订单参数错误");
            answer.put("result", "");
        } else if (user != null && user.pays(outTradeNo)) {
            answer.put("resultStatus", "9000");
            answer.put("memo", "");
            // Alipay's result also holds sign and sign_type; this one holds neither.
            answer.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                    + "\"out_trade_no\":" + JSONObject.quote(outTradeNo) + "}}");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("memo", "用户中途取消");
            answer.put("result", "");
        }
        return answer;
    }
}
