/*
 * Stores loaded streamer prompts in shared preferences together with the language they were loaded
 * for and when they were loaded. get and set use three separate keys rather than the key passed to
 * TypedPreference. clearPromptsIfNeeded removes all three keys when the device language has
 * changed or when the stored prompts are too old.
 */
package io.wondrous.sns.nextdate.streamer

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.TypedPreference
import java.util.Locale
import javax.inject.Inject

private const val PREF_PROMPTS_LOCALE_LANGUAGE = "next_date_streamer_prompts_locale_language"
private const val PREF_PROMPTS_SET = "next_date_streamer_prompts_set"
private const val PREF_PROMPTS_TIME_LOADED = "next_date_streamer_prompts_time_loaded"

class StreamerPromptsPreference @Inject constructor(
    sharedPreferences: SharedPreferences,
    private val clock: SnsClock
) : TypedPreference<PromptsData>(sharedPreferences, PREFERENCE_KEY_STREAMER_NEXT_DATE_PROMPTS) {

    companion object {
        private const val PREFERENCE_KEY_STREAMER_NEXT_DATE_PROMPTS = "next_date_streamer_prompts"
    }

    /**
     * Missing values read as English, an empty set and load time 0.
     */
    override fun get(): PromptsData {
        return PromptsData(
            mPreferences.getString(PREF_PROMPTS_LOCALE_LANGUAGE, Locale.ENGLISH.language),
            mPreferences.getStringSet(PREF_PROMPTS_SET, emptySet()),
            mPreferences.getLong(PREF_PROMPTS_TIME_LOADED, 0)
        )
    }

    /**
     * The load time is not checked; only the language and the prompt set must both be stored.
     */
    fun isPromptsPreferenceSet(): Boolean = mPreferences.let { prefs ->
        prefs.contains(PREF_PROMPTS_LOCALE_LANGUAGE) && prefs.contains(PREF_PROMPTS_SET)
    }

    @SuppressLint("CommitPrefEdits")
    override fun set(data: PromptsData) {
        commit(
            mPreferences.edit()
                .putString(PREF_PROMPTS_LOCALE_LANGUAGE, data.localeLanguage)
                .putStringSet(PREF_PROMPTS_SET, data.promptsSet)
                .putLong(PREF_PROMPTS_TIME_LOADED, data.timeLoaded)
        )
    }

    @SuppressLint("CommitPrefEdits")
    fun clearPromptsIfNeeded(maxAge: Long) {
        get().run {
            // Clears when the stored language differs from the default locale, or when prompts
            // exist and their age reaches maxAge. For example, loaded at 1000 with maxAge 500, a
            // current time of 1500 or later clears them. maxAge is in the units of
            // clock.currentTime.
            if (localeLanguage != Locale.getDefault().language ||
                (mPreferences.contains(PREF_PROMPTS_SET) && clock.currentTime() - timeLoaded >= maxAge)
            ) {
                commit(
                    mPreferences.edit()
                        .remove(PREF_PROMPTS_LOCALE_LANGUAGE)
                        .remove(PREF_PROMPTS_SET)
                        .remove(PREF_PROMPTS_TIME_LOADED)
                )
            }
        }
    }
}
