/*
 * Base widget provider that rebuilds RemoteViews for clock widgets on updates, option changes, and
 * time, date, timezone, locale or next-alarm broadcasts. Every path ends in the abstract
 * updateWidget, and each non-null result is pushed to AppWidgetManager. Subclasses supply layouts
 * through the abstract getters and may override the format, digit-size, AM/PM-length and ratio
 * hooks. ClockPresenter receives the provider itself and reads its format hooks.
 */
package com.velnenor.clock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.velnenor.advancedwidget.clock.R$dimen;
import com.velnenor.advancedwidget.clock.R$integer;
import com.velnenor.advancedwidget.clock.R$string;

public abstract class ClockProvider extends AppWidgetProvider {
    /**
     * Built lazily from the runtime subclass, so getAppWidgetIds returns only the widgets bound to
     * that concrete provider.
     */
    private ComponentName mComponentName;

    private ComponentName getComponentName(Context context) {
        if (this.mComponentName == null) {
            this.mComponentName = new ComponentName(context, getClass());
        }
        return this.mComponentName;
    }

    /**
     * Landscape pairs the maximum width with the minimum height; portrait pairs the minimum width
     * with the maximum height. Any missing key yields -1, which makes ClockPresenter skip fitting.
     */
    private static android.graphics.Point getWidgetSize(Bundle bundle, Context context, boolean isLand) {
        String key;
        int width;
        if (isLand) {
            width = bundle.getInt("appWidgetMaxWidth", -1);
            key = "appWidgetMinHeight";
        } else {
            width = bundle.getInt("appWidgetMinWidth", -1);
            key = "appWidgetMaxHeight";
        }
        return new android.graphics.Point(width, bundle.getInt(key, -1));
    }

    /**
     * When CompatUtils.isUserUnlocked returns false, this does nothing and no widget is refreshed.
     */
    private void updateAllAppWidgets(Context context) {
        if (CompatUtils.isUserUnlocked(context)) {
            AppWidgetManager instance = AppWidgetManager.getInstance(context);
            updateAppWidgets(context, instance, instance.getAppWidgetIds(getComponentName(context)));
        }
    }

    /**
     * A null result from updateWidget leaves that widget's current views untouched, and the loop
     * continues with the remaining ids.
     */
    private void updateAppWidgets(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        for (int widgetId : ids) {
            RemoteViews updateWidget = updateWidget(context, appWidgetManager, widgetId);
            if (updateWidget != null) {
                appWidgetManager.updateAppWidget(widgetId, updateWidget);
            }
        }
    }

    /**
     * A null options bundle skips resizing, so the views keep the sizes from their layout
     * resources.
     */
    protected void adjustSizes(Context context, RemoteViews remoteViews, int widgetId, Bundle bundle, boolean isLand) {
        if (bundle != null) {
            ClockPresenter.adjustSizes(context, remoteViews, getWidgetSize(bundle, context, isLand), this, isLand);
        }
    }

    protected String get12HourFormat(Context context) {
        return context.getResources().getString(R$string.initial_hourformat_12hour);
    }

    protected String getAMPMFormat(Context context) {
        return context.getResources().getString(R$string.initial_ampmformat_12hour);
    }

    protected float getClockDigitSizeLand(Context context) {
        return context.getResources().getDimension(R$dimen.hs_clock_digits_size_land);
    }

    protected float getClockDigitSizePort(Context context) {
        return context.getResources().getDimension(R$dimen.hs_clock_digits_size);
    }

    protected String getDateFormat(Context context) {
        return context.getResources().getString(R$string.dateformat_homescreen);
    }

    protected abstract int getLandscapeLayout();

    protected abstract int getLandscapeLayoutLightBg();

    protected int getMaxAMPMLength(Context context) {
        return context.getResources().getInteger(R$integer.max_ampm_chars);
    }

    /**
     * The default of 1.0 gives minutes the same font size as hours. HSWhiteDigitalClockThin
     * derives its ratio from its dimension resources instead.
     */
    protected float getMinuteToHourFontSizeRatio(Context context) {
        return 1.0f;
    }

    protected abstract int getPortraitLayout();

    protected abstract int getPortraitLayoutLightBg();

    /**
     * A size change rebuilds only the affected widget. In HSClockProvider the options are fetched
     * again inside updateWidget, rather than taken from newOptions.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        RemoteViews updateWidget = updateWidget(context, appWidgetManager, appWidgetId);
        if (updateWidget != null) {
            appWidgetManager.updateAppWidget(appWidgetId, updateWidget);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Skin changes are acknowledged and finished but not handled, and the broadcast is not
        // passed to the superclass.
        if ("com.velnenor.runtimeskinning.intent.SKIN_CHANGED".equals(action)) {
            goAsync().finish();
            return;
        }
        super.onReceive(context, intent);
        // Only these five broadcasts refresh every widget of this provider; other actions are left
        // to the superclass handling above.
        if ("android.app.action.NEXT_ALARM_CLOCK_CHANGED".equals(action) || "android.intent.action.DATE_CHANGED".equals(action) || "android.intent.action.TIMEZONE_CHANGED".equals(action) || "android.intent.action.TIME_SET".equals(action) || "android.intent.action.LOCALE_CHANGED".equals(action)) {
            updateAllAppWidgets(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        updateAppWidgets(context, appWidgetManager, ids);
    }

    /**
     * Implementations return null to signal that the widget should not be updated.
     */
    protected abstract RemoteViews updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId);
}
