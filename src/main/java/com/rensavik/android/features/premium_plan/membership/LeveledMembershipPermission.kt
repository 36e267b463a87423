/*
 * Holds a per-level table of premium features and decides whether the current client's plan level,
 * or legacy premium status, unlocks unlimited guys.
 */
package com.rensavik.android.features.premium_plan.membership

import com.rensavik.android.commons.di.SimpleDi

/**
 * Which Hornet benefits each premium plan level grants; the array is indexed by level - 1.
 */
object LeveledMembershipPermission {
    /**
     * Each array has three flags for levels 1 to 3, and higher levels grant everything lower ones
     * do: level 1 gets only the first six features, and only level 3 gets the last.
     */
    @JvmField
    val map: HashMap<String, Array<Boolean>> = hashMapOf(
        "RemoveAds" to arrayOf(true, true, true),
        "UnlimitedPhotos" to arrayOf(true, true, true),
        "ScreenshotPrevention" to arrayOf(true, true, true),
        "TypingIndicator" to arrayOf(true, true, true),
        "ReadReceipts" to arrayOf(true, true, true),
        "FaceVerification" to arrayOf(true, true, true),
        "UnlimitedGuys" to arrayOf(false, true, true),
        "Explore" to arrayOf(false, true, true),
        "AllFilters" to arrayOf(false, true, true),
        "WhoViewedYou" to arrayOf(false, true, true),
        "InvisibleMode" to arrayOf(false, true, true),
        "ExpiringPhotos" to arrayOf(false, true, true),
        "MessageDeletes" to arrayOf(false, true, true),
        "FullAccessToHornetX" to arrayOf(false, false, true),
    )

    /**
     * UnlimitedGuys feature
     */
    @JvmStatic
    fun isGuyUnLockedEnabled(): Boolean {
        // Elvis binds tighter than ||, so a missing client or plan gives false and the legacy
        // check decides. For example, level 2 reads index 1, which is true, and never calls
        // isLegacyPremium.
        return SimpleDi.client()?.premiumPlan?.let {
            (map["UnlimitedGuys"]?.get(it.level - 1) ?: false)
        } ?: false || SimpleDi.isLegacyPremium()
    }
}
