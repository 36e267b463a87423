/*
 * Wraps the app's default SharedPreferences in typed, named accessors built on the
 * AndroidAnnotations helpers. Each reader method returns a field for one key together with the
 * default it yields while that key is unset. edit() returns an editor whose methods return writers
 * for the same keys. A value is stored by calling put on a writer and then apply on the editor, so
 * the key strings on the reader and editor sides must stay identical or writes land where reads
 * never look. Other code branches on values read here, such as the premium-screen routing on
 * providerType, so changing a default changes that behavior.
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

/**
 * Holds no fields of its own; all reads go through the preferences handed to the superclass, so
 * instances built from any Context see the same stored values.
 */
public final class PrefsDecorator extends SharedPreferencesHelper {

    /**
     * Binds to the application's default preferences file rather than a named one, so values here
     * are shared with any other code reading PreferenceManager defaults.
     */
    public PrefsDecorator(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Returns a new editor on each call; nothing is stored until apply is called on it, so chain
     * several puts on one editor to save them together.
     */
    public PrefsEditorDecorator edit() {
        return new PrefsEditorDecorator(getSharedPreferences());
    }

    public StringPrefField UDID() {
        return stringField("UDID", "");
    }

    /** The string preference with the given key, read as defaultValue while unset. */
    public StringPrefField getStringPref(String key, String defaultValue) {
        return stringField(key, defaultValue);
    }

    /** The long preference with the given key, read as defaultValue while unset. */
    public LongPrefField getLongPref(long defaultValue, String key) {
        // Takes the default first and the key second, the reverse of getStringPref.
        return longField(key, defaultValue);
    }

    public StringPrefField accessToken() {
        return stringField("accessToken", "");
    }

    /**
     * Unset reads as "UDID", which PremiumMembershipUtils treats as having no account, so a fresh
     * install is sent to account creation.
     */
    public StringPrefField providerType() {
        return stringField("providerType", "UDID");
    }

    public StringPrefField id() {
        return stringField("id", "");
    }

    public StringPrefField secret() {
        return stringField("secret", "");
    }

    public IntPrefField lastLaunchedVersion() {
        // Reads 0 until a version is stored.
        return intField("lastLaunchedVersion", 0);
    }

    public BooleanPrefField firstLaunchHappened() {
        return booleanField("firstLaunchHappened", false);
    }

    public BooleanPrefField rateDialogShown() {
        return booleanField("rateDialogShown", false);
    }

    public IntPrefField chatLaunchCounter() { return intField("chatLaunchCounter", 0); }

    public LongPrefField profileWalkthroughLastShownTimestamp() {
        return longField("profileWalkthroughLastShownTimestamp", 0);
    }

    public LongPrefField accountActivatedTimestamp() {
        return longField("accountActivatedTimestamp", 0);
    }

    public StringPrefField recentPhotosCache() {
        return stringField("recentPhotosCache", "");
    }

    public StringPrefField lookupDataVersion() {
        return stringField("lookupDataVersion", "");
    }

    public BooleanPrefField hasUnreadMessages() {
        return booleanField("hasUnreadMessages", false);
    }

    public LongPrefField requestTimeOffset() {
        return longField("requestTimeOffset", 0);
    }

    /**
     * Longitude and latitude read 4000 rather than 0 while unset, so callers checking for an unset
     * value must compare against 4000.
     */
    public LongPrefField longitudeValue() {
        return longField("longitudeValue", 4000);
    }

    public LongPrefField latitudeValue() {
        return longField("latitudeValue", 4000);
    }
    /**
     * The stored key is lower-case "gpsCountry", not the method name; the editor's GPSCountry
     * writes to that same key.
     */
    public StringPrefField GPSCountry() {
        return stringField("gpsCountry", "");
    }

    public StringPrefField storedIP() {
        return stringField("storedIP", "");
    }

    /**
     * Stored under "IpAndLocationMatch" with a capital I, unlike the method name; any other code
     * reading it must use that exact key.
     */
    public BooleanPrefField ipAndLocationMatch() {
        return booleanField("IpAndLocationMatch", false);
    }

    public StringPrefField ipqScore() {
        return stringField("ipqScore", "");
    }

    public BooleanPrefField videoUpload() {
        return booleanField("videoUpload", false);
    }

    public StringPrefField lastDateKysReminderWasShown() {
        return stringField("lastDateKysReminderWasShown", "");
    }

    public StringPrefField possibleSpammerApprovedList() {
        return stringField("possibleSpammerApprovedList", "");
    }

    /**
     * Defaults to null rather than "", so get() returns null while unset and callers must
     * null-check the value; walletPinIV has the same default.
     */
    public StringPrefField walletPin() {
        return stringField("walletPin", null);
    }

    public StringPrefField walletPinIV() {
        return stringField("walletPinIV", null);
    }

    /**
     * Writer side of the accessors above; the type parameter makes each field's put return this
     * editor, so calls chain as edit().accessToken().put(token).apply().
     */
    public static final class PrefsEditorDecorator extends EditorHelper<PrefsEditorDecorator> {

        /**
         * Package-private, so code outside this package gets editors only from
         * PrefsDecorator.edit().
         */
        PrefsEditorDecorator(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<PrefsEditorDecorator> UDID() {
            return stringField("UDID");
        }

        public StringPrefEditorField<PrefsEditorDecorator> accessToken() {
            return stringField("accessToken");
        }

        public StringPrefEditorField<PrefsEditorDecorator> providerType() {
            return stringField("providerType");
        }

        public StringPrefEditorField<PrefsEditorDecorator> id() {
            return stringField("id");
        }

        public StringPrefEditorField<PrefsEditorDecorator> secret() {
            return stringField("secret");
        }

        public IntPrefEditorField<PrefsEditorDecorator> lastLaunchedVersion() {
            return intField("lastLaunchedVersion");
        }

        public BooleanPrefEditorField<PrefsEditorDecorator> firstLaunchHappened() {
            return booleanField("firstLaunchHappened");
        }

        public BooleanPrefEditorField<PrefsEditorDecorator> rateDialogShown() {
            return booleanField("rateDialogShown");
        }

        public IntPrefEditorField<PrefsEditorDecorator> chatLaunchCounter() {
            return intField("chatLaunchCounter");
        }

        public LongPrefEditorField<PrefsEditorDecorator> profileWalkthroughLastShownTimestamp() {
            return longField("profileWalkthroughLastShownTimestamp");
        }

        public LongPrefEditorField<PrefsEditorDecorator> accountActivatedTimestamp() {
            return longField("accountActivatedTimestamp");
        }

        public StringPrefEditorField<PrefsEditorDecorator> recentPhotosCache() {
            return stringField("recentPhotosCache");
        }

        public StringPrefEditorField<PrefsEditorDecorator> lookupDataVersion() {
            return stringField("lookupDataVersion");
        }

        public StringPrefEditorField<PrefsEditorDecorator> lastDateKysReminderWasShown() {
            return stringField("lastDateKysReminderWasShown");
        }

        public BooleanPrefEditorField<PrefsEditorDecorator> hasUnreadMessages() {
            return booleanField("hasUnreadMessages");
        }

        public LongPrefEditorField<PrefsEditorDecorator> requestTimeOffset() {
            return longField("requestTimeOffset");
        }

        public LongPrefEditorField<PrefsEditorDecorator> longitudeValue() {
            return longField("longitudeValue");
        }

        public StringPrefEditorField<PrefsEditorDecorator> ipqScore() {
            return stringField("ipqScore");
        }

        public LongPrefEditorField<PrefsEditorDecorator> latitudeValue() {
            return longField("latitudeValue");
        }

        public  StringPrefEditorField<PrefsEditorDecorator>  GPSCountry() {
            return stringField("gpsCountry");
        }

        public StringPrefEditorField<PrefsEditorDecorator> storedIP() {
            return stringField("storedIP");
        }

        public StringPrefEditorField<PrefsEditorDecorator> walletPin() {
            return stringField("walletPin");
        }

        public StringPrefEditorField<PrefsEditorDecorator> walletPinIV() {
            return stringField("walletPinIV");
        }

        public BooleanPrefEditorField<PrefsEditorDecorator> videoUpload() { return booleanField("videoUpload"); }
    }
}
