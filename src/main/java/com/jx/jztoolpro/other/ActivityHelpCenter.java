/*
 * Help screen that turns two static tables of titles and relative paths into two lists. adapterOf
 * converts one table into an ordered title list plus a map from title to full URL, built by
 * prefixing each path with the server base. TextListAdapter receives both, and each list uses a
 * NoScrollVerticalLayoutManager.
 */
package com.jx.jztoolpro.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.UiHelper;
import app.ui.NoScrollVerticalLayoutManager;
import app.ui.TextListAdapter;
import com.jx.jztoolpro.dialog.MultiActionListener;
import eventhandlers.ClickHandler;

/**
 * 函数介绍：帮助中心（常见问题、使用帮助两个列表，点击一行打开对应网页）
 */
public class ActivityHelpCenter extends AppCompatActivity {
    public static int defaultMode = 0;

    /** 常见问题：标题与页面路径 */
    public static final String[][] OFTEN_QUESTIONS = {
            {"配置后游戏画面没有变化怎么办？", "/support/6650.html"},
            {"如何授权访问Data目录？", "/support/6651.html"},
            {"如何激活Shizuku？", "/support/6652.html"},
            {"开通会员后没有生效怎么办？", "/support/6653.html"},
    };

    /** 使用帮助：标题与页面路径 */
    public static final String[][] HOW_TO_USE = {
            {"新手视频教程", "/support/6648.html"},
            {"画质参数说明", "/support/6649.html"},
            {"如何还原游戏配置？", "/support/6654.html"},
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        UiHelper.setupDialogHeaderTwoButtons(this, findViewById(R.id.hc_title), "帮助中心",
                new MultiActionListener(this, 6), new ClickHandler(this, 9));

        RecyclerView often = findViewById(R.id.help_often_list);
        often.setLayoutManager(new NoScrollVerticalLayoutManager(this));
        often.setAdapter(adapterOf(OFTEN_QUESTIONS));

        RecyclerView use = findViewById(R.id.help_use_list);
        use.setLayoutManager(new NoScrollVerticalLayoutManager(this));
        use.setAdapter(adapterOf(HOW_TO_USE));
    }

    private TextListAdapter adapterOf(String[][] rows) {
        // URLs are keyed by title. Two rows with the same title would share the URL of the later
        // row, while the title list would still show both.
        HashMap<String, String> urls = new HashMap<>();
        List<String> titles = new ArrayList<>();
        for (String[] row : rows) {
            titles.add(row[0]);
            // Every path starts with '/', so plain concatenation with APPInfo.AppID.urlBase forms
            // the full address.
            urls.put(row[0], APPInfo.AppID.urlBase + row[1]);
        }
        return new TextListAdapter(this, urls, titles);
    }
}
