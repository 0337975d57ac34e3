/*
 * Shows a modal progress dialog that downloads a main video archive and its patch archives over
 * HTTP into the download directory, then extracts every entry into a video folder named after the
 * major version. The caller hands in the file description through setDownloadFiles and then shows
 * the dialog. Once the view exists, an AsyncTask runs the whole job in the background and reports
 * back through helper methods that post UI updates on the saved activity. It ends by opening a
 * success dialog or an error dialog, or by only logging on cancel. The progress bar gives
 * downloading 70 points and extraction 30.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.Log;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.filesystem.FileManager;
import de.cybedex.fifa18guide.gui.helper.OnSingleClickListener;
import de.cybedex.fifa18guide.helper.ZipHelper;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DialogFragmentDownload extends DialogFragment {

    //region Members
    private Types.TVideoDownloadMainFile _downloadMainFile;

    private TextView _tvInfo1;
    private TextView _tvInfo2;
    private ProgressBar _pbProgress;
    private LinearLayout _llBtnCancel;
    /**
     * Stays null until onViewCreated. The cancel button checks it, so a tap before the task exists
     * only dismisses.
     */
    private DownloadFilesAsyncTask _downloadFilesAsyncTask = null;
    // The task reports to this activity even after a cancel has dismissed and detached the dialog
    private Activity _activity;
    //endregion

    //region States
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set properties
        setCancelable(false);
        // Together with setCancelable(false) above, back presses and outside taps cannot close the
        // dialog, so the cancel button is the only way to stop the task.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so showing the dialog after the activity has saved its
        // state does not throw; the price is that this add is not part of any saved state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_download, container);

        // A non-null bundle means the system recreated the fragment. The download data lives only
        // in a field that is never saved, so the recreated dialog closes itself instead of running
        // without it.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Start async task for downloading video files
        _activity = getActivity();
        // The activity is captured first because the task uses it for strings, UI posts and the
        // follow-up dialogs. onViewCreated runs only when onCreateView returned a view, so a
        // recreated instance never starts a download.
        _downloadFilesAsyncTask = new DownloadFilesAsyncTask();
        _downloadFilesAsyncTask.execute();
    }

    private void SetControlEvents(View viewRoot) {
        _tvInfo1 = viewRoot.findViewById(R.id.download_tv_info1);
        _tvInfo2 = viewRoot.findViewById(R.id.download_tv_info2);
        _pbProgress = viewRoot.findViewById(R.id.download_pb_progress);
        // Starts at 0 because the task compares against the current value before posting any
        // update.
        _pbProgress.setProgress(0);
        _llBtnCancel = viewRoot.findViewById(R.id.download_ll_btn_cancel);

        _llBtnCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // cancel(false) does not interrupt the thread. The task notices the flag at its
                // next isCancelled check, inside the copy and extraction loops or between stages,
                // and skips the remaining work.
                if (_downloadFilesAsyncTask != null)
                    _downloadFilesAsyncTask.cancel(false);

                // The dialog closes at once while the task may still be running; the task keeps
                // reporting to _activity rather than to this fragment.
                dismissAllowingStateLoss();
            }
        });
    }
    //endregion

    //region Setter
    public void setDownloadFiles(Types.TVideoDownloadMainFile p_downloadMainFile) {
        this._downloadMainFile = p_downloadMainFile;
    }
    //endregion

    //region Helper
    private void successDownload() {
        // Opens the follow-up dialog through the saved activity's fragment manager, then closes
        // this one.
        final DialogFragmentDefault dfd = new DialogFragmentDefault();
        dfd.setTitle(_activity.getString(R.string.download_success_loading_video_files_title));
        dfd.setText(_activity.getString(R.string.download_success_loading_video_files_text));
        dfd.show(_activity.getFragmentManager(), "FRAGMENT_DLG_DOWNLOAD_SUCCESS");

        dismissAllowingStateLoss();
    }

    private void errorDownload() {
        // Same pattern as successDownload with the error texts; reached for any exception caught
        // by the task.
        final DialogFragmentDefault dfd = new DialogFragmentDefault();
        dfd.setTitle(_activity.getString(R.string.download_error_loading_video_files_title));
        dfd.setText(_activity.getString(R.string.download_error_loading_video_files_text));
        dfd.show(_activity.getFragmentManager(), "FRAGMENT_DLG_DOWNLOAD_ERROR");

        dismissAllowingStateLoss();
    }

    private void setDownloadInfo(final String text1, final String text2) {
        // Posts to the UI thread because the task calls this from its background thread. An empty
        // string hides that line instead of leaving a blank row, e.g. setDownloadInfo(label, "")
        // shows only the first line.
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (text1.equals(""))
                    _tvInfo1.setVisibility(View.GONE);
                else{
                    _tvInfo1.setVisibility(View.VISIBLE);
                    _tvInfo1.setText(text1);
                }

                if (text2.equals(""))
                    _tvInfo2.setVisibility(View.GONE);
                else{
                    _tvInfo2.setVisibility(View.VISIBLE);
                    _tvInfo2.setText(text2);
                }
            }
        });
    }

    private void setProgressBar(final int progress) {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                // Skips the update when the bar already shows this value.
                if(_pbProgress.getProgress() != progress)
                    _pbProgress.setProgress(progress);
            }
        });
    }

    private int getProgress() {
        // Lets the task skip posting a value the bar already holds.
        return _pbProgress.getProgress();
    }

    private static void checkEntryInsideTarget(File targetDir, ZipEntry entry) throws IOException {
        // Both paths are resolved canonically so ".." parts are folded away before comparing.
        // Example: target /v/3 and entry ../x.mp4 resolve to /v/x.mp4, which fails the prefix test
        // and throws; the task's catch turns that into an error result. Appending the separator
        // keeps /v/30/a from passing as inside /v/3.
        String targetPath = targetDir.getCanonicalPath();
        String entryPath = new File(targetDir, entry.getName()).getCanonicalPath();
        if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator))
            throw new IOException("Zip entry outside target directory: " + entry.getName());
    }
    //endregion

    private class DownloadFilesAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            // Runs four stages in order, each skipped once cancelled: download the main archive
            // unless that major version is already present, download every patch archive, count
            // the entries of all archives, then extract them. Any exception jumps to the catch and
            // yields UNKNOWN_ERROR.
            InputStream inputStream = null;
            // Base path where save the files
            File fBasePath = null;
            // Stays SUCCESS unless a loop sees a cancel or an exception is caught, and on its own
            // picks what happens at the end.
            Constants.EResult eResult = Constants.EResult.SUCCESS;
            // count the download sizes
            int iTotalSize = 0;

            try {
                // Get the download sizes
                iTotalSize += _downloadMainFile.getOverallSizeInMb();

                // Possibly cancelled by user
                if (!isCancelled()) {
                    // The total is in MB and nothing is downloaded yet, e.g. "(0/200 MB)".
                    setDownloadInfo(_activity.getString(R.string.download_video_files), "(0/" + Integer.toString(iTotalSize) + " MB)");

                    // Shared by the main and patch downloads, so patch progress continues from
                    // where the main file stopped.
                    int iDownloadSize = 0;

                    // Check video base file
                    if (!_downloadMainFile.isMajorVersionAvailable()) {
                        // Create url for the main video file
                        URL url = new URL("http://video-host.example/" + _downloadMainFile.getFileName());

                        // Create a connection and open the input data stream
                        URLConnection urlConnection = url.openConnection();
                        urlConnection.connect();
                        inputStream = new BufferedInputStream(url.openStream(), 8192);

                        // Create base file for saving the download file
                        fBasePath = new File(FileManager.getInstance().getApplicationDownloadPathString() + File.separator + _downloadMainFile.getFileName());
                        // Saves under the archive's own name in the download directory; the same
                        // path is rebuilt later for counting and extraction.
                        OutputStream output = new FileOutputStream(fBasePath.toString());

                        // Read and write files in byte area
                        byte[] data = new byte[1024];
                        int count;
                        while ((count = inputStream.read(data)) != -1) {
                            iDownloadSize += count;

                            // Multiply with 0.7 because of unzip files is 30% of overall steps
                            int i = Math.round(100 * (iDownloadSize / 1000000) / (float) iTotalSize * 0.7f);

                            // Bytes are cut to whole megabytes before scaling, so the value only
                            // moves after each full MB. Example: 50 of 200 MB gives 100*50/200 =
                            // 25, times 0.7 = 17.5, rounded to 18. Text and bar are posted only
                            // when that percent changes.
                            if (getProgress() != i) {
                                setDownloadInfo(_activity.getString(R.string.download_video_files), "(" + Integer.toString((iDownloadSize / 1000000)) + "/" + Integer.toString(iTotalSize) + " MB)");
                                setProgressBar(i);
                            }

                            output.write(data, 0, count);

                            // Check if download was canceled
                            if (isCancelled()) {
                                // Breaking here still runs the flush and close below, so the
                                // partial file stays on disk until the final purge.
                                eResult = Constants.EResult.CANCELED;
                                break;
                            }
                        }

                        // Flush and close writer and reader
                        output.flush();
                        output.close();
                        inputStream.close();
                    }

                    // Check if download was canceled
                    if (!isCancelled()) {
                        // Check for available video patch files
                        for (int i=0; i < _downloadMainFile.getPatchFiles().size(); i++) {
                            // Create url for the patch video file
                            URL url = new URL("http://video-host.example/" + _downloadMainFile.getPatchFiles().get(i).getFileName());

                            // Create a connection and open the input data stream
                            URLConnection urlConnection = url.openConnection();
                            urlConnection.connect();
                            inputStream = new BufferedInputStream(url.openStream(), 8192);

                            // Create base file for saving the download file
                            fBasePath = new File(FileManager.getInstance().getApplicationDownloadPathString() + File.separator + _downloadMainFile.getPatchFiles().get(i).getFileName());
                            OutputStream output = new FileOutputStream(fBasePath.toString());

                            // Read and write files in byte area
                            byte[] data = new byte[8192];
                            int count;
                            while ((count = inputStream.read(data)) != -1) {
                                // Count the download size in MB
                                iDownloadSize += count;

                                // Multiply with 0.7 because of unzip files is 30% of overall steps
                                int iProgress = Math.round(((100 * (iDownloadSize / 1000000)) * 0.7f) / iTotalSize);

                                // Applies 0.7 before dividing instead of after, which gives the
                                // same result, e.g. 50 of 200 MB: 5000*0.7/200 = 17.5, rounded to
                                // 18.
                                if (getProgress() != iProgress) {
                                    setDownloadInfo(_activity.getString(R.string.download_video_files), "(" + Integer.toString((iDownloadSize / 1000000)) + "/" + Integer.toString(iTotalSize) + " MB)");
                                    setProgressBar(iProgress);
                                }

                                output.write(data, 0, count);

                                // Check if download was canceled
                                if (isCancelled()) {
                                    // Ends only the inner copy loop; the outer loop moves to the
                                    // next patch, whose copy loop sees the flag after its first
                                    // chunk.
                                    eResult = Constants.EResult.CANCELED;
                                    break;
                                }
                            }

                            // Flush and close writer and reader
                            output.flush();
                            output.close();
                            inputStream.close();
                        }
                    }

                    // Check if download was canceled
                    if (!isCancelled()) {
                        // Count the zip entries to extract
                        int iUnzipTotalSize = 0;

                        // Entries of all archives are counted first so extraction progress can be
                        // given as a share of the grand total.
                        if (!_downloadMainFile.isMajorVersionAvailable()) {
                            // File
                            fBasePath = new File(FileManager.getInstance().getApplicationDownloadPathString() + File.separator + _downloadMainFile.getFileName());
                            // Zipped file
                            ZipFile zipFile = new ZipFile(fBasePath);
                            iUnzipTotalSize += zipFile.size();
                            zipFile.close();
                        }

                        for (int i=0; i < _downloadMainFile.getPatchFiles().size(); i++) {
                            // File
                            fBasePath = new File(FileManager.getInstance().getApplicationDownloadPathString() + File.separator + _downloadMainFile.getPatchFiles().get(i).getFileName());
                            // Zipped file
                            ZipFile zipFile = new ZipFile(fBasePath);
                            iUnzipTotalSize += zipFile.size();
                            zipFile.close();

                            // Check if unzip pack was canceled
                            if (isCancelled()) {
                                eResult = Constants.EResult.CANCELED;
                                break;
                            }
                        }

                        // Check if download was canceled
                        if (!isCancelled()) {
                            // From here on the count shows zip entries instead of megabytes.
                            setDownloadInfo("Video Dateien entpacken", "(0/" + Integer.toString(iUnzipTotalSize) + ")");

                            // Unzip files
                            int iUnzipSize = 0;

                            // Target path for the extracted video files
                            fBasePath = new File(FileManager.getInstance().getApplicationVideoPathString() + File.separator + Integer.toString(_downloadMainFile.getVersion().getMajor()));

                            // Extract files and save it to memory storage
                            ZipFile zipFile;
                            ZipEntry zipEntry;

                            // Main and patch archives all extract into the same folder named after
                            // the major version, the patches after the main archive.
                            if (!_downloadMainFile.isMajorVersionAvailable()) {
                                // Do unzip pack
                                File mainVideoFileZip = new File(FileManager.getInstance().getApplicationDownloadPathString() + File.separator + _downloadMainFile.getFileName());
                                zipFile = new ZipFile(mainVideoFileZip);

                                Enumeration<?> entries = zipFile.entries();
                                while (entries.hasMoreElements()) {
                                    // Multiply with 0.3 because of unzip files is 30% of overall steps
                                    int i = Math.round((0.3f * (100f * iUnzipSize) / iUnzipTotalSize));
                                    // Extraction fills the range 70 to 100. Example: 10 of 40
                                    // entries done gives 0.3*1000/40 = 7.5, rounded to 8, plus 70
                                    // = 78.
                                    i += 70;
                                    // Check progress
                                    if (getProgress() != i) {
                                        setDownloadInfo(_activity.getString(R.string.download_unzip_video_files), "(" + Integer.toString(iUnzipSize) + "/" + Integer.toString(iUnzipTotalSize) + ")");
                                        setProgressBar(i);
                                    }
                                    // Counted before the entry is extracted, so the label reports
                                    // the entries finished before this one.
                                    iUnzipSize++;

                                    zipEntry = (ZipEntry)entries.nextElement();

                                    // Checked before every extraction; one bad entry aborts the
                                    // whole task with an error, and entries already extracted stay
                                    // in place.
                                    checkEntryInsideTarget(fBasePath, zipEntry);
                                    ZipHelper.unzipEntry(zipFile, zipEntry, fBasePath);

                                    // Check if unzip pack was canceled
                                    if (isCancelled()) {
                                        eResult = Constants.EResult.CANCELED;
                                        break;
                                    }
                                }
                                zipFile.close();
                            }

                            // Check if unzip pack was canceled
                            if (!isCancelled()) {
                                for (int i = 0; i < _downloadMainFile.getPatchFiles().size(); i++) {
                                    // Do unzip pack
                                    File mainVideoFileZip = new File(FileManager.getInstance().getApplicationDownloadPathString() + File.separator + _downloadMainFile.getPatchFiles().get(i).getFileName());
                                    zipFile = new ZipFile(mainVideoFileZip);

                                    Enumeration<?> entries = zipFile.entries();
                                    while (entries.hasMoreElements()) {
                                        // Multiply with 0.3 because of unzip files is 30% of overall steps
                                        int iProgress = Math.round(((100 * iUnzipSize) * 0.3f) / iUnzipTotalSize);
                                        // Same 70 to 100 mapping as for the main archive;
                                        // iUnzipSize keeps counting across archives, so the bar
                                        // does not restart.
                                        iProgress += 70;
                                        // Check progress
                                        if (getProgress() != iProgress) {
                                            setDownloadInfo(_activity.getString(R.string.download_unzip_video_files), "(" + Integer.toString(iUnzipSize) + "/" + Integer.toString(iUnzipTotalSize) + ")");
                                            setProgressBar(iProgress);
                                        }
                                        iUnzipSize++;

                                        // Do unzip
                                        zipEntry = (ZipEntry)entries.nextElement();

                                        checkEntryInsideTarget(fBasePath, zipEntry);
                                        ZipHelper.unzipEntry(zipFile, zipEntry, fBasePath);

                                        // Check if unzip pack was canceled
                                        if (isCancelled()) {
                                            eResult = Constants.EResult.CANCELED;
                                            break;
                                        }
                                    }
                                    zipFile.close();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Covers failures from network, file and zip calls alike, including the
                // outside-target check.
                eResult = Constants.EResult.UNKNOWN_ERROR;
                Log.Console(getActivity(), "DownloadFilesAsyncTask/Exception: " + e.getMessage(), Log.LogLevel.EXCEPTION);
            }

            // A cancel only logs; no dialog follows.
            if (eResult == Constants.EResult.CANCELED) {
                Log.Console(getActivity(), "Download canceled", Log.LogLevel.MESSAGE);
            }
            else if (eResult == Constants.EResult.SUCCESS) {
                // The downloaded version is stored in the settings only on success.
                ApplicationSettings.getInstance(_activity).setVideoDownloadVersion(_downloadMainFile.getVersion());
                successDownload();
            }
            else
                errorDownload();

            // Purge download directory
            GlobFuncs.purgeDirectory(_activity, FileManager.getInstance().getApplicationDownloadPathFile());

            // The download directory has been purged on every path, success, cancel or error. The
            // return value goes unused; the outcome reaches the user through the dialogs and the
            // log.
            return null;
        }
    }
}
