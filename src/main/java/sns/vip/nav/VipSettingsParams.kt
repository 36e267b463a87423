/*
 * Holds broadcast id, badge settings, app version and name, each nullable and defaulted, plus
 * extras.
 */
package sns.vip.nav

import android.os.Bundle

import sns.vip.data.SnsVipBadgeSettings

data class VipSettingsParams(
    val broadcastId: String? = null,
    val vipBadgeSettings: SnsVipBadgeSettings? = null,
    val appVersion: String? = null,
    val appName: String? = null,
    val extras: Bundle = Bundle.EMPTY
)
