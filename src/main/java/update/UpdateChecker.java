/*
 * Checks for a newer version. checkVersion optionally toasts, builds form fields, and starts a new
 * thread running an HttpTask with an UpdateResponseHandler. That handler holds this checker, the
 * weak activity reference and the silent flag. RequestHelper supplies the query and multipart
 * encodings, and postUiTask moves follow-up work onto the activity's UI thread.
 */
package update;

import app.config.ToastHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import util.QueryEncoder;

public final class UpdateChecker {
    public Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * A null checker fails here with NullPointerException before the reference is read.
     */
    public static void postUiTask(UpdateChecker checker, WeakReference reference) {
        Objects.requireNonNull(checker);
        Activity activity = (Activity) reference.get();
        // The activity may already have been garbage collected
        if (activity != null) {
            activity.runOnUiThread(new UpdateTask(checker, reference, 0));
        }
    }

    public void checkVersion(WeakReference activityWeakReference, boolean silent) {
        // With silent set, the toast is skipped; the flag is also passed on to the response
        // handler.
        if (!silent) {
            new ToastHelper((Context) activityWeakReference.get(), "正在检测最新版本").showToast(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
        HashMap<String, String> formDataMap = new HashMap<>();
        formDataMap.put("_api_key", "YOUR_API_KEY");
        formDataMap.put("appKey", "YOUR_APP_KEY");
        formDataMap.put("buildVersion", "2.0.0");
        formDataMap.put("buildBuildVersion", "");
        formDataMap.put("channelKey", "");
        UpdateResponseHandler callback = new UpdateResponseHandler(this, activityWeakReference, silent);
        Integer timeout = RequestHelper.TIMEOUT_MS;
        new Thread(new HttpTask(formDataMap, callback)).start();
    }

    public static final class RequestHelper {
        /**
         * Generated once when the class loads, so every multipart body in the process uses the
         * same boundary.
         */
        public static final String BOUNDARY = UUID.randomUUID().toString();
        public static final Integer TIMEOUT_MS = 3000;

        public static String buildSignedQuery(Map<String, String> paramMap) {
            // Each entry becomes key=value and the entries are joined with "&"; with a HashMap,
            // entry order is unspecified, so {a=1, b=2} may give "a=1&b=2" or "b=2&a=1".
            List<String> params = new ArrayList<String>(0);
            for (String key : paramMap.keySet()) {
                params.add(QueryEncoder.concat(key, "=").append(paramMap.get(key)).toString());
            }
            String joinedQuery = null;
            // String.join needs API 26; older devices use TextUtils.join for the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                joinedQuery = String.join("&", params);
            } else {
                joinedQuery = TextUtils.join("&", params);
            }
            return joinedQuery;
        }

        public static String buildMultipartBody(Map<String, String> parameterMap) {
            StringBuilder sb = new StringBuilder();

            for (String key : parameterMap.keySet()) {
                // For a single field k=v with boundary B, the output is "--B", a
                // Content-Disposition line naming k, a blank line, "v", then the closing "--B--",
                // each ending in CRLF.
                sb.append(String.format("--%s\r\n", BOUNDARY));
                sb.append(String.format("Content-Disposition: form-data; name=\"%s\"\r\n", key));
                sb.append("\r\n");
                sb.append(String.format("%s\r\n", parameterMap.get(key)));
            }

            sb.append(String.format("--%s--\r\n", BOUNDARY));
            return sb.toString();
        }

        public interface Callback {
            // 收到回复正文
            void onSuccess(String body);

            // 请求失败（网络错误或非 200）
            void onFailure(Exception e);
        }
    }
}
