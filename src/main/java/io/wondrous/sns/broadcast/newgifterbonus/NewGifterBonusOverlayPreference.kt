package io.wondrous.sns.broadcast.newgifterbonus

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import io.wondrous.sns.broadcast.OverlayArgs
import io.wondrous.sns.preference.GsonPreference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App-wide map from String keys to Int counts, stored as Gson JSON; it starts as an empty map. The
 * TypeToken keeps the generic map type for deserialization.
 */
@Singleton
class NewGifterBonusOverlayPreference @Inject constructor(preferences: SharedPreferences) :
    GsonPreference<MutableMap<String, Int>>(
        preferences,
        "key_new_gifter_bonus_overlay_count",
        mutableMapOf(),
        object : TypeToken<MutableMap<String, Int>>() {}
    ) {

    /**
     * Whether a new gifter bonus may show for [userId]: toasts always; the full overlay only while
     * the user has seen it fewer than [limit] times, and each overlay let through is counted.
     */
    fun shouldShowOverlay(args: OverlayArgs, userId: String, limit: Int): Boolean {
        if (args !is NewGifterBonusArgs || !args.isFullOverlay) return true
        val counts = get() ?: mutableMapOf()
        val shown = counts[userId] ?: 0
        if (shown >= limit) return false
        counts[userId] = shown + 1
        set(counts)
        return true
    }
}
