/*
 * Groups the sale pay screen's views as final fields set once by the constructor, with no lookup
 * of its own.
 */
package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.pay.LayoutBinding;
import databinding.RowBinding;

/**
 * 特惠支付页 activity_sale_pay 的视图绑定：加载中、无网络、会员标题栏、状态栏占位与网页
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    /**
     * A nested binding, while the error state is a plain RelativeLayout.
     */
    public final LayoutBinding progressLayout;
    public final RelativeLayout errorView;
    /**
     * Nested binding for the membership title bar, reached through its own fields.
     */
    public final RowBinding membership;
    public final View statusBar;
    public final WebView webView;

    public ActivityBinding(ConstraintLayout root, LayoutBinding progressLayout, RelativeLayout errorView,
                           RowBinding membership, View statusBar, WebView webView) {
        this.root = root;
        this.progressLayout = progressLayout;
        this.errorView = errorView;
        this.membership = membership;
        this.statusBar = statusBar;
        this.webView = webView;
    }
}
