/*
 * Stores the streamer next-date filters as separate shared preference keys, one per field, and
 * rebuilds a FilterData from them with a default for each missing key. Each clear method removes a
 * single key, so the next get falls back to that field's default. isRoundTimePreferenceSet tells a
 * stored round time apart from the -1 default.
 */
package io.wondrous.sns.nextdate.streamer

import android.annotation.SuppressLint
import android.content.SharedPreferences
import io.wondrous.sns.preference.TypedPreference
import javax.inject.Inject

/**
 * Given to the base class as its key, but set and get here read and write only the per-field keys
 * below.
 */
private const val KEY_NEXT_DATE_FILTERS = "next_date_filters"
private const val KEY_NEXT_DATE_FILTER_GENDER = "next_date_filter_gender"
private const val KEY_NEXT_DATE_FILTER_PEOPLE_CLOSE_IN_AGE = "next_date_filter_people_close_in_age"
private const val KEY_NEXT_DATE_FILTER_PEOPLE_NEAR_ME = "next_date_filter_people_near_me"
private const val KEY_NEXT_DATE_FILTER_ROUND_TIME = "next_date_filter_round_time"
private const val KEY_NEXT_DATE_IS_BLIND_DATE_ENABLED = "is_blind_date_enabled"

class StreamerNextDateFilterPreference @Inject constructor(sharedPreferences: SharedPreferences) :
        TypedPreference<FilterData>(sharedPreferences, KEY_NEXT_DATE_FILTERS) {

    @SuppressLint("CommitPrefEdits")
    public override fun set(filterData: FilterData) {
        // All five fields go into one editor, so they are committed together by the base class's
        // commit.
        val editor = mPreferences.edit()
                .putString(KEY_NEXT_DATE_FILTER_GENDER, filterData.gender)
                .putBoolean(KEY_NEXT_DATE_FILTER_PEOPLE_CLOSE_IN_AGE, filterData.peopleCloseInAge)
                .putBoolean(KEY_NEXT_DATE_FILTER_PEOPLE_NEAR_ME, filterData.peopleNearMe)
                .putInt(KEY_NEXT_DATE_FILTER_ROUND_TIME, filterData.roundTime)
                .putBoolean(KEY_NEXT_DATE_IS_BLIND_DATE_ENABLED, filterData.isBlindDateEnabled)

        commit(editor)
    }

    public override fun get(): FilterData {
        // The !! holds because a non-null default is passed, so a missing gender yields BOTH's
        // name.
        val gender = mPreferences.getString(KEY_NEXT_DATE_FILTER_GENDER, Gender.BOTH.name)!!
        val peopleCloseInAge = mPreferences.getBoolean(KEY_NEXT_DATE_FILTER_PEOPLE_CLOSE_IN_AGE, false)
        val peopleNearMe = mPreferences.getBoolean(KEY_NEXT_DATE_FILTER_PEOPLE_NEAR_ME, false)
        // -1 matches no RoundTime, so RoundTime.fromTime turns an unset round time into
        // ONE_AND_HALF_MIN.
        val roundTime = mPreferences.getInt(KEY_NEXT_DATE_FILTER_ROUND_TIME, -1)
        val isBlindDateEnabled = mPreferences.getBoolean(KEY_NEXT_DATE_IS_BLIND_DATE_ENABLED, false)
        return FilterData(gender, peopleCloseInAge, peopleNearMe, roundTime, isBlindDateEnabled)
    }

    /**
     * Checks whether the key exists, since get returns -1 both when the key is missing and when -1
     * was stored.
     */
    fun isRoundTimePreferenceSet(): Boolean {
        return mPreferences.contains(KEY_NEXT_DATE_FILTER_ROUND_TIME)
    }

    @SuppressLint("CommitPrefEdits")
    fun clearRoundTimePreference() {
        commit(mPreferences.edit().remove(KEY_NEXT_DATE_FILTER_ROUND_TIME))
    }

    @SuppressLint("CommitPrefEdits")
    fun clearBlindDatePreference() {
        commit(mPreferences.edit().remove(KEY_NEXT_DATE_IS_BLIND_DATE_ENABLED))
    }

    @SuppressLint("CommitPrefEdits")
    fun clearGenderPreference() {
        commit(mPreferences.edit().remove(KEY_NEXT_DATE_FILTER_GENDER))
    }
}
