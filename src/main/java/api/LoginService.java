/*
 * Retrofit interface for sending login codes. Each call posts the given map as form fields, which
 * Retrofit URL-encodes, and returns the raw, unparsed response body.
 */
package api;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// 发送验证码：邮箱（EmailCodeRequest）与手机（PhoneCodeRequest）
public interface LoginService {
    @FormUrlEncoded
    @POST("Index/AppUser/sendEmailCode")
    Call<ResponseBody> sendEmailCode(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("Index/AppUser/sendPhoneCode")
    Call<ResponseBody> sendPhoneCode(@FieldMap HashMap<String, String> params);
}
