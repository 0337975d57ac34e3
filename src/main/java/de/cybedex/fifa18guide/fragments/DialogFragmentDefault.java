/*
 * Shows a non-cancelable dialog with a title, a body text and a close button. Call setTitle and
 * setText before the view is created, because the values are copied into the TextViews only then;
 * both default to empty strings. Showing uses a commit that allows state loss, and a restored
 * instance dismisses itself rather than show empty texts.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.gui.helper.OnSingleClickListener;

public class DialogFragmentDefault extends DialogFragment
{
    private String _title = "";
    private String _text = "";

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialog);
    }

    @Override public void show(FragmentManager manager, String tag)
    {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dlg_default, container);

        // The title and text are not saved in the bundle, so a recreated dialog closes instead of
        // rebuilding.
        if (savedInstanceState != null)
        {
            dismissAllowingStateLoss();
            return null;
        }

        SetControlEvents(view);

        getDialog().getWindow().setDimAmount(0.85f);

        return view;
    }

    /**
     * Copies the stored strings into the layout and makes the close button the only way to
     * dismiss.
     */
    private void SetControlEvents(View view)
    {
        TextView tvTitle = view.findViewById(R.id.dlg_default_tv_title);
        tvTitle.setText(_title);

        TextView tvText = view.findViewById(R.id.dlg_default_tv_text);
        tvText.setText(_text);

        LinearLayout llBtnClose = view.findViewById(R.id.dlg_default_ll_btn_close);
        llBtnClose.setOnClickListener(new OnSingleClickListener()
        {
            @Override public void onSingleClick(View v)
            {
                dismissAllowingStateLoss();
            }
        });
    }

    public void setTitle(String value)
    {
        _title = value;
    }

    public void setText(String value)
    {
        _text = value;
    }

}
