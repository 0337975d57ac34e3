/*
 * Renders locales as rows showing a language name and, when one exists, a flag, for both a
 * spinner's closed view and its drop-down list. Each entry point sets a mode flag and then calls
 * one shared row builder. Names appear in the language stored in ApplicationSettings; drop-down
 * rows also show each language in its own tongue.
 */
package de.cybedex.fifa18guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageListAdapter extends ArrayAdapter<Locale>
{
    private Context _context;
    private ArrayList<Locale> _languageList;
    private int _layoutResourceId;

    // True, if this adapter is used in drop down views
    private boolean _isDropDownView;

    public LanguageListAdapter(Context context, int layoutResourceId,
                               ArrayList<Locale> languageList)
    {
        super(context, layoutResourceId, languageList);
        _context = context;
        _layoutResourceId = layoutResourceId;
        _languageList = languageList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The mode flag has to be set before getMyView runs, because the builder reads this field
        // instead of taking a parameter.
        _isDropDownView = false;
        return getMyView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        _isDropDownView = true;
        return getMyView(position, convertView, parent);
    }

    private View getMyView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
            convertView = ((Activity)_context).getLayoutInflater().inflate(_layoutResourceId, parent, false);

        Locale locale = getItem(position);

        TextView language_tv_name = convertView.findViewById(R.id.language_tv_name);
        // The name is shown in the app's chosen language: a German locale reads "German" when the
        // stored language is English.
        language_tv_name.setText(locale.getDisplayLanguage(ApplicationSettings.getInstance(_context).getLanguage()));

        TextView language_tv_country_specific_name = convertView.findViewById(R.id.language_tv_country_specific_name);
        // Each branch sets the visibility explicitly because a recycled row may still carry the
        // state of an earlier item.
        if(_isDropDownView)
        {
            // The name in the locale's own language: a German locale gives "(Deutsch)".
            language_tv_country_specific_name.setText("(" + locale.getDisplayLanguage(locale) + ")");
            language_tv_country_specific_name.setVisibility(View.VISIBLE);
        }
        else
            language_tv_country_specific_name.setVisibility(View.GONE);

        ImageView language_img_flag = convertView.findViewById(R.id.language_img_flag);
        // Flag drawables are found by language code, e.g. "img_flag_de" for German. A result of -1
        // counts as no flag, and the image is then hidden.
        int resId = GlobFuncs.getDrawableResId("img_flag_" + locale.getLanguage());
        if(resId != -1)
        {
            language_img_flag.setImageResource(resId);
            language_img_flag.setVisibility(View.VISIBLE);
        }
        else
            language_img_flag.setVisibility(View.GONE);

        return convertView;
    }

}
