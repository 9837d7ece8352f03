/*
 * Holds string resource identifiers for the date, hour and AM/PM format patterns that the clock
 * providers return.
 */
package com.velnenor.advancedwidget.clock;

public abstract class R$string {
    public static int dateformat_homescreen = 2131623973;
    public static int initial_ampmformat_12hour = 2131623980;
    public static int initial_condensed_ampmformat_12hour = 2131623982;
    public static int initial_hourformat_12hour = 2131623984;
    public static int initial_vert_ampmformat_12hour = 2131623987;
    /**
     * ClockPresenter.updateDateForced uses this fixed format, instead of the locale-adjusted
     * provider date format, whenever its isLand flag is true.
     */
    public static int initial_vert_date_format_home_screen = 2131623988;
    public static int initial_vert_hourformat_12hour = 2131623989;
    public static int plain_initial_hourformat_12hour = 2131624079;
    public static int vert_dateformat_homescreen = 2131624091;
}
