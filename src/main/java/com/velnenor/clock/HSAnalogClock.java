/*
 * Analog home-screen clock: supplies the analog layouts and the plain 12-hour hour format, and
 * keeps the base date and AM/PM formats.
 */
package com.velnenor.clock;

import android.content.Context;

import com.velnenor.advancedwidget.clock.R$layout;
import com.velnenor.advancedwidget.clock.R$string;

public class HSAnalogClock extends HSClockProvider {
    /**
     * Being an HSAnalogClock also makes ClockPresenter.adjustSizes skip the dp-to-px conversion on
     * releases after 28.
     */
    @Override
    protected String get12HourFormat(Context context) {
        return context.getResources().getString(R$string.plain_initial_hourformat_12hour);
    }

    @Override
    protected int getLandscapeLayout() {
        return R$layout.homescreen_clock_analog_land;
    }

    @Override
    protected int getLandscapeLayoutLightBg() {
        return R$layout.homescreen_clock_analog_land_lightbg;
    }

    @Override
    protected int getPortraitLayout() {
        return R$layout.homescreen_clock_analog;
    }

    @Override
    protected int getPortraitLayoutLightBg() {
        return R$layout.homescreen_clock_analog_lightbg;
    }
}
