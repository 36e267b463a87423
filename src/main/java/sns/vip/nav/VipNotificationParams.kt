/*
 * Holds the badge tier plus an optional app definition and extras, defaulting to empty.
 */
package sns.vip.nav

import android.os.Bundle

import io.wondrous.sns.data.model.AppDefinition
import io.wondrous.sns.data.model.SnsBadgeTier

data class VipNotificationParams(
    val tier: SnsBadgeTier,
    val appDefinition: AppDefinition? = null,
    val extras: Bundle = Bundle.EMPTY
)
