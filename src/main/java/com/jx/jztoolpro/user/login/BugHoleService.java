/*
 * Runs as a foreground service that, once bound, starts two background polling loops against the
 * bugHoleBase server: an online check and, for non-VIP accounts, a member-status check. onBind
 * starts each thread only when its running flag is false, and the service's boolean fields are the
 * state shared by both threads and the binder. BugHoleHandler polls loadAppMemberStatus until the
 * server reports is_update 1 or its time window runs out, and may then refresh the account through
 * LoginRefreshListener. OnlineCheckThread first gets an ol_token, then checks onlineCheck once a
 * minute, and when the server answers is_online 0 it shows a re-login dialog on the main thread.
 * onDestroy clears the flags that keep both loops alive.
 */
package com.jx.jztoolpro.user.login;

import app.account.AccountHelper;

import app.config.SignUtil;

import androidx.core.app.NotificationCompat;

import okhttp3.Response;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import session.AppConfig;
import session.UserState;

import callback.ResponseCallback;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.activity.MainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;

import network.HttpRequest;
import network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前台服务：轮询在线校验与会员状态
 */
public class BugHoleService extends Service {
    private static final String TAG = "BugHoleService";

    /**
     * Created in onCreate and returned by every onBind call, so all clients share one binder.
     */
    public BugHoleBinder binder;

    public OnlineCheckThread onlineCheckThread;

    /**
     * Must be true for BugHoleHandler's loop to continue; onBind sets it before starting the
     * handler, and stopChecks, an is_update reply or onDestroy clear it.
     */
    public boolean updatePending = false;
    //校验线程是否在运行
    public boolean onlineCheckRunning = false;

    /**
     * Set and cleared by BugHoleHandler itself; onBind reads it to avoid starting a second
     * handler.
     */
    public boolean handlerRunning = false;

    /**
     * Set only when a reply carries is_update 1, and read once after the loop ends to decide
     * whether to refresh the account.
     */
    public boolean needRefreshUser = false;

    //漏洞窗口是否延长
    public boolean isExtended = false;
    /**
     * Set by checkTimeWindow once the extended window has passed; the loop exits on its next
     * check.
     */
    public boolean isOver24 = false;

    public BugHoleHandler bugHoleHandler;

    public BugHoleService() {

    }

