/*
 * Static helpers for an Activity's window and views, with no state of their own. The header setup
 * also makes the status bar transparent with dark icons, so calling it changes the whole window,
 * not just the header.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jx.jztoolpro.R;

// 界面工具：状态栏、尺寸、网络状态与通用标题栏
public final class UiHelper {

    // 透明状态栏，深色图标
    public static void makeStatusBarLight(Activity activity) {
        makeStatusBarTransparent(activity);
        View decor = activity.getWindow().getDecorView();
        // Must follow makeStatusBarTransparent, whose setSystemUiVisibility replaces all flags;
        // the light flag is OR-ed onto what it left.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // 内容延伸到状态栏下方，状态栏透明
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar would ignore setStatusBarColor, and the draw-bars flag is what
        // lets the window paint that color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, so the height falls back to 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    // 屏幕真实尺寸（包含导航栏）
    public static Point getRealScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds: at density 1.5, 3 dp is 4.5, plus 0.5 gives 5 px instead of 4. The
        // system display metrics are used, not those of any context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 通用标题栏：标题、返回键，隐藏客服键，状态栏占位
    public static void setupDialogHeader(Activity activity, View header, String title, View.OnClickListener back) {
        setupDialogHeaderTwoButtons(activity, header, title, null, back);
    }

    // 通用标题栏，带客服键
    public static void setupDialogHeaderTwoButtons(Activity activity, View header, String title,
                                                   View.OnClickListener kefu, View.OnClickListener back) {
        makeStatusBarLight(activity);
        ((TextView) header.findViewById(R.id.tv_common_title)).setText(title);
        header.findViewById(R.id.iv_common_title_back).setOnClickListener(back);
        View kefuView = header.findViewById(R.id.iv_common_title_kefu);
        // A null listener hides the support icon, and setOnClickListener(null) then leaves it
        // without a handler.
        kefuView.setVisibility(kefu == null ? View.GONE : View.VISIBLE);
        kefuView.setOnClickListener(kefu);
        View spacer = header.findViewById(R.id.sp_full_head_view);
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        // The spacer takes the status bar height, so the title sits below the bar that the content
        // now extends under.
        params.height = getStatusBarHeight(activity);
        spacer.setLayoutParams(params);
    }

    // 会员页标题栏
    public static void setupMembershipHeader(Activity activity, View header, View.OnClickListener back) {
        setupDialogHeader(activity, header, "开通会员", back);
    }
}
