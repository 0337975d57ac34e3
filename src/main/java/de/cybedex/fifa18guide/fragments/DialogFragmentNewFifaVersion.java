/*
 * Shows a modal dialog that points to a newer app in the store. Yes opens its store page and
 * leaves the dialog open, no closes it, and the third button also turns off the new-version check
 * in the settings before closing.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

public class DialogFragmentNewFifaVersion extends DialogFragment {
    //region Members
    private LinearLayout _llBtnYes;
    private LinearLayout _llBtnNo;
    private LinearLayout _llBtnNoDisplayAgain;
    //endregion

    //region States
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set properties
        setCancelable(false);
        // Not cancelable, so one of the three buttons must be used.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss lets the dialog be shown after the activity saved its state without
        // throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_new_fifa_version, container);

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
    //endregion

    //region GUI
    private void SetControlEvents(View viewRoot) {
        _llBtnYes = viewRoot.findViewById(R.id.new_fifa_version_ll_btn_yes);
        _llBtnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Package id of the app whose store page is opened.
                final String appName = "com.example.nextguide";

                String url = "https://play.google.com/store/apps/details?id=" + appName;

                // Prefer the Play Store app if it is installed
                try {
                    // getPackageInfo throws when the Play Store package is not installed; the
                    // empty catch then keeps the web URL, which a browser can open.
                    getActivity().getPackageManager().getPackageInfo("com.android.vending", 0);

                    url = "market://details?id=" + appName;
                } catch (Exception e) {}

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Starts the store app or the browser in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        _llBtnNo = viewRoot.findViewById(R.id.new_fifa_version_ll_btn_no);
        _llBtnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        _llBtnNoDisplayAgain = viewRoot.findViewById(R.id.new_fifa_version_ll_not_display_again);
        _llBtnNoDisplayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is written to the settings before dismissing, so it lasts beyond this
                // dialog.
                ApplicationSettings.getInstance(getActivity()).setCheckForNewFifaVersion(false);
                dismissAllowingStateLoss();
            }
        });
    }
    //endregion
}
