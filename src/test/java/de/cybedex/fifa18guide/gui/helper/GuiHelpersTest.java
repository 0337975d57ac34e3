/*
 * Checks two view helpers under Robolectric on a fresh activity: a click listener that drops a
 * click that comes too soon after the last one, and a spinner that turns window focus changes into
 * open and close events. Each test hands a listener that records into a local array or list,
 * drives the view directly, and checks the record after each step.
 */
package de.cybedex.fifa18guide.gui.helper;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static de.cybedex.fifa18guide.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the view helpers: quick repeated clicks are dropped; the spinner reports open and close. */
@RunWith(RobolectricTestRunner.class)
public class GuiHelpersTest {

    /**
     * Built in setUp after resetApp runs, so each test gets its own activity to use as the views'
     * context.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        resetApp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void quickSecondClickIsDropped() {
        // A one-element array lets the anonymous listener change a count that the test can still
        // read.
        final int[] clicks = new int[1];
        View button = new View(activity);
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        });
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);

        // After 0.5 s of main-looper time the click is still dropped, but after 2 s more (2.5 s in
        // all) it counts and the total reaches 2.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        button.performClick();
        assertEquals(1, clicks[0]);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void spinnerReportsOpenAndCloseOnce() {
        final List<String> events = new ArrayList<>();
        CustomSpinner spinner = new CustomSpinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, Arrays.asList("a", "b")));
        activity.setContentView(spinner);
        spinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                events.add("opened");
            }

            @Override
            public void onSpinnerClosed() {
                events.add("closed");
            }
        });

        // A focus gain with no click before it reports nothing, because only a click marks the
        // spinner as opened.
        spinner.onWindowFocusChanged(true);
        assertTrue(events.isEmpty());

        spinner.performClick();
        assertEquals(Collections.singletonList("opened"), events);
        // Losing focus while open reports nothing, and the close is reported only when focus comes
        // back.
        spinner.onWindowFocusChanged(false);
        assertEquals(Collections.singletonList("opened"), events);
        spinner.onWindowFocusChanged(true);
        assertEquals(Arrays.asList("opened", "closed"), events);

        // A second focus gain after the close adds nothing, so each open gives at most one close.
        spinner.onWindowFocusChanged(true);
        assertEquals(Arrays.asList("opened", "closed"), events);
    }
}
