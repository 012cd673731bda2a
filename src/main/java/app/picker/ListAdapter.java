/*
 * Backs a PickerAdapter with a plain list. The item count is the list size, or 0 while items is
 * null, and both overrides are final so subclasses supply only holders and binding.
 */
package app.picker;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ListAdapter<T> extends PickerAdapter<PickerAdapter<?>.ItemViewHolder> {
    public List<T> items;

    public ListAdapter(Context context) {
        super(context);
    }

    @Override public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
