package de.cybedex.fifa18guide;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.cybedex.fifa18guide.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric, and prints what its screen shows. Not part of the
 * test suite: run it with `mvn test -Dtest=AppLauncher` (README). With -Dscreen=nav_skills (any
 * nav_* id) it then opens that screen as the menu would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            activity.onShowFragmentById(GlobFuncs.getIdResId(screen), false);
            shadowOf(getMainLooper()).idle();
        }

        System.out.println("==== " + activity.getTitle() + " ====");
        Menu menu = shadowOf(activity).getOptionsMenu();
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
