/*
 * Holds layout identifiers. Each HS clock provider returns a portrait and a landscape layout, plus
 * a light-background variant of each.
 */
package com.velnenor.advancedwidget.clock;

public abstract class R$layout {
    public static int homescreen_clock_analog = 2131427372;
    public static int homescreen_clock_analog_land = 2131427373;
    public static int homescreen_clock_analog_land_lightbg = 2131427374;
    public static int homescreen_clock_analog_lightbg = 2131427375;
    public static int homescreen_clock_plain = 2131427377;
    public static int homescreen_clock_plain_land = 2131427378;
    public static int homescreen_clock_plain_land_lightbg = 2131427379;
    public static int homescreen_clock_plain_lightbg = 2131427380;
    /**
     * HSWhiteDigitalClockThin returns this same layout for both portrait and landscape, and its
     * lightbg companion for both light-background variants.
     */
    public static int homescreen_clock_sony_thin = 2131427382;
    public static int homescreen_clock_sony_thin_lightbg = 2131427383;
    public static int homescreen_vert_clock = 2131427386;
    public static int homescreen_vert_clock_land = 2131427387;
    public static int homescreen_vert_clock_land_lightbg = 2131427388;
    public static int homescreen_vert_clock_lightbg = 2131427389;
    /**
     * Used by SCWhiteDigitalClockPlain in both orientations.
     */
    public static int stylecover_clock_plain = 2131427445;
}
