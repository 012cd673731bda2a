/*
 * Posts the TreeMap's entries as URL-encoded form fields in key order and returns the unparsed
 * response body from its single call.
 */
package app.api;

import java.util.TreeMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// 远程配置（MessageFetchTask）
public interface MessageApi {
    @FormUrlEncoded
    @POST("Index/App/config")
    Call<ResponseBody> fetchConfig(@FieldMap TreeMap<String, String> params);
}
