/*
 * Checks installation validity for a context; as written, isValid returns true for every context.
 */
package com.rensavik.android.commons.security;

import android.content.Context;

public class InstallerVerifier {

    private static final String PLAY_STORE_APP_ID = "com.android.vending";

    public static boolean isValid(Context context) {

        boolean valid = true;

        return valid;
    }
}
