/*
 * Binds a header layout: bind looks up four child views under a ConstraintLayout root in a fixed
 * order and builds a flag-0 instance, throwing NullPointerException for the first ID not found. A
 * second constructor builds a flag-2 instance from text views and another HeaderBinding. getRoot
 * returns rootLayout for any flag.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.jx.jztoolpro.R;

public final class HeaderBinding {
   /**
    * The three slots are typed Object so both constructors can store different kinds of values;
    * callers must cast back to whatever the creating constructor stored.
    */
   public final Object leadingBinding;
   public final Object trailingBinding;
   public final Object centerBinding;
   public final View dividerView;
   public final ConstraintLayout rootLayout;
   // Which layout variant this binding was built for.
   public final int flag;

   public HeaderBinding(ConstraintLayout rootLayout, Object leadingBinding, Object trailingBinding, Object centerBinding, View dividerView, int flag) {
      this.rootLayout = rootLayout;
      this.leadingBinding = leadingBinding;
      this.trailingBinding = trailingBinding;
      this.centerBinding = centerBinding;
      this.dividerView = dividerView;
      this.flag = flag;
   }

   /**
    * Parameter order differs from the other constructor: the second argument goes to dividerView
    * and the third, a HeaderBinding, to leadingBinding; flag is fixed at 2.
    */
   public HeaderBinding(ConstraintLayout rootLayout, TextView dividerView, HeaderBinding leadingBinding, TextView trailingBinding, TextView centerBinding) {
      this.rootLayout = rootLayout;
      this.dividerView = dividerView;
      this.leadingBinding = leadingBinding;
      this.trailingBinding = trailingBinding;
      this.centerBinding = centerBinding;
      this.flag = 2;
   }

   public final ConstraintLayout getRoot() {
      switch (this.flag) {
         case 0:
            return this.rootLayout;
         case 1:
            return this.rootLayout;
         default:
            return this.rootLayout;
      }
   }

   public static HeaderBinding bind(View view) {
      // id is advanced just before each lookup, so after a null result it still holds the failing
      // ID; e.g. if the back icon is found but the kefu icon is not, the message names
      // iv_common_title_kefu.
      int id = R.id.iv_common_title_back;
      ImageView backIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_common_title_back);
      if (backIcon != null) {
         id = R.id.iv_common_title_kefu;
         ImageView kefuIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_common_title_kefu);
         if (kefuIcon != null) {
            id = R.id.sp_full_head_view;
            View headSpacer = ViewBindings.findChildViewById(view, R.id.sp_full_head_view);
            if (headSpacer != null) {
               id = R.id.tv_common_title;
               TextView titleLabel = (TextView)ViewBindings.findChildViewById(view, R.id.tv_common_title);
               if (titleLabel != null) {
                  // By the first constructor's parameter order, headSpacer lands in centerBinding
                  // and titleLabel in dividerView.
                  return new HeaderBinding((ConstraintLayout)view, backIcon, kefuIcon, headSpacer, titleLabel, 0);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
