/*
 * Vertical white digital clock with separate portrait and landscape layouts. It overrides the
 * hour, AM/PM and date formats, both digit sizes and the AM/PM length with its vert resources, and
 * keeps the base minute ratio of 1.0.
 */
package com.velnenor.clock;

import android.content.Context;

import com.velnenor.advancedwidget.clock.R$dimen;
import com.velnenor.advancedwidget.clock.R$integer;
import com.velnenor.advancedwidget.clock.R$layout;
import com.velnenor.advancedwidget.clock.R$string;

public class HSWhiteVerticalDigitalClock extends HSClockProvider {
    /**
     * The hour and AM/PM patterns reach the hour and ampm views through
     * ClockPresenter.updateTimeForced.
     */
    @Override
    protected String get12HourFormat(Context context) {
        return context.getResources().getString(R$string.initial_vert_hourformat_12hour);
    }

    @Override
    protected String getAMPMFormat(Context context) {
        return context.getResources().getString(R$string.initial_vert_ampmformat_12hour);
    }

    @Override
    protected float getClockDigitSizeLand(Context context) {
        return context.getResources().getDimension(R$dimen.hs_vert_clock_digits_size_land);
    }

    @Override
    protected float getClockDigitSizePort(Context context) {
        return context.getResources().getDimension(R$dimen.hs_vert_clock_digits_size);
    }

    /**
     * Returned as a skeleton that ClockPresenter passes through getBestDateTimePattern, so the
     * final order follows the default locale. The exception is when fitting falls back to the
     * fixed vertical date format.
     */
    @Override
    protected String getDateFormat(Context context) {
        return context.getResources().getString(R$string.vert_dateformat_homescreen);
    }

    @Override
    protected int getLandscapeLayout() {
        return R$layout.homescreen_vert_clock_land;
    }

    @Override
    protected int getLandscapeLayoutLightBg() {
        return R$layout.homescreen_vert_clock_land_lightbg;
    }

    /**
     * Shares max_vert_ampm_chars with HSWhiteDigitalClockThin.
     */
    @Override
    protected int getMaxAMPMLength(Context context) {
        return context.getResources().getInteger(R$integer.max_vert_ampm_chars);
    }

    @Override
    protected int getPortraitLayout() {
        return R$layout.homescreen_vert_clock;
    }

    @Override
    protected int getPortraitLayoutLightBg() {
        return R$layout.homescreen_vert_clock_lightbg;
    }
}
