/*
 * Wraps the children of a ConstraintLayout in one of two shapes. bind expects an image indicator
 * and a text view, and bindProgress a progress bar and a text view, each found by a fixed resource
 * ID. The factory records the shape in variant (1 or 2) and keeps the views as plain Objects, so
 * callers cast them by variant. A missing child stops construction with a NullPointerException
 * naming that view's resource.
 */
package app.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutBinding {
    public final int variant;
    public Object root;

    /**
     * Holds an ImageView for variant 1 or a ProgressBar for variant 2.
     */
    public Object indicator;

    public Object text;

    public final ConstraintLayout getRoot() {
        switch (variant) {
            case 1:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    // 加载中布局整体：网页开始加载时显示，加载完成后隐藏
    public final View getProgressView() {
        return getRoot();
    }

    public LayoutBinding(ConstraintLayout rootView, View indicator, TextView text, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.indicator = indicator;
        this.text = text;
    }

    public static LayoutBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view, so
        // one shared throw reports it; the indicator is checked first.
        missingId:
        {
            id = 2131231044;
            ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = 2131231399;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so any other root type fails here with
            // ClassCastException.
            return new LayoutBinding((ConstraintLayout) rootView, indicator, text, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutBinding bindProgress(View rootView) {
        int id;
        missingId:
        {
            id = 2131230960;
            ProgressBar indicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = 2131230961;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new LayoutBinding((ConstraintLayout) rootView, indicator, text, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
