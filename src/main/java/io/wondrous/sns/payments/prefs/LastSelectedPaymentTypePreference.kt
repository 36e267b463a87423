/*
 * Stored string preference under the key last_selected_payment_type, with null passed as its
 * default.
 */
package io.wondrous.sns.payments.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.StringPreference
import javax.inject.Inject

class LastSelectedPaymentTypePreference @Inject constructor(
    preference: SharedPreferences
) : StringPreference(preference, "last_selected_payment_type", null)
