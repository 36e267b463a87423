/*
 * Holds an optional app definition and an extras bundle, both defaulted.
 */
package sns.vip.nav

import android.os.Bundle

import io.wondrous.sns.data.model.AppDefinition

data class VipProgressParams(
    val appDefinition: AppDefinition? = null,
    val extras: Bundle = Bundle.EMPTY
)
