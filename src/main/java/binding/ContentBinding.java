/*
 * Holds view references for a web content screen: a root, two nested layout bindings, a header
 * binding and a container for the page.
 */
package binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.pay.LayoutBinding;
import databinding.RowBinding;

/**
 * 网页内容页的视图绑定：加载中、无网络、标题栏与承载 WebView 的容器
 */
public final class ContentBinding {
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final LayoutBinding loadingLayout;
    public final LayoutBinding errorLayout;
    public final RowBinding headerBinding;
    public final LinearLayout contentLayout;

    /**
     * Parameter order differs from field order: variant comes last.
     */
    public ContentBinding(ConstraintLayout root, LayoutBinding loadingLayout, LayoutBinding errorLayout,
                          RowBinding headerBinding, LinearLayout contentLayout, int variant) {
        this.root = root;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.variant = variant;
    }

    /**
     * Returns the root given at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
