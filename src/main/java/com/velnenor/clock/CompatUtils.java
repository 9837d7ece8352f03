package com.velnenor.clock;

import android.content.Context;
import android.os.UserManager;

/**
 * Platform checks shared by the clock providers.
 */
public abstract class CompatUtils {
    /**
     * Returns false while the user's credential-encrypted storage is still locked after boot.
     */
    public static boolean isUserUnlocked(Context context) {
        // The literal "user" is the value of Context.USER_SERVICE, the name UserManager is
        // registered under.
        return ((UserManager) context.getSystemService("user")).isUserUnlocked();
    }
}
