/*
 * Launch screen that gates first use behind a policy dialog. onCreate reads the agreement flag and
 * the saved channel string from the "userdata" preferences. If the user already agreed, it goes
 * straight to startApp; otherwise showPolicyDialog builds a non-cancelable dialog and waits for
 * its buttons. postInstallInfo records the agreement, sends an install report without waiting for
 * it, and calls startApp. startApp queues a check task and a remote-config fetch. Both the success
 * and failure results of the fetch end in openMain, which opens MainActivity and finishes this
 * screen.
 */
package com.jx.jztoolpro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.R;

import java.io.IOException;
import java.util.TreeMap;

import app.account.MessageFetchTask;
import app.account.ResultListener;
import app.config.AsyncTaskRunner;
import app.info.AppConfig;
import eventhandlers.ClickHandler;
import eventhandlers.DialogClickHandler;
import eventhandlers.FirstStartAcceptSpan;
import eventhandlers.FirstStartDeclineSpan;
import eventhandlers.TaskRunnable;
import eventhandlers.UninstallApiCheckTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 函数介绍：启动页。首次启动弹出用户协议与隐私政策确认框：同意后记住同意、读取剪切板中的渠道号、上报安装信息并进入主界面；
 * 不同意则退出。之后的启动直接进入主界面。
 */
public class ActivityFirstStart extends AppCompatActivity {
    public static int noIndex = 0;
    public AlertDialog dialog;
    public String numberString;
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);
        preferences = getSharedPreferences("userdata", MODE_PRIVATE);
        // Null when no channel has been saved.
        numberString = preferences.getString("numberString", null);
        if (preferences.getBoolean("is_agree_policy", false)) {
            // 已同意过：带上保存的渠道号（每个进程只加一次），直接进入
            if (numberString != null && !AppConfig.getInstance().apkName.contains(numberString)) {
                AppConfig.getInstance().setBuildDate(numberString);
            }
            startApp();
            // Returning here keeps the dialog from being built for users who have already agreed.
            return;
        }
        showPolicyDialog();
    }

    private void showPolicyDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_first_start_layout, null);
        String content = getString(R.string.first_start_content);
        SpannableString text = new SpannableString(content);
        // Each span covers six characters, the length of a bracketed title. The string resource
        // must contain both titles, because indexOf returns -1 for a missing one and setSpan
        // rejects a negative start.
        int user = content.indexOf("《用户协议》");
        int privacy = content.indexOf("《隐私政策》");
        text.setSpan(new FirstStartDeclineSpan(this), user, user + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new FirstStartAcceptSpan(this), privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView contentView = view.findViewById(R.id.content1);
        contentView.setText(text);
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_please_ok).setOnClickListener(new ClickHandler(this, 0));
        view.findViewById(R.id.btn_please_cancel).setOnClickListener(new DialogClickHandler(this, 0));
        // Not cancelable, so neither back nor an outside tap can dismiss it; the user has to use
        // one of the two buttons.
        dialog = new AlertDialog.Builder(this).setTitle("用户协议与隐私政策").setView(view).setCancelable(false).create();
        dialog.show();
    }

    /**
     * 同意后调用：记住同意，上报安装信息（版本、包名、保存的渠道号，表单 POST），然后进入主界面
     */
    public void postInstallInfo() {
        // The flag is stored before the request is sent, so a failed report still counts as
        // agreement on the next launch.
        preferences.edit().putBoolean("is_agree_policy", true).apply();
        FormBody form = new FormBody.Builder()
                .add("version_information", session.AppConfig.getInstance().buildSignSource())
                .add("package_name", AppConfig.getInstance().apkName)
                .add("channel", preferences.getString("numberString", ""))
                .build();
        Request request = new Request.Builder().url(APPInfo.AppID.urlBase + "/Index/App/installInfo").post(form).build();
        // enqueue runs the call on OkHttp's own threads. Both callbacks only log, so the report's
        // outcome never affects navigation.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("ActivityFirstStart", "postInstallInfo: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body, and close then releases the response.
                Log.d("ActivityFirstStart", "postInstallInfo: " + response.body().string());
                response.close();
            }
        });
        // Called immediately, without waiting for the report.
        startApp();
    }

    // 检查特惠入口、拉取远程配置
    private void startApp() {
        AsyncTaskRunner.getInstance().execute(new UninstallApiCheckTask(this));
        // TreeMap keeps the parameters ordered by key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("version_information", session.AppConfig.getInstance().buildSignSource());
        params.put("package_name", AppConfig.getInstance().apkName);
        AsyncTaskRunner.getInstance().execute(new MessageFetchTask(params, new ResultListener() {
            @Override
            public void onFinish() {
                // run is called directly rather than queued, so it completes before openMain
                // starts the next screen.
                new TaskRunnable(ActivityFirstStart.this, AppConfig.getInstance(), 0).run();
                openMain();
            }

            @Override
            public void onError(String error) {
                Log.w("ActivityFirstStart", "config: " + error);
                // A failed config fetch still opens the main screen, just without fresh config.
                openMain();
            }
        }));
    }

    // 配置到达（或失败）后进入主界面，个人页读取到的是最新配置
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen from the back stack, so back from the main screen does not
        // return here.
        finish();
    }
}
