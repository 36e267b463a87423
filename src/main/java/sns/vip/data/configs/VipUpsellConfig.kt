/*
 * Holds the upsell switch plus a delay and a recheck period, both in milliseconds.
 */
package sns.vip.data.configs

data class VipUpsellConfig(
    val enabled: Boolean,
    val delayInMillis: Long,
    val recheckPeriodInMillis: Long
)
