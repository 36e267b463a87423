package com.rensavik.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Typed accessors for the "NotificationAndSoundPrefs" file. Values are looked up by string key, so
 * each key must match exactly between the reader methods and the editor methods.
 */
public final class NotificationAndSoundPrefsDecorator
        extends SharedPreferencesHelper {
    public NotificationAndSoundPrefsDecorator(final Context context) {
        // Renaming the file would make stored settings disappear.
        super(context.getSharedPreferences("NotificationAndSoundPrefs", Context.MODE_PRIVATE));
    }

    /**
     * Each call returns a new editor. Changes are written only when that editor's apply() is
     * called.
     */
    public NotificationAndSoundPrefsEditorDecorator edit() {
        return new NotificationAndSoundPrefsEditorDecorator(getSharedPreferences());
    }

    public IntPrefField chatVibrate() {
        // Default 1 means the system default vibration.
        return intField("chatVibrate", 1);
    }
    // 0: no vibration, 1: system default

    public BooleanPrefField chatUseHornetSound() {
        return booleanField("chatUseHornetSound", true);
    }

    public StringPrefField chatSound() {
        // Default "" means the system default sound. NotificationSounds.NO_SOUND means silence.
        return stringField("chatSound", "");
    }
    // URI of sound, "" mean system default, NO_SOUND here means no sound

    public StringPrefField chatSoundName() {
        return stringField("chatSoundName", "");
    }
    // Human readable name for sound which isn't that of the site

    public BooleanPrefField chatUseLED() {
        return booleanField("chatUseLED", true);
    }

    public IntPrefField chatPriority() {
        // Default 0 is the low-importance setting described below.
        return intField("chatPriority", 0);
    }
    // 2: IMPORTANCE_HIGH (sound, and makes notification appear on screen)
    // 1: IMPORTANCE_DEFAULT (sound but does not make notification appear on screen)
    // 0: IMPORTANCE_LOW (no sound - separate setting for vibration)

    public BooleanPrefField inAppVibrate() {
        return booleanField("inAppVibrate", true);
    }
    // true:  vibrate on new in-app notification
    // false: do not vibrate on new in-app notification

    public static final class NotificationAndSoundPrefsEditorDecorator
            extends EditorHelper<NotificationAndSoundPrefsEditorDecorator> {
        /**
         * Package-private, so editors are obtained only through edit().
         */
        NotificationAndSoundPrefsEditorDecorator(final SharedPreferences preferences) {
            super(preferences);
        }

        public IntPrefEditorField<NotificationAndSoundPrefsEditorDecorator> chatVibrate() {
            return intField("chatVibrate");
        }
        // 0: no vibration, 1: system default

        public BooleanPrefEditorField<NotificationAndSoundPrefsEditorDecorator> chatUseHornetSound() {
            return booleanField("chatUseHornetSound");
        }

        public StringPrefEditorField<NotificationAndSoundPrefsEditorDecorator> chatSound() {
            return stringField("chatSound");
        }
        // URI of sound, "" mean system default, NO_SOUND here means no sound

        public StringPrefEditorField<NotificationAndSoundPrefsEditorDecorator> chatSoundName() {
            return stringField("chatSoundName");
        }
        // Human readable name for sound which isn't that of the site

        public BooleanPrefEditorField<NotificationAndSoundPrefsEditorDecorator> chatUseLED() {
            return booleanField("chatUseLED");
        }

        public IntPrefEditorField<NotificationAndSoundPrefsEditorDecorator> chatPriority() {
            return intField("chatPriority");
        }
        // 2: IMPORTANCE_HIGH (sound, and makes notification appear on screen)
        // 1: IMPORTANCE_DEFAULT (sound but does not make notification appear on screen)
        // 0: IMPORTANCE_LOW (no sound - separate setting for vibration)

        public BooleanPrefEditorField<NotificationAndSoundPrefsEditorDecorator> inAppVibrate() {
            return booleanField("inAppVibrate");
        }
        // true:  vibrate on new in-app notification
        // false: do not vibrate on new in-app notification
    }
}
