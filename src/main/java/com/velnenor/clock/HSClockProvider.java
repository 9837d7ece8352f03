/*
 * Builds a two-orientation widget view from the subclass's portrait and landscape layouts. Each
 * layout is filled by ClockPresenter and then fitted to the widget's size.
 */
package com.velnenor.clock;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

public abstract class HSClockProvider extends ClockProvider {
    private static final String TAG = ClockProvider.class.getSimpleName();

    @Override
    protected RemoteViews updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(widgetId);
        // An unbound widget id yields null, which ClockProvider treats as no update.
        if (appWidgetManager.getAppWidgetInfo(widgetId) == null) {
            Log.w(TAG, "Couldn't retrieve AppWidgetProviderInfo for widget with id " + widgetId
                    + ". Request to AppWidgetManager returned null. Check if widget is bound to provider.");
            return null;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getPortraitLayout());
        remoteViews.setLightBackgroundLayoutId(getPortraitLayoutLightBg());
        ClockPresenter.updateClockDateView(context, remoteViews, this);

        // Content is set before adjustSizes, because adjustSizes may then replace the date format
        // that updateClockDateView set.
        adjustSizes(context, remoteViews, widgetId, appWidgetOptions, false);
        RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), getLandscapeLayout());
        remoteViews2.setLightBackgroundLayoutId(getLandscapeLayoutLightBg());
        ClockPresenter.updateClockDateView(context, remoteViews2, this);

        adjustSizes(context, remoteViews2, widgetId, appWidgetOptions, true);
        // The system shows remoteViews2 in landscape and remoteViews in portrait.
        return new RemoteViews(remoteViews2, remoteViews);
    }
}
