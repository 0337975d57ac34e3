/*
 * Renders console types as single-line rows for a list or spinner. The closed view and the
 * drop-down rows both go through one builder, which reuses a recycled row when one is passed and
 * fills its text from the item's string resource.
 */
package de.cybedex.fifa18guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.R;

import java.util.ArrayList;

public class ControllerListAdapter extends ArrayAdapter<Constants.EConsoleType>
{
    private Context _context;
    private ArrayList<Constants.EConsoleType> _controllerList;
    private int _layoutResourceId;

    public ControllerListAdapter(Context context, int layoutResourceId,
                                        ArrayList<Constants.EConsoleType> controllerList)
    {
        super(context, layoutResourceId, controllerList);
        _context = context;
        _layoutResourceId = layoutResourceId;
        _controllerList = controllerList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getMyView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getMyView(position, convertView, parent);
    }

    private View getMyView(int position, View convertView, ViewGroup parent)
    {
        // A row is inflated only when no recycled view is passed in. The cast requires the
        // adapter's context to be an Activity, or it throws.
        if(convertView == null)
            convertView = ((Activity)_context).getLayoutInflater().inflate(_layoutResourceId, parent, false);

        Constants.EConsoleType controller = getItem(position);

        TextView tv = convertView.findViewById(R.id.default_list_text);
        // getResTextId goes to setText(int), so it must be a string resource ID rather than
        // literal text.
        tv.setText(controller.getResTextId());

        return convertView;
    }

}
