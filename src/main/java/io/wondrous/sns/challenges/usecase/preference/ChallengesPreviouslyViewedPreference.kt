/*
 * Stores a per-user map from string keys to ChallengeStatus as a Gson preference. The user id is
 * part of the key, and a missing value reads as an empty map.
 */
package io.wondrous.sns.challenges.usecase.preference

import android.content.SharedPreferences

import com.google.gson.reflect.TypeToken

import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.preference.GsonPreference

class ChallengesPreviouslyViewedPreference(preferences: SharedPreferences, userId: String)
    : GsonPreference<Map<String, ChallengeStatus>>(
    preferences = preferences,
    key = "key_challenges_previously_viewed:$userId",
    defaultValue = emptyMap(),
    typeToken = object : TypeToken<Map<String, ChallengeStatus>>() {}
)
