/*
 * Shows a list of strings as single-choice rows. The row at selectedPosition gets a bordered
 * background, the app's main color and bold text; every other row gets plain dark gray text.
 * ItemHolder fills each row from items in bind, which PickerAdapter.onBindViewHolder calls. The
 * payload-aware override then styles the same row again from selectedPosition. Callers change
 * selectedPosition and call notifyDataSetChanged to move the highlight.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.jx.jztoolpro.R;

import java.util.List;

public final class DropdownAdapter extends ListAdapter<String> {
    /**
     * Read only when an ItemHolder is created, so a change affects only rows inflated afterwards.
     * The layout must contain the choose_item TextView that findLabel looks up.
     */
    public int itemLayoutId = R.layout.item_choose_time;
    public int selectedPosition = 0;

    public DropdownAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
        notifyDataSetChanged();
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder();
    }

    /**
     * Runs the base bind first, which sets the text, then applies the selection style so rows
     * refreshed with payloads also match selectedPosition.
     */
    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position);
        var item = ((ItemHolder) holder).textView;
        if (selectedPosition == position) {
            item.setBackgroundResource(R.drawable.bg_all_corners_8_blue_border);
            item.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
            item.getPaint().setFakeBoldText(true);
        } else {
            item.setBackgroundColor(0xFFFFFF);
            item.setTextColor(Color.parseColor("#333333"));
            item.getPaint().setFakeBoldText(false);
        }
    }

    public final class ItemHolder extends PickerAdapter<PickerAdapter<?>.ItemViewHolder>.ItemViewHolder {
        public final TextView textView;

        public ItemHolder() {
            super(itemLayoutId);
            textView = (TextView) findLabel();
        }

        @Override public final void bind(int position) {
            List<String> list = items;
            textView.setText(list == null ? null : list.get(position));
            if (selectedPosition == position) {
                textView.setBackgroundResource(R.drawable.bg_all_corners_8_blue_border);
                textView.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.setBackgroundColor(0xFFFFFF);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.getPaint().setFakeBoldText(false);
            }
        }
    }
}
