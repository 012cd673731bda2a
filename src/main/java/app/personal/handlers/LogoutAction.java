/*
 * Background task that checks PayAuthChecker authorization for the fragment's context and passes
 * that flag to MyApplication.updateCheapSaleShortcut. It returns null and overrides no result
 * handler here.
 */
package app.personal.handlers;

import app.config.AsyncTaskRunner;
import app.galvaren.PayAuthChecker;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.fragment.FragmentPersonal;

public final class LogoutAction extends AsyncTaskRunner.Task {
   public final FragmentPersonal fragment;
   
   public LogoutAction(FragmentPersonal fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public Object call() {
      boolean authorized = PayAuthChecker.isAuthorized(fragment.context);
      MyApplication.updateCheapSaleShortcut(authorized);
      return null;
   }
}
