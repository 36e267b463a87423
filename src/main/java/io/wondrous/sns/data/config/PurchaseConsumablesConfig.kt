/*
 * Immutable value with a single enabled flag, compared by that flag alone.
 */
package io.wondrous.sns.data.config

data class PurchaseConsumablesConfig(val isEnabled: Boolean)
