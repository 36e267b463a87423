/*
 * Keeps a map from streamer id to an HD-stream flag for each signed-in user, stored as JSON in
 * SharedPreferences under the key prefix joined to that user's id. The current user id is fetched
 * on the io scheduler, limited to one value and shared through replay. Each set call waits for
 * that id, reads the stored map, adds or replaces one entry and writes the whole map back.
 */
package io.wondrous.sns.subscriptions

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.userids.TmgUserId
import javax.inject.Inject

open class SubscriberHdStreamPreference @Inject constructor(
    private val preferences: SharedPreferences,
    profileRepository: SnsProfileRepository
) {

    companion object {
        const val prefsKey = "subscriber_is_hd_stream"
    }

    private val gson = Gson()

    private val defaultValue: Boolean = true

    private val typeToken = object : TypeToken<Map<String, Boolean>>() {}

    private val currentUserId =
        profileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .take(1)
            .replay().refCount()

    fun getAll(@TmgUserId userId: String): Map<String, Boolean>? {
        // A user with nothing stored gets null, not an empty map; for example, user 42 is read
        // from key subscriber_is_hd_stream:42.
        val json = preferences.getString("$prefsKey:$userId", null) ?: return null
        return gson.fromJson(json, typeToken.type)
    }

    /** Stores the HD choice for [streamerId] in the current user's map, once the user id is known. */
    fun set(@TmgUserId streamerId: String, enabled: Boolean) {
        currentUserId.subscribe { userId ->
            val all = (getAll(userId) ?: emptyMap()) + (streamerId to enabled)
            preferences.edit().putString("$prefsKey:$userId", gson.toJson(all)).apply()
        }
    }
}
