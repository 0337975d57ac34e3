/*
 * Supplies rows for a list or spinner of achievement view options, writing each enum value's
 * string resource into the row title. Both getView and getDropDownView go through getMyView, so
 * the collapsed spinner and its dropdown use the same layout.
 */
package de.cybedex.fifa18guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.R;

import java.util.ArrayList;

public class AchievementViewAdapter extends ArrayAdapter<Constants.EAchievementView> {
    private Context _context;
    private int _layoutResourceId;

    public AchievementViewAdapter(Context context, int resource, ArrayList<Constants.EAchievementView> list) {
        super(context, resource, list);
        _context = context;
        _layoutResourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getMyView(position, convertView, parent);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getMyView(position, convertView, parent);
    }


    /**
     * Reuses convertView when one is given and otherwise inflates the layout, which needs the
     * context to be an Activity. The title is forced to VISIBLE so that it shows even if the
     * layout hides it by default.
     */
    public View getMyView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if ( row == null ) {
            LayoutInflater inflater = ((Activity)_context).getLayoutInflater();
            row = inflater.inflate(_layoutResourceId, parent, false );
        }

        Constants.EAchievementView item = getItem(position);
        TextView tvTitle = row.findViewById(R.id.category_item_title);
        tvTitle.setText(_context.getResources().getString(item.getResTextId()));
        tvTitle.setVisibility(View.VISIBLE);

        return row;
    }

}
