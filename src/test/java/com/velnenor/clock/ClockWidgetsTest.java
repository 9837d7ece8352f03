/*
 * Robolectric tests that drive each clock provider as a launcher would, through the Launcher
 * helper, which binds a widget id, gives it a size bundle, delivers the provider's broadcast and
 * reads back the View built from its RemoteViews. Before each test the system clock is pinned to a
 * morning at 9:05, and ALARM falls on the next morning at 7:30, so the expected time, date and
 * alarm strings do not vary between runs. Launcher.rotate switches the resource qualifiers to
 * landscape and rebuilds the view, and those qualifiers stay in force for the rest of the test.
 * The text, size and shown helpers are static so that FittingRulesTest can reuse them.
 */
package com.velnenor.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.velnenor.advancedwidget.clock.R$id;
import com.velnenor.stylecoverclock.SCWhiteDigitalClockPlain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One test for each thing a launcher does with the clocks, through the providers as the manifest
 * registers them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetsTest {
    /**
     * Next morning at 7:30 after the pinned clock, so the alarm row reads an abbreviated weekday
     * plus "7:30 AM".
     */
    static final long ALARM = new GregorianCalendar(2026, Calendar.DECEMBER, 15, 7, 30).getTimeInMillis();
    /**
     * JUnit makes a new test instance per method, so each test starts with its own Launcher and no
     * bound widgets.
     */
    final Launcher launcher = new Launcher();

    /**
     * Robolectric resets the system clock between tests, so it has to be pinned again before each
     * one.
     */
    @Before
    public void setClock() {
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, Calendar.DECEMBER, 14, 9, 5).getTimeInMillis());
    }

    /**
     * Throws if the id is missing or not a TextView, which fails the test.
     */
    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * getTextSize is in pixels, so the expected sizes depend on the density qualifier in force.
     */
    static float size(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getTextSize();
    }

    /**
     * INVISIBLE and GONE both count as hidden.
     */
    static boolean shown(View widget, int id) {
        return widget.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void plainClockShowsTimeDateAndAlarmInBothOrientations() {
        launcher.setAlarm(ALARM);
        View port = launcher.place(1, HSWhiteDigitalClockPlain.class, Launcher.size(400, 400, 400, 400));
        // The plain clock shows the hour without a leading zero (compare "09" for the vertical
        // clock).
        assertEquals("9 05 AM", text(port, R$id.hour) + " " + text(port, R$id.minute) + " " + text(port, R$id.ampm));
        assertEquals("Monday, December 14", text(port, R$id.date));
        assertEquals("Tue 7:30 AM", text(port, R$id.alarmtext));
        assertEquals(80f, size(port, R$id.hour), 0);
        assertEquals(18f, size(port, R$id.date), 0);
        // Narrower than small_widget_max_width_size: the small date size.
        assertEquals(14f, size(launcher.resize(1, HSWhiteDigitalClockPlain.class, Launcher.size(150, 400, 400, 400)), R$id.date), 0);
        // The same widget re-inflated under landscape qualifiers, where the expected hour size
        // drops from 80 to 72.
        assertEquals(72f, size(launcher.rotate(1), R$id.hour), 0);

        // A host on a light wallpaper applies the light-background layout, with dark text.
        RemoteViews views = new HSWhiteDigitalClockPlain().updateWidget(launcher.context, launcher.manager, 1);
        // addFlags is not public API, so it is called through reflection; the flag makes apply
        // inflate the light-background layout.
        ReflectionHelpers.callInstanceMethod(views, "addFlags",
                ClassParameter.from(int.class, RemoteViews.FLAG_USE_LIGHT_BACKGROUND_LAYOUT));
        // The qualifiers are still landscape from the rotate call above, so this view is built in
        // landscape.
        View light = views.apply(launcher.context, null);
        // A luminance under 0.5 means the hour text is dark.
        assertTrue(Color.luminance(((TextView) light.findViewById(R$id.hour)).getCurrentTextColor()) < 0.5f);
        assertEquals(72f, size(light, R$id.hour), 0);
    }

    @Test
    public void analogClockShowsFaceDateAndAlarm() {
        launcher.setAlarm(ALARM);
        View port = launcher.place(1, HSAnalogClock.class, Launcher.size(200, 240, 320, 400));
        // The face is the first child of the root LinearLayout.
        assertTrue(((LinearLayout) port).getChildAt(0) instanceof AnalogClock);
        assertEquals("Monday, December 14", text(port, R$id.date));
        assertTrue(shown(port, R$id.date) && shown(port, R$id.alarm));
        View land = launcher.rotate(1);
        assertTrue(((LinearLayout) land).getChildAt(0) instanceof AnalogClock);
        assertTrue(shown(land, R$id.date) && shown(land, R$id.alarm));
    }

    @Test
    public void thinClockShowsSmallerMinutesAndAmPmBesideDate() {
        View port = launcher.place(1, HSWhiteDigitalClockThin.class, Launcher.size(400, 400, 400, 400));
        assertEquals("9 05", text(port, R$id.hour) + " " + text(port, R$id.minute));
        // Minute text is expected at 0.6 of the hour size; in landscape, 48 / 80 gives the same
        // ratio.
        assertEquals(0.6f, size(port, R$id.minute) / size(port, R$id.hour), 0.001f);
        View row = port.findViewById(R$id.ampmdate);
        // AM/PM and an abbreviated date share the ampmdate row in the thin clock.
        assertEquals("AM Mon, Dec 14", text(row, R$id.ampm) + " " + text(row, R$id.date));
        View land = launcher.rotate(1);
        assertEquals(80f, size(land, R$id.hour), 0);
        assertEquals(48f, size(land, R$id.minute), 0);
    }

    @Test
    public void verticalClockShowsHourAboveMinute() {
        View port = launcher.place(1, HSWhiteVerticalDigitalClock.class, Launcher.size(400, 400, 400, 400));
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) port.findViewById(R$id.time)).getOrientation());
        // The vertical clock pads the hour to two digits.
        assertEquals("09 05", text(port, R$id.hour) + " " + text(port, R$id.minute));
        View row = port.findViewById(R$id.ampmdate);
        assertEquals("AM Mon, Dec 14", text(row, R$id.ampm) + " " + text(row, R$id.date));
        assertEquals(64f, size(port, R$id.hour), 0);
        assertEquals(48f, size(launcher.rotate(1), R$id.hour), 0);
    }

    @Test
    public void styleCoverClockUsesOneLayoutInBothOrientations() {
        launcher.setAlarm(ALARM);
        View port = launcher.place(1, SCWhiteDigitalClockPlain.class, Launcher.size(400, 400, 400, 400));
        assertEquals("9 05 AM", text(port, R$id.hour) + " " + text(port, R$id.minute) + " " + text(port, R$id.ampm));
        assertEquals("Monday, December 14", text(port, R$id.date));
        assertEquals("Tue 7:30 AM", text(port, R$id.alarmtext));
        assertEquals(64f, size(port, R$id.hour), 0);
        // Both orientations give 64, which is what one shared layout would produce.
        assertEquals(64f, size(launcher.rotate(1), R$id.hour), 0);
    }

    @Test
    public void resizeRefitsAndFallsBackToTheFixedDate() {
        launcher.place(1, HSWhiteDigitalClockPlain.class, Launcher.size(400, 400, 400, 400));
        // 100 dp is narrower than the 400 dp used at placement.
        View narrow = launcher.resize(1, HSWhiteDigitalClockPlain.class, Launcher.size(100, 100, 400, 400));
        assertTrue(size(narrow, R$id.hour) < 80f);
        // When the full date does not fit, the short day-and-number form is shown.
        assertEquals("Mon 14", text(narrow, R$id.date));
    }

    @Test
    public void systemBroadcastsUpdateEveryWidgetOfTheProvider() {
        String[] actions = {"android.app.action.NEXT_ALARM_CLOCK_CHANGED", Intent.ACTION_DATE_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_LOCALE_CHANGED};
        int widgetId = 0;
        for (String action : actions) {
            // Each action gets a fresh widget for every provider. Those widgets have no view until
            // the broadcast updates them, so only ids from this round are checked.
            int first = widgetId + 1;
            for (Class<? extends ClockProvider> provider : Launcher.PROVIDERS) {
                launcher.bind(++widgetId, provider);
            }
            launcher.context.sendBroadcast(new Intent(action));
            // sendBroadcast only queues delivery, so the main looper must be idled before the
            // receivers run.
            shadowOf(Looper.getMainLooper()).idle();
            for (int id = first; id <= widgetId; id++) {
                assertNotNull(action, launcher.view(id));
            }
        }
        // A newly bound widget with no view yet, so any update to it would show up as non-null.
        launcher.bind(++widgetId, HSAnalogClock.class);
        // A skin change updates nothing, but each provider finishes the broadcast, so it completes.
        boolean[] completed = {false};
        // The final receiver only runs if every receiver along the way lets the ordered broadcast
        // go on to the end.
        launcher.context.sendOrderedBroadcast(new Intent("com.velnenor.runtimeskinning.intent.SKIN_CHANGED"), null,
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        completed[0] = true;
                    }
                }, null, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.view(widgetId));
        assertTrue(completed[0]);

        // With the user locked, the providers are expected to skip updating even on a broadcast
        // that normally refreshes every widget.
        shadowOf(launcher.context.getSystemService(UserManager.class)).setUserUnlocked(false);
        launcher.context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.view(widgetId));
    }

    @Test
    public void nextAlarmShowsInTheAlarmRowAndHidesItWhenNoneIsSet() {
        View widget = launcher.place(1, HSWhiteDigitalClockThin.class, Launcher.size(400, 400, 400, 400));
        // No alarm clock is set yet, so the alarm row is hidden.
        assertTrue(!shown(widget, R$id.alarm));
        launcher.setAlarm(ALARM);
        launcher.context.sendBroadcast(new Intent("android.app.action.NEXT_ALARM_CLOCK_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        widget = launcher.view(1);
        assertTrue(shown(widget, R$id.alarm));
        assertEquals("Tue 7:30 AM", text(widget, R$id.alarmtext));
        // Changing TIME_12_24 to "24" switches the alarm to 24-hour form with a two-digit hour.
        Settings.System.putString(launcher.context.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("Tue 07:30", AlarmUtils.getNextAlarm(launcher.context));
    }

    @Test
    public void tapOpensTheAlarmsScreen() {
        launcher.place(1, HSWhiteVerticalDigitalClock.class, Launcher.size(400, 400, 400, 400))
                .findViewById(R$id.clock_date).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.intent.action.SHOW_ALARMS", started.getAction());
        // The intent must carry FLAG_ACTIVITY_NEW_TASK, since it is started from outside an
        // activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // With FLAG_NO_CREATE, getActivity returns only an existing PendingIntent for an equal
        // intent, so this finds the provider's own one, or null, which would fail on the next
        // line.
        PendingIntent pending = PendingIntent.getActivity(launcher.context, 0, started,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertTrue(pending.isImmutable());
    }
}
