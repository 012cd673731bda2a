/*
 * Turns a TextView into a drop-down. The anchor shows an arrow icon, and showAt opens a focusable
 * PopupWindow beneath it that lists the items through a DropdownAdapter. Picking a row goes
 * through the adapter's click listener, a ListenerProxy around this picker, into selectItem.
 * selectItem copies the item into the anchor, closes the popup and moves the highlight. setItems
 * swaps the list shown without changing the selected index.
 */
package picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jztoolpro.R;

import java.util.List;

import app.callback.ListenerProxy;
import app.picker.DropdownAdapter;

public final class PopupPicker {
    public final TextView anchor;
    public final Context context;
    public DropdownAdapter adapter;
    public List<String> items;
    public OnPickListener pickListener;
    public PopupWindow popup;

    public PopupPicker(Context context, TextView anchor, List<String> items) {
        this.context = context;
        this.anchor = anchor;
        this.items = items;
        addArrowIcon(anchor);

        var layout = LayoutInflater.from(context).inflate(R.layout.choose_pop, null);
        // -2 is WRAP_CONTENT for width and height, and true makes the window focusable.
        popup = new PopupWindow(layout, -2, -2, true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_all_corners_8_white));
        popup.setClippingEnabled(false);
        popup.setOnDismissListener(new DismissListener());
        adapter = new DropdownAdapter(context, items);
        // Preselects the first item whose text equals the anchor's current text. With no match the
        // highlight stays on index 0.
        for (var i = 0; i < items.size(); i++) {
            if (items.get(i).equals(anchor.getText().toString())) {
                adapter.selectedPosition = i;
                break;
            }
        }
        // Must run before setAdapter below, since PickerAdapter refuses listeners once it is
        // attached to a RecyclerView.
        adapter.setOnItemClickListener(new ListenerProxy(this));
        var listView = (RecyclerView)layout.findViewById(R.id.rv_choose_pop);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    public final void setItems(List<String> items1) {
        items = items1;
        adapter.items = items1;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    public final void addArrowIcon(TextView sv) {
        var drawable = context.getResources().getDrawable(R.drawable.icon_spinner);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sv.setCompoundDrawables(null, null, drawable, null);
    }

    public final void selectItem(int position) {
        adapter.selectedPosition = position;
        List<String> list = adapter.items;
        // position must be valid for the current items. The anchor shows that item, or null text
        // when the adapter list is null.
        anchor.setText(list == null ? null : list.get(position));
        popup.dismiss();
        adapter.notifyDataSetChanged();
    }

    public final void showAt(int offsetX, int offsetY) {
        popup.showAsDropDown(anchor, offsetX, offsetY);
    }

    public interface OnPickListener {
    }

    public final class DismissListener implements PopupWindow.OnDismissListener {
        @Override public final void onDismiss() {
            addArrowIcon(anchor);
        }
    }
}
