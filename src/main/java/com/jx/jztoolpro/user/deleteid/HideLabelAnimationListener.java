/*
 * Animation listener that hides the warning hint on the activity owning the given timer once an
 * animation ends; start and repeat events are ignored.
 */
package com.jx.jztoolpro.user.deleteid;

import android.view.View;
import android.view.animation.Animation;

public final class HideLabelAnimationListener implements Animation.AnimationListener {
    public final ActivityDeleteAccount.ReadCountdownTimer timer;

    public HideLabelAnimationListener(ActivityDeleteAccount.ReadCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        timer.getActivity().binding.warnHintView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
