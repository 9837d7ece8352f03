/*
 * Holds view identifiers that ClockPresenter targets inside the clock widget layouts.
 */
package com.velnenor.advancedwidget.clock;

public abstract class R$id {
    public static int alarm = 2131230788;
    public static int alarmicon = 2131230789;
    public static int alarmtext = 2131230790;
    public static int ampm = 2131230795;
    public static int ampmdate = 2131230797;
    /**
     * ClockPresenter attaches the show-alarms click intent to this view.
     */
    public static int clock_date = 2131230834;
    public static int date = 2131230850;
    public static int hour = 2131230912;
    public static int minute = 2131230958;
    public static int time = 2131231122;
}
