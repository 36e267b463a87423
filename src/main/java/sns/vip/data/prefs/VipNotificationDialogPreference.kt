package sns.vip.data.prefs

import android.content.SharedPreferences

import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.preference.TypedPreference

import sns.experimental.SnsInternal

/**
 * A preference used to keep track of the user that saw a specific VIP Badge tier notification.
 */
@SnsInternal
class VipNotificationDialogPreference(preferences: SharedPreferences, userId: String) :
    TypedPreference<SnsBadgeTier>(preferences, "vip_notification_dialog_viewed:$userId") {

    /**
     * With nothing stored for this user, the default TIER_NONE level is looked up, so an unseen
     * user reads back TIER_NONE.
     */
    override fun get(): SnsBadgeTier {
        return SnsBadgeTier.findByLevel(mPreferences.getInt(mKey, SnsBadgeTier.TIER_NONE.tier))
    }

    /**
     * Stores only the tier's level; apply writes asynchronously.
     */
    override fun set(tier: SnsBadgeTier) {
        mPreferences.edit().putInt(mKey, tier.tier).apply()
    }
}
