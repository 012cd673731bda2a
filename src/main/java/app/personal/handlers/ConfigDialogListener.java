/*
 * Handles the two buttons of the fragment's dialog. The left button closes the dialog and shows a
 * "configuring" hint. It then waits two seconds on a background task before clearing the hint and
 * toasting that normal enabling is complete. The right button opens the parameter screen with the
 * status string, then closes the dialog. Both paths dismiss and null out the fragment's shared
 * dialog and helper fields, so null there means nothing is showing.
 */
package app.personal.handlers;

import app.config.ToastHelper;

import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.dialog.TwoBtnWithLinkDialog;
import com.jx.jztoolpro.fragment.FragmentMain;

import app.config.AsyncTaskRunner;
import com.jx.jztoolpro.dialog.HintDialogHelper;

public final class ConfigDialogListener implements TwoBtnWithLinkDialog.BtnOnClickListener {
    public final FragmentMain fragment;
    public final String status;

    public ConfigDialogListener(FragmentMain fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void leftBtn() {
        if (fragment.dialog != null) {
            if (fragment.dialog.dialog != null) fragment.dialog.dialog.dismiss();
            fragment.dialog = null;
        }
        // The new helper is stored on the fragment so the result callback below can find and
        // dismiss the same hint.
        fragment.helper = new HintDialogHelper(fragment.activity);
        fragment.helper.showHint("配置中...请勿退出");
        AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Task<Void>() {
            @Override
            public Void call() {
                try {
                    // The background call only sleeps, so the hint stays up for at least two
                    // seconds.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onResult(Void arg) {
                if (fragment.helper != null) {
                    if (fragment.helper.dialog != null) {
                        fragment.helper.dialog.dismiss();
                        fragment.helper.dialog = null;
                    }
                    fragment.helper = null;
                }
                new ToastHelper(fragment.activity, "普通开启完成请重启生效").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
    }

    @Override
    public void rightBtn() {
        Intent intent = new Intent(fragment.getActivity(), ConfigParameterActivity.class);
        // The status passed to the constructor reaches the new activity under the extra key
        // "status".
        intent.putExtra("status", status);
        fragment.startActivity(intent);
        if (fragment.dialog != null) {
            if (fragment.dialog.dialog != null) fragment.dialog.dialog.dismiss();
            fragment.dialog = null;
        }
    }
}
