package com.rensavik.android.features.premium_plan

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.premium_plan.membership.LeveledMembershipPermission
import com.rensavik.android.models.net.product.PlaystoreTransaction

/**
 * Answers what the member's premium plan level (1 = lite, 2 = plus, 3 = max) grants, and finds a
 * membership that the store account already holds before a new one is bought.
 */
object PremiumPlanHelper {

    private const val LEVEL_PLUS = 2

    private fun planLevel(): Int = SimpleDi.client()?.premiumPlan?.level ?: 0

    /**
     * Whether the plan level grants the named benefit of LeveledMembershipPermission.map.
     */
    private fun isUnlocked(permission: String): Boolean {
        val level = planLevel()
        return level >= 1 && LeveledMembershipPermission.map[permission]?.getOrNull(level - 1) == true
    }

    fun isPlusOrMaxPlan(): Boolean = planLevel() >= LEVEL_PLUS

    /**
     * Legacy premium members keep invisible mode.
     */
    fun isInvisibleModeUnlocked(): Boolean = isUnlocked("InvisibleMode") || SimpleDi.isLegacyPremium()

    /**
     * Runs onExistingMembership with the store's active subscription when the account holds one,
     * so that it is restored rather than bought twice; otherwise runs onNoMembership.
     */
    suspend fun checkAlreadyExistingMembership(
        onNoMembership: () -> Unit,
        onExistingMembership: (PlaystoreTransaction) -> Unit
    ) {
        val purchase = SimpleDi.client()?.productInteractor?.playstoreServiceController
            ?.getActiveSubsPurchases()
            ?.firstOrNull()
        if (purchase != null) {
            onExistingMembership(PlaystoreTransaction(purchase))
        } else {
            onNoMembership()
        }
    }

    /**
     * Opens the store's subscription management page for this app.
     */
    fun navigateToGooglePlaySubscriptionManagement() {
        val activity = HornetApplication.currentActivityReference?.get() ?: return
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
            .buildUpon()
            .appendQueryParameter("package", activity.packageName)
            .build()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            SimpleDi.toastShort(com.rensavik.android.R.string.global_error_generic)
        }
    }
}

fun navigateToGooglePlaySubscriptionManagement() = PremiumPlanHelper.navigateToGooglePlaySubscriptionManagement()
