/*
 * Builds the home-screen views for a digital clock widget, with concrete subclasses supplying the
 * portrait and landscape layouts. Both orientations read one shared digit-size dimension.
 * updateWidget first checks that the widget is bound to a provider. If it is, it builds a portrait
 * view and a landscape view, fills each with the clock's date through ClockPresenter and applies
 * size adjustments. It then combines the two into one orientation-aware RemoteViews, or logs a
 * warning and returns null.
 */
package com.velnenor.stylecoverclock;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.velnenor.advancedwidget.clock.R$dimen;
import com.velnenor.clock.ClockPresenter;
import com.velnenor.clock.ClockProvider;

public abstract class SCDigitalClockProvider extends ClockProvider {

    private static final String TAG = "SCDigitalClockProvider";

    @Override
    protected float getClockDigitSizeLand(Context context) {
        return context.getResources().getDimension(R$dimen.sc_clock_digits_size);
    }

    /**
     * Returns the same dimension as the landscape method, so digits do not change size on
     * rotation.
     */
    @Override
    protected float getClockDigitSizePort(Context context) {
        return context.getResources().getDimension(R$dimen.sc_clock_digits_size);
    }

    @Override
    protected RemoteViews updateWidget(final Context context,
            final AppWidgetManager appWidgetManager, final int appWidgetId) {
        // Options are read before the bound check and passed to both adjustSizes calls, which
        // differ only in their landscape flag.
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

        // Without provider info the widget isn't bound to this provider.
        if (appWidgetManager.getAppWidgetInfo(appWidgetId) != null) {
            RemoteViews portrait = new RemoteViews(context.getPackageName(), getPortraitLayout());
            ClockPresenter.updateClockDateView(context, portrait, SCDigitalClockProvider.this);
            adjustSizes(context, portrait, appWidgetId, options, false);

            RemoteViews landscape = new RemoteViews(context.getPackageName(), getLandscapeLayout());
            ClockPresenter.updateClockDateView(context, landscape, SCDigitalClockProvider.this);
            adjustSizes(context, landscape, appWidgetId, options, true);

            // The two-view constructor takes landscape first and portrait second, and the system
            // shows whichever matches the current orientation.
            RemoteViews remoteViews = new RemoteViews(landscape, portrait);
            return remoteViews;
        } else {
            Log.w(TAG, "Couldn't retrieve AppWidgetProviderInfo for widget with id "
                    + appWidgetId
                    + ". Request to AppWidgetManager returned null. Check if widget is bound to provider.");
            // An unbound widget id yields no views at all, only the warning above.
            return null;
        }
    }

}
