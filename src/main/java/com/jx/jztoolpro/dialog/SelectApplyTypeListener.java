/*
 * Click listener for the apply-type dialog: mode 0 calls the listener's recommendApply, and every
 * other mode dismisses the dialog.
 */
package com.jx.jztoolpro.dialog;

import android.view.View;

/**
 * 应用方式选择弹窗监听
 */
public final class SelectApplyTypeListener implements View.OnClickListener {

    /**
     * 弹窗
     */
    public final SelectApplyTypeDialog dialog;

    /**
     * <p>模式</p>
     * <p>0：推荐方式</p>
     * <p>其他：关闭弹窗</p>
     */
    public final int mode;

    public SelectApplyTypeListener(SelectApplyTypeDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.listener.recommendApply();
                break;
            // Any mode other than 0, including negative values, closes the dialog.
            default:
                dialog.dismissDialog();
        }
    }
}
