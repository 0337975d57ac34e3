package de.cybedex.fifa18guide;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.cybedex.fifa18guide.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric, and prints what its screen shows. Not part of the
 * test suite: run it with `mvn test -Dtest=AppLauncher` (README). With -Dscreen=nav_skills (any
 * nav_* id) it then opens that screen as the menu would; with -Dclick=id1,id2 it then taps those
 * views (by id name) on the screen or the dialog in front, letting background work finish.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private final PausedExecutorService _backgroundWork = new PausedExecutorService();

    @Test
    public void start() {
        ShadowPausedAsyncTask.overrideExecutor(_backgroundWork);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishWork();

        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            activity.onShowFragmentById(GlobFuncs.getIdResId(screen), false);
            finishWork();
        }

        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            Dialog front = ShadowDialog.getLatestDialog();
            View root = front != null && front.isShowing() ? front.getWindow().getDecorView() : activity.getWindow().getDecorView();
            root.findViewById(GlobFuncs.getIdResId(id)).performClick();
            finishWork();
        }

        System.out.println("==== " + activity.getTitle() + " ====");
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        StringBuilder items = new StringBuilder("menu:");
        for (int i = 0; menu != null && i < menu.size(); i++) {
            items.append(" [").append(menu.getItem(i).getTitle()).append(']');
        }
        System.out.println(items);
        print(activity.findViewById(R.id.main_fl_content), "");

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("==== dialog ====");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private void finishWork() {
        do {
            _backgroundWork.runAll();
            shadowOf(getMainLooper()).idle();
        } while (_backgroundWork.hasQueuedTasks());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
