/*
 * Login-completion callback that opens the fragment's my-center web page through openMyCenterWeb.
 */
package app.personal.handlers;

import app.login.LoginDoneCallback;

import com.jx.jztoolpro.fragment.FragmentPersonal;

public final class OpenMyCenterCallback implements LoginDoneCallback {
   
   public final FragmentPersonal fragment;
   
   public OpenMyCenterCallback(FragmentPersonal fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public void onDone() {
      fragment.openMyCenterWeb();
   }
}