    /**
     * From API 26 a started background service must go through startForegroundService, which
     * onCreate satisfies by calling startForeground.
     */
    public static void launchService(Context context) {
        Intent startIntent = new Intent(context, BugHoleService.class);
        startIntent.setAction("start_bug_hole");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(startIntent);
        } else {
            context.startService(startIntent);
        }
    }


    /**
     * 停止会员状态轮询线程
     */
    public final class BugHoleBinder extends Binder {
        /**
         * Clearing updatePending makes the loop exit on its next check, and interrupt wakes a
         * sleeping handler at once: the InterruptedException is caught inside the loop, which then
         * sees the cleared flag and breaks. Resetting the window flags lets the next handler start
         * with a fresh window.
         */
        public final void stopChecks() {
            updatePending = false;
            isOver24 = false;
            isExtended = false;
            if (null != bugHoleHandler) {
                bugHoleHandler.interrupt();
                bugHoleHandler = null;
            }
        }
    }

    /**
     * 轮询会员状态：
     * 1. 开始10小时后延长窗口，超过24小时后停止
     * 2. 后台返回 is_update 为 1 时停止并刷新用户数据
     */
    public final class BugHoleHandler extends Thread {

        @Override
        public final void run() {
            try {
                handlerRunning = true;
                Log.d(TAG, "run: BugHoleHandler 开始运行");
                // The user id and the request path are read once, so the thread polls with the
                // same values for its whole life.
                String u_id = UserState.getInstance().uId;
                String versionInfo = AppConfig.getInstance().buildSignSource();
                //构建签名
                String paramString = "u_id=" + u_id + "&version_information=" + versionInfo + "&key=" + "YOUR_SIGN_KEY";
                // The signed string joins the two parameters in a fixed order with the key
                // appended, and its MD5 hex goes into the query as sign.
                String sign = SignUtil.md5Hex(paramString);
                String path = APPInfo.AppID.bugHoleBase + "/loadAppMemberStatus?u_id=" + u_id + "&version_information=" + versionInfo + "&sign=" + sign;
                Log.d(TAG, "BugHoleHandler testIp: path = " + path);

                // All window checks are measured from this moment, not from the service start.
                Date startTime = new Date();
                while (true) {
                    if (!updatePending || isOver24) {
                        break;
                    }
                    try {
                        // The window is checked before each sleep. For a handler started at 08:00,
                        // polls are 3 s apart until 18:00, then 10 s apart until 08:00 the next
                        // day, when isOver24 is set and the loop ends on its next check.
                        checkTimeWindow(startTime);
                        //3秒轮询一次
                        if (!isExtended)
                            Thread.sleep(3 * 1000L);
                        else
                            //延长后10秒轮询一次
                            Thread.sleep(10 * 1000L);
                        // A new request is made on each pass, and the callback's changes to
                        // updatePending are seen by a later loop check.
                        HttpRequest request = new HttpRequest(path);
                        new HttpTask(request).execute(new ResponseCallback<String>() {
                            @Override
                            public final void onResponse(String response) {
                                Log.d(TAG, "BugHoleHandler onResponse: response = " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A reply without is_update is treated as an empty string, so
                                    // it never counts as an update.
                                    String is_update = jsonObject.has("is_update") ? jsonObject.getString("is_update").trim() : "";
                                    if (is_update.equals("1")) {
                                        // Only a reply that arrives while updatePending is still
                                        // true stops polling and asks for a refresh, and the
                                        // window flags are reset at the same time.
                                        if (updatePending) {
                                            updatePending = false;
                                            needRefreshUser = true;
                                            isOver24 = false;
                                            isExtended = false;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Failed requests are ignored, so polling simply goes on at the
                            // current interval.
                            @Override
                            public final void onError(Exception e) {

                            }
                        });
                    } catch (Exception e) {
                        // This also catches the InterruptedException from stopChecks; the loop
                        // then tests its flags again.
                        e.printStackTrace();
                    }
                }
                Log.d(TAG, "BugHoleHandler testIp: flag = " + updatePending);
                Log.d(TAG, "BugHoleHandler testIp: isOver24 = " + isOver24);
                // Lets a later onBind start a new handler.
                handlerRunning = false;
                // Only an is_update reply leads to a refresh; ending by window expiry or
                // stopChecks does not.
                if (needRefreshUser) {
                    Log.d(TAG, "BugHoleHandler refreshUserData: 刷新用户数据");
                    //刷新用户数据
                    AccountHelper.checkAutoLogin(SignUtil.buildUserParams(u_id), new LoginRefreshListener());
                }
            } catch (Exception e) {

            }
        }

        //判定漏洞是否要延长
        public final void checkTimeWindow(Date start) {
            // The deadline is start plus 10 hours before extension and start plus 24 hours after
            // it, so the first call past 10 hours sets isExtended and a later call past 24 hours
            // sets isOver24.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
            cal.setTime(start);
            if (isExtended)
                cal.add(Calendar.HOUR_OF_DAY, 24);
            else
                cal.add(Calendar.HOUR_OF_DAY, 10);
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
            now.setTime(new Date());
            if (cal.before(now)) {
                if (!isExtended) {
                    isExtended = true;
                } else {
                    isOver24 = true;
                }

            }
        }

    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The binder normally already exists from onCreate; this check only covers its absence.
        if (binder == null)
            binder = new BugHoleBinder();
        boolean needRefreshOnlineTag = intent.getBooleanExtra("needRefreshOnlineTag", false);
        // Prevents a second online thread on rebind; the flag is set inside the thread's run
        // method.
        if (!onlineCheckRunning) {
            onlineCheckThread = new OnlineCheckThread(needRefreshOnlineTag);
            onlineCheckThread.start();
        }
        // VIP accounts get no member polling, and any handler that is already running is stopped.
        if (!UserState.isVipAccount()) {
            if (!handlerRunning) {
                // Has to be set before start, or the new handler's loop would exit on its first
                // check.
                updatePending = true;
                bugHoleHandler = new BugHoleHandler();
                bugHoleHandler.start();
            }
        } else {
            binder.stopChecks();
        }
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        binder = new BugHoleBinder();
        final String CHANNEL_ID = "画质助手ToolPro";

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // From API 26 a notification must belong to a channel, so the channel is created and its
        // id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel One";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setChannelId(CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        // Tapping the notification opens MainActivity; from API 31 a PendingIntent must declare
        // mutability, hence FLAG_IMMUTABLE.
        builder.setContentIntent(PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));
        builder.setContentTitle(CHANNEL_ID);
        builder.setContentText("拯救低画质帧率，见证超神时刻");
        builder.setSmallIcon(R.drawable.service_logo);
        Notification notification = builder.build();
        // The three-argument startForeground exists from API 29; passing 0 declares no foreground
        // service type.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            startForeground(1, notification, 0);
        else
            startForeground(1, notification);
    }

    @Override
    public final void onDestroy() {
        // Clearing these flags ends both loops only at their next check. Sleeping threads are not
        // interrupted, so they can take up to 3, 10 or 60 seconds to stop.
        updatePending = false;
        onlineCheckRunning = false;
        stopForeground(true);
        super.onDestroy();
    }

    //如果用户已经退出登录，那么就中断这个线程
    public final class OnlineCheckThread extends Thread {
        //在线校验未失败时继续轮询
        public boolean keepChecking = true;
        //是否在开始之后需要马上获取在线标识
        public final boolean needRefreshOnlineTag;
        /**
         * Stays null until an onlineTag reply contains ol_token.
         */
        public String olToken = null;

        public OnlineCheckThread(boolean needRefreshOnlineTag) {
            this.needRefreshOnlineTag = needRefreshOnlineTag;
        }

        @Override
        public final void run() {
            // Set here rather than in onBind, so the flag is true only once the thread is running.
            onlineCheckRunning = true;
            if (needRefreshOnlineTag || olToken == null) {
                // TreeMap keeps its keys sorted, so signing and query building see the parameters
                // in a fixed order.
                TreeMap<String, String> params = new TreeMap<>();
                params.put("u_id", UserState.getInstance().uId);
                params.put("version_information", AppConfig.getInstance().buildSignSource());
                params.put("m_id", UserState.getInstance().mId);
                String sign = SignUtil.signWithDefaultKey(params);
                // The sign is added after signing, so it is not part of its own input.
                params.put("sign", sign);
                String queryString = SignUtil.buildQueryString(params);
                String getTagPath = APPInfo.AppID.bugHoleBase + "/onlineTag?" + queryString;
                Log.d(TAG, "run: getTagPath = " + getTagPath);
                // Retries at once until a reply contains ol_token; network and JSON errors are
                // swallowed and the request is sent again.
                while (olToken == null) {
                    try {
                        HttpRequest request = new HttpRequest(getTagPath);
                        HttpTask task = new HttpTask(request);
                        task.send();
                        // The call is executed synchronously and blocks this background thread
                        // until the reply arrives.
                        Response getTagResponse = task.call.execute();
                        JSONObject jsonObject = new JSONObject(getTagResponse.body().string());
                        Log.d(TAG, "run: OnlineCheck getTagResponse jsonObject.has(ol_token) = " + jsonObject.has("ol_token"));
                        if (jsonObject.has("ol_token")) {
                            olToken = jsonObject.getString("ol_token");
                            // The token value is masked in the log.
                            Log.d(TAG, "run: ol_token = " + (olToken == null ? "null" : "***"));
                            break;
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
            Log.d(TAG, "run: 获得ol_token = " + (olToken == null ? "null" : "***"));
            //构建在线校验命令
            TreeMap<String, String> params = new TreeMap<>();
            params.put("u_id", UserState.getInstance().uId);
            params.put("version_information", AppConfig.getInstance().buildSignSource());
            // The path is built once with this token and reused for every poll.
            params.put("ol_token", olToken);
            String signature = SignUtil.signWithDefaultKey(params);
            params.put("sign", signature);
            String queryString = SignUtil.buildQueryString(params);
            String path = APPInfo.AppID.bugHoleBase + "/onlineCheck?" + queryString;
            // Only the base path is logged, leaving out the query with token and sign.
            Log.d(TAG, "run: OnlineCheck path = " + APPInfo.AppID.bugHoleBase + "/onlineCheck");

            // Ends when onDestroy clears onlineCheckRunning or when the server reports the user
            // offline.
            while (onlineCheckRunning) {
                if (!keepChecking)
                    break;
                try {
                    Log.d(TAG, "run:OnlineCheck 一分钟轮询一次=================");
                    // The sleep comes first, so the first check runs 60 seconds after the token is
                    // obtained.
                    sleep(60000l);
                    HttpRequest request = new HttpRequest(path);
                    HttpTask task = new HttpTask(request);
                    task.send();
                    Response checkOnlineResponse = task.call.execute();
                    JSONObject jsonObject = new JSONObject(checkOnlineResponse.body().string());
                    Log.d(TAG, "run: OnlineCheck response = " + jsonObject);
                    if (jsonObject.has("is_online")) {
                        String isOnline = jsonObject.getString("is_online");
                        // Only an explicit "0" ends polling; a missing field, any other value or a
                        // swallowed exception keeps it going.
                        if ("0".equals(isOnline)) {
                            Log.d(TAG, "run: OnlineCheck isOnline = false");
                            keepChecking = false;
                            break;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Lets a later onBind start a fresh online thread.
            onlineCheckRunning = false;
            // The dialog appears only after an offline reply, not when onDestroy stopped the loop.
            if (!keepChecking) {
                Log.d(TAG, "run: OnlineCheck 校验不通过导致的循环跳出，对用户做提示");
                // The dialog has to be built and shown on the main thread, so it is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SingleAlertDialog dialog = new SingleAlertDialog(BugHoleService.this,
                                Color.WHITE, Color.parseColor("#3A506B"), true,
                                Color.WHITE, Color.parseColor("#3A506B"));
                        dialog.setTitle("抱歉！");
                        dialog.setMessage("您需要重新登录。");
                        dialog.show();
                    }
                });
            }
        }
    }
}
