/*
 * Shows plain category strings, one per row, in a list or spinner. Normal rows and dropdown rows
 * share getMyView and the same layout, which must contain the category title view.
 */
package de.cybedex.fifa18guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.cybedex.fifa18guide.R;

import java.util.ArrayList;

public class CategoryListAdapter extends ArrayAdapter<String> {
    private Context _context;
    private int _layoutResourceId;
    private ArrayList<String> _categoryList;

    public CategoryListAdapter(Context context, int resource, ArrayList<String> list) {
        super(context, resource, list);
        _context = context;
        _layoutResourceId = resource;
        _categoryList = list;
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
     * Inflating a new row casts the context to Activity. If the layout lacks category_item_title,
     * findViewById returns null and setText throws.
     */
    public View getMyView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if ( row == null ) {
            LayoutInflater inflater = ((Activity)_context).getLayoutInflater();
            row = inflater.inflate(_layoutResourceId, parent, false );
        }

        String item = getItem(position);
        TextView tvTitle = row.findViewById(R.id.category_item_title);
        tvTitle.setText(item);

        return row;
    }

}
