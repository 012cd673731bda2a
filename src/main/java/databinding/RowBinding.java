/*
 * Holds a root view and four children in generic Object fields, so each caller casts a field to
 * the type its layout uses. bind looks up the four children one at a time and throws on the first
 * one that is missing, naming its resource. The second constructor reorders its typed arguments
 * into the generic slots.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * 视图绑定，两种布局共用四个位置：
 * 通用标题栏 activity_common_title（leading 返回键、trailing 客服键、title 标题、extra 状态栏占位）；
 * 设置页 activity_setting（leading 标题栏绑定、trailing 缓存大小、title 退出登录、extra 清除缓存）。
 */
public final class RowBinding {
    public final View root;
    public final Object leading;
    public final Object trailing;
    public final Object title;
    public final Object extra;

    public RowBinding(View root, Object leading, Object trailing, Object title, Object extra) {
        this.root = root;
        this.leading = leading;
        this.trailing = trailing;
        this.title = title;
        this.extra = extra;
    }

    /**
     * The arguments arrive as title, leading, trailing, extra and are forwarded as leading,
     * trailing, title, extra, so each value still lands in its matching slot.
     */
    public RowBinding(ConstraintLayout root, TextView title, RowBinding leading, TextView trailing, TextView extra) {
        this(root, leading, trailing, title, extra);
    }

    public View getRoot() {
        return root;
    }

    public static RowBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails the exception names exactly
        // the view that is missing.
        int id = 2131231040;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = 2131231041;
            ImageView kefu = ViewBindings.findChildViewById(rootView, id);
            if (kefu != null) {
                id = 2131231359;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = 2131231272;
                    View spacer = ViewBindings.findChildViewById(rootView, id);
                    if (spacer != null) {
                        // The constructor is reached only when all four lookups return non-null;
                        // any null falls through to the throw.
                        return new RowBinding(rootView, back, kefu, title, spacer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
