/*
 * Keeps the personal page in step with the observed login flag and guards the VIP exchange entry.
 * When logged in, onChanged fills in the avatar, nickname, uid and VIP state. When logged out, it
 * wipes the stored user id, the session and the views. In either case it then starts a
 * LogoutAction. After a login, onDone sends users who are not permanent members to the exchange
 * activity.
 */
package app.personal.handlers;

import app.config.AsyncTaskRunner;
import app.config.ToastHelper;
import app.login.LoginDoneCallback;
import session.UserState;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.user.exchangevip.ExchangeVIPActivity;

public final class PersonalLoginCallback implements Observer, LoginDoneCallback {
   
   public final FragmentPersonal fragment;
   
   public PersonalLoginCallback(FragmentPersonal fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public void onChanged(Object isLoggedInObj) {
      // The observed value is unboxed straight to boolean, so a null emission would throw.
      boolean isLoggedIn = (boolean) isLoggedInObj;
      if (isLoggedIn) {
         // Both appUId and avatarUrl must be set, or the views are left as they were.
         if (UserState.getInstance().appUId != null && UserState.getInstance().avatarUrl != null) {
            RequestManager glideManager = Glide.with(fragment.context);
            String phone = UserState.getInstance().avatarUrl;
            RequestBuilder<Drawable> request = glideManager.load(phone);
            // 限制图片为圆形
            RequestOptions avatarOptions = new RequestOptions().transform(new CircleCrop());
            RequestBuilder<Drawable> transform = request.apply(avatarOptions);
            transform.into(fragment.binding.avatarImage);
            fragment.binding.loginPromptLayout.setVisibility(View.GONE);
            fragment.binding.userInfoLayout.setVisibility(View.VISIBLE);
            fragment.binding.nicknameText.setText(UserState.getInstance().nickname);
            fragment.binding.uidText.setText(UserState.getInstance().appUId);
            // Only the exact string "1" counts as VIP, and vipStatus must be non-null here or
            // equals throws.
            fragment.updateVipView(UserState.getInstance().vipStatus.equals("1"));
         }
      } else if (fragment.getActivity() != null) {
         Context context = fragment.getActivity();
         SharedPreferences userdata = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
         String userIdShared = userdata.getString("user_id", null);
         if (userIdShared != null) {
            userdata.edit().remove("user_id").apply();
         }
         UserState.getInstance().clear();
         fragment.updateVipView(false);
         fragment.binding.loginPromptLayout.setVisibility(View.VISIBLE);
         fragment.binding.userInfoLayout.setVisibility(View.GONE);
         // 更换图像
         fragment.binding.avatarImage.setImageResource(2131165437);
      }
      // This runs on every emission, logged in or not, so the shortcut update in LogoutAction
      // follows each change of login state.
      AsyncTaskRunner.getInstance().execute(new LogoutAction(fragment));
   }
   
   @Override
   public void onDone() {
      // Permanent members stop here with a toast, and all others go on to the exchange screen.
      if (UserState.isPermanentMember()) {
         new ToastHelper(fragment.context, "账号类型已是永久会员，无需使用兑换").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
         return;
      }
      fragment.startActivity(new Intent(fragment.context, ExchangeVIPActivity.class));
   }
}
