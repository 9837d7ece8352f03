/*
 * Holds dimension resource identifiers for the clock widgets: digit, date and alarm text sizes,
 * and the small-widget size thresholds. Providers return some of them as digit sizes, and
 * ClockPresenter reads the thresholds.
 */
package com.velnenor.advancedwidget.clock;

public abstract class R$dimen {
    public static int alarm_icon_original_height = 2131099728;
    public static int hs_clock_digits_size = 2131099842;
    public static int hs_clock_digits_size_land = 2131099843;
    public static int hs_clock_digits_size_plain_land = 2131099845;
    public static int hs_date_text_size = 2131099853;
    public static int hs_min_date_font_size = 2131099873;
    public static int hs_min_time_font_size = 2131099874;
    public static int hs_thin_date_font_size = 2131099876;
    /**
     * HSWhiteDigitalClockThin returns this as both of its digit sizes. It also divides
     * hs_thin_minute_digits_size by it to get its minute-to-hour font ratio.
     */
    public static int hs_thin_hour_digits_size = 2131099877;
    public static int hs_thin_minute_digits_size = 2131099878;
    public static int hs_vert_clock_digits_size = 2131099879;
    public static int hs_vert_clock_digits_size_land = 2131099880;
    public static int hs_white_digital_clock_alarm_big_text_size = 2131099887;
    public static int hs_white_digital_clock_alarm_small_text_size = 2131099888;
    public static int hs_white_digital_clock_date_big_text_size = 2131099889;
    public static int hs_white_digital_clock_date_small_text_size = 2131099890;
    /**
     * HSWhiteDigitalClockPlain rescales this value by the ratio of stable to current display
     * density before returning it as its portrait digit size.
     */
    public static int hs_white_digital_clock_digits_size_plain = 2131099891;
    public static int sc_clock_digits_size = 2131100312;
    /**
     * Together with small_widget_max_width_size, this is the height threshold that ClockPresenter
     * uses to choose the plain clock's fitting mode.
     */
    public static int small_widget_max_height_size = 2131100323;
    public static int small_widget_max_size = 2131100324;
    /**
     * The plain clock's fit flag is set only when the converted width is at least this and the
     * height is at least small_widget_max_height_size.
     */
    public static int small_widget_max_width_size = 2131100325;
}
