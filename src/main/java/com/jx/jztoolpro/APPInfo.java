/*
 * Holds the server base as a constant resolved once at class load, and every endpoint in AppID is
 * derived from it by string concatenation.
 */
package com.jx.jztoolpro;

/**
 * 服务器地址。唯一的地址设置在这里读取：系统属性 jztoolpro.server 给出基础地址，
 * 应用服务器、会员监听、微信网页接口与更新检查的地址都由它拼出。
 */
public final class APPInfo {
    /**
     * Read once when the class initializes, so setting the property later has no effect. Without
     * the property, the local default is used.
     */
    public static final String server = System.getProperty("jztoolpro.server", "http://localhost:8080");

    public static final class AppID {
        public static final String urlBase = server;
        public static final String bugHoleBase = server;
        public static final String wxApiBase = server;
        public static final String qqApiBase = server;
        /**
         * Paths are appended directly, so the base is expected without a trailing slash.
         */
        public static final String updateCheck = server + "/apiv2/app/check";
        public static final String myCenter = server + "/user/center";
        public static final String wc_exchange = server + "/user/exchange";
    }
}
