/*
 * Typed access to a private preferences file named "NotificationAndSoundPrefs", which holds chat
 * notification settings (vibration, sound, LED, priority) and in-app vibration. Each reader method
 * pairs a key with the default that is returned while the key is absent. Writes go through edit(),
 * whose editor methods name the same keys and chain on one editor until the helper's apply is
 * called. A key string must be identical in the reader and the editor, or written values are never
 * read back.
 */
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

public final class NotificationAndSoundPrefs_ extends SharedPreferencesHelper {
    public NotificationAndSoundPrefs_(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance, whatever Context built it,
        // opens the same named file.
        super(context.getSharedPreferences("NotificationAndSoundPrefs", Context.MODE_PRIVATE));
    }

    public NotificationAndSoundPrefsEditor_ edit() {
        // Each call wraps the same SharedPreferences in a new editor, and nothing is stored until
        // that editor's chain is applied.
        return new NotificationAndSoundPrefsEditor_(getSharedPreferences());
    }

    public IntPrefField chatVibrate() {
        // Stored as an int, not a boolean like inAppVibrate, and an absent key reads as 1.
        return intField("chatVibrate", 1);
    }

    public BooleanPrefField chatUseHornetSound() {
        return booleanField("chatUseHornetSound", true);
    }

    public StringPrefField chatSound() {
        // This is a separate key from chatSoundName, so an editor chain that writes only one of
        // them leaves the other as it was stored.
        return stringField("chatSound", "");
    }

    public StringPrefField chatSoundName() {
        return stringField("chatSoundName", "");
    }

    public BooleanPrefField chatUseLED() {
        return booleanField("chatUseLED", true);
    }

    public IntPrefField chatPriority() {
        // An absent key reads as 0.
        return intField("chatPriority", 0);
    }

    public BooleanPrefField inAppVibrate() {
        return booleanField("inAppVibrate", true);
    }

    /**
     * The constructor is package-private, so outside this package editors come only from edit().
     */
    public static final class NotificationAndSoundPrefsEditor_ extends EditorHelper<NotificationAndSoundPrefsEditor_> {
        NotificationAndSoundPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public IntPrefEditorField<NotificationAndSoundPrefsEditor_> chatVibrate() {
            return intField("chatVibrate");
        }

        public BooleanPrefEditorField<NotificationAndSoundPrefsEditor_> chatUseHornetSound() {
            return booleanField("chatUseHornetSound");
        }

        public StringPrefEditorField<NotificationAndSoundPrefsEditor_> chatSound() {
            return stringField("chatSound");
        }

        public StringPrefEditorField<NotificationAndSoundPrefsEditor_> chatSoundName() {
            return stringField("chatSoundName");
        }

        public BooleanPrefEditorField<NotificationAndSoundPrefsEditor_> chatUseLED() {
            return booleanField("chatUseLED");
        }

        public IntPrefEditorField<NotificationAndSoundPrefsEditor_> chatPriority() {
            return intField("chatPriority");
        }

        public BooleanPrefEditorField<NotificationAndSoundPrefsEditor_> inAppVibrate() {
            return booleanField("inAppVibrate");
        }
    }
}
