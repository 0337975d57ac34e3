/*
 * Lists controller color choices in a list or spinner, each row showing the color's text and an
 * image. The image depends on the console type stored in ApplicationSettings, so the same color
 * shows a PlayStation or an Xbox picture. Normal rows and dropdown rows share getMyView.
 */
package de.cybedex.fifa18guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;

public class ControllerColorListAdapter extends ArrayAdapter<Constants.EControllerColor> {
    private Context _context;
    private int _layoutResourceId;
    private ArrayList<Constants.EControllerColor> _controllerColorList;

    public ControllerColorListAdapter(Context context, int resource, ArrayList<Constants.EControllerColor> list) {
        super(context, resource, list);
        _context = context;
        _layoutResourceId = resource;
        _controllerColorList = list;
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
     * The layout must contain default_list_text and default_list_image. Inflating a new row casts
     * the context to Activity.
     */
    private View getMyView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if ( row == null ) {
            LayoutInflater inflater = ((Activity)_context).getLayoutInflater();
            row = inflater.inflate(_layoutResourceId, parent, false );
        }

        Constants.EControllerColor item = getItem(position);
        TextView tvTitle = row.findViewById(R.id.default_list_text);
        tvTitle.setText(item.getResTextId());

        // The console type is read again on every bind, so a changed setting shows on the next
        // redraw. PLAYSTATION selects the PS image, and every other console type falls back to the
        // Xbox image.
        if ( ApplicationSettings.getInstance(getContext()).getConsoleType() == Constants.EConsoleType.PLAYSTATION ) {
            ImageView imgColor = row.findViewById(R.id.default_list_image);
            imgColor.setImageResource(item.getResPSImgId());
        }
        else {
            ImageView imgColor = row.findViewById(R.id.default_list_image);
            imgColor.setImageResource(item.getResXboxImgId());
        }

        return row;
    }
}
