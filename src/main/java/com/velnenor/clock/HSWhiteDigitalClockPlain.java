/*
 * Plain white digital clock: provides its own layouts, the plain hour format and its own digit
 * sizes. It is the provider that ClockPresenter routes to fitHSWDCPlainClockLayout instead of the
 * general fitting path.
 */
package com.velnenor.clock;

import android.content.Context;
import android.util.DisplayMetrics;

import com.velnenor.advancedwidget.clock.R$dimen;
import com.velnenor.advancedwidget.clock.R$layout;
import com.velnenor.advancedwidget.clock.R$string;

public class HSWhiteDigitalClockPlain extends HSClockProvider {
    @Override
    protected String get12HourFormat(Context context) {
        return context.getResources().getString(R$string.plain_initial_hourformat_12hour);
    }

    /**
     * Landscape uses a fixed dimension, without the density correction that portrait applies.
     */
    @Override
    protected float getClockDigitSizeLand(Context context) {
        return context.getResources().getDimension(R$dimen.hs_clock_digits_size_plain_land);
    }

    @Override
    protected float getClockDigitSizePort(Context context) {
        // Keep the digit size independent of a user-changed display size
        float stableDensity = DisplayMetrics.DENSITY_DEVICE_STABLE / (float) DisplayMetrics.DENSITY_DEFAULT;
        // Example: a stable density of 420/160 = 2.625 with a current density of 3.0 turns a 100
        // px dimension into 100 * 0.875 = 87.5 px. Equal densities return the dimension unchanged.
        float dimension = context.getResources().getDimension(R$dimen.hs_white_digital_clock_digits_size_plain);
        return stableDensity != context.getResources().getDisplayMetrics().density ? dimension * (stableDensity / context.getResources().getDisplayMetrics().density) : dimension;
    }

    @Override
    protected int getLandscapeLayout() {
        return R$layout.homescreen_clock_plain_land;
    }

    @Override
    protected int getLandscapeLayoutLightBg() {
        return R$layout.homescreen_clock_plain_land_lightbg;
    }

    @Override
    protected int getPortraitLayout() {
        return R$layout.homescreen_clock_plain;
    }

    @Override
    protected int getPortraitLayoutLightBg() {
        return R$layout.homescreen_clock_plain_lightbg;
    }
}
