/*
 * Opens the premium subscription purchase flow from an activity with the given params.
 */
package sns.premium.nav

import androidx.appcompat.app.AppCompatActivity

interface SnsPremiumSubscriptionNavigator {
    fun navigateToPremiumSubscriptionPurchase(activity: AppCompatActivity, params: PremiumParams)
}
