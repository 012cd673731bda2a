package binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one scrolling page layout, fixed at construction; every field is final, so a
 * binding never points at a different view later.
 */
public final class ScrollBinding {
   public final ScrollView scrollView;
   public final ConstraintLayout layout;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView pageNumberView;
   public final TextView pageCountView;
   public final TextView nextButton;
   public final TextView previousButton;
   public final ConstraintLayout footerLayout;
   public final TextView dateView;
   public final TextView timeView;
   public final TextView summaryView;
   public final TextView detailView;
   public final TextView noteView;
   public final TextView bottomView;

   // ignoredView is accepted but not kept in a field.
   public ScrollBinding(
      ScrollView scrollView,
      ConstraintLayout layout,
      TextView titleView,
      TextView subtitleView,
      TextView pageNumberView,
      TextView pageCountView,
      TextView nextButton,
      TextView previousButton,
      ConstraintLayout footerLayout,
      TextView ignoredView,
      TextView dateView,
      TextView timeView,
      TextView summaryView,
      TextView detailView,
      TextView noteView,
      TextView bottomView
   ) {
      // Fields are assigned in parameter order minus the ignored view, so a caller passing
      // arguments positionally must keep the ignored view in the tenth slot or every later view
      // shifts by one.
      this.scrollView = scrollView;
      this.layout = layout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.pageNumberView = pageNumberView;
      this.pageCountView = pageCountView;
      this.nextButton = nextButton;
      this.previousButton = previousButton;
      this.footerLayout = footerLayout;
      this.dateView = dateView;
      this.timeView = timeView;
      this.summaryView = summaryView;
      this.detailView = detailView;
      this.noteView = noteView;
      this.bottomView = bottomView;
   }
}
