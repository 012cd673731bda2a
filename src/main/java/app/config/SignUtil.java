/*
 * Builds signed request parameters. Parameters are sorted by key, joined as key=value pairs,
 * suffixed with "&key=" and a secret, then hashed with MD5 into uppercase hex. Each of the three
 * builders fills a TreeMap with identity fields, a 32-character random nonce and version
 * information. It computes "sign" over only the entries present at that moment, and then adds
 * fields that stay outside the signature. The WeChat builder also copies the nickname and avatar
 * into the shared UserState.
 */
package app.config;

import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.security.SecureRandom;
import java.util.TreeMap;

import session.AppConfig;
import session.UserState;

public final class SignUtil {

    /**
     * 生成签名：参数拼接后追加 key=secretKey，MD5 返回 32 位大写串
     */
    public static String signWithConfigKey(Map<String, String> params) {
        StringBuilder sb = new StringBuilder(buildQueryString(params));
        sb.append("&");
        sb.append("key=");
        // The secret is read from the session AppConfig singleton each time; if it is null,
        // StringBuilder appends the text "null".
        sb.append(AppConfig.getInstance().secretKey);
        return md5Hex(sb.toString());
    }

    public static String signWithDefaultKey(Map map) {
        StringBuilder sb = new StringBuilder(buildQueryString(map));
        sb.append("&");
        sb.append("key=");
        sb.append("YOUR_SIGN_KEY");
        return md5Hex(sb.toString());
    }

    public static String buildQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Copying into a new TreeMap re-sorts the keys by natural String order, whatever
        // comparator the caller's map uses, so the signed text does not depend on insertion order.
        // For example, {b=2, a=1} becomes "a=1&b=2". A null value is written as "null".
        for (String key : new TreeMap<>(params).keySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
        }
        Log.w("mapToString", sb.toString());
        return sb.toString();
    }

    public static String md5Hex(final String str) {
        // Null or empty input returns null instead of a digest; the sign helpers never hit this
        // because they always append "&key=".
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 rather than a
            // sign-extended int.
            int i = b & 0xFF;
            // Values below 16 get a leading zero so every byte takes two hex digits, giving 32
            // characters in total. For example, 0x0A becomes "0a", then "0A" after upper-casing.
            if (i < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 构建 unionid 登录参数 TreeMap，并将头像地址、昵称写入 UserSession
     */
    public static java.util.TreeMap<String, String> buildWechatParams(String unionid, String nickName, String headImgUrl) {
        // ORDER_2 only sets this map's own iteration order; the signature is unaffected because
        // buildQueryString sorts again.
        java.util.TreeMap<String, String> params = new java.util.TreeMap<>(app.info.OrderComparator.ORDER_2);
        UserState session = UserState.getInstance();
        params.put("application", "JzToolPro");
        params.put("package_name", app.info.AppConfig.getInstance().apkName);
        params.put("m_id", session.mId);
        params.put("nonce_str", randomNonce(32));
        params.put("unionid", unionid);
        params.put("version_information", AppConfig.getInstance().buildSignSource());
        // The signature covers the seven entries added so far; u_name and head_portrait are added
        // afterwards and are therefore not signed.
        params.put("sign", signWithConfigKey(params));
        params.put("u_name", nickName);
        params.put("head_portrait", headImgUrl);
        // Side effect: the shared UserState now holds the avatar and nickname passed in, even
        // before any request is sent.
        session.avatarUrl = headImgUrl;
        session.nickname = nickName;
        return params;
    }

    /**
     * 生成指定长度的随机字符串
     */
    public static String randomNonce(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly by SecureRandom from the 62 letters and digits in
            // the string.
            builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
        }
        return builder.toString();
    }

    /**
     * 构建用户信息参数 TreeMap
     */
    public static TreeMap<String, String> buildUserParams(String uid) {
        // ASCENDING compares by natural String order, so this map iterates in the same order that
        // signing uses.
        TreeMap<String, String> params = new TreeMap<>(StringComparator.ASCENDING);
        UserState session = UserState.getInstance();
        params.put("m_id", session.mId);
        params.put("nonce_str", randomNonce(32));
        params.put("u_id", uid);
        params.put("package_name", app.info.AppConfig.getInstance().apkName);
        params.put("version_information", AppConfig.getInstance().buildSignSource());
        // Here all five other fields are inside the signature; nothing is added after it.
        params.put("sign", signWithConfigKey(params));
        return params;
    }

    public static java.util.TreeMap<String, String> buildQqParams(String qqOpenId, String qqUnionId, String figureUrl, String nickname) {
        java.util.TreeMap<String, String> params = new java.util.TreeMap<>(app.info.OrderComparator.ORDER_3);
        params.put("application", "JzToolPro");
        params.put("package_name", app.info.AppConfig.getInstance().apkName);
        params.put("m_id", UserState.getInstance().mId);
        params.put("nonce_str", randomNonce(32));
        params.put("qq_openid", qqOpenId);
        params.put("qq_unionid", qqUnionId);
        params.put("version_information", AppConfig.getInstance().buildSignSource());
        // figureurl_qq_2 and nickname are added after signing, so they are not covered by the
        // signature.
        params.put("sign", signWithConfigKey(params));
        params.put("figureurl_qq_2", figureUrl);
        params.put("nickname", nickname);
        return params;
    }
}
