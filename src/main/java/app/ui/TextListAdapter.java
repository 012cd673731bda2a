/*
 * Shows a list of titles in a RecyclerView, one help_center_item row each, with a divider under
 * every row but the last. Tapping a row hands the adapter and that row's title to
 * ShareClickListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.personal.handlers.ShareClickListener;

import com.jx.jztoolpro.R;

import java.util.HashMap;
import java.util.List;

public final class TextListAdapter extends RecyclerView.Adapter {

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_tutorial);
            this.divider = itemView.findViewById(R.id.view_tutorial_line);
        }
    }

    public Context context;
    public HashMap<String, String> valueMap;
    public List<String> items;

    public TextListAdapter(Context context, HashMap<String, String> value, List<String> items) {
        this.context = context;
        this.valueMap = value;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count comes from valueMap while titles come from items, so items must hold at
        // least valueMap.size() entries or binding throws.
        return valueMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 以位置作为视图类型
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.help_center_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        String title = items.get(position);
        itemHolder.titleView.setText(title);
        itemHolder.itemView.setOnClickListener(new ShareClickListener(this, title, 1));
        // With three entries in valueMap, rows 0 and 1 show the divider and row 2 hides it.
        if (position == valueMap.size() - 1) {
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
    }

}
