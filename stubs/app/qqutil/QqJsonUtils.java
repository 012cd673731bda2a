package app.qqutil;

/*
 * STAND-IN for the QQ Connect SDK's JSON helper: an empty answer is an empty object.
 */

import org.json.JSONException;
import org.json.JSONObject;

public final class QqJsonUtils {
    public static JSONObject parseJson(String response) throws JSONException {
        String text = response == null ? "" : response.trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }
}
