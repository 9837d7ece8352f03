/*
 * Thin white digital clock that uses one layout for both orientations, condensed AM/PM and
 * vertical date formats, and minute digits sized relative to the hour digits by a dimension ratio.
 */
package com.velnenor.clock;

import android.content.Context;

import com.velnenor.advancedwidget.clock.R$dimen;
import com.velnenor.advancedwidget.clock.R$integer;
import com.velnenor.advancedwidget.clock.R$layout;
import com.velnenor.advancedwidget.clock.R$string;

public class HSWhiteDigitalClockThin extends HSClockProvider {
    @Override
    protected String getAMPMFormat(Context context) {
        return context.getResources().getString(R$string.initial_condensed_ampmformat_12hour);
    }

    /**
     * Both orientations return the same hour digit size, matching the shared layout.
     */
    @Override
    protected float getClockDigitSizeLand(Context context) {
        return context.getResources().getDimension(R$dimen.hs_thin_hour_digits_size);
    }

    @Override
    protected float getClockDigitSizePort(Context context) {
        return context.getResources().getDimension(R$dimen.hs_thin_hour_digits_size);
    }

    @Override
    protected String getDateFormat(Context context) {
        return context.getResources().getString(R$string.vert_dateformat_homescreen);
    }

    @Override
    protected int getLandscapeLayout() {
        return R$layout.homescreen_clock_sony_thin;
    }

    @Override
    protected int getLandscapeLayoutLightBg() {
        return R$layout.homescreen_clock_sony_thin_lightbg;
    }

    /**
     * Uses the vertical clock's AM/PM length limit instead of the base max_ampm_chars.
     */
    @Override
    protected int getMaxAMPMLength(Context context) {
        return context.getResources().getInteger(R$integer.max_vert_ampm_chars);
    }

    /**
     * Example: a 40 px minute size and an 80 px hour size give 0.5. The hour size is the value
     * both digit-size getters return.
     */
    @Override
    protected float getMinuteToHourFontSizeRatio(Context context) {
        return context.getResources().getDimension(R$dimen.hs_thin_minute_digits_size) / context.getResources().getDimension(R$dimen.hs_thin_hour_digits_size);
    }

    @Override
    protected int getPortraitLayout() {
        return R$layout.homescreen_clock_sony_thin;
    }

    @Override
    protected int getPortraitLayoutLightBg() {
        return R$layout.homescreen_clock_sony_thin_lightbg;
    }
}
