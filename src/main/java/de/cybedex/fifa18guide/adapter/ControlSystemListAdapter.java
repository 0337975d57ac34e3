/*
 * Shows control type enum values, one per row, in a list or spinner, using each value's string
 * resource as the row text. Normal rows and dropdown rows share getMyView and the same layout.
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

public class ControlSystemListAdapter extends ArrayAdapter<Constants.EControlType> {
    private Context _context;
    private int _layoutResourceId;
    private ArrayList<Constants.EControlType> _controlSystemList;

    public ControlSystemListAdapter(Context context, int resource, ArrayList<Constants.EControlType> list) {
        super(context, resource, list);
        _context = context;
        _layoutResourceId = resource;
        _controlSystemList = list;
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
     * Reuses convertView or inflates a new row, which needs the context to be an Activity. setText
     * with an int takes it as a string resource id and resolves it directly.
     */
    private View getMyView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if ( row == null ) {
            LayoutInflater inflater = ((Activity)_context).getLayoutInflater();
            row = inflater.inflate(_layoutResourceId, parent, false );
        }

        Constants.EControlType item = getItem(position);
        TextView tvTitle = row.findViewById(R.id.default_list_text);
        tvTitle.setText(item.getResTextId());

        return row;
    }

}
