/*
 * Persists one integer per user, keyed by appending the user id to a fixed prefix without a
 * separator.
 */
package sns.vip.data.prefs

import android.content.SharedPreferences

import io.wondrous.sns.preference.IntegerPreference

import sns.experimental.SnsInternal

@SnsInternal
internal class VipUpsellDialogAmountPreference(preferences: SharedPreferences, userId: String) : IntegerPreference(preferences, "vip_upsell_dialog_amount$userId")
