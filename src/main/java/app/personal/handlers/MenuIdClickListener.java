/*
 * Click handler for the personal page menu rows, with the action picked from the id given at
 * construction. The actions are: copy the app uid, open login, open the about page, or call the
 * fragment's openQqChat for any other id.
 */
package app.personal.handlers;

import app.config.Navigator;
import app.config.ToastHelper;
import session.UserState;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.other.ActivityAboutUs;
import com.jx.jztoolpro.user.login.LoginActivity;

public final class MenuIdClickListener implements View.OnClickListener {
   public final int menuId;
   public final FragmentPersonal personal;
   
   public MenuIdClickListener(FragmentPersonal personal, int menuId) {
      this.menuId = menuId;
      this.personal = personal;
   }
   
   @Override
   public void onClick(View view) {
      switch (menuId) {
         case 0:
            Fragment fragment = personal;
            // requireContext throws IllegalStateException if the fragment is detached, so this
            // branch relies on the click arriving while it is attached.
            ClipboardManager cm = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(UserState.getInstance().appUId);
            new ToastHelper(fragment.requireContext(), "已复制到剪切板").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
            break;
         case 1:
            Fragment frag = personal;
            // Login opens only while no uId is stored, so a click from a logged-in user does
            // nothing.
            if (UserState.getInstance().uId == null) {
               Navigator.navigateTo(frag.getActivity(), LoginActivity.class);
            }
            break;
         case 2:
            Fragment frag3 = personal;
            frag3.startActivity(new Intent(frag3.getActivity(), ActivityAboutUs.class));
            break;
         default:
            // Every id other than 0, 1 and 2, negative ones included, lands here.
            personal.openQqChat();
            break;
      }
   }
}
