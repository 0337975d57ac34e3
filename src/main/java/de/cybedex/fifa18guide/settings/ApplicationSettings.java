/*
 * Persists the user's settings in the default shared preferences: device and control choices,
 * favorites with a running count, checked achievements, language, purchase state, the last shown
 * fragment and update flags. Each setter writes one key and commits it. Each getter reads its key
 * back with a default, and enum, locale and fragment values fall back to a default when the stored
 * text no longer resolves. One instance is shared, and every getInstance call rebinds it to the
 * caller's context before returning it.
 */
package de.cybedex.fifa18guide.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;

import java.util.Locale;

public class ApplicationSettings
{
	private static ApplicationSettings instance = null;
	public static ApplicationSettings getInstance(Context context)
	{
		if(instance == null)
			instance = new ApplicationSettings();

		// The preferences and context are refreshed on every call, so setLastFragment resolves
		// names with the context of the latest caller.
		instance.SetSharedPreferences(context);

		return instance;
	}

	private SharedPreferences _sharedPreferences;
	private Context _context;

	private void SetSharedPreferences(Context context)
	{
		this._context = context;
		this._sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void setConsoleType(Constants.EConsoleType iConsoleType)
	{
		Editor e = _sharedPreferences.edit();
		e.putString("PREF_KEY_CONSOLE_TYPE", iConsoleType.toString());
		// commit writes the change synchronously, and its boolean result is not checked here.
		e.commit();
	}

	public Constants.EConsoleType getConsoleType()
	{
		final String consoleType = _sharedPreferences.getString("PREF_KEY_CONSOLE_TYPE",
			Constants.DEFAULT_VALUE_CONSOLE_TYPE.toString());
		// valueOf throws on text that names no constant, such as a value saved under an enum name
		// that no longer exists, and the catch then returns the default instead.
		try
		{
			return Constants.EConsoleType.valueOf(consoleType);
		}
		catch(Exception e)
		{
			return Constants.DEFAULT_VALUE_CONSOLE_TYPE;
		}
	}

	public void setControllerColor(Constants.EControllerColor iControllerColor)
	{
		Editor e = _sharedPreferences.edit();
		e.putString("PREF_KEY_CONTROLLER_COLOR", iControllerColor.toString());
		e.commit();
	}

	public Constants.EControllerColor getControllerColor()
	{
		final String controllerColor = _sharedPreferences.getString("PREF_KEY_CONTROLLER_COLOR",
			Constants.DEFAULT_VALUE_CONTROLLER_COLOR.toString());
		try
		{
			return Constants.EControllerColor.valueOf(controllerColor);
		}
		catch(Exception e)
		{
			return Constants.DEFAULT_VALUE_CONTROLLER_COLOR;
		}
	}

	public void setControlType(Constants.EControlType iControlType)
	{
		Editor e = _sharedPreferences.edit();
		e.putString("PREF_KEY_CONTROL_TYPE", iControlType.toString());
		e.commit();
	}

	public Constants.EControlType getControlType()
	{
		final String controlType = _sharedPreferences.getString("PREF_KEY_CONTROL_TYPE",
			Constants.DEFAULT_VALUE_CONTROL_TYPE.toString());
		try
		{
			return Constants.EControlType.valueOf(controlType);
		}
		catch(Exception e)
		{
			return Constants.DEFAULT_VALUE_CONTROL_TYPE;
		}
	}

	/**
	 * Each favorite is a boolean flag keyed by control name, while the count lives under its own
	 * key. The count is raised by one after the flag is written, so the two keys are updated in
	 * separate commits.
	 */
	public void addControlFavorite(String iControlName)
	{
		Editor e = _sharedPreferences.edit();
		e.putBoolean("PREF_KEY_CONTROL_FAVORITE_" + iControlName, true);
		e.commit();

		setControlFavoriteCount(getControlFavoriteCount() + 1);
	}

	public void removeControlFavorite(String iControlName)
	{
		// The count is lowered only when the flag exists and is true, so removing a control that
		// was never a favorite, or removing it twice, leaves the count unchanged. The flag is then
		// written false either way.
		if(_sharedPreferences.contains("PREF_KEY_CONTROL_FAVORITE_" + iControlName))
		{
			if(getControlFavorite(iControlName))
			{
				setControlFavoriteCount(getControlFavoriteCount() - 1);
			}
		}
		
		Editor e = _sharedPreferences.edit();
		e.putBoolean("PREF_KEY_CONTROL_FAVORITE_" + iControlName, false);
		e.commit();
	}

	public boolean getControlFavorite(String iControlName)
	{
		return _sharedPreferences.getBoolean("PREF_KEY_CONTROL_FAVORITE_" + iControlName, false);
	}

	public void setControlFavoriteCount(int iCount)
	{
		Editor e = _sharedPreferences.edit();
		e.putInt("PREF_KEY_CONTROL_FAVORITE_COUNT", iCount);
		e.commit();
	}

	public int getControlFavoriteCount()
	{
		return _sharedPreferences.getInt("PREF_KEY_CONTROL_FAVORITE_COUNT", 0);
	}

	/**
	 * Achievements use the same per-name flag scheme as favorites but keep no count.
	 */
	public void addAchievementChecked(String iAchivementName)
	{
		Editor e = _sharedPreferences.edit();
		e.putBoolean("PREF_KEY_CONTROL_ACHIEVEMENT_CHECKED_" + iAchivementName, true);
		e.commit();
	}

	public void removeAchievementChecked(String iAchivementName)
	{
		Editor e = _sharedPreferences.edit();
		e.putBoolean("PREF_KEY_CONTROL_ACHIEVEMENT_CHECKED_" + iAchivementName, false);
		e.commit();
	}

	public boolean isAchievementChecked(String iAchievementName)
	{
		return _sharedPreferences.getBoolean("PREF_KEY_CONTROL_ACHIEVEMENT_CHECKED_" + iAchievementName, false);
	}

	public void setLanguage(Locale iLanguage)
	{
		Editor e = _sharedPreferences.edit();
		e.putString("PREF_KEY_LANGUAGE", iLanguage.getLanguage());
		e.commit();
	}

	public Locale getLanguage()
	{
		String currentLangauge = _sharedPreferences.getString("PREF_KEY_LANGUAGE", "");
		// An empty stored value means no language was chosen, so the device locale's language is
		// used instead.
		if (currentLangauge.equals(""))
			currentLangauge = Locale.getDefault().getLanguage();

		Locale loc = null;

		// The loop keeps the last matching entry. If no available locale has the wanted language,
		// loc stays null and the default language is returned.
		for (int i = 0; i < Constants.AVAILABLE_LANGUAGES.length; ++i)
		{
			if (Constants.AVAILABLE_LANGUAGES[i].getLanguage().equals(currentLangauge))
				loc = Constants.AVAILABLE_LANGUAGES[i];
		}

		return loc == null ? Constants.DEFAULT_VALUE_LANGUAGE : loc;
	}

	public void setPurchaseStatusFullVersion(boolean isFullVersion)
	{
		Editor e = _sharedPreferences.edit();
		e.putBoolean("PREF_KEY_PURCHASE_FULL_VERSION", isFullVersion);
		e.commit();
	}

	public boolean getPurchaseStatusFullVersion()
	{
		return _sharedPreferences.getBoolean("PREF_KEY_PURCHASE_FULL_VERSION", false);
	}
	public void setSecurityPayload(String payload)
	{
		Editor e = _sharedPreferences.edit();
		e.putString("PREF_KEY_SECURITY_PAYLOAD", payload);
		e.commit();
	}

	public String getSecurityPayload()
	{
		return _sharedPreferences.getString("PREF_KEY_SECURITY_PAYLOAD", "");
	}

	/**
	 * Stores the resource name rather than the numeric id, and getLastFragment maps that name back
	 * to an id.
	 */
	public void setLastFragment(int iFragmentId)
	{
		String sFragmentName = GlobFuncs.getResourceNameFromResourceId(_context, iFragmentId);
		Editor e = _sharedPreferences.edit();
		e.putString("PREF_KEY_LAST_FRAGMENT", sFragmentName);
		e.commit();
	}

	public int getLastFragment()
	{
		String fragment = _sharedPreferences.getString("PREF_KEY_LAST_FRAGMENT", "");
		// An empty entry, or a name that resolves to a negative id, falls back to the basic
		// control screen.
		if (!fragment.equals(""))
		{
			int resId = GlobFuncs.getIdResId(fragment);
			if (resId >= 0)
				return resId;
		}

		return R.id.nav_basic_control;
	}

	public void setStartAppFirstTime(boolean bFirstTime)
	{
		Editor e = _sharedPreferences.edit();
		e.putBoolean("PREF_KEY_START_FIRST_TIME", bFirstTime);
		e.commit();
	}

	public boolean isStartAppFirstTime()
	{
		// Defaults to true while the key is absent, so a fresh install reports a first start until
		// something sets it false.
		return _sharedPreferences.getBoolean("PREF_KEY_START_FIRST_TIME", true);
	}

	public void setCheckForUpdates(boolean bCheckUpdates)
	{
		Editor e = _sharedPreferences.edit();
		e.putBoolean("PREF_KEY_CHECK_FOR_UPDATES", bCheckUpdates);
		e.commit();
	}

	public boolean isCheckForUpdates()
	{
		// Both update checks count as enabled until a value has been saved.
		return _sharedPreferences.getBoolean("PREF_KEY_CHECK_FOR_UPDATES", true);
	}

	public void setCheckForNewFifaVersion(boolean bCheckForNewFifaVersion)
	{
		Editor e = _sharedPreferences.edit();
		e.putBoolean("PREF_KEY_CHECK_FOR_NEW_FIFA", bCheckForNewFifaVersion);
		e.commit();
	}

	public boolean isCheckForNewFifaVersion()
	{
		return _sharedPreferences.getBoolean("PREF_KEY_CHECK_FOR_NEW_FIFA", true);
	}

	public void setVideoDownloadVersion(Types.TVersion iVersion)
	{
		Editor e = _sharedPreferences.edit();
		e.putString("PREF_KEY_DOWNLOAD_TYPE_VERSION_", iVersion.getVersionString());
		e.commit();
	}

	public Types.TVersion getVideoDownloadVersion()
	{
		// The version is kept as its version string and parsed back by Types.TVersion.getVersion.
		// Without a saved value, the default version's string is parsed instead.
		final String version = _sharedPreferences.getString("PREF_KEY_DOWNLOAD_TYPE_VERSION_",
			Constants.DEFAULT_VALUE_VIDEO_DOWNLOAD_VERSION.getVersionString());
		return Types.TVersion.getVersion(version);
	}
}
