package server;

/*
 * STAND-IN. A small replacement for the servers the app talks to, which can't be had here: the
 * app's own server (APPInfo.AppID.urlBase / bugHoleBase: sign-in by email or SMS code, WeChat and
 * QQ sign-in, account deletion, config, install and statistics reports, the pay pages, orders,
 * membership polling, the online check), WeChat's and QQ's web sign-in APIs (/sns/..., /oauth2.0/me,
 * /user/get_simple_userinfo) and the update check (/apiv2/app/check and the APK download). It keeps
 * users, codes, sessions, online tokens, membership and orders in memory and checks each signed
 * request's sign with the key the app signs it with (SignUtil: sorted keys, "k=v&...&key=KEY",
 * MD5 upper-case hex). Billing answers unpaid: an order is paid, and a membership held, only when
 * a test's own call says so. JDK only (com.sun.net.httpserver).
 *
 * API (instance methods):
 *   String start()                      listen on a free loopback port, return "http://localhost:<port>"
 *   void stop()                         stop listening
 *   String baseUrl()                    the address start() returned
 *   void reset()                        forget all users, codes, orders, reports and settings
 *   String codeSentTo(String phoneOrEmail)   the newest code "sent" there (null if none)
 *   String wechatAuthCode(String account)    a WeChat auth code for that WeChat account, as the WeChat app hands it over
 *   String userIdOf(String account)     u_id of the user signed in by that email, phone, WeChat account or QQ openid (null if none)
 *   boolean userExists(String uId)      false once deleted
 *   void setMembership(String uId, String permissions, String memberType, String memberStatus, String packageValidity)
 *                                       set a user's membership and mark it changed for /loadAppMemberStatus
 *   boolean payOrder(String outTradeNo) the payment provider's notice: the order is paid and its product's membership granted
 *   void setSaleAuthority(String authority)   the "authority" answer of /Index/Pay/UninstallBuy ("0" by default)
 *   String loginElsewhere(String uId)   issue a newer online token for the user (the older ones answer offline)
 *   void publishVersion(String version, String description, boolean force)   a newer app version for the update check
 *   List<Map<String,String>> installReports()      /Index/App/installInfo forms received
 *   List<String> statisticsUploads()               /Index/App/log bodies received (as sent)
 *   List<Map<String,String>> paySuccessReports()   /Index/WapAppUser/AppPaySuccess forms received
 *
 * Products (what the pay pages offer; p_id -> membership granted when paid):
 *   "1" 月度会员 12.00, 31 days; "2" 年度会员 68.00, 366 days (permissions "1", member_type "1",
 *   member_status "2", package_validity = expiry "yyyy-MM-dd"); "3" 永久会员 98.00 (permissions "1",
 *   member_type "2", member_status "3", package_validity "永久"). No membership: permissions "0",
 *   member_type "5", member_status "1", package_validity "".
 * login_method: "1" email, "2" phone, "3" WeChat, "4" QQ.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer {
    /** The key of SignUtil.signWithDefaultKey. */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** The key of SignUtil.signWithConfigKey (session.AppConfig.secretKey). */
    static final String CONFIG_KEY = "YOUR_SECRET_KEY";
    static final String QQ_GROUP = "100000001";
    static final String QQ_GROUP_KEY = "jzgroupkey01";

    /** p_id -> {name, price, days ("0" = permanent)}. */
    static final Map<String, String[]> PRODUCTS = new LinkedHashMap<>();
    static {
        PRODUCTS.put("1", new String[] {"月度会员", "12.00", "31"});
        PRODUCTS.put("2", new String[] {"年度会员", "68.00", "366"});
        PRODUCTS.put("3", new String[] {"永久会员", "98.00", "0"});
    }

    static final class User {
        String uId, appUId, name, head = "", loginMethod;
        String permissions = "0", memberType = "5", memberStatus = "1", validity = "", startDate = "", pType = "0";
    }

    static final class Order {
        String outTradeNo, uId, pId;
        boolean paid;
    }

    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService executor;
    private String base;

    private int nextUser;
    private int nextOrder;
    private final Map<String, User> users = new HashMap<>();
    /** "email:..", "phone:..", "wx:<unionid>", "qq:<qq_unionid>" -> u_id. */
    private final Map<String, String> identities = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> newestOnlineToken = new HashMap<>();
    private final Set<String> membershipChanged = new HashSet<>();
    private final Map<String, Order> orders = new HashMap<>();
    private String saleAuthority;
    private String newVersion, newVersionDescription;
    private boolean newVersionForce;
    private final List<Map<String, String>> installReports = new ArrayList<>();
    private final List<String> statisticsUploads = new ArrayList<>();
    private final List<Map<String, String>> paySuccessReports = new ArrayList<>();

    public AppServer() {
        reset();
    }

    // ---------------------------------------------------------------- test and start API

    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AppServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        base = "http://localhost:" + http.getAddress().getPort();
        return base;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized String baseUrl() {
        return base;
    }

    public synchronized void reset() {
        nextUser = 10001;
        nextOrder = 1;
        for (Map<?, ?> m : List.of(users, identities, codes, wxCodes, wxTokens, sessions, newestOnlineToken, orders)) {
            m.clear();
        }
        for (Collection<?> c : List.of(membershipChanged, installReports, statisticsUploads, paySuccessReports)) {
            c.clear();
        }
        saleAuthority = "0";
        newVersion = null;
        newVersionDescription = "";
        newVersionForce = false;
    }

    public synchronized String codeSentTo(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    public synchronized String wechatAuthCode(String account) {
        String code = "wxc" + token(16);
        wxCodes.put(code, account);
        return code;
    }

    public synchronized String userIdOf(String account) {
        for (String key : new String[] {"email:" + account, "phone:" + account, "wx:" + wxUnionId(account), "qq:" + qqUnionId(account)}) {
            if (identities.containsKey(key)) {
                return identities.get(key);
            }
        }
        return null;
    }

    public synchronized boolean userExists(String uId) {
        return users.containsKey(uId);
    }

    public synchronized void setMembership(String uId, String permissions, String memberType,
                                           String memberStatus, String packageValidity) {
        User u = users.get(uId);
        if (u == null) {
            throw new IllegalArgumentException("no user " + uId);
        }
        u.permissions = permissions;
        u.memberType = memberType;
        u.memberStatus = memberStatus;
        u.validity = packageValidity;
        u.startDate = "0".equals(permissions) ? "" : now("yyyy-MM-dd");
        membershipChanged.add(uId);
    }

    public synchronized boolean payOrder(String outTradeNo) {
        Order o = orders.get(outTradeNo);
        if (o == null) {
            return false;
        }
        if (!o.paid) {
            o.paid = true;
            grant(o);
        }
        return true;
    }

    public synchronized void setSaleAuthority(String authority) {
        saleAuthority = authority;
    }

    public synchronized String loginElsewhere(String uId) {
        String t = "ol" + token(24);
        newestOnlineToken.put(uId, t);
        return t;
    }

    public synchronized void publishVersion(String version, String description, boolean force) {
        newVersion = version;
        newVersionDescription = description;
        newVersionForce = force;
    }

    public synchronized List<Map<String, String>> installReports() {
        return new ArrayList<>(installReports);
    }

    public synchronized List<String> statisticsUploads() {
        return new ArrayList<>(statisticsUploads);
    }

    public synchronized List<Map<String, String>> paySuccessReports() {
        return new ArrayList<>(paySuccessReports);
    }

    // ---------------------------------------------------------------- dispatch

    private record Reply(int status, String type, byte[] body) {
        Reply(String json) {
            this(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** path -> {key, unsigned parameters...}: the requests the app signs, and with which key. */
    static final Map<String, String[]> SIGNED = new HashMap<>();
    static {
        for (String path : new String[] {"sendEmailCode", "sendPhoneCode", "emailLogin", "phoneLogin", "deleteAccount"}) {
            SIGNED.put("/Index/AppUser/" + path, new String[] {SIGN_KEY});
        }
        SIGNED.put("/Index/AppUser/autoLogin", new String[] {CONFIG_KEY});
        SIGNED.put("/Index/AppUser/wechatLogin", new String[] {CONFIG_KEY, "u_name", "head_portrait"});
        SIGNED.put("/Index/AppUser/qqLogin", new String[] {CONFIG_KEY, "figureurl_qq_2", "nickname"});
        SIGNED.put("/Pay/AppNewPay", new String[] {SIGN_KEY, "event_type", "function_module", "trigger_position"});
        for (String path : new String[] {"/Pay/UninstallAppPayV1", "/Index/Pay/UninstallBuy", "/loadAppMemberStatus", "/onlineTag", "/onlineCheck"}) {
            SIGNED.put(path, new String[] {SIGN_KEY});
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parsePairs(ex.getRequestURI().getRawQuery(), false, p);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(raw, StandardCharsets.UTF_8);
            if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parsePairs(body, true, p);
            } else if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(raw, type, p);
            }
            synchronized (this) {
                reply = route(path, p, body);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "application/json; charset=utf-8",
                    json("code", 500, "msg", String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(String path, Map<String, String> p, String body) {
        String[] rule = SIGNED.get(path);
        if (rule != null && !signOk(p, rule)) {
            return path.startsWith("/Pay/") ? html(403, "签名错误", "<p>参数签名错误，请重新打开页面</p>")
                    : new Reply(json("code", 401, "msg", "签名错误"));
        }
        switch (path) {
            case "/Index/AppUser/sendEmailCode": return sendCode(p, "Email");
            case "/Index/AppUser/sendPhoneCode": return sendCode(p, "phone");
            case "/Index/AppUser/emailLogin": return codeLogin(p, "Email", "EmailCode", "email:", "1");
            case "/Index/AppUser/phoneLogin": return codeLogin(p, "phone", "v_code", "phone:", "2");
            case "/Index/AppUser/autoLogin": return autoLogin(p);
            case "/Index/AppUser/wechatLogin": return unionLogin(p, "unionid", "wx:", "3", "u_name", "head_portrait");
            case "/Index/AppUser/qqLogin": return unionLogin(p, "qq_unionid", "qq:", "4", "nickname", "figureurl_qq_2");
            case "/Index/AppUser/deleteAccount": return deleteAccount(p);
            case "/sns/oauth2/access_token": return wxAccessToken(p);
            case "/sns/userinfo": return wxUserInfo(p);
            case "/oauth2.0/me": return qqMe(p);
            case "/user/get_simple_userinfo": return qqUserInfo(p);
            case "/Index/App/config": return config();
            case "/Index/App/installInfo":
                installReports.add(new TreeMap<>(p));
                return new Reply(json("code", 200, "msg", "ok"));
            case "/Index/App/log":
                statisticsUploads.add(body);
                return new Reply(json("code", 200, "msg", "ok"));
            case "/secfreeLogin": return secfreeLogin(p);
            case "/Index/Pay/UninstallBuy":
                return new Reply(json("code", "200", "authority", saleAuthority));
            case "/Pay/AppNewPay": return payPage(p, "pay", "会员中心");
            case "/Pay/UninstallAppPayV1": return payPage(p, "galvaren", "会员特惠");
            case "/Index/WapAppUser/AppPay": return appPay(p);
            case "/Index/WapAppUser/AppPaySuccess": return paySuccess(p);
            case "/loadAppMemberStatus":
                return new Reply(json("is_update", membershipChanged.remove(p.get("u_id")) ? "1" : "0"));
            case "/onlineTag":
                return new Reply(json("ol_token", loginElsewhere(p.get("u_id"))));
            case "/onlineCheck": {
                String tok = p.get("ol_token");
                boolean online = tok != null && tok.equals(newestOnlineToken.get(p.get("u_id")));
                return new Reply(json("is_online", online ? "1" : "0"));
            }
            case "/apiv2/app/check": return updateCheck(p);
            case "/download/newVersion.apk": return apk();
            case "/getSysTime.do":
                // Beijing time, as the time service the app asks answers
                return new Reply(json("sysTime2", beijingNow("yyyy-MM-dd HH:mm:ss"), "sysTime1", beijingNow("yyyyMMddHHmmss")));
            default:
                break;
        }
        if (path.startsWith("/avatar/") && path.endsWith(".png")) {
            return new Reply(200, "image/png", AVATAR);
        }
        if (path.startsWith("/user/") || path.startsWith("/support/") || path.equals("/kefu")
                || path.equals("/privacy") || path.equals("/agreement") || path.equals("/appCancellation")) {
            User u = users.get(sessions.get(p.get("token")));
            return html(200, path, u == null ? "" : "<p>用户 " + escHtml(u.name) + "（" + u.uId + "）</p>");
        }
        return new Reply(404, "application/json; charset=utf-8",
                json("code", 404, "msg", "not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- sign-in

    private Reply sendCode(Map<String, String> p, String field) {
        String to = p.get(field);
        if (isEmpty(to)) {
            return new Reply(json("code", 400, "msg", "参数错误"));
        }
        // No mail or SMS is sent here. The code is four digits from 0000 to 9999, zero-padded (a
        // random 42 gives "0042"). It is only stored, replacing any earlier code for that address,
        // so that codeSentTo can hand it to a test.
        codes.put(to, String.format(Locale.ROOT, "%04d", random.nextInt(10000)));
        return new Reply(json("code", 200, "msg", "发送成功"));
    }

    private Reply codeLogin(Map<String, String> p, String field, String codeField, String kind, String method) {
        String to = p.get(field);
        String code = p.get(codeField);
        if (to == null || code == null || !code.equals(codes.get(to))) {
            return new Reply(json("code", 400, "msg", "验证码错误"));
        }
        codes.remove(to);
        return loginReply(userFor(kind + to, method, to, to, ""));
    }

    /** WeChat ("unionid", name u_name, avatar head_portrait) or QQ ("qq_unionid", nickname, figureurl_qq_2). */
    private Reply unionLogin(Map<String, String> p, String idField, String kind, String method, String nameField, String headField) {
        String unionId = p.get(idField);
        if (isEmpty(unionId)) {
            return new Reply(json("code", 400, "msg", "参数错误"));
        }
        return loginReply(userFor(kind + unionId, method, unionId, p.get(nameField), p.get(headField)));
    }

    /** The user of that identity, created on the first sign-in. */
    private User userFor(String identity, String method, String account, String name, String head) {
        User u = users.get(identities.get(identity));
        if (u == null) {
            u = new User();
            u.uId = String.valueOf(nextUser++);
            u.appUId = "625" + u.uId;
            u.loginMethod = method;
            u.name = name == null ? account : name;
            u.head = head == null ? "" : head;
            users.put(u.uId, u);
            identities.put(identity, u.uId);
        }
        return u;
    }

    private Reply loginReply(User u) {
        return new Reply(json("code", 200, "msg", "登录成功", "result", json("u_id", u.uId)));
    }

    private Reply autoLogin(Map<String, String> p) {
        User u = users.get(p.get("u_id"));
        if (u == null) {
            return new Reply(json("code", 404, "msg", "用户不存在"));
        }
        boolean member = !"0".equals(u.permissions);
        String daysLeft = "0";
        if (u.validity.matches("\\d{4}-\\d{2}-\\d{2}")) {
            try {
                long ms = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(u.validity).getTime() - System.currentTimeMillis();
                daysLeft = String.valueOf(Math.max(0, (ms + 86399999L) / 86400000L));
            } catch (ParseException ignored) {
            }
        }
        String result = json("app_u_id", u.appUId, "u_id", u.uId, "u_name", u.name, "head_portrait", u.head,
                "permissions", u.permissions, "permissions_describe", member ? "会员" : "普通用户",
                "p_type", u.pType, "days_left", daysLeft, "login_method", u.loginMethod,
                "start_date", u.startDate, "package_validity", u.validity,
                "member_type", u.memberType, "member_status", u.memberStatus);
        return new Reply(json("code", 200, "msg", "ok", "result", new Raw(result)));
    }

    private Reply deleteAccount(Map<String, String> p) {
        User u = users.remove(p.get("u_id"));
        if (u == null) {
            return new Reply(json("code", 404, "msg", "用户不存在"));
        }
        identities.values().removeIf(u.uId::equals);
        sessions.values().removeIf(u.uId::equals);
        newestOnlineToken.remove(u.uId);
        membershipChanged.remove(u.uId);
        return new Reply(json("code", 200, "msg", "注销成功"));
    }

    private Reply secfreeLogin(Map<String, String> p) {
        String url = p.get("url");
        if (url == null || !users.containsKey(p.get("u_id"))) {
            return new Reply(json("result_code", "0", "msg", "用户不存在"));
        }
        String t = "st" + token(24);
        sessions.put(t, p.get("u_id"));
        return new Reply(json("result_code", "1", "url", url + (url.contains("?") ? "&" : "?") + "token=" + t));
    }

    // ---------------------------------------------------------------- WeChat and QQ web APIs

    static String wxOpenId(String account) {
        return "o" + md5(account).substring(0, 27);
    }

    static String wxUnionId(String account) {
        return "u" + md5("union:" + account).substring(0, 27);
    }

    /** The fixed rule of the QQ union id: "UID_" + MD5(openid), upper-case hex. */
    static String qqUnionId(String openId) {
        return "UID_" + md5(openId);
    }

    /**
     * WeChat's /sns/oauth2/access_token also requires and checks the appid and secret; this one
     * ignores both. It checks only grant_type and the code, which must come from wechatAuthCode
     * and is removed on first use. The refresh_token it returns is not kept, and there is no
     * /sns/oauth2/refresh_token route, so a refresh gets the 404 answer.
     */
    private Reply wxAccessToken(Map<String, String> p) {
        String account = wxCodes.remove(String.valueOf(p.get("code")));
        if (account == null || !"authorization_code".equals(p.get("grant_type"))) {
            return new Reply(json("errcode", 40029, "errmsg", "invalid code"));
        }
        String at = "wxat" + token(24);
        wxTokens.put(at, account);
        return new Reply(json("access_token", at, "expires_in", 7200, "refresh_token", "wxrt" + token(24),
                "openid", wxOpenId(account), "scope", "snsapi_userinfo", "unionid", wxUnionId(account)));
    }

    /**
     * WeChat's answer also carries province, city, country and privilege, and it honours lang.
     * This one gives only openid, nickname (the account name itself), sex 0, a headimgurl on this
     * server and unionid. It also requires the openid to be the one derived from the token's
     * account.
     */
    private Reply wxUserInfo(Map<String, String> p) {
        String account = wxTokens.get(String.valueOf(p.get("access_token")));
        if (account == null || !wxOpenId(account).equals(p.get("openid"))) {
            return new Reply(json("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest"));
        }
        String openId = wxOpenId(account);
        return new Reply(json("openid", openId, "nickname", account, "sex", 0,
                "headimgurl", base + "/avatar/" + openId + ".png", "unionid", wxUnionId(account)));
    }

    /**
     * QQ's /oauth2.0/me finds the openid from the access token and answers as JSONP "callback( ...
     * );" unless fmt=json is asked. It includes unionid only when unionid=1 is asked. Here any
     * non-empty token passes, the openid is taken from the request itself, and the answer is
     * always plain JSON with a unionid.
     */
    private Reply qqMe(Map<String, String> p) {
        String openId = p.get("openid");
        if (isEmpty(p.get("access_token")) || isEmpty(openId)) {
            return new Reply(json("error", 100016, "error_description", "access token check failed"));
        }
        String clientId = p.containsKey("oauth_consumer_key") ? p.get("oauth_consumer_key") : String.valueOf(p.get("appid"));
        return new Reply(json("client_id", clientId, "openid", openId, "unionid", qqUnionId(openId)));
    }

    /**
     * QQ checks the token against oauth_consumer_key and openid, and returns more fields such as
     * gender and the other figureurl sizes. Here any non-empty token passes. The nickname is
     * "QQ用户" plus the openid's last four characters: openid "AB12CD34" gives "QQ用户CD34", and an
     * openid of four or fewer characters is used whole.
     */
    private Reply qqUserInfo(Map<String, String> p) {
        String openId = p.get("openid");
        if (isEmpty(p.get("access_token")) || isEmpty(openId)) {
            return new Reply(json("ret", 100016, "msg", "access token check failed"));
        }
        String tail = openId.length() > 4 ? openId.substring(openId.length() - 4) : openId;
        return new Reply(json("ret", 0, "msg", "", "nickname", "QQ用户" + tail,
                "figureurl_qq_2", base + "/avatar/" + openId + ".png"));
    }

    // ---------------------------------------------------------------- config, pay

    private Reply config() {
        String loadUrl = "qqgroup:" + QQ_GROUP + ";qqgroup_android_key:" + QQ_GROUP_KEY + ";logpost:" + base
                + "/Index/App/log;dologin:1;Trialtimes:3;gad:0";
        String memo = newVersion == null ? "" : newVersionDescription;
        return new Reply(json("errno", "1000", "res", new Raw(json("UpdateMemo", memo, "LoadUrl", loadUrl))));
    }

    private Reply payPage(Map<String, String> p, String bridge, String title) {
        StringBuilder sb = new StringBuilder("<p>用户 ").append(escHtml(String.valueOf(p.get("u_id")))).append("</p>\n");
        for (Map.Entry<String, String[]> e : PRODUCTS.entrySet()) {
            for (String pt : new String[] {"51", "53"}) {
                String call = json("p_id", e.getKey(), "price", e.getValue()[1], "p_package", e.getValue()[0],
                        "pt_id", pt, "is_auto", "0");
                sb.append("<button onclick='").append(bridge).append(".dubPay(JSON.stringify(").append(escHtml(call))
                        .append("))'>").append(e.getValue()[0]).append(' ').append(e.getValue()[1])
                        .append(pt.equals("51") ? " 微信支付" : " 支付宝").append("</button>\n");
            }
        }
        return html(200, title, sb.toString());
    }

    private Reply appPay(Map<String, String> p) {
        String pId = p.get("p_id");
        String ptId = p.get("pt_id");
        if (!users.containsKey(p.get("u_id"))) {
            return new Reply(json("code", 404, "msg", "用户不存在"));
        }
        if (!PRODUCTS.containsKey(pId)) {
            return new Reply(json("code", 400, "msg", "商品不存在"));
        }
        if (!"51".equals(ptId) && !"53".equals(ptId)) {
            return new Reply(json("code", 400, "msg", "不支持的支付方式"));
        }
        Order o = new Order();
        o.outTradeNo = now("yyyyMMddHHmmss") + String.format(Locale.ROOT, "%06d", nextOrder++);
        o.uId = p.get("u_id");
        o.pId = pId;
        orders.put(o.outTradeNo, o);
        String[] product = PRODUCTS.get(pId);
        if (ptId.equals("51")) {
            Map<String, String> req = new TreeMap<>();
            req.put("appid", String.valueOf(p.get("appid")));
            req.put("partnerid", "1900000109");
            // The prepayid is made up here rather than obtained from WeChat Pay's order API, so
            // WeChat Pay holds no such order to pay.
            req.put("prepayid", "wx" + token(30));
            req.put("noncestr", token(32));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            req.put("sign", sign(req, SIGN_KEY));
            req.put("out_trade_no", o.outTradeNo);
            List<Object> kv = new ArrayList<>();
            req.forEach((k, v) -> Collections.addAll(kv, k, v));
            return new Reply(json("code", 200, "msg", "ok", "result", json(kv.toArray())));
        }
        String biz = json("out_trade_no", o.outTradeNo, "product_code", "QUICK_MSECURITY_PAY",
                "subject", product[0], "total_amount", product[1]);
        Map<String, String> order = new TreeMap<>();
        order.put("app_id", "2021000000000001");
        order.put("biz_content", biz);
        order.put("charset", "utf-8");
        order.put("method", "alipay.trade.app.pay");
        // For Alipay, RSA2 means an SHA256withRSA signature in Base64 over the sorted pairs. The
        // sign set below is instead this server's MD5 upper-case hex with SIGN_KEY, which does not
        // follow that scheme.
        order.put("sign_type", "RSA2");
        order.put("timestamp", now("yyyy-MM-dd HH:mm:ss"));
        order.put("version", "1.0");
        order.put("sign", sign(order, SIGN_KEY));
        StringBuilder s = new StringBuilder();
        order.forEach((k, v) -> s.append(s.length() == 0 ? "" : "&").append(k).append('=')
                .append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
        return new Reply(json("code", 200, "msg", "ok", "result", s.toString()));
    }

    private Reply paySuccess(Map<String, String> p) {
        paySuccessReports.add(new TreeMap<>(p));
        Order o = orders.get(p.get("o_id"));
        if (o == null) {
            return new Reply(json("code", 404, "msg", "订单不存在"));
        }
        // No payment provider's notice ever arrives here. An order becomes paid only through a
        // test's payOrder, which also grants the membership; without that call this answers
        // "订单未支付".
        if (!o.paid) {
            return new Reply(json("code", 400, "msg", "订单未支付"));
        }
        return new Reply(json("code", 200, "result", "ok"));
    }

    /** Grants the membership of a paid order's product to its user. */
    private void grant(Order o) {
        User u = users.get(o.uId);
        if (u == null) {
            return;
        }
        int days = Integer.parseInt(PRODUCTS.get(o.pId)[2]);
        String start = "0".equals(u.permissions) ? now("yyyy-MM-dd") : u.startDate;
        if (days == 0) {
            setMembership(u.uId, "1", "2", "3", "永久");
        } else if (!"3".equals(u.memberStatus)) {
            String from = u.validity.matches("\\d{4}-\\d{2}-\\d{2}") && u.validity.compareTo(now("yyyy-MM-dd")) > 0
                    ? u.validity : now("yyyy-MM-dd");
            setMembership(u.uId, "1", "1", "2", addDays(from, days));
        }
        u.startDate = start;
        u.pType = o.pId;
    }

    // ---------------------------------------------------------------- update check

    private Reply updateCheck(Map<String, String> p) {
        if (isEmpty(p.get("_api_key")) || isEmpty(p.get("appKey"))) {
            return new Reply(json("code", 1001, "message", "_api_key or appKey missing"));
        }
        String current = String.valueOf(p.get("buildVersion"));
        boolean newer = newVersion != null && compareVersions(newVersion, current) > 0;
        String data = json("buildHaveNewVersion", newer, "needForceUpdate", newer && newVersionForce,
                "downloadURL", base + "/download/newVersion.apk", "buildVersion", newer ? newVersion : current,
                "buildUpdateDescription", newer ? newVersionDescription : "");
        return new Reply(json("code", 0, "message", "", "data", new Raw(data)));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(i < x.length ? x[i] : "0"), num(i < y.length ? y[i] : "0"));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private Reply apk() {
        // The served file is 4096 bytes of this text line repeated, not an APK archive, so the
        // installer that DownloadService opens gets no valid package.
        byte[] line = ("JzToolPro update package " + newVersion + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[4096];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = line[i % line.length];
        }
        return new Reply(200, "application/vnd.android.package-archive", bytes);
    }

    /** A 16x16 solid PNG, the one picture behind every avatar URL. */
    private static final byte[] AVATAR = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGPYNGMdSYhhVMOohuGrAQD0PfgQjmHqEgAAAABJRU5ErkJggg==");

    // ---------------------------------------------------------------- signing

    /** SignUtil's rule: the pairs sorted by key, "k=v&...&key=KEY", MD5, upper-case hex. */
    static String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.append("&key=").append(key).toString());
    }

    /** rule: {key, unsigned parameters...}. */
    private static boolean signOk(Map<String, String> p, String[] rule) {
        String given = p.get("sign");
        Map<String, String> signed = new TreeMap<>(p);
        signed.keySet().removeAll(Arrays.asList(rule));
        signed.remove("sign");
        return given != null && given.equals(sign(signed, rule[0]));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- small helpers

    private String token(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static String beijingNow(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date());
    }

    private static String addDays(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date));
            c.add(Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Query strings from the app are not URL-encoded (SignUtil.buildQueryString), so only valid
     * "%XX" escapes are decoded there and '+' stays; in form bodies '+' is a space.
     */
    static void parsePairs(String s, boolean form, Map<String, String> out) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k, form), decode(v, form));
        }
    }

    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                out.write(plusIsSpace && b[i] == '+' ? ' ' : b[i]);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }

    static void parseMultipart(byte[] raw, String type, Map<String, String> out) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        int at = type.indexOf("boundary=");
        String boundary = at >= 0 ? type.substring(at + 9).replace("\"", "").split(";")[0].trim()
                : body.substring(2, Math.max(2, body.indexOf("\r\n")));
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            out.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** A value already written as JSON. */
    record Raw(String json) {
    }

    /** A JSON object from key, value pairs: String, Number, Boolean or Raw values. */
    static String json(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(quote(String.valueOf(kv[i]))).append(':');
            Object v = kv[i + 1];
            if (v instanceof Raw) {
                sb.append(((Raw) v).json());
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else {
                sb.append(v == null ? "null" : quote(v.toString()));
            }
        }
        return sb.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static String escHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static Reply html(int status, String title, String content) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escHtml(title)
                + "</title></head><body><h3>" + escHtml(title) + "</h3>\n" + content + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
