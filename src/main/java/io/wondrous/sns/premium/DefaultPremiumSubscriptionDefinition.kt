/*
 * Supplies the premium subscription name, reading the sns_premium string resource from the held
 * context on each access.
 */
package io.wondrous.sns.premium

import android.content.Context

import sns.core.R
import sns.premium.data.model.SnsPremiumSubscriptionDefinition

class DefaultPremiumSubscriptionDefinition constructor(
    val context: Context
) : SnsPremiumSubscriptionDefinition {

    override val premiumSubscriptionName: String
        get() = context.getString(R.string.sns_premium)
}
