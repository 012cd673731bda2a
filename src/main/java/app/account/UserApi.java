/*
 * Retrofit interface with one call that posts its TreeMap, fields in sorted key order, as
 * URL-encoded form data and returns the raw body.
 */
package app.account;

import java.util.TreeMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// 按 u_id 拉取用户信息（AccountHelper.checkAutoLogin）
public interface UserApi {
    @FormUrlEncoded
    @POST("Index/AppUser/autoLogin")
    Call<ResponseBody> autoLogin(@FieldMap TreeMap<String, String> params);
}
