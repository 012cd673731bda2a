/*
 * Routes the clicks on the personal page, with the action code fixed in the constructor choosing
 * the branch. Codes 0 and 1 depend on login state. A logged-out user is sent to LoginActivity, and
 * a follow-up callback object for this fragment is stored in LoginActivity's static fields. Code 2
 * opens VIP payment and code 3 calls the fragment's openQqChat. Any other code builds a
 * bottom-anchored share dialog, and each of its rows gets its own listener holding that same
 * dialog.
 */
package app.personal.handlers;

import app.config.ToastHelper;
import app.config.UiHelper;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.userservice.ServiceStateViewModel;

import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.user.exchangevip.ExchangeVIPActivity;
import com.jx.jztoolpro.user.login.LoginActivity;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import java.util.Objects;

import eventhandlers.DialogClickHandler;
import com.jx.jztoolpro.dialog.ShareCopyListener;
import session.UserState;

public final class PersonalMenuClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor, so an instance always runs the same branch. Values 0 to 3 have
     * their own cases, and every other value, negatives included, falls to the share dialog.
     */
    public final int action;
    public final FragmentPersonal personal;

    public PersonalMenuClickListener(FragmentPersonal personal, int action) {
        this.action = action;
        this.personal = personal;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FragmentPersonal fragmentPersonal = this.personal;
                ServiceStateViewModel viewModel = FragmentPersonal.viewModel;
                Objects.requireNonNull(fragmentPersonal);
                // A logged-in user goes straight to openMyCenterWeb. Otherwise the pending flag is
                // raised, LoginActivity is started, and an OpenMyCenterCallback on this fragment
                // is stored. Because hasPendingCallback and sPendingCallback are static, only one
                // pending callback exists at a time, and a later click replaces an earlier one.
                if (UserState.isLoggedIn()) {
                    fragmentPersonal.openMyCenterWeb();
                } else {
                    LoginActivity.hasPendingCallback = true;
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached to an activity.
                    fragmentPersonal.startActivity(new Intent(fragmentPersonal.requireActivity(), LoginActivity.class));
                    LoginActivity.sPendingCallback = new OpenMyCenterCallback(fragmentPersonal);
                }
                return;
            case 1:
                FragmentPersonal fragmentPersonal2 = this.personal;
                // The network check comes first, so an offline user gets the failure toast
                // ("opening failed, please check your network") whatever their login or membership
                // state.
                if (UiHelper.isNetworkAvailable(fragmentPersonal2.context)) {
                    // Permanent members are turned away before login is checked, with a toast that
                    // the account is already permanent and needs no redemption. Only logged-in
                    // members who are not permanent reach ExchangeVIPActivity.
                    if (UserState.isPermanentMember()) {
                        new ToastHelper(fragmentPersonal2.context, "账号类型已是永久会员，无需使用兑换").showToast(0, 17);
                    } else if (UserState.isLoggedIn()) {
                        fragmentPersonal2.startActivity(new Intent(fragmentPersonal2.context, ExchangeVIPActivity.class));
                    } else {
                        // Here the flag and a PersonalLoginCallback are both stored before
                        // LoginActivity is started.
                        LoginActivity.hasPendingCallback = true;
                        LoginActivity.sPendingCallback = new PersonalLoginCallback(fragmentPersonal2);
                        fragmentPersonal2.startActivity(new Intent(fragmentPersonal2.context, LoginActivity.class));
                    }
                } else {
                    new ToastHelper(fragmentPersonal2.context, "打开失败，请检查您的网络").showToast(0, 17);
                }
                return;
            case 2:
                Fragment fragment = this.personal;
                ServiceStateViewModel viewModel2 = FragmentPersonal.viewModel;
                // Starts the payment screen from the hosting activity and passes "Personal" for
                // both string arguments.
                PayVIPActivity.start(fragment.requireActivity(), "Personal", "Personal");
                return;
            case 3:
                FragmentPersonal fragmentPersonal3 = this.personal;
                ServiceStateViewModel viewModel3 = FragmentPersonal.viewModel;
                fragmentPersonal3.openQqChat();
                return;
            default:
                Fragment fragment2 = this.personal;
                ServiceStateViewModel viewModel4 = FragmentPersonal.viewModel;
                // The dialog is created but not shown yet. The layout is inflated with a null
                // parent, so it takes its sizing from the dialog it is placed in.
                AlertDialog dialog = new AlertDialog.Builder(fragment2.requireContext()).create();
                View dialogView = LayoutInflater.from(fragment2.getActivity()).inflate(2131427404, null);
                // set the content view without any spacing
                dialog.setView(dialogView, 0, 0, 0, 0);
                // A transparent background and zero decor padding, together with the zero view
                // spacing above, leave the inflated layout as the only visible surface.
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.getDecorView().setPadding(0, 0, 0, 0);
                // The attributes object is changed and then passed back through setAttributes, and
                // only that call applies the new width to the window.
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(80);
                attributes.width = -1;
                window.setAttributes(attributes);
                // The rows are found on dialogView, which was inflated above, so wiring them after
                // show() still works. Two rows get DialogButtonClickListener with codes 0 and 1,
                // one gets DialogClickHandler with code 5, and one each gets ShareClickListener
                // and ShareCopyListener. All of them receive this dialog.
                dialog.show();
                ((RelativeLayout) dialogView.findViewById(2131231259))
                        .setOnClickListener(new DialogClickHandler(dialog, 5));
                ((RelativeLayout) dialogView.findViewById(2131231258))
                        .setOnClickListener(new DialogButtonClickListener(dialog, 0));
                ((RelativeLayout) dialogView.findViewById(2131231257))
                        .setOnClickListener(new ShareClickListener(fragment2, dialog, 0));
                ((RelativeLayout) dialogView.findViewById(2131231256))
                        .setOnClickListener(new ShareCopyListener(fragment2, dialog, 1));
                ((TextView) dialogView.findViewById(2131231255))
                        .setOnClickListener(new DialogButtonClickListener(dialog, 1));
                // With cancelable off, the back key and taps outside do not dismiss the dialog, so
                // it stays open until code dismisses it.
                dialog.setCancelable(false);
                return;
        }
    }
}
