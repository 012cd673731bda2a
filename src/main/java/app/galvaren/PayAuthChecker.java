/*
 * Asks the server whether the current user holds pay authority and reduces the JSON reply to a
 * boolean. The request is a synchronous HTTP GET, so it blocks the calling thread for up to a
 * two-second connect timeout plus a two-second read timeout, with no retry. The request parameters
 * are signed after being sorted by key.
 */
package app.galvaren;

import app.config.SignUtil;
import app.config.StringComparator;
import app.config.UiHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.content.Context;

import com.jx.jztoolpro.APPInfo;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import session.AppConfig;

import session.UserState;

public final class PayAuthChecker {
    public static boolean isAuthorized(Context context) {
        // With no network the request is skipped and the method reports the user as authorized.
        if (UiHelper.isNetworkAvailable(context)) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(2L, timeUnit);
            builder.readTimeout(2L, timeUnit);
            builder.retryOnConnectionFailure(false);
            OkHttpClient httpClient = builder.build();
            String str = APPInfo.AppID.urlBase;
            // Keys stay in ascending order, so the signature and the query string come from the
            // same sorted set. The sign entry is added last, after signing the other four entries.
            TreeMap treeMap = new TreeMap(StringComparator.ASCENDING);
            treeMap.put("m_id", UserState.getInstance().mId);
            treeMap.put("u_id", UserState.getInstance().uId);
            treeMap.put("nonce_str", SignUtil.randomNonce(32));
            treeMap.put("version_information", AppConfig.getInstance().buildSignSource());
            treeMap.put("sign", SignUtil.signWithDefaultKey(treeMap));
            String str2 = str + "/Index/Pay/UninstallBuy?" + SignUtil.buildQueryString(treeMap);
            Request.Builder builder2 = new Request.Builder();
            builder2.url(str2);
            Request build = builder2.build();
            try {
                // Any failure lands in the catch and yields false, including a timeout, a non-JSON
                // body or a missing field.
                JSONObject jSONObject = new JSONObject(httpClient.newCall(build).execute().body().string());
                // A code of "500" returns false before authority is read. Otherwise only an
                // authority of exactly "1" returns true, and a reply without authority returns
                // false.
                if (jSONObject.has("code") && jSONObject.get("code").toString().equals("500")) {
                    return false;
                }
                if (jSONObject.has("authority")) {
                    if (!"1".equals(jSONObject.getString("authority"))) {
                        return false;
                    }
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
