package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a row with a checkbox and two switches; the outer root layout passed in is
 * dropped, so rowLayout is the only layout kept.
 */
public final class SwitchRowBinding {
   public final ImageView iconView;
   public final CheckBox checkBox;
   public final ConstraintLayout rowLayout;
   public final View dividerView;
   public final Switch primarySwitch;
   public final Switch secondarySwitch;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView summaryView;
   public final TextView hintView;
   public final TextView helperView;
   public final TextView statusView;
   public final TextView detailView;
   public final TextView noteView;
   public final TextView footerView;
   public final TextView badgeView;
   public final TextView counterView;
   public final TextView rateView;
   public final TextView actionView;

   // rootLayout is accepted but not kept in a field.
   public SwitchRowBinding(
      ConstraintLayout rootLayout,
      ImageView iconView,
      CheckBox checkBox,
      ConstraintLayout rowLayout,
      View dividerView,
      Switch primarySwitch,
      Switch secondarySwitch,
      TextView titleView,
      TextView subtitleView,
      TextView summaryView,
      TextView hintView,
      TextView helperView,
      TextView statusView,
      TextView detailView,
      TextView noteView,
      TextView footerView,
      TextView badgeView,
      TextView counterView,
      TextView rateView,
      TextView actionView
   ) {
      // The parameter list has fourteen TextViews in a row, so argument order alone decides which
      // text lands in which field; reordering these parameters silently swaps views at every
      // caller.
      this.iconView = iconView;
      this.checkBox = checkBox;
      this.rowLayout = rowLayout;
      this.dividerView = dividerView;
      this.primarySwitch = primarySwitch;
      this.secondarySwitch = secondarySwitch;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.summaryView = summaryView;
      this.hintView = hintView;
      this.helperView = helperView;
      this.statusView = statusView;
      this.detailView = detailView;
      this.noteView = noteView;
      this.footerView = footerView;
      this.badgeView = badgeView;
      this.counterView = counterView;
      this.rateView = rateView;
      this.actionView = actionView;
   }
}
