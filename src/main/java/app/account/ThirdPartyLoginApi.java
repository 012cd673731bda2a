package app.account;

import java.util.TreeMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// QQ 登录（QqLoginTask）与微信登录（WechatLoginTask）
public interface ThirdPartyLoginApi {
    // QqUserInfoListener URL-encodes nickname and figureurl_qq_2 itself: the form takes them as encoded
    @FormUrlEncoded
    @POST("Index/AppUser/qqLogin")
    Call<ResponseBody> qqLogin(@FieldMap(encoded = true) TreeMap<String, String> params);

    /**
     * Unlike qqLogin, Retrofit encodes these values itself, so callers pass them unencoded.
     */
    @FormUrlEncoded
    @POST("Index/AppUser/wechatLogin")
    Call<ResponseBody> wechatLogin(@FieldMap TreeMap<String, String> params);
}
