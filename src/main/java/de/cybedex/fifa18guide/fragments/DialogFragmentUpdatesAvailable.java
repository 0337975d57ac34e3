/*
 * Shows a dialog that can't be cancelled and offers a download: either a major update or new video
 * animations, with the version and size in MB. setDownloadFile must be called before show, because
 * SetControlEvents reads _downloadMainFile while the view is built. "Later" only dismisses the
 * dialog. "Download" passes the file to the host activity through IMainActivity.onDownloadFiles
 * and then dismisses. When the dialog is recreated from saved state, it dismisses itself at once.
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
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.gui.helper.OnSingleClickListener;
import de.cybedex.fifa18guide.main.IMainActivity;

public class DialogFragmentUpdatesAvailable extends DialogFragment
{
    /**
     * Set only through setDownloadFile and never written to the Bundle, so it is null after a
     * recreation.
     */
    private Types.TVideoDownloadMainFile _downloadMainFile;

    public DialogFragmentUpdatesAvailable()
	{

	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Back and outside touches are ignored, so only the two buttons can close the dialog.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.AppThemeDialog);
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        // Overridden so the add is committed allowing state loss; a plain commit throws
        // IllegalStateException once the activity has saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dlg_updates_available, container);

        // After recreation _downloadMainFile is null, so building the text would fail; the dialog
        // dismisses itself and returns no view instead.
        if (savedInstanceState != null)
        {
            this.dismissAllowingStateLoss();
            return null;
        }

        SetControlEvents(rootView);
        getDialog().getWindow().setDimAmount(0.85f);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    private void SetControlEvents(View view)
    {
        try
        {
            // If the host does not implement IMainActivity, the ClassCastException is caught and
            // the field stays null, so the download button then does nothing.
            _mainActivityInterface = (IMainActivity) getActivity();
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }

        LinearLayout ll = view.findViewById(R.id.updates_available_ll_btn_later);
        ll.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                DialogFragmentUpdatesAvailable.this.dismissAllowingStateLoss();
            }
        });

        ll = view.findViewById(R.id.updates_available_ll_btn_download);
        ll.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                // Without a host interface the click is ignored and the dialog stays open.
                if (_mainActivityInterface != null)
                {
                    _mainActivityInterface.onDownloadFiles(_downloadMainFile);
                    DialogFragmentUpdatesAvailable.this.dismissAllowingStateLoss();
                }
            }
        });

        // For example, a size of 250 gives "250 MB".
        String szMb = Integer.toString(this._downloadMainFile.getOverallSizeInMb()) + " MB";
        Types.TVersion version = this._downloadMainFile.getVersion();

        String szInfoText = "";

        // The headline depends on whether a major version is included or only new animations.
        if (this._downloadMainFile.isMajorVersionAvailable())
        {
            szInfoText += getActivity().getString(R.string.download_available_an_update_is_available) + "\n";
        }
        else
        {
            szInfoText += getActivity().getString(R.string.download_available_new_video_animations_available) + "\n";
        }

        // Lines: the headline, then "version: x", "download size: 250 MB", a blank line and the
        // question.
        szInfoText += getActivity().getString(R.string.download_available_version) + ": " + version.getVersionString() + "\n" +
                      getActivity().getString(R.string.download_available_download_size) + ": " + szMb + "\n" +
                      "\n" + getActivity().getString(R.string.download_available_do_you_want_to_download);

        TextView tvInfo = view.findViewById(R.id.updates_available_tv_info);
        tvInfo.setText(szInfoText);
    }

    /**
     * Must be called before the dialog is shown.
     */
    public void setDownloadFile(Types.TVideoDownloadMainFile downloadFile)
    {
        this._downloadMainFile = downloadFile;
    }

    protected IMainActivity _mainActivityInterface;
}
