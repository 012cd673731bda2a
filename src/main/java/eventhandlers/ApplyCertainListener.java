/*
 * Drives the permission flow of ConfigParameterActivity by implementing three dialog callback
 * interfaces in one object. centerBtn closes the notice dialog and builds the route picker. From
 * the picker, strongApply takes the Shizuku path, recommendApply opens the system folder picker at
 * Android/data, and goTutorial opens a help page. On the Shizuku path, a status check either
 * reports the grant at once or opens a two-button dialog, whose rightBtn acts on a fresh status
 * check. The three picker actions rely on centerBtn having stored selectApplyTypeDialog on the
 * activity.
 */
package eventhandlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.provider.DocumentsContract;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.R;
import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.dialog.ApplyCertainDialog;
import com.jx.jztoolpro.dialog.SelectApplyTypeDialog;
import com.jx.jztoolpro.dialog.TwoBtnWithLinkDialog;

import app.config.Navigator;
import app.config.ToastHelper;
import com.jx.jztoolpro.dialog.SelectApplyTypeListener;
import rikka.shizuku.Shizuku;

/**
 * The permission chain of the config screen: the notice dialog ("继续申请权限"), the choice of route,
 * and the Shizuku grant dialog. Shizuku is asked with request code 1 (ShizukuPermissionListener);
 * the storage tree picker returns with request code 2 (ConfigParameterActivity.onActivityResult).
 */
public final class ApplyCertainListener implements ApplyCertainDialog.onClickListener,
        SelectApplyTypeDialog.BtnOnClickListener, TwoBtnWithLinkDialog.BtnOnClickListener {
    public final ConfigParameterActivity activity;

    public ApplyCertainListener(ConfigParameterActivity configParameterActivity) {
        this.activity = configParameterActivity;
    }

    @Override
    public final void closeDialog() {
        // Only dismisses; the activity's applyDialog reference stays in place.
        if (activity.applyDialog != null && activity.applyDialog.dialog != null) {
            activity.applyDialog.dialog.dismiss();
        }
    }

    // 继续申请权限：选择授权方式
    @Override
    public final void centerBtn() {
        closeDialog();
        SelectApplyTypeDialog selectDialog = new SelectApplyTypeDialog(activity);
        // Stored on the activity first, because strongApply, recommendApply and goTutorial dismiss
        // the picker through this field.
        activity.selectApplyTypeDialog = selectDialog;
        selectDialog.setBtnOnclickListen(this);
        selectDialog.dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_select_apply_type, null);
        selectDialog.dialog.setView(view);
        view.findViewById(R.id.tv_strong_apply).setOnClickListener(new DialogClickHandler(selectDialog, 2));
        view.findViewById(R.id.tv_recommend_apply).setOnClickListener(new SelectApplyTypeListener(selectDialog, 0));
        view.findViewById(R.id.tv_apply_tutorial).setOnClickListener(new ClickHandler(selectDialog, 4));
        view.findViewById(R.id.view_close).setOnClickListener(new SelectApplyTypeListener(selectDialog, 1));
        // The window is adjusted after show, once the dialog's window has been created.
        selectDialog.dialog.show();
        Window window = selectDialog.dialog.getWindow();
        // A transparent background lets the layout's own shape show without the default frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.x = 0;
        attributes.y = 0;
        // Width is the screen width divided by 1.19, about 84%. For example, 1080 px / 1.19 =
        // 907.6, which truncates to 907 px.
        attributes.width = (int) (activity.getResources().getDisplayMetrics().widthPixels / 1.19d);
        window.setAttributes(attributes);
    }

    // Shizuku 授权
    @Override
    public final void strongApply() {
        activity.selectApplyTypeDialog.dismissDialog();
        // Status 0 is handled as already granted: request code 1 with PERMISSION_GRANTED goes
        // straight to the activity's listener, and no dialog is shown.
        if (activity.shizukuManager.checkShizukuStatus(activity) == 0) {
            activity.permissionListener.onRequestPermissionResult(1, PackageManager.PERMISSION_GRANTED);
            return;
        }
        // Any other status opens the two-button dialog with this object as its listener, so
        // leftBtn and rightBtn below handle its buttons.
        activity.showTwoBtnDialog("取消", "开启权限", "", 0, this);
    }

    // 授权 Android/data 目录
    @Override
    public final void recommendApply() {
        activity.selectApplyTypeDialog.dismissDialog();
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The initial URI starts the picker at Android/data on primary storage.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/data"));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public final void goTutorial() {
        activity.selectApplyTypeDialog.dismissDialog();
        Navigator.openWebView(activity, "https://docs.example/support/6649.html", "申请权限常见问题（必看）");
    }

    @Override
    public final void leftBtn() {
        activity.dismissTwoBtnDialog();
    }

    @Override
    public final void rightBtn() {
        // The status is read again at tap time. 0 reports the grant as in strongApply, 3 and any
        // unlisted value only show a toast, and 4 starts a real permission request.
        switch (activity.shizukuManager.checkShizukuStatus(activity)) {
            case 0:
                activity.permissionListener.onRequestPermissionResult(1, PackageManager.PERMISSION_GRANTED);
                break;
            case 3:
                new ToastHelper(activity, "Shizuku版本过低，请先更新").showToast(0, Gravity.CENTER);
                break;
            case 4:
                // The listener is registered before requestPermission so that it receives the
                // result of this request.
                Shizuku.addRequestPermissionResultListener(activity.permissionListener);
                Shizuku.requestPermission(1);
                break;
            default:
                new ToastHelper(activity, "请先安装并启动Shizuku").showToast(0, Gravity.CENTER);
                break;
        }
    }
}
