/*
 * Shows a modal yes/no dialog asking whether to quit: yes ends the whole process with
 * System.exit(0), and no only closes the dialog.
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

import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.gui.helper.OnSingleClickListener;

public class DialogFragmentFinishApp extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set properties
        setCancelable(false);
        // Back presses and outside taps are disabled, so one of the two buttons must be pressed.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // Allowing state loss lets the dialog be shown even after the activity saved its state,
        // without an exception.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_finish_app, container);

        // A system-recreated instance closes itself instead of being restored.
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

    //region GUI
    private void SetControlEvents(View viewRoot) {
        LinearLayout llBtnYes = viewRoot.findViewById(R.id.finish_app_ll_btn_yes);
        // Exit code 0 stops the process at once, so the activities are not finished through their
        // usual lifecycle callbacks.
        llBtnYes.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Exit app
                System.exit(0);
            }
        });

        LinearLayout llBtnNo = viewRoot.findViewById(R.id.finish_app_ll_btn_no);
        llBtnNo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
    //endregion
}
