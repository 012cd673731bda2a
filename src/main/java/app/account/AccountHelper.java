/*
 * Parses account and config replies from the server, writes the fields it extracts into the shared
 * UserState and AppConfig singletons, and reports each outcome to a ResultListener by posting a
 * Runnable to the main-thread Handler. checkAutoLogin sends its request from an AsyncTaskRunner
 * task and handles the reply in a Retrofit callback, and MessageFetchTask feeds
 * handleConfigResponse the same way. Errors go through postErrorMessage, which also keeps the
 * first error text in AppConfig.statusMessage, or through postMessage, which does not. The static
 * ApiClient and Handler are set once when the class loads and are shared by the other account
 * classes.
 */
package app.account;

import app.config.AsyncTaskRunner;
import okhttp3.ResponseBody;
import app.info.AppConfig;
import update.UpdateTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import eventhandlers.TaskRunnable;
import session.UserState;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jx.jztoolpro.MyApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户相关请求的响应处理
 *
 * <p>结果通过回调接口返回，并借助主线程 Handler 分发。
 */
public final class AccountHelper {
    /**
     * Shared client, from whose retrofit field LoginTask and MessageFetchTask build their API
     * services.
     */
    public static final ApiClient apiClient;
    /**
     * Bound to the main Looper, so every Runnable posted here runs on the UI thread, whatever
     * thread the network callback ran on.
     */
    public static final Handler mainHandler;

