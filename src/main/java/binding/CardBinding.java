package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Holds the views of one card layout; all twenty-four references are final and are set once here.
 */
public final class CardBinding {
   public final ConstraintLayout rootLayout;
   public final ImageView primaryImage;
   public final ImageView secondaryImage;
   public final TextView headerTextView;
   public final View dividerView;
   public final ImageView badgeImage;
   public final Group contentGroup;
   public final TextView subtitleView;
   public final TextView detailView;
   public final ImageView thumbnailView;
   public final TextView sourceView;
   public final TextView valueView;
   public final TextView labelView;
   public final TextView statusView;
   public final TextView noteView;
   public final TextView amountView;
   public final TextView countView;
   public final TextView rateView;
   public final TextView titleView;
   public final TextView authorView;
   public final TextView dateView;
   public final TextView footerView;
   public final TextView actionView;
   public final TextView extraView;

   /**
    * The constructor takes twenty-four views of similar types, mostly TextView, so swapping two
    * arguments compiles without complaint; callers must match this parameter order exactly.
    */
   public CardBinding(
      ConstraintLayout rootLayout,
      ImageView primaryImage,
      ImageView secondaryImage,
      TextView headerTextView,
      View dividerView,
      ImageView badgeImage,
      Group contentGroup,
      TextView subtitleView,
      TextView detailView,
      ImageView thumbnailView,
      TextView sourceView,
      TextView valueView,
      TextView labelView,
      TextView statusView,
      TextView noteView,
      TextView amountView,
      TextView countView,
      TextView rateView,
      TextView titleView,
      TextView authorView,
      TextView dateView,
      TextView footerView,
      TextView actionView,
      TextView extraView
   ) {
      // Every parameter is stored one-to-one in the field of the same name; no argument is checked
      // for null, so a missing view surfaces only when a field is used.
      this.rootLayout = rootLayout;
      this.primaryImage = primaryImage;
      this.secondaryImage = secondaryImage;
      this.headerTextView = headerTextView;
      this.dividerView = dividerView;
      this.badgeImage = badgeImage;
      this.contentGroup = contentGroup;
      this.subtitleView = subtitleView;
      this.detailView = detailView;
      this.thumbnailView = thumbnailView;
      this.sourceView = sourceView;
      this.valueView = valueView;
      this.labelView = labelView;
      this.statusView = statusView;
      this.noteView = noteView;
      this.amountView = amountView;
      this.countView = countView;
      this.rateView = rateView;
      this.titleView = titleView;
      this.authorView = authorView;
      this.dateView = dateView;
      this.footerView = footerView;
      this.actionView = actionView;
      this.extraView = extraView;
   }
}
