/*
 * Stores one broadcast's new-gifter bonus state in shared preferences as three separate keys under
 * one preference name. get rebuilds the record from those keys, with nulls and false as defaults.
 * set writes all three together, and removeNewGifterBonus resets them to that same empty state.
 */
package io.wondrous.sns.gifts

import android.content.SharedPreferences
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.preference.TypedPreference
import javax.inject.Inject

class NewGifterPreference @Inject constructor(sharedPreferences: SharedPreferences) :
    TypedPreference<NewGifterPreference.BroadcastInformation>(sharedPreferences, KEY_PREF) {

    public override fun get(): BroadcastInformation {
        return BroadcastInformation(
            mPreferences.getString(KEY_USER_ID, null),
            mPreferences.getString(KEY_BROADCAST_ID, null),
            mPreferences.getBoolean(KEY_HAS_NEW_GIFTER_BONUS, false)
        )
    }

    /**
     * A null argument, or a null hasNewGifterBonus, stores nulls and false, the same values
     * removeNewGifterBonus writes.
     */
    public override fun set(broadcastInformation: BroadcastInformation?) {
        commit(
            mPreferences.edit()
                .putString(KEY_USER_ID, broadcastInformation?.userId)
                .putString(KEY_BROADCAST_ID, broadcastInformation?.broadcastId)
                .putBoolean(KEY_HAS_NEW_GIFTER_BONUS, broadcastInformation?.hasNewGifterBonus ?: false)
        )
    }

    fun removeNewGifterBonus() {
        commit(
            mPreferences.edit()
                .putString(KEY_USER_ID, null)
                .putString(KEY_BROADCAST_ID, null)
                .putBoolean(KEY_HAS_NEW_GIFTER_BONUS, false)
        )
    }

    /**
     * hasNewGifterBonus is nullable here, but get always fills it with a Boolean.
     */
    data class BroadcastInformation(
        @param:TmgUserId
        val userId: String?,
        val broadcastId: String?,
        val hasNewGifterBonus: Boolean?
    )

    companion object {
        private const val KEY_PREF = "new_gifter_bonus"
        private const val KEY_USER_ID = "new_gifter_user_id"
        private const val KEY_BROADCAST_ID = "new_gifter_broadcast_id"
        private const val KEY_HAS_NEW_GIFTER_BONUS = "has_new_gifter_bonus"
    }
}
