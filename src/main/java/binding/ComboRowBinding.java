package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.pay.LayoutBinding;
import databinding.RowBinding;

/**
 * Groups two LayoutBinding rows, one title-bar RowBinding and three labels into one row; the root layout
 * is not reachable from this object.
 */
public final class ComboRowBinding {
   public final LayoutBinding leadingRow;
   public final LayoutBinding trailingRow;
   public final RowBinding rowContent;
   public final LinearLayout rowContainer;
   public final TextView confirmButton;
   public final TextView deleteButton;
   public final TextView warnHintView;

   // rootLayout is accepted but not kept in a field.
   public ComboRowBinding(
      ConstraintLayout rootLayout,
      LayoutBinding leadingRow,
      LayoutBinding trailingRow,
      RowBinding rowContent,
      LinearLayout rowContainer,
      TextView confirmButton,
      TextView deleteButton,
      TextView warnHintView
   ) {
      // Null arguments are stored as given; nothing here checks them.
      this.leadingRow = leadingRow;
      this.trailingRow = trailingRow;
      this.rowContent = rowContent;
      this.rowContainer = rowContainer;
      this.confirmButton = confirmButton;
      this.deleteButton = deleteButton;
      this.warnHintView = warnHintView;
   }
}
