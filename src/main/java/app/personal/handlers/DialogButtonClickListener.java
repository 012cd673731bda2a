/*
 * Click handler for an AlertDialog button, with the action chosen by the id given at construction.
 * Every id dismisses the dialog, and id 0 also calls EventTracker.shareWebpage.
 */
package app.personal.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import event.EventTracker;

public final class DialogButtonClickListener implements View.OnClickListener {
   public final int buttonId;
   public final AlertDialog dialog;
   
   public DialogButtonClickListener(AlertDialog dialog, int buttonId) {
      this.buttonId = buttonId;
      this.dialog = dialog;
      
   }
   
   @Override
   public void onClick(View view) {
      // Any id other than 0 or 1 falls to the default branch and, like 1, only dismisses the
      // dialog.
      switch (buttonId) {
         case 0:
            AppCompatDialog alertDialog = dialog;
            alertDialog.dismiss();
            // Only button 0 also shares the app page to a WeChat chat, after the dismiss.
            EventTracker.shareWebpage(0);
            break;
         case 1:
            AppCompatDialog dlg = dialog;
            dlg.dismiss();
            break;
         default:
            dialog.dismiss();
            break;
      }
   }
}
