/*
 * Resolves the app's external files folder and its "videos" and "downloads" subfolders, and
 * creates them on init. init must run before any getter, because the root path is read through the
 * bound context.
 */
package de.cybedex.fifa18guide.filesystem;

import android.content.Context;

import java.io.File;

public class FileManager {

	/**
	 * Cached on first use, so a later init with another context keeps the first folder.
	 */
	private File _applicationPath = null;
	private static FileManager instance = null;
	private Context _context = null;

	public static FileManager getInstance() {
		if (instance == null) {
			instance = new FileManager();
		}

		return instance;
	}

	/**
	 * Binds the context and creates the application folders if missing
	 */
	public void init(Context context) {
		_context = context;

		File appPath = GetApplicationPath();

		if (appPath.exists() == false) {
			// mkdirs also creates any missing parent folders.
			appPath.mkdirs();
		}

		File videoPath = getApplicationVideoPathFile();

		if (videoPath.exists() == false) {
			videoPath.mkdirs();
		}

		File downloadPath = getApplicationDownloadPathFile();

		if (downloadPath.exists() == false) {
			downloadPath.mkdirs();
		}
	}

	private File GetApplicationPath() {

		if (_applicationPath == null) {
			_applicationPath = _context.getExternalFilesDir(null);
		}

		return _applicationPath;
	}

	public File getApplicationVideoPathFile() {
		return new File(getApplicationVideoPathString());
	}

	public String getApplicationVideoPathString() {
		// Yields the external files folder plus a "videos" child, joined with the platform
		// separator.
		return GetApplicationPath().toString() + File.separator + "videos";
	}

	public File getApplicationDownloadPathFile() {
		return new File(getApplicationDownloadPathString());
	}

	public String getApplicationDownloadPathString() {
		return GetApplicationPath().toString() + File.separator + "downloads";
	}
}
