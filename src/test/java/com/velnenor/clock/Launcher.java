package com.velnenor.clock;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velnenor.stylecoverclock.SCWhiteDigitalClockPlain;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Plays the launcher's and the system's part for the tests and the example: binds a widget id to
 * a provider, gives it a size in dp and delivers the provider's broadcasts to it alone, as the
 * system does.
 */
final class Launcher {
    /**
     * LauncherExample uses each provider's index plus one as its widget id, so order and count set
     * those ids.
     */
    static final List<Class<? extends ClockProvider>> PROVIDERS = List.of(
            HSWhiteDigitalClockPlain.class, HSAnalogClock.class, HSWhiteDigitalClockThin.class,
            HSWhiteVerticalDigitalClock.class, SCWhiteDigitalClockPlain.class);

    final Context context = RuntimeEnvironment.getApplication();
    final AppWidgetManager manager = AppWidgetManager.getInstance(context);

    /**
     * Values are in dp, in the order of the four option keys below.
     */
    static Bundle size(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, maxWidth);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minHeight);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, maxHeight);
        return options;
    }

    void bind(int widgetId, Class<? extends ClockProvider> provider) {
        // Only the provider is set; with no info at all, providers leave the widget untouched.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, provider);
        shadowOf(manager).addBoundWidget(widgetId, info);
    }

    /** Binds and sizes a widget, updates it and returns what it shows. */
    View place(int widgetId, Class<? extends ClockProvider> provider, Bundle options) {
        bind(widgetId, provider);
        // Stored before the update, so the provider reads the new size from the manager.
        manager.updateAppWidgetOptions(widgetId, options);
        deliver(provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        return view(widgetId);
    }

    View resize(int widgetId, Class<? extends ClockProvider> provider, Bundle options) {
        manager.updateAppWidgetOptions(widgetId, options);
        // As from the system, the new options come both in the intent and from the manager.
        deliver(provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        return view(widgetId);
    }

    void deliver(Class<? extends ClockProvider> provider, Intent intent) {
        try {
            // A fresh instance for each broadcast, as the system makes, so nothing carries over in
            // provider fields.
            provider.getDeclaredConstructor().newInstance().onReceive(context, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the widget shows in the current orientation. */
    View view(int widgetId) {
        // Null while the provider has never updated this widget.
        return shadowOf(manager).getViewFor(widgetId);
    }

    /** Turns the device to landscape and returns what the widget then shows. */
    View rotate(int widgetId) {
        // "+land" is added to the current qualifiers and stays for the rest of the test.
        RuntimeEnvironment.setQualifiers("+land");
        // Rebuilds the widget's last RemoteViews under the new configuration without a new update.
        shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(widgetId);
        return view(widgetId);
    }

    void setAlarm(long triggerTime) {
        // The same request code and intent each time give the same PendingIntent, so a later call
        // replaces the earlier alarm.
        PendingIntent show = PendingIntent.getBroadcast(context, 0, new Intent("show"),
                PendingIntent.FLAG_IMMUTABLE);
        context.getSystemService(AlarmManager.class)
                .setAlarmClock(new AlarmManager.AlarmClockInfo(triggerTime, show), show);
    }
}
