/*
 * String preference keyed by payment type, so PaymentType.PAYPAL yields the key paypal_product_id
 * and each type keeps its own product.
 */
package io.wondrous.sns.payments.prefs

import android.content.SharedPreferences
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.preference.StringPreference
import java.util.Locale
import javax.inject.Inject

class LastSelectedProductIdPreference @Inject constructor(
    preference: SharedPreferences,
    type: PaymentType
) : StringPreference(preference, "${type.name.lowercase(Locale.ROOT)}_product_id", null)
