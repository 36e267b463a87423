package com.rensavik.android.utils;

/**
 * A vibrate mode utility.
 */
public final class VibrateMode {

    /** Don't vibrate */
    public static final int OFF = 0;
    /** Vibrate using default system setting */
    public static final int DEFAULT = 1;
    /** Vibrate short duration. */
    public static final int SHORT = 2;
    /** Vibrate long duration. */
    public static final int LONG = 3;
    /** Only vibrate if silent mode is set */
    public static final int ONLY_IF_SILENT = 4;
}
