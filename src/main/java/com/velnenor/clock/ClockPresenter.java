/*
 * Fills a clock widget's RemoteViews with time, date and next-alarm content, and fits its layout
 * to the widget size. Providers call updateClockDateView first, which sets the hour, minute and
 * AM/PM formats, the date format, the alarm row and the show-alarms click intent. They then call
 * adjustSizes, which converts the reported size to pixels and hands an inflated copy of the views
 * to Layouter. The provider object supplies the format strings, so the same code serves each clock
 * style.
 */
package com.velnenor.clock;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.velnenor.advancedwidget.clock.R$dimen;
import com.velnenor.advancedwidget.clock.R$id;
import com.velnenor.advancedwidget.clock.R$string;

import java.util.Locale;

public abstract class ClockPresenter {
    private static final String TAG = ClockPresenter.class.getSimpleName();

    /**
     * Mutates widgetViewSize in place. Fitting is skipped when either converted side is not
     * positive, which includes the -1 that ClockProvider.getWidgetSize returns for a missing
     * option.
     */
    public static void adjustSizes(Context context, RemoteViews views, Point widgetViewSize, ClockProvider clockProvider, boolean isLand) {
        boolean isAnalog = clockProvider instanceof HSAnalogClock;
        boolean isPlain = clockProvider instanceof HSWhiteDigitalClockPlain;
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        // Widget size is given in dp; convert to px (scaled down on newer releases, except analog which stays as is)
        if (Build.VERSION.SDK_INT <= 28 || isPlain) {
            widgetViewSize.x = (int) (widgetViewSize.x * density);
            widgetViewSize.y = (int) (widgetViewSize.y * density);
        } else if (!isAnalog) {
            // Example: with density 2.75, a width of 100 dp becomes 100 * 2.42 = 242 px here. On
            // release 28 or for the plain clock it becomes 275 px, and an analog clock on a newer
            // release keeps 100.
            float scale = density * 0.88f;
            widgetViewSize.x = (int) (widgetViewSize.x * scale);
            widgetViewSize.y = (int) (widgetViewSize.y * scale);
        }
        if (widgetViewSize.x > 0 && widgetViewSize.y > 0) {
            // apply inflates the remote layout into a local View, so the Layouter methods receive
            // real views alongside the RemoteViews they modify.
            View root = views.apply(context, null);
            boolean fitClockLayout = false;
            if (isPlain) {
                float smallMaxWidth = resources.getDimension(R$dimen.small_widget_max_width_size);
                float smallMaxHeight = resources.getDimension(R$dimen.small_widget_max_height_size);
                // Both sides must reach the small-widget thresholds; a wide but short widget
                // leaves fitClockLayout false.
                if (widgetViewSize.x >= smallMaxWidth && widgetViewSize.y >= smallMaxHeight) {
                    fitClockLayout = true;
                }
                if (Layouter.fitHSWDCPlainClockLayout(context, root, views, widgetViewSize, clockProvider, isLand, fitClockLayout)) {
                    return;
                }
            } else if (Layouter.fitClockLayout(context, root, views, widgetViewSize, clockProvider, isLand)) {
                return;
            }
            // Reached only when the Layouter call returns false. Passing true here switches the
            // date to the fixed vertical date format regardless of the isLand argument.
            updateDateForced(context, views, clockProvider, true);
        }
    }

    private static String getLocalDateFormat(Context context, ClockProvider clockProvider) {
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), clockProvider.getDateFormat(context));
    }

    /**
     * A null RemoteViews is ignored. A SecurityException from building the intent is logged, and
     * the click target is left unset.
     */
    private static void setPendingIntent(Context context, RemoteViews remoteViews) {
        if (remoteViews != null) {
            try {
                Intent intent = new Intent();
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setAction("android.intent.action.SHOW_ALARMS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                remoteViews.setOnClickPendingIntent(R$id.clock_date, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            } catch (SecurityException e) {
                Log.e(TAG, "SecurityException in PendingIntent.getActivity: " + e);
            }

        }
    }

    /**
     * Time formats come first, then the locale date format with isLand false, so a later
     * adjustSizes can still override the date format.
     */
    private static void update(Context context, RemoteViews views, ClockProvider provider) {
        updateTimeForced(context, views, provider);
        updateDateForced(context, views, provider, false);
        updateAlarm(context, views);
        setPendingIntent(context, views);
    }

    private static void updateAlarm(Context context, RemoteViews views) {
        String nextAlarm = AlarmUtils.getNextAlarm(context);
        if (!TextUtils.isEmpty(nextAlarm)) {
            views.setViewVisibility(R$id.alarm, View.VISIBLE);
            views.setTextViewText(R$id.alarmtext, nextAlarm);
        } else {
            views.setViewVisibility(R$id.alarm, View.GONE);
        }
    }

    public static void updateClockDateView(Context context, RemoteViews views, ClockProvider provider) {
        if (views != null) {
            update(context, views, provider);
        }
    }

    /**
     * The same pattern goes to both the 12-hour and 24-hour setters, so the date text does not
     * change with the device's clock mode.
     */
    public static void updateDateForced(Context context, RemoteViews views, ClockProvider provider, boolean isLand) {
        String format;
        if (isLand) {
            format = context.getResources().getString(R$string.initial_vert_date_format_home_screen);
        } else {
            format = getLocalDateFormat(context, provider);
        }

        views.setCharSequence(R$id.date, "setFormat12Hour", format);
        views.setCharSequence(R$id.date, "setFormat24Hour", format);
    }

    /**
     * Minutes always use the two-digit mm pattern, while the hour and AM/PM patterns come from the
     * provider. Only the 12-hour format setter is called.
     */
    private static void updateTimeForced(Context context, RemoteViews views, ClockProvider provider) {
        views.setCharSequence(R$id.hour, "setFormat12Hour", provider.get12HourFormat(context));
        views.setCharSequence(R$id.minute, "setFormat12Hour", "mm");
        views.setCharSequence(R$id.ampm, "setFormat12Hour", provider.getAMPMFormat(context));
    }
}
