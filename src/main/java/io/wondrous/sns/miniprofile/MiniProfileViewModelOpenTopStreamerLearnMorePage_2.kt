/*
 * Reads TopStreamerConfig.learnMoreUrl through a property reference, matching
 * MiniProfileViewModelClickTopStreamerBadge_2, and returns the result as Any.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.TopStreamerConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModelOpenTopStreamerLearnMorePage_2 : PropertyReference1Impl(TopStreamerConfig::class.java, "learnMoreUrl", "getLearnMoreUrl()Ljava/lang/String;", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as TopStreamerConfig).learnMoreUrl
  }
}
