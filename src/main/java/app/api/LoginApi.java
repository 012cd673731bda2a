/*
 * One Retrofit call: the TreeMap is posted as URL-encoded form fields in key order, and the body
 * comes back unparsed for the caller.
 */
package app.api;

import java.util.TreeMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// 注销账户（LoginTask）
public interface LoginApi {
    @FormUrlEncoded
    @POST("Index/AppUser/deleteAccount")
    Call<ResponseBody> deleteAccount(@FieldMap TreeMap<String, String> params);
}
