/*
 * Shows a modal dialog with a block of log text and a close button. The text must be handed in
 * with setLogText before the view is created, because SetControlEvents copies it into the TextView
 * only once.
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

public class DialogFragmentLog extends DialogFragment {
    //region Members
    private String _logText = "";

    private TextView _tvLogText;
    private LinearLayout _llBtnClose;
    //endregion

    //region States
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set properties
        setCancelable(false);
        // Not cancelable, so only the close button ends the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_log, container);

        // Recreated instances dismiss themselves, since the text is held only in a field and not
        // saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return null;
        }

        //Set control events
        SetControlEvents(view);

        // Dim the background
        getDialog().getWindow().setDimAmount(0.85f);

        return view;
    }
    //endregion

    private void SetControlEvents(View viewRoot) {
        _tvLogText = viewRoot.findViewById(R.id.log_tv_text);
        _tvLogText.setText(_logText);

        _llBtnClose = viewRoot.findViewById(R.id.log_ll_btn_close);
        _llBtnClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Changing the text while the dialog is showing does not update the view.
     */
    public void setLogText(String logText) {
        this._logText = logText;
    }

}
