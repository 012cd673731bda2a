/*
 * Retrofit interface for code login by email or phone. Each call posts the map as URL-encoded form
 * fields to a path relative to the base URL and returns the unparsed body.
 */
package api;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// 验证码登录：邮箱（EmailLoginRequest）与手机（PhoneLoginRequest）
public interface UserService {
    @FormUrlEncoded
    @POST("Index/AppUser/emailLogin")
    Call<ResponseBody> emailLogin(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("Index/AppUser/phoneLogin")
    Call<ResponseBody> phoneLogin(@FieldMap HashMap<String, String> params);
}
