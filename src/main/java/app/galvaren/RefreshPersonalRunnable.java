/*
 * Stateless Runnable that sets the personal page's view model to logged out when run. The single
 * INSTANCE can be reused for every post.
 */
package app.galvaren;

import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

public final class RefreshPersonalRunnable implements Runnable {

    public static final RefreshPersonalRunnable INSTANCE = new RefreshPersonalRunnable();

    @Override
    public final void run() {
        int i = PayVIPActivity.defaultFlags;
        FragmentPersonal.viewModel.setLoggedInState(false);
    }
}
