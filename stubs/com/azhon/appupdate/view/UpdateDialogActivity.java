package com.azhon.appupdate.view;

/*
 * STAND-IN for the app-update library's own update prompt (io.github.azhon:appupdate, not served),
 * opened by update.DownloadClickListener when the manager names a newer version code: the
 * description with an update button that starts the download (DownloadService) and a close button.
 */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azhon.appupdate.service.DownloadService;

import downloader.ApkDownloadManager;

public final class UpdateDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkDownloadManager manager = ApkDownloadManager.instance;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView description = new TextView(this);
        description.setText(manager == null ? "" : manager.apkDescription);
        TextView update = new TextView(this);
        update.setText("升级");
        update.setPadding(0, 36, 0, 0);
        update.setOnClickListener(v -> {
            startService(new Intent(this, DownloadService.class));
            finish();
        });
        TextView close = new TextView(this);
        close.setText("取消");
        close.setPadding(0, 36, 0, 0);
        close.setOnClickListener(v -> finish());
        layout.addView(description);
        layout.addView(update);
        layout.addView(close);
        setContentView(layout);
    }
}
