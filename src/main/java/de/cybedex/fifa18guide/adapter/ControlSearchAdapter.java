/*
 * Control list used for search results. It adds a visible category title to each row on top of the
 * base binding and keeps the base's empty removal hook, so unfavorited results stay in the list.
 */
package de.cybedex.fifa18guide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;

import java.util.ArrayList;

public class ControlSearchAdapter extends ControlListAdapter {

    public ControlSearchAdapter(Context context, int resource, ArrayList<Types.TControlInfo> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class does the full binding, including listeners and ads; only the category
        // title is added here.
        View row = super.getView(position, convertView, parent);

        // Set the data from the control to ViewHolder
        final Types.TControlInfo item = getItem(position);
        TextView tvCategoryTitle = row.findViewById(R.id.control_item_tv_category_title);
        tvCategoryTitle.setText(_context.getResources().getString(item.getCategoryTitleResId()));
        tvCategoryTitle.setVisibility(View.VISIBLE);

        return row;
    }

}
