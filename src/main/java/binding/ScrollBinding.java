/*
 * Holds the views of a screen with a ScrollView root: two ConstraintLayout children and twelve
 * TextViews. Every reference arrives through the constructor and is stored in a final field; no
 * lookup or inflate method is defined here.
 */
package binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollBinding {
   public final ScrollView scrollView;
   public final ConstraintLayout resetButton;
   public final TextView hd120Button;
   public final TextView balance120Button;
   public final TextView renderingButton;
   public final TextView toneQualityButton;
   public final TextView shadowButton;
   public final TextView antiAliasingButton;
   public final ConstraintLayout tutorialButton;
   public final TextView deviceCpuView;
   public final TextView deviceModelView;
   public final TextView deviceReleaseView;
   public final TextView deviceResolutionView;
   public final TextView deviceSdkView;
   public final TextView vipEntranceView;

   // ignoredView is accepted but not kept in a field.
   public ScrollBinding(
      ScrollView scrollView,
      ConstraintLayout resetButton,
      TextView hd120Button,
      TextView balance120Button,
      TextView renderingButton,
      TextView toneQualityButton,
      TextView shadowButton,
      TextView antiAliasingButton,
      ConstraintLayout tutorialButton,
      TextView ignoredView,
      TextView deviceCpuView,
      TextView deviceModelView,
      TextView deviceReleaseView,
      TextView deviceResolutionView,
      TextView deviceSdkView,
      TextView vipEntranceView
   ) {
      // Argument position is the only link between a view and its field. The twelve kept TextView
      // parameters and ignoredView all share one type, so swapping two still compiles but binds
      // the wrong widgets. ignoredView sits between tutorialButton and deviceCpuView.
      this.scrollView = scrollView;
      this.resetButton = resetButton;
      this.hd120Button = hd120Button;
      this.balance120Button = balance120Button;
      this.renderingButton = renderingButton;
      this.toneQualityButton = toneQualityButton;
      this.shadowButton = shadowButton;
      this.antiAliasingButton = antiAliasingButton;
      this.tutorialButton = tutorialButton;
      this.deviceCpuView = deviceCpuView;
      this.deviceModelView = deviceModelView;
      this.deviceReleaseView = deviceReleaseView;
      this.deviceResolutionView = deviceResolutionView;
      this.deviceSdkView = deviceSdkView;
      this.vipEntranceView = vipEntranceView;
   }
}
