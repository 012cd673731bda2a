package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// 自定义 LayoutManager 禁止垂直滑动
public final class NoScrollVerticalLayoutManagerAlt extends LinearLayoutManager {

    public NoScrollVerticalLayoutManagerAlt(Context context) {
        super(context, VERTICAL, false);
    }

    /**
     * Returning false stops the user from dragging the list, so a parent scroll view handles all
     * vertical scrolling.
     */
    @Override
    public boolean canScrollVertically() {
        // 禁止垂直滑动
        return false;
    }

}
