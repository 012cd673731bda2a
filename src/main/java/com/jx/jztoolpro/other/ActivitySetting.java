/*
 * Settings screen that inflates its layout, checks that each required child view exists, then
 * shows the cache size, a logout entry and a cache-clearing entry. Both entries pass their clicks
 * to handlers built with this activity and code 7.
 */
package com.jx.jztoolpro.other;

import app.config.UiHelper;
import cache.CacheManager;
import androidx.viewbinding.ViewBindings;
import databinding.RowBinding;
import com.jx.jztoolpro.dialog.MultiActionListener;
import eventhandlers.DialogClickHandler;
import session.UserState;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 函数介绍：设置
 */
public class ActivitySetting extends AppCompatActivity {
    public static final int DEFAULT_FLAG;
    public RowBinding binding;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent, and setContentView attaches its root once every
        // required child has been found.
        View root = getLayoutInflater().inflate(2131427369, null, false);
        // missingId is set to each ID just before that ID is looked up, so when a lookup returns
        // null the nested ifs fall through to the throw with that exact ID.
        int missingId = 2131230820;
        TextView firstText = (TextView) ViewBindings.findChildViewById(root, 2131230820);
        if (firstText != null) {
            missingId = 2131231253;
            View headerView = ViewBindings.findChildViewById(root, 2131231253);
            if (headerView != null) {
                RowBinding headerBinding = RowBinding.bind(headerView);
                missingId = 2131231357;
                TextView secondText = (TextView) ViewBindings.findChildViewById(root, 2131231357);
                if (secondText != null) {
                    missingId = 2131231358;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(root, 2131231358);
                    if (thirdText != null) {
                        binding = new RowBinding((ConstraintLayout) root, firstText, headerBinding, secondText,
                                thirdText);
                        setContentView(binding.getRoot());

                        UiHelper.setupDialogHeader(this, ((RowBinding) binding.leading).getRoot(), "设置",
                                v -> finish());

                        // getCacheSize may throw; in that case the row shows a fallback message
                        // instead of the exception ending onCreate.
                        try {
                            ((TextView) binding.trailing).setText(CacheManager.getCacheSize(this));
                        } catch (Exception e) {
                            ((TextView) binding.trailing).setText("获取缓存数据失败");
                            e.printStackTrace();
                        }

                        //退出登录
                        if (UserState.getInstance().uId != null) {
                            ((TextView) binding.title).setVisibility(View.VISIBLE);
                            ((TextView) binding.title).setOnClickListener(new MultiActionListener(this, 7));
                        }
                        //清除缓存
                        ((TextView) binding.extra).setOnClickListener(new DialogClickHandler(this, 7));
                        // This return is reached only when all four views were found, and it skips
                        // the throw below.
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if the second lookup returns null,
        // missingId still holds the second ID and its resource name goes into the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
