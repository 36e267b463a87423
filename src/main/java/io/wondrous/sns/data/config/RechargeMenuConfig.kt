/*
 * Holds a flag and a nullable link, with no defaults, so callers must pass both.
 */
package io.wondrous.sns.data.config

data class RechargeMenuConfig(
    val tosLinkEnabled: Boolean,
    val tosLink: String?
)
