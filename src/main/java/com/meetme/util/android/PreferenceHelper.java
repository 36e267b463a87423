/*
 * Keeps flags and strings in the private SharedPreferences file named PreferenceHelper. Boolean
 * flags are only ever written as true, so getPreference returns false for any key never saved;
 * apply writes to disk asynchronously.
 */
package com.meetme.util.android;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
  public static void savePreference(Context context, String key) {
    SharedPreferences prefs = getPrefs(context);
    prefs.edit()
        .putBoolean(key, true)
        .apply();
  }

  public static void savePreference(Context context, String key, String value) {
    context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).edit().putString(key, value).apply();
  }

  public static boolean getPreference(Context context, String key) {
    SharedPreferences prefs = getPrefs(context);
    return prefs.getBoolean(key, false);
  }

  public static SharedPreferences getPrefs(Context context) {
    return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE);
  }
}
