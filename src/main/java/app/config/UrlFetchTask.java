/*
 * A task run through AsyncTaskRunner that asks the server for a login URL. call() posts version
 * info, package name, user ids and the target URL as a form to the secfreeLogin endpoint. When
 * result_code is "1", it returns the response's url field with "&appFlag=1" appended. Any failure
 * yields null, and onResult turns the outcome into onLoaded or onFailed on the callback.
 */
package app.config;

import android.text.TextUtils;
import android.util.Log;

import app.info.AppConfig;
import session.UserState;

import com.jx.jztoolpro.APPInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlFetchTask extends AsyncTaskRunner.Task {

    public final String url;

    public final String tag;

    public final ConfigCallback callback;

    public UrlFetchTask(String url, String tag, ConfigCallback configCallback) {
        this.url = url;
        this.tag = tag;
        this.callback = configCallback;
    }

    @Override
    public final Object call() {
        try {
            UserState userSession = UserState.getInstance();

            // A LinkedHashMap keeps insertion order, so the form fields are sent in exactly this
            // order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("version_information", session.AppConfig.getInstance().buildSignSource());
            map.put("package_name", AppConfig.getInstance().apkName);
            map.put("m_id", userSession.mId);
            map.put("url", url);
            map.put("u_id", userSession.uId);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // A new client is built on every call, with 5 seconds to connect and 10 seconds to
            // read.
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            OkHttpClient httpClient = new OkHttpClient(builder);

            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();

            Set<String> keys = map.keySet();
            for (final String key : keys) {
                final String value = map.get(key);
                // A null value, such as an unset uId, throws here; the outer catch turns that into
                // a null result and so into onFailed.
                Objects.requireNonNull(value);
                // Names and values are percent-encoded with the same character set before going
                // into FormBody, whose constructor takes lists that are already encoded.
                arrayList.add(HttpUrl.Companion.canonicalize$okhttp(key, 0, key.length(), " \"\':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null));
                arrayList2.add(HttpUrl.Companion.canonicalize$okhttp(value, 0, value.length(), " \"\':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null));
                Log.w(tag, key + ":" + map.get(key));
            }
            FormBody build = new FormBody(arrayList, arrayList2);
            Request.Builder builder2 = new Request.Builder();
            builder2.url(APPInfo.AppID.urlBase + "/secfreeLogin");
            builder2.method("POST", build);
            Request build2 = builder2.build();

            Response execute = httpClient.newCall(build2).execute();

            // The HTTP status is not checked; whatever body comes back is read in full and parsed
            // as JSON.
            String string = execute.body().string();
            try {
                JSONObject json = new JSONObject(string);
                String resultCode = json.getString("result_code");
                // Only the code "1" succeeds. For example, url "p?a=b" returns "p?a=b&appFlag=1".
                // Any other code, or a missing field (JSONException), falls through to null.
                if (TextUtils.equals(resultCode, "1")) {
                    return json.getString("url") + "&appFlag=1";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onResult(Object result) {
        // A null result stands for every failure in call(), whether network, JSON or a rejected
        // result code.
        String loadedUrl = (String) result;
        if (loadedUrl != null) {
            this.callback.onLoaded(loadedUrl);
        } else {
            this.callback.onFailed();
        }
    }
}
