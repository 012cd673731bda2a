/*
 * Restores three game configuration files in the background and reports the outcome on the
 * fragment. call() tries the tree-URI route first and falls back to ShizukuManager only when that
 * permission is missing, returning 1 for success and 0 otherwise. onResult() then closes the
 * dialog held in fragment.helper and shows a matching toast.
 */
package app.personal.handlers;

import app.config.AppLaunchUtil;
import app.config.AsyncTaskRunner;
import config.ConfigFileHelper;
import app.config.ShizukuManager;
import app.config.ToastHelper;

import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.jx.jztoolpro.fragment.FragmentMain;

import com.jx.jztoolpro.dialog.HintDialogHelper;

public final class ConfigRestoreTask extends AsyncTaskRunner.Task {
   public final FragmentMain fragment;
   public ConfigRestoreTask(FragmentMain fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public Object call() {
      // With tree-URI access the result is 1 once the three restores have been called, because
      // their return values are not read here.
      if (AppLaunchUtil.hasTreeUriPermission(fragment.activity)) {
         ConfigFileHelper.restoreConfigFile(fragment.activity, "com.tencent.tmgp.pubgmhd", "UserCustom.ini");
         ConfigFileHelper.restoreConfigFile(fragment.activity, "com.tencent.tmgp.pubgmhd", "EnjoyCJZC.ini");
         ConfigFileHelper.restoreConfigFile(fragment.activity, "com.tencent.tmgp.pubgmhd", "UserSettings.ini");
         return 1;
      }
      ShizukuManager m = ShizukuManager.getInstance();
      if (m.checkShizukuStatus(fragment.activity) == 0) {
         // The user service is bound before any resetFile call is made on the manager.
         m.bindUserService();
         String gamePath = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.tmgp.pubgmhd/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/";
         boolean ok = m.resetFile(gamePath + "UserCustom.ini");
         // Resets stop at the first failure, so if UserCustom.ini fails the other two files are
         // left untouched.
         if (!ok) return 0;
         
         ok = m.resetFile(gamePath + "EnjoyCJZC.ini");
         if (!ok) return 0;
         
         ok = m.resetFile(gamePath + "UserSettings.ini");
         
         return ok ? 1 : 0;
         
      }
      return 0;
   }
   
   @Override
   public void onResult(Object res) {
      Integer isOk = (Integer) res;
      HintDialogHelper hintDialog = fragment.helper;
      if (hintDialog != null) {
         AppCompatDialog dlg = hintDialog.dialog;
         if (dlg != null) {
            dlg.dismiss();
            hintDialog.dialog = null;
         }
         // Both references are cleared after the dismiss, so neither the helper nor the fragment
         // keeps the closed dialog.
         fragment.helper = null;
      }
      // A result of 0 means no route restored the files.
      if (isOk == 0) {
         new ToastHelper(fragment.activity, "配置还原失败").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
      }
      if (isOk == 1) {
         new ToastHelper(fragment.activity, "配置还原成功，重启一次游戏后生效").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
      }
   }
}
