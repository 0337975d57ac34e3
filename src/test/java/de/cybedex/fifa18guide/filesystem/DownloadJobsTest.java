/*
 * Runs the video check and download end to end against a VideoServer that serves zip files from a
 * temporary folder; the JVM's http.proxyHost and http.proxyPort send the app's plain HTTP requests
 * to it. AsyncTask work goes to a paused executor, so a test starts a check or download from the
 * UI and runTasks then runs that background work and the UI callbacks it posts until nothing is
 * queued. Dialogs are found by fragment tag and read from their windows. Served files are named
 * main.<major> or patch.<major>.<minor>, followed by movies and the package name; the tests check
 * which version is offered, what settings hold afterwards and what remains in the download folder.
 */
package de.cybedex.fifa18guide.filesystem;

import android.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.main.MainActivity;
import de.cybedex.videoserver.VideoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static de.cybedex.fifa18guide.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checking for and downloading video animations from the server stand-in, which the app reaches
 * through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * Part of every served file name.
     */
    private static final String PACKAGE = "de.cybedex.fifa18guide";

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    private File _serverFolder;
    private VideoServer _server;
    /**
     * Tasks wait here until runAll is called; each test instance has its own executor.
     */
    private final PausedExecutorService _executor = new PausedExecutorService();

    @Before
    public void setUp() throws Exception {
        resetApp();
        // AsyncTask now runs on the paused executor, so nothing in the background runs until
        // runTasks or runAll.
        ShadowPausedAsyncTask.overrideExecutor(_executor);
        _serverFolder = temporaryFolder.newFolder("server");
        // Port 0 asks for a free port; getPort gives the bound one for the proxy setting below.
        _server = new VideoServer(0, _serverFolder);
        _server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(_server.getPort()));
    }

    @After
    public void tearDown() {
        _server.stop();
        // Both properties are cleared so that later tests do not send requests to a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Each entry is <video>.mp4 with the name's bytes as content, which is enough for the unpacked
     * video to be found by its id.
     */
    private void serve(String name, String... videos) throws Exception {
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(_serverFolder, name)));
        for (String video : videos) {
            zip.putNextEntry(new ZipEntry(video + ".mp4"));
            zip.write(video.getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
    }

    /** Runs the background tasks the app has started, then what they handed to the UI thread. */
    private void runTasks() {
        // Background work or a UI callback can queue more tasks, so the loop repeats until the
        // executor stays empty after the looper has been drained.
        do {
            _executor.runAll();
            idle();
        } while (_executor.hasQueuedTasks());
    }

    private MainActivity checkFromSettings() {
        // startAgain turns off the automatic checks, so only the button below starts one.
        MainActivity activity = startAgain(R.id.nav_settings);
        View view = screen(activity).getView();
        click(view, R.id.settings_ll_btn_check_for_updates);
        // The progress bar shows from the click until the queued check has run and reported back.
        assertEquals(View.VISIBLE, view.findViewById(R.id.settings_pb_check_for_updates).getVisibility());
        runTasks();
        assertEquals(View.GONE, view.findViewById(R.id.settings_pb_check_for_updates).getVisibility());
        return activity;
    }

    private static String dialogText(DialogFragment dialog, int id) {
        return text(dialog.getDialog().getWindow().getDecorView(), id);
    }

    private static Types.TVideoDownloadMainFile offered(MainActivity activity) throws Exception {
        // Reads the dialog's private _downloadMainFile by reflection, so the offer's patches, flag
        // and version can be checked; this fails with an exception if the dialog is not shown.
        Field file = dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE").getClass().getDeclaredField("_downloadMainFile");
        file.setAccessible(true);
        return (Types.TVideoDownloadMainFile) file.get(dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE"));
    }

    @Test
    public void checkWithNothingOnTheServerSaysNoDownload() {
        // The server folder is empty, so the check finds nothing to download.
        MainActivity activity = checkFromSettings();

        DialogFragment dialog = dialog(activity, "FRAGMENT_DLG_DOWNLOAD_NOT_AVAILABLE");
        assertEquals(activity.getString(R.string.no_download_available_title), dialogText(dialog, R.id.dlg_default_tv_title));
        assertNull(dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE"));
    }

    @Test
    public void checkWithoutServerSaysNoConnection() {
        // With the server stopped, connections to the proxy port fail, and the dialog shows the
        // no-connection title instead of the no-download title.
        _server.stop();
        MainActivity activity = checkFromSettings();

        DialogFragment dialog = dialog(activity, "FRAGMENT_DLG_DOWNLOAD_NOT_AVAILABLE");
        assertEquals(activity.getString(R.string.no_download_available_no_connection_title), dialogText(dialog, R.id.dlg_default_tv_title));
    }

    @Test
    public void autoCheckAtStartShowsNothingWhenNothingIsFound() {
        // Unlike startAgain, the update check is not turned off here, and with an empty server no
        // dialog appears at all.
        settings().setCheckForNewFifaVersion(false);
        settings().setStartAppFirstTime(false);
        MainActivity activity = start();
        runTasks();

        assertNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD_NOT_AVAILABLE"));
        assertNull(dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE"));
    }

    @Test
    public void firstStepsStartButtonOffersTheNewestMainFileWithItsPatches() throws Exception {
        // Two main files exist, 1 and 2, and only main 2 has patches, with minors 1 and 3.
        serve("main.1." + "movies." + PACKAGE + ".zip", "skills_1_star_ball_juggle");
        serve("main.2.movies." + PACKAGE + ".zip", "skills_1_star_ball_juggle");
        serve("patch.2.1.movies." + PACKAGE + ".zip", "skills_1_star_foot_fake");
        serve("patch.2.3.movies." + PACKAGE + ".zip", "skills_1_star_heel_flick");
        // The first start is left on, so the first-steps screen with its start button comes up.
        settings().setCheckForNewFifaVersion(false);
        MainActivity activity = start();

        click(screen(activity).getView(), R.id.first_steps_btn_start_guide);
        runTasks();

        DialogFragment dialog = dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE");
        // The offer uses the newest main file, 2, with its highest patch minor, 3, giving 2.3.0;
        // main 1 is not offered.
        assertTrue(dialogText(dialog, R.id.updates_available_tv_info).contains("2.3.0"));
        assertEquals(2, offered(activity).getPatchFiles().size());
        // No videos are installed yet, so the flag stays false and the main file stays part of the
        // offer.
        assertFalse(offered(activity).isMajorVersionAvailable());
    }

    @Test
    public void downloadUnzipsTheVideosWhichTheListsAndTheDialogThenShow() throws Exception {
        serve("main.1.movies." + PACKAGE + ".zip", "skills_1_star_ball_juggle");
        serve("patch.1.1.movies." + PACKAGE + ".zip", "skills_1_star_foot_fake");
        MainActivity activity = checkFromSettings();
        DialogFragment offer = dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE");
        assertTrue(dialogText(offer, R.id.updates_available_tv_info).contains("1.1.0"));

        // The download dialog is shown at once, while its work waits in the executor until
        // runTasks.
        click(offer.getDialog().getWindow().getDecorView(), R.id.updates_available_ll_btn_download);
        assertNotNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD"));
        runTasks();

        assertNotNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD_SUCCESS"));
        assertNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD"));
        // The version of main 1 with patch 1.1 is stored, both videos can be found, and the zips
        // no longer lie in the download folder.
        assertEquals("1.1.0", settings().getVideoDownloadVersion().getVersionString());
        assertTrue(GlobFuncs.isVideoAnimationAvailable(activity, "SKILLS_1_STAR_BALL_JUGGLE"));
        assertTrue(GlobFuncs.isVideoAnimationAvailable(activity, "SKILLS_1_STAR_FOOT_FAKE"));
        assertEquals(0, FileManager.getInstance().getApplicationDownloadPathFile().list().length);

        shadowOf(activity).clickMenuItem(R.id.nav_skills);
        idle();
        ListView list = (ListView) screen(activity).getView().findViewById(R.id.control_lv_control_list);
        View row = row(list, 0);
        ImageView animation = (ImageView) row.findViewById(R.id.control_item_img_animation);
        // The first skills row shows the video icon once a video for it is installed, and clicking
        // it opens the animation dialog with the video part visible.
        assertEquals(R.mipmap.img_animation_video, shadowOf(animation.getDrawable()).getCreatedFromResId());
        click(row, R.id.control_item_img_animation);
        View dialog = dialog(activity, "FRAGMENT_DLG_ANIMATION").getDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.animation_ll_video).getVisibility());

        // A second check offers only the patches that are newer than the installed ones
        serve("patch.1.2.movies." + PACKAGE + ".zip", "skills_1_star_heel_flick");
        // The animation dialog is closed before moving to the settings screen.
        click(dialog, R.id.animation_ll_btn_close);
        checkFromSettingsAgain(activity);
        // With 1.1.0 installed, only the newer patch 1.2 is offered; the flag is true, so the main
        // file is skipped, and the offered version is 1.2.0.
        assertEquals(1, offered(activity).getPatchFiles().size());
        assertTrue(offered(activity).isMajorVersionAvailable());
        assertEquals("1.2.0", offered(activity).getVersion().getVersionString());
    }

    /**
     * Same as checkFromSettings, but on the running activity and without the progress-bar checks.
     */
    private void checkFromSettingsAgain(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.nav_settings);
        idle();
        click(screen(activity).getView(), R.id.settings_ll_btn_check_for_updates);
        runTasks();
    }

    @Test
    public void cancelStopsTheDownloadAndKeepsTheVersion() throws Exception {
        serve("main.1.movies." + PACKAGE + ".zip", "skills_1_star_ball_juggle");
        MainActivity activity = checkFromSettings();
        click(dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE").getDialog().getWindow().getDecorView(), R.id.updates_available_ll_btn_download);

        // Cancel comes before runTasks, so the queued download never transfers anything.
        click(dialog(activity, "FRAGMENT_DLG_DOWNLOAD").getDialog().getWindow().getDecorView(), R.id.download_ll_btn_cancel);
        runTasks();

        assertNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD"));
        assertNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD_SUCCESS"));
        // No version is stored, so settings still give 0.0.0.
        assertEquals("0.0.0", settings().getVideoDownloadVersion().getVersionString());
    }

    @Test
    public void cancelDuringTheDownloadEndsQuietlyAndEmptiesTheDownloadFolder() throws Exception {
        serve("main.1.movies." + PACKAGE + ".zip", "skills_1_star_ball_juggle");
        MainActivity activity = checkFromSettings();
        click(dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE").getDialog().getWindow().getDecorView(), R.id.updates_available_ll_btn_download);

        // The download comes from a server that stops after the first bytes until the user has cancelled
        final ServerSocket stalling = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        // Only the port is switched: the check already went to the VideoServer, and the download
        // goes to this socket.
        System.setProperty("http.proxyPort", Integer.toString(stalling.getLocalPort()));
        final CountDownLatch sent = new CountDownLatch(1);
        final CountDownLatch cancelled = new CountDownLatch(1);
        // Accept loop; each connection gets its own thread, so the loop can accept the next one
        // while a response is stalled.
        Thread server = new Thread(() -> {
            try {
                while (true) {
                    // The download opens one connection that only connects, and one that asks for the file
                    final Socket socket = stalling.accept();
                    new Thread(() -> {
                        try {
                            BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                            // A connection closed without a request line ends quietly.
                            if (request.readLine() == null) {
                                return;
                            }
                            // Reads header lines up to the blank line that ends the request.
                            while (!request.readLine().isEmpty()) {
                            }
                            OutputStream out = socket.getOutputStream();
                            // Promises 20000 bytes but sends 10000, then waits for the cancel, so
                            // the download blocks while reading the body.
                            out.write("HTTP/1.1 200 OK\r\nContent-Length: 20000\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                            out.write(new byte[10000]);
                            out.flush();
                            sent.countDown();
                            cancelled.await();
                            out.write(new byte[10000]);
                            socket.close();
                        } catch (Exception ex) {
                            // The download has closed the connection
                        }
                    }).start();
                }
            } catch (Exception ex) {
                // The test has closed the server socket
            }
        });
        server.start();
        // The download runs on its own thread because it blocks on the stalled body, and the test
        // thread must stay free to click cancel.
        Thread download = new Thread(_executor::runAll);
        download.start();
        try {
            // Waits up to 20 seconds for the first half to be sent, so the cancel lands in the
            // middle of the download.
            assertTrue(sent.await(20, TimeUnit.SECONDS));
            click(dialog(activity, "FRAGMENT_DLG_DOWNLOAD").getDialog().getWindow().getDecorView(), R.id.download_ll_btn_cancel);
            assertNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD"));
        } finally {
            // In finally, so that even after a failed assertion the server sends the rest, the
            // download thread gets up to 20 seconds to end, and closing the socket stops the
            // accept loop.
            cancelled.countDown();
            download.join(20000);
            stalling.close();
        }
        // Runs what the cancelled download posted back to the UI thread.
        idle();

        // No error dialog, no stored version and an empty download folder after the cancel.
        assertNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD_ERROR"));
        assertEquals("0.0.0", settings().getVideoDownloadVersion().getVersionString());
        assertEquals(0, FileManager.getInstance().getApplicationDownloadPathFile().list().length);
    }

    @Test
    public void brokenZipShowsTheErrorDialog() throws Exception {
        // The file has a valid name, so the check offers it, but its content is not a zip.
        File broken = new File(_serverFolder, "main.1.movies." + PACKAGE + ".zip");
        java.nio.file.Files.write(broken.toPath(), "not a zip".getBytes("UTF-8"));
        MainActivity activity = checkFromSettings();
        click(dialog(activity, "FRAGMENT_DLG_UPDATES_AVAILABLE").getDialog().getWindow().getDecorView(), R.id.updates_available_ll_btn_download);
        runTasks();

        // Unpacking fails, which shows the error dialog and leaves the version at 0.0.0.
        assertNotNull(dialog(activity, "FRAGMENT_DLG_DOWNLOAD_ERROR"));
        assertEquals("0.0.0", settings().getVideoDownloadVersion().getVersionString());
    }
}
