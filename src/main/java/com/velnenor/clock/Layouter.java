/*
 * Sizes and hides the parts of a home-screen clock widget so that they fit a given width and
 * height. Each fit works on two copies at once: a locally inflated widgetView, which is measured
 * with UNSPECIFIED specs to learn its natural size, and a RemoteViews, which is given the same
 * text sizes, paddings and visibilities so the placed widget follows what was measured. The reset
 * methods first put the time, AM/PM, date and alarm at their starting sizes and sample texts. The
 * fit methods then shrink text one pixel per pass until the measured size fits, and finally hide
 * the date, the AM/PM-date row or the alarm while the whole view is still too tall. Each reset
 * must run before the matching fit, because the fit loops start from the sizes and texts that the
 * reset left in the local views.
 */
package com.velnenor.clock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextClock;
import android.widget.TextView;

import com.velnenor.advancedwidget.clock.R$dimen;
import com.velnenor.advancedwidget.clock.R$id;

import java.util.GregorianCalendar;
import java.util.TimeZone;

abstract class Layouter {

    /**
     * Shrinks the alarm text until the alarm row's measured width is no more than maxWidth or the
     * text reaches the minimum date font size. The icon's side padding follows the text as text
     * size minus the icon's original height: for example, a 30px text with a 24px icon gives 6px
     * on each side.
     */
    private static void fitAlarmLayout(Context context, Resources resources, View widgetView,
            RemoteViews rView, int maxWidth) {
        TextView alarmText = (TextView) widgetView.findViewById(R$id.alarmtext);
        ImageView icon = (ImageView) widgetView.findViewById(R$id.alarmicon);
        float icon_size = resources.getDimension(R$dimen.alarm_icon_original_height);
        int padding = 0;
        float textSize = alarmText.getTextSize();

        // The padding is set before the first measure so that the starting width already includes
        // the icon box.
        padding = Math.round(textSize - icon_size);
        icon.setPadding(padding, 0, padding, 0);
        widgetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float minTextSize = context.getResources().getDimension(R$dimen.hs_min_date_font_size);
        boolean fit = false;
        // The floor check comes before the decrement, so the final size can end up below the
        // minimum by less than one pixel: 20.5 with a minimum of 20 passes once and ends at 19.5.
        while (textSize > minTextSize && maxWidth < widgetView.getMeasuredWidth()) {
            textSize--;
            alarmText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            widgetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            padding = Math.round(textSize - icon_size);
            icon.setPadding(padding, 0, padding, 0);
            fit = true;
        }
        // The text size is pushed only if it shrank, but the padding below is pushed every time,
        // because it was changed locally even when no pass ran.
        if (fit) {
            rView.setTextViewTextSize(R$id.alarmtext, TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        rView.setViewPadding(R$id.alarmicon, padding, 0, padding, 0);
    }

    /**
     * Measures the whole passed view, which is the AM/PM-date row, against width, starting from
     * the date's current text size.
     */
    private static void fitAmPmDateLayout(Context context, View widgetView,
            RemoteViews rView, int width) {
        TextView ampm_ = (TextView) widgetView.findViewById(R$id.ampm);
        TextView date_ = (TextView) widgetView.findViewById(R$id.date);
        float textSize = date_.getTextSize();
        float minTextSize = context.getResources().getDimension(R$dimen.hs_min_date_font_size);
        widgetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        boolean fit = false;
        // Each pass drops AM/PM and the date by one pixel, then pushes that final size to both
        // remote views. So AM/PM and date come out the same size.
        while (textSize > minTextSize && width < widgetView.getMeasuredWidth()) {
            textSize--;
            ampm_.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            date_.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            widgetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fit = true;
        }
        if (fit) {
            rView.setTextViewTextSize(R$id.ampm, TypedValue.COMPLEX_UNIT_PX, textSize);
            rView.setTextViewTextSize(R$id.date, TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Fit clock layout and resize as needed.
     * @param context the context
     * @param widgetView the view that is being fitted
     * @param mClockProvider the provider for widgetView
     * @param isLandscape whether the context is currently in landscape mode or not
     * @return whether the parent's width is ok
     */
    @SuppressWarnings("deprecation")
    public static boolean fitClockLayout(Context context, View widgetView,
            RemoteViews rView, Point size, ClockProvider mClockProvider, boolean isLandscape) {
        // Prepare different widget versions
        boolean hasAmPmDate = false;
        // A layout with the AM/PM-date row uses that row in place of the plain date. hasAmPmDate
        // then selects the thin font in both resetDateLayout and resetAlarmLayout, and selects the
        // joint AM/PM-and-date shrink.
        View date = widgetView.findViewById(R$id.ampmdate);
        if (date == null) {
            date = widgetView.findViewById(R$id.date);
        } else {
            hasAmPmDate = true;
        }
        TextClock ampm = (TextClock) widgetView.findViewById(R$id.ampm);
        View alarm = widgetView.findViewById(R$id.alarm);

        // Common configuration
        boolean twenty4 = DateFormat.is24HourFormat(context);
        // True only when the provider's 12-hour pattern is exactly "hh". It picks the 4 o'clock
        // sample in resetDigitalTimeLayout.
        boolean twelve = mClockProvider.get12HourFormat(context).equals("hh");
        float ratio = mClockProvider.getMinuteToHourFontSizeRatio(context);
        boolean fit = true;
        // Prepare time for all digital widget versions
        boolean digital = !(mClockProvider instanceof HSAnalogClock);
        // Analog providers skip the hour/minute setup and fit. Further down, their face is counted
        // as a square whose side is size.x.
        if (digital) {
            resetDigitalTimeLayout(context, widgetView, rView, mClockProvider, twenty4, twelve,
                    isLandscape, ratio);
        }
        Resources resources = context.getResources();
        // At or below small_widget_max_size in width, resetAMPMLayout hides AM/PM.
        boolean small = size.x <= resources.getDimensionPixelSize(R$dimen.small_widget_max_size);
        // Prepare AM/PM
        if (ampm != null) {
            resetAMPMLayout(ampm, rView, twenty4,
                    mClockProvider.getMaxAMPMLength(context), small);
        }
        // Prepare date
        resetDateLayout(context, date, rView, hasAmPmDate, 0);
        // The row is shown again here because an earlier call may have hidden it in both copies.
        if (hasAmPmDate) {
            rView.setViewVisibility(R$id.ampmdate, View.VISIBLE);
            widgetView.findViewById(R$id.ampmdate).setVisibility(View.VISIBLE);
            // Set to same size if AM/PM exists, resize both if neither fits
            if (ampm != null && ampm.getVisibility() == View.VISIBLE) {
                fitAmPmDateLayout(context, date, rView, size.x);
            } else {
                fitDateLayout(context, widgetView, rView, size);
            }
        } else {
            // The plain date is only checked, never shrunk, and this check becomes the return
            // value. With the AM/PM-date row, fit stays true.
            fit = isTextWidthOk(widgetView, R$id.date, size.x);
        }
        // Prepare alarm
        resetAlarmLayout(context, alarm, rView, hasAmPmDate, 0);
        // Runs even when resetAlarmLayout has just hidden the alarm. The hidden row's height is
        // then left out just below.
        fitAlarmLayout(context, resources, alarm, rView, size.x);
        // Measure date + alarm
        date.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        alarm.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int dateHeight = date.getMeasuredHeight();
        // A hidden alarm counts as zero height, while the date's height is always counted.
        int alarmHeight = (alarm.getVisibility() == View.VISIBLE) ? alarm.getMeasuredHeight() : 0;
        // Fit time to remaining height
        int timeHeight = size.y - dateHeight - alarmHeight;
        // The time area is never given less than the date's height. For example, size.y 100, date
        // 40 and alarm 30 leave 30, which is raised to 40.
        if (timeHeight < date.getMeasuredHeight()) {
            timeHeight = date.getMeasuredHeight();
        }
        // Fit digital time
        if (digital) {
            // Passing max as 0 makes the fit start from the hour view's current text size in
            // widgetView. resetDigitalTimeLayout sets the provider's digit size on rView only.
            fitDigitalTimeLayout(resources, widgetView, rView, size.x, timeHeight, ratio, 0);
        }
        //Measure everything
        widgetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Hide if the widget is bigger than the parent
        int totalHeight = widgetView.getMeasuredHeight();
        // The analog face needs size.x + dateHeight. For example, a 200x230 widget with a 40px
        // date needs 240, so both date and alarm are hidden. With a 20px date and a 20px alarm it
        // needs 220 and shows the date. At size.y 215, the alarm is kept and the date is dropped
        // if the alarm is visible; otherwise the method returns without touching the date.
        if (!digital) {
            if (size.x + dateHeight > size.y) {
                rView.setViewVisibility(R$id.date, View.GONE);
                widgetView.findViewById(R$id.date).setVisibility(View.GONE);
                alarm.setVisibility(View.GONE);
                rView.setViewVisibility(R$id.alarm, View.GONE);
            } else if (size.x + dateHeight + alarmHeight > size.y) {
                if (alarm.getVisibility() == View.VISIBLE) {
                    rView.setViewVisibility(R$id.date, View.GONE);
                    widgetView.findViewById(R$id.date).setVisibility(View.GONE);
                } else {
                    return fit;
                }
            } else {
                rView.setViewVisibility(R$id.date, View.VISIBLE);
                widgetView.findViewById(R$id.date).setVisibility(View.VISIBLE);
            }
        } else {
            // Digital layouts drop the date (or the AM/PM-date row) first. They remeasure, and
            // drop the alarm only if the widget is still taller than size.y.
            if (size.y < totalHeight) {
                // Remove AM/PM and then date if still to big
                if (hasAmPmDate) {
                    // These two providers keep the AM/PM-date row, and HSWhiteDigitalClockPlain
                    // keeps the plain date, even when the widget is too tall.
                    if (!(mClockProvider instanceof HSWhiteDigitalClockThin)
                            && !(mClockProvider instanceof HSWhiteVerticalDigitalClock)) {
                        rView.setViewVisibility(R$id.ampmdate, View.GONE);
                        widgetView.findViewById(R$id.ampmdate).setVisibility(View.GONE);
                    }
                } else if (!(mClockProvider instanceof HSWhiteDigitalClockPlain)) {
                    rView.setViewVisibility(R$id.date, View.GONE);
                    date.setVisibility(View.GONE);
                }
                widgetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                totalHeight = widgetView.getMeasuredHeight();
            } else {
                // Re-shows the date side when everything fits, since a previous fit may have
                // hidden it.
                if (hasAmPmDate) {
                    rView.setViewVisibility(R$id.ampmdate, View.VISIBLE);
                    widgetView.findViewById(R$id.ampmdate).setVisibility(View.VISIBLE);
                } else {
                    rView.setViewVisibility(R$id.date, View.VISIBLE);
                    date.setVisibility(View.VISIBLE);
                }
            }
            // totalHeight is remeasured only after a removal. When the first check passed it still
            // holds a fitting height, so this test cannot hide the alarm.
            if (size.y < totalHeight) {
                // Remove alarm if still too big
                alarm.setVisibility(View.GONE);
                rView.setViewVisibility(R$id.alarm, View.GONE);
            }
        }
        return fit;
    }

    /**
     * Measures the date TextView alone, not the whole widget, and shrinks it one pixel per pass
     * until its width is within size.x or it reaches the minimum date font size. The new size goes
     * to rView only if it changed.
     */
    @SuppressWarnings("deprecation")
    private static void fitDateLayout(Context context, View widgetView, RemoteViews rView,
            Point size) {
        //Measure and decrease size if needed
        TextView date = (TextView) widgetView.findViewById(R$id.date);
        float textSize = date.getTextSize();
        date.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float minTextSize = context.getResources().getDimension(R$dimen.hs_min_date_font_size);
        boolean fit = false;
        while (textSize > minTextSize && size.x < date.getMeasuredWidth()) {
            textSize--;
            date.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            date.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fit = true;
        }
        if (fit) {
            rView.setTextViewTextSize(R$id.date, TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private static void fitDigitalTimeLayout(Resources resources, View widgetView,
            RemoteViews rView, int width, int height, float ratio, float max) {
        // Initialize
        View time = widgetView.findViewById(R$id.time);
        TextClock hour = (TextClock) time.findViewById(R$id.hour);
        TextClock minute = (TextClock) time.findViewById(R$id.minute);
        ViewGroup.MarginLayoutParams hParam = (ViewGroup.MarginLayoutParams) hour.getLayoutParams();
        ViewGroup.MarginLayoutParams mParam = (ViewGroup.MarginLayoutParams) minute.getLayoutParams();
        // A max of 0 means start from the hour's current text size. A nonzero max, such as the
        // density-scaled size from fitHSWDCPlainClockLayout, is applied to the hour first.
        if (max == 0) {
            max = hour.getTextSize();
        }
        float startSize = max;
        int hPadding = 0;
        int mPadding = 0;
        int baPadding = 0;
        float hPaddingDiff = 0;
        float mPaddingDiff = 0;
        float baPaddingDiff = 0;
        // The hour's top and bottom margins and the minute's top margin are kept as references for
        // scaling the padding in step with the shrink.
        float hLayoutMargin = hParam.topMargin;
        float mLayoutMargin = mParam.topMargin;
        float startMinuteSize = max * ratio;
        float baLayoutMargin = hParam.bottomMargin;
        boolean fit = false;

        time.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Decrease size if needed
        float minuteSize = max * ratio;
        int minSizePx = resources.getDimensionPixelSize(R$dimen.hs_min_time_font_size);
        // Only the hour is set to max before the first measure. The minute keeps its current size
        // until the loop runs.
        hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, max);
        time.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Width is always enforced, and must end strictly below width. Height is enforced only
        // while max is above the minimum time font size, so a time still too tall at that size
        // stops shrinking unless it is also too wide.
        while (max > 0 && (time.getMeasuredWidth() >= width
                || (time.getMeasuredHeight() >= height && max > minSizePx))) {
            // decrease font size
            max--;
            minuteSize = max * ratio;
            hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, max);
            minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, minuteSize);
            // scale padding with the font size
            hPaddingDiff = (max - startSize) * hLayoutMargin / startSize;
            mPaddingDiff = (minuteSize - startMinuteSize) * mLayoutMargin / startMinuteSize;
            baPaddingDiff = (max - startSize) * baLayoutMargin / startSize;
            hPadding = Math.round(hPaddingDiff);
            mPadding = Math.round(mPaddingDiff);
            baPadding = Math.round(baPaddingDiff);
            hour.setPadding(0, hPadding, 0, baPadding);
            minute.setPadding(0, mPadding, 0, baPadding);
            time.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fit = true;
        }
        if (fit) {
            rView.setTextViewTextSize(R$id.hour, TypedValue.COMPLEX_UNIT_PX, max);
            rView.setTextViewTextSize(R$id.minute, TypedValue.COMPLEX_UNIT_PX, minuteSize);
        }
        // The paddings are pushed even when the loop never ran; they are then 0, which clears any
        // padding left by an earlier fit.
        rView.setViewPadding(R$id.hour, 0, hPadding, 0, baPadding);
        rView.setViewPadding(R$id.minute, 0, mPadding, 0, baPadding);
    }


    /**
     * Fit layout for WhiteDigitalClockPlain widgets and resize as needed.
     * @param context the context
     * @param widgetView the widget that is being fitted
     * @param mClockProvider the clock provider for widgetView
     * @param isLandscape whether the context is currently in landscape mode or not
     * @param isWide whether the widget is wide or not.
     * @return whether the parent's width is OK
     */
    @SuppressWarnings("deprecation")
    public static boolean fitHSWDCPlainClockLayout(Context context, View widgetView,
            RemoteViews rView, Point size, ClockProvider mClockProvider, boolean isLandscape,
            boolean isWide) {
        // Prepare different widget versions
        View date = widgetView.findViewById(R$id.date);
        TextClock ampm = (TextClock) widgetView.findViewById(R$id.ampm);
        View alarm = widgetView.findViewById(R$id.alarm);
        TextClock hour = (TextClock) widgetView.findViewById(R$id.hour);
        // Common configuration
        boolean twenty4 = DateFormat.is24HourFormat(context);
        boolean twelve = mClockProvider.get12HourFormat(context).equals("hh");
        float ratio = mClockProvider.getMinuteToHourFontSizeRatio(context);
        boolean fit = true;
        // Prepare time
        resetDigitalTimeLayout(context, widgetView, rView, mClockProvider, twenty4, twelve,
                isLandscape, ratio);
        Resources resources = context.getResources();
        // The hour's size is read after resetDigitalTimeLayout, which changes only the text of the
        // local hour view, so this is the inflated size. It is scaled below together with the date
        // and alarm sizes.
        float maxT = hour.getTextSize();
        // Prepare date & AM/PM
        float dateSize = 0;
        float alarmSize = 0;
        // isWide picks the big or the small date and alarm dimensions.
        if (isWide) {
            dateSize = resources.getDimension(R$dimen.hs_white_digital_clock_date_big_text_size);
            alarmSize = resources
                    .getDimension(R$dimen.hs_white_digital_clock_alarm_big_text_size);
        } else {
            dateSize = resources.getDimension(R$dimen.hs_white_digital_clock_date_small_text_size);
            alarmSize = resources
                    .getDimension(R$dimen.hs_white_digital_clock_alarm_small_text_size);
        }
        // The stable device density divided by the default density of 160. For example, a stable
        // density of 480 gives 3.0, and with a current density of 2.625 every size is multiplied
        // by 3.0 / 2.625, about 1.143. The sizes then follow the stable density instead of the
        // current one.
        float targetSize = DisplayMetrics.DENSITY_DEVICE_STABLE
                / (float) DisplayMetrics.DENSITY_DEFAULT;
        boolean scaleNeeded = targetSize != resources.getDisplayMetrics().density;
        if (scaleNeeded) {
            dateSize *= targetSize / resources.getDisplayMetrics().density;
            alarmSize *= targetSize / resources.getDisplayMetrics().density;
            maxT *= targetSize / resources.getDisplayMetrics().density;
        }
        // Prepare AM/PM
        if (ampm != null) {
            resetAMPMLayout(ampm, rView, twenty4,
                    mClockProvider.getMaxAMPMLength(context), false);
            // AM/PM is passed small as false, so it can show at any width, and it gets the date
            // size on rView only.
            rView.setTextViewTextSize(R$id.ampm, TypedValue.COMPLEX_UNIT_PX, dateSize);
        }
        // Prepare date
        resetDateLayout(context, date, rView, false, dateSize);
        // Both the date and alarm resets receive explicit sizes here, so their default-size lookup
        // is skipped.
        fit = isTextWidthOk(widgetView, R$id.date, size.x);
        // Prepare alarm
        resetAlarmLayout(context, alarm, rView, false, alarmSize);
        fitAlarmLayout(context, resources, alarm, rView, size.x);
        // Measure date and alarm
        date.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        alarm.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int dateHeight = date.getMeasuredHeight();
        int alarmHeight = (alarm.getVisibility() == View.VISIBLE) ? alarm.getMeasuredHeight() : 0;
        // Fit time to remaining height
        int timeHeight = size.y - dateHeight - alarmHeight;
        // Only in landscape does the time get the full height when less than the date's height
        // remains. In portrait the remainder is used as it is, even if it is small.
        if (timeHeight < dateHeight && isLandscape) {
            timeHeight = size.y;
        }
        // Fit digital time
        fitDigitalTimeLayout(resources, widgetView, rView, size.x, timeHeight, ratio, maxT);
        //Measure everything
        widgetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Redo layout if needed
        int totalHeight = widgetView.getMeasuredHeight();
        if (size.y < totalHeight) {
            // Non-plain providers and landscape refit the time against the full height and hide
            // the date. The plain provider in portrait only remeasures and keeps the date.
            if (!(mClockProvider instanceof HSWhiteDigitalClockPlain) || isLandscape) {
                resetDigitalTimeLayout(context, widgetView, rView, mClockProvider, twenty4,
                        twelve, isLandscape, ratio);
                fitDigitalTimeLayout(resources, widgetView, rView, size.x, size.y, ratio, maxT);
                rView.setViewVisibility(R$id.date, View.GONE);
                date.setVisibility(View.GONE);
            }
            widgetView.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            totalHeight = widgetView.getMeasuredHeight();
        } else {
            rView.setViewVisibility(R$id.date, View.VISIBLE);
            date.setVisibility(View.VISIBLE);
        }
        // The alarm is the last part removed, after the date handling above.
        if (size.y < totalHeight) {
            // Remove alarm if still too big
            alarm.setVisibility(View.GONE);
            rView.setViewVisibility(R$id.alarm, View.GONE);
        }
        return fit;
    }

    /**
     * thin selects the thin date dimension; otherwise the regular date text size is used.
     */
    private static float getDateFontSize(Context context, boolean thin) {
        return context.getResources().getDimension(
                thin ? R$dimen.hs_thin_date_font_size : R$dimen.hs_date_text_size);
    }

    /**
     * Measures the single view unconstrained. A width equal to targetWidth counts as fitting.
     */
    private static boolean isTextWidthOk(View widgetView, int viewId, int targetWidth) {
        View view = widgetView.findViewById(viewId);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth() <= targetWidth;
    }

    /**
     * Shows AM/PM only for a 12-hour clock that is not small, and only when the longer of its AM
     * and PM texts is at most maxAMPMLength characters; in every other case both copies are
     * hidden.
     */
    private static void resetAMPMLayout(TextClock ampm, RemoteViews rView, boolean twenty4,
            int maxAMPMLength, boolean small) {
        if (!twenty4 && !small) {
            // The sample times 20:33 and 10:33 in GMT give one PM and one AM text from the clock's
            // own 12-hour pattern.
            GregorianCalendar time = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            time.set(1900, 1, 1, 20, 33, 0);
            CharSequence pmCharSequence = DateFormat.format(ampm.getFormat12Hour(), time);
            time.set(1900, 1, 1, 10, 33, 0);
            CharSequence amCharSequence = DateFormat.format(ampm.getFormat12Hour(), time);
            int max = Math.max(pmCharSequence.length(), amCharSequence.length());
            if (max <= maxAMPMLength) {
                ampm.setVisibility(View.VISIBLE);
                rView.setViewVisibility(R$id.ampm, View.VISIBLE);
                ampm.setText(pmCharSequence);
                ampm.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width = ampm.getMeasuredWidth();
                ampm.setText(amCharSequence);
                ampm.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Leaves the wider marker in the local view so that later measurements use the
                // worst case. If AM is narrower, PM is restored; on a tie AM stays.
                if (ampm.getMeasuredWidth() < width) {
                    ampm.setText(pmCharSequence);
                }
                return;
            }
        }
        ampm.setVisibility(View.GONE);
        rView.setViewVisibility(R$id.ampm, View.GONE);
    }

    /**
     * A textSize of 0 falls back to the default date font size. Visibility comes from whether the
     * local alarm text is already empty, so that text must be set before this call.
     */
    private static void resetAlarmLayout(Context context, View widgetView,
            RemoteViews rView, boolean thin, float textSize) {
        TextView alarmText = (TextView) widgetView.findViewById(R$id.alarmtext);
        if (textSize == 0) {
            textSize = getDateFontSize(context, thin);
        }
        alarmText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rView.setTextViewTextSize(R$id.alarmtext, TypedValue.COMPLEX_UNIT_PX, textSize);
        int visibility = (TextUtils.isEmpty(alarmText.getText())) ? View.GONE : View.VISIBLE;
        widgetView.setVisibility(visibility);
        rView.setViewVisibility(R$id.alarm, visibility);
    }

    @SuppressWarnings("deprecation")
    private static void resetDateLayout(Context context, View date, RemoteViews rView,
            boolean thin, float textSize) {
        // A null date leaves both copies unchanged. The date may be a TextClock itself, or a
        // container whose AM/PM text gets the same size.
        if (date == null) {
            return;
        }
        if (textSize == 0) {
            textSize = getDateFontSize(context, thin);
        }
        TextClock _date;
        GregorianCalendar time = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        if (date instanceof TextClock) {
            _date = (TextClock) date;
        } else {
            _date = (TextClock) date.findViewById(R$id.date);
            TextView ampm = (TextView) date.findViewById(R$id.ampm);
            ampm.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rView.setTextViewTextSize(R$id.ampm, TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        _date.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The local date shows a fixed GMT sample formatted with the 24-hour pattern, so
        // measurement does not depend on the current date.
        _date.setText(DateFormat.format(_date.getFormat24Hour(), time));
        rView.setTextViewTextSize(R$id.date, TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Pushes the provider's landscape or portrait digit size to rView, with the minute at hour
     * size times ratio (for example 96 and 0.5 give 48). It then writes a fixed sample time into
     * the local hour and minute views for measuring.
     */
    @SuppressWarnings("deprecation")
    private static void resetDigitalTimeLayout(Context context, View widgetView,
            RemoteViews rView, ClockProvider provider, boolean twenty4, boolean twelve,
            boolean isLandscape, float ratio) {
        TextClock hour = (TextClock) widgetView.findViewById(R$id.hour);
        TextClock minute =  (TextClock) widgetView.findViewById(R$id.minute);
        float hourSize;
        if (isLandscape) {
            hourSize = provider.getClockDigitSizeLand(context);
        } else {
            hourSize = provider.getClockDigitSizePort(context);
        }
        rView.setTextViewTextSize(R$id.hour, TypedValue.COMPLEX_UNIT_PX, hourSize);
        rView.setTextViewTextSize(R$id.minute, TypedValue.COMPLEX_UNIT_PX, hourSize * ratio);
        CharSequence _minute = "";
        GregorianCalendar time = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // Searches for the paint locale's language as a substring of the comma list. An index of 0
        // or more means a listed language, which switches the samples to 23:33 and 12:33.
        int digits = TextUtils.indexOf("ar,be,fa,mr,my,ne", hour.getPaint().getTextLocale()
                .getLanguage());
        if (twenty4) {
            if (digits < 0) {
                time.set(1900, 1, 1, 0, 0, 0);
            } else {
                time.set(1900, 1, 1, 23, 33, 0);
            }
            hour.setText(DateFormat.format(hour.getFormat24Hour(), time));
            _minute = minute.getFormat24Hour();
        } else {
            if (digits < 0) {
                // Unlisted languages use 00:00 in 24-hour mode. In 12-hour mode they use 10:00, or
                // 4:00 when twelve is set.
                int hours = 10;
                if (twelve) {
                    hours = 4;
                }
                time.set(1900, 1, 1, hours, 0, 0);
            } else {
                time.set(1900, 1, 1, 12, 33, 0);
            }
            hour.setText(DateFormat.format(hour.getFormat12Hour(), time));
            _minute = minute.getFormat12Hour();
        }
        // The minute text comes from the minute clock's own pattern applied to the same sample
        // time as the hour.
        minute.setText(DateFormat.format(_minute, time));
    }
}
