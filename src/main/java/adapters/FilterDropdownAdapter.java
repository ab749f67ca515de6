/*
 * Renders each filter as a dropdown row with its name, and marks selected filters with a visible
 * check glyph on a separator-coloured background, while unselected ones get white with the glyph
 * hidden. The list is held by reference, so toggling a filter's selected flag and redrawing the
 * list is what changes the rows.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.FilterItem;

import com.quabenix.kenyaairways.R;

import java.util.ArrayList;

public class FilterDropdownAdapter extends BaseAdapter {

    /**
     * Held by reference; selection flags are read from these objects on every redraw.
     */
    public final ArrayList<FilterItem> filters;
    public final Context context;

    public FilterDropdownAdapter(ArrayList<FilterItem> mArrayListModelFilter, Context mContext) {
        filters = mArrayListModelFilter;
        context = mContext;
    }


    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row and ignores convertView.
        View view = View.inflate(context, R.layout.item_filter_dropdown, null);
        TextView txtName = view.findViewById(R.id.txt_filter_name);
        TextView txtSelected = view.findViewById(R.id.txt_icon_filter_selected);
        LinearLayout linearLayout = view.findViewById(R.id.linar_filter_dropdown);
        txtName.setText(filters.get(position).getFilterName());

        // Selected rows get the separator colour behind a visible glyph; unselected rows use white
        // with the glyph removed from layout.
        if (filters.get(position).isSelected()) {
            txtSelected.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.separator_line));
        } else {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            txtSelected.setVisibility(View.GONE);
        }
        return view;
    }
}
