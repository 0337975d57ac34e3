/*
 * Shared steps for the Robolectric tests. resetApp clears the app's singletons and the billing
 * test store, settings() reaches the settings of the test application, and start or startAgain
 * build MainActivity and then drain the main looper so that posted work has run before any
 * assertion. The view helpers read texts, click and build list rows, and each click drains the
 * looper again.
 */
package de.cybedex.fifa18guide;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;

import de.cybedex.fifa18guide.advertisement.MyAdvertisementService;
import de.cybedex.fifa18guide.billing.MyBillingService;
import de.cybedex.fifa18guide.filesystem.DownloadManager;
import de.cybedex.fifa18guide.filesystem.FileManager;
import de.cybedex.fifa18guide.main.MainActivity;
import de.cybedex.fifa18guide.main.MainStorage;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the app's singletons live as long as Robolectric's sandbox, so each
 * test starts from fresh ones.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Sets the private static field named instance to null on each listed class through
     * reflection; a listed class without a field of that exact name makes getDeclaredField throw
     * NoSuchFieldException.
     */
    public static void resetApp() throws Exception {
        Class<?>[] singletons = { ApplicationSettings.class, MainStorage.class, FileManager.class,
                DownloadManager.class, MyBillingService.class, MyAdvertisementService.class };
        for (Class<?> singleton : singletons) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The billing test store is reset as well, since it is not one of the singletons above.
        IabHelper.resetStoreForTest();
    }

    public static ApplicationSettings settings() {
        // getInstance is asked on each call, so after resetApp this gives the newly built settings
        // object.
        return ApplicationSettings.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the app as on a later start: no first steps, no dialogs, no update check. */
    public static MainActivity startAgain(int lastScreenId) {
        // All four settings are written before start() builds the activity, so they are already in
        // place when the activity is created; lastScreenId is stored as the last screen.
        settings().setStartAppFirstTime(false);
        settings().setCheckForNewFifaVersion(false);
        settings().setCheckForUpdates(false);
        settings().setLastFragment(lastScreenId);
        return start();
    }

    public static MainActivity start() {
        // setup() takes the activity through create, start and resume; idle then runs what those
        // steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task now queued on the paused main looper, which otherwise waits to be
        // driven.
        shadowOf(getMainLooper()).idle();
    }

    public static Fragment screen(Activity activity) {
        // The current screen is the fragment in the main content frame, or null when none is
        // attached there.
        return activity.getFragmentManager().findFragmentById(R.id.main_fl_content);
    }

    public static DialogFragment dialog(Activity activity, String tag) {
        // Gives null when no fragment carries the tag, so callers can assert that a dialog is
        // absent.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        // performClick runs the listener at once, and idle then runs whatever the listener posted.
        root.findViewById(id).performClick();
        idle();
    }

    /** Builds row i of a list view as the list would. */
    public static View row(ListView list, int i) {
        // Passing null as convertView makes the adapter build a new row instead of reusing one.
        return list.getAdapter().getView(i, null, list);
    }

    /** All texts shown below a view, in order. */
    public static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither do its children, so collapsed sections
        // are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Depth-first: a view's own text comes before the texts of its children.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
