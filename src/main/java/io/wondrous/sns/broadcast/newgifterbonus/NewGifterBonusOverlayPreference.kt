package io.wondrous.sns.broadcast.newgifterbonus

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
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
    )
