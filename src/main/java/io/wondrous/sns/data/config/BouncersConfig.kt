/*
 * Pairs the bouncer on/off flag with its ClickOnUserDisplay setting; neither has a default.
 */
package io.wondrous.sns.data.config

data class BouncersConfig(
    val enabled: Boolean,
    val clickOnUserDisplay: ClickOnUserDisplay
)
