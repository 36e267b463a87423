/*
 * Persists a per-user badge tier as its integer level, under a key ending in a colon and the user
 * id.
 */
package sns.vip.data.prefs

import android.content.SharedPreferences

import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.preference.TypedPreference

import sns.experimental.SnsInternal

@SnsInternal
internal class VipUpsellDialogTierPreference(preferences: SharedPreferences, userId: String) :
    TypedPreference<SnsBadgeTier>(preferences, "vip_upsell_dialog_tier:$userId") {

    /**
     * Reads the stored level, or the TIER_NONE level when unset, and maps it back through
     * findByLevel.
     */
    override fun get(): SnsBadgeTier {
        return SnsBadgeTier.findByLevel(mPreferences.getInt(mKey, SnsBadgeTier.TIER_NONE.tier))
    }

    override fun set(tier: SnsBadgeTier) {
        mPreferences.edit().putInt(mKey, tier.tier).apply()
    }
}
