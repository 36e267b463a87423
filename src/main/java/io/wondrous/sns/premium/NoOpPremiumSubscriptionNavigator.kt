/*
 * Premium purchase navigation that ignores its params and only shows a long toast on the given
 * activity saying it isn't implemented.
 */
package io.wondrous.sns.premium

import androidx.appcompat.app.AppCompatActivity

import io.wondrous.sns.androidx.core.longToast

import sns.premium.nav.PremiumParams
import sns.premium.nav.SnsPremiumSubscriptionNavigator

class NoOpPremiumSubscriptionNavigator : SnsPremiumSubscriptionNavigator {

    override fun navigateToPremiumSubscriptionPurchase(context: AppCompatActivity, params: PremiumParams) {
        context.longToast("Premium subscription navigator not implemented")
    }
}
