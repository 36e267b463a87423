/*
 * Defines NO_SOUND, a constant string marker for notification sound settings.
 */
package com.rensavik.android.utils;

public final class NotificationSounds {
    public static final String NO_SOUND = "no-sound";
}