    static {
        // Creates ApiClient.instance only if none exists yet; the second null check inside the
        // lock keeps two threads that both passed the first check from each creating one.
        if (ApiClient.instance == null) {
            synchronized (ApiClient.class) {
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
            }
        }
        apiClient = ApiClient.instance;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 错误消息传播方法
     * <p>流程：
     * <ol>
     *   <li>缓存首次错误信息</li>
     *   <li>通过Handler切换到主线程</li>
     *   <li>触发回调接口的异常处理</li>
     * </ol>
     */
    public static void postErrorMessage(final ResultListener listener, final String message) {
        AppConfig appConfig = AppConfig.getInstance();
        // Only a null statusMessage is filled, so the first error text stays; once
        // handleConfigResponse stores its success text, later errors are no longer recorded here.
        if (appConfig.statusMessage == null) {
            appConfig.statusMessage = message;
        }
        // The listener runs on the main thread, after this method has already returned.
        AccountHelper.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                listener.onError(message);
            }
        });
    }

    /*
     * 解析登录响应
     * */
    public static void handleLoginResponse(Response<ResponseBody> res, ResultListener listener) throws JSONException, IOException {
        // The body is read once as a string; text that is not JSON throws JSONException, which the
        // caller must handle along with IOException.
        JSONObject result = new JSONObject(res.body().string());
        if (result.has("code") && result.getInt("code") == 200) {
            // result holds JSON encoded inside a string, so it is parsed a second time rather than
            // read with getJSONObject.
            JSONObject jsonObject = new JSONObject(result.getString("result"));
            UserState.getInstance().uId = jsonObject.getString("u_id");
            // Success notifies through FinishRunnable with mode 0; any other reply is passed whole
            // to TaskRunnable with mode 4.
            mainHandler.post(new FinishRunnable(listener, 0));
        } else {
            mainHandler.post(new TaskRunnable(listener, result, 4));
        }
    }

    // 解析配置响应
    public static void handleConfigResponse(ResultListener listener, ResponseBody body) {
        AppConfig appConfig = AppConfig.getInstance();
        try {
            // 解析返回数据
            JSONObject json = new JSONObject(body.string());
            // Only an errno that reads as the text 1000 counts as success; every other reply takes
            // the error branch below.
            if (json.has("errno") && "1000".equals(json.getString("errno"))) {
                JSONObject res = json.getJSONObject("res");
                if (res.has("UpdateMemo")) {
                    res.getString("UpdateMemo");
                }
                if (res.has("LoadUrl")) {
                    // 格式为 key:value;key:value
                    String[] parts = res.getString("LoadUrl").split(";");
                    HashMap<String, String> values = new HashMap<>();
                    for (String part : parts) {
                        // Each part is split at its first colon only; the break ends the scan, so
                        // any later colons stay in the value.
                        for (int j = 0; j < part.length(); ++j) {
                            if (part.charAt(j) == ':') {
                                String key = part.substring(0, j);
                                String value = null;
                                ++j;
                                // A part that ends with its colon leaves the value null.
                                if (j != part.length()) {
                                    value = part.substring(j);
                                }
                                // A repeated key keeps the value from its last part.
                                values.put(key, value);
                                break;
                            }
                        }
                    }
                    // HashMap order is unspecified, but each key sets a different field, so the
                    // order does not change the result.
                    Iterator<String> iterator = values.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key.equals("logpost")) {
                            appConfig.logPost = values.get(key);
                        }
                        if (key.equals("dologin")) {
                            // A dologin value of "0" sets vipStatus to "1"; any other value leaves
                            // it as it was.
                            if (values.get(key).equals("0")) {
                                UserState.getInstance().vipStatus = "1";
                            }
                        }
                        if (key.equals("qqgroup")) {
                            appConfig.qqGroup = values.get(key);
                        }
                        if (key.equals("qqgroup_android_key")) {
                            appConfig.qqGroupKey = values.get(key);
                        }
                        if (key.equals("Trialtimes")) {
                            String trialTimes = values.get(key);
                            // A non-numeric Trialtimes makes parseInt throw NumberFormatException,
                            // which the catch below turns into the catchException error.
                            if (trialTimes != null && !trialTimes.equals("")) {
                                Integer.parseInt(trialTimes);
                            }
                        }
                    }
                }
                // Written directly, so it replaces any stored error text, unlike postErrorMessage,
                // which only fills a null field.
                appConfig.statusMessage = "请求成功";
                handleSuccessMessage(listener);
            } else {
                // 异常返回数据
                if (json.has("result_msg")) {
                    postErrorMessage(listener, json.getString("result_msg"));
                } else {
                    postErrorMessage(listener, json.toString());
                }
            }
        } catch (Exception e) {
            // Any failure above, such as an unreadable body or a missing res object, is reported
            // with the fixed text catchException.
            e.printStackTrace();
            postErrorMessage(listener, "catchException");
        }
    }

    /**
     * Unlike postErrorMessage, this leaves AppConfig.statusMessage untouched and delivers through
     * TaskRunnable with mode 3.
     */
    public static void postMessage(ResultListener listener, String message) {
        mainHandler.post(new TaskRunnable(listener, message, 3));
    }

    // 拉取成功通知
    private static void handleSuccessMessage(ResultListener callback) {
        // Called only after all config fields are stored, so the listener sees the updated
        // AppConfig.
        mainHandler.post(new CodeRunnable(callback, 0));
    }

    public static void checkAutoLogin(final TreeMap<String, String> params, final ResultListener listener) {
        // The task only enqueues the request and returns null; Retrofit later calls onResponse or
        // onFailure, and each outcome is posted to the main thread.
        AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Task<Object>() {
            @Override
            public final Object call() {
                AccountHelper.apiClient.userApi().autoLogin(params).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody body = response.body();
                        ResultListener callback = listener;
                        // A null body reports a fixed message through postMessage and leaves
                        // UserState unchanged.
                        if (body != null) {
                            try {
                                JSONObject data = new JSONObject(body.string());
                                Log.d("RetrofitOkHttp", "analysisUserDataJson: checkAutoLogin = " + data);
                                if (data.has("code") && data.getInt("code") == 200) {
                                    // Read before the UserState fields below are overwritten, so
                                    // it reflects the state from before this reply; it is then
                                    // passed to bindBugHoleService.
                                    boolean wasLoggedOut = !UserState.isLoggedIn();

                                    // Every getString, including those whose values are discarded,
                                    // throws JSONException when its key is absent; that ends in
                                    // catchException, and any fields already assigned keep their
                                    // new values.
                                    JSONObject result = data.getJSONObject("result");
                                    UserState userInfo = UserState.getInstance();
                                    userInfo.appUId = result.getString("app_u_id");
                                    userInfo.uId = result.getString("u_id");
                                    userInfo.nickname = result.getString("u_name");
                                    userInfo.avatarUrl = result.getString("head_portrait");
                                    userInfo.vipStatus = result.getString("permissions");
                                    result.getString("permissions_describe");
                                    result.getString("p_type");
                                    result.getString("days_left");
                                    userInfo.loginMethod = result.getString("login_method");
                                    result.getString("start_date");
                                    userInfo.packageValidity = result.getString("package_validity");
                                    userInfo.accountType = result.getString("member_type");
                                    userInfo.memberLevel = result.getString("member_status");

                                    MyApplication.instance.bindBugHoleService(wasLoggedOut);

                                    // UpdateTask with mode 1 gets the filled UserState together
                                    // with the listener.
                                    AccountHelper.mainHandler.post(new UpdateTask(userInfo, callback, 1));
                                } else if (data.has("msg")) {
                                    AccountHelper.postMessage(callback, data.getString("msg"));
                                } else {
                                    AccountHelper.mainHandler.post(new TaskRunnable(callback, data, 4));
                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                AccountHelper.postMessage(callback, "catchException");
                            }
                        } else {
                            AccountHelper.postMessage(listener, "消息体为空，请联系客服");
                        }
                    }

                    @Override
                    public final void onFailure(Call<ResponseBody> call, Throwable error) {
                        // Transport failures pass the Throwable's message, which can be null.
                        AccountHelper.postMessage(listener, error.getMessage());
                    }

                });
                return null;
            }
        });
    }
}
