/*
 * Persists one long value per user, under a key ending in a colon and the user id.
 */
package sns.vip.data.prefs

import android.content.SharedPreferences

import io.wondrous.sns.preference.LongPreference

import sns.experimental.SnsInternal

@SnsInternal
internal class VipUpsellDialogTimestampPreference(preferences: SharedPreferences, userId: String) : LongPreference(preferences, "vip_upsell_dialog_timestamp:$userId")
