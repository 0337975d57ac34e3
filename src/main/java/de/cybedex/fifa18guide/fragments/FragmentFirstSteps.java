/*
 * Shows the first-steps screen on its own layout. It reuses the parent's spinner setup, slides a
 * hand image repeatedly, and offers a button that opens the basic-control page. It skips the
 * parent's update checkbox and progress-bar setup, so those fields stay null in this subclass. It
 * also never calls setRetainInstance.
 */
package de.cybedex.fifa18guide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.filesystem.DownloadManager;
import de.cybedex.fifa18guide.gui.helper.OnSingleClickListener;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

public class FragmentFirstSteps extends FragmentSettings
{
	private ImageView _imgHand;
	private Button _btnFirstStepsStartGuide;

	@Nullable @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View return_view = inflater.inflate(R.layout.lay_fr_first_steps, container, false);

		this.createLists();
		// Lists must exist first, because the inherited setControlEvents builds its spinner
		// adapters from them. The inherited lookups also expect the settings spinner ids to be
		// present in lay_fr_first_steps.
		this.setControlEvents(return_view);

		try
		{
			// If the host does not implement IMainActivity, the ClassCastException is caught and
			// printed, and the field stays null.
			this._mainActivityInterface = (IMainActivity) this.getActivity();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return return_view;
	}

	@Override protected void setControlEvents(View view)
	{
		super.setControlEvents(view);

		this._imgHand = view.findViewById(R.id.first_steps_img_hand);
		// Moves the hand 200 pixels to the right over 2000 ms, with no vertical movement. With the
		// default repeat mode and INFINITE count, it jumps back to its origin and slides again
		// without end.
		TranslateAnimation animation = new TranslateAnimation(0, 200, 0, 0);
		animation.setDuration(2000);
		animation.setRepeatCount(Animation.INFINITE);

		this._imgHand.startAnimation(animation);

		this._btnFirstStepsStartGuide = view.findViewById(R.id.first_steps_btn_start_guide);
		this._btnFirstStepsStartGuide.setText(R.string.first_steps_start_animation_guide);
		this._btnFirstStepsStartGuide.setTypeface(GlobFuncs.getEaSportsTypeface(this.getActivity()));

		this._btnFirstStepsStartGuide.setOnClickListener(new OnSingleClickListener()
		{
			@Override public void onSingleClick(View view)
			{
				// Null when the host is not an IMainActivity; the click then does nothing at all.
				if(_mainActivityInterface != null)
				{
					_mainActivityInterface.onShowFragmentById(R.id.nav_basic_control, true);

					// An update check starts only when automatic checking is enabled in the
					// settings.
					if(ApplicationSettings.getInstance(getActivity()).isCheckForUpdates())
						DownloadManager.getInstance(getActivity()).checkForUpdates(false);
				}
			}
		});
	}

	@Override public void onPause()
	{
		super.onPause();
	}
}
