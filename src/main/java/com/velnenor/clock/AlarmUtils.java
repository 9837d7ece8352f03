/*
 * Formats the next system alarm clock time as a locale-adjusted string, or yields null when none
 * is set.
 */
package com.velnenor.clock;

import android.app.AlarmManager;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

public abstract class AlarmUtils {
    /**
     * Skeleton EHm asks for weekday, 24-hour hour and minute; Ehma uses a 12-hour hour plus the
     * AM/PM marker. getBestDateTimePattern then reorders the fields for the default locale.
     */
    private static String getFormattedTime(Context context, Calendar calendar) {
        String endsWith;
        if (DateFormat.is24HourFormat(context)) {
            endsWith = "EHm";
        } else {
            endsWith = "Ehma";
        }
        return (String) DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), endsWith), calendar);
    }

    /**
     * Returns null when AlarmManager reports no upcoming alarm clock; ClockPresenter then hides
     * the alarm view.
     */
    public static String getNextAlarm(Context context) {
        AlarmManager.AlarmClockInfo nextAlarmClock = ((AlarmManager) context.getSystemService("alarm")).getNextAlarmClock();
        String formattedTime = null;
        if (nextAlarmClock != null) {
            long triggerTime = nextAlarmClock.getTriggerTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(triggerTime);
            formattedTime = getFormattedTime(context, calendar);
        }
        return formattedTime;
    }
}
