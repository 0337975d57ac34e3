/*
 * Keeps one shared instance that stores a context and a title string, which callers set and read
 * back.
 */
package de.cybedex.fifa18guide.main;

import android.content.Context;

public class MainStorage
{
	private static MainStorage instance = null;
	public static MainStorage getInstance(Context context)
	{
		// The instance is created on the first call, and later calls ignore the context they pass.
		if(instance == null)
			instance = new MainStorage(context);

		return instance;
	}

	private Context _context;
	private String _title;

	MainStorage(Context context)
	{
		this._context = context;
	}

	public void setTitle(String title)
	{
		this._title = title;
	}

	public String getTitle()
	{
		return this._title;
	}
}
