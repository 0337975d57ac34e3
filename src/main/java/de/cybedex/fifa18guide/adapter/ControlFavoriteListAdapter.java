/*
 * Extends the control list so each row also shows its category title, and removes an entry from
 * the displayed list once its favorite flag is cleared. When the last entry is removed, the owner
 * is told through IControlFavoriteListAdapter so it can react to the empty list.
 */
package de.cybedex.fifa18guide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;

import java.util.ArrayList;

public class ControlFavoriteListAdapter extends ControlListAdapter {

    public interface IControlFavoriteListAdapter {
        void onEmptyControlFavoriteList();
    }

    private IControlFavoriteListAdapter _controlFavoriteListAdapterInterface;

    public ControlFavoriteListAdapter(IControlFavoriteListAdapter controlFavoriteListAdapterInterface, Context context, int resource, ArrayList<Types.TControlInfo> list) {
        super(context, resource, list);
        _controlFavoriteListAdapterInterface = controlFavoriteListAdapterInterface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class binds the standard fields and listeners; this method only adds the
        // category title and makes it visible.
        View row = super.getView(position, convertView, parent);

        // Set the data from the control to ViewHolder
        final Types.TControlInfo item = getItem(position);
        TextView tvCategoryTitle = row.findViewById(R.id.control_item_tv_category_title);
        tvCategoryTitle.setText(_context.getResources().getString(item.getCategoryTitleResId()));
        tvCategoryTitle.setVisibility(View.VISIBLE);

        return row;
    }

    @Override
    protected void afterRemoveFavorite(int position) {
        _controlList.remove(position);
        notifyDataSetChanged();

        // Check if favorite list is empty
        if ( _controlList.size() == 0 ) {
            if ( _controlFavoriteListAdapterInterface != null ) {
                _controlFavoriteListAdapterInterface.onEmptyControlFavoriteList();
            }
        }
    }

}
