package com.velnenor.clock;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Places each of the five clock widgets as a launcher does (a bound widget id, a home-screen size,
 * an alarm clock set, APPWIDGET_UPDATE delivered to the provider) and prints what it shows, in
 * portrait and in landscape. Not a test: run it with {@code mvn -B test -Dtest=LauncherExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
    @Test
    public void placeEachClock() {
        // Robolectric's clock starts in 1970; the host's clock reads the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Launcher launcher = new Launcher();
        // Eight hours ahead: 8 * 3600 * 1000 = 28,800,000 ms, well within int range.
        launcher.setAlarm(System.currentTimeMillis() + 8 * 3600 * 1000);
        for (int i = 0; i < Launcher.PROVIDERS.size(); i++) {
            Class<? extends ClockProvider> provider = Launcher.PROVIDERS.get(i);
            // Undoes the "+land" left by rotate in the previous pass.
            RuntimeEnvironment.setQualifiers("+port");
            System.out.println(provider.getSimpleName() + ", portrait:");
            // Each clock gets its own id, i + 1, so earlier widgets stay bound while later ones
            // are placed.
            print(launcher.place(i + 1, provider, Launcher.size(200, 250, 300, 380)), "  ");
            System.out.println(provider.getSimpleName() + ", landscape:");
            print(launcher.rotate(i + 1), "  ");
        }
    }

    /** Prints each view that has an id: its name, visibility and, for text, the text and size. */
    private static void print(View view, String indent) {
        // Views without an id are not printed, but their children still are, at the same indent.
        if (view.getId() != View.NO_ID) {
            String line = indent + view.getResources().getResourceEntryName(view.getId())
                    + (view.getVisibility() == View.VISIBLE ? " visible" : " gone");
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Text size is in pixels, not dp.
                line += " \"" + text.getText() + "\" " + text.getTextSize() + "px";
            }
            System.out.println(line);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
