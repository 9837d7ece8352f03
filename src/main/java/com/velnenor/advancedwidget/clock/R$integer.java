/*
 * Holds integer resource identifiers for the maximum AM/PM marker lengths.
 */
package com.velnenor.advancedwidget.clock;

public abstract class R$integer {
    public static int max_ampm_chars = 2131296288;
    public static int max_vert_ampm_chars = 2131296289;
}
