/*
 * Robolectric tests of the rules that fit a clock widget to its size: widgets that have no
 * provider info, missing or zero sizes, dp-to-pixel conversion for each clock, when AM/PM is
 * hidden, which rows drop out when the widget is short, and the lower limits for shrinking text.
 * Widgets are placed through Launcher, and visibility and text size come from the ClockWidgetsTest
 * helpers. This class does not pin the system clock, so its assertions cover only sizes and
 * visibility, never the shown text.
 */
package com.velnenor.clock;

import static com.velnenor.clock.ClockWidgetsTest.shown;
import static com.velnenor.clock.ClockWidgetsTest.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.velnenor.advancedwidget.clock.R$id;
import com.velnenor.advancedwidget.clock.R$layout;
import com.velnenor.stylecoverclock.SCWhiteDigitalClockPlain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The rules that fitting a widget to its size rests on. */
@RunWith(RobolectricTestRunner.class)
public class FittingRulesTest {
    final Launcher launcher = new Launcher();

    @Test
    public void widgetWithoutProviderInfoIsLeftUntouched() {
        // The providers are created and updated directly, without Launcher.
        ClockProvider[] providers = {new HSWhiteDigitalClockPlain(), new SCWhiteDigitalClockPlain()};
        for (int widgetId = 1; widgetId <= providers.length; widgetId++) {
            ClockProvider provider = providers[widgetId - 1];
            // bindAppWidgetId binds the id without an AppWidgetProviderInfo, unlike Launcher.bind.
            shadowOf(launcher.manager).bindAppWidgetId(widgetId, new ComponentName(launcher.context, provider.getClass()));
            provider.onUpdate(launcher.context, launcher.manager, new int[] {widgetId});
            // No view means no RemoteViews were pushed for the widget.
            assertNull(launcher.view(widgetId));
        }
        // One warning per provider, hence 2.
        assertEquals(2, ShadowLog.getLogs().stream().filter(log -> log.type == Log.WARN
                && log.msg.startsWith("Couldn't retrieve AppWidgetProviderInfo")).count());
    }

    @Test
    public void missingOrZeroSizeIsNotFitted() {
        Bundle zero = Launcher.size(0, 0, 400, 400);
        // An empty bundle has no size keys at all, while the zero bundle has a width and height of
        // 0.
        for (Bundle options : new Bundle[] {new Bundle(), zero}) {
            View widget = launcher.place(1, HSAnalogClock.class, options);
            assertTrue(shown(widget, R$id.date));
        }
        // The same widget with a real size is too short for face and date.
        assertFalse(shown(launcher.resize(1, HSAnalogClock.class, Launcher.size(300, 300, 310, 310)), R$id.date));
    }

    @Test
    public void sizeInDpIsConvertedToPixelsPerClock() {
        // At xhdpi each dp is two pixels, so the plain clock's 100 x 50 dp becomes 200 x 100 px.
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals(new Point(200, 100), adjusted(new HSWhiteDigitalClockPlain(), R$layout.homescreen_clock_plain));
        // 176 x 88 is 1.76 pixels per dp for the thin clock, and the analog clock's size is left
        // in dp.
        assertEquals(new Point(176, 88), adjusted(new HSWhiteDigitalClockThin(), R$layout.homescreen_clock_sony_thin));
        assertEquals(new Point(100, 50), adjusted(new HSAnalogClock(), R$layout.homescreen_clock_analog));
        // Forcing SDK_INT to 28 gives the thin clock the full factor of two, so its conversion
        // depends on the API level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        assertEquals(new Point(200, 100), adjusted(new HSWhiteDigitalClockThin(), R$layout.homescreen_clock_sony_thin));
    }

