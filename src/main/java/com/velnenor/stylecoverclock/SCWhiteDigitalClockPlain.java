/*
 * Plain white clock widget that uses a single layout for both orientations and a plain 12-hour
 * time format from resources.
 */
package com.velnenor.stylecoverclock;

import android.content.Context;

import com.velnenor.advancedwidget.clock.R$layout;
import com.velnenor.advancedwidget.clock.R$string;

public class SCWhiteDigitalClockPlain extends SCDigitalClockProvider {

    @Override
    protected int getPortraitLayout() {
        return R$layout.stylecover_clock_plain;
    }

    @Override
    protected int getLandscapeLayout() {
        return R$layout.stylecover_clock_plain;
    }

    /**
     * The light-background layout variants throw AbstractMethodError whenever either is called.
     */
    protected int getPortraitLayoutLightBg() {
        throw new AbstractMethodError();
    }

    protected int getLandscapeLayoutLightBg() {
        throw new AbstractMethodError();
    }

    @Override
    protected String get12HourFormat(Context context){
        return context.getResources().getString(R$string.plain_initial_hourformat_12hour);
    }
}
