/*
 * Typed access to the app's default shared preferences, holding the device id, access token,
 * provider type, id and secret, launch and chat counters, one-time flags, a walkthrough timestamp,
 * a recent-photos cache string and a lookup data version. Each reader method returns a field bound
 * to one key and its default. edit() returns a PrefsEditor_ whose methods use the same key
 * strings, so renaming a key means changing both places. Because the file is the default one, any
 * other code using PreferenceManager defaults reads and writes these same keys.
 */
package com.rensavik.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Prefs_ extends SharedPreferencesHelper {
    public Prefs_(Context context) {
        // getDefaultSharedPreferences returns the same file for any Context of this app, so every
        // instance sees the same values.
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public PrefsEditor_ edit() {
        return new PrefsEditor_(getSharedPreferences());
    }

    public StringPrefField UDID() {
        // Because the default is an empty string, a caller cannot tell a missing UDID from one
        // that was stored as empty.
        return stringField("UDID", "");
    }

    public StringPrefField accessToken() {
        return stringField("accessToken", "");
    }

    public StringPrefField providerType() {
        // This default has to stay equal to the @DefaultString value in Prefs, or the declared
        // default and the one actually read will differ.
        return stringField("providerType", "UDID");
    }

    public StringPrefField id() {
        return stringField("id", "");
    }

    public StringPrefField secret() {
        return stringField("secret", "");
    }

    public IntPrefField lastLaunchedVersion() {
        // Reads 0 until a version has been written.
        return intField("lastLaunchedVersion", 0);
    }

    public BooleanPrefField firstLaunchHappened() {
        // Both flags read false until they are set.
        return booleanField("firstLaunchHappened", false);
    }

    public BooleanPrefField rateDialogShown() {
        return booleanField("rateDialogShown", false);
    }

    public IntPrefField chatLaunchCounter() {
        // A plain int, so increments are made by the caller as a read followed by a write through
        // the editor.
        return intField("chatLaunchCounter", 0);
    }

    public LongPrefField profileWalkthroughLastShownTimestamp() {
        // The int literal 0 widens to long. If the value is read as a millisecond time, an absent
        // key lies far in the past.
        return longField("profileWalkthroughLastShownTimestamp", 0);
    }

    public StringPrefField recentPhotosCache() {
        // Stored as a single string, so callers have to encode and decode any structure
        // themselves.
        return stringField("recentPhotosCache", "");
    }

    public StringPrefField lookupDataVersion() {
        return stringField("lookupDataVersion", "");
    }

    /**
     * The constructor is package-private, so outside this package editors come only from
     * Prefs_.edit().
     */
    public static final class PrefsEditor_ extends EditorHelper<PrefsEditor_> {
        PrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<PrefsEditor_> UDID() {
            return stringField("UDID");
        }

        public StringPrefEditorField<PrefsEditor_> accessToken() {
            return stringField("accessToken");
        }

        public StringPrefEditorField<PrefsEditor_> providerType() {
            return stringField("providerType");
        }

        public StringPrefEditorField<PrefsEditor_> id() {
            return stringField("id");
        }

        public StringPrefEditorField<PrefsEditor_> secret() {
            return stringField("secret");
        }

        public IntPrefEditorField<PrefsEditor_> lastLaunchedVersion() {
            return intField("lastLaunchedVersion");
        }

        public BooleanPrefEditorField<PrefsEditor_> firstLaunchHappened() {
            return booleanField("firstLaunchHappened");
        }

        public BooleanPrefEditorField<PrefsEditor_> rateDialogShown() {
            return booleanField("rateDialogShown");
        }

        public IntPrefEditorField<PrefsEditor_> chatLaunchCounter() {
            return intField("chatLaunchCounter");
        }

        public LongPrefEditorField<PrefsEditor_> profileWalkthroughLastShownTimestamp() {
            // Must use longField to match the long reader; reading a key through a different type
            // than the one it was written with fails in SharedPreferences.
            return longField("profileWalkthroughLastShownTimestamp");
        }

        public StringPrefEditorField<PrefsEditor_> recentPhotosCache() {
            return stringField("recentPhotosCache");
        }

        public StringPrefEditorField<PrefsEditor_> lookupDataVersion() {
            return stringField("lookupDataVersion");
        }
    }
}