    /**
     * updateClockDateView runs before adjustSizes, and adjustSizes changes the Point it is given,
     * so that same object is returned.
     */
    private Point adjusted(ClockProvider provider, int layout) {
        Point size = new Point(100, 50);
        RemoteViews views = new RemoteViews(launcher.context.getPackageName(), layout);
        ClockPresenter.updateClockDateView(launcher.context, views, provider);
        ClockPresenter.adjustSizes(launcher.context, views, size, provider, false);
        return size;
    }

    @Test
    public void amPmHidesIn24HourModeOnSmallWidgetsAndWhenTooLong() {
        Bundle wide = Launcher.size(400, 400, 400, 400);
        assertTrue(shown(launcher.place(1, HSWhiteDigitalClockThin.class, wide), R$id.ampm));
        // Narrowed to 150 dp, the thin clock drops AM/PM.
        assertFalse(shown(launcher.resize(1, HSWhiteDigitalClockThin.class, Launcher.size(150, 150, 400, 400)), R$id.ampm));
        Settings.System.putString(launcher.context.getContentResolver(), Settings.System.TIME_12_24, "24");
        // In 24-hour mode AM/PM is hidden even on a wide widget.
        assertFalse(shown(launcher.place(2, SCWhiteDigitalClockPlain.class, wide), R$id.ampm));
        // Spanish marks the morning "a. m.", longer than max_ampm_chars.
        Settings.System.putString(launcher.context.getContentResolver(), Settings.System.TIME_12_24, "12");
        RuntimeEnvironment.setQualifiers("es");
        assertFalse(shown(launcher.place(3, SCWhiteDigitalClockPlain.class, wide), R$id.ampm));
    }

    @Test
    public void tooTallDropsDateThenAlarmButKeepsEachClocksOwnRow() {
        // An alarm is set so that the alarm row has content and can be kept or dropped.
        launcher.setAlarm(ClockWidgetsTest.ALARM);
        // At 75 dp tall the date goes and the alarm stays; at 50 dp both go.
        View shorter = launcher.place(1, SCWhiteDigitalClockPlain.class, Launcher.size(400, 400, 75, 75));
        assertTrue(!shown(shorter, R$id.date) && shown(shorter, R$id.alarm));
        View shortest = launcher.place(2, SCWhiteDigitalClockPlain.class, Launcher.size(400, 400, 50, 50));
        assertTrue(!shown(shortest, R$id.date) && !shown(shortest, R$id.alarm));
        // Even at 50 dp the thin clock keeps its ampmdate row, and the plain clock keeps its date
        // in portrait.
        assertTrue(shown(launcher.place(3, HSWhiteDigitalClockThin.class, Launcher.size(400, 400, 50, 50)), R$id.ampmdate));
        assertTrue(shown(launcher.place(4, HSWhiteDigitalClockPlain.class, Launcher.size(400, 400, 50, 50)), R$id.date));
        // The same plain widget drops its date once it is re-inflated in landscape.
        assertFalse(shown(launcher.rotate(4), R$id.date));
    }

    @Test
    public void textShrinksToFitDownToItsMinimum() {
        launcher.setAlarm(ClockWidgetsTest.ALARM);
        float date = size(launcher.place(1, HSWhiteDigitalClockThin.class, Launcher.size(70, 70, 400, 400)), R$id.date);
        // At 70 dp wide the date shrinks below its 14 dp size but stays above 10.
        assertTrue(date < 14f && date > 10f);
        View tiny = launcher.place(2, HSWhiteDigitalClockThin.class, Launcher.size(20, 20, 400, 400));
        // At 20 dp wide the date and alarm text stop at 10.
        assertEquals(10f, size(tiny, R$id.date), 0);
        assertEquals(10f, size(tiny, R$id.alarmtext), 0);
        // Width alone may take the time below hs_min_time_font_size; height stops there.
        assertTrue(size(tiny, R$id.hour) < 24f);
        assertEquals(24f, size(launcher.place(3, HSWhiteDigitalClockThin.class, Launcher.size(400, 400, 30, 30)), R$id.hour), 0);
    }
}
