/*
 * Builds the settings screen: four spinners for language, console type, controller colour and
 * control type, plus an automatic-update checkbox and a manual update button with a progress bar.
 * onCreateView first fills the option lists. It then binds each spinner to an adapter over its
 * list and preselects the stored value, so a spinner index always equals the position in its list.
 * Every selection is written straight to the ApplicationSettings singleton. A language change also
 * tells the host activity to react and reload the current fragment. Subclasses reuse createLists
 * and setControlEvents with their own layouts.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.adapter.ControlSystemListAdapter;
import de.cybedex.fifa18guide.adapter.ControllerColorListAdapter;
import de.cybedex.fifa18guide.adapter.ControllerListAdapter;
import de.cybedex.fifa18guide.adapter.LanguageListAdapter;
import de.cybedex.fifa18guide.filesystem.DownloadManager;
import de.cybedex.fifa18guide.gui.helper.CustomSpinner;
import de.cybedex.fifa18guide.gui.helper.OnSingleClickListener;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentSettings extends Fragment
{
	private CustomSpinner _spLanguages;
	private LanguageListAdapter _languageListAdapter;
	private ArrayList<Locale> _languageList;

	private CustomSpinner _spController;
	private ControllerListAdapter _controllerListAdapter;
	private ArrayList<Constants.EConsoleType> _controllerList;

	private CustomSpinner _spControllerColor;
	private ControllerColorListAdapter _controllerColorListAdapter;
	private ArrayList<Constants.EControllerColor> _controllerColorList;

	private CustomSpinner _spControlSystem;
	private ControlSystemListAdapter _controlSystemListAdapter;
	private ArrayList<Constants.EControlType> _controlSystemList;

	private CheckBox _cbAutomaticallyCheckForUpdates;
	private LinearLayout _llBtnCheckForUpdates;
	private ProgressBar _pbCheckForUpdates;

	/**
	 * The host activity seen as IMainActivity, or null if the cast failed. It is assigned after
	 * the listeners are bound, so each listener tests it when it fires.
	 */
	protected IMainActivity _mainActivityInterface;

	@Nullable @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View return_view = inflater.inflate(R.layout.lay_fr_settings, container, false);

		// Order matters: the adapters created in setControlEvents wrap these lists, which would
		// otherwise still be null.
		this.createLists();
		this.setControlEvents(return_view);
		this.setSettingsControlEvents(return_view);

		try
		{
			// A host that does not implement IMainActivity throws ClassCastException here. It is
			// caught and printed, leaving the field null.
			this._mainActivityInterface = (IMainActivity) this.getActivity();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Keeps this fragment instance across configuration changes such as rotation, so its
		// fields survive when the activity is recreated.
		this.setRetainInstance(true);

		return return_view;
	}

	/**
	 * Hides the update progress bar. The null test covers calls made before
	 * setSettingsControlEvents has run, and subclasses like FragmentFirstSteps that never assign
	 * the bar.
	 */
	public void checkForUpdatesFinished()
	{
		if(this._pbCheckForUpdates != null)
		{
			this._pbCheckForUpdates.setVisibility(View.GONE);
		}
	}

	protected void setControlEvents(View view)
	{
		this._spLanguages = view.findViewById(R.id.settings_sp_language);
		this._languageListAdapter = new LanguageListAdapter(this.getActivity(), R.layout.adapter_language_item, this._languageList);
		this._languageListAdapter.setDropDownViewResource(R.layout.adapter_language_item);
		this._spLanguages.setAdapter(this._languageListAdapter);
		// Preselects the stored language. getLanguageListIndex falls back to 0 when that language
		// is not in the list.
		this._spLanguages.setSelection(this.getLanguageListIndex(ApplicationSettings.getInstance(this.getActivity()).getLanguage()));
		this._spLanguages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override public void onItemSelected(AdapterView<?> parent, View view, int index, long id)
			{
				// Acts only when the chosen index differs from the stored language's index.
				// Example: stored language at index 1; the callback for the preselected item
				// passes index 1 and is skipped, while picking index 0 applies the change.
				if(getLanguageListIndex(ApplicationSettings.getInstance(getActivity()).getLanguage()) != index)
				{
					// The locale is applied first and then persisted. After that the host
					// refreshes its language-dependent parts and reloads the current fragment.
					GlobFuncs.setLanguage(getActivity(), _languageList.get(index));
					ApplicationSettings.getInstance(getActivity()).setLanguage(_languageList.get(index));
					if(_mainActivityInterface != null)
					{
						_mainActivityInterface.onLanguageChange();
						_mainActivityInterface.onReloadCurrentFragment(false);
					}
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) { }
		});

		this._spController = view.findViewById(R.id.settings_sp_controller);
		this._controllerListAdapter = new ControllerListAdapter(this.getActivity(), R.layout.adapter_text_item, this._controllerList);
		this._controllerListAdapter.setDropDownViewResource(R.layout.adapter_text_item);
		this._spController.setAdapter(this._controllerListAdapter);
		this._spController.setSelection(this.getControllerListIndex(ApplicationSettings.getInstance(this.getActivity()).getConsoleType()));
		this._spController.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override public void onItemSelected(AdapterView<?> parent, View view, int index, long id)
			{
				// Stores the console type, then notifies the colour adapter so its rows are drawn
				// again after the change.
				ApplicationSettings.getInstance(getActivity()).setConsoleType(_controllerList.get(index));
				_controllerColorListAdapter.notifyDataSetChanged();
			}

			@Override public void onNothingSelected(AdapterView<?> parent) { }
		});

		this._spControllerColor = view.findViewById(R.id.settings_sp_controller_color);
		this._controllerColorListAdapter = new ControllerColorListAdapter(this.getActivity(), R.layout.adapter_controller_color_item, this._controllerColorList);
		this._controllerColorListAdapter.setDropDownViewResource(R.layout.adapter_controller_color_item);
		this._spControllerColor.setAdapter(this._controllerColorListAdapter);
		this._spControllerColor.setSelection(this.getControllerColorListIndex(ApplicationSettings.getInstance(this.getActivity()).getControllerColor()));
		this._spControllerColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override public void onItemSelected(AdapterView<?> parent, View view, int index, long id)
			{
				// Writes the selected colour without comparing it to the stored one; the index
				// maps directly into _controllerColorList.
				ApplicationSettings.getInstance(getActivity()).setControllerColor(_controllerColorList.get(index));
			}

			@Override public void onNothingSelected(AdapterView<?> parent) { }
		});

		this._spControlSystem = view.findViewById(R.id.settings_sp_control_system);
		this._controlSystemListAdapter = new ControlSystemListAdapter(this.getActivity(), R.layout.adapter_text_item, this._controlSystemList);
		this._controlSystemListAdapter.setDropDownViewResource(R.layout.adapter_text_item);
		this._spControlSystem.setAdapter(this._controlSystemListAdapter);
		this._spControlSystem.setSelection(this.getControlSystemListIndex(ApplicationSettings.getInstance(this.getActivity()).getControlType()));
		this._spControlSystem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override public void onItemSelected(AdapterView<?> parent, View view, int index, long id)
			{
				// Writes the selected control type directly; the index maps into
				// _controlSystemList in enum declaration order.
				ApplicationSettings.getInstance(getActivity()).setControlType(_controlSystemList.get(index));
			}

			@Override public void onNothingSelected(AdapterView<?> parent) { }
		});
	}

	private void setSettingsControlEvents(View view)
	{
		this._pbCheckForUpdates = view.findViewById(R.id.settings_pb_check_for_updates);
		// Stays hidden until a manual check reports that it started.
		this._pbCheckForUpdates.setVisibility(View.GONE);

		this._cbAutomaticallyCheckForUpdates = view.findViewById(R.id.settings_cb_automatically_check_for_updates);
		this._cbAutomaticallyCheckForUpdates.setChecked(ApplicationSettings.getInstance(this.getActivity()).isCheckForUpdates());
		this._cbAutomaticallyCheckForUpdates.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// When onClick runs the checkbox has already toggled, so isChecked returns the new
				// state to persist.
				ApplicationSettings.getInstance(getActivity()).setCheckForUpdates(((CheckBox) v).isChecked());
			}
		});

		this._llBtnCheckForUpdates = view.findViewById(R.id.settings_ll_btn_check_for_updates);
		this._llBtnCheckForUpdates.setOnClickListener(new OnSingleClickListener()
		{
			@Override public void onSingleClick(View v)
			{
				// The bar is shown only when checkForUpdates returns true; checkForUpdatesFinished
				// hides it again.
				if(DownloadManager.getInstance(getActivity()).checkForUpdates(true))
				{
					_pbCheckForUpdates.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Copies AVAILABLE_LANGUAGES in array order and each enum in values() declaration order, so an
	 * enum's list position equals its ordinal. Fresh lists are built for every created view.
	 */
	protected void createLists()
	{
		this._languageList = new ArrayList<>();
		for(int i = 0; i < Constants.AVAILABLE_LANGUAGES.length; i++)
			this._languageList.add(Constants.AVAILABLE_LANGUAGES[i]);

		this._controllerList = new ArrayList<>();
		for(int i = 0; i < Constants.EConsoleType.values().length; i++)
			this._controllerList.add(Constants.EConsoleType.values()[i]);

		this._controlSystemList = new ArrayList<>();
		for(int i = 0; i < Constants.EControlType.values().length; i++)
			this._controlSystemList.add(Constants.EControlType.values()[i]);

		this._controllerColorList = new ArrayList<>();
		for(int i = 0; i < Constants.EControllerColor.values().length; i++)
			this._controllerColorList.add(Constants.EControllerColor.values()[i]);
	}

	/**
	 * Linear search comparing only language codes, so the country is ignored. Example: a stored
	 * locale with language "de" and region "AT" matches the first entry whose language is "de". No
	 * match returns 0, the first entry.
	 */
	private int getLanguageListIndex(Locale language)
	{
		int return_index = 0;

		for(int i = 0; i < this._languageList.size(); i++)
		{
			if(this._languageList.get(i).getLanguage().equals(language.getLanguage()))
			{
				return_index = i;
				break;
			}
		}

		return return_index;
	}

	/**
	 * Returns the first position equal to the given console type, or 0 when absent, which
	 * preselects the first entry.
	 */
	private int getControllerListIndex(Constants.EConsoleType controller)
	{
		int return_index = 0;

		for(int i = 0; i < this._controllerList.size(); i++)
		{
			if(this._controllerList.get(i).equals(controller))
			{
				return_index = i;
				break;
			}
		}

		return return_index;
	}

	/**
	 * Same search for controller colours: first equal position, otherwise 0.
	 */
	private int getControllerColorListIndex(Constants.EControllerColor controllerColor)
	{
		int return_index = 0;

		for(int i = 0; i < this._controllerColorList.size(); i++)
		{
			if(this._controllerColorList.get(i).equals(controllerColor))
			{
				return_index = i;
				break;
			}
		}

		return return_index;
	}

	/**
	 * Same search for control types: first equal position, otherwise 0.
	 */
	private int getControlSystemListIndex(Constants.EControlType controlType)
	{
		int return_index = 0;

		for(int i = 0; i < this._controlSystemList.size(); i++)
		{
			if(this._controlSystemList.get(i).equals(controlType))
			{
				return_index = i;
				break;
			}
		}

		return return_index;
	}
}
