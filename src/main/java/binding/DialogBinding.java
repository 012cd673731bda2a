/*
 * Holds the child views of a layout with a RelativeLayout root, including a nested HeaderBinding,
 * as final fields that the constructor sets once.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DialogBinding {
   public final HeaderBinding headerBinding;
   public final TextView titleView;
   public final TextView messageView;
   public final TextView subtitleView;
   public final TextView footerView;
   public final TextView neutralButton;
   public final TextView iconView;
   public final View dividerView;

   // rootLayout is accepted but not kept in a field.
   public DialogBinding(
      RelativeLayout rootLayout,
      HeaderBinding headerBinding,
      TextView titleView,
      TextView messageView,
      TextView subtitleView,
      TextView footerView,
      TextView neutralButton,
      TextView iconView,
      View dividerView
   ) {
      // Only child references are stored and no getRoot is offered, so code that needs the root
      // view has to keep its own reference to the RelativeLayout it passed in.
      this.headerBinding = headerBinding;
      this.titleView = titleView;
      this.messageView = messageView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
      this.neutralButton = neutralButton;
      this.iconView = iconView;
      this.dividerView = dividerView;
   }
}
