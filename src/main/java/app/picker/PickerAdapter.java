/*
 * Base RecyclerView adapter for picker rows. It remembers the RecyclerView it is attached to,
 * inflates each row through ItemViewHolder against that view, and routes row clicks and long
 * clicks to the registered listeners. onBindViewHolder records the gap between bind position and
 * layout position so click handlers can translate the adapter position back. Listeners must be set
 * before the adapter is attached, because each holder wires its click handlers only in its
 * constructor. A row click selects the item in the popup picker and then updates the configuration
 * screen's dependent pickers.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jztoolpro.R;
import com.jx.jztoolpro.activity.ConfigParameterActivity;

import java.util.Objects;

import app.callback.ListenerProxy;

import picker.PopupPicker;

public abstract class PickerAdapter<VH extends PickerAdapter<?>.ItemViewHolder> extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Difference between the position last bound and that holder's layout position; for example,
     * bound at 4 while laid out at 4 gives 0. Click handlers add it to getAdapterPosition.
     */
    public int positionOffset = 0;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    public PickerAdapter(Context context) {
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Supplies a vertical, non-reversed LinearLayoutManager only when the host has none, so a
        // manager set by the caller is kept.
        if (recyclerView.getLayoutManager() == null) {
            var lm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            this.recyclerView.setLayoutManager(lm);
        }
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var itemHolder = ((PickerAdapter<?>.ItemViewHolder) holder);
        positionOffset = position - itemHolder.getLayoutPosition();
        itemHolder.bind(position);
    }

    /**
     * Registering after attachment throws, because holders that already exist would not pick up
     * the listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        this.itemLongClickListener = listener;
    }

    @Override public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView = null;
    }

    @Override public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        var itemHolder = ((ItemViewHolder) holder);
    }

    public abstract class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ItemViewHolder(int resourceId) {
            // Inflates against the attached RecyclerView to get layout params without adding the
            // view. Handlers are set only if a listener exists at this moment.
            super(LayoutInflater.from(context).inflate(resourceId, recyclerView, false));
            if (itemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            if (itemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }
        }

        public abstract void bind(int position);

        public final View findLabel() {
            return itemView.findViewById(R.id.choose_item);
        }

        @Override public final void onClick(View v) {
            var position = getAdapterPosition();
            var realPosition = position + positionOffset;
            // Ignores clicks whose translated position falls outside the current list, such as a
            // row being removed, where getAdapterPosition returns NO_POSITION (-1).
            if (realPosition < 0 || realPosition >= getItemCount()) {
                return;
            }
            if (v == itemView) {
                if (itemClickListener != null) {
                    // The click listener must be a ListenerProxy wrapping a PopupPicker, and that
                    // picker's pick listener a ListenerProxy wrapping the configuration activity;
                    // other types fail these casts.
                    var pic = (PopupPicker) ((ListenerProxy) itemClickListener).target;
                    pic.selectItem(realPosition);
                    var pickListener = pic.pickListener;
                    if (pickListener != null) {
                        var activity = (ConfigParameterActivity) ((ListenerProxy) pickListener).target;
                        // When the version label equals this fixed string, the mode and quality
                        // pickers switch to their international lists with a fixed mode chosen,
                        // one quality value is remapped, and the game row is hidden (GONE).
                        // Otherwise the default lists and default mode return and the game row is
                        // shown (VISIBLE).
                        if ("\u56fd\u9645\u670d"
                                .equals(activity.binding.versionSpinner.getText().toString())) {
                            activity.modePicker.setItems(activity.intlFpsItems);
                            activity.binding.fpsSpinner.setText("\u81ea\u52a8\u8c03\u8282");
                            activity.modePicker.selectItem(activity.intlFpsItems.indexOf("\u81ea\u52a8\u8c03\u8282"));
                            activity.qualityPicker.setItems(activity.intlQualityItems);
                            if ("\u6781\u6e05"
                                    .equals(activity.binding.qualitySpinner.getText().toString())) {
                                activity.binding.qualitySpinner.setText("\u8d85\u9ad8\u6e05");
                                activity.qualityPicker.selectItem(activity.intlQualityItems.indexOf("\u8d85\u9ad8\u6e05"));
                            }
                            activity.binding.gameRow.setVisibility(8);
                        } else {
                            activity.modePicker.setItems(activity.fpsItems);
                            activity.binding.fpsSpinner.setText("\u9ed8\u8ba4");
                            activity.modePicker.selectItem(activity.fpsItems.indexOf("\u9ed8\u8ba4"));
                            activity.qualityPicker.setItems(activity.qualityItems);
                            activity.binding.gameRow.setVisibility(0);
                        }
                    }
                }
                return;
            }
            Objects.requireNonNull(PickerAdapter.this);
        }

        @Override public final boolean onLongClick(View v) {
            var position = getAdapterPosition();
            var realPosition = position + positionOffset;
            if (realPosition < 0 || realPosition >= getItemCount()) {
                return false;
            }
            if (v == itemView) {
                if (itemLongClickListener != null) {
                    // The listener's result tells the view system whether the long click was
                    // consumed.
                    return itemLongClickListener.onItemLongClick();
                }
                return false;
            }
            Objects.requireNonNull(PickerAdapter.this);
            return false;
        }
    }

    public interface OnItemClickListener {
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick();
    }
}
