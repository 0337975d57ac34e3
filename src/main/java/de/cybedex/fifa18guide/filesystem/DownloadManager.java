/*
 * Probes a fixed server for the newest downloadable video archive and its patch archives, then
 * weighs them against the installed version in ApplicationSettings. The outcome goes to the main
 * activity on the UI thread. One shared instance holds the latest bound context. checkForUpdates
 * starts at most one background AsyncTask at a time. The task clears that reference itself when it
 * ends, so a later call can start a fresh check. An optional dialog explains why nothing is
 * offered.
 */
package de.cybedex.fifa18guide.filesystem;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.Log;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.fragments.DialogFragmentDefault;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class DownloadManager {

	protected IMainActivity _mainActivityInterface;
	/**
	 * Each getInstance call rebinds this shared object, so a running task uses whichever context
	 * was bound last.
	 */
	private static DownloadManager instance = null;
	/**
	 * Non-null while a check runs; checkForUpdates refuses to start a second one until the task
	 * resets it.
	 */
	private CheckForUpdatesAsyncTask _checkForUpdatesAsyncTask = null;
	private Context _context;
	/**
	 * Set by every checkForUpdates call, including one that is refused, so a running task reads
	 * the most recent value.
	 */
	private boolean _showDialogIfDownloadNotAvailable;

	/**
	 * Returns the shared instance and binds it to the given context
	 */
	public static DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager();
		}

		instance.setContext(context);

		return instance;
	}

	public void setContext(Context context) {
		_context = context;

		try {
			// When the context does not implement IMainActivity, the ClassCastException is caught
			// and the interface keeps its earlier value.
			_mainActivityInterface = (IMainActivity)_context;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns true when a new check was started and false when one is already running; the lock
	 * pairs with the reset at the end of doInBackground.
	 */
	public synchronized boolean checkForUpdates(boolean showDialogIfDownloadNotAvailable) {
		_showDialogIfDownloadNotAvailable = showDialogIfDownloadNotAvailable;

		if (_checkForUpdatesAsyncTask == null) {
			_checkForUpdatesAsyncTask = new CheckForUpdatesAsyncTask();
			_checkForUpdatesAsyncTask.execute();

			return true;
		} else {
			return false;
		}
	}

	private class CheckForUpdatesAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			Log.Console(_context, "**** START CHECK FOR DOWNLOADS ****", Log.LogLevel.MESSAGE);

			Constants.EResult eResult = Constants.EResult.SUCCESS;

			Types.TVideoDownloadMainFile videoDownloadMainFile = null;

			// Look for the newest main file, then collect its available patch files
			for(int iMainVersion = 3; iMainVersion >= 1; iMainVersion--) {
				// Versions are tried from 3 down to 1 and the first one answering HTTP_OK wins.
				// For example, if 3 is missing and 2 answers, main version 2 is used and the loop
				// ends.
				try {
					String downloadFileName = getVideoDownloadMainFileName(iMainVersion);
					URL urlConnect = new URL("http://videos.example/" + downloadFileName);
					HttpURLConnection urlConnection = (HttpURLConnection)urlConnect.openConnection();

					if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						videoDownloadMainFile = new Types.TVideoDownloadMainFile(downloadFileName, iMainVersion, urlConnection.getContentLength());
						urlConnection.disconnect();

						// Patch numbers 1 to 10 are each probed. Missing ones are simply skipped,
						// so gaps are allowed, and each found patch keeps its content length.
						for (int i = 1; i <= 10; i++) {
							String checkPatchfileName = getVideoDownloadPatchFileName(iMainVersion, i);
							URL urlConnectPatch = new URL("http://videos.example/" + checkPatchfileName);
							HttpURLConnection urlConnectionPatch = (HttpURLConnection)urlConnectPatch.openConnection();

							if (urlConnectionPatch.getResponseCode() == HttpURLConnection.HTTP_OK) {
								videoDownloadMainFile.addPatchFile(new Types.TVideoDownloadPatchFile(checkPatchfileName, iMainVersion, i, urlConnectionPatch.getContentLength()));
							}
							urlConnectionPatch.disconnect();
						}

						break;
					}
					urlConnection.disconnect();
				} catch (UnknownHostException ex) {
					// An unknown host stops all further probing, because lower versions live on
					// the same server.
					eResult = Constants.EResult.UNKNOWN_HOST;
					Log.Console(_context, "CheckForUpdatesAsyncTask/UnknownHostException: " + ex.getMessage(), Log.LogLevel.EXCEPTION);
					break;
				} catch (FileNotFoundException ex) {
					// The result stays SUCCESS here and the loop moves on to the next lower main
					// version.
					Log.Console(_context, "CheckForUpdatesAsyncTask/FileNotFoundException: " + ex.getMessage(), Log.LogLevel.EXCEPTION);
				} catch (Exception ex) {
					// Any other failure also ends the loop, and the result is marked as an error.
					eResult = Constants.EResult.UNKNOWN_ERROR;
					Log.Console(_context, "CheckForUpdatesAsyncTask/Exception: " + ex.getMessage(), Log.LogLevel.EXCEPTION);
					break;
				}
			}

			// A failed probe offers nothing, so the dialog below tells of the failed connection.
			if (eResult != Constants.EResult.SUCCESS) {
				videoDownloadMainFile = null;
			}

			if (videoDownloadMainFile != null) {
				Types.TVersion currentVersionNumber = ApplicationSettings.getInstance(_context).getVideoDownloadVersion();
				Types.TVersion availableVersionNumber = videoDownloadMainFile.getVersion();

				// An identical version means nothing new to offer, so the callback receives null.
				if (Types.TVersion.isSameVersion(currentVersionNumber, availableVersionNumber) == true) {
					videoDownloadMainFile = null;
				} else {
					if (Types.TVersion.isSameMajor(currentVersionNumber, availableVersionNumber) == true) {
						videoDownloadMainFile.setMajorVersionAvailable(true);

						// Drops patches already covered by the installed minor version. For
						// example, with installed minor 2 and patches 1, 2 and 3, only patch 3
						// remains.
						for(int i = 0; i < videoDownloadMainFile.getPatchFiles().size(); i++) {
							if (videoDownloadMainFile.getPatchFiles().get(i).getPatchFileVersionNumber() <= currentVersionNumber.getMinor()) {
								videoDownloadMainFile.getPatchFiles().remove(i);
								// Steps back because remove shifts the following items down one
								// index.
								i--;
							}
						}
					} else {
						// A different major keeps every found patch and sets the flag to false.
						videoDownloadMainFile.setMajorVersionAvailable(false);
					}
				}
			}

			// The dialog and the callback touch the UI, so they run on the UI thread. Requires the
			// bound context to be an Activity; any other context throws ClassCastException here.
			final Types.TVideoDownloadMainFile result = videoDownloadMainFile;
			final Constants.EResult finalResult = eResult;
			((Activity)_context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// With no download, the dialog title tells an empty result apart from a failed
					// connection; the result stays SUCCESS when every version simply returned FileNotFound.
					if (result == null && _showDialogIfDownloadNotAvailable == true) {
						DialogFragmentDefault dfd = new DialogFragmentDefault();

						if (finalResult == Constants.EResult.SUCCESS) {
							dfd.setTitle(_context.getResources().getString(R.string.no_download_available_title));
							dfd.setText(_context.getResources().getString(R.string.no_download_available_text));
						} else {
							dfd.setTitle(_context.getResources().getString(R.string.no_download_available_no_connection_title));
							dfd.setText(_context.getResources().getString(R.string.no_download_available_no_connection_text));
						}

						android.app.FragmentManager fm = ((Activity)_context).getFragmentManager();
						dfd.show(fm, "FRAGMENT_DLG_DOWNLOAD_NOT_AVAILABLE");
					}

					if (_mainActivityInterface != null) {
						// Receives null both when nothing new exists and when the probe failed;
						// only finalResult, used for the dialog, tells these apart.
						_mainActivityInterface.onCheckForUpdatedFinished(result);
					}
				}
			});

			Log.Console(_context, "**** END CHECK FOR DOWNLOADS ****", Log.LogLevel.MESSAGE);

			synchronized(DownloadManager.this) {
				_checkForUpdatesAsyncTask = null;
			}

			return null;
		}
	}

	private String getVideoDownloadMainFileName(int iMainVersion) {
		// For example, version 2 yields "main.2.movies.<package name>.zip".
		return "main." + Integer.toString(iMainVersion) + ".movies." + _context.getPackageName() + ".zip";
	}

	private String getVideoDownloadPatchFileName(int iMainVersion, int iPatchVersion) {
		// For example, main 2 and patch 3 yield "patch.2.3.movies.<package name>.zip".
		return "patch." + Integer.toString(iMainVersion) + "." + Integer.toString(iPatchVersion) + ".movies." + _context.getPackageName() + ".zip";
	}
}
